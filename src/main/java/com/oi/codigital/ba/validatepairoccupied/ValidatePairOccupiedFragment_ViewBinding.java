/*
 * Binds ValidatePairOccupiedFragment to its layout. It looks up the title view and the close and
 * confirm buttons, pairing each button with a DebouncingOnClickListener, passed to i_2.v, that
 * calls goBack or proceedWithSetDefect. unbind clears the target and the title field.
 */
package com.oi.codigital.ba.validatepairoccupied;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ValidatePairOccupiedFragment_ViewBinding implements Unbinder {
    private ValidatePairOccupiedFragment target;

    public ValidatePairOccupiedFragment_ViewBinding(final ValidatePairOccupiedFragment target, View source) {
        this.target = target;
        // The required-view lookups throw if the id is missing from the layout, naming the field
        // or method in the message.
        target.viewTitlePair = Utils.findRequiredViewAsType(source, R.id.viewTitlePair,
                "field 'viewTitlePair'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnCloseUpdate, "method 'goBack'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirmDefect, "method 'proceedWithSetDefect'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proceedWithSetDefect();
            }
        });
    }

    @Override
    public void unbind() {
        ValidatePairOccupiedFragment target = this.target;
        // A second unbind call throws, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewTitlePair = null;
    }
}
