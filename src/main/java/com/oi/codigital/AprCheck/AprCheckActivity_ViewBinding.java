/*
 * Looks up five required views in source by id and assigns them to the activity's fields.
 * Utils.findRequiredViewAsType fails with the quoted field name if a view is missing or has
 * another type. unbind does nothing, so the fields keep their references.
 */
package com.oi.codigital.AprCheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class AprCheckActivity_ViewBinding implements Unbinder {

    /**
     * Every header and toolbar field used by AprCheckActivity is filled here, so setupHeader and
     * setNotesRequired depend on these lookups succeeding.
     */
    public AprCheckActivity_ViewBinding(AprCheckActivity target, View source) {

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
        target.headerLeftArea = Utils.findRequiredViewAsType(source, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    }

    @Override
    public void unbind() {
    }

}
