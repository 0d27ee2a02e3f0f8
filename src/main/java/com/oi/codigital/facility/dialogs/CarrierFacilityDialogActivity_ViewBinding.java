/*
 * Binds the seven text views of CarrierFacilityDialogActivity from a source view by id and wires
 * the top menu click to onClickCloseDialog. unbind clears those fields again. The constructor
 * needs a source view that contains every one of those ids.
 */
package com.oi.codigital.facility.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CarrierFacilityDialogActivity_ViewBinding implements Unbinder {
  private CarrierFacilityDialogActivity target;

  public CarrierFacilityDialogActivity_ViewBinding(final CarrierFacilityDialogActivity target,
      View source) {
    this.target = target;
    // Each lookup requires a view of the given type with that id. The quoted string names the
    // field in the error raised when that fails.
    target.txtStationAddress = Utils.findRequiredViewAsType(source, R.id.txtStationAddress, "field 'txtStationAddress'", TextView.class);
    target.txtSystem = Utils.findRequiredViewAsType(source, R.id.txtSystem, "field 'txtSystem'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtRack = Utils.findRequiredViewAsType(source, R.id.txtRack, "field 'txtRack'", TextView.class);
    target.txtSubRack = Utils.findRequiredViewAsType(source, R.id.txtSubRack, "field 'txtSubRack'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
    target.txtChannel = Utils.findRequiredViewAsType(source, R.id.txtChannel, "field 'txtChannel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topMenu, "method 'onClickCloseDialog'");
    // The debouncing listener forwards each click to the activity's close handler.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDialog();
      }
    });
  }

  @Override
  public void unbind() {
    CarrierFacilityDialogActivity target = this.target;
    // A second unbind throws instead of running again, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtStationAddress = null;
    target.txtSystem = null;
    target.txtType = null;
    target.txtRack = null;
    target.txtSubRack = null;
    target.txtPosition = null;
    target.txtChannel = null;
  }
}
