/*
 * Finds the seven view fields of a ResultAnalysisParamsErrorFragment by id. It pairs the main
 * button, back button and consult icon with debounced callbacks to decideAction, backButtonPress
 * and openResultParamsScreen. Every lookup is required, so a layout missing any of these ids fails
 * at bind time. unbind nulls all seven fields and the target, and throws if called a second time.
 */
package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultAnalysisParamsErrorFragment_ViewBinding implements Unbinder {
  private ResultAnalysisParamsErrorFragment target;

  public ResultAnalysisParamsErrorFragment_ViewBinding(final ResultAnalysisParamsErrorFragment target,
      View source) {
    this.target = target;
    View view;
    target.txtDialogDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogDesc, "field 'txtDialogDesc'", TextView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    target.txtDialogInfoSuccess = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoSuccess, "field 'txtDialogInfoSuccess'", TextView.class);
    target.consultContainer = Utils.findRequiredViewAsType(source, R.id.consultContainer, "field 'consultContainer'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.btn_consult_params, "field 'btnAction' and method 'decideAction'");
    target.btnAction = Utils.castView(view, R.id.btn_consult_params, "field 'btnAction'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.decideAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBackAction' and method 'backButtonPress'");
    target.btnBackAction = Utils.castView(view, R.id.btnBack, "field 'btnBackAction'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backButtonPress();
      }
    });
    // The icon's callback calls openResultParamsScreen, which disables the icon until onResume
    // enables it again.
    view = Utils.findRequiredView(source, R.id.iconConsultParams, "field 'iconConsultParams' and method 'openResultParamsScreen'");
    target.iconConsultParams = Utils.castView(view, R.id.iconConsultParams, "field 'iconConsultParams'", ImageView.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openResultParamsScreen();
      }
    });
  }

  @Override
  public void unbind() {
    ResultAnalysisParamsErrorFragment target = this.target;
    // The target is cleared before the fields, so a later call sees null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDialogDesc = null;
    target.topContainer = null;
    target.txtDialogInfoSuccess = null;
    target.consultContainer = null;
    target.btnAction = null;
    target.btnBackAction = null;
    target.iconConsultParams = null;
  }
}
