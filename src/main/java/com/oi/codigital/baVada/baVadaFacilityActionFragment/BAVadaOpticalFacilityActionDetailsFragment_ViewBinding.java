/*
 * Connects a BAVadaOpticalFacilityActionDetailsFragment to its inflated layout. The constructor
 * finds the save button, the estacao text field and the optical facility text view, and stores
 * them in the fragment's fields. It sends debounced save-button clicks to saveFacilityDetails and
 * each change to estacao to checkEnableButton. unbind clears the three view fields and works only
 * once per binding.
 */
package com.oi.codigital.baVada.baVadaFacilityActionFragment;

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

public class BAVadaOpticalFacilityActionDetailsFragment_ViewBinding implements Unbinder {
  private BAVadaOpticalFacilityActionDetailsFragment target;

  public BAVadaOpticalFacilityActionDetailsFragment_ViewBinding(final BAVadaOpticalFacilityActionDetailsFragment target,
                                                                View source) {
    this.target = target;

    // findRequiredView puts this description into the error it raises when the layout lacks the
    // id, so a missing save button fails at binding time rather than later.
    View viewBinder1 = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveFacilityDetails'");
    target.saveButton = Utils.castView(viewBinder1, R.id.saveButton, "field 'saveButton'", Button.class);
    i_2.v(viewBinder1, new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.saveFacilityDetails();
      }
    });
    View viewBinder;
    viewBinder = Utils.findRequiredView(source, R.id.estacao, "field 'estacao' and method 'checkEnableButton'");
    target.estacao = Utils.castView(viewBinder, R.id.estacao, "field 'estacao'", EditText.class);
    // Only onTextChanged forwards to the fragment, so checkEnableButton runs after every edit to
    // estacao; the other two callbacks are left empty.
    estacaoTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEnableButton();
      }
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) viewBinder).addTextChangedListener(estacaoTextWatcher);
    target.opticalFacilityText = Utils.findRequiredViewAsType(source, R.id.opticalFacilityText, "field 'opticalFacilityText'", TextView.class);
  }
  private TextWatcher estacaoTextWatcher;

  @Override
  public void unbind() {
    BAVadaOpticalFacilityActionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target here makes a second unbind call hit the check above and throw.
    this.target = null;
    target.saveButton = null;
    target.estacao = null;
    target.opticalFacilityText = null;
  }
}
