/*
 * Connects DataFormFragment to its inflated layout. The constructor fills each view field by id
 * and attaches text watchers that call changeTerminal and changeTechCode. Action-button clicks go
 * to proceed through a debouncing listener. The watchers are in place once the constructor
 * returns, so the setText calls in the fragment's setupScreen already trigger validation. unbind
 * sets the view fields to null and can run only once.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.dataform;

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

public class DataFormFragment_ViewBinding implements Unbinder {
  private DataFormFragment target;


  private TextWatcher terminalWatcher;
  private TextWatcher techCodeWatcher;

  public DataFormFragment_ViewBinding(final DataFormFragment target, View source) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'title'", TextView.class);

    target.textTerminal = Utils.findRequiredViewAsType(source, R.id.firstTextView, "field 'textTerminal'", TextView.class);
    // One lookup serves both the editTerminal field and the changeTerminal watcher, so the view is
    // fetched once and then cast.
    View field1 = Utils.findRequiredView(source, R.id.firstEditText, "field 'editTerminal' and method 'changeTerminal'");
    target.editTerminal = Utils.castView(field1, R.id.firstEditText, "field 'editTerminal'", EditText.class);
    // Only onTextChanged does anything. Android calls it for typed and programmatic changes alike,
    // so changeTerminal sees every update, including the ones made by setText.
    terminalWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.changeTerminal();
      }
      @Override public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }
      @Override public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) field1).addTextChangedListener(terminalWatcher);

    target.textEmission = Utils.findRequiredViewAsType(source, R.id.secondTextView, "field 'textEmission'", TextView.class);
    // Emission, reason and server get no listeners here; the fragment handles them in setupScreen.
    target.editEmission = Utils.findRequiredViewAsType(source, R.id.secondEditText, "field 'editEmission'", EditText.class);

    target.textReason = Utils.findRequiredViewAsType(source, R.id.thirdTextView, "field 'textReason'", TextView.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.thirdEditText, "field 'editReason'", EditText.class);

    target.textServer = Utils.findRequiredViewAsType(source, R.id.fourthTextView, "field 'textServer'", TextView.class);
    target.editServer = Utils.findRequiredViewAsType(source, R.id.fourthEditText, "field 'editServer'", EditText.class);

    target.textTechCode = Utils.findRequiredViewAsType(source, R.id.fifthTextView, "field 'textTechCode'", TextView.class);
    View field5 = Utils.findRequiredView(source, R.id.fifthEditText, "field 'editTechCode' and method 'changeTechCode'");
    target.editTechCode = Utils.castView(field5, R.id.fifthEditText, "field 'editTechCode'", EditText.class);
    // Same pattern as the terminal: every tech-code change calls changeTechCode, which runs
    // updateProceedButton.
    techCodeWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.changeTechCode();
      }
      @Override public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }
      @Override public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) field5).addTextChangedListener(techCodeWatcher);

    View field6 = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'proceed'");
    target.btnAction = Utils.castView(field6, R.id.btnAction, "field 'btnAction'", Button.class);
    // The debouncing listener collapses rapid repeat taps before proceed runs; proceed also checks
    // the button's enabled state itself.
    i_2.v(field6, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceed();
      }
    });
  }

  @Override
  public void unbind() {
    DataFormFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.title = null;
    target.textTerminal = null;
    target.editTerminal = null;
    target.textEmission = null;
    target.editEmission = null;
    target.textReason = null;
    target.editReason = null;
    target.textServer = null;
    target.editServer = null;
    target.textTechCode = null;
    target.editTechCode = null;
    target.btnAction = null;
  }
}
