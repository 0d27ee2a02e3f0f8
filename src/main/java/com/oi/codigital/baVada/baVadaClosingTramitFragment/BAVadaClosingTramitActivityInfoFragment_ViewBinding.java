/*
 * Binds the activity-info fragment's text field, title and proceed button by id and connects their
 * events back to it. The text field gets a TextWatcher that forwards each onTextChanged to
 * activityInfoChange. The button gets a debouncing click listener that calls
 * goToClosingTramitFieldAssist. unbind may run once: it removes the watcher, then clears the three
 * view fields, and a second call throws IllegalStateException.
 */
package com.oi.codigital.baVada.baVadaClosingTramitFragment;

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

public class BAVadaClosingTramitActivityInfoFragment_ViewBinding implements Unbinder {
    private BAVadaClosingTramitActivityInfoFragment target;


    public BAVadaClosingTramitActivityInfoFragment_ViewBinding(
        final BAVadaClosingTramitActivityInfoFragment target, View view) {
        this.target = target;
        View view1;
        // The message names both the field and the method, because this view is bound for both.
        view1 = Utils.findRequiredView(view, R.id.activity_info_executed_service_edit, "field 'activity_info_executed_service_edit' and method 'activityInfoChange'");
        target.activity_info_executed_service_edit = Utils.castView(view1, R.id.activity_info_executed_service_edit, "field 'activity_info_executed_service_edit'",
            EditText.class);
         // Held in a field so unbind removes this exact instance; only onTextChanged does any
         // work.
         this.activityInfoWatcher = new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 target.activityInfoChange();
             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }
             @Override
             public void afterTextChanged(Editable s) {
             }
         };
         ((TextView) view1).addTextChangedListener(this.activityInfoWatcher);
        // Each lookup stands alone, so the title can be bound after the text field without effect
        // on the others.
        target.activityInfoTitle = Utils.findRequiredViewAsType(view, R.id.activityInfoTitle, "field 'activityInfoTitle'",
            TextView.class);
        view1 = Utils.findRequiredView(view, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingTramitFieldAssist'");
        target.proceedButton = Utils.castView(view1, R.id.proceedButton, "field 'proceedButton'",
            Button.class);
         // Debouncing keeps a burst of taps from calling goToClosingTramitFieldAssist more than
         // once.
         i_2.v(view1, new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.goToClosingTramitFieldAssist();
             }
         });
    }

    private TextWatcher activityInfoWatcher;

    @Override
    public void unbind() {
        BAVadaClosingTramitActivityInfoFragment target = this.target;
        // Nulling target first makes this the single allowed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        ((TextView) target.activity_info_executed_service_edit).removeTextChangedListener(this.activityInfoWatcher);
        this.activityInfoWatcher = null;
        // View fields are cleared only after the watcher removal above, which reads
        // activity_info_executed_service_edit.
        target.activity_info_executed_service_edit = null;
        target.activityInfoTitle = null;
        target.proceedButton = null;
    }
}
