/*
 * ButterKnife binding for StartScreenFragment: it looks up each required view by id, assigns the
 * fragment's fields, and passes debouncing listeners that call the fragment's click handlers to
 * i_2.v along with the matching view. unbind clears the fields and the target, and throws if
 * called twice.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.startscreen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class StartScreenFragment_ViewBinding implements Unbinder {
  private StartScreenFragment target;

  public StartScreenFragment_ViewBinding(final StartScreenFragment target, View source) {
    this.target = target;
    View view;
    // The close button both fills btnClose and gets a listener whose doClick calls
    // goToInicialScreen.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'goToInicialScreen'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInicialScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.network_config_start_button, "field 'btnStart' and method 'startTechnicalPendencyTup'");
    target.btnStart = Utils.castView(view, R.id.network_config_start_button, "field 'btnStart'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTechnicalPendencyTup();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.ivConfigRede, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.network_config_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.network_config_description, "field 'description'", TextView.class);
    // ivClose has no field and is looked up only for its runCloseButton listener; the lookup still
    // throws if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'runCloseButton'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.runCloseButton();
      }
    });
  }

  @Override
  public void unbind() {
    StartScreenFragment target = this.target;
    // The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnClose = null;
    target.btnStart = null;
    target.icon = null;
    target.title = null;
    target.description = null;
  }
}
