/*
 * Generated binding that fills CloseBAErrorFragment's annotated fields from the inflated layout
 * and connects the back button to goToInitialScreen. Each required lookup throws when its id is
 * missing or has the wrong type, and the quoted description names the field in the message.
 */
package com.oi.codigital.fragments.ba;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CloseBAErrorFragment_ViewBinding implements Unbinder {
  private CloseBAErrorFragment target;

  public CloseBAErrorFragment_ViewBinding(final CloseBAErrorFragment target, View source) {
    this.target = target;
    target.txtDialogCloseBAError = Utils.findRequiredViewAsType(source, R.id.txtDialogCloseBAError, "field 'txtDialogCloseBAError'", TextView.class);
    target.txtDialogCloseBAErrorDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogCloseBAErrorDesc, "field 'txtDialogCloseBAErrorDesc'", TextView.class);
    // The debouncing listener forwards a tap on the back button to the fragment's
    // goToInitialScreen.
    i_2.v(Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'goToInitialScreen'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInitialScreen();
      }
    });
  }

  @Override
  public void unbind() {
    CloseBAErrorFragment target = this.target;
    // Unbinding is allowed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the view fields are cleared here, and the click listener stays on the button.
    target.txtDialogCloseBAError = null;
    target.txtDialogCloseBAErrorDesc = null;
  }
}
