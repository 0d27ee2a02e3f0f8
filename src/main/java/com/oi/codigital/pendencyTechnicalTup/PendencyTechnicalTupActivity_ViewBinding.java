/*
 * Connects PendencyTechnicalTupActivity to its layout. The constructor looks up appbarlayout and
 * ba_back_area, fails if either is missing or has the wrong type, and sets listeners so taps on
 * ba_back_area and btn_ba_back both call clickBack. unbind clears both view fields.
 */
package com.oi.codigital.pendencyTechnicalTup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.google.android.material.appbar.AppBarLayout;
import com.vtal.codigital.R;

public class PendencyTechnicalTupActivity_ViewBinding implements Unbinder {
    private PendencyTechnicalTupActivity target;


    public PendencyTechnicalTupActivity_ViewBinding(final PendencyTechnicalTupActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backArea' and method 'clickBack'");
        target.backArea = Utils.castView(view, R.id.ba_back_area, "field 'backArea'", LinearLayout.class);
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so one quick double tap calls clickBack only once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'clickBack'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        PendencyTechnicalTupActivity target = this.target;
        // The target is nulled after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appBarLayout = null;
        target.backArea = null;
    }
}
