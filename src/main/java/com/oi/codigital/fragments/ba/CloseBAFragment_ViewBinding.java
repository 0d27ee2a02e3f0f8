/*
 * Generated binding for CloseBAFragment. It fills the five view fields and forwards description
 * edits to onTextChange through a TextWatcher. It also forwards debounced taps on btnAction to
 * decideNextAction. unbind clears the fields once and throws if it is called again.
 */
package com.oi.codigital.fragments.ba;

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

public class CloseBAFragment_ViewBinding implements Unbinder {
  private CloseBAFragment target;

  /**
   * Kept in a field so it lives past the constructor. unbind below only nulls fields, so the
   * watcher stays attached to the EditText.
   */
  private TextWatcher textWatcher;

  public CloseBAFragment_ViewBinding(final CloseBAFragment target, View source) {
    this.target = target;
    target.rsrEditText = Utils.findRequiredViewAsType(source, R.id.rsrEditText, "field 'rsrEditText'", EditText.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View view;
    // The view is looked up once as a plain View because it both fills txtDescription and receives
    // the watcher.
    view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTextChange'");
    target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // The same view is reused here, so btnAction both fills the field and triggers
    // decideNextAction through a debounced listener.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decideNextAction();
      }
    });
    target.qtdTextView = Utils.findRequiredViewAsType(source, R.id.qtdTextView, "field 'qtdTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CloseBAFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rsrEditText = null;
    target.descTextView = null;
    target.txtDescription = null;
    target.btnAction = null;
    target.qtdTextView = null;
  }
}
