/*
 * Wires FollowStatusAuthorizationFragment's fields and button clicks to the inflated layout and
 * clears them in unbind. Every view here is a required lookup, both buttons included, and each
 * button's debounced click calls the matching decideAction method. unbind nulls all six fields and
 * the target, and a second call throws IllegalStateException.
 */
package com.oi.codigital.fragments.generic.followStatusAuthorization;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FollowStatusAuthorizationFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private FollowStatusAuthorizationFragment target;

  public FollowStatusAuthorizationFragment_ViewBinding(final FollowStatusAuthorizationFragment target, View source) {
    this.target = target;

    // The message names both the field and the click method, since this view serves both.
    View view = Utils.findRequiredView(source, R.id.btnYellow, "field 'btnYellow' and method 'decideActionBtnYellow'");
    target.btnYellow = Utils.castView(view, R.id.btnYellow, "field 'btnYellow'", Button.class);

    // Debounced taps on the yellow button call decideActionBtnYellow.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decideActionBtnYellow();
      }
    });

    view = Utils.findRequiredView(source, R.id.btnWhite, "field 'btnWhite' and method 'decideActionBtnWhite'");
    target.btnWhite = Utils.castView(view, R.id.btnWhite, "field 'btnWhite'", Button.class);

    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decideActionBtnWhite();
      }
    });


    // The remaining views are only assigned, with no click handling.
    target.observationSupervisor = Utils.findRequiredViewAsType(source, R.id.observationSupervisor, "field 'observationSupervisor'", RelativeLayout.class);

    target.recycleViewStatusAuthorization = Utils.findRequiredViewAsType(source, R.id.recycleViewStatusAuthorization, "field 'recycleViewStatusAuthorization'", RecyclerView.class);

    target.viewDescSupervisor = Utils.findRequiredViewAsType(source, R.id.viewDescSupervisor, "field 'viewDescSupervisor'", TextView.class);

    target.viewHeaderObservation = Utils.findRequiredViewAsType(source, R.id.viewHeaderObservation, "field 'viewHeaderObservation'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowStatusAuthorizationFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnYellow = null;
    target.btnWhite = null;
    target.observationSupervisor = null;
    target.recycleViewStatusAuthorization = null;
    target.viewDescSupervisor = null;
    target.viewHeaderObservation = null;
  }
}
