/*
 * Finds the title view of a ResultAnalysisParamsSuccessFragment and pairs the next button with a
 * debounced callback to nextAction. The button has no field, so unbind clears only the title and
 * the target.
 */
package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultAnalysisParamsSuccessFragment_ViewBinding implements Unbinder {
  private ResultAnalysisParamsSuccessFragment target;

  public ResultAnalysisParamsSuccessFragment_ViewBinding(final ResultAnalysisParamsSuccessFragment target,
      View source) {
    this.target = target;
    View view;
    target.tvFinalTitle = Utils.findRequiredViewAsType(source, R.id.tv_final_title, "field 'tvFinalTitle'", TextView.class);
    // Looked up only for its click method; the view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btnNextAction, "method 'nextAction'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextAction();
      }
    });
  }

  @Override
  public void unbind() {
    ResultAnalysisParamsSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvFinalTitle = null;
  }
}
