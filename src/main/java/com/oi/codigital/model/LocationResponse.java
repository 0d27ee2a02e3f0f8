/*
 * Groups several LogJsonGoogleAttempt slots with a list of LocationAddress entries. baLocation and
 * closestGoogleLocation are created empty on their first get, while closestLocation and
 * fallbackLocation stay null until they are set.
 */
package com.oi.codigital.model;

import java.util.List;

public class LocationResponse {
    private LogJsonGoogleAttempt closestLocation;
    private LogJsonGoogleAttempt closestGoogleLocation;
    private LogJsonGoogleAttempt baLocation;
    private List<LocationAddress> locationAddresses;
    private LogJsonGoogleAttempt fallbackLocation;

    public LogJsonGoogleAttempt getBaLocation() {
        // Lazy creation lets callers write into this slot without a null check; after a set with
        // null, the next get makes a fresh empty one.
        if (baLocation == null) {
            baLocation = new LogJsonGoogleAttempt();
        }
        return baLocation;
    }

    public LogJsonGoogleAttempt getFallbackLocation() {
        return fallbackLocation;
    }

    public LogJsonGoogleAttempt getClosestGoogleLocation() {
        if (closestGoogleLocation == null) {
            closestGoogleLocation = new LogJsonGoogleAttempt();
        }
        return closestGoogleLocation;
    }

    /**
     * Unlike the two lazy getters, this returns null when nothing was set.
     */
    public LogJsonGoogleAttempt getClosestLocation() {
        return closestLocation;
    }

    public List<LocationAddress> getLocationAddresses() {
        return locationAddresses;
    }

    public void setBaLocation(LogJsonGoogleAttempt baLocation) {
        this.baLocation = baLocation;
    }

    public void setFallbackLocation(LogJsonGoogleAttempt fallbackLocation) {
        this.fallbackLocation = fallbackLocation;
    }

    public void setClosestGoogleLocation(LogJsonGoogleAttempt closestGoogleLocation) {
        this.closestGoogleLocation = closestGoogleLocation;
    }

    public void setClosestLocation(LogJsonGoogleAttempt closestLocation) {
        this.closestLocation = closestLocation;
    }

    public void setLocationAddresses(List<LocationAddress> locationAddresses) {
        this.locationAddresses = locationAddresses;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so it never triggers lazy creation; fallbackLocation is not
        // printed.
        return "LocationResponse{" +
                "closestLocation=" + closestLocation +
                ", closestGoogleLocation=" + closestGoogleLocation +
                ", baLocation=" + baLocation +
                ", locationAddresses=" + locationAddresses +
                '}';
    }
}
