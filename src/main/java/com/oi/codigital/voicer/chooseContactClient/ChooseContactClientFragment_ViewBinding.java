/*
 * Connects the reason field and action button of ChooseContactClientFragment to its fields, and
 * clears them on unbind. The action button gets a debouncing listener that calls decideNextAction.
 * unbind can succeed only once, because it nulls the stored target and throws on any later call.
 */
package com.oi.codigital.voicer.chooseContactClient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseContactClientFragment_ViewBinding implements Unbinder {
    private ChooseContactClientFragment target;

    public ChooseContactClientFragment_ViewBinding(final ChooseContactClientFragment target,
                                                   View source) {
        this.target = target;
        target.editTextReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextReason,
                "field 'editTextReason'", EditText.class);
        View view;
        // The button is fetched as a plain View first because it serves both the btnAction field
        // and the click handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = butterknife.internal.Utils.castView(view, R.id.btnAction,
                "field 'btnAction'", Button.class);
        // Quick repeat taps are dropped by the debouncing listener, which adds to the button
        // disabling done inside decideNextAction.
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.decideNextAction();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseContactClientFragment target = this.target;
        // A repeated unbind fails here instead of touching a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Both bound views are released, matching the constructor.
        target.editTextReason = null;
        target.btnAction = null;
    }
}
