/*
 * Looks up the start screen's views by id, stores the start button in the fragment's btIniciar
 * field and attaches debouncing click listeners that call goNextFragment or setCloseBtn.
 */
package com.oi.codigital.dthpulse.start;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DTHPulseStartFragment_ViewBinding implements Unbinder {
  public DTHPulseStartFragment_ViewBinding(final DTHPulseStartFragment target, View source) {
    View view;
    // One lookup serves both the field and the click handler; a missing id fails here.
    view = Utils.findRequiredView(source, R.id.btIniciar, "field 'btIniciar' and method 'goNextFragment'");
    target.btIniciar = Utils.castView(view, R.id.btIniciar, "field 'btIniciar'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNextFragment();
      }
    });
    // Both close ids route to the same setCloseBtn handler.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'setCloseBtn'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCloseBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'setCloseBtn'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCloseBtn();
      }
    });
  }

  /**
   * The binding keeps no references of its own, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
