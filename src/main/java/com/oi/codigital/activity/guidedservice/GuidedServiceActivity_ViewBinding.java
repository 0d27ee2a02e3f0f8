/*
 * Binds GuidedServiceActivity's views. The constructor finds each @BindView id in the source view,
 * checks its type and stores it in the activity's package-visible field, then wires the two
 * @OnClick methods to their views.
 */
package com.oi.codigital.activity.guidedservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GuidedServiceActivity_ViewBinding implements Unbinder {
    public GuidedServiceActivity_ViewBinding(final GuidedServiceActivity target, View source) {
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.titleActivity = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titleActivity'", TextView.class);
        target.baBackArea = Utils.findRequiredViewAsType(source, R.id.ba_back_area, "field 'baBackArea'", LinearLayout.class);
        target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        target.baActivateGps = Utils.findRequiredViewAsType(source, R.id.ba_activate_gps, "field 'baActivateGps'", LinearLayout.class);
        target.baSearchingLocation = Utils.findRequiredViewAsType(source, R.id.ba_searching_location, "field 'baSearchingLocation'", LinearLayout.class);
        target.baValidatedLocation = Utils.findRequiredViewAsType(source, R.id.ba_validated_location, "field 'baValidatedLocation'", LinearLayout.class);
        target.baMajorDetails = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
        target.txtHeaderLocation = Utils.findRequiredViewAsType(source, R.id.txtHeaderLocation, "field 'txtHeaderLocation'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        View view;
        // The refresh area is looked up once and serves both as the refreshArea field and as the
        // click target for onClickRefreshArea.
        view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshArea' and method 'onClickRefreshArea'");
        target.refreshArea = Utils.castView(view, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        // The DebouncingOnClickListener made here calls onClickRefreshArea from doClick.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefreshArea();
            }
        });
        // The refresh button has no field of its own; it is looked up only to attach
        // onClickBaRefreshButton.
        view = Utils.findRequiredView(source, R.id.ba_refresh_button, "method 'onClickBaRefreshButton'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBaRefreshButton();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
