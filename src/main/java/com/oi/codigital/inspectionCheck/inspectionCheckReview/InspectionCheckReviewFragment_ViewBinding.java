/*
 * Wires InspectionCheckReviewFragment's three view fields and its two click handlers to the
 * inflated layout, and clears those fields on unbind. ButterKnife.bind creates it, and the
 * fragment keeps it as the Unbinder it releases in onDestroyView.
 */
package com.oi.codigital.inspectionCheck.inspectionCheckReview;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InspectionCheckReviewFragment_ViewBinding implements Unbinder {
    private InspectionCheckReviewFragment target;


    public InspectionCheckReviewFragment_ViewBinding(final InspectionCheckReviewFragment target, View source) {
        this.target = target;

        // A missing view or wrong view type throws with this description in the message, so layout
        // mismatches show up at bind time.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.goBack, "field 'goBack' and method 'onClickGoBack'");
        target.goBack = Utils.castView(view, R.id.goBack, "field 'goBack'", Button.class);
        // ButterKnife's debouncing base drops rapid repeat clicks before doClick forwards to the
        // fragment's handler.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendInspection, "field 'sendInspection' and method 'onClickSendInspection'");
        target.sendInspection = Utils.castView(view, R.id.sendInspection, "field 'sendInspection'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendInspection();
            }
        });
    }

    @Override
    public void unbind() {
        InspectionCheckReviewFragment target = this.target;
        // A second unbind fails here; the fragment's onDestroyView avoids it by nulling its
        // Unbinder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.expandableListView = null;
        target.goBack = null;
        target.sendInspection = null;
    }
}
