package com.oi.codigital.baVada.navaResultAnalysisParams;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NavaResultAnalysisParamsSuccessFragment_ViewBinding implements Unbinder {
  public NavaResultAnalysisParamsSuccessFragment_ViewBinding(final NavaResultAnalysisParamsSuccessFragment target,
      View source) {
    View view;
    // Only the click is wired; the next button is never stored in a field.
    view = c_2.c(source, R.id.btnNextAction, "method 'nextAction'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View clickedView) {
        target.nextAction();
      }
    });
  }
}
