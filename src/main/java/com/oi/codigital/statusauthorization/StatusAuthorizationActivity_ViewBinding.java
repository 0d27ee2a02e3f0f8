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
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Assigns every view field of the activity from source and routes clicks to its handler methods.
 * The layout must contain each id used here, with the type it is cast to.
 */
public class StatusAuthorizationActivity_ViewBinding implements Unbinder {

    public StatusAuthorizationActivity_ViewBinding(final StatusAuthorizationActivity target, View source) {

        target.toolbar = (Toolbar) c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = (TextView) c_2.d(source, R.id.header_title_text_view, "field 'toolbarTitle'", TextView.class);

        target.txtBaPhone = (TextView) c_2.d(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaCustomerContract = (TextView) c_2.d(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'", TextView.class);
        target.txtBaProduct = (TextView) c_2.d(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = (TextView) c_2.d(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = (TextView) c_2.d(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = (TextView) c_2.d(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        target.txtHeaderStatus = (TextView) c_2.d(source, R.id.txtHeader, "field 'txtHeaderStatus'", TextView.class);

        // Views that are both a field and a click target are fetched once, then cast and given a
        // listener. The string names both the field and the handler method.
        View view2 = c_2.c(source, R.id.ba_refresh_button, "field 'btnRefresh' and method 'refreshFragment'");
        target.btnRefresh = (ImageButton) c_2.b(view2, R.id.ba_refresh_button, "field 'btnRefresh'", ImageButton.class);
        i_2.v(view2, new b_2() {
            @Override
            public void a(View p0) {
                target.refreshFragment();
            }
        });
        // A tap anywhere on this container calls showHeader().
        View view3 = c_2.c(source, R.id.sentSolicitationFragment, "field 'sentSolicitationFragment' and method 'showHeader'");

        target.sentSolicitationFragment = (LinearLayout) c_2.b(view3, R.id.sentSolicitationFragment, "field 'sentSolicitationFragment'", LinearLayout.class);
        i_2.v(view3, new b_2() {
            @Override
            public void a(View p0) {
                target.showHeader();
            }
        });

        target.ba_major_details = (LinearLayout) c_2.d(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
        target.ba_vada_major_details = (ConstraintLayout) c_2.d(source, R.id.ba_vada_major_details, "field 'ba_vada_major_details'", ConstraintLayout.class);
        target.ba_vada_designation = (TextView) c_2.d(source, R.id.ba_vada_designation, "field 'ba_vada_designation'", TextView.class);
        target.ba_vada_product = (TextView) c_2.d(source, R.id.ba_vada_product, "field 'ba_vada_product'", TextView.class);
        target.ba_vada_schedulled = (TextView) c_2.d(source, R.id.ba_vada_schedulled, "field 'ba_vada_schedulled'", TextView.class);
        target.ba_vada_priority = (TextView) c_2.d(source, R.id.ba_vada_priority, "field 'ba_vada_priority'", TextView.class);
        target.ba_vada_repetead = (TextView) c_2.d(source, R.id.ba_vada_repetead, "field 'ba_vada_repetead'", TextView.class);
        target.ba_vada_status = (TextView) c_2.d(source, R.id.ba_vada_status, "field 'ba_vada_status'", TextView.class);
        target.ba_vada_img = (ImageView) c_2.d(source, R.id.ba_vada_img, "field 'ba_vada_img'", ImageView.class);

        View view7 = c_2.c(source, R.id.btnCancellPA, "field 'btnCancellPA' and method 'cancellPA'");
        target.btnCancellPA = (Button) c_2.b(view7, R.id.btnCancellPA, "field 'btnCancellPA'", Button.class);
        i_2.v(view7, new b_2() {
            @Override
            public void a(View p0) {
                target.cancellPA();
            }
        });
        // Field and handler share the name btnCallSupervisor; renaming either means updating both
        // the string and the call here.
        View view8 = c_2.c(source, R.id.btnCallSupervisor, "field 'btnCallSupervisor' and method 'btnCallSupervisor'");
        target.btnCallSupervisor = (Button) c_2.b(view8, R.id.btnCallSupervisor, "field 'btnCallSupervisor'", Button.class);
        i_2.v(view8, new b_2() {
            @Override
            public void a(View p0) {
                target.btnCallSupervisor();
            }
        });
        // The back area is a LinearLayout used as a button; a tap calls backBAs().
        View view9 = c_2.c(source, R.id.ba_back_area, "field 'btBackArea' and method 'backBAs'");
        target.btBackArea = (LinearLayout) c_2.b(view9, R.id.ba_back_area, "field 'btBackArea'", LinearLayout.class);
        i_2.v(view9, new b_2() {
            @Override
            public void a(View p0) {
                target.backBAs();
            }
        });
        // Click-only bindings: btn_ba_back and ba_refresh_area have no field on the activity, only
        // a handler.
        i_2.v(c_2.c(source, R.id.btn_ba_back, "method 'proceedBack'"), new b_2() {
            @Override
            public void a(View p0) {
                target.proceedBack();
            }
        });
        // Distinct from ba_refresh_button: the refresh area calls refreshBAs(), while the button
        // calls refreshFragment().
        i_2.v(c_2.c(source, R.id.ba_refresh_area, "method 'refreshBAs'"), new b_2() {
            @Override
            public void a(View p0) {
                target.refreshBAs();
            }
        });
    }
}
