/*
 * Wires the dashboard status activity to an inflated view by assigning headerTitle and attaching
 * click handlers. Both back ids call backPressed and both refresh ids call refreshStatus. Each
 * lookup throws if its id is missing, and the error message uses the quoted field or method name.
 */
package com.oi.codigital.administrator.dashboardstatus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DashboardStatusActivity_ViewBinding implements Unbinder {

    public DashboardStatusActivity_ViewBinding(DashboardStatusActivity target, View view) {
        target.headerTitle = Utils.findRequiredViewAsType(view, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap does not run the action twice.
        i_2.v(Utils.findRequiredView(view, R.id.ba_back_area, "method 'backPressed'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backPressed();
            }

        });
        i_2.v(Utils.findRequiredView(view, R.id.btn_ba_back, "method 'backPressed'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backPressed();
            }

        });
        i_2.v(Utils.findRequiredView(view, R.id.ba_refresh_area, "method 'refreshStatus'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.refreshStatus();
            }
        });
        i_2.v(Utils.findRequiredView(view, R.id.ba_refresh_button, "method 'refreshStatus'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.refreshStatus();
            }
        });
    }

    /**
     * No references are held here, so there is nothing to release, and the target's fields keep
     * their values.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
