/*
 * Holds an address and a list of LatLng points from JSON, and converts them into Android Location
 * objects and a one-item LocationAddress list for callers.
 */
package com.oi.codigital.model.supportmodels;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.geocode.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ApiDBMUB {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("locations")
    private List<LatLng> locations;

    public String getAddress() { return address; }

    /**
     * Always returns a new single-element list whose item is tagged with origin "DBMUB" and built
     * from getNativeLocations, so the locations precondition below applies here too.
     */
    public List<LocationAddress> getLocationAddress() {
        LocationAddress item = new LocationAddress();
        item.setOrigin("DBMUB");
        item.setAddress(this.address);
        item.setLocations(getNativeLocations());

        List<LocationAddress> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    public List<LatLng> getLocations() { return locations; }

    /**
     * Requires locations to be set. Each LatLng becomes one Location in the same order, and an
     * empty list gives an empty result.
     */
    public List<Location> getNativeLocations() {
        List<Location> nativeLocations = new ArrayList<>();
        for (LatLng item : locations) {
            // Only latitude and longitude are copied onto each new Location.
            Location loc = new Location("");
            loc.setLatitude(item.getLat());
            loc.setLongitude(item.getLng());
            nativeLocations.add(loc);
        }
        return nativeLocations;
    }

    public void setAddress(String address) { this.address = address; }

    public void setLocations(List<LatLng> locations) { this.locations = locations; }
}
