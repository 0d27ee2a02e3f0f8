/*
 * Binds SupervisorAlertaFragment's view fields from the inflated layout and routes header taps to
 * headerFoundNewNotificationClick; unbind clears them later. Each required lookup throws with the
 * quoted description if its view is missing or has another type.
 */
package com.oi.codigital.fragments.supervisorAlert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SupervisorAlertaFragment_ViewBinding implements Unbinder {
  private SupervisorAlertaFragment target;

  private View viewHeaderFoundNewNotification;

  public SupervisorAlertaFragment_ViewBinding(final SupervisorAlertaFragment target, View source) {
    this.target = target;

    target.notificationRecyclerList = Utils.findRequiredViewAsType(source, R.id.NotificationRecyclerList
        , "field 'notificationRecyclerList'", RecyclerView.class);
    target.notificationRecyclerListEmpty = Utils.findRequiredViewAsType(source, R.id.NotificationRecyclerListEmpty
        , "field 'notificationRecyclerListEmpty'", RelativeLayout.class);
    View view;
    // The header view is kept in a field so unbind can remove its click listener after the
    // target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.headerFoundNewNotification, "field 'headerFoundNewNotification' and method 'headerFoundNewNotificationClick'");
    target.headerFoundNewNotification = Utils.castView(view, R.id.headerFoundNewNotification, "field 'headerFoundNewNotification'", ConstraintLayout.class);
    viewHeaderFoundNewNotification = view;
    // DebouncingOnClickListener drops further taps until its reset is posted back to the main
    // thread, so a quick double tap runs the click handler only once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerFoundNewNotificationClick();
      }
    });
    target.headerFoundNewNotificationTxtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader
        , "field 'headerFoundNewNotificationTxtHeader'", TextView.class);
    target.headerLoading = Utils.findRequiredViewAsType(source, R.id.headerLoading
        , "field 'headerLoading'", LinearLayout.class);
  }

  /**
   * Clears the bound fields and the header's click listener.
   */
  @Override
  public void unbind() {
    SupervisorAlertaFragment target = this.target;
    // target is cleared first, so a second unbind returns here instead of dereferencing the
    // already nulled header view.
    if (target == null) return;
    this.target = null;

    target.notificationRecyclerList = null;
    target.notificationRecyclerListEmpty = null;
    target.headerFoundNewNotification = null;
    target.headerFoundNewNotificationTxtHeader = null;
    target.headerLoading = null;

    viewHeaderFoundNewNotification.setOnClickListener(null);
    viewHeaderFoundNewNotification = null;
  }
}
