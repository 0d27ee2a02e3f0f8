/*
 * ButterKnife view binding for DeviceFormFragment, created through ButterKnife.bind. Its
 * constructor looks up each required view by id, casts it and assigns it to the fragment's
 * package-private fields. The three text fields get watchers whose onTextChanged calls the
 * fragment's matching update method. A debouncing listener whose doClick calls proceed is passed
 * to i_2.v with the button. unbind clears every view field and the target, and a second call
 * throws.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.deviceform;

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

public class DeviceFormFragment_ViewBinding implements Unbinder {
  private DeviceFormFragment target;

  /**
   * A missing view or one of the wrong type throws here; the description strings name the field
   * and method for that error message.
   */
  public DeviceFormFragment_ViewBinding(final DeviceFormFragment target, View source) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'title'", TextView.class);
    target.textSerialNumber = Utils.findRequiredViewAsType(source, R.id.secondTextView, "field 'textSerialNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.secondEditText, "field 'editSerialNumber' and method 'updateSerialNumber'");
    target.editSerialNumber = Utils.castView(view, R.id.secondEditText, "field 'editSerialNumber'", EditText.class);
    // Only onTextChanged forwards, so each edit, including a programmatic setText, triggers
    // exactly one recheck of the submit button.
    serialNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateSerialNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(serialNumberWatcher);
    target.textBrand = Utils.findRequiredViewAsType(source, R.id.thirdTextView, "field 'textBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thirdEditText, "field 'editBrand' and method 'updateBrand'");
    target.editBrand = Utils.castView(view, R.id.thirdEditText, "field 'editBrand'", EditText.class);
    brandWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateBrand();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(brandWatcher);
    target.textModel = Utils.findRequiredViewAsType(source, R.id.fourthTextView, "field 'textModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fourthEditText, "field 'editModel' and method 'updateModel'");
    target.editModel = Utils.castView(view, R.id.fourthEditText, "field 'editModel'", EditText.class);
    modelWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateModel();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(modelWatcher);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'proceed'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // ButterKnife's debouncing listener drops further clicks until its posted reset runs, so a
    // quick double tap reaches proceed once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceed();
      }
    });
  }

  /**
   * Declared after the constructor that assigns them; Java lets a constructor use fields declared
   * further down the class.
   */
  private TextWatcher serialNumberWatcher;

  private TextWatcher brandWatcher;

  private TextWatcher modelWatcher;

  @Override
  public void unbind() {
    DeviceFormFragment target = this.target;
    // The first call nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the view fields are cleared; the fragment's listener and brand list are left as they
    // are.
    target.title = null;
    target.textSerialNumber = null;
    target.editSerialNumber = null;
    target.textBrand = null;
    target.editBrand = null;
    target.textModel = null;
    target.editModel = null;
    target.btnAction = null;
  }
}
