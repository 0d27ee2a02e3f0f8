/*
 * Binds the bank form's views by id from the inflated layout into the fragment's fields. A missing
 * view, or one of the wrong type, fails during binding, before populateFields runs.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderBankFormFragment_ViewBinding implements Unbinder {


    public SaleOrderBankFormFragment_ViewBinding(final SaleOrderBankFormFragment target, View source) {
        target.txtBanco = Utils.findRequiredViewAsType(source, R.id.txtBanco, "field 'txtBanco'", EditText.class);
        target.txtAgencia = Utils.findRequiredViewAsType(source, R.id.txtAgencia, "field 'txtAgencia'", EditText.class);
        target.txtConta = Utils.findRequiredViewAsType(source, R.id.txtConta, "field 'txtConta'", EditText.class);
        target.txtDigito = Utils.findRequiredViewAsType(source, R.id.txtDigito, "field 'txtDigito'", EditText.class);
        // The button is looked up once and used both for the field and for the click handler,
        // whose doClick calls salvar on the fragment.
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.salvar();
            }
        })  ;
    }

    /**
     * Clears nothing, so the fragment keeps its view references after unbinding.
     */
    public void unbind() {

    }
}
