/*
 * Connects the payment fragment's fields to views in its inflated layout and gives the save button
 * a listener that calls salvar. Each view is looked up by id with ButterKnife's Utils, which
 * throws when a required view is missing or has another type. The string argument names the field
 * in that error. The button is found once as a plain View, so the same instance serves both the
 * btnAction field and the click listener.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderPaymentForm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderPaymentFormFragment_ViewBinding implements Unbinder {
    public SaleOrderPaymentFormFragment_ViewBinding(final SaleOrderPaymentFormFragment target, View source) {
        target.radioGroupOptions = Utils.findRequiredViewAsType(source, R.id.radioGroupOptions, "field 'radioGroupOptions'", RadioGroup.class);
        target.radioButtonDebito = Utils.findRequiredViewAsType(source, R.id.radioButtonDebito, "field 'radioButtonDebito'", RadioButton.class);
        target.radioButtonBoleto = Utils.findRequiredViewAsType(source, R.id.radioButtonBoleto, "field 'radioButtonBoleto'", RadioButton.class);
        target.txtVencimento = Utils.findRequiredViewAsType(source, R.id.txtVencimento, "field 'txtVencimento'", EditText.class);
        target.radioGroupFidelizacao = Utils.findRequiredViewAsType(source, R.id.radioGroupFidelizacao, "field 'radioGroupFidelizacao'", RadioGroup.class);
        target.radioButtonComFidelizacao = Utils.findRequiredViewAsType(source, R.id.radioButtonComFidelizacao, "field 'radioButtonComFidelizacao'", RadioButton.class);
        target.radioButtonSemFidelizacao = Utils.findRequiredViewAsType(source, R.id.radioButtonSemFidelizacao, "field 'radioButtonSemFidelizacao'", RadioButton.class);
        target.addContaOnline = Utils.findRequiredViewAsType(source, R.id.addContaOnline, "field 'addContaOnline'", CheckBox.class);
        target.linearInformaFidelizacao = Utils.findRequiredViewAsType(source, R.id.linearInformaFidelizacao, "field 'linearInformaFidelizacao'", LinearLayout.class);
        View view;
        // The description names both the field and the method because this one view backs both.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps
        // does not call salvar twice. The anonymous class can use target because the parameter is
        // final.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salvar();
            }
        });
    }

    @CallSuper
    public void unbind() {
    }
}
