/*
 * Finds the button and description field of a RequestAuthorizationFragment by view id and pairs
 * the button with a debounced callback to btnPARequest. unbind clears both fields and the target.
 */
package com.oi.codigital.fragments.finaltestvlx.requestauthorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class RequestAuthorizationFragment_ViewBinding implements Unbinder {
  private RequestAuthorizationFragment target;

  public RequestAuthorizationFragment_ViewBinding(final RequestAuthorizationFragment target,
      View source) {
    this.target = target;
    View view;
    // findRequiredView fails when the layout lacks the id; its message names both the field and
    // the click method that need it.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'btnPARequest'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPARequest();
      }
    });
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    RequestAuthorizationFragment target = this.target;
    // Unbinding works once: a second call throws, so the fragment nulls its Unbinder after using
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnAction = null;
    target.txtDescription = null;
  }
}
