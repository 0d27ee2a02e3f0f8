/*
 * Holds the state of a Velox test as Gson parses it from JSON. The fields are validity and
 * approval flags, an attempt counter, step and validation codes, timestamps and ETAs stored as
 * longs, a nested VeloxConsult and a list of recommendation strings. step is the only field with a
 * setter, so it is the only value callers can change after parsing.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VeloxTestResult {

    @SerializedName("isParamsValid")
    @Expose
    private boolean paramsValid;
    @SerializedName("veloxConsult")
    @Expose
    private VeloxConsult veloxConsult;
    /**
     * requestedTime, enabledTime, effectTime and the two ETA fields are longs, so each is 0 when
     * its key is missing.
     */
    @SerializedName("requestedTime")
    @Expose
    private long requestedTime;
    @SerializedName("enabledTime")
    @Expose
    private long enabledTime;
    /**
     * The field attempts is bound to the key nAttempts, and toString prints it under that key
     * name.
     */
    @SerializedName("nAttempts")
    @Expose
    private int attempts;
    @SerializedName("effectTime")
    @Expose
    private long effectTime;
    @SerializedName("isSupervisorApproved")
    @Expose
    private boolean supervisorApproved;
    @SerializedName("effectETA")
    @Expose
    private long effectETA;
    @SerializedName("enabledETA")
    @Expose
    private long enabledETA;
    @SerializedName("step")
    @Expose
    private int step;
    @SerializedName("isOSUnica")
    @Expose
    private boolean osUnica;
    @SerializedName("validation")
    @Expose
    private int validation;
    @SerializedName("tecVirtualRecomendationResponses")
    @Expose
    private List<String> virtualRecommendations;

    public long getEffectETA() {
        return effectETA;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public long getEnabledETA() {
        return enabledETA;
    }

    public long getEnabledTime() {
        return enabledTime;
    }

    public long getRequestedTime() {
        return requestedTime;
    }

    public int getStep() {
        return step;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes to it show up in this
     * object; the result is null when the key was missing.
     */
    public List<String> getVirtualRecommendations() {
        return virtualRecommendations;
    }

    public int getValidation() {
        return validation;
    }

    public VeloxConsult getVeloxConsult() {
        return veloxConsult;
    }

    public int getAttempts() {
        return attempts;
    }

    public boolean isOsUnica() {
        return osUnica;
    }

    public boolean isSupervisorApproved() {
        return supervisorApproved;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        // The labels use JSON key names; for example, attempts prints as nAttempts, and
        // veloxConsult prints through its own toString.
        return "FinalTstVlx{" +
            "isParamsValid=" + paramsValid +
            ", veloxConsult=" + veloxConsult +
            ", requestedTime=" + requestedTime +
            ", enabledTime=" + enabledTime +
            ", nAttempts=" + attempts +
            ", effectTime=" + effectTime +
            ", isSupervisorApproved=" + supervisorApproved +
            ", effectETA=" + effectETA +
            ", enabledETA=" + enabledETA +
            ", step=" + step +
            ", isOSUnica=" + osUnica +
            ", validation=" + validation +
            ", tecVirtualRecomendationResponses=" + virtualRecommendations +
            '}';
    }
}
