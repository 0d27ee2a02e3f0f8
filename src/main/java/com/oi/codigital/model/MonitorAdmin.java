package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server monitor status for the admin dashboard (admin/monitor): one key/value row per item.
 */
public class MonitorAdmin {

    @Expose
    @SerializedName("items")
    private List<KeyValuePair> items;

    public List<KeyValuePair> getItems() {
        return items;
    }
}
