/*
 * Fills the fragment's view fields from the given layout and wires the action button to salvar,
 * then releases those fields again in unbind. The constructor looks up each id in source, checks
 * the view's class and assigns it straight into the fragment's fields, so it must run before the
 * fragment reads any of them. unbind clears the same twelve fields and the stored target. It may
 * run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderFixoDefinitionForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the fixed-line form's views and the save click onto the fragment. Every id listed must
 * exist in the layout passed as source.
 */
public class SaleOrderFixoDefinitionFormFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SaleOrderFixoDefinitionFormFragment target;

  public SaleOrderFixoDefinitionFormFragment_ViewBinding(
      final SaleOrderFixoDefinitionFormFragment target, View source) {
    this.target = target;
    // Each lookup fails if the id is absent from source or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.txtPlano = Utils.findRequiredViewAsType(source, R.id.txtPlano, "field 'txtPlano'", EditText.class);
    target.txtLinhas = Utils.findRequiredViewAsType(source, R.id.txtLinhas, "field 'txtLinhas'", EditText.class);
    target.radioGroupFigurar = Utils.findRequiredViewAsType(source, R.id.radioGroupFigurar, "field 'radioGroupFigurar'", RadioGroup.class);
    target.radioFigurarSim = Utils.findRequiredViewAsType(source, R.id.radioFigurarSim, "field 'radioFigurarSim'", RadioButton.class);
    target.radioFigurarNao = Utils.findRequiredViewAsType(source, R.id.radioFigurarNao, "field 'radioFigurarNao'", RadioButton.class);
    target.radioGroupPortabilidade = Utils.findRequiredViewAsType(source, R.id.radioGroupPortabilidade, "field 'radioGroupPortabilidade'", RadioGroup.class);
    target.radioPortabilidadeSim = Utils.findRequiredViewAsType(source, R.id.radioPortabilidadeSim, "field 'radioPortabilidadeSim'", RadioButton.class);
    target.radioPortabilidadeNao = Utils.findRequiredViewAsType(source, R.id.radioPortabilidadeNao, "field 'radioPortabilidadeNao'", RadioButton.class);
    target.txtTelefone = Utils.findRequiredViewAsType(source, R.id.txtTelefone, "field 'txtTelefone'", EditText.class);
    target.txtOperadora = Utils.findRequiredViewAsType(source, R.id.txtOperadora, "field 'txtOperadora'", EditText.class);
    View view;
    // The button is fetched untyped first because the same View serves both the typed btnAction
    // field and the click listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not run salvar twice.
        target.salvar();
      }
    });
  }

  @Override
  public void unbind() {
    SaleOrderFixoDefinitionFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws rather than clearing again.
    this.target = null;
    // Dropping these references keeps the fragment from holding the discarded view hierarchy;
    // fragment code that touches these fields afterwards sees null.
    target.subtitle = null;
    target.txtPlano = null;
    target.txtLinhas = null;
    target.radioGroupFigurar = null;
    target.radioFigurarSim = null;
    target.radioFigurarNao = null;
    target.radioGroupPortabilidade = null;
    target.radioPortabilidadeSim = null;
    target.radioPortabilidadeNao = null;
    target.txtTelefone = null;
    target.txtOperadora = null;
    target.btnAction = null;
  }
}
