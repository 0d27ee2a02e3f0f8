/*
 * Wires InputDialogFragment's views for ButterKnife. The constructor looks up each required view
 * in the inflated layout, assigns the target's fields, and attaches the input1 click handler and
 * an input2 text watcher. unbind undoes that: it detaches both listeners and nulls the fields so
 * the fragment no longer refers to the views.
 */
package com.oi.codigital.fragments.dialog;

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

public class InputDialogFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can remove this exact watcher from input2.
   */
  private TextWatcher textWatcher;
  private InputDialogFragment target;
  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.input1, "field 'input1' and method 'showTimePickerDialog'");
    target.input1 = Utils.castView(view, R.id.input1, "field 'input1'", EditText.class);
    // A DebouncingOnClickListener, so rapid repeat taps on input1 are debounced before
    // showTimePickerDialog runs.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePickerDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.input2, "field 'input2' and method 'input2EditTextChanged'");
    target.input2 = Utils.castView(view, R.id.input2, "field 'input2'", EditText.class);
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.input2EditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.dialog_confirm_button = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_button, "field 'dialog_confirm_button'", Button.class);
  }

  @Override
  public void unbind() {
    InputDialogFragment target = this.target;
    // target is cleared on the first call, so any later call returns here and the cleanup runs
    // only once.
    if (target == null) return;
    this.target = null;
    target.input1.setOnClickListener(null);
    target.input2.removeTextChangedListener(textWatcher);
    textWatcher = null;
    target.input1 = null;
    target.input2 = null;
    target.dialog_confirm_button = null;
  }
}
