/*
 * Connects DescriptionPendencyClientFragment to its views. The constructor finds each required
 * view in the root, fills the fragment's fields and attaches two callbacks. One is a TextWatcher
 * that forwards only onTextChanged to onTxtDescriptionChanged. The other is a debouncing click
 * handler that calls btnPARequest. unbind detaches the watcher and clears the fields, and the
 * binding keeps the target and the description view so unbind can do this.
 */
package com.oi.codigital.pendencyClient.descPendency;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DescriptionPendencyClientFragment_ViewBinding implements Unbinder {
    private TextWatcher textWatcher;
    private DescriptionPendencyClientFragment target;
    private View txtDescriptionView;

    /**
     * The watcher is added before the other fields are set, but it only calls back when the text
     * changes.
     */
    public DescriptionPendencyClientFragment_ViewBinding(final DescriptionPendencyClientFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTxtDescriptionChanged'");
        target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
        this.target = target;
        txtDescriptionView = view;
        // Only onTextChanged is forwarded. The before and after hooks do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onTxtDescriptionChanged(sequence, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.btnRequest, "field 'btnRequest' and method 'btnPARequest'");

        target.btnRequest = Utils.castView(view, R.id.btnRequest, "field 'btnRequest'", Button.class);
        // ButterKnife's DebouncingOnClickListener lets one click through and drops quick repeats,
        // so btnPARequest is not run twice by a double tap.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPARequest();
            }
        });

        target.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);
        target.rsrLinearLayout = Utils.findRequiredViewAsType(source, R.id.rsrLayout, "field 'rsrLinearLayout'", LinearLayout.class);
        target.rsrEditText = Utils.findRequiredViewAsType(source, R.id.rsrEditText, "field 'rsrEditText'", EditText.class);
    }

    /**
     * Detaches the text watcher and clears the fields that hold the fragment's views.
     */
    @Override
    public void unbind() {
        DescriptionPendencyClientFragment target = this.target;
        if (target == null) return;
        // Clearing target first makes any later unbind call return at the null check above.
        this.target = null;
        ((TextView) txtDescriptionView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        txtDescriptionView = null;
        target.txtDescription = null;
        target.btnRequest = null;
        target.viewQtdCharacters = null;
        target.rsrLinearLayout = null;
        target.rsrEditText = null;
    }
}
