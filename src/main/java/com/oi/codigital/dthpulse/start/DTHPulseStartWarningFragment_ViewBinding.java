/*
 * Attaches debouncing click listeners to the warning screen's go-back and confirm buttons, each
 * calling the matching fragment method. Both lookups are required, so a layout missing either id
 * fails at bind time.
 */
package com.oi.codigital.dthpulse.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DTHPulseStartWarningFragment_ViewBinding implements Unbinder {
  public DTHPulseStartWarningFragment_ViewBinding(final DTHPulseStartWarningFragment target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btnGoBack, "method 'setCloseBtn'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCloseBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmAuthorization, "method 'startDTHPulse'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDTHPulse();
      }
    });
  }

  /**
   * No references are kept, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
