/*
 * Wires the pendency result dialog's title, message, icon and close button from the root view.
 * Each lookup fails with a message naming the field if an id is missing or the view has the wrong
 * type. The close button is looked up once, stored as a Button field and given a debounced
 * listener that calls onCloseClick.
 */
package com.oi.codigital.supervisor.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SupervisorResultPendencyDialogActivity_ViewBinding implements Unbinder {
  public SupervisorResultPendencyDialogActivity_ViewBinding(final SupervisorResultPendencyDialogActivity target,
      View source) {
    View view;
    target.txtDialog = Utils.findRequiredViewAsType(source, R.id.txtDialog, "field 'txtDialog'", TextView.class);
    target.txtMsgDialog = Utils.findRequiredViewAsType(source, R.id.txtMsgDialog, "field 'txtMsgDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseDialog, "field 'btnCloseDialog' and method 'onCloseClick'");
    // castView checks that the view already found is a Button before storing it.
    target.btnCloseDialog = Utils.castView(view, R.id.btnCloseDialog, "field 'btnCloseDialog'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
