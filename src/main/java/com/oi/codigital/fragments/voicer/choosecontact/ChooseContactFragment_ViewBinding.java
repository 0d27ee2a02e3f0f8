/*
 * Connects ChooseContactFragment's views. The constructor looks up editTextReason and btnAction by
 * id in the inflated view, and fails if either is missing or has the wrong type. It then passes
 * the button and a debouncing listener that calls decideNextAction to i_2.v. unbind drops the
 * target and both view fields.
 */
package com.oi.codigital.fragments.voicer.choosecontact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseContactFragment_ViewBinding implements Unbinder {
    private ChooseContactFragment target;

    public ChooseContactFragment_ViewBinding(final ChooseContactFragment target, View source) {
        this.target = target;
        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.decideNextAction();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseContactFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editTextReason = null;
        target.btnAction = null;
    }
}
