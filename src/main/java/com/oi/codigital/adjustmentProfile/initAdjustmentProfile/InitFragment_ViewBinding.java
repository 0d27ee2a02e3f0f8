/*
 * Connects InitFragment's three click targets. For each id the constructor finds the required view
 * in source and gives i_2.v a DebouncingOnClickListener that calls the matching fragment method.
 * No view is stored in a field.
 */
package com.oi.codigital.adjustmentProfile.initAdjustmentProfile;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InitFragment_ViewBinding implements Unbinder {
  public InitFragment_ViewBinding(final InitFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnPressClose'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPressClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'btnPressIvClose'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPressIvClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btIniciar, "method 'btIniciar'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button so btIniciar can disable that same button. castParam
        // fails if the btIniciar view is not a Button.
        target.btIniciar(Utils.castParam(p0, "doClick", 0, "btIniciar", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
