/*
 * Wires TryContactFragment's four labels and its cancel button from an inflated layout, and sends
 * clicks on that button to the fragment's cancel method through a DebouncingOnClickListener. The
 * description strings name the field or method in the error raised when a required view is
 * missing. unbind clears the fields and the target, so a second call throws.
 */
package com.oi.codigital.fragments.voicer.trycontact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class TryContactFragment_ViewBinding implements Unbinder {
  private TryContactFragment target;

  public TryContactFragment_ViewBinding(final TryContactFragment target, View source) {
    this.target = target;

    target.txtClientName = Utils.findRequiredViewAsType(source, R.id.textViewClientName, "field 'txtClientName'", TextView.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.textViewServiceName, "field 'txtServiceName'", TextView.class);
    target.txtClient = Utils.findRequiredViewAsType(source, R.id.textViewClient, "field 'txtClient'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.textViewService, "field 'txtService'", TextView.class);
    // One lookup serves both the btn field and the click handler.
    View view = Utils.findRequiredView(source, R.id.btnCancelCall, "field 'btn' and method 'cancel'");
    target.btn = Utils.castView(view, R.id.btnCancelCall, "field 'btn'", Button.class);
    // The debouncing listener drops a click that arrives right after one is handled, so a double
    // tap calls cancel once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    TryContactFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtClientName = null;
    target.txtServiceName = null;
    target.txtClient = null;
    target.txtService = null;
    target.btn = null;
  }
}
