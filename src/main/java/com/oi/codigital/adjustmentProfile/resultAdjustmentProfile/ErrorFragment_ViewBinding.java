/*
 * Fills ErrorFragment's view fields from the inflated layout and hooks its two buttons. Each
 * required view is found in source by id. The two buttons are stored and then given a
 * DebouncingOnClickListener through i_2.v, one calling callAdjustmentProfile and the other
 * goToInitialScreen. The text views and the image are only stored.
 */
package com.oi.codigital.adjustmentProfile.resultAdjustmentProfile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
    target.txtDialogAdjustmentProfileError = Utils.findRequiredViewAsType(source, R.id.txtDialogAdjustmentProfileError, "field 'txtDialogAdjustmentProfileError'", TextView.class);
    target.txtDialogAdjustmentProfileErrorDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogAdjustmentProfileErrorDesc, "field 'txtDialogAdjustmentProfileErrorDesc'", TextView.class);
    View view;
    // The btRequestSend view serves as both field and click target; it is cast once and bound
    // once.
    view = Utils.findRequiredView(source, R.id.btRequestSend, "field 'btRequestSend' and method 'callAdjustmentProfile'");
    target.btRequestSend = Utils.castView(view, R.id.btRequestSend, "field 'btRequestSend'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button and passed on, so callAdjustmentProfile disables the
        // button that was pressed.
        target.callAdjustmentProfile(Utils.castParam(p0, "doClick", 0, "callAdjustmentProfile", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'goToInitialScreen'");
    target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInitialScreen();
      }
    });
    // The image is stored for showStatus12, the only status that sets its background.
    target.imgAdjustmentProfileError = Utils.findRequiredViewAsType(source, R.id.imgAdjustmentProfileError, "field 'imgAdjustmentProfileError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
