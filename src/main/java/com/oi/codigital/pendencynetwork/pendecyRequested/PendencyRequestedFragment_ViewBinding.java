package com.oi.codigital.pendencynetwork.pendecyRequested;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the message text and wires the two buttons. Neither button is kept as a field, only its
 * click handler.
 */
public class PendencyRequestedFragment_ViewBinding implements Unbinder {

    public PendencyRequestedFragment_ViewBinding(final PendencyRequestedFragment target, View source) {

        target.viewPendecyRequested = c_2.d(source, R.id.viewPendecyRequested, "field 'viewPendecyRequested'", TextView.class);

        i_2.v(c_2.c(source, R.id.btnFollowSolicitation, "method 'followSolicitation'"), new b_2() {
            @Override
            public void a(View v) {
                target.followSolicitation();
            }
        });
        i_2.v(c_2.c(source, R.id.btnCallSupervisor, "method 'callSupervisor'"), new b_2() {
            @Override
            public void a(View v) {
                target.callSupervisor();
            }
        });
    }
}
