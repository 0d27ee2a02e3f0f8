/*
 * Wires UnblockActivity's views by id: the constructor fills appbarlayout, header_title_text_view
 * and ba_refresh_area, and passes each of the two back controls to i_2.v with a debounced
 * listener. Each listener calls the matching click method, and both methods lead to onBackPressed.
 * unbind nulls the three fields and can run only once per binding.
 */
package com.oi.codigital.unblockassociates;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class UnblockActivity_ViewBinding implements Unbinder {
    private UnblockActivity target;


    public UnblockActivity_ViewBinding(final UnblockActivity target, View source) {
        this.target = target;
        // appbarlayout is looked up as a plain View, so no cast is needed.
        target.appbarlayout = Utils.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
        target.header_title_text_view = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'header_title_text_view'", TextView.class);
        target.ba_refresh_area = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'ba_refresh_area'", LinearLayout.class);
        // The back controls have no fields and are looked up only for their click handlers; a
        // required lookup fails if the view is absent from the layout.
        i_2.v(Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onClickBtnBaBack'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickBtnBaBack();
            }
        });
        i_2.v(Utils.findRequiredView(source, R.id.ba_back_area, "method 'onClickBaBackArea'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickBaBackArea();
            }
        });
    }

    @Override
    public void unbind() {
        UnblockActivity target = this.target;
        // A second call throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appbarlayout = null;
        target.header_title_text_view = null;
        target.ba_refresh_area = null;
    }
}
