/*
 * Holds two integer timers, of which Gson reads closingIntegrationTimer from JSON.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VadaTimers {

    @Expose
    @SerializedName("closingIntegrationTimer")
    private int closingIntegrationTimer;
    private int navaIntegrationTimer;

    public int getClosingIntegrationTimer() {
        return closingIntegrationTimer;
    }


   public int getNavaIntegrationTimer() {
       return navaIntegrationTimer;
   }
}
