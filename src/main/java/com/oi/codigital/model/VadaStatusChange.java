/*
 * Holds a current status string and a next status string parsed from JSON, and reports whether a
 * current status is present.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VadaStatusChange {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("nextStatus")
    @Expose
    private String nextStatus;

    /**
     * True for any non-empty status and false for an empty string; status must be non-null, since
     * isEmpty is called on it directly.
     */
    public boolean hasStatus() {
        return !status.isEmpty();
    }

    public String getNextStatus() {
        return nextStatus;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BAVadaStatusChange{" +
            "status='" + status + '\'' +
            ", nextStatus='" + nextStatus + '\'' +
            '}';
    }
}
