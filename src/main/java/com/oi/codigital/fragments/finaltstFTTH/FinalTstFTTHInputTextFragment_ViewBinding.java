/*
 * Wires FinalTstFTTHInputTextFragment to its inflated layout. The constructor looks up three
 * required views and stores them in the fragment's fields. It registers a TextWatcher that calls
 * editTextChanged and a click listener that calls onClickAction. unbind clears those fields, and
 * it can succeed only once per binding.
 */
package com.oi.codigital.fragments.finaltstFTTH;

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

public class FinalTstFTTHInputTextFragment_ViewBinding implements Unbinder {
    private FinalTstFTTHInputTextFragment target;


    /**
     * Kept in a field so the watcher outlives the constructor while it stays attached to the
     * EditText.
     */
    private TextWatcher textWatcher;

    public FinalTstFTTHInputTextFragment_ViewBinding(final FinalTstFTTHInputTextFragment target, View source) {
        this.target = target;
        View view;

        view = Utils.findRequiredView(source, R.id.responsableNameEditText, "field 'responsableNameEditText' and method 'editTextChanged'");
        target.responsableNameEditText = Utils.castView(view, R.id.responsableNameEditText, "field 'responsableNameEditText'", EditText.class);
        // Only onTextChanged forwards to the fragment, and it fires on every edit, including edits
        // shortened by the input filters.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.editTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClickAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        // The DebouncingOnClickListener built here forwards each click it accepts to
        // onClickAction.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction();
            }
        });
        // This view has no listener attached; the fragment only writes the remaining-length text
        // into it.
        target.responsableNameMaxLength = Utils.findRequiredViewAsType(source, R.id.responsableNameMaxLength, "field 'responsableNameMaxLength'", TextView.class);
    }

    @Override
    public void unbind() {
        FinalTstFTTHInputTextFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.responsableNameEditText = null;
        target.btnAction = null;
        target.responsableNameMaxLength = null;
    }
}
