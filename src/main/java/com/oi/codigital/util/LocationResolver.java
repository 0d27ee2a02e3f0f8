/*
 * Turns a DBMUB record into one LocationAddress for a given position: the native location nearest
 * to it, with its distance and origin "DBMUB". With no record, or no native locations, it returns
 * a 0,0 placeholder at distance 2147483647.0 without setting an origin. The placeholder keeps the
 * record's address when a record exists, so callers never receive null.
 */
package com.oi.codigital.util;

import android.location.Location;

import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.supportmodels.ApiDBMUB;

import java.util.List;

//Busca a utilização do DBMUB
public class LocationResolver {
    /**
     * A null provider becomes 0,0; because findNearest passes loc first, a null loc is measured
     * from there.
     */
    private double distanceBetween(Location provider, Location b){
        if (provider==null)
            provider = new Location("");
        return provider.distanceTo(b);
    }

    public LocationAddress findNearest(ApiDBMUB dbmub, Location loc){
        LocationAddress selected = new LocationAddress();
        Location selectedLoc = new Location("");
        selectedLoc.setLongitude(0.0);
        selectedLoc.setLatitude(0.0);
        selected.setLocation(selectedLoc);
        selected.setDistance(2147483647.0);

        if(dbmub!=null) {
            List<Location> locs = dbmub.getNativeLocations();
            if (locs != null && !locs.isEmpty()) {
                LocationAddress dbmubLocAndAdd = new LocationAddress(locs, dbmub.getAddress());
                dbmubLocAndAdd.selectClosest(loc);
                dbmubLocAndAdd.setDistance(distanceBetween(loc, dbmubLocAndAdd.getLocation()));
                dbmubLocAndAdd.setOrigin("DBMUB");
                selected = dbmubLocAndAdd;
            }
            else {
                selected.setAddress(dbmub.getAddress());
            }
        }
        return selected;

    }
}
