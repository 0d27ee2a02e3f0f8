/*
 * Wires the views of AvailableNetworkListFragment by resource id and clears them again on unbind.
 * The constructor assigns each of the five bound fields from the inflated view, and unbind sets
 * the same five back to null, so the fragment must not use them after unbinding.
 */
package com.oi.codigital.speedTest.availableNetworksList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class AvailableNetworkListFragment_ViewBinding implements Unbinder {
    private AvailableNetworkListFragment target;


    public AvailableNetworkListFragment_ViewBinding(AvailableNetworkListFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has a different type; the quoted field name goes into that message.
        target.hasNotAtLeastOneWifiHost = Utils.findRequiredViewAsType(view, R.id.hasNotAtLeastOneWifiHost, "field 'hasNotAtLeastOneWifiHost'", LinearLayout.class);
        target.hasNotAtLeastOneWifiHostText = Utils.findRequiredViewAsType(view, R.id.hasNotAtLeastOneWifiHostTextAvaliableFrag, "field 'hasNotAtLeastOneWifiHostText'", TextView.class);

        target.availableNetworkListTitle = Utils.findRequiredViewAsType(view, R.id.availableNetworkListTitle, "field 'availableNetworkListTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AvailableNetworkListFragment target = this.target;
        // A second unbind fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.hasNotAtLeastOneWifiHost = null;
        target.hasNotAtLeastOneWifiHostText = null;
        target.availableNetworkListTitle = null;
        target.header = null;
        target.recyclerView = null;
    }
}
