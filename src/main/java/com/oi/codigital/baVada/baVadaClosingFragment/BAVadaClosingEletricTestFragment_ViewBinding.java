/*
 * Connects the electric test fragment to its inflated layout. The constructor looks up each
 * required view by id and casts it into the fragment's field. It also attaches listeners that send
 * text edits to eletricTestChange and proceed clicks to goToClosingfieldAssist. The raw view and
 * watcher for each listened-to field are kept in this object so unbind can detach exactly those
 * instances. unbind clears the fragment's fields and listeners and does nothing when called again.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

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

public class BAVadaClosingEletricTestFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks this binding as already released.
   */
  private BAVadaClosingEletricTestFragment target;

  /**
   * Views are kept apart from the fragment's fields so unbind can still reach them after it has
   * nulled those fields.
   */
  private View faseNeutroView;

  private View faseTerraView;

  private View neutroTerraView;

  private View digitalView;

  private View dcView;

  private View proceedView;

  /**
   * Each watcher instance is stored because removeTextChangedListener must receive the same object
   * that was added.
   */
  private TextWatcher faseNeutroTextWatcher;

  private TextWatcher dcTextWatcher;

  private TextWatcher faseTerraTextWatcher;

  private TextWatcher neutroTerraTextWatcher;

  private TextWatcher digitalTextWatcher;

  public BAVadaClosingEletricTestFragment_ViewBinding(final BAVadaClosingEletricTestFragment target,
      View source) {
    this.target = target;
    View view;
    // The description string names the field and the method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.eletric_test_rede_eletrica_fase_neutro_edit, "field 'eletric_test_rede_eletrica_fase_neutro_edit' and method 'eletricTestChange'");
    faseNeutroView = view;
    target.eletric_test_rede_eletrica_fase_neutro_edit = Utils.castView(view, R.id.eletric_test_rede_eletrica_fase_neutro_edit, "field 'eletric_test_rede_eletrica_fase_neutro_edit'", EditText.class);
    faseNeutroTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(faseNeutroTextWatcher);
    view = Utils.findRequiredView(source, R.id.eletric_test_rede_eletrica_fase_terra_edit, "field 'eletric_test_rede_eletrica_fase_terra_edit' and method 'eletricTestChange'");
    faseTerraView = view;
    target.eletric_test_rede_eletrica_fase_terra_edit = Utils.castView(view, R.id.eletric_test_rede_eletrica_fase_terra_edit, "field 'eletric_test_rede_eletrica_fase_terra_edit'", EditText.class);
    faseTerraTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(faseTerraTextWatcher);
    view = Utils.findRequiredView(source, R.id.eletric_test_rede_eletrica_neutro_terra_edit, "field 'eletric_test_rede_eletrica_neutro_terra_edit' and method 'eletricTestChange'");
    neutroTerraView = view;
    target.eletric_test_rede_eletrica_neutro_terra_edit = Utils.castView(view, R.id.eletric_test_rede_eletrica_neutro_terra_edit, "field 'eletric_test_rede_eletrica_neutro_terra_edit'", EditText.class);
    neutroTerraTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(neutroTerraTextWatcher);
    // Title views get no listener, so they are bound directly by type and need only their field
    // nulled on unbind.
    target.eletric_test_digital_title = Utils.findRequiredViewAsType(source, R.id.eletric_test_digital_title, "field 'eletric_test_digital_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eletric_test_digital_edit, "field 'eletric_test_digital_edit' and method 'eletricTestChange'");
    digitalView = view;
    target.eletric_test_digital_edit = Utils.castView(view, R.id.eletric_test_digital_edit, "field 'eletric_test_digital_edit'", EditText.class);
    digitalTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(digitalTextWatcher);
    target.eletricTestTitle = Utils.findRequiredViewAsType(source, R.id.eletricTestTitle, "field 'eletricTestTitle'", TextView.class);
    target.eletric_test_dc_title = Utils.findRequiredViewAsType(source, R.id.eletric_test_rede_eletrica_dc_title, "field 'eletric_test_dc_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eletric_test_rede_eletrica_dc_edit, "field 'eletric_test_dc_edit' and method 'eletricTestChange'");
    dcView = view;
    target.eletric_test_dc_edit = Utils.castView(view, R.id.eletric_test_rede_eletrica_dc_edit, "field 'eletric_test_dc_edit'", EditText.class);
    dcTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(dcTextWatcher);
    view = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingfieldAssist'");
    proceedView = view;
    target.proceedButton = Utils.castView(view, R.id.proceedButton, "field 'proceedButton'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click that reaches this listener runs the fragment's submit; ButterKnife's
        // DebouncingOnClickListener suppresses rapid repeated clicks.
        target.goToClosingfieldAssist();
      }
    });
  }

  @Override
  public void unbind() {
    BAVadaClosingEletricTestFragment target = this.target;
    // Returns at once on a second call, so repeated unbind calls do nothing.
    if (target == null) return;
    this.target = null;

    target.eletric_test_rede_eletrica_fase_neutro_edit = null;
    target.eletric_test_rede_eletrica_fase_terra_edit = null;
    target.eletric_test_rede_eletrica_neutro_terra_edit = null;
    target.eletric_test_digital_title = null;
    target.eletric_test_digital_edit = null;
    target.eletricTestTitle = null;
    target.eletric_test_dc_title = null;
    target.eletric_test_dc_edit = null;
    target.proceedButton = null;

    ((TextView) faseNeutroView).removeTextChangedListener(faseNeutroTextWatcher);
    // The watcher is removed through the saved view, because the matching fragment field was
    // already cleared above.
    faseNeutroTextWatcher = null;
    faseNeutroView = null;
    ((TextView) faseTerraView).removeTextChangedListener(faseTerraTextWatcher);
    faseTerraTextWatcher = null;
    faseTerraView = null;
    ((TextView) neutroTerraView).removeTextChangedListener(neutroTerraTextWatcher);
    neutroTerraTextWatcher = null;
    neutroTerraView = null;
    ((TextView) digitalView).removeTextChangedListener(digitalTextWatcher);
    digitalTextWatcher = null;
    digitalView = null;
    ((TextView) dcView).removeTextChangedListener(dcTextWatcher);
    dcTextWatcher = null;
    dcView = null;
    // Clearing the click listener detaches the handler that calls back into the fragment.
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
