/*
 * Connects the result fragment's clickable views to its handler methods by id. Each listener is a
 * DebouncingOnClickListener whose doClick calls the matching fragment method, and each is passed
 * with its view to i_2.v.
 */
package com.oi.codigital.dthpulse.resultsuccess;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DTHPulseResultSuccessFragment_ViewBinding implements Unbinder {
  public DTHPulseResultSuccessFragment_ViewBinding(final DTHPulseResultSuccessFragment target,
      View source) {
    View view;
    // Required lookups fail if the id is missing from the inflated layout; both back ids lead to
    // goBack.
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'backToInicialScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToInicialScreen();
      }
    });
    // The resend button is looked up without that check and is only wired when present, matching
    // the fragment's @Optional handler.
    view = source.findViewById(R.id.btRequestSendPulse);
    if (view != null) {
      i_2.v(view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.resendPulse();
        }
      });
    }
  }

  /**
   * The binding keeps no references, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
