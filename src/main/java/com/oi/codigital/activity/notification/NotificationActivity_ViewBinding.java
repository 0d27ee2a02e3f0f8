/*
 * Wires NotificationActivity's title, back area and back image fields to views in the source. For
 * the two back views and the two refresh views it creates DebouncingOnClickListener instances
 * calling proceedBackBack or updateList, each passed to i_2.v together with its view. The refresh
 * views are looked up only for their handlers and are not stored in fields. unbind clears the
 * three fields and throws if called a second time.
 */
package com.oi.codigital.activity.notification;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;


    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;
        target.titulo = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titulo'", TextView.class);
        // One lookup per id serves both the field and the click handler; castView fails if the
        // view has the wrong type.
        View view;
        view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backArea' and method 'proceedBackBack'");
        target.backArea = Utils.castView(view, R.id.ba_back_area, "field 'backArea'", LinearLayout.class);

        // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted re-enable
        // has run on the main thread, so a double tap calls proceedBackBack once.
        i_2.v(view, new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.proceedBackBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'backImage' and method 'proceedBackBack'");
        target.backImage = Utils.castView(view, R.id.btn_ba_back, "field 'backImage'", ImageButton.class);

        i_2.v(view, new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.proceedBackBack();
            }
        });

        // The refresh area and button only need a handler, so the view is found but not assigned
        // to any field.
        view = Utils.findRequiredView(source, R.id.ba_refresh_area, "method 'updateList'");

        i_2.v(view, new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.updateList();
            }
        });

        view = Utils.findRequiredView(source, R.id.ba_refresh_button, "method 'updateList'");

        i_2.v(view, new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.updateList();
            }
        });

    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // After the first unbind, target is null, so any later call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titulo = null;
        target.backArea = null;
        target.backImage = null;
    }
}
