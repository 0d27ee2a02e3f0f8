/*
 * Binds PendingNetworkFragment's two edit texts, main layout, action button and item title to
 * views in the inflated layout. It also hooks the action button to decideNextAction through a
 * debouncing listener. unbind nulls all five fields and may run only once.
 */
package com.oi.codigital.pendencynetwork.pendingnetwork;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendingNetworkFragment_ViewBinding implements Unbinder {
    private PendingNetworkFragment target;


    public PendingNetworkFragment_ViewBinding(final PendingNetworkFragment target, View source) {
        this.target = target;

        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.editTextItem = Utils.findRequiredViewAsType(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.pendNet_main_layout, "field 'mainLayout'", RelativeLayout.class);

        // btnAction is both a field and a click target, so the view is found once, cast for the
        // field, and that same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        // The view and a debouncing listener forwarding to decideNextAction are passed to i_2.v.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.decideNextAction();
            }
        });

        // The title field is bound to the view with id textView4.
        target.titleTextItem = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'titleTextItem'", TextView.class);

    }

    @Override
    public void unbind() {
        PendingNetworkFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editTextReason = null;
        target.editTextItem = null;
        target.mainLayout = null;
        target.btnAction = null;
        target.titleTextItem = null;
    }
}
