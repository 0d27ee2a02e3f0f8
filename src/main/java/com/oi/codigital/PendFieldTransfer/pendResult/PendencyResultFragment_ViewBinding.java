/*
 * Connects the result fragment's annotated fields to views in the inflated layout and routes
 * button taps to onClick. unbind clears those fields again.
 */
package com.oi.codigital.PendFieldTransfer.pendResult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyResultFragment_ViewBinding implements Unbinder {
  private PendencyResultFragment target;

  public PendencyResultFragment_ViewBinding(final PendencyResultFragment target, View source) {
    this.target = target;
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.icon, "field 'icon'", ImageView.class);
    View view;
    // The button is looked up once and used both as the field and as the click target; the
    // description string names both uses for the error report.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // DebouncingOnClickListener is ButterKnife's listener for ignoring rapid repeated taps.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PendencyResultFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.message = null;
    target.icon = null;
    target.btnAction = null;
  }
}
