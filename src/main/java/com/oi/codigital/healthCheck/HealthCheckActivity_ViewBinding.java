/*
 * Assigns the five bound view fields of HealthCheckActivity by looking each id up under the given
 * root view and casting it to the field's type. Utils.findRequiredViewAsType throws when a view is
 * missing or of the wrong type, so the layout must contain all five ids.
 */
package com.oi.codigital.healthCheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class HealthCheckActivity_ViewBinding implements Unbinder {
    public HealthCheckActivity_ViewBinding(HealthCheckActivity healthCheckActivity, View view) {
        healthCheckActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        healthCheckActivity.headerMiddleArea = Utils.findRequiredViewAsType(view, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        healthCheckActivity.headerRightArea = Utils.findRequiredViewAsType(view, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
        healthCheckActivity.headerLeftArea = Utils.findRequiredViewAsType(view, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
        healthCheckActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Nothing is cleared here, so the activity's fields keep referencing their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
