/*
 * Holds two lists of Reason parsed from the JSON keys "motivos" and "pendencias". Both stay null
 * until Gson fills them or reset is called.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PendencyReasons {

    @SerializedName("motivos")
    @Expose
    private List<Reason> motives;

    @SerializedName("pendencias")
    @Expose
    private List<Reason> pendencies;

    /**
     * Gives both lists fresh empty instances, so callers can iterate without null checks.
     */
    public void reset() {
        this.motives = new ArrayList<>();
        this.pendencies = new ArrayList<>();
    }

    public List<Reason> getPendencies() {
        return pendencies;
    }

    public List<Reason> getMotives() {
        return motives;
    }
}
