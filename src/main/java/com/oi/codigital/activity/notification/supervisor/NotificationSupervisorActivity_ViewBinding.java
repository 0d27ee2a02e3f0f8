/*
 * Wires the annotated views of NotificationSupervisorActivity. The constructor finds the title
 * text, back area and back icon in the source view, casts each to its field type and gives both
 * back views a DebouncingOnClickListener that calls proceedBackBack. unbind nulls the same fields.
 */
package com.oi.codigital.activity.notification.supervisor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NotificationSupervisorActivity_ViewBinding implements Unbinder {
    private NotificationSupervisorActivity target;

    public NotificationSupervisorActivity_ViewBinding(final NotificationSupervisorActivity target, View source) {
        this.target = target;
        target.titulo = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titulo'", TextView.class);
        // findRequiredView throws when the id is absent, and the description string goes into that
        // error message.
        View view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backArea' and method 'proceedBackBack'");
        target.backArea = Utils.castView(view, R.id.ba_back_area, "field 'backArea'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not run proceedBackBack twice.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proceedBackBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'backImage' and method 'proceedBackBack'");
        target.backImage = Utils.castView(view, R.id.btn_ba_back, "field 'backImage'", ImageButton.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proceedBackBack();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationSupervisorActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titulo = null;
        target.backArea = null;
        target.backImage = null;
    }
}
