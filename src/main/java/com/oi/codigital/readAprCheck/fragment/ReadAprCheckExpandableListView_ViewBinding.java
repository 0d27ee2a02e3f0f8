/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind;
 * ButterKnife.bind(this, rootView) in the fragment reaches this class, which writes the
 * package-visible fields directly.
 */
package com.oi.codigital.readAprCheck.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReadAprCheckExpandableListView_ViewBinding implements Unbinder {
    private ReadAprCheckExpandableListView target;

    public ReadAprCheckExpandableListView_ViewBinding(ReadAprCheckExpandableListView target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain both views.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.noDataMessage = Utils.findRequiredViewAsType(source, R.id.no_data_message, "field 'noDataMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadAprCheckExpandableListView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.expandableListView = null;
        target.noDataMessage = null;
    }
}
