/*
 * Binds the eleven text views and the modem port lookup button of VeloxFacilityDialogActivity from
 * a source view by id. It wires two debounced clicks: the lookup button to onClickConsultModemPort
 * and the top menu to onClickCloseDialog. unbind clears every bound field and the target
 * reference.
 */
package com.oi.codigital.facility.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VeloxFacilityDialogActivity_ViewBinding implements Unbinder {
  private VeloxFacilityDialogActivity target;

  public VeloxFacilityDialogActivity_ViewBinding(final VeloxFacilityDialogActivity target,
      View source) {
    this.target = target;
    // Each lookup requires a view of the given type with that id. The quoted string names the
    // field in the failure message.
    target.txtCircuit = Utils.findRequiredViewAsType(source, R.id.txtCircuit, "field 'txtCircuit'", TextView.class);
    target.txtPin = Utils.findRequiredViewAsType(source, R.id.txtPin, "field 'txtPin'", TextView.class);
    target.txtHorizontal = Utils.findRequiredViewAsType(source, R.id.txtHorizontal, "field 'txtHorizontal'", TextView.class);
    target.txtVertical = Utils.findRequiredViewAsType(source, R.id.txtVertical, "field 'txtVertical'", TextView.class);
    target.txtDSLAMPort = Utils.findRequiredViewAsType(source, R.id.txtDSLAMPort, "field 'txtDSLAMPort'", TextView.class);
    target.txtSlotDSLAM = Utils.findRequiredViewAsType(source, R.id.txtSlotDSLAM, "field 'txtSlotDSLAM'", TextView.class);
    target.txtModemPort = Utils.findRequiredViewAsType(source, R.id.txtModemPort, "field 'txtModemPort'", TextView.class);
    target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txtSpeed, "field 'txtSpeed'", TextView.class);
    target.txtDSLAM = Utils.findRequiredViewAsType(source, R.id.txtDSLAM, "field 'txtDSLAM'", TextView.class);
    target.txtDSLAMSup = Utils.findRequiredViewAsType(source, R.id.txtDSLAMSup, "field 'txtDSLAMSup'", TextView.class);
    target.txtEQN = Utils.findRequiredViewAsType(source, R.id.txtEQN, "field 'txtEQN'", TextView.class);
    View view;
    // The lookup button is found once and serves as both the imgConsultModemPort field and the
    // click source, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.consultModemPort, "field 'imgConsultModemPort' and method 'onClickConsultModemPort'");
    // The cast is done separately because findRequiredView returns a plain View.
    target.imgConsultModemPort = Utils.castView(view, R.id.consultModemPort, "field 'imgConsultModemPort'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConsultModemPort();
      }
    });
    // The same local is reused for the close area.
    view = Utils.findRequiredView(source, R.id.topMenu, "method 'onClickCloseDialog'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDialog();
      }
    });
  }

  @Override
  public void unbind() {
    VeloxFacilityDialogActivity target = this.target;
    // Calling unbind a second time throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // All twelve bound fields are nulled, including imgConsultModemPort.
    target.txtCircuit = null;
    target.txtPin = null;
    target.txtHorizontal = null;
    target.txtVertical = null;
    target.txtDSLAMPort = null;
    target.txtSlotDSLAM = null;
    target.txtModemPort = null;
    target.txtSpeed = null;
    target.txtDSLAM = null;
    target.txtDSLAMSup = null;
    target.txtEQN = null;
    target.imgConsultModemPort = null;
  }
}
