/*
 * Routes clicks on btn_next_consult_params in BAVadaNavaAnalysisParamsFragment to btnPARequest()
 * through a debouncing listener; the fragment has no bound fields.
 */
package com.oi.codigital.baVada;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaNavaAnalysisParamsFragment_ViewBinding implements Unbinder {
  private BAVadaNavaAnalysisParamsFragment target;

  public BAVadaNavaAnalysisParamsFragment_ViewBinding(final BAVadaNavaAnalysisParamsFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_consult_params, "method 'btnPARequest'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPARequest();
      }
    });
  }

  @Override
  public void unbind() {
    BAVadaNavaAnalysisParamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no fields to clear, unbinding only drops the fragment reference; the click listener
    // stays set on the view.
    this.target = null;
  }
}
