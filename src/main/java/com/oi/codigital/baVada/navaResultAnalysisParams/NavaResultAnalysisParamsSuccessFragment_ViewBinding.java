/*
 * Connects the btnNextAction view to the fragment's nextAction and keeps no view fields, so unbind
 * only drops the target reference and throws if it was already dropped.
 */
package com.oi.codigital.baVada.navaResultAnalysisParams;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NavaResultAnalysisParamsSuccessFragment_ViewBinding implements Unbinder {
  private NavaResultAnalysisParamsSuccessFragment target;

  public NavaResultAnalysisParamsSuccessFragment_ViewBinding(final NavaResultAnalysisParamsSuccessFragment target,
      View source) {
    this.target = target;
    View view;
    // The button is looked up only for its click handler, and the required lookup fails if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.btnNextAction, "method 'nextAction'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextAction();
      }
    });
  }

  @Override
  public void unbind() {
    NavaResultAnalysisParamsSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
