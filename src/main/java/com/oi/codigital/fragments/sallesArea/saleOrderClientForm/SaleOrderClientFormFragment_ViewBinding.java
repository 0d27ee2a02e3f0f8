/*
 * Wires a SaleOrderClientFormFragment to an inflated layout. The constructor looks up each view by
 * id, stores it in the matching fragment field, and connects the save button to the fragment's
 * salvar method. unbind undoes this by clearing the target reference and every bound field. The
 * constructor must run before the fragment reads its views, and unbind may be called only once.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderClientForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the client form's views and the save click onto the fragment. Every id listed must exist
 * in the layout passed as source.
 */
public class SaleOrderClientFormFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SaleOrderClientFormFragment target;

  public SaleOrderClientFormFragment_ViewBinding(final SaleOrderClientFormFragment target,
      View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is missing from source or the view has another type.
    target.txtNome = Utils.findRequiredViewAsType(source, R.id.txtNome, "field 'txtNome'", EditText.class);
    target.txtCpf = Utils.findRequiredViewAsType(source, R.id.txtCpf, "field 'txtCpf'", EditText.class);
    target.txtRG = Utils.findRequiredViewAsType(source, R.id.txtRG, "field 'txtRG'", EditText.class);
    target.txtExpedidor = Utils.findRequiredViewAsType(source, R.id.txtExpedidor, "field 'txtExpedidor'", EditText.class);
    target.txtNacionalidade = Utils.findRequiredViewAsType(source, R.id.txtNacionalidade, "field 'txtNacionalidade'", EditText.class);
    target.txtTelefone1 = Utils.findRequiredViewAsType(source, R.id.txtTelefone1, "field 'txtTelefone1'", EditText.class);
    target.txtTelefone2 = Utils.findRequiredViewAsType(source, R.id.txtTelefone2, "field 'txtTelefone2'", EditText.class);
    target.txtNomeMae = Utils.findRequiredViewAsType(source, R.id.txtNomeMae, "field 'txtNomeMae'", EditText.class);
    target.txtNomeContato1 = Utils.findRequiredViewAsType(source, R.id.txtNomeContato1, "field 'txtNomeContato1'", EditText.class);
    target.txtTelefoneContato1 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneContato1, "field 'txtTelefoneContato1'", EditText.class);
    target.txtNomeContato2 = Utils.findRequiredViewAsType(source, R.id.txtNomeContato2, "field 'txtNomeContato2'", EditText.class);
    target.txtTelefoneContato2 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneContato2, "field 'txtTelefoneContato2'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
    target.txtDataExpedicao = Utils.findRequiredViewAsType(source, R.id.txtDataExpedicao, "field 'txtDataExpedicao'", EditText.class);
    target.txtNomeContato3 = Utils.findRequiredViewAsType(source, R.id.txtNomeContato3, "field 'txtNomeContato3'", EditText.class);
    target.txtTelefoneContato3 = Utils.findRequiredViewAsType(source, R.id.txtTelefoneContato3, "field 'txtTelefoneContato3'", EditText.class);
    target.txtDataNascimento = Utils.findRequiredViewAsType(source, R.id.txtDataNascimento, "field 'txtDataNascimento'", EditText.class);
    target.radioGroupSexo = Utils.findRequiredViewAsType(source, R.id.radioGroupSexo, "field 'radioGroupSexo'", RadioGroup.class);
    target.radioButtonFeminino = Utils.findRequiredViewAsType(source, R.id.radioButtonFeminino, "field 'radioButtonFeminino'", RadioButton.class);
    target.radioButtonMasculino = Utils.findRequiredViewAsType(source, R.id.radioButtonMasculino, "field 'radioButtonMasculino'", RadioButton.class);
    View view;
    // One lookup serves both as the field value and as the click source; the description names
    // both, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls salvar once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls salvar on the fragment captured when the binding was made.
        target.salvar();
      }
    });
  }

  @Override
  public void unbind() {
    SaleOrderClientFormFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Every bound field is nulled so the fragment stops referring to views after they are
    // destroyed.
    target.txtNome = null;
    target.txtCpf = null;
    target.txtRG = null;
    target.txtExpedidor = null;
    target.txtNacionalidade = null;
    target.txtTelefone1 = null;
    target.txtTelefone2 = null;
    target.txtNomeMae = null;
    target.txtNomeContato1 = null;
    target.txtTelefoneContato1 = null;
    target.txtNomeContato2 = null;
    target.txtTelefoneContato2 = null;
    target.txtEmail = null;
    target.txtDataExpedicao = null;
    target.txtNomeContato3 = null;
    target.txtTelefoneContato3 = null;
    target.txtDataNascimento = null;
    target.radioGroupSexo = null;
    target.radioButtonFeminino = null;
    target.radioButtonMasculino = null;
    target.btnAction = null;
  }
}
