/*
 * Connects EqnActivity's app bar, container and two back controls from the given source view, and
 * sets all four fields to null on unbind. Debounced click listeners on the two back controls call
 * onClickBackArea and onClickBackButton.
 */
package com.oi.codigital.eqnV2;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnActivity_ViewBinding implements Unbinder {
    private EqnActivity target;

    public EqnActivity_ViewBinding(final EqnActivity target, View source) {
        this.target = target;
        target.appbarLayout = Utils.findRequiredView(source, R.id.appbarlayout, "field 'appbarLayout'");
        View view;
        // ba_back_area is kept as a plain View, so it is assigned without a cast, unlike
        // btn_ba_back, which is cast to ImageButton.
        view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'ba_back_area' and method 'onClickBackArea'");
        target.ba_back_area = view;
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBackArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'onClickBackButton'");
        target.btn_ba_back = Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageButton.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBackButton();
            }
        });
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }

    @Override
    public void unbind() {
        EqnActivity target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appbarLayout = null;
        target.ba_back_area = null;
        target.btn_ba_back = null;
        target.container = null;
    }
}
