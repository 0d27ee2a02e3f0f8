/*
 * Describes one worker as Gson builds it from JSON: identity strings, status flags and two nested
 * Delegate links. Every field is read-only except delegatedTo, which setDelegatedTo can replace
 * after parsing.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldWorker {

    @Expose
    @SerializedName("registration")
    private String registration;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Kept as a String rather than a boolean, and exposed through getTakenStatus instead of an
     * is-style getter.
     */
    @Expose
    @SerializedName("isTaken")
    private String isTaken;

    @Expose
    @SerializedName("isInapto")
    private boolean isInapto;

    @Expose
    @SerializedName("isTrainingAndAsoBlocked")
    private boolean isTrainingAndAsoBlocked;

    @Expose
    @SerializedName("online")
    private boolean online;

    @Expose
    @SerializedName("isDelegatedToMe")
    private boolean isDelegatedToMe;

    @Expose
    @SerializedName("supervisor")
    private Delegate supervisor = null;

    /**
     * Null unless the JSON supplies it or setDelegatedTo assigns one, so callers of getDelegatedTo
     * must allow for null.
     */
    @Expose
    @SerializedName("delegatedTo")
    private Delegate delegatedTo = null;

    public Delegate getDelegatedTo() {
        return delegatedTo;
    }

    public String getTakenStatus() {
        return this.isTaken;
    }

    public String getName() {
        return name;
    }

    public String getRegistration() {
        return this.registration;
    }

    public Delegate getSupervisor() {
        return this.supervisor;
    }

    public boolean isDelegatedToMe() {
        return this.isDelegatedToMe;
    }

    public boolean isInapto() {
        return this.isInapto;
    }

    public boolean isOnline() {
        return this.online;
    }

    public boolean isTrainingAndAsoBlocked() {
        return this.isTrainingAndAsoBlocked;
    }

    public void setDelegatedTo(Delegate delegatedTo) {
        this.delegatedTo = delegatedTo;
    }
}
