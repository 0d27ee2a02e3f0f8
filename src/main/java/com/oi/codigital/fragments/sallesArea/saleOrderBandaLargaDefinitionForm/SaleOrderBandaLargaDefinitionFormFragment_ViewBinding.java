/*
 * Connects the broadband form's views to the fragment's fields and routes clicks on the action
 * button to salvar. Each id must exist in the inflated layout with the expected widget type, or
 * ButterKnife's Utils throws an IllegalStateException naming the field. unbind nulls the same
 * fields and can run only once.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderBandaLargaDefinitionForm;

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

public class SaleOrderBandaLargaDefinitionFormFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null afterwards.
   */
  private SaleOrderBandaLargaDefinitionFormFragment target;

  public SaleOrderBandaLargaDefinitionFormFragment_ViewBinding(
      final SaleOrderBandaLargaDefinitionFormFragment target, View source) {
    this.target = target;
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.txtPlano = Utils.findRequiredViewAsType(source, R.id.txtPlano, "field 'txtPlano'", EditText.class);
    target.radioGroupTerminal = Utils.findRequiredViewAsType(source, R.id.radioGroupTerminal, "field 'radioGroupTerminal'", RadioGroup.class);
    target.radioGroupTerminalNovo = Utils.findRequiredViewAsType(source, R.id.radioGroupTerminalNovo, "field 'radioGroupTerminalNovo'", RadioButton.class);
    target.radioGroupTerminalExistente = Utils.findRequiredViewAsType(source, R.id.radioGroupTerminalExistente, "field 'radioGroupTerminalExistente'", RadioButton.class);
    target.txtTelefone = Utils.findRequiredViewAsType(source, R.id.txtTelefone, "field 'txtTelefone'", EditText.class);
    View view;
    // Looked up as a plain View so that the same reference can be cast into btnAction and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // a double tap does not call salvar twice.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.salvar();
      }
    });
  }

  @Override
  public void unbind() {
    SaleOrderBandaLargaDefinitionFormFragment target = this.target;
    // The guard makes a second unbind fail instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.subtitle = null;
    target.txtPlano = null;
    target.radioGroupTerminal = null;
    target.radioGroupTerminalNovo = null;
    target.radioGroupTerminalExistente = null;
    target.txtTelefone = null;
    target.btnAction = null;
  }
}
