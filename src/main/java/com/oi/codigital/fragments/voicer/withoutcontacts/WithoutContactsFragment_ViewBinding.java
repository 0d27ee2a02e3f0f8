/*
 * Binds the description label and sends back-button clicks to backToInitialScreen through a
 * debouncing listener. unbind nulls the label and the target, and a repeated unbind throws.
 */
package com.oi.codigital.fragments.voicer.withoutcontacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class WithoutContactsFragment_ViewBinding implements Unbinder {
  private WithoutContactsFragment target;

  public WithoutContactsFragment_ViewBinding(final WithoutContactsFragment target, View source) {
    this.target = target;

    // A missing label id raises an error naming this field instead of leaving it null.
    target.txtDialogInfoPhoneDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoPhoneDesc, "field 'txtDialogInfoPhoneDesc'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToInitialScreen();
      }
    });
  }

  @Override
  public void unbind() {
    WithoutContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDialogInfoPhoneDesc = null;
  }
}
