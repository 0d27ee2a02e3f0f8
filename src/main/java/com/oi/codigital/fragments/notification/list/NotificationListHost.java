/*
 * Contract an activity must meet to host NotificationListFragment: it owns the shared notification
 * list, fetches pages from a start position, and drives the loading indicator, title, toolbar and
 * bottom bar.
 */
package com.oi.codigital.fragments.notification.list;

import com.oi.codigital.model.TechMessage;

import java.util.ArrayList;

public interface NotificationListHost {
    void setBottomBarVisibility(int visibility);
    void enableToolbar();
    void addNotification(TechMessage item);
    void setTitle(String pTitle);
    ArrayList<TechMessage> fetchNotifications(int startPosition);
    boolean isLoading();
    void hideLoading();
    ArrayList<TechMessage> getNotifications();
    void showLoading();
}
