/*
 * Holds three string fields that Gson maps from and to the JSON keys nextPendencyItem,
 * nextPendencyMotive and nextPendencySource, with plain getters and setters that read and write
 * them directly.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BAInspection {

    /**
     * A key missing from the JSON leaves its field null, so each getter can return null.
     */
    @SerializedName("nextPendencyItem")
    @Expose
    private String nextPendencyItem;
    @SerializedName("nextPendencyMotive")
    @Expose
    private String nextPendencyMotive;
    @SerializedName("nextPendencySource")
    @Expose
    private String nextPendencySource;

    public String getNextPendencyItem() {
        return nextPendencyItem;
    }

    public String getNextPendencyMotive() {
        return nextPendencyMotive;
    }

    public String getNextPendencySource() {
        return nextPendencySource;
    }

    public void setNextPendencyItem(String nextPendencyItem) {
        this.nextPendencyItem = nextPendencyItem;
    }

    public void setNextPendencyMotive(String nextPendencyMotive) {
        this.nextPendencyMotive = nextPendencyMotive;
    }

    public void setNextPendencySource(String nextPendencySource) {
        this.nextPendencySource = nextPendencySource;
    }
}
