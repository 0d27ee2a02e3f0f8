/*
 * Connects ConfirmDelegationFragment to its layout: the constructor looks up txtDelegate and both
 * buttons as required views and wires the buttons to close and confirm through debouncing click
 * listeners, and unbind drops the references.
 */
package com.oi.codigital.delegateassociates.confirmdelegation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ConfirmDelegationFragment_ViewBinding implements Unbinder {
  private ConfirmDelegationFragment target;

  public ConfirmDelegationFragment_ViewBinding(final ConfirmDelegationFragment target,
      View source) {
    this.target = target;
    // A required lookup, so a layout lacking this id, or holding another view type, fails here
    // rather than later.
    target.txtDelegate = Utils.findRequiredViewAsType(source, R.id.txtDelegate, "field 'txtDelegate'", TextView.class);
    i_2.v(Utils.findRequiredView(source, R.id.btnCancel, "method 'close'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
    i_2.v(Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirm'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDelegationFragment target = this.target;
    // A second unbind throws, so each binding may be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDelegate = null;
  }
}
