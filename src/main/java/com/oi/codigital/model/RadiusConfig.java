/*
 * Gson model of a named radius setting: an integer maxRadius, the reasons from the JSON key
 * motivos, and one FlowItem. When their keys are missing, maxRadius is 0 and the others are null.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadiusConfig {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("maxRadius")
    @Expose
    private int maxRadius;

    @SerializedName("motivos")
    @Expose
    private List<Reason> motives = null;

    @SerializedName("item")
    @Expose
    private FlowItem item = null;

    public FlowItem getItem() {
        return item;
    }

    public int getMaxRadius() {
        return maxRadius;
    }

    public String getName() {
        return name;
    }

    public List<Reason> getMotives() {
        return motives;
    }
}
