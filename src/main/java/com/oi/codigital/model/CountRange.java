/*
 * Gson model of a count range: countInitial and countEnd as strings, a bypass flag, and a list of
 * PairStatusItem read from the JSON key list. The list stays null when that key is missing.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountRange {
    @SerializedName("bypass")
    @Expose
    private boolean bypass;

    @SerializedName("countEnd")
    @Expose
    private String countEnd;

    @SerializedName("countInitial")
    @Expose
    private String countInitial;

    @SerializedName("list")
    @Expose
    private List<PairStatusItem> items = null;

    public String getCountEnd() {
        return countEnd;
    }

    public String getCountInitial() {
        return countInitial;
    }

    public List<PairStatusItem> getItems() {
        return items;
    }

    public boolean isBypass() {
        return bypass;
    }
}
