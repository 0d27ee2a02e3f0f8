/*
 * Connects the views of the pendency voicer screen to the fields of PendencyVoicerActivity, and
 * clears those fields again later. The constructor looks up each view by its resource id in the
 * source view and casts it to the field's type. It also gives the back button a debouncing
 * listener that calls target.onPress(). unbind must run after the constructor and only once. Every
 * field set in the constructor is nulled in unbind, so the two lists must change together when a
 * view is added or removed.
 */
package com.oi.codigital.voicer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyVoicerActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private PendencyVoicerActivity target;

    public PendencyVoicerActivity_ViewBinding(final PendencyVoicerActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the source view or the view has
        // another type. The quoted text names the field in that error, so it should match the
        // field being set.
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'toolbarTitle'", TextView.class);
        target.btnRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_refresh_button, "field 'btnRefresh'", ImageButton.class);
        target.txtBaPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaCustomerContract = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'", TextView.class);
        target.txtBaProduct = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        View view;
        // The back button is first fetched as a plain View because it serves both the btn_ba_back
        // field and the click handler. For that reason the description names both the field and
        // onPress.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'onPress'");
        // The cast happens separately so the same view reference can be passed on for the click
        // listener below.
        target.btn_ba_back = butterknife.internal.Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageView.class);
        // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on one it
        // has just handled. This keeps a quick double tap from calling onPress twice.
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onPress();
            }
        });
        target.headerCalling = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headerCalling, "field 'headerCalling'", LinearLayout.class);
        target.txtViewHeaderLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtHeaderLoading, "field 'txtViewHeaderLoading'", TextView.class);
        target.ba_major_details = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
        target.ba_vada_major_details = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_major_details, "field 'ba_vada_major_details'", ConstraintLayout.class);
        target.appbarlayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", LinearLayout.class);
        target.ba_vada_designation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_designation, "field 'ba_vada_designation'", TextView.class);
        target.ba_vada_product = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_product, "field 'ba_vada_product'", TextView.class);
        target.ba_vada_schedulled = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_schedulled, "field 'ba_vada_schedulled'", TextView.class);
        target.ba_vada_priority = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_priority, "field 'ba_vada_priority'", TextView.class);
        target.ba_vada_repetead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_repetead, "field 'ba_vada_repetead'", TextView.class);
        target.ba_vada_status = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_status, "field 'ba_vada_status'", TextView.class);
        target.ba_vada_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_vada_img, "field 'ba_vada_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after the
        // instance field is set to null.
        PendencyVoicerActivity target = this.target;
        // A second unbind, or an unbind before any binding, fails here instead of touching a null
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so even a failure below leaves the binding marked
        // as cleared.
        this.target = null;
        // Drops the activity's references to each view bound in the constructor, in the same
        // order, including btn_ba_back.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.btnRefresh = null;
        target.txtBaPhone = null;
        target.txtBaCustomerContract = null;
        target.txtBaProduct = null;
        target.txtBaScheduled = null;
        target.txtBaFromProcon = null;
        target.txtBaRepetead = null;
        target.btn_ba_back = null;
        target.headerCalling = null;
        target.txtViewHeaderLoading = null;
        target.ba_major_details = null;
        target.ba_vada_major_details = null;
        target.appbarlayout = null;
        target.ba_vada_designation = null;
        target.ba_vada_product = null;
        target.ba_vada_schedulled = null;
        target.ba_vada_priority = null;
        target.ba_vada_repetead = null;
        target.ba_vada_status = null;
        target.ba_vada_img = null;
    }
}
