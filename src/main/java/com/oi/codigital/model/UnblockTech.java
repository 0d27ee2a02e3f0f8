/*
 * Collects an origin, a registration, a supervisor description, an authorization value and encoded
 * photos through setters. These are exposed to Gson under the keys shown. It has no getters.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.base.EncodedPhoto;

import java.util.List;

public class UnblockTech {

    @Expose
    @SerializedName("origin")
    private String origin;

    @Expose
    @SerializedName("registration")
    private String registration;

    @Expose
    @SerializedName("supervisorDescription")
    private String supervisorDescription;

    /**
     * Kept as a String under the JSON key isAuthorized, so it is sent as text in whatever form the
     * caller passes, not as a JSON boolean.
     */
    @Expose
    @SerializedName("isAuthorized")
    private String authorized;


    @Expose
    @SerializedName("photos")
    private List<EncodedPhoto> photos = null;

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPhotos(List<EncodedPhoto> photos) {
        this.photos = photos;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setSupervisorDescription(String supervisorDescription) {
        this.supervisorDescription = supervisorDescription;
    }

    @Override
    public String toString() {
        // Labels authorized as isAuthorized, matching its JSON key.
        return "UnblockTech{" +
                "origin='" + origin + '\'' +
                ", registration='" + registration + '\'' +
                ", supervisorDescription='" + supervisorDescription + '\'' +
                ", isAuthorized=" + authorized +
                ", photos=" + photos +
                '}';
    }
}
