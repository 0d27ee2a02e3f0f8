/*
 * Bundles the result of a location lookup: closest location and address, closestGoogleLocation, a
 * base location, candidate addresses and attempt logs. The full constructor stores these and then
 * computes the validity flags once, so isLocationValid reflects only the values given at
 * construction. The no-argument constructor leaves every flag false. A response is valid when
 * either closestGoogleLocation or baseLocation is non-null with both coordinates away from zero.
 */
package com.oi.codigital.model;

import android.location.Location;

import java.util.List;

public class LocationResponse2 {

    private Location closestLocation;
    private Location closestGoogleLocation;
    private Location baseLocation;
    private String closestAddress;
    /**
     * Only stored and printed by toString; the validity logic does not read it.
     */
    private boolean isFromBA;
    private boolean locationValid;
    private boolean hasValidGoogleLocation;
    private boolean hasValidBaseLocation;
    private List<LocationAddress> locationAddresses;
    private AttemptLogs additionalInfo;

    public LocationResponse2() {}

    // possibleBaseAddressLocation is accepted but not stored
    public LocationResponse2(Location closestLocation, String address, boolean isFromBA,
                             List<LocationAddress> addressList, Location closestGoogleLocation,
                             Location possibleBaseAddressLocation, AttemptLogs additionalInfo, Location baseLocation) {
        this.closestLocation = closestLocation;
        this.closestAddress = address;
        this.isFromBA = isFromBA;
        this.locationAddresses = addressList;
        this.closestGoogleLocation = closestGoogleLocation;
        this.additionalInfo = additionalInfo;
        this.baseLocation = baseLocation;
        // Must run after closestGoogleLocation and baseLocation are assigned, because the checks
        // read those fields.
        updateValidityFlags();
    }

    private void updateValidityFlags() {
        updateGoogleLocationValidity();
        updateBaseLocationValidity();
        // Either source is enough: a null closestGoogleLocation with a base location at latitude
        // -22.9 and longitude -43.2 still yields true.
        locationValid = hasValidGoogleLocation || hasValidBaseLocation;
    }

    // A location counts as valid when it exists and neither coordinate is (almost) zero
    private void updateBaseLocationValidity() {
        // Both coordinates must exceed 1e-8 in magnitude, so latitude 0.0 with longitude -43.2
        // counts as invalid, as does a null location.
        hasValidBaseLocation = baseLocation != null
                && Math.abs(baseLocation.getLatitude()) > 0.00000001
                && Math.abs(baseLocation.getLongitude()) > 0.00000001;
    }

    private void updateGoogleLocationValidity() {
        hasValidGoogleLocation = closestGoogleLocation != null
                && Math.abs(closestGoogleLocation.getLatitude()) > 0.00000001
                && Math.abs(closestGoogleLocation.getLongitude()) > 0.00000001;
    }

    public String getClosestAddress() {
        return closestAddress;
    }

    public Location getClosestGoogleLocation() {
        return closestGoogleLocation;
    }

    public Location getClosestLocation() {
        return closestLocation;
    }

    public List<LocationAddress> getLocationAddresses() {
        return locationAddresses;
    }

    public AttemptLogs getAdditionalInfo() {
        return additionalInfo;
    }

    public boolean isLocationValid() {
        return locationValid;
    }

    /**
     * Leaves out the base location, the validity flags and the attempt logs.
     */
    @Override
    public String toString() {
        return "LocationResponse{" +
                "closestLocation=" + closestLocation +
                ", closestGoogleLocation=" + closestGoogleLocation +
                ", closestAddress='" + closestAddress + '\'' +
                ", isFromBA=" + isFromBA +
                ", locationAddresses=" + locationAddresses +
                '}';
    }
}
