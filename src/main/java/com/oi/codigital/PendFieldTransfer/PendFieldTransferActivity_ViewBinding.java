/*
 * Attaches PendFieldTransferActivity's annotated fields to views found under source and wires the
 * back area's click to backBAs. unbind reverses this, and works only once per binding object.
 */
package com.oi.codigital.PendFieldTransfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendFieldTransferActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private PendFieldTransferActivity target;


    public PendFieldTransferActivity_ViewBinding(final PendFieldTransferActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field. The activity therefore cannot start without all eight views.
        target.title = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
        target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        target.headerInformation = Utils.findRequiredViewAsType(source, R.id.headerInformation, "field 'headerInformation'", LinearLayout.class);
        target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);

        // The back area is required only for its click handler, so no field keeps it.
        View view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
        // The debouncing listener drops a repeated click posted before the first one is handled,
        // so backBAs is not run twice for a double tap.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBAs();
            }
        });
    }

    @Override
    public void unbind() {
        PendFieldTransferActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the binding object itself stops
        // referencing the activity.
        this.target = null;
        target.title = null;
        target.refreshArea = null;
        target.headerInformation = null;
        target.txtBaPhone = null;
        target.txtBaProduct = null;
        target.txtBaScheduled = null;
        target.txtBaFromProcon = null;
        target.txtBaRepetead = null;
    }
}
