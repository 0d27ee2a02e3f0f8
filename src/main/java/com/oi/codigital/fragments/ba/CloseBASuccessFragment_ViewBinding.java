/*
 * Generated binding that fills CloseBASuccessFragment's title field and forwards debounced taps on
 * the back button to goToInitialScreen. The required lookups throw when the id is missing or has
 * the wrong type.
 */
package com.oi.codigital.fragments.ba;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CloseBASuccessFragment_ViewBinding implements Unbinder {
  private CloseBASuccessFragment target;

  public CloseBASuccessFragment_ViewBinding(final CloseBASuccessFragment target, View source) {
    this.target = target;
    target.txtDialogCloseBASuccess = Utils.findRequiredViewAsType(source, R.id.txtDialogCloseBASuccess, "field 'txtDialogCloseBASuccess'", TextView.class);
    i_2.v(Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'goToInitialScreen'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tap is forwarded only after the debouncing listener accepts it.
        target.goToInitialScreen();
      }
    });
  }

  @Override
  public void unbind() {
    CloseBASuccessFragment target = this.target;
    // Unbinding works only once, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the field is nulled, and the button's listener is left in place.
    target.txtDialogCloseBASuccess = null;
  }
}
