/*
 * Wires the approval dialog's two buttons to their handlers. Each required view is looked up in
 * the inflated layout and handed to i_2.v together with a ButterKnife debouncing listener that
 * forwards to the target method.
 */
package com.oi.codigital.pendencyClient.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class LocationApprovalRequestDialogActivity_ViewBinding implements Unbinder {
    private LocationApprovalRequestDialogActivity target;


    public LocationApprovalRequestDialogActivity_ViewBinding(final LocationApprovalRequestDialogActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the method in that error.
        i_2.v(Utils.findRequiredView(source, R.id.btnFollowSolicitation, "method 'onClickCloseDescription'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseDescription();
            }
        });
        i_2.v(Utils.findRequiredView(source, R.id.btnCallSupervisor, "method 'onClickCallSupervisor'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallSupervisor();
            }
        });

    }

    @Override
    public void unbind() {
        LocationApprovalRequestDialogActivity target = this.target;
        // A second unbind is rejected; since no view fields are bound, clearing target is all
        // there is to release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
