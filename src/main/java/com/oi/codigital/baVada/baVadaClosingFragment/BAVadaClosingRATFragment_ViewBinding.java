/*
 * Wires the RAT fragment's fields to views found by id in the inflated layout and routes their
 * events back to it. Each required view is looked up, cast to the field's type and stored on the
 * target. Both text fields get a TextWatcher that calls eletricTestChange from onTextChanged, and
 * the proceed button gets a DebouncingOnClickListener that calls goToCloseVada. unbind reverses
 * this only once: it detaches the two watchers and nulls the view fields, and a second call throws
 * IllegalStateException.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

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

public class BAVadaClosingRATFragment_ViewBinding implements Unbinder {
    private BAVadaClosingRATFragment target;


    public BAVadaClosingRATFragment_ViewBinding(final BAVadaClosingRATFragment target, View view) {
        this.target = target;
        target.rat_title = Utils.findRequiredViewAsType(view, R.id.rat_title, "field 'rat_title'",
            TextView.class);
        View view1;
        // The description string names both the field and the method, because this one view feeds
        // both, and it is used in the error raised when the view is missing.
        view1 = Utils.findRequiredView(view, R.id.rat_edit, "field 'rat_edit' and method 'eletricTestChange'");
        target.rat_edit = Utils.castView(view1, R.id.rat_edit, "field 'rat_edit'",
            EditText.class);
         // Only onTextChanged forwards; the other two callbacks are empty, so the button check
         // runs once for each edit.
         this.ratEditWatcher = new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 target.eletricTestChange();
             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }
             @Override
             public void afterTextChanged(Editable s) {
             }
         };
         ((TextView) view1).addTextChangedListener(this.ratEditWatcher);
        view1 = Utils.findRequiredView(view, R.id.description_edit, "field 'description_edit' and method 'eletricTestChange'");
        target.description_edit = Utils.castView(view1, R.id.description_edit, "field 'description_edit'",
            EditText.class);
         this.descriptionEditWatcher = new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 target.eletricTestChange();
             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }
             @Override
             public void afterTextChanged(Editable s) {
             }
         };
         ((TextView) view1).addTextChangedListener(this.descriptionEditWatcher);
        view1 = Utils.findRequiredView(view, R.id.proceedButton, "field 'proceedButton' and method 'goToCloseVada'");
        target.proceedButton = Utils.castView(view1, R.id.proceedButton, "field 'proceedButton'",
            Button.class);
         // The debouncing listener ignores taps that follow too closely on one already handled, so
         // a quick double tap reaches goToCloseVada once.
         i_2.v(view1, new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.goToCloseVada();
             }
         });
    }

    /**
     * Set in the constructor and cleared in unbind, one for each text field.
     */
    private TextWatcher ratEditWatcher;
    private TextWatcher descriptionEditWatcher;

    @Override
    public void unbind() {
        BAVadaClosingRATFragment target = this.target;
        // target doubles as the bound flag: it is nulled first, so a repeated unbind throws
        // instead of removing the watchers twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The watchers are removed before the view fields are nulled, because the removal reads
        // target.rat_edit and target.description_edit.
        target.rat_edit.removeTextChangedListener(this.ratEditWatcher);
        this.ratEditWatcher = null;
        target.description_edit.removeTextChangedListener(this.descriptionEditWatcher);
        this.descriptionEditWatcher = null;
        target.rat_title = null;
        target.rat_edit = null;
        target.description_edit = null;
        target.proceedButton = null;
    }
}
