package com.oi.codigital.paramsConsult.countDownParamsConsult;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

/**
 * Must stay in step with the annotations in CountDownParamsConsultFragment. Both back controls end
 * in closeScreen, and customTimer has no click handler.
 */
public class CountDownParamsConsultFragment_ViewBinding implements Unbinder {
  public CountDownParamsConsultFragment_ViewBinding(final CountDownParamsConsultFragment target,
      View source) {
    View view;
    target.customTimer = c_2.d(source, R.id.customTimer, "field 'customTimer'", TimerView.class);
    view = c_2.c(source, R.id.ba_back_area, "method 'onLinearPressBack'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onLinearPressBack();
      }
    });

    view = c_2.c(source, R.id.btn_ba_back, "method 'onBtnPressBack'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onBtnPressBack();
      }
    });
  }
}
