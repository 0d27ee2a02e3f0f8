/*
 * Connects StartSpeedTestFragment to its layout. The constructor looks up each required view by id
 * and stores it in the fragment field of the same role. It also attaches click listeners that call
 * changeSelectedHost() and onClickStart(). The quoted descriptions go into ButterKnife's error
 * when a required view is missing or has the wrong type.
 */
package com.oi.codigital.speedTest.speedTest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class StartSpeedTestFragment_ViewBinding implements Unbinder {

    public StartSpeedTestFragment_ViewBinding(final StartSpeedTestFragment target, View source) {

        target.networkName = Utils.findRequiredViewAsType(source, R.id.networkName, "field \'networkName\'", TextView.class);
        target.frequencyChannel = Utils.findRequiredViewAsType(source, R.id.frequencyChannel, "field \'frequencyChannel\'", TextView.class);
        target.macaddress = Utils.findRequiredViewAsType(source, R.id.macaddress, "field \'macaddress\'", TextView.class);
        target.selectedHostTitle = Utils.findRequiredViewAsType(source, R.id.selectedHostTitle, "field \'selectedHostTitle\'", TextView.class);
        target.selectedHostName = Utils.findRequiredViewAsType(source, R.id.selectedHostName, "field \'selectedHostName\'", TextView.class);
        target.startSpeedTestTitle = Utils.findRequiredViewAsType(source, R.id.startSpeedTestTitle, "field \'startSpeedTestTitle\'", TextView.class);
        target.selectedHostLocation = Utils.findRequiredViewAsType(source, R.id.selectedHostLocation, "field \'selectedHostLocation\'", TextView.class);
        target.selectedHostDistance = Utils.findRequiredViewAsType(source, R.id.selectedHostDistance, "field \'selectedHostDistance\'", TextView.class);
        // One lookup serves both the field and the click handler, so its description names both.
        View view = Utils.findRequiredView(source, R.id.selectedHostChange, "field \'selectedHostChange\' and method \'changeSelectedHost\'");
        target.selectedHostChange = Utils.castView(view, R.id.selectedHostChange, "field \'selectedHostChange\'", TextView.class);
        // The listener passed with the view to i_2.v is a DebouncingOnClickListener, which ignores
        // repeat clicks in quick succession and forwards the rest to the fragment.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSelectedHost();
            }
        });
        target.loadingSelectedHost = Utils.findRequiredViewAsType(source, R.id.loadingSelectedHost, "field \'loadingSelectedHost\'", TextView.class);
        target.header = Utils.findRequiredView(source, R.id.header, "field \'header\'");
        target.infos = Utils.findRequiredView(source, R.id.infos, "field \'infos\'");
        // The same local is reused for the start button, which stays a plain View with its own
        // click forwarder.
        view = Utils.findRequiredView(source, R.id.startbutton, "field \'startButton\' and method \'onClickStart\'");
        target.startButton = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStart();
            }
        });
        target.invalidWifi = Utils.findRequiredView(source, R.id.invalidWifi, "field \'invalidWifi\'");
    }

    /**
     * Empty, so the fragment keeps its view references and listeners after unbind().
     */
    @Override
    public void unbind() {

    }
}
