/*
 * Binds CountDownParamsConsultFragment to its layout and stores the timer view in the fragment's
 * field. The back area and the back button are each passed to i_2.v with a
 * DebouncingOnClickListener that calls the fragment's close handler, and unbind releases the
 * fragment and the timer field.
 */
package com.oi.codigital.paramsConsult.countDownParamsConsult;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class CountDownParamsConsultFragment_ViewBinding implements Unbinder {
  private CountDownParamsConsultFragment target;

  public CountDownParamsConsultFragment_ViewBinding(final CountDownParamsConsultFragment target,
      View source) {
    this.target = target;
    View view;
    // Throws if customTimer is missing from the layout or is not a TimerView.
    target.customTimer = Utils.findRequiredViewAsType(source, R.id.customTimer, "field 'customTimer'", TimerView.class);
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onLinearPressBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinearPressBack();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onBtnPressBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPressBack();
      }
    });
  }

  @Override
  public void unbind() {
    CountDownParamsConsultFragment target = this.target;
    // Calling unbind twice fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.customTimer = null;
  }
}
