/*
 * Records one lookup attempt for the attempts list in LogJson: coordinates, origin, address,
 * distance to the technician and an in-radius flag, each written under its @SerializedName key.
 * createFromLocationAddress fills every field except isInRadius from a LocationAddress. That flag
 * is set separately through setInRadius.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogJsonGoogleAttempt {

    @Expose
    @SerializedName("isInRadius")
    private boolean isInRadius;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("origin")
    private String origin;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Boxed, so it stays null until set, and it can carry a null distance through from
     * createFromLocationAddress.
     */
    @Expose
    @SerializedName("techDistance")
    private Double techDistance;


    // ********************************************************************** //
    // * * * * * * * * * * * * * * * Administrative * * * * * * * * * * * * //
    // ********************************************************************** //


    public LogJsonGoogleAttempt() {

    }

    /**
     * Copies five values. locationAddress and its getLocation() must both be non-null. isInRadius
     * is not touched, so unless setInRadius is also called it keeps its earlier value, which is
     * false on a new object.
     */
    public void createFromLocationAddress(LocationAddress locationAddress) {
        setLatitude(locationAddress.getLocation().getLatitude());
        setLongitude(locationAddress.getLocation().getLongitude());
        setAddress(locationAddress.getAddress());
        setTechDistance( locationAddress.getDistance());
        setOrigin(locationAddress.getOrigin());
    }


    // ******************************************************************* //
    // * * * * * * * * * * * * * * * Getters * * * * * * * * * * * * * * //
    // ******************************************************************* //


    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOrigin() {
        return origin;
    }

    public Double getTechDistance() {
        return techDistance;
    }

    public boolean isInRadius() {
        return isInRadius;
    }


    // ******************************************************************* //
    // * * * * * * * * * * * * * * * Setters * * * * * * * * * * * * * * //
    // ******************************************************************* //


    public void setAddress(String address) {
        this.address = address;
    }

    public void setInRadius(boolean inRadius) {
        isInRadius = inRadius;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTechDistance(Double techDistance) {
        this.techDistance = techDistance;
    }

}
