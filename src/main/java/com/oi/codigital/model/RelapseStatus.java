/*
 * Holds a relapse check result parsed from JSON: a needsSupport flag bound to key needSup, a
 * relapse count that is 0 when the key is missing, and a message.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelapseStatus {

    @SerializedName("needSup")
    @Expose
    private boolean needsSupport;
    @SerializedName("relapseCount")
    @Expose
    private int relapseCount;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public int getRelapseCount() {
        return relapseCount;
    }

    public boolean isNeedsSupport() {
        return needsSupport;
    }
}
