package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Client contact part of a BA ("contactInfo"): whether the client must be contacted (SN2
 * confirmation) and the phone to call.
 */
public class ContactInfo {

    @Expose
    @SerializedName("isContactRequired")
    private boolean contactRequired;
    @Expose
    @SerializedName("phone")
    private String phone;

    public boolean isContactRequired() {
        return contactRequired;
    }

    public String getPhone() {
        return phone;
    }
}
