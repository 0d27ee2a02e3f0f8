package com.oi.codigital.fragments.generic.finalTestParamError;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import instrumentation.callbacks.ui.view.ViewUtils;

/**
 * Wires views from fragment_generic_param_error into the fragment's fields and routes clicks to
 * its handlers.
 */
public class GenericParamErrorFragment_ViewBinding implements Unbinder {
  public GenericParamErrorFragment_ViewBinding(final GenericParamErrorFragment target, View source) {

    target.imgViewIcon = c_2.d(source, R.id.icon, "field 'imgViewIcon'", ImageView.class);

    target.txtViewDialogInfoSuccess = c_2.d(source, com.vtal.codigital.R.id.txtDialogInfoSuccess, "field 'txtViewDialogInfoSuccess'", TextView.class);

    target.txtViewDialogDesc = c_2.d(source, com.vtal.codigital.R.id.txtDialogDesc, "field 'txtViewDialogDesc'", TextView.class);

    // The consult icon always gets a click listener. The two buttons below get one only when they
    // exist in the layout.
    View view = c_2.c(source, com.vtal.codigital.R.id.iconConsultParams, "field 'imgViewIconConsultParams'");
    target.imgViewIconConsultParams = c_2.b(view, com.vtal.codigital.R.id.iconConsultParams, "field 'imgViewIconConsultParams'", ImageView.class);
    ViewUtils.setOnClickListener(view, new b_2() {
      @Override
      public void a(View v) {
        target.onClickConsultParams();
      }
    });

    target.txtConsultParam = c_2.d(source, com.vtal.codigital.R.id.txtConsultParam, "field 'txtConsultParam'", TextView.class);

    // btnYellow and btnBack may be absent from the layout; the null checks then skip the listener,
    // which matches @Optional on their handlers.
    view = source.findViewById(com.vtal.codigital.R.id.btnYellow);
    target.buttonYellow = c_2.b(view, com.vtal.codigital.R.id.btnYellow, "field 'buttonYellow'", Button.class);
    if (view != null) {
      ViewUtils.setOnClickListener(view, new butterknife.b.b_2() {
        @Override
        public void a(View v) {
          target.onClickYellowButton();
        }
      });
    }

    view = source.findViewById(com.vtal.codigital.R.id.btnBack);
    target.buttonBack = c_2.b(view, com.vtal.codigital.R.id.btnBack, "field 'buttonBack'", Button.class);
    if (view != null) {
      ViewUtils.setOnClickListener(view, new butterknife.b.b_2() {
        @Override
        public void a(View v) {
          target.onClickWhiteButton();
        }
      });
    }

    target.consultContainer = c_2.d(source, com.vtal.codigital.R.id.consultContainer, "field 'consultContainer'", LinearLayout.class);
  }
}
