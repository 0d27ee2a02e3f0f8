/*
 * Connects SendStatusSolicitationFragment's hour label, icon and action button to the layout by
 * id. It also routes the button's clicks to showSentRequest. No view references are kept, so
 * unbind has nothing to release.
 */
package com.oi.codigital.view.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SendStatusSolicitationFragment_ViewBinding implements Unbinder {

    public SendStatusSolicitationFragment_ViewBinding(final SendStatusSolicitationFragment fragment, View view) {
        fragment.textViewHour = Utils.findRequiredViewAsType(view, R.id.textViewHour, "field 'textViewHour'",
                TextView.class);
        fragment.imageFragment = Utils.findRequiredViewAsType(view, R.id.imageFragment, "field 'imageFragment'",
                ImageButton.class);

        // The view is fetched once and used both for the cast field and for the click listener.
        View action = Utils.findRequiredView(view, R.id.btnAction, "field 'btnAction' and method 'showSentRequest'");
        fragment.btnAction = Utils.castView(action, R.id.btnAction, "field 'btnAction'", Button.class);
        // Each debounced doClick calls showSentRequest on the fragment.
        i_2.v(action, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showSentRequest();
            }
        });
    }

    public void unbind() {
    }
}
