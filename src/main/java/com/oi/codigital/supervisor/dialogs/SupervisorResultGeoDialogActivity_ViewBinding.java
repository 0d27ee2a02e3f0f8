/*
 * Wires SupervisorResultGeoDialogActivity's three views and its close button from the given root
 * view. Each lookup fails with an error naming the field or method if the id is missing or the
 * view has another type. The close click is debounced, so quick repeated taps do not run
 * onCloseClick several times.
 */
package com.oi.codigital.supervisor.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SupervisorResultGeoDialogActivity_ViewBinding implements Unbinder {
  public SupervisorResultGeoDialogActivity_ViewBinding(final SupervisorResultGeoDialogActivity target,
      View source) {
    View view;
    target.txtDialog = Utils.findRequiredViewAsType(source, R.id.txtDialog, "field 'txtDialog'", TextView.class);
    target.txtMsgDialog = Utils.findRequiredViewAsType(source, R.id.txtMsgDialog, "field 'txtMsgDialog'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnCloseDialog, "method 'onCloseClick'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
