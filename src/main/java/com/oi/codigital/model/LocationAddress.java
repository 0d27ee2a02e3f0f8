/*
 * Pairs an address text with candidate Android locations and chooses one of them as the current
 * location through selectClosest, which reads the candidate list and stores its choice through
 * setLocation. The distance and origin fields are plain values set by callers; selectClosest does
 * not touch them.
 */
package com.oi.codigital.model;

import android.location.Location;

import java.util.List;

public class LocationAddress {
    private Location location;
    private List<Location> locations;
    private String address;
    private double distance;
    private String origin;

    public LocationAddress() {
    }

    public LocationAddress(List<Location> locations, String address) {
        this.locations = locations;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public List<Location> getLocations() {
        return this.locations;
    }

    /**
     * Picks the candidate nearest to mainLocation by straight-line distance in metres and skips
     * null entries. For example, candidates at 500 m, null and 120 m select the 120 m one. A tie
     * keeps the earlier entry because the comparison is strict.
     */
    public void selectClosest(Location mainLocation) {
        Location closestLocation = null;
        if (getLocations() != null && getLocations().size() > 0) {
            if (mainLocation != null) {
                double closestDistance = Double.MAX_VALUE;
                for (int i = 0; i < getLocations().size(); ++i) {
                    Location checkLocation = getLocations().get(i);
                    if (checkLocation != null) {
                        double checkDistance = checkLocation.distanceTo(mainLocation);
                        if (checkDistance < closestDistance) {
                            closestDistance = checkDistance;
                            closestLocation = checkLocation;
                        }
                    }
                }
            } else {
                // Without a reference point the first candidate is taken as it is, even if it is
                // null.
                closestLocation = getLocations().get(0);
            }
        }
        // This runs even when the list is null or empty, so a previous selection is cleared to
        // null.
        setLocation(closestLocation);
    }

    public String getOrigin() {
        return this.origin;
    }

    public double getDistance() {
        return this.distance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        String originStr = "";
        if (this.origin != null) {
            originStr = this.origin.toString();
        }
        return "LocationAddress{" +
                "location=" + location +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", origin='" + originStr + '\'' +
                '}';
    }
}
