/*
 * Connects the address form's layout views to the fragment's fields and routes clicks on the
 * action button and the postcode-lookup button to salvar and onClickBuscarCep. The constructor
 * must run on a view tree that contains every id below, because each lookup is required and
 * ButterKnife's Utils throws an IllegalStateException naming the field when a view is absent or
 * has another type. The binder holds the fragment until unbind, which nulls each bound field so
 * the fragment stops referencing views after its own view is gone.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderAddressForm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderAddressFormFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private SaleOrderAddressFormFragment target;

  public SaleOrderAddressFormFragment_ViewBinding(final SaleOrderAddressFormFragment target,
      View source) {
    this.target = target;
    // The quoted description is used only in the exception message when the id is missing or the
    // view is not an EditText.
    target.txtCep = Utils.findRequiredViewAsType(source, R.id.txtCep, "field 'txtCep'", EditText.class);
    target.labelLogradouro = Utils.findRequiredViewAsType(source, R.id.labelLogradouro, "field 'labelLogradouro'", TextView.class);
    target.txtLogradouro = Utils.findRequiredViewAsType(source, R.id.txtLogradouro, "field 'txtLogradouro'", EditText.class);
    target.txtNumero = Utils.findRequiredViewAsType(source, R.id.txtNumero, "field 'txtNumero'", EditText.class);
    target.txtComplemento = Utils.findRequiredViewAsType(source, R.id.txtComplemento, "field 'txtComplemento'", EditText.class);
    target.txtBairro = Utils.findRequiredViewAsType(source, R.id.txtBairro, "field 'txtBairro'", EditText.class);
    target.txtEstado = Utils.findRequiredViewAsType(source, R.id.txtEstado, "field 'txtEstado'", EditText.class);
    target.txtCidade = Utils.findRequiredViewAsType(source, R.id.txtCidade, "field 'txtCidade'", EditText.class);
    target.txtPontoReferencia = Utils.findRequiredViewAsType(source, R.id.txtPontoReferencia, "field 'txtPontoReferencia'", EditText.class);
    target.checkMesmoCobrancaBoxLabel = Utils.findRequiredViewAsType(source, R.id.checkMesmoCobrancaBoxLabel, "field 'checkMesmoCobrancaBoxLabel'", TextView.class);
    target.checkMesmoCobranca = Utils.findRequiredViewAsType(source, R.id.checkMesmoCobranca, "field 'checkMesmoCobranca'", CheckBox.class);
    target.checkMesmoCobrancaBox = Utils.findRequiredViewAsType(source, R.id.checkMesmoCobrancaBox, "field 'checkMesmoCobrancaBox'", LinearLayout.class);
    target.titleAreaLabel = Utils.findRequiredViewAsType(source, R.id.titleAreaLabel, "field 'titleAreaLabel'", TextView.class);
    View view;
    // The button is fetched once as a plain View so that the same reference can both be cast into
    // the field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has finished posting, so a quick double tap runs salvar once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.salvar();
      }
    });
    // The layout id is buscarCEP while the field is btnBuscarCep; the message names both the field
    // and the method, so a missing view points to either.
    view = Utils.findRequiredView(source, R.id.buscarCEP, "field 'btnBuscarCep' and method 'onClickBuscarCep'");
    target.btnBuscarCep = Utils.castView(view, R.id.buscarCEP, "field 'btnBuscarCep'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBuscarCep();
      }
    });
  }

  @Override
  public void unbind() {
    SaleOrderAddressFormFragment target = this.target;
    // A second unbind call fails loudly instead of silently nulling fields on an already released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binder keeps no hold
    // on the fragment.
    this.target = null;
    target.txtCep = null;
    target.labelLogradouro = null;
    target.txtLogradouro = null;
    target.txtNumero = null;
    target.txtComplemento = null;
    target.txtBairro = null;
    target.txtEstado = null;
    target.txtCidade = null;
    target.txtPontoReferencia = null;
    target.checkMesmoCobrancaBoxLabel = null;
    target.checkMesmoCobranca = null;
    target.checkMesmoCobrancaBox = null;
    target.titleAreaLabel = null;
    target.btnAction = null;
    target.btnBuscarCep = null;
  }
}
