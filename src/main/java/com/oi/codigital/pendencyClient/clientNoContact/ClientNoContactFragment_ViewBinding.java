/*
 * Wires the fragment's btnBackToInitialScreen view to backToInitialScreen by handing i_2.v a
 * debounced listener. No field is stored, so unbind only drops the target reference, and it throws
 * on a second call.
 */
package com.oi.codigital.pendencyClient.clientNoContact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ClientNoContactFragment_ViewBinding implements Unbinder {
    private ClientNoContactFragment target;

    public ClientNoContactFragment_ViewBinding(final ClientNoContactFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if the inflated layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToInitialScreen();
            }
        });

    }

    @Override
    public void unbind() {
        ClientNoContactFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
