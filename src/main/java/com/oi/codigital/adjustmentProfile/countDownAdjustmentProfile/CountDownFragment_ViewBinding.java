/*
 * Binds the CountDownFragment's timer. The constructor finds the required view with id customTimer
 * in source and stores it, typed as TimerView, in the fragment's customTimer field, which
 * setupTimer then uses.
 */
package com.oi.codigital.adjustmentProfile.countDownAdjustmentProfile;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class CountDownFragment_ViewBinding implements Unbinder {
  public CountDownFragment_ViewBinding(CountDownFragment target, View source) {
    target.customTimer = Utils.findRequiredViewAsType(source, R.id.customTimer, "field 'customTimer'", TimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
