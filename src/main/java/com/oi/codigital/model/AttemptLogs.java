/*
 * Groups five attempt logs of the same type under distinct JSON keys for Gson. Each has a plain
 * getter and setter with no logic, and a key missing from the JSON leaves its field null.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttemptLogs {

    @Expose
    @SerializedName("google")
    private LogJsonGoogleAttempt google;

    @Expose
    @SerializedName("ba")
    private LogJsonGoogleAttempt ba;

    @Expose
    @SerializedName("analytics")
    private LogJsonGoogleAttempt analytics;

    @Expose
    @SerializedName("dbmub")
    private LogJsonGoogleAttempt dbmub;

    @Deprecated
    @Expose
    @SerializedName("closest")
    private LogJsonGoogleAttempt closest;

    public LogJsonGoogleAttempt getAnalytics() {
        return this.analytics;
    }

    public LogJsonGoogleAttempt getBa() {
        return this.ba;
    }

    @Deprecated
    public LogJsonGoogleAttempt getClosest() {
        return this.closest;
    }

    public LogJsonGoogleAttempt getDbmub() {
        return this.dbmub;
    }

    public LogJsonGoogleAttempt getGoogle() {
        return this.google;
    }

    public void setAnalytics(LogJsonGoogleAttempt logJsonGoogleAttempt) {
        this.analytics = logJsonGoogleAttempt;
    }

    public void setBa(LogJsonGoogleAttempt logJsonGoogleAttempt) {
        this.ba = logJsonGoogleAttempt;
    }

    @Deprecated
    public void setClosest(LogJsonGoogleAttempt logJsonGoogleAttempt) {
        this.closest = logJsonGoogleAttempt;
    }

    public void setDbmub(LogJsonGoogleAttempt logJsonGoogleAttempt) {
        this.dbmub = logJsonGoogleAttempt;
    }

    public void setGoogle(LogJsonGoogleAttempt logJsonGoogleAttempt) {
        this.google = logJsonGoogleAttempt;
    }
}
