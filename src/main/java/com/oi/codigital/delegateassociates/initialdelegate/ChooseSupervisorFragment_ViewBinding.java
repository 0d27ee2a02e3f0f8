/*
 * ButterKnife binding for ChooseSupervisorFragment, built when the fragment calls
 * ButterKnife.bind(this, rootView). It looks up four views in the inflated layout and stores them
 * in the fragment's package-private fields. It also wires the close button to close().
 */
package com.oi.codigital.delegateassociates.initialdelegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.google.android.material.tabs.TabLayout;
import com.vtal.codigital.R;

public class ChooseSupervisorFragment_ViewBinding implements Unbinder {

    public ChooseSupervisorFragment_ViewBinding(final ChooseSupervisorFragment target, View source) {
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'close'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not run close() twice.
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.btnCloseArea = Utils.findRequiredViewAsType(source, R.id.ba_close_area, "field 'btnCloseArea'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    /**
     * Leaves the bound fields and the listener in place.
     */
    public void unbind() {
    }
}
