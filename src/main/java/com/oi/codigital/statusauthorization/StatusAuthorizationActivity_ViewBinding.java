/*
 * Links a StatusAuthorizationActivity to its layout: it stores each found view in an activity
 * field and attaches click handlers that call activity methods. Every lookup is required, so a
 * layout lacking any of these ids fails while binding. Click handlers are
 * DebouncingOnClickListener instances, which drop a repeat click arriving before the first has
 * been handled. unbind nulls the view fields and can run only once.
 */
package com.oi.codigital.statusauthorization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class StatusAuthorizationActivity_ViewBinding implements Unbinder {
    private StatusAuthorizationActivity target;


    public StatusAuthorizationActivity_ViewBinding(final StatusAuthorizationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class;
        // the string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'toolbarTitle'", TextView.class);

        target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaCustomerContract = Utils.findRequiredViewAsType(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'", TextView.class);
        target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        target.txtHeaderStatus = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeaderStatus'", TextView.class);

        // One lookup serves both the field and its click handler, which is why the description
        // names both.
        View view2 = Utils.findRequiredView(source, R.id.ba_refresh_button, "field 'btnRefresh' and method 'refreshFragment'");
        target.btnRefresh = Utils.castView(view2, R.id.ba_refresh_button, "field 'btnRefresh'", ImageButton.class);
        // A tap on the refresh button calls refreshFragment on the activity.
        i_2.v(view2, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshFragment();
            }
        });
        // Tapping this LinearLayout calls showHeader.
        View view3 = Utils.findRequiredView(source, R.id.sentSolicitationFragment, "field 'sentSolicitationFragment' and method 'showHeader'");

        target.sentSolicitationFragment = Utils.castView(view3, R.id.sentSolicitationFragment, "field 'sentSolicitationFragment'", LinearLayout.class);
        i_2.v(view3, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHeader();
            }
        });

        // The ba_major_details and ba_vada fields below are display-only and get no click
        // handlers.
        target.ba_major_details = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
        target.ba_vada_major_details = Utils.findRequiredViewAsType(source, R.id.ba_vada_major_details, "field 'ba_vada_major_details'", ConstraintLayout.class);
        target.ba_vada_designation = Utils.findRequiredViewAsType(source, R.id.ba_vada_designation, "field 'ba_vada_designation'", TextView.class);
        target.ba_vada_product = Utils.findRequiredViewAsType(source, R.id.ba_vada_product, "field 'ba_vada_product'", TextView.class);
        target.ba_vada_schedulled = Utils.findRequiredViewAsType(source, R.id.ba_vada_schedulled, "field 'ba_vada_schedulled'", TextView.class);
        target.ba_vada_priority = Utils.findRequiredViewAsType(source, R.id.ba_vada_priority, "field 'ba_vada_priority'", TextView.class);
        target.ba_vada_repetead = Utils.findRequiredViewAsType(source, R.id.ba_vada_repetead, "field 'ba_vada_repetead'", TextView.class);
        target.ba_vada_status = Utils.findRequiredViewAsType(source, R.id.ba_vada_status, "field 'ba_vada_status'", TextView.class);
        target.ba_vada_img = Utils.findRequiredViewAsType(source, R.id.ba_vada_img, "field 'ba_vada_img'", ImageView.class);

        // Tapping btnCancellPA calls cancellPA.
        View view7 = Utils.findRequiredView(source, R.id.btnCancellPA, "field 'btnCancellPA' and method 'cancellPA'");
        target.btnCancellPA = Utils.castView(view7, R.id.btnCancellPA, "field 'btnCancellPA'", Button.class);
        i_2.v(view7, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancellPA();
            }
        });
        // Tapping btnCallSupervisor calls the activity method of the same name.
        View view8 = Utils.findRequiredView(source, R.id.btnCallSupervisor, "field 'btnCallSupervisor' and method 'btnCallSupervisor'");
        target.btnCallSupervisor = Utils.castView(view8, R.id.btnCallSupervisor, "field 'btnCallSupervisor'", Button.class);
        i_2.v(view8, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCallSupervisor();
            }
        });
        // Tapping the back area calls backBAs.
        View view9 = Utils.findRequiredView(source, R.id.ba_back_area, "field 'btBackArea' and method 'backBAs'");
        target.btBackArea = Utils.castView(view9, R.id.ba_back_area, "field 'btBackArea'", LinearLayout.class);
        i_2.v(view9, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBAs();
            }
        });
        // The back button and the refresh area below are bound only for clicks, with no field, so
        // unbind has nothing to clear for them.
        i_2.v(Utils.findRequiredView(source, R.id.btn_ba_back, "method 'proceedBack'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.proceedBack();
            }
        });
        i_2.v(Utils.findRequiredView(source, R.id.ba_refresh_area, "method 'refreshBAs'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshBAs();
            }
        });
    }

    @Override
    public void unbind() {
        StatusAuthorizationActivity target = this.target;
        // Guards against a second unbind: target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only fields are nulled; the click listeners stay on their views and still hold target.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.txtBaPhone = null;
        target.txtBaCustomerContract = null;
        target.txtBaProduct = null;
        target.txtBaScheduled = null;
        target.txtBaFromProcon = null;
        target.txtBaRepetead = null;
        target.txtHeaderStatus = null;
        target.btnRefresh = null;
        target.sentSolicitationFragment = null;
        target.ba_major_details = null;
        target.ba_vada_major_details = null;
        target.ba_vada_designation = null;
        target.ba_vada_product = null;
        target.ba_vada_schedulled = null;
        target.ba_vada_priority = null;
        target.ba_vada_repetead = null;
        target.ba_vada_status = null;
        target.ba_vada_img = null;
        target.btnCancellPA = null;
        target.btnCallSupervisor = null;
        target.btBackArea = null;
    }
}
