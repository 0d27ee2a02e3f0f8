/*
 * Binds the final-test activity's view fields and click handlers to views looked up in source,
 * after the base binding has done its own. Each required lookup throws, with a message naming the
 * field, when its id is absent. The refresh area is both stored and wired to onClickRefreshArea,
 * while the refresh button is only wired to onClickBaRefreshButton.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.oi.codigital.finalTestVlx.FinalTestVlxActivity_ViewBinding;
import com.vtal.codigital.R;

public class NotConnectedDslOffFinalTestVlxActivity_ViewBinding extends FinalTestVlxActivity_ViewBinding {

    public NotConnectedDslOffFinalTestVlxActivity_ViewBinding(final NotConnectedDslOffFinalTestVlxActivity target, View source) {
        super(target, source);

        target.title = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.baMajorDetails = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
        target.headerCheckList = Utils.findRequiredViewAsType(source, R.id.headerChecklistSteps, "field 'headerCheckList'", RelativeLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        target.ba_back_area = Utils.findRequiredViewAsType(source, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class);

        // One lookup serves both the refreshArea field and its click handler, so the description
        // names both for the error message.
        View view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshArea' and method 'onClickRefreshArea'");
        target.refreshArea = Utils.castView(view, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
        // the main thread, so a fast double tap starts one refresh thread.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefreshArea();
            }
        });

        view = Utils.findRequiredView(source, R.id.ba_refresh_button, "method 'onClickBaRefreshButton'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBaRefreshButton();
            }
        });
    }

}
