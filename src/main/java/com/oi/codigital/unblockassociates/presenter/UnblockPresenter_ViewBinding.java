/*
 * Binds the presenter's appbarlayout field to the LinearLayout with that id inside a source view.
 * ButterKnife's required-view lookup fails if that view is missing, and unbind clears the field
 * again.
 */
package com.oi.codigital.unblockassociates.presenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class UnblockPresenter_ViewBinding implements Unbinder {
    private UnblockPresenter target;

    public UnblockPresenter_ViewBinding(UnblockPresenter target, View source) {
        this.target = target;
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        UnblockPresenter target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appbarlayout = null;
    }
}
