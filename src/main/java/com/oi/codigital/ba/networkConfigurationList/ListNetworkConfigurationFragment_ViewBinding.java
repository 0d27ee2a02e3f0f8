/*
 * Connects the fragment's list to its onItemClick handler. The constructor finds the required view
 * with id list and passes it to i_2.x, together with a listener that forwards each click's four
 * arguments unchanged to target.onItemClick. unbind only drops the target reference, and a second
 * call throws IllegalStateException.
 */
package com.oi.codigital.ba.networkConfigurationList;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ListNetworkConfigurationFragment_ViewBinding implements Unbinder {
    private ListNetworkConfigurationFragment target;

    public ListNetworkConfigurationFragment_ViewBinding(final ListNetworkConfigurationFragment target, View source) {
        this.target = target;
        View view;
        // Throws if the layout has no view with this id; the text names the method being bound.
        view = Utils.findRequiredView(source, R.id.list, "method 'onItemClick'");
        i_2.x((AdapterView) view,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
    }

    @Override
    public void unbind() {
        ListNetworkConfigurationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
