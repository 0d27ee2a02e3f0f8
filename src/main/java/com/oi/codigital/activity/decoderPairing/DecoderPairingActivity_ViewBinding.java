/*
 * Binds DecoderPairingActivity's views after the layout is inflated. It fills the header title,
 * app bar and back-area fields from the given root view. It then passes each of the two back
 * controls to i_2.v with a debouncing listener that calls onBackArea or onBack.
 */
package com.oi.codigital.activity.decoderPairing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DecoderPairingActivity_ViewBinding implements Unbinder {
    public DecoderPairingActivity_ViewBinding(final DecoderPairingActivity target, View view) {
        target.headerTitle = Utils.findRequiredViewAsType(view, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
        // findRequiredView throws at bind time if the id is missing. The one lookup serves both
        // the field and the click handler, so both refer to the same view.
        View view1 = Utils.findRequiredView(view, R.id.ba_back_area, "field 'ba_back_area' and method 'onBackArea'");
        target.ba_back_area = Utils.castView(view1, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class);
        i_2.v(view1,  new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackArea();
            }
        });
        // The back button is looked up only for its click handler; no field keeps it.
        View view2 = Utils.findRequiredView(view, R.id.btn_ba_back, "method 'onBack'");
        i_2.v(view2,  new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
