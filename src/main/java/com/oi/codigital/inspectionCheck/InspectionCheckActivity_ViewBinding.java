/*
 * Looks up the five header views in source by id and assigns them to the activity's fields.
 * ButterKnife.bind in the activity's onCreate uses this class for that.
 */
package com.oi.codigital.inspectionCheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class InspectionCheckActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is missing or the view has another type, so the
     * layout must contain all five views.
     */
    public InspectionCheckActivity_ViewBinding(InspectionCheckActivity target, View source) {
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
        target.headerLeftArea = Utils.findRequiredViewAsType(source, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Does nothing, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
