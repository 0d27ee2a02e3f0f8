/*
 * Wires the fragment's view fields and click handlers to the inflated layout and clears them
 * again. The constructor finds each view by id, casts it to the field's type and assigns it;
 * btnYellow and btnBack are looked up optionally, and the rest must exist. unbind nulls every
 * field and the target, so a second call throws.
 */
package com.oi.codigital.fragments.generic.finalTestParamError;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vtal.codigital.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

public class GenericParamErrorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; null after unbind.
   */
  private GenericParamErrorFragment target;

  public GenericParamErrorFragment_ViewBinding(final GenericParamErrorFragment target, View source) {
    this.target = target;

    target.imgViewIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgViewIcon'", ImageView.class);

    target.txtViewDialogInfoSuccess = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.txtDialogInfoSuccess, "field 'txtViewDialogInfoSuccess'", TextView.class);

    target.txtViewDialogDesc = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.txtDialogDesc, "field 'txtViewDialogDesc'", TextView.class);

    // The view is kept so that one lookup serves both the field and its click handler.
    View view = Utils.findRequiredView(source, com.vtal.codigital.R.id.iconConsultParams, "field 'imgViewIconConsultParams'");
    target.imgViewIconConsultParams = Utils.castView(view, com.vtal.codigital.R.id.iconConsultParams, "field 'imgViewIconConsultParams'", ImageView.class);
    // Debounced clicks on the consult icon call onClickConsultParams.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConsultParams();
      }
    });

    target.txtConsultParam = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.txtConsultParam, "field 'txtConsultParam'", TextView.class);

    // findViewById returns null when the layout has no such button; the click handler is then
    // skipped, which matches the @Optional handler on the fragment.
    view = source.findViewById(com.vtal.codigital.R.id.btnYellow);
    target.buttonYellow = Utils.castView(view, com.vtal.codigital.R.id.btnYellow, "field 'buttonYellow'", Button.class);
    if (view != null) {
      i_2.v(view, new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickYellowButton();
        }
      });
    }

    view = source.findViewById(com.vtal.codigital.R.id.btnBack);
    target.buttonBack = Utils.castView(view, com.vtal.codigital.R.id.btnBack, "field 'buttonBack'", Button.class);
    if (view != null) {
      i_2.v(view, new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickWhiteButton();
        }
      });
    }

    target.consultContainer = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.consultContainer, "field 'consultContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GenericParamErrorFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgViewIcon = null;
    target.txtViewDialogInfoSuccess = null;
    target.txtViewDialogDesc = null;
    target.imgViewIconConsultParams = null;
    target.txtConsultParam = null;
    target.buttonYellow = null;
    target.buttonBack = null;
    target.consultContainer = null;
  }
}
