/*
 * ButterKnife binding that first lets its superclass bind the inherited BaseVoicerActivity fields,
 * then looks up each header view of BaseGenericPendencyActivity in the given root and assigns it
 * to the matching field. Every lookup uses findRequiredViewAsType, so a missing id or a view of
 * another class throws an exception naming the field instead of leaving it null. The assignments
 * do not follow the field declaration order. Each lookup is independent, so their order has no
 * effect.
 */
package com.oi.codigital.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.oi.codigital.activity.voicer.BaseVoicerActivity_ViewBinding;
import com.vtal.codigital.R;

public class BaseGenericPendencyActivity_ViewBinding
        extends BaseVoicerActivity_ViewBinding {
    /**
     * The view argument is the root searched for every id. For ButterKnife.bind(this, this) in the
     * activity, that root is the window's decor view.
     */
    public BaseGenericPendencyActivity_ViewBinding(BaseGenericPendencyActivity baseGenericPendencyActivity, View view) {
        // Runs before any assignment below, so a failing inherited lookup stops binding before
        // these fields are set.
        super(baseGenericPendencyActivity, view);
        // The quoted text only labels the exception message when the id is absent or the view's
        // class does not match.
        baseGenericPendencyActivity.txtBaPhone = Utils.findRequiredViewAsType(view, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        baseGenericPendencyActivity.txtBaProduct = Utils.findRequiredViewAsType(view, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        baseGenericPendencyActivity.txtBaScheduled = Utils.findRequiredViewAsType(view, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        baseGenericPendencyActivity.txtBaFromProcon = Utils.findRequiredViewAsType(view, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        baseGenericPendencyActivity.txtBaRepetead = Utils.findRequiredViewAsType(view, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        // The standard details block later hidden by resetHeader and shown again by
        // clearBackStack.
        baseGenericPendencyActivity.baMajorDetails = Utils.findRequiredViewAsType(view, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
        baseGenericPendencyActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        baseGenericPendencyActivity.baActivateGps = Utils.findRequiredViewAsType(view, R.id.ba_activate_gps, "field 'baActivateGps'", LinearLayout.class);
        baseGenericPendencyActivity.baSearchingLocation = Utils.findRequiredViewAsType(view, R.id.ba_searching_location, "field 'baSearchingLocation'", LinearLayout.class);
        baseGenericPendencyActivity.baValidatedLocation = Utils.findRequiredViewAsType(view, R.id.ba_validated_location, "field 'baValidatedLocation'", LinearLayout.class);
        baseGenericPendencyActivity.txtHeaderLocation = Utils.findRequiredViewAsType(view, R.id.txtHeaderLocation, "field 'txtHeaderLocation'", TextView.class);
        baseGenericPendencyActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Bound as a ConstraintLayout, unlike the LinearLayout standard block, to match the
        // declared field type.
        baseGenericPendencyActivity.baVadaMajorDetails = Utils.findRequiredViewAsType(view, R.id.ba_vada_major_details, "field 'baVadaMajorDetails'", ConstraintLayout.class);
        baseGenericPendencyActivity.ba_vada_designation = Utils.findRequiredViewAsType(view, R.id.ba_vada_designation, "field 'ba_vada_designation'", TextView.class);
        baseGenericPendencyActivity.ba_vada_product = Utils.findRequiredViewAsType(view, R.id.ba_vada_product, "field 'ba_vada_product'", TextView.class);
        baseGenericPendencyActivity.ba_vada_schedulled = Utils.findRequiredViewAsType(view, R.id.ba_vada_schedulled, "field 'ba_vada_schedulled'", TextView.class);
        baseGenericPendencyActivity.ba_vada_priority = Utils.findRequiredViewAsType(view, R.id.ba_vada_priority, "field 'ba_vada_priority'", TextView.class);
        baseGenericPendencyActivity.ba_vada_repetead = Utils.findRequiredViewAsType(view, R.id.ba_vada_repetead, "field 'ba_vada_repetead'", TextView.class);
        baseGenericPendencyActivity.ba_vada_status = Utils.findRequiredViewAsType(view, R.id.ba_vada_status, "field 'ba_vada_status'", TextView.class);
        // The only ImageView bound here, used by populateFields for the vada status icon.
        baseGenericPendencyActivity.ba_vada_img = Utils.findRequiredViewAsType(view, R.id.ba_vada_img, "field 'ba_vada_img'", ImageView.class);
        // The header area views come last. Their ids must exist in activity_generic_pendency, or
        // binding throws during onCreate.
        baseGenericPendencyActivity.headerCalling = Utils.findRequiredViewAsType(view, R.id.headerCalling, "field 'headerCalling'", LinearLayout.class);
        baseGenericPendencyActivity.headerMiddleArea = Utils.findRequiredViewAsType(view, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        baseGenericPendencyActivity.headerRightArea = Utils.findRequiredViewAsType(view, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
        baseGenericPendencyActivity.headerLeftArea = Utils.findRequiredViewAsType(view, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
    }
}
