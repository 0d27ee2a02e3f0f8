/*
 * Fills GaugeGraphFragment's four bound fields from the inflated layout, failing at bind time if
 * any id is missing or its view has the wrong type.
 */
package com.oi.codigital.speedTest.signalStrength;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.util.graphDrawer.HalfGauge;
import com.vtal.codigital.R;

public class GaugeGraphFragment_ViewBinding implements Unbinder {
    public GaugeGraphFragment_ViewBinding(GaugeGraphFragment f, View target) {
        f.networkName = Utils.findRequiredViewAsType(target, R.id.networkName, "field 'networkName'", TextView.class);
        f.frequencyChannel = Utils.findRequiredViewAsType(target, R.id.frequencyChannel, "field 'frequencyChannel'", TextView.class);
        f.macaddress = Utils.findRequiredViewAsType(target, R.id.macaddress, "field 'macaddress'", TextView.class);
        f.gauge = Utils.findRequiredViewAsType(target, R.id.gauge, "field 'gauge'", HalfGauge.class);
    }

    /**
     * Does nothing: no fragment reference or listeners are held, and the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
