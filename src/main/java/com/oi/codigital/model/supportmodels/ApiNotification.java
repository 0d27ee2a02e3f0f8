/*
 * Carries a list of technician messages that Gson fills from the "notifications" JSON key, plus a
 * local push flag.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.TechMessage;

import java.util.ArrayList;
import java.util.List;

public class ApiNotification {

    @Expose
    @SerializedName("notifications")
    private List<TechMessage> notifications = new ArrayList<>();
    private boolean isPush = false;

    public List<TechMessage> getNotifications() {
        return notifications;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setNotifications(List<TechMessage> notifications) {
        this.notifications = notifications;
    }

    public void setPush(boolean push) {
        isPush = push;
    }
}
