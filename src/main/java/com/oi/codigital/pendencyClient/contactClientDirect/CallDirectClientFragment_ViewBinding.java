/*
 * Binds CallDirectClientFragment to its inflated layout. editTextReason is only stored, while
 * btnAction is stored and also given a debounced listener, passed to i_2.v, that calls
 * decideNextAction. unbind drops the target and nulls both fields, throwing if called again.
 */
package com.oi.codigital.pendencyClient.contactClientDirect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CallDirectClientFragment_ViewBinding implements Unbinder {
    private CallDirectClientFragment target;

    public CallDirectClientFragment_ViewBinding(final CallDirectClientFragment target, View source) {
        this.target = target;
        // Throws if the layout lacks this id or the view is not an EditText; setupListeners later
        // relies on this field being non-null.
        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);

        View view;
        // The quoted description names both the field and the method, so a missing id reports
        // both.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.decideNextAction();
            }
        });
    }

    @Override
    public void unbind() {
        CallDirectClientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editTextReason = null;
        target.btnAction = null;
    }
}
