/*
 * Gson model of a person in a delegation chain: contact, name, registration and role, flags for
 * delegation state and trainingAndAsoBlocked, and a nested Delegate for whoever this one delegated
 * to. Only name, registration and active can be changed after parsing.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Delegate {

    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * Recursive: each level may hold another Delegate, and the chain ends where delegatedTo is
     * null.
     */
    @SerializedName("delegatedTo")
    @Expose
    private Delegate delegatedTo;
    @SerializedName("isDelegatedToMe")
    @Expose
    private boolean delegatedToMe;
    /**
     * The key isTaken arrives as a string, not a boolean, and is read back through getTakenStatus.
     */
    @SerializedName("isTaken")
    @Expose
    private String taken;
    @SerializedName("isIndividualDelegation")
    @Expose
    private boolean individualDelegation;
    @SerializedName("isDelegated")
    @Expose
    private boolean delegated;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("registration")
    @Expose
    private String registration;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("isTrainingAndAsoBlocked")
    @Expose
    private boolean trainingAndAsoBlocked;

    private boolean active;

    public String getContact() {
        return contact;
    }

    public Delegate getDelegatedTo() {
        return delegatedTo;
    }

    public String getTakenStatus() {
        return taken;
    }

    public String getName() {
        return name;
    }

    public String getRegistration() {
        return registration;
    }

    public String getRole() {
        return role;
    }

    public boolean isDelegated() {
        return delegated;
    }

    public boolean isDelegatedToMe() {
        return delegatedToMe;
    }

    public boolean isIndividualDelegation() {
        return individualDelegation;
    }

    public boolean isTrainingAndAsoBlocked() {
        return trainingAndAsoBlocked;
    }

    public boolean isActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }
}
