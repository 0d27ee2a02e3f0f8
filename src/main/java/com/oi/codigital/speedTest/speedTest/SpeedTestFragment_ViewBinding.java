/*
 * Fills SpeedTestFragment's eight bound fields from the inflated layout: three SpeedTestItemView
 * rows, the ArcGauge and four TextViews. Each lookup throws if its id is absent or its view has
 * another type, so the layout and the fields must stay in step.
 */
package com.oi.codigital.speedTest.speedTest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.util.graphDrawer.ArcGauge;
import com.oi.codigital.view.custom.SpeedTestItemView;
import com.vtal.codigital.R;

public class SpeedTestFragment_ViewBinding implements Unbinder {
    public SpeedTestFragment_ViewBinding(SpeedTestFragment f, View target) {
        f.ping = Utils.findRequiredViewAsType(target, R.id.ping, "field 'ping'", SpeedTestItemView.class);
        f.download = Utils.findRequiredViewAsType(target, R.id.download, "field 'download'", SpeedTestItemView.class);
        f.upload = Utils.findRequiredViewAsType(target, R.id.upload, "field 'upload'", SpeedTestItemView.class);
        f.speedGraph = Utils.findRequiredViewAsType(target, R.id.speedGraph, "field 'speedGraph'", ArcGauge.class);
        f.networkName = Utils.findRequiredViewAsType(target, R.id.networkName, "field 'networkName'", TextView.class);
        f.frequencyChannel = Utils.findRequiredViewAsType(target, R.id.frequencyChannel, "field 'frequencyChannel'", TextView.class);
        f.macaddress = Utils.findRequiredViewAsType(target, R.id.macaddress, "field 'macaddress'", TextView.class);
        f.endTest = Utils.findRequiredViewAsType(target, R.id.endTest, "field 'endTest'", TextView.class);
    }

    /**
     * Empty: no fragment reference or click listeners are held here, so there is nothing to
     * release, and the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
