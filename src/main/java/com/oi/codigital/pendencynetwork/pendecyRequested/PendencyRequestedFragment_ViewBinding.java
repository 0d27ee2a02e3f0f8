/*
 * Binds PendencyRequestedFragment's message view and attaches click handlers to its follow and
 * call-supervisor buttons. unbind nulls only the TextView field, because the buttons have no
 * fields, and allows only one call.
 */
package com.oi.codigital.pendencynetwork.pendecyRequested;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyRequestedFragment_ViewBinding implements Unbinder {
    private PendencyRequestedFragment target;


    public PendencyRequestedFragment_ViewBinding(final PendencyRequestedFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a TextView.
        target.viewPendecyRequested = Utils.findRequiredViewAsType(source, R.id.viewPendecyRequested, "field 'viewPendecyRequested'", TextView.class);

        // Each button and a debouncing listener forwarding to the fragment method are passed to
        // i_2.v. The listener holds the target directly, so taps still reach it after unbind.
        i_2.v(Utils.findRequiredView(source, R.id.btnFollowSolicitation, "method 'followSolicitation'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followSolicitation();
            }
        });
        i_2.v(Utils.findRequiredView(source, R.id.btnCallSupervisor, "method 'callSupervisor'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callSupervisor();
            }
        });
    }

    @Override
    public void unbind() {
        PendencyRequestedFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPendecyRequested = null;
    }
}
