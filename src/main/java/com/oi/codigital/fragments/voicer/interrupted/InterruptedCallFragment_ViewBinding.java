/*
 * Binds an InterruptedCallFragment to a layout. The action button is looked up, stored and passed
 * to i_2.v together with a debouncing listener that calls decideAction. The title and description
 * text views are then looked up and stored.
 */
package com.oi.codigital.fragments.voicer.interrupted;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InterruptedCallFragment_ViewBinding implements Unbinder {
    public InterruptedCallFragment_ViewBinding(final InterruptedCallFragment target, View source) {
        View view;
        // The button is found first and then cast, so a single missing-id error names both the
        // field and the method bound to it.
        view = Utils.findRequiredView(source, R.id.btnInterrupedCall, "field 'btnAction' and method 'decideAction'");
        target.btnAction = Utils.castView(view, R.id.btnInterrupedCall, "field 'btnAction'", Button.class);
        // The listener is only created here; doClick runs on a later click, so constructing the
        // binding does not call decideAction.
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.decideAction();
                // Not reached: decideAction always throws
                throw null;
            }
        });
        // These lookups come after the listener is created; a missing id or wrong type fails with
        // an error built from the quoted description.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    }

    public void unbind() {
    }
}
