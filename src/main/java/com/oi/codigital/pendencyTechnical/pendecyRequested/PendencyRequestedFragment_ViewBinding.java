/*
 * Binds the requested-pendency fragment's message view and wires its two buttons to
 * followSolicitation and callSupervisor. The buttons use debouncing listeners that ignore clicks
 * until the current one is handled. A lookup fails with an error naming the field or method when
 * its view is missing or of the wrong type.
 */
package com.oi.codigital.pendencyTechnical.pendecyRequested;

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
        target.viewPendecyRequested = Utils.findRequiredViewAsType(source, R.id.viewPendecyRequested, "field 'viewPendecyRequested'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnFollowSolicitation, "method 'followSolicitation'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followSolicitation();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCallSupervisor, "method 'callSupervisor'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callSupervisor();
            }
        });
    }

    /**
     * Clears the single bound field; a second call throws because target is nulled first.
     */
    @Override
    public void unbind() {
        PendencyRequestedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPendecyRequested = null;
    }
}
