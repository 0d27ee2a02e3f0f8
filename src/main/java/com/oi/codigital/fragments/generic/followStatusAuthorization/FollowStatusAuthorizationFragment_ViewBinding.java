package com.oi.codigital.fragments.generic.followStatusAuthorization;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import instrumentation.callbacks.ui.view.ViewUtils;

import com.vtal.codigital.R;

/**
 * Binds both buttons, the steps list and the supervisor views. Both buttons must exist in the
 * layout and always get click listeners.
 */
public class FollowStatusAuthorizationFragment_ViewBinding implements Unbinder {
  public FollowStatusAuthorizationFragment_ViewBinding(final FollowStatusAuthorizationFragment target, View source) {

    View view = c_2.c(source, R.id.btnYellow, "field 'btnYellow' and method 'decideActionBtnYellow'");
    target.btnYellow = c_2.b(view, R.id.btnYellow, "field 'btnYellow'", Button.class);

    // Yellow taps go to decideActionBtnYellow, which chooses its action by the button's current
    // label.
    ViewUtils.setOnClickListener(view, new b_2() {
      @Override
      public void a(View v) {
        target.decideActionBtnYellow();
      }
    });

    view = c_2.c(source, R.id.btnWhite, "field 'btnWhite' and method 'decideActionBtnWhite'");
    target.btnWhite = c_2.b(view, R.id.btnWhite, "field 'btnWhite'", Button.class);

    ViewUtils.setOnClickListener(view, new b_2() {
      @Override
      public void a(View v) {
        target.decideActionBtnWhite();
      }
    });


    target.observationSupervisor = c_2.d(source, R.id.observationSupervisor, "field 'observationSupervisor'", RelativeLayout.class);

    target.recycleViewStatusAuthorization = c_2.d(source, R.id.recycleViewStatusAuthorization, "field 'recycleViewStatusAuthorization'", RecyclerView.class);

    target.viewDescSupervisor = c_2.d(source, R.id.viewDescSupervisor, "field 'viewDescSupervisor'", TextView.class);

    target.viewHeaderObservation = c_2.d(source, R.id.viewHeaderObservation, "field 'viewHeaderObservation'", TextView.class);
  }
}
