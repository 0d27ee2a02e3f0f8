/*
 * Fills SuccessFragment's two text views and three button fields from the inflated layout and
 * hooks the buttons' clicks. Each view is found in source by id as required. Every button is
 * stored in its field and given a DebouncingOnClickListener through i_2.v, which calls the
 * matching fragment method.
 */
package com.oi.codigital.adjustmentProfile.resultAdjustmentProfile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SuccessFragment_ViewBinding implements Unbinder {
  public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
    // The text views have no clicks; they are stored for the status methods to fill.
    target.txtDialogAdjustmentProfileSuccess = Utils.findRequiredViewAsType(source, R.id.txtDialogAdjustmentProfileSuccess, "field 'txtDialogAdjustmentProfileSuccess'", TextView.class);
    target.txtDialogAdjustmentProfileSuccessDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogAdjustmentProfileSuccessDesc, "field 'txtDialogAdjustmentProfileSuccessDesc'", TextView.class);
    View view;
    // The solid and light back buttons get separate listeners but the same handler,
    // goToInitialScreen. Statuses 11 and 13 each show only one of the two.
    view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'goToInitialScreen'");
    target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInitialScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackToInitialScreenLight, "field 'btnBackToInitialScreenLight' and method 'goToInitialScreen'");
    target.btnBackToInitialScreenLight = Utils.castView(view, R.id.btnBackToInitialScreenLight, "field 'btnBackToInitialScreenLight'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInitialScreen();
      }
    });
    // The field and the method share the name btnCloseBA. The click calls the method, which
    // forwards to onSuccessCloseBARequested.
    view = Utils.findRequiredView(source, R.id.btnCloseBA, "field 'btnCloseBA' and method 'btnCloseBA'");
    target.btnCloseBA = Utils.castView(view, R.id.btnCloseBA, "field 'btnCloseBA'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseBA();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
