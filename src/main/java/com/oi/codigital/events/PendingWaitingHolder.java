/*
 * Gson data class holding one Boolean from the JSON key isPendingOfWaiting; it is the only holder
 * here with a setter, so it is mutable.
 */
package com.oi.codigital.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingWaitingHolder {

    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("isPendingOfWaiting")
    private Boolean pendingOfWaiting;

    public Boolean getPendingOfWaiting() {
        return pendingOfWaiting;
    }

    public void setPendingOfWaiting(Boolean pendingOfWaiting) {
        this.pendingOfWaiting = pendingOfWaiting;
    }
}
