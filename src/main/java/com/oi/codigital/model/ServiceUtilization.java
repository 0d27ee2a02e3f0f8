/*
 * Read-only holder for five utilization percentages that Gson fills from the "percentUtili..."
 * JSON keys. Each value stays the String as received and is null when its key is missing, so
 * callers must null-check and parse before treating it as a number.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceUtilization {
    /**
     * The explicit null initializers equal the default value and do not change the result for
     * absent keys.
     */
    @Expose
    @SerializedName("percentUtiliConvencionais")
    private String conventionalUtilization = null;

    @Expose
    @SerializedName("percentUtiliPrioritarios")
    private String priorityUtilization = null;

    @Expose
    @SerializedName("percentUtiliCritico")
    private String criticalUtilization = null;

    @Expose
    @SerializedName("percentUtiliVideo")
    private String videoUtilization = null;

    @Expose
    @SerializedName("percentUtiliVoz")
    private String voiceUtilization = null;

    public String getConventionalUtilization() {
        return conventionalUtilization;
    }

    public String getCriticalUtilization() {
        return criticalUtilization;
    }

    public String getPriorityUtilization() {
        return priorityUtilization;
    }

    public String getVideoUtilization() {
        return videoUtilization;
    }

    public String getVoiceUtilization() {
        return voiceUtilization;
    }
}
