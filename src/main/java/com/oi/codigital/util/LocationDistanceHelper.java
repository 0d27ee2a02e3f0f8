/*
 * Picks which known point best represents the BA address relative to the technician's position:
 * the BA coordinates, geocoded candidates for parsed address strings, and a DBMUB point found by
 * LocationResolver. Candidates are either filled by loadCandidates or passed in. setResolver, and
 * usually setDbmub, must come before calculateResult or buildAttemptResult. calculateResult
 * returns a LocationResponse2 built through buildResult, while buildAttemptResult returns a
 * LocationResponse that logs each attempt and the chosen closest entry. Both measure straight-line
 * distances with Location.distanceTo and call selectClosest on the stored candidates, changing
 * them in place.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.location.Location;

import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.LocationResponse;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

// Medir a distancia de cada endereço em relação ao ponto do técnico e BA
// Montar lista com endereço + distancia (distancia dentro do endereço)


public class LocationDistanceHelper {
    /**
     * Address strings geocoded by loadCandidates; null when the object is built with the second
     * constructor.
     */
    private List<String> parsedAddresses;
    private Context context;
    private Location techLocation;
    private Location baLocation;
    private String baAddress;
    /**
     * Each candidate's selected location and distance are overwritten by calculateResult and
     * buildAttemptResult.
     */
    private List<LocationAddress> candidates;
    private AppUtils locationChecker;
    private ApiDBMUB dbmub;
    /**
     * Dereferenced by calculateResult, buildAttemptResult and resolveBaLocation, so setResolver
     * must be called first.
     */
    private LocationResolver resolver;
    /**
     * Written by resolveBaLocation and read right after it in buildAttemptResult, so
     * resolveBaLocation has to run before the closest entry is chosen.
     */
    private LogJsonGoogleAttempt baAttempt;


    /**
     * Starts with an empty candidate list for loadCandidates to fill.
     */
    public LocationDistanceHelper(Context context, Location baLocation, List<String> parsedAddresses, String baAddress) {
        this.context = context;
        this.parsedAddresses = parsedAddresses;
        this.candidates = new ArrayList<>();
        this.baLocation = baLocation;
        this.baAddress = baAddress;
    }

    /**
     * Uses the given list as is; loadCandidates cannot be used after this constructor because
     * parsedAddresses stays null.
     */
    public LocationDistanceHelper(Context context, Location baLocation, String baAddress, List<LocationAddress> candidates) {
        this.context = context;
        this.candidates = candidates;
        this.baLocation = baLocation;
        this.baAddress = baAddress;
    }

    @Override
    public String toString() {
        return "LocationDistanceHelper{" +
                "context=" + context +
                ", parsedAddresses=" + parsedAddresses +
                ", techLlocation=" + techLocation +
                ", baLocation=" + baLocation +
                ", baAddress='" + baAddress + '\'' +
                '}';
    }

    /**
     * Appends one LocationAddress per parsed address, in order, fetching each address on the
     * calling thread; a second call without resetCandidates duplicates the entries.
     */
    public void loadCandidates() {
        for (int i = 0; i < this.parsedAddresses.size(); i++) {
            String address = parsedAddresses.get(i);
            List<Location> locations = GoogleMapsAPIHelper.fetchLocations(address, context);
            candidates.add(new LocationAddress(locations, address));
        }
    }

    public void resetCandidates() {
        candidates = new ArrayList<>();
    }

    /**
     * The caller's pick can still be replaced here by dbmub when dbmub is strictly closer. BA,
     * Google and DBMUB are each logged in attempts only when they carry a location.
     */
    private LocationResponse2 buildResult(LocationAddress closest, List<LocationAddress> candidates, LocationAddress google, LocationAddress ba, LocationAddress dbmub) {
        LocationResponse2 locationTechResponse = null;
        String address = null;
        Location location = null;
        Location locationFromGoogle = null;
        Location locationFromBA = null;
        Location locationFromDBMUB = null;
        boolean wasNativeSet = true;


        AttemptLogs attempts = new AttemptLogs();
        LogJsonGoogleAttempt log;
        LogJsonGoogleAttempt googleLog;
        {
            if (google != null && google.getLocation() != null) {
                locationFromGoogle = google.getLocation();
                googleLog = new LogJsonGoogleAttempt();
                googleLog.createFromLocationAddress(google);
                attempts.setGoogle(googleLog);
            } else {
                googleLog = new LogJsonGoogleAttempt();
            }

            LogJsonGoogleAttempt dbmubLog = new LogJsonGoogleAttempt();
            if (dbmub != null && dbmub.getLocation() != null) {
                locationFromDBMUB = dbmub.getLocation();
                dbmubLog.createFromLocationAddress(dbmub);
                attempts.setDbmub(dbmubLog);
            }

            LogJsonGoogleAttempt baLog = new LogJsonGoogleAttempt();
            if (ba != null && ba.getLocation() != null) {
                locationFromBA = ba.getLocation();
                baLog.createFromLocationAddress(ba);
                attempts.setBa(baLog);
            }

            // DBMUB replaces the given choice when it is closer
            LocationAddress closestSoFar = closest;
            // With both closest and dbmub null, closestSoFar stays null and nothing is logged as
            // closest.
            if( closestSoFar == null || (dbmub != null && dbmub.getDistance() < closestSoFar.getDistance()) ) {
                closestSoFar = dbmub;
            }

            log = new LogJsonGoogleAttempt();
            if (closestSoFar != null && closestSoFar.getLocation() != null) {
                location = closestSoFar.getLocation();
                log.createFromLocationAddress(closestSoFar);
                attempts.setClosest(log);
            }

            // True only when the logged closest entry has origin "BA", in any letter case; when
            // nothing was logged, origin and address come from a blank log.
            wasNativeSet = "BA".equalsIgnoreCase(log.getOrigin());
            address = log.getAddress();
        }

        locationTechResponse = new LocationResponse2(location, address, wasNativeSet, candidates, locationFromGoogle, locationFromBA, attempts, locationFromDBMUB);
        return locationTechResponse;
    }

    /**
     * A null provider becomes a Location at latitude 0 and longitude 0, so a missing point is
     * measured from there instead of throwing.
     */
    private double distanceBetween(Location provider, Location b) {
        if (provider==null)
            provider = new Location("");
        return provider.distanceTo(b);
    }

    private LocationResponse2 chooseResult(LocationAddress br, List<LocationAddress> candidates, LocationAddress google, LocationAddress dbmub) {
        LocationResponse2 result = null;
        LocationAddress selected = google;

        // On a tie the Google candidate is kept. Example: BA at 120 m, Google at 80 m and DBMUB at
        // 200 m selects Google.
        if (br.getDistance() < google.getDistance()) {
            selected = br;
        }

        if (dbmub != null && dbmub.getDistance() < selected.getDistance()) {
            selected = dbmub;
        }

        result = buildResult(selected, candidates, google, br, dbmub);
        return result;
    }

    public LocationResponse2 calculateResult(Location loc) {
        LocationResponse2 result = null;

        // A null position is replaced by 0,0, so every distance is then measured from that point.
        if (loc == null) {
            loc = new Location("");
        }

        LocationAddress br = new LocationAddress();

        br.setLocation(baLocation);
        br.setDistance(distanceBetween(baLocation, loc));
        br.setAddress(baAddress);
        br.setOrigin("BA");

        // retorna o mais proximo
        LocationAddress dbmub = resolver.findNearest(this.dbmub, loc);

        LocationAddress google = new LocationAddress();

        // Without candidates, google is an empty LocationAddress, and BA competes only with DBMUB
        // inside buildResult.
        if (this.candidates.isEmpty()) {
            result = buildResult(br, candidates, google, br, dbmub);
        } else {
            LocationAddress closest = candidates.get(0);
            // After selectClosest(loc), the candidate's current location is measured against loc
            // and the result is stored as its distance; a null location is measured from 0,0.
            closest.selectClosest(loc);
            closest.setDistance(distanceBetween(closest.getLocation(), loc));

            for (int i = 1; i < this.candidates.size(); i++) {
                LocationAddress current = candidates.get(i);
                current.selectClosest(loc);
                current.setDistance(distanceBetween(current.getLocation(), loc));

                // The comparison is strict, so the first of several equally distant candidates
                // wins.
                if (current.getDistance() < closest.getDistance()) {
                    closest = current;
                }
            }

            // Only the winner is tagged "GOOGLE", and the tag is set on the object held in the
            // shared candidate list.
            closest.setOrigin("GOOGLE");
            result = chooseResult(br, candidates, closest, dbmub);
        }

        return result;
    }

    // Compare tech distance vs dbmub distance 

    public LocationResponse buildAttemptResult(Location loc) {
        LocationResponse response = null;

        LogJsonGoogleAttempt ba = new LogJsonGoogleAttempt();

        ba.setAddress(baAddress);

        // A BA point without a valid location gets Double.MAX_VALUE, so any measured candidate or
        // fallback beats it.
        if(getLocationChecker().isValidLocation(this.baLocation)) {
            ba.setLatitude(this.baLocation.getLatitude());
            ba.setLongitude(this.baLocation.getLongitude());
            ba.setTechDistance(distanceBetween(baLocation, loc));
        }
        else {
            ba.setTechDistance(Double.MAX_VALUE);

        }
        ba.setOrigin("BA");

        response = new LocationResponse();
        response.setBaLocation(ba);

        response.setLocationAddresses(candidates);


        LocationAddress baAddressDBMUB = null;


        if(this.candidates.isEmpty()) {

            // how far is dbmub
            baAddressDBMUB = resolveBaLocation(response, loc);


            // Uses <=, so DBMUB wins ties here, unlike the strict test used when there are
            // candidates. Example: BA invalid (MAX_VALUE) with no DBMUB coordinates (2147483647.0)
            // still picks the fallback.
            if(baAddressDBMUB.getDistance() <= ba.getTechDistance()) {
                response.setClosestLocation(this.baAttempt);
            }
            else {
                response.setClosestLocation(ba);
            }


        }
        else {

            // Placeholder at MAX_VALUE; if no candidate has a valid location it stays the winner,
            // and closestLog then carries MAX_VALUE with no address or coordinates.
            LocationAddress closest = new LocationAddress();
            closest.setDistance(Double.MAX_VALUE);


            // choose closest addres from service and see against BA
            for (int i = 0; i < this.candidates.size(); i++) {

                LocationAddress current = candidates.get(i);

                current.selectClosest(loc);

                // Candidates without a valid location are skipped and keep whatever distance they
                // had before.
                if(getLocationChecker().isValidLocation(current.getLocation())) {
                    current.setDistance(distanceBetween(current.getLocation(), loc));
                    if (current.getDistance() < closest.getDistance()) {
                        closest = current;
                    }
                }
            }

            // assign fallback address from DBMUB
            baAddressDBMUB = resolveBaLocation(response, loc);


            LogJsonGoogleAttempt closestLog = new LogJsonGoogleAttempt();
            closestLog.setAddress(closest.getAddress());
            if(getLocationChecker().isValidLocation(closest.getLocation())) {
                closestLog.setLatitude(closest.getLocation().getLatitude());
                closestLog.setLongitude(closest.getLocation().getLongitude());
            }
            closestLog.setTechDistance(closest.getDistance());
            closestLog.setOrigin(closest.getOrigin());

            response.setClosestGoogleLocation(closestLog);

            int comparison = 0;

            if(closestLog.getTechDistance() != null) {
                double baPosition =  ba.getTechDistance()!=null?ba.getTechDistance():0.0d;
                double closestPos  = closestLog.getTechDistance();

                // Example: BA at 300 m and the nearest candidate at 150 m give 1, so the candidate
                // becomes the nearer entry.
                comparison = baPosition==closestPos?0:baPosition<closestPos?-1:1;
            }

            // The DBMUB fallback is compared with the nearer of BA and the nearest candidate (BA
            // wins ties with the candidate). The comparison is strict, so on a tie that nearer
            // entry is chosen.
            LogJsonGoogleAttempt nearest = comparison <= 0 ? ba : closestLog;
            // Example: BA at 300 m, candidate at 150 m and DBMUB at 150 m keep the candidate,
            // because 150 is not less than 150.
            if(baAddressDBMUB.getDistance() < nearest.getTechDistance()) {
                response.setClosestLocation(this.baAttempt);
            }
            else {
                response.setClosestLocation(nearest);
            }
        }

        return response;

    }

    /**
     * Creates the AppUtils checker on first use and reuses it afterwards.
     */
    public AppUtils getLocationChecker() {
        if(locationChecker==null) {
            this.locationChecker = new AppUtils();
        }

        return locationChecker;
    }

    public void setDbmub(ApiDBMUB dbmub) {
        this.dbmub = dbmub;
    }

    /**
     * Replaces baAttempt and the response's fallback location on every call, and returns the
     * resolver's entry, which is never null.
     */
    public LocationAddress resolveBaLocation(LocationResponse response, Location techLoc) {
        LocationAddress addref = resolver.findNearest(dbmub, techLoc);

        this.baAttempt = new LogJsonGoogleAttempt();
        baAttempt.setAddress(addref.getAddress());

        if(getLocationChecker().isValidLocation(addref.getLocation())) {
            baAttempt.setLatitude(addref.getLocation().getLatitude());
            baAttempt.setLongitude(addref.getLocation().getLongitude());
        }
        baAttempt.setTechDistance(addref.getDistance());
        baAttempt.setOrigin(addref.getOrigin());
        response.setFallbackLocation(baAttempt);

        return  addref;
    }

    public void setResolver(LocationResolver resolver) {
        this.resolver = resolver;
    }


}
