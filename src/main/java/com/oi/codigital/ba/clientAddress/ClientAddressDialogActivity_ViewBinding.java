/*
 * Connects ClientAddressDialogActivity to its layout. The constructor looks up both required text
 * views into their fields and passes the imageGoBack view to i_2.v with a debounced click listener
 * that calls goBack. unbind throws if called twice and otherwise clears the two text fields.
 */
package com.oi.codigital.ba.clientAddress;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ClientAddressDialogActivity_ViewBinding implements Unbinder {
  private ClientAddressDialogActivity target;

  public ClientAddressDialogActivity_ViewBinding(final ClientAddressDialogActivity target,
      View source) {
    this.target = target;
    View view;
    target.txtReferencePoint = Utils.findRequiredViewAsType(source, R.id.txtReferencePoint, "field 'txtReferencePoint'", TextView.class);
    target.txtStreet = Utils.findRequiredViewAsType(source, R.id.txtStreet, "field 'txtStreet'", TextView.class);
    // The back image is looked up as a plain View because only its click is bound, with no field
    // to fill.
    view = Utils.findRequiredView(source, R.id.imageGoBack, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    ClientAddressDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtReferencePoint = null;
    target.txtStreet = null;
  }
}
