/*
 * Binds the fragment's three view fields by resource id. It forwards text changes in the
 * description field to onTxtDescriptionChanged and button clicks to decideNextAction. Binding must
 * happen before any of these fields are used, and unbind nulls them.
 */
package com.oi.codigital.pendencyTechnical.descriptionPendency;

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

public class DescriptionPendencyFragment_ViewBinding implements Unbinder {
  private DescriptionPendencyFragment target;

  private TextWatcher descriptionWatcher;

  public DescriptionPendencyFragment_ViewBinding(final DescriptionPendencyFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws, naming the given field and method, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTxtDescriptionChanged'");
    target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
    // Only onTextChanged is forwarded, and the other two callbacks do nothing.
    descriptionWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTxtDescriptionChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(descriptionWatcher);
    view = Utils.findRequiredView(source, R.id.btnDescriptionFragmentAction, "field 'btnAction' and method 'decideNextAction'");
    target.btnAction = Utils.castView(view, R.id.btnDescriptionFragmentAction, "field 'btnAction'", Button.class);
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.decideNextAction();
      }
    });
    target.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionPendencyFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDescription = null;
    target.btnAction = null;
    target.viewQtdCharacters = null;
  }
}
