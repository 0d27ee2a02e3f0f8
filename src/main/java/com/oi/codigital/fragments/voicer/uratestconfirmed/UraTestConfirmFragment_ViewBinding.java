/*
 * Connects the back button to BackToInitialScreen through a debouncing listener. No fields are
 * bound, so unbind only clears the target and throws when called again.
 */
package com.oi.codigital.fragments.voicer.uratestconfirmed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class UraTestConfirmFragment_ViewBinding implements Unbinder {
  private UraTestConfirmFragment target;

  public UraTestConfirmFragment_ViewBinding(final UraTestConfirmFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'BackToInitialScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BackToInitialScreen();
      }
    });
  }

  @Override
  public void unbind() {
    UraTestConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
