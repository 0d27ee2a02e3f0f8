/*
 * Connects FragmentVoicerClientReferenceAddressResponse to its layout by filling its text, button
 * and container fields; unbind sets them all back to null. No click listeners are attached here,
 * because the fragment wires its buttons itself in onViewCreated.
 */
package com.oi.codigital.voicer.voicerclientreferenceaddressresponse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class FragmentVoicerClientReferenceAddressResponse_ViewBinding implements Unbinder {
    private FragmentVoicerClientReferenceAddressResponse target;


    public FragmentVoicerClientReferenceAddressResponse_ViewBinding(FragmentVoicerClientReferenceAddressResponse target, View source) {
        this.target = target;
        target.textViewInfoDescription = Utils.findRequiredViewAsType(source, R.id.textViewInfoDescription, "field 'textViewInfoDescription'", TextView.class);
        target.btnFoundAddress = Utils.findRequiredViewAsType(source, R.id.btnFoundAddress, "field 'btnFoundAddress'", Button.class);
        target.btnConfirmPendency = Utils.findRequiredViewAsType(source, R.id.btnConfirmPendency, "field 'btnConfirmPendency'", Button.class);
        // The two containers are looked up as plain views; each must exist in the layout, or
        // binding fails with an exception naming the field.
        target.messageContainer = Utils.findRequiredView(source, R.id.messageContainer, "field 'messageContainer'");
        target.mapsContainer = Utils.findRequiredView(source, R.id.mapsContainer, "field 'mapsContainer'");
    }

    @Override
    public void unbind() {
        FragmentVoicerClientReferenceAddressResponse target = this.target;
        // A second unbind fails here, because the line below has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewInfoDescription = null;
        target.btnFoundAddress = null;
        target.btnConfirmPendency = null;
        target.messageContainer = null;
        target.mapsContainer = null;
    }
}
