/*
 * Gson data class read from a JSON reply with the keys canProceed, message and
 * pendLimitExceededNotice; the last is stored in pendLimitNotice.
 */
package com.oi.codigital.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CanProceedResponse {

    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("canProceed")
    private Boolean canProceed;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("pendLimitExceededNotice")
    private String pendLimitNotice;

    public Boolean getCanProceed() {
        return canProceed;
    }

    public String getMessage() {
        return message;
    }

    public String getPendLimitNotice() {
        return pendLimitNotice;
    }

}
