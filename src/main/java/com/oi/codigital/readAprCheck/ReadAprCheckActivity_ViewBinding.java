/*
 * Binds ReadAprCheckActivity's app bar, toolbar and three header areas to views in the inflated
 * layout, with no click handlers. unbind nulls all five fields and may run only once.
 */
package com.oi.codigital.readAprCheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReadAprCheckActivity_ViewBinding implements Unbinder {
    private ReadAprCheckActivity target;


    public ReadAprCheckActivity_ViewBinding(final ReadAprCheckActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type.
        target.appBarLayout = Utils.findRequiredViewAsType(source,R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        target.headerMiddleArea = Utils.findRequiredViewAsType(source,R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        target.headerRightArea = Utils.findRequiredViewAsType(source,R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
        target.headerLeftArea=Utils.findRequiredViewAsType(source, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
        target.toolbar=Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    }

    @Override
    public void unbind() {
        ReadAprCheckActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appBarLayout = null;
        target.headerMiddleArea = null;
        target.headerRightArea = null;
        target.headerLeftArea = null;
        target.toolbar = null;
    }
}
