/*
 * Wires DescriptionPendencyFragment's three view fields and two callbacks to the inflated layout,
 * and undoes the wiring on unbind. The description field gets a TextWatcher whose onTextChanged
 * forwards to onTxtDescriptionChanged. The action button gets a DebouncingOnClickListener, handed
 * over through i_2.v, that calls decideNextAction. unbind clears the target first so a second call
 * throws IllegalStateException, then detaches the watcher and nulls the fields.
 */
package com.oi.codigital.pendencynetwork.descriptionPendency;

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

public class DescriptionPendencyFragment_ViewBinding implements Unbinder {
    private DescriptionPendencyFragment target;


    private TextWatcher textWatcher;

    public DescriptionPendencyFragment_ViewBinding(DescriptionPendencyFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method " +
                        "'onTxtDescriptionChanged'");

        target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'",
                EditText.class);

        // Only onTextChanged forwards; the before and after hooks are empty, so the fragment
        // handles each edit once.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTxtDescriptionChanged(s,start,before,count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.btnDescriptionFragmentAction, "field 'btnAction" +
                "' and method 'decideNextAction'");
        target.btnAction = Utils.castView(view, R.id.btnDescriptionFragmentAction, "field 'btnAction'",
                Button.class);
        // Debouncing drops repeated taps that land before the listener re-arms, so a burst of taps
        // triggers one decideNextAction.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.decideNextAction();
            }
        });

        target.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'",
                TextView.class);
    }

    @Override
    public void unbind() {
        DescriptionPendencyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The watcher is removed while txtDescription is still set; nulling the field first would
        // leave nothing to remove it from.
        target.txtDescription.removeTextChangedListener(textWatcher);
        textWatcher = null;
        target.txtDescription = null;
        target.btnAction = null;
        target.viewQtdCharacters = null;
    }
}
