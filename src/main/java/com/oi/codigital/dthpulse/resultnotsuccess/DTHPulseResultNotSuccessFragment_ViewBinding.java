/*
 * Wires click handling for the failed-send screen onto DTHPulseResultNotSuccessFragment without
 * binding any view fields. The constructor finds the initial-screen button and both back controls
 * as required views and passes each, with a debouncing listener that calls the matching fragment
 * method, to i_2.v.
 */
package com.oi.codigital.dthpulse.resultnotsuccess;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DTHPulseResultNotSuccessFragment_ViewBinding implements Unbinder {
  private DTHPulseResultNotSuccessFragment target;

  public DTHPulseResultNotSuccessFragment_ViewBinding(final DTHPulseResultNotSuccessFragment target, View source) {
    this.target = target;
    
    View view;
    // findRequiredView throws when an id is missing, so every layout the fragment inflates must
    // hold this button and both back controls.
    view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'backToInicialScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToInicialScreen();
      }
    });
    // Optional binding: the button is absent from some layouts
    view = source.findViewById(R.id.btRequestSendPulse);
    if (view != null) {
      i_2.v(view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.resendPulse();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    DTHPulseResultNotSuccessFragment target = this.target;
    // Only the target reference is cleared, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
