/*
 * Connects NotificationListFragment's fields to views found by id in the inflated layout and
 * routes taps on the new-notification header to headerFoundNewNotificationClick. The constructor
 * fills the fields; unbind nulls them again and drops the fragment reference.
 */
package com.oi.codigital.fragments.notification.list;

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

public class NotificationListFragment_ViewBinding implements Unbinder {
    private NotificationListFragment target;

    public NotificationListFragment_ViewBinding(final NotificationListFragment target,
                                                View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.NotificationRecyclerList, "field 'recyclerView'", RecyclerView.class);
        target.headerLoading = Utils.findRequiredViewAsType(source, R.id.headerLoading, "field 'headerLoading'", LinearLayout.class);
        // Looked up once as a plain View because it is both stored in a field and given a click
        // handler; the description string names both for the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.headerFoundNewNotification, "field 'headerFoundNewNotification' and method 'headerFoundNewNotificationClick'");
        target.headerFoundNewNotification = Utils.castView(view, R.id.headerFoundNewNotification, "field 'headerFoundNewNotification'", ConstraintLayout.class);
        // A DebouncingOnClickListener is passed to i_2.v with this view; its doClick forwards to
        // the fragment.
        i_2.v(view, new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.headerFoundNewNotificationClick();
            }
        });
        target.headerFoundNewNotificationTxtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'headerFoundNewNotificationTxtHeader'", TextView.class);
        target.notificationRecyclerListEmpty = Utils.findRequiredViewAsType(source, R.id.NotificationRecyclerListEmpty, "field 'notificationRecyclerListEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NotificationListFragment target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.headerLoading = null;
        target.headerFoundNewNotification = null;
        target.headerFoundNewNotificationTxtHeader = null;
        target.notificationRecyclerListEmpty = null;
    }
}
