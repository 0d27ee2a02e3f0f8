/*
 * Binds the activity's ten view fields from an inflated view and clears them again on unbind,
 * following ButterKnife's binding contract. Each lookup throws if its id is missing or the view
 * has the wrong class, so the layout must contain all ten. The refresh area is the one view that
 * also gets a click handler, which calls onClickInInfoAreaClick.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NotConnectedDslOffActivity_ViewBinding implements Unbinder {
    private NotConnectedDslOffActivity target;

    /**
     * The parameter is final because the anonymous click listener below captures it.
     */
    public NotConnectedDslOffActivity_ViewBinding(final NotConnectedDslOffActivity notConnectedDslOffActivity, View view) {
        this.target = notConnectedDslOffActivity;
        notConnectedDslOffActivity.titleActivity = Utils.findRequiredViewAsType(view, R.id.header_title_text_view, "field 'titleActivity'", TextView.class);
        notConnectedDslOffActivity.baBackArea = Utils.findRequiredViewAsType(view, R.id.ba_back_area, "field 'baBackArea'", LinearLayout.class);
        notConnectedDslOffActivity.txtBaPhone = Utils.findRequiredViewAsType(view, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        notConnectedDslOffActivity.txtBaProduct = Utils.findRequiredViewAsType(view, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        notConnectedDslOffActivity.txtBaScheduled = Utils.findRequiredViewAsType(view, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        notConnectedDslOffActivity.txtBaFromProcon = Utils.findRequiredViewAsType(view, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        notConnectedDslOffActivity.txtBaRepetead = Utils.findRequiredViewAsType(view, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        notConnectedDslOffActivity.baMajorDetails = Utils.findRequiredViewAsType(view, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
        notConnectedDslOffActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        // Fetched first as a plain View because the same object serves both the field cast and the
        // click listener; the description names both, so a missing view's error points at either.
        View refreshAreaView = Utils.findRequiredView(view, R.id.ba_refresh_area, "field 'refreshArea' and method 'onClickInInfoAreaClick'");
        // castView throws if the view is not a LinearLayout.
        notConnectedDslOffActivity.refreshArea = Utils.castView(refreshAreaView, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a runnable it posts
        // to the main thread re-enables them, so a quick double tap runs doClick once.
        i_2.v(refreshAreaView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onClickInInfoAreaClick is package-private, which this class can call because it
                // shares the activity's package.
                notConnectedDslOffActivity.onClickInInfoAreaClick();
            }
        });
    }

    @Override
    public void unbind() {
        NotConnectedDslOffActivity target = this.target;
        // A second unbind call fails here because target is set to null on the next line, before
        // the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleActivity = null;
        target.baBackArea = null;
        target.txtBaPhone = null;
        target.txtBaProduct = null;
        target.txtBaScheduled = null;
        target.txtBaFromProcon = null;
        target.txtBaRepetead = null;
        target.baMajorDetails = null;
        target.appBarLayout = null;
        target.refreshArea = null;
    }
}
