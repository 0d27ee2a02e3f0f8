/*
 * Wires AdjustmentProfileActivity's views to its fields and clicks. The constructor finds each
 * required view in source by id and stores the header and app bar containers and the back button.
 * It pairs the back button and the back area with debouncing click callbacks, which it passes to
 * i_2.v.
 */
package com.oi.codigital.adjustmentProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class AdjustmentProfileActivity_ViewBinding implements Unbinder {
  public AdjustmentProfileActivity_ViewBinding(final AdjustmentProfileActivity target, View source) {
    target.headerCheckList = Utils.findRequiredViewAsType(source, R.id.headerChecklistSteps, "field 'headerCheckList'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    View view;
    // The back button view is used twice: it is cast into the field, then given a callback that
    // runs btnBackClick.
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'btnBackClick'");
    target.btn_ba_back = Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageView.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClick();
      }
    });
    // The back area has no field, and only its click is bound, forwarding to onBack.
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
