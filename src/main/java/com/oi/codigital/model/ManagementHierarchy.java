/*
 * Gson model of a user's place in the management chain: their own contact, name and registration,
 * Delegate objects for manager, supervisor and delegatedTo, and a list of delegatedFrom entries.
 * It is read-only after parsing.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagementHierarchy {

    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * Stays null, not empty, when the JSON has no delegatedFrom key.
     */
    @SerializedName("delegatedFrom")
    @Expose
    private List<Delegate> delegatedFrom = null;
    @SerializedName("delegatedTo")
    @Expose
    private Delegate delegatedTo;
    /**
     * The string-valued key isTaken is exposed through getTakenStatus, as in Delegate.
     */
    @SerializedName("isTaken")
    @Expose
    private String isTaken;
    @SerializedName("manager")
    @Expose
    private Delegate manager;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("registration")
    @Expose
    private String registration;
    @SerializedName("supervisor")
    @Expose
    private Delegate supervisor;

    public String getContact() {
        return contact;
    }

    public List<Delegate> getDelegatedFrom() {
        return delegatedFrom;
    }

    public Delegate getDelegatedTo() {
        return delegatedTo;
    }

    public String getTakenStatus() {
        return isTaken;
    }

    public Delegate getManager() {
        return manager;
    }

    public String getName() {
        return name;
    }

    public String getRegistration() {
        return registration;
    }

    public Delegate getSupervisor() {
        return supervisor;
    }
}
