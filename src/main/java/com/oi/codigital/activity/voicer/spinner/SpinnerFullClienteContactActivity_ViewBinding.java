/*
 * Binds SpinnerFullClienteContactActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's package-visible fields. It also attaches debouncing
 * click listeners that call the activity's three click methods. unbind clears the stored
 * references once.
 */
package com.oi.codigital.activity.voicer.spinner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SpinnerFullClienteContactActivity_ViewBinding implements Unbinder {
  private SpinnerFullClienteContactActivity target;

  public SpinnerFullClienteContactActivity_ViewBinding(final SpinnerFullClienteContactActivity target, View source) {
    this.target = target;
    // Each description string is used in the error raised when the view is missing or of the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.spinner_list, "field 'recyclerView'", RecyclerView.class);
    target.msgTextBox = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTextBox'", TextView.class);
    target.headerLabelContainer = Utils.findRequiredViewAsType(source, R.id.headerLabelContainer, "field 'headerLabelContainer'", RelativeLayout.class);
    i_2.v(Utils.findRequiredView(source, R.id.relativeLayout2, "method 'clickedBackSpace'"), new DebouncingOnClickListener() {
      // The listener uses the constructor's final target parameter, not the field. It still
      // reaches the activity after unbind clears this.target.
      @Override
      public void doClick(View arg0) {
        target.clickedBackSpace();
      }
    });
    i_2.v(Utils.findRequiredView(source, R.id.infoCertidao, "method 'infoCertidao'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.infoCertidao();
      }
    });
    i_2.v(Utils.findRequiredView(source, R.id.infoCertidaoContainer, "method 'infoCertidaoContainer'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.infoCertidaoContainer();
      }
    });
  }

  @Override
  public void unbind() {
    SpinnerFullClienteContactActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.msgTextBox = null;
    target.headerLabelContainer = null;
  }
}
