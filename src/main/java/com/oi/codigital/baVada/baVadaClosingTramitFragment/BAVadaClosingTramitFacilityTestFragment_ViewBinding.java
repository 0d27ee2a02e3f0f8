/*
 * Binds the facility-test fragment's title, two text inputs and proceed button to views in the
 * inflated layout, and connects their events back to the fragment. Each input gets its own
 * TextWatcher that calls eletricTestChange from onTextChanged. The button gets a debouncing click
 * listener that calls goToClosingfieldAssist. unbind can run once and nulls the four view fields
 * on the fragment; a repeated call throws IllegalStateException.
 */
package com.oi.codigital.baVada.baVadaClosingTramitFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingTramitFacilityTestFragment_ViewBinding implements Unbinder {
    private BAVadaClosingTramitFacilityTestFragment target;


    public BAVadaClosingTramitFacilityTestFragment_ViewBinding(
        final BAVadaClosingTramitFacilityTestFragment target, View view) {
        this.target = target;
        target.facility_test_title = Utils.findRequiredViewAsType(view, R.id.facility_test_title, "field 'facility_test_title'",
            TextView.class);
        View view1;
        // The message names both the field and the method, since this view feeds both and a
        // missing view reports that.
        view1 = Utils.findRequiredView(view, R.id.facility_tested_edit, "field 'facility_tested_edit' and method 'eletricTestChange'");
        target.facility_tested_edit = Utils.castView(view1, R.id.facility_tested_edit, "field 'facility_tested_edit'",
            TextView.class);
         // Only onTextChanged forwards, so the button state is rechecked on each edit in this
         // field.
         this.facilityTestedWatcher = new TextWatcher() {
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
         ((TextView) view1).addTextChangedListener(this.facilityTestedWatcher);
        // The second input uses the same method, so an edit in either input runs the same
        // two-field check.
        view1 = Utils.findRequiredView(view, R.id.facility_test_parametros_indentificados_edit, "field 'facility_test_parametros_indentificados_edit' and method 'eletricTestChange'");
        target.facility_test_parametros_indentificados_edit = Utils.castView(view1, R.id.facility_test_parametros_indentificados_edit, "field 'facility_test_parametros_indentificados_edit'",
            TextView.class);
         this.identifiedParamsWatcher = new TextWatcher() {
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
         ((TextView) view1).addTextChangedListener(this.identifiedParamsWatcher);
        // The proceed view is looked up, stored on the fragment and given its click handler in a
        // single pass.
        view1 = Utils.findRequiredView(view, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingfieldAssist'");
        target.proceedButton = Utils.castView(view1, R.id.proceedButton, "field 'proceedButton'",
            Button.class);
         // Debouncing keeps a quick double tap from calling goToClosingfieldAssist twice.
         i_2.v(view1, new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.goToClosingfieldAssist();
             }
         });
    }

    /**
     * Set in the constructor, one for each input.
     */
    private TextWatcher facilityTestedWatcher;
    private TextWatcher identifiedParamsWatcher;

    @Override
    public void unbind() {
        BAVadaClosingTramitFacilityTestFragment target = this.target;
        // target is nulled first, so any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these assignments, updateProceedButtonState and the click handler would
        // dereference null, so neither may run once the fragment is unbound.
        target.facility_test_title = null;
        target.facility_tested_edit = null;
        target.facility_test_parametros_indentificados_edit = null;
        target.proceedButton = null;
    }
}
