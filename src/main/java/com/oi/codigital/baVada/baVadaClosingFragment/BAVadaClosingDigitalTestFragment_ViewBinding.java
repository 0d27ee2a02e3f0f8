/*
 * Connects BAVadaClosingDigitalTestFragment to its inflated layout. The time field gets both a
 * DebouncingOnClickListener forwarding to showTimePickerDigitalTest and a text watcher calling
 * digitalTestChange. The BER field gets a watcher calling digitalTestChange, and the proceed
 * button a DebouncingOnClickListener forwarding to goToClosingFinalTst. unbind reverses this once,
 * clearing the fragment's fields, the watchers and the click listeners.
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

public class BAVadaClosingDigitalTestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to reject a second call.
   */
  private BAVadaClosingDigitalTestFragment target;

  private View timeEditView;

  private TextWatcher timeEditWatcher;

  private View berEditView;

  private TextWatcher berEditWatcher;

  private View proceedButtonView;

  public BAVadaClosingDigitalTestFragment_ViewBinding(
      final BAVadaClosingDigitalTestFragment target, View source) {
    this.target = target;

    View view;
    target.vada_digital_test_title = Utils.findRequiredViewAsType(source, R.id.vada_digital_test_title, "field 'vada_digital_test_title'", TextView.class);
    target.vada_digital_time_title = Utils.findRequiredViewAsType(source, R.id.vada_digital_time_title, "field 'vada_digital_time_title'", TextView.class);
    // The time field carries two bindings, a click handler and a text watcher, so its description
    // names both methods for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.vada_digital_time_edit, "field 'vada_digital_time_edit', method 'showTimePickerDigitalTest', and method 'digitalTestChange'");
    target.vada_digital_time_edit = Utils.castView(view, R.id.vada_digital_time_edit, "field 'vada_digital_time_edit'", EditText.class);
    timeEditView = view;
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePickerDigitalTest();
      }
    });
    // Only onTextChanged forwards. Each field gets its own watcher instance, so unbind can remove
    // it from that field.
    timeEditWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.digitalTestChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(timeEditWatcher);
    target.vada_digital_test_ber_title = Utils.findRequiredViewAsType(source, R.id.vada_digital_test_ber_title, "field 'vada_digital_test_ber_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vada_digital_test_ber_edit, "field 'vada_digital_test_ber_edit' and method 'digitalTestChange'");
    target.vada_digital_test_ber_edit = Utils.castView(view, R.id.vada_digital_test_ber_edit, "field 'vada_digital_test_ber_edit'", EditText.class);
    berEditView = view;
    berEditWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.digitalTestChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(berEditWatcher);
    view = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingFinalTst'");
    target.proceedButton = Utils.castView(view, R.id.proceedButton, "field 'proceedButton'", Button.class);
    proceedButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps in quick succession before
    // goToClosingFinalTst is called.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToClosingFinalTst();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the clears below reach the fragment after this.target is nulled; a
    // second call throws IllegalStateException.
    BAVadaClosingDigitalTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vada_digital_test_title = null;
    target.vada_digital_time_title = null;
    target.vada_digital_time_edit = null;
    target.vada_digital_test_ber_title = null;
    target.vada_digital_test_ber_edit = null;
    target.proceedButton = null;

    // The time field was given both a click listener and a watcher, so both are removed here.
    timeEditView.setOnClickListener(null);
    ((TextView) timeEditView).removeTextChangedListener(timeEditWatcher);
    timeEditWatcher = null;
    timeEditView = null;
    ((TextView) berEditView).removeTextChangedListener(berEditWatcher);
    berEditWatcher = null;
    berEditView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
  }
}
