/*
 * Connects a PendencyClientActivity to the views of its inflated layout. The constructor looks up
 * each required view by id and stores it in the matching activity field. For four of those views
 * it also hands a DebouncingOnClickListener to i_2.v, and that listener's doClick calls an
 * activity method. unbind reverses the work: it drops the target reference and nulls every field
 * the constructor filled, so the activity keeps no view references. The constructor must run
 * before any of those fields are read, and unbind may run only once.
 */
package com.oi.codigital.pendencyClient;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyClientActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value here means the bindings were already cleared.
     */
    private PendencyClientActivity target;

    public PendencyClientActivity_ViewBinding(final PendencyClientActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not a TextView, and the message names the field from the quoted description.
        // A layout without this id therefore fails here rather than with a later
        // NullPointerException.
        target.title = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
        target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaCustomerContract = Utils.findRequiredViewAsType(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'", TextView.class);
        target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);

        // Reused for each clickable view, because the same found view is both cast into the field
        // and passed to i_2.v with its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'proceedBack'");
        target.btn_ba_back = Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageButton.class);
        // DebouncingOnClickListener lets one click through and drops further clicks until the main
        // thread re-enables it, so a double tap calls proceedBack only once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The call goes through the captured constructor parameter, not this.target, which
                // is why that parameter is declared final.
                target.proceedBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ba_activate_gps, "field 'ba_activate_gps' and method 'validateGPSEnabled'");
        target.ba_activate_gps = Utils.castView(view, R.id.ba_activate_gps, "field 'ba_activate_gps'", LinearLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.validateGPSEnabled();
            }
        });
        // Only stored, with no listener, unlike the neighbouring ba_activate_gps and
        // ba_validated_location.
        target.ba_searching_location = Utils.findRequiredViewAsType(source, R.id.ba_searching_location, "field 'ba_searching_location'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ba_validated_location, "field 'ba_validated_location' and method 'closeGetLocationFragment'");
        target.ba_validated_location = Utils.castView(view, R.id.ba_validated_location, "field 'ba_validated_location'", LinearLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeGetLocationFragment();
            }
        });
        target.ba_major_details = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
        target.ba_vada_designation = Utils.findRequiredViewAsType(source, R.id.ba_vada_designation, "field 'ba_vada_designation'", TextView.class);
        target.ba_vada_status = Utils.findRequiredViewAsType(source, R.id.ba_vada_status, "field 'ba_vada_status'", TextView.class);
        target.ba_vada_product = Utils.findRequiredViewAsType(source, R.id.ba_vada_product, "field 'ba_vada_product'", TextView.class);
        target.ba_vada_schedulled = Utils.findRequiredViewAsType(source, R.id.ba_vada_schedulled, "field 'ba_vada_schedulled'", TextView.class);
        target.ba_vada_priority = Utils.findRequiredViewAsType(source, R.id.ba_vada_priority, "field 'ba_vada_priority'", TextView.class);
        target.ba_vada_repetead = Utils.findRequiredViewAsType(source, R.id.ba_vada_repetead, "field 'ba_vada_repetead'", TextView.class);
        target.ba_vada_img = Utils.findRequiredViewAsType(source, R.id.ba_vada_img, "field 'ba_vada_img'", ImageView.class);
        // The same pattern as btn_ba_back: the found view is cast into ba_back_area and also
        // carries a listener that calls backBAs.
        view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'ba_back_area' and method 'backBAs'");
        target.ba_back_area = Utils.castView(view, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backBAs();
            }
        });
        target.headerText = Utils.findRequiredViewAsType(source, R.id.txtHeaderLocation, "field 'headerText'", TextView.class);
    }

    @Override
    public void unbind() {
        PendencyClientActivity target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails the check above.
        this.target = null;
        // Every field set in the constructor is nulled here, including the four clickable ones. A
        // field added to the constructor needs a matching line in this list.
        target.title = null;
        target.refreshArea = null;
        target.txtBaPhone = null;
        target.txtBaCustomerContract = null;
        target.txtBaProduct = null;
        target.txtBaScheduled = null;
        target.txtBaFromProcon = null;
        target.txtBaRepetead = null;
        target.btn_ba_back = null;
        target.ba_activate_gps = null;
        target.ba_searching_location = null;
        target.ba_validated_location = null;
        target.ba_major_details = null;
        target.ba_vada_designation = null;
        target.ba_vada_status = null;
        target.ba_vada_product = null;
        target.ba_vada_schedulled = null;
        target.ba_vada_priority = null;
        target.ba_vada_repetead = null;
        target.ba_vada_img = null;
        target.ba_back_area = null;
        target.headerText = null;
    }
}
