package com.oi.codigital.fragments.notification.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds fragment_notification_item_list to the fragment's fields. The header view is both a field
 * and the click target for headerFoundNewNotificationClick.
 */
public class NotificationListFragment_ViewBinding implements Unbinder {
    public NotificationListFragment_ViewBinding(final NotificationListFragment target,
                                                View source) {
        target.recyclerView = c_2.d(source, R.id.NotificationRecyclerList, "field 'recyclerView'", RecyclerView.class);
        target.headerLoading = c_2.d(source, R.id.headerLoading, "field 'headerLoading'", LinearLayout.class);
        // The header is looked up once and reused for the typed field and for the click listener.
        View view = c_2.c(source, R.id.headerFoundNewNotification, "field 'headerFoundNewNotification' and method 'headerFoundNewNotificationClick'");
        target.headerFoundNewNotification = c_2.b(view, R.id.headerFoundNewNotification, "field 'headerFoundNewNotification'", ConstraintLayout.class);
        i_2.v(view, new b_2(){
            @Override
            public void a(View view) {
                target.headerFoundNewNotificationClick();
            }
        });
        target.headerFoundNewNotificationTxtHeader = c_2.d(source, R.id.txtHeader, "field 'headerFoundNewNotificationTxtHeader'", TextView.class);
        target.notificationRecyclerListEmpty = c_2.d(source, R.id.NotificationRecyclerListEmpty, "field 'notificationRecyclerListEmpty'", RelativeLayout.class);
    }
}
