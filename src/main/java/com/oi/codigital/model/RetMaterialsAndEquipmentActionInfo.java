/*
 * Carries a completion flag and an integer status mapped from JSON by Gson; missing keys leave
 * false and 0.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetMaterialsAndEquipmentActionInfo {

    @SerializedName("complete")
    @Expose
    private boolean complete;

    @SerializedName("status")
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * The accessors say completed, but Gson reads the field, so the JSON key stays complete.
     */
    public boolean isCompleted() {
        return complete;
    }

    public void setCompleted(boolean completed) {
        complete = completed;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
