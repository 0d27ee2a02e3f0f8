package com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the four text fields and the action button of SaleOrderBankFormFragment, and routes button
 * clicks to salvar. unbind leaves the target's fields set.
 */
public class SaleOrderBankFormFragment_ViewBinding implements Unbinder {


    public SaleOrderBankFormFragment_ViewBinding(final SaleOrderBankFormFragment target, View source) {
        target.txtBanco = c_2.d(source, R.id.txtBanco, "field 'txtBanco'", EditText.class);
        target.txtAgencia = c_2.d(source, R.id.txtAgencia, "field 'txtAgencia'", EditText.class);
        target.txtConta = c_2.d(source, R.id.txtConta, "field 'txtConta'", EditText.class);
        target.txtDigito = c_2.d(source, R.id.txtDigito, "field 'txtDigito'", EditText.class);
        View view = c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
        target.btnAction = c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new b_2() {
            public void a(View clickedView) {
                target.salvar();
            }
        })  ;
    }

    public void unbind() {

    }
}
