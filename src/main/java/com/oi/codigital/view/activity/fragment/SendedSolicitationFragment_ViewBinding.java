/*
 * Binds SendedSolicitationFragment's linear layout by id and makes its clicks call
 * receivedSolicitation. The view is fetched once, cast into the fragment field, and passed with a
 * debounced listener to i_2.v. unbind releases nothing.
 */
package com.oi.codigital.view.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SendedSolicitationFragment_ViewBinding implements Unbinder {

    public SendedSolicitationFragment_ViewBinding(final SendedSolicitationFragment fragment, View view) {

        // The description string names both the field and the method, for the error raised when
        // the id is missing.
        View layoutfragment = Utils.findRequiredView(view, R.id.linearLayoutFragment, "field 'linearLayoutFragment' and method 'receivedSolicitation'");
        fragment.linearLayoutFragment = Utils.castView(layoutfragment, R.id.linearLayoutFragment, "field 'linearLayoutFragment'",
                LinearLayout.class);
        i_2.v(layoutfragment, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.receivedSolicitation();
            }
        });

    }

    public void unbind() {
    }
}
