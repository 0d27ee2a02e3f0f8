/*
 * Connects GenericSelectFormFragment's fields to its layout, forwards each text change in the
 * field to editTextChanged, and routes action-button clicks to onClickButton. unbind clears the
 * view references and may run only once.
 */
package com.oi.codigital.fragments.generic.selectForm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericSelectFormFragment_ViewBinding implements Unbinder {
    private GenericSelectFormFragment target;

    /**
     * Watcher kept as a field; of its three methods, only onTextChanged does anything.
     */
    private TextWatcher textWatcher;
    public GenericSelectFormFragment_ViewBinding(final GenericSelectFormFragment target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'icon'", ImageView.class);
        target.subTextView = Utils.findRequiredViewAsType(source, R.id.subTextView, "field 'subTextView'", TextView.class);
        target.txtView = Utils.findRequiredViewAsType(source, R.id.firstTextView, "field 'txtView'", TextView.class);
        // A single lookup serves both the editText field and the watcher registration.
        View view = Utils.findRequiredView(source, R.id.firstEditText, "field 'editText' and method 'editTextChanged'");
        target.editText = Utils.castView(view, R.id.firstEditText, "field 'editText'", EditText.class);
        // The watcher is registered at bind time, before onCreateView calls updateUI. Text set by
        // updateUI or by the picker result, as well as typing, therefore re-checks the action
        // button through editTextChanged.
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
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'actionBtn' and method 'onClickButton'");
        target.actionBtn = Utils.castView(view, R.id.btnAction, "field 'actionBtn'", Button.class);

        // Clicks pass through DebouncingOnClickListener, which drops a click that arrives before
        // the previous one has been handled, and the listener is handed to i_2.v together with the
        // button.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEvent) {
                target.onClickButton();
            }
        });
    }

    @Override
    public void unbind() {
        GenericSelectFormFragment target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields stops the fragment from holding views from a layout that no longer
        // exists.
        target.icon = null;
        target.subTextView = null;
        target.txtView = null;
        target.editText = null;
        target.actionBtn = null;
    }
}
