/*
 * Fills the activity's three header fields from an inflated view and empties them again on unbind,
 * following ButterKnife's binding contract.
 */
package com.oi.codigital.activity.guidedservice.InfoInterviewClient;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class infoInterviewClientActivity_ViewBinding implements Unbinder {
    private infoInterviewClientActivity target;

    public infoInterviewClientActivity_ViewBinding(infoInterviewClientActivity infointerviewclientactivity, View view) {
        this.target = infointerviewclientactivity;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, naming the field in its message.
        infointerviewclientactivity.toolbarlayout = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbarlayout'", Toolbar.class);
        infointerviewclientactivity.headerMiddleArea = Utils.findRequiredViewAsType(view, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
        infointerviewclientactivity.headerRightArea = Utils.findRequiredViewAsType(view, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        infoInterviewClientActivity target = this.target;
        // A second unbind call fails here because the target reference is cleared right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbarlayout = null;
        target.headerMiddleArea = null;
        target.headerRightArea = null;
    }
}
