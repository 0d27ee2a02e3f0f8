/*
 * Connects ScreenSliderActivity's toolbar and two header-area fields to the views with matching
 * ids in the source view. Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind nulls the fields and the stored target, so it can succeed only once.
 */
package com.oi.codigital.activity.guidedservice.screenslider;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ScreenSliderActivity_ViewBinding implements Unbinder {
    private ScreenSliderActivity target;


    public ScreenSliderActivity_ViewBinding(ScreenSliderActivity target, View source) {
        this.target = target;
        target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarlayout'", Toolbar.class);
        target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ScreenSliderActivity target = this.target;
        // A second unbind finds target already null and fails with IllegalStateException instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbarlayout = null;
        target.headerMiddleArea = null;
        target.headerRightArea = null;
    }
}
