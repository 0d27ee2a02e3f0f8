/*
 * Decides whether the device is close enough to a client's location by racing three sources
 * against a countdown that ticks once per second: a GPS fix from LocationHelper, a candidate
 * lookup run through TimedRunner, and a LocationSearch call whose answer feeds the distance
 * helper. start() launches all of them, and each answer only sets a flag (locationReceived,
 * googleAttempted, apiResponded) or stores a value. The Timer task calls processLocation as soon
 * as all three flags are set or when the countdown reaches zero. processLocation stops the timer
 * and GPS, computes the tech-to-client distances, marks each valid attempt as inside or outside
 * the radius, and reports one outcome through TrackerListener.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import com.oi.codigital.config.AppApplication;
import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.LocationCallback;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.location.lookup.LocationSearch;
import com.oi.codigital.util2.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LocationTracker {

    /**
     * Receives every outcome; callbacks fired from processLocation and from the countdown run on
     * the Timer's background thread, not the main thread.
     */
    public interface TrackerListener {

        /**
         * processLocation calls this only when the device is within the radius, and it always
         * passes false for isConfirmed.
         */
        void onLocationAvailable(boolean isConfirmed, LocationResponse2 locationResponse);

        /**
         * Called as (true, false) when the device is outside both radii, and as (validity, true)
         * when there are no usable tech coordinates.
         */
        void onDistanceResult(boolean isGoogleClose, boolean isAttempt, LocationResponse2 locationResponse);

        /**
         * Fired by the LocationHelper ready callback, just before the tracker stops its timer and
         * GPS.
         */
        void onWaiting();

        void onFetchFailed();

        void onFetchSuccess();

        void onGpsDisabled();

        /**
         * Receives the seconds left after each tick, from one less than the timeout down to 0.
         */
        void onCountdown(Integer count);
    }

    private Context context;

    private BADetails request;

    private TrackerListener listener;

    private LocationDistanceHelper locator;

    private AttemptLogs locationResult;

    /**
     * Null until getRadius() or setRadius is called; getRadius fills in 200 meters.
     */
    private Double radiusMeters = null;

    /**
     * Tech distance to the Google candidate or to the Maps lookup result, or -1 when that point is
     * absent.
     */
    private double alternateDistance;

    private boolean serverLocation;

    /**
     * Tech distance to the request's own general coordinates.
     */
    private double deviceDistance;

    /**
     * Tech distance to the fallback point, or to the request point when there is no fallback.
     */
    private double clientDistance;

    private Location fallbackLocation;

    private Location requestLocation;

    private Location techLocation;

    private boolean locationConfirmed;

    private boolean appDebugMode;

    private String address;


    private Timer timer;

    /**
     * Set false once the LocationSearch call answers, whether it succeeds or fails.
     */
    boolean firstAttempt = true;

    /**
     * Null until getTimeoutMs() fills in 60 000 ms or setTimeoutMs sets it.
     */
    private Long timeoutMs = null;

    /**
     * Derived from timeoutMs on the first read and then cached, so a later setTimeoutMs does not
     * change it.
     */
    private Integer timeoutSeconds = null;

    private boolean listening;

    private boolean inRadius;

    private boolean timedOut;

    private boolean noCoordinates;

    private int countdown = 0;

    /**
     * This flag and the two below are the readiness flags each timer tick checks; when all three
     * are true, the countdown ends early.
     */
    private boolean googleAttempted = false;

    private boolean locationReceived = false;

    boolean apiResponded;

    /**
     * Null when the search failed or was skipped for a flagged service; it is passed to the
     * locator either way.
     */
    ApiDBMUB apiResult;

    /**
     * The locator is built here from request fields, so request, its general block and its client
     * info must be non-null. A null listener is replaced by a no-op one, so later calls need no
     * null checks.
     */
    public LocationTracker(Context context, BADetails request, TrackerListener listener) {
        this.context = context;
        this.request = request;
        this.locator = createLocator();
        this.listener = listener != null ? listener : new TrackerListener() {
            @Override
            public void onGpsDisabled() {

            }

            @Override
            public void onFetchFailed() {

            }

            @Override
            public void onLocationAvailable(boolean isConfirmed, LocationResponse2 locationResponse) {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onFetchSuccess() {

            }

            @Override
            public void onDistanceResult(boolean isGoogleClose, boolean isAttempt, LocationResponse2 locationResponse) {

            }

            @Override
            public void onCountdown(Integer count) {

            }
        };


    }


    /**
     * Targets the request's general coordinates and gives the locator the parsed addresses and the
     * raw address to work with.
     */
    private LocationDistanceHelper createLocator() {
        Location target = LocationHelper.buildLocation(request.getGeneral().getLatitude(), request.getGeneral().getLongitude());
        LocationDistanceHelper locator = new LocationDistanceHelper(context, target, request.getClientInfo().getParsedAddresses(), request.getClientInfo().getAddress());
        locator.setResolver(new LocationResolver());
        return locator;
    }

    /**
     * Each GPS fix replaces techLocation (a null fix becomes the 0,0 placeholder) and sets
     * locationReceived for the timer.
     */
    private LocationCallback createLocationListener() {
        return new LocationCallback() {
            @Override
            public void onLocationFound(Location location) {
                setTechLocation(location);
                locationReceived = true;

            }
        };

    }

    /**
     * When LocationHelper reports it is ready, the tracker is marked as listening, onWaiting
     * fires, and stop() cancels the countdown and GPS.
     */
    private LocationHelper.LocationCallback createTimeoutListener() {

        return new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationListener listener) {
                setListening(true);
                if (LocationTracker.this.listener != null) {
                    LocationTracker.this.listener.onWaiting();
                    stop();
                }
            }
        };
    }

    /**
     * Without a response, uses the request's raw address; otherwise uses the closest address from
     * the response.
     */
    private String resolveAddressText(LocationResponse2 locationResponse, BADetails request) {

        if (locationResponse == null) {

            return getRequestAddress(request);

        }

        return locationResponse.getClosestAddress();

    }

    private String getRequestAddress(BADetails request) {

        if (request != null && request.getClientInfo() != null) {
            return request.getClientInfo().getAddress();
        }

        return null;

    }

    /**
     * True only when the request has at least one parsed address; this chooses between the locator
     * path and the GoogleMapsAPIHelper path throughout processLocation.
     */
    private boolean hasRequestLocation(BADetails request) {

        return request != null
                && request.getClientInfo() != null
                && request.getClientInfo().getParsedAddresses() != null
                && !request.getClientInfo().getParsedAddresses().isEmpty();

    }

    /**
     * stop() comes first so the timer issues no further ticks and cannot run this a second time.
     */
    private void processLocation(LocationResponse2 locationResponse) {

        stop();

        // With no fix yet, asks LocationHelper to refresh its best location before it is read
        // below.
        if (getTechLocation() == null) {
            getLocationService().updateBestLocation();
        }

        // From here, the local request is the Location built from the general coordinates, while
        // this.request is still the BADetails.
        Location request = LocationHelper.buildLocation(this.request.getGeneral().getLatitude(), this.request.getGeneral().getLongitude());
        Location google = locationResponse != null && locationResponse.getClosestGoogleLocation() != null ? locationResponse.getClosestGoogleLocation() : null;
        Location fallback = null;
        AttemptLogs attemptLogs = null;

        // Without parsed addresses, the fallback comes from the Maps lookup on the raw address;
        // with them, from the locator's closest candidate; with neither, it stays null.
        if (!hasRequestLocation(this.request)) {

            fallback = GoogleMapsAPIHelper.findBestLocation(context, request, getRequestAddress(this.request));

        } else if (locationResponse != null) {
            fallback = locationResponse.getClosestLocation();
        }


        // setTechLocation turns a null fix into a 0,0 placeholder, so getTechLocation() below is
        // never null.
        setTechLocation(getLocationService().getLocation());
        setRequestLocation(request);
        setFallbackLocation(fallback);

        // Validity comes from the locator response when parsed addresses exist and from the last
        // Maps lookup otherwise; it is passed on only in the no-coordinates case.
        boolean result = hasRequestLocation(this.request) ? (locationResponse != null && locationResponse.isLocationValid()) : GoogleMapsAPIHelper.isLocationValid();
        double latitudeTech = getTechLocation().getLatitude(), longitudeTech = getTechLocation().getLongitude();
        // The client point is the fallback when there is one, else the request coordinates.
        double latitudeClient = fallback != null ? fallback.getLatitude() : request.getLatitude();
        double longitudeClient = fallback != null ? fallback.getLongitude() : request.getLongitude();

        setAppDebugMode(AppApplication.isSdAvailable());
        setServerLocation(SessionPrefs.getGeocodingConfig(context).getLordatraBypass());

        if (!hasRequestLocation(this.request)) {
            setAddress(GoogleMapsAPIHelper.getChosenAddress());
        } else {
            setAddress(resolveAddressText(locationResponse, this.request));
        }

        Log.d("getTechLocation", String.valueOf(getTechLocation()));

        Log.d("clientLatitude", String.valueOf(latitudeClient));

        Log.d("clientLongitude", String.valueOf(longitudeClient));

        Log.d("calculateDistance", String.valueOf(LocationHelper.distanceBetween(latitudeClient, latitudeTech, longitudeClient, longitudeTech)));

        // distanceBetween takes both latitudes first and then both longitudes, so the argument
        // order here must not be changed to lat, lon pairs.
        setClientDistance(LocationHelper.distanceBetween(latitudeClient, latitudeTech, longitudeClient, longitudeTech));

        setDeviceDistance(distanceTo(request, latitudeTech, longitudeTech));

        // The alternate point is the Maps lookup result or the Google candidate; distanceTo yields
        // -1 when it is missing.
        if (!hasRequestLocation(this.request)) {
            setAlternateDistance(distanceTo(GoogleMapsAPIHelper.getResultLocation(), latitudeTech, longitudeTech));
        } else {
            setAlternateDistance(distanceTo(google, latitudeTech, longitudeTech));
        }


        if (!hasRequestLocation(this.request)) {
            attemptLogs = GoogleMapsAPIHelper.getAttemptLog();

        } else if (locationResponse != null) {
            attemptLogs = locationResponse.getAdditionalInfo();
        }

        // Sets the in-radius flag on each attempt and picks the analytics attempt before the log
        // is stored.
        markInRadius(attemptLogs);

        setLocationResult(attemptLogs);
        // a tech location at (0, 0) means no coordinates were obtained
        if (!(Math.abs(latitudeTech - 0) > 0.00000001 && Math.abs(longitudeTech - 0) > 0.00000001)) {
            // Either coordinate within 1e-8 of zero is enough, so a fix with latitude -22.9 and
            // longitude 0 also counts as having no coordinates.
            setNoCoordinates(true);
            listener.onDistanceResult(result, true, locationResponse);

        } else {

            // getRadius() in the first operand runs first and fills in radiusMeters, so unboxing
            // it in the second operand cannot meet null. Example with radius 200: device 350 m and
            // client 180 m give true through the second test.
            boolean withinRadius = isAtMost(getDeviceDistance(), getRadius()) || isAtMost(getClientDistance(), radiusMeters);

            if (!withinRadius) {
                // Outside both radii, isGoogleClose is passed as true whatever result holds.
                listener.onDistanceResult(true, false, locationResponse);
            } else {
                setInRadius(true);
                listener.onLocationAvailable(false, locationResponse);
            }
        }

    }

    /**
     * A flagged service skips the search and only marks apiResponded, leaving apiResult null;
     * otherwise the answer arrives through createApiCallback.
     */
    private void sendNotification() {

        boolean hasFlag = PendencyHelper.hasFlaggedService(request);
        if (hasFlag) {
            apiResponded = true;
        } else {
            new LocationSearch(context).searchLocations(request.getGeneral().getNumber(), createApiCallback());
        }
    }

    /**
     * With the default 60 s, ticks start at once and repeat every second: tick 1 reports 59, tick
     * 60 reports 0, and tick 61 sees 0 and resolves, about 60 s after start.
     */
    private void startCountdown() {
        setCountdown(getTimeoutSeconds());

        timer = new Timer();

        int delay = 0;

        int period = 1000;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // all sources answered: resolve before the countdown ends
                if (locationReceived && googleAttempted && apiResponded) {
                    // The latest API answer, or null, must reach the locator before
                    // calculateResult uses it; the zero branch below does the same.
                    locator.setDbmub(apiResult);
                    processLocation(locator.calculateResult(getLocationService().getLocation()));
                    return;
                }

                if (countdown == 0) {

                    locator.setDbmub(apiResult);
                    processLocation(locator.calculateResult(getLocationService().getLocation()));

                    return;
                } else {
                    setCountdown(--countdown);
                    listener.onCountdown(getCountdown());
                }

            }
        };
        timer.scheduleAtFixedRate(timerTask, delay, period);

    }

    /**
     * The fetch gets one second less than the countdown (59 000 ms by default), so it times out
     * before the countdown ends.
     */
    private void runFetchTask(String clientAddressText) {

        TimedRunner<LocationResponse2> fetchTask = new TimedRunner<>(context);
        fetchTask.setTimeout((int) getTimeoutMs() - 1000);
        fetchTask.setCallback(createFetchCallback(request.getClientInfo().getAddress()));
        fetchTask.start();
    }

    /**
     * A missing LocationManager counts as enabled; only a disabled GPS provider returns false, and
     * the listener is told first.
     */
    private boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean result = true;
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            result = false;
            listener.onGpsDisabled();
        }

        return result;
    }

    /**
     * Either answer sets apiResponded, so a failed search still lets the early-exit condition
     * hold; only a success stores apiResult.
     */
    private ApiCallback<ApiDBMUB> createApiCallback() {
        return new ApiCallback<ApiDBMUB>() {
            @Override
            public void onError(ApiError error) {
                apiResponded = true;
                firstAttempt = false;
            }

            @Override
            public void onSuccess(ApiDBMUB response) {
                apiResponded = true;
                apiResult = response;
                firstAttempt = false;
            }
        };
    }

    /**
     * fetch() only refreshes the data sources (locator candidates or Maps attempts) and always
     * returns null; processLocation later reads their results directly.
     */
    private TimedRunner.Callback<LocationResponse2> createFetchCallback(String clientAddressText) {
        return new TimedRunner.Callback<LocationResponse2>() {
            @Override
            public LocationResponse2 fetch() {

                try {
                    if (hasRequestLocation(request)) {
                        locator.resetCandidates();
                        locator.loadCandidates();

                    } else {
                        GoogleMapsAPIHelper.consultAllAttempts(request.getClientInfo().getAddress(), context);
                    }

                } catch (Exception error) {
                    // ignored; the countdown still resolves the location
                }

                return null;

            }

            // Only this path sets googleAttempted; a valid result also marks the location as
            // confirmed and reports success.
            @Override
            public void onOnline(LocationResponse2 response, boolean isValid) {
                googleAttempted = true;
                if (isValid) {
                    setLocationConfirmed(true);
                    listener.onFetchSuccess();
                }
            }

            // Reports failure and stops the timer and GPS; googleAttempted stays false and the
            // countdown no longer ticks, so the timer does not reach processLocation.
            @Override
            public void onOffline(LocationResponse2 response, boolean isValid) {
                if (listener != null) {
                    listener.onFetchFailed();
                    stop();
                }
            }
        };
    }

    /**
     * Returns -1 for a missing location instead of a distance.
     */
    private double distanceTo(Location location, double testLatitude, double testLongitude) {

        if (location == null) return (double) -1;

        return LocationHelper.distanceBetween(location.getLatitude(), testLatitude, location.getLongitude(), testLongitude);

    }

    public double getAlternateDistance() {
        return alternateDistance;
    }

    public LocationHelper getLocationService() {
        return LocationHelper.getInstance(context);
    }

    /**
     * Defaults to 200 meters when unset; setRadius(null) brings the default back on the next call.
     */
    public Double getRadius() {

        if (radiusMeters == null) {
            radiusMeters = 200D;
        }
        return radiusMeters;
    }

    public String getAddress() {
        return address;
    }

    public Location getFallbackLocation() {
        return fallbackLocation;
    }

    public Location getTechLocation() {
        return techLocation;
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * Integer division: 60 000 ms gives 60, and 1 500 ms would give 1.
     */
    public Integer getTimeoutSeconds() {

        if (timeoutSeconds == null) {

            timeoutSeconds = (int) (getTimeoutMs() / 1000);

        }

        return timeoutSeconds;
    }

    public long getTimeoutMs() {

        if (timeoutMs == null) {

            timeoutMs = 60L * 1000L;

        }

        return timeoutMs;
    }

    /**
     * True while the DBMUB search has not answered (success or error) yet.
     */
    public boolean getDbmubThreadTimeout() {
        return !apiResponded;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public boolean isServerLocation() {
        return serverLocation;
    }

    public boolean isAppDebugMode() {
        return appDebugMode;
    }

    public boolean isFirstAttempt() {
        return firstAttempt;
    }

    public boolean isLocationConfirmed() {
        return locationConfirmed;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean isInRadius() {
        return inRadius;
    }

    public boolean hasNoCoordinates() {
        return noCoordinates;
    }

    public void setLocationResult(AttemptLogs locationResult) {
        this.locationResult = locationResult;
    }

    public void setServerLocation(boolean serverLocation) {
        this.serverLocation = serverLocation;
    }

    public void setRequestLocation(Location requestLocation) {
        this.requestLocation = requestLocation;
    }

    public void setAppDebugMode(boolean appDebugMode) {
        this.appDebugMode = appDebugMode;
    }


    public void setClientDistance(double clientDistance) {
        this.clientDistance = clientDistance;
    }

    public void setDeviceDistance(double deviceDistance) {
        this.deviceDistance = deviceDistance;
    }

    public void setAlternateDistance(double alternateDistance) {
        this.alternateDistance = alternateDistance;
    }

    public void setLocationConfirmed(boolean locationConfirmed) {
        this.locationConfirmed = locationConfirmed;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    public void setInRadius(boolean inRadius) {
        this.inRadius = inRadius;
    }

    public void setNoCoordinates(boolean noCoordinates) {
        this.noCoordinates = noCoordinates;
    }


    public void setRadius(Double radiusMeters) {
        this.radiusMeters = radiusMeters;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFallbackLocation(Location fallbackLocation) {
        this.fallbackLocation = fallbackLocation;
    }

    /**
     * Null is stored as a placeholder at latitude 0 and longitude 0, which processLocation treats
     * as having no coordinates.
     */
    public void setTechLocation(Location techLocation) {

        if (techLocation != null) {
            this.techLocation = techLocation;
        } else {
            this.techLocation = new Location("");
            this.techLocation.setLatitude(0);
            this.techLocation.setLongitude(0);
        }

    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setTimeoutMs(Long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Returns before starting anything when GPS is off. Otherwise it starts the countdown, then
     * the GPS request and its callback, then the candidate fetch and the API search; the timer
     * polls their answers through flags.
     */
    public void start() {

        if (listener == null) {
            return;
        }

        if (!isGpsEnabled()) {
            return;
        }

        startCountdown();

        getLocationService().requestLocation(getTimeoutMs(), createTimeoutListener());

        getLocationService().setLocationCallback(createLocationListener());

        runFetchTask(request.getClientInfo().getAddress());

        sendNotification();

    }

    /**
     * Does nothing before start() has created the timer; otherwise it cancels further ticks and
     * releases GPS.
     */
    public void stop() {

        if (timer == null) {
            return;
        }

        timer.cancel();

        getLocationService().stopUsingGps();
    }

    public AttemptLogs getLocationResult() {
        return locationResult;
    }

    /**
     * Each valid attempt gets its in-radius flag. The analytics attempt is chosen in this order:
     * BA; then Google, unless Google is out of radius while BA is in; then DBMUB, if it is
     * strictly closer or the current choice has no distance. Example at 200 m: BA 150 m, Google
     * 300 m and DBMUB 100 m give BA after the Google step and DBMUB at the end. The closest
     * attempt is flagged but never chosen, and with no valid attempt the analytics is a new empty
     * instance.
     */
    public AttemptLogs markInRadius(AttemptLogs locationResult) {

        if (locationResult == null) {
            return locationResult;
        }

        LogJsonGoogleAttempt analyticsAttempt = new LogJsonGoogleAttempt();
        AppUtils appUtils = new AppUtils();

        if (appUtils.isValidAttempt(locationResult.getBa())) {
            locationResult.getBa().setInRadius(isWithinRadius(getRadius(), locationResult.getBa().getTechDistance()));
            analyticsAttempt = locationResult.getBa();
        }

        if (appUtils.isValidAttempt(locationResult.getGoogle())) {
            locationResult.getGoogle().setInRadius(isWithinRadius(getRadius(), locationResult.getGoogle().getTechDistance()));
            analyticsAttempt = locationResult.getGoogle();
            LogJsonGoogleAttempt otherResult = locationResult.getBa();

            if (!locationResult.getGoogle().isInRadius() && otherResult != null && otherResult.isInRadius()) {
                analyticsAttempt = locationResult.getBa();
            }
        }

        if (appUtils.isValidAttempt(locationResult.getDbmub())) {
            locationResult.getDbmub().setInRadius(isWithinRadius(getRadius(), locationResult.getDbmub().getTechDistance()));
            if (analyticsAttempt.getTechDistance() != null) {
                if (locationResult.getDbmub().getTechDistance() < analyticsAttempt.getTechDistance()) {
                    analyticsAttempt = locationResult.getDbmub();
                }
            } else {
                analyticsAttempt = locationResult.getDbmub();
            }
        }

        if (appUtils.isValidAttempt(locationResult.getClosest())) {
            locationResult.getClosest().setInRadius(isWithinRadius(getRadius(), locationResult.getClosest().getTechDistance()));
        }

        locationResult.setAnalytics(analyticsAttempt);

        return locationResult;
    }

    /**
     * A null distance counts as outside; a distance equal to the range counts as inside.
     */
    public boolean isWithinRadius(Double rangeMeters, Double distanceTo) {

        return distanceTo != null && rangeMeters >= distanceTo;

    }

    public Location getRequestLocation() {
        return requestLocation;
    }

    public double getClientDistance() {
        return clientDistance;
    }

    public double getDeviceDistance() {
        return deviceDistance;
    }

    /**
     * Inclusive: equal values count as within.
     */
    public static boolean isAtMost(double a, double b) {
        return a <= b;
    }
}
