/*
 * Connects ChooseReasonFragment's view fields to an inflated layout. Each required view is found
 * by id and cast to its field's type, and a missing one throws. btnAction also gets a
 * DebouncingOnClickListener, passed to i_2.v, whose click calls onButtonPressed. unbind clears the
 * five view fields and the target, and a second call throws IllegalStateException.
 */
package com.oi.codigital.fragments.generic.choosereason;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseReasonFragment_ViewBinding implements Unbinder {
  private ChooseReasonFragment target;

  public ChooseReasonFragment_ViewBinding(final ChooseReasonFragment target, View source) {
    this.target = target;
    target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
    target.txtViewItem = Utils.findRequiredViewAsType(source, R.id.txtViewItem, "field 'txtViewItem'", TextView.class);
    target.editTextItem = Utils.findRequiredViewAsType(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.pendNet_main_layout, "field 'mainLayout'", RelativeLayout.class);
    View view;
    // btnAction is both a field and the trigger for onButtonPressed, so it is found once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onButtonPressed'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseReasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.editTextReason = null;
    target.txtViewItem = null;
    target.editTextItem = null;
    target.mainLayout = null;
    target.btnAction = null;
  }
}
