/*
 * Attaches the description fragment's three views and routes their events. Text changes on
 * txtDescription go to onTextChange, and clicks on btnAction go to onClick through a debouncing
 * listener. unbind clears the fields and can run only once.
 */
package com.oi.codigital.PendFieldTransfer.descriptionPendency;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DescriptionPendencyFieldTransferFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private com.oi.codigital.PendFieldTransfer.descriptionPendency.DescriptionPendencyFieldTransferFragment target;


    /**
     * Holds the watcher attached to txtDescription, the only place that forwards its text changes.
     */
    private TextWatcher textWatcher;

    public DescriptionPendencyFieldTransferFragment_ViewBinding(final com.oi.codigital.PendFieldTransfer.descriptionPendency.DescriptionPendencyFieldTransferFragment target, View source) {
        this.target = target;
        View view;
        // The same view serves both the field and the listener, so a single required lookup covers
        // both uses.
        view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTextChange'");
        target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
        textWatcher = new TextWatcher() {
            // Only onTextChanged forwards; the before and after callbacks are empty, so
            // onTextChange sees each change once.
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onTextChange(sequence, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // Throws if the counter view is missing or is not a TextView.
        target.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        // The debouncing listener drops a repeated tap posted before the first is handled. This
        // works alongside onClick disabling the button.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        com.oi.codigital.PendFieldTransfer.descriptionPendency.DescriptionPendencyFieldTransferFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the binding object itself stops
        // referencing the fragment.
        this.target = null;
        target.txtDescription = null;
        target.viewQtdCharacters = null;
        target.btnAction = null;
    }
}
