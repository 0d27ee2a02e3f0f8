/*
 * Runs a timed check of the technician's position against the client's address. start3 starts a
 * worker thread with a Looper, and three sources run in parallel from it: geocoding of address
 * variants (GeocodeTask, whose results onProgress collects), the backend DBMUB lookup
 * (LocationSearch) and the GPS fix (LocationHelper). Each source sets its own volatile done flag
 * from its callback. A Timer ticks once a second and calls sendReport when all three flags are set
 * or the countdown reaches zero. sendReport stops the sources, ends the looper, builds a LogJson
 * from LocationDistanceHelper's result and reports mock, success or failure to the
 * ServiceListener.
 */
package com.oi.codigital.location.lookup;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.oi.codigital.config.AppApplication;
import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.LocationCallback;
import com.oi.codigital.model.LocationResponse;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.LocationDistanceHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.LocationResolver;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationService implements LookupCallback, LocationCallback {

    /**
     * The done flags are written from callback threads and read by the Timer thread, hence
     * volatile.
     */
    private volatile boolean dbmubDone;
    private volatile boolean googleDone;
    private volatile boolean locationDone;
    /**
     * Seconds left before the report is forced; only the Timer thread decrements it.
     */
    private int countdown = 0;
    private int timeout;
    private Double radius;
    private String motivo;
    private String origin;
    private String pendType;
    private Context context;
    private TimerTask timerTask;
    private Timer timer;
    private BADetails session;
    private AppUtils validator;
    private LocationHelper gpsHelper;
    private LocationSearch lookup;
    private LocationResolver resolver;
    private ServiceListener listener;
    /**
     * Geocoding results, appended by the synchronized onProgress and copied under the same lock in
     * createResolver.
     */
    private List<LocationAddress> results;
    private GeocodeTask geocodeTask;
    private Location location;
    private ApiDBMUB dbmub;
    /**
     * Looper of the start3 worker thread, kept so sendReport, running on the Timer thread, can end
     * Looper.loop.
     */
    private Looper looper;


    public AppUtils getValidator() {
        if(validator == null) {
            validator = new AppUtils();
        }
        return validator;
    }

    /**
     * Only the best Google and DBMUB attempts count; a valid BA attempt alone gives false.
     */
    private boolean hasValidLocation(LogJson logJson) {
        return getValidator().isValidAttempt(logJson.getBestLocation().getGoogle()) ||
               getValidator().isValidAttempt(logJson.getBestLocation().getDbmub());
    }

    /**
     * Picks between the current analytics attempt and a candidate. An invalid current attempt, or
     * a candidate with no distance, yields the candidate. If the current origin is "BA", the
     * candidate wins unless the current one is in radius and the candidate is not. Otherwise the
     * shorter distance wins and ties go to the candidate, e.g. current 120.0 m and candidate 80.0
     * m gives the candidate.
     */
    private LogJsonGoogleAttempt pickBetterAttempt(LogJsonGoogleAttempt attempIn, LogJsonGoogleAttempt attemptCandidate) {
        LogJsonGoogleAttempt attempt;
        if(!getValidator().isValidAttempt(attempIn)) {
            attempt = attemptCandidate;
        } else if(attemptCandidate.getTechDistance() == null) {
            attempt = attemptCandidate;
        } else {
            if(attempIn.getOrigin().equalsIgnoreCase("BA")) {
                if(attemptCandidate.isInRadius() || !attempIn.isInRadius())
                    attempt = attemptCandidate;
                else
                    attempt = attempIn;
            } else {
                if(attemptCandidate.getTechDistance() <= attempIn.getTechDistance()) {
                    attempt = attemptCandidate;
                } else {
                    attempt = attempIn;
                }
            }
        }
        return attempt;
    }

    /**
     * The distance must be known and not above the radius: with a radius of 200.0, 150.0 gives
     * true, 250.0 false and null false.
     */
    private boolean isInRadius(Double currentRadius){
        return (currentRadius != null && getRadius() >= currentRadius);
    }

    // ++ Getters and Setters ++  //

    public Double getRadius() {
        return radius;
    }

    public String getMotivo() {
        return motivo;
    }

    public LocationSearch createLookup() {
        return new LocationSearch(context);
    }

    public String getOrigin() {
        return origin;
    }

    public String getPendType() {
        return pendType;
    }

    public Location getTechLocation() {
        // With no GPS fix yet, a placeholder at 0,0 with an empty provider is cached. sendReport
        // still reads it, and isValidLocation decides whether it counts as found.
        if (this.location == null) {
            this.location = new Location("");
            this.location.setLatitude(0);
            this.location.setLongitude(0);
        }
        return this.location;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getFailReason(LogJson logJson) {
        // Checked in this order: a missing GPS fix wins, then no valid Google or DBMUB attempt,
        // and only then a radius mismatch.
        if (logJson.isLocationNotFound()) {
            return "LOCATION_NOT_FOUND_FAIL";
        } else if (!hasValidLocation(logJson)){
            return "LOCATION_GOOGLE_NOT_FOUND";
        } else {
            return "LOCATION_WRONG_RADIUS";
        }
    }

    public boolean isDbmubDone() {
        return dbmubDone;
    }

    public boolean isGoogleDone() {
        return googleDone;
    }

    public boolean isLocationDone() {
        return locationDone;
    }

    public void setDbmub(ApiDBMUB dbmub) {
        this.dbmub = dbmub;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }

    public void setSession(BADetails session) {
        this.session = session;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPendType(String pendType) {
        this.pendType = pendType;
    }

    public void setDbmubDone(boolean dbmubDone) {
        this.dbmubDone = dbmubDone;
    }

    public void setGoogleDone(boolean googleDone) {
        this.googleDone = googleDone;
    }

    public void setLocationDone(boolean locationDone) {
        this.locationDone = locationDone;
    }

    public void setTechLocation(Location techLocation) {
        location = techLocation;
    }

    @Override
    public synchronized void onProgress(LocationAddress address) {
        getResults().add(address);
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void onComplete(List<LocationAddress> addresses) {
        // The list is ignored because onProgress has already collected each entry; only the flag
        // matters here.
        setGoogleDone(true);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onDbmubFound(List<LocationAddress> result, ApiDBMUB dbmub) {
        // Called on error too, with a null dbmub, so the timer does not have to wait out the
        // countdown.
        setDbmubDone(true);
        setDbmub(dbmub);
    }

    public void requestLookup() {
        // When the bypass config is on, the DBMUB flag is set at once and the timer waits only on
        // GPS and geocoding. If searchDbmub returns early without a callback, the flag stays false
        // until the countdown ends.
        if (!getSession().getConfigs().isBypassDBMUBEnabled()) {
            getLookup().setCallback(this);
            getLookup().searchDbmub(getSession().getGeneral().getNumber());
        } else {
            setDbmubDone(true);
        }
    }

    public void prepareAddresses() {
        String[] addresses;
        // With client products, the backend's parsed addresses are geocoded as they are. Otherwise
        // three formatted variants of the single session address are used, each falling back to
        // the raw address when the formatter gives null or empty, so there are always three
        // entries.
        if(getSession().hasClientProducts()) {
            addresses = new  String[getSession().getClientInfo().getParsedAddresses().size()];
            addresses = getSession().getClientInfo().getParsedAddresses().toArray(addresses);
        } else {
            String sessionAddress = getSession().getClientInfo().getAddress();
            String address = GoogleMapsAPIHelper.formatAddressVariant(sessionAddress, false);
            String addressShort = GoogleMapsAPIHelper.formatAddressShort(sessionAddress);
            String addressHolder = GoogleMapsAPIHelper.formatAddressVariant(sessionAddress, true);
            if(address == null || address.isEmpty()) {
                address = sessionAddress;
            }
            if(addressShort == null || addressShort.isEmpty()) {
                addressShort = sessionAddress;
            }
            if(addressHolder == null || addressHolder.isEmpty()) {
                addressHolder = sessionAddress;
            }
            addresses = new String[]{address, addressShort, addressHolder};
        }
        // An AsyncTask instance can be executed only once and getGeocodeTask caches a single
        // instance, so this can run only once per LocationService.
        getGeocodeTask().execute(addresses);
    }

    @Override
    public void onLocationFound(Location location) {
        // Replaces the 0,0 placeholder that getTechLocation would otherwise create.
        setTechLocation(location);
        setLocationDone(true);
    }

    /**
     * Looper.prepare lets callbacks registered from this thread be delivered here. Looper.loop
     * then blocks to keep handling them until the report is sent.
     */
    public void start3(
            final Context context,
            final ServiceListener listener,
            final Double radius,
            final int timeout,
            final BADetails initBaDetails,
            final String motivo,
            final String pendType,
            final String origin
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Captured before anything else, so sendReport can quit this loop later.
                looper = Looper.myLooper();
                // Every field is set on the worker thread before any source starts, because the
                // source callbacks read them.
                setOrigin(origin);
                setListener(listener);
                setContext(context);
                setRadius(radius);
                setTimeout(timeout);
                setSession(initBaDetails);
                setMotivo(motivo);
                setPendType(pendType);
                // Thrown on the worker thread, so the caller of start3 never sees this exception.
                if (listener == null) {
                    throw new RuntimeException(context.toString() + " must implement paramLocationServiceInterface");
                }
                // Without session or client info, MainActivity is opened instead.
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that may not be an
                // activity.
                if (initBaDetails != null && initBaDetails.getClientInfo() != null) {
                    // GPS off leads to onPermissionDenied and no network leads to
                    // onServiceDisabled. In both cases no source or timer starts and the thread
                    // ends.
                    if(!getValidator().isGpsEnabled(getContext())){
                        getListener().onPermissionDenied();
                    } else if(!getValidator().isNetworkConnected(getContext())){
                        getListener().onServiceDisabled();
                    } else {
                        // The sources start before the timer, whose first tick has no delay and
                        // checks their flags at once.
                        prepareAddresses();
                        requestLookup();
                        getGpsHelper().setLocationCallback(LocationService.this);
                        getGpsHelper().initLocationProviders();
                        startTimer();
                        // Blocks here until sendReport quits the looper.
                        Looper.loop();
                    }
                } else {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        }).start();
    }

    public void startTimer() {
        // The countdown starts at the timeout. The first tick runs right away and then once every
        // 1000 ms. With timeout 3, ticks at 0, 1 and 2 s report 2, 1 and 0, and the tick at 3 s
        // finds 0 and sends the report.
        setCountdown(getTimeout());
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isGoogleDone() && isLocationDone() && isDbmubDone()) {
                    sendReport();
                } else {
                    if (getCountdown() == 0) {
                        sendReport();
                    } else {
                        // The pre-decrement changes the field itself and then writes the same
                        // value back.
                        setCountdown(--countdown);
                        listener.onTick(getCountdown());
                    }
                }
            }
        };
        // getTimer creates a Timer if none was injected with setTimer.
        getTimer().scheduleAtFixedRate(timerTask, 0, 1000);
    }

    public void cancelTasks() {
        // Cancelled from inside the running TimerTask, the current tick finishes but no further
        // tick runs, so sendReport runs once from the timer. A cancelled Timer cannot be scheduled
        // again.
        getTimer().cancel();
        getGpsHelper().stopUsingGps();
        // Once cancelled, the task never calls onComplete, so googleDone keeps its current value
        // for the timeout flags.
        getGeocodeTask().cancel(true);
    }

    /**
     * Runs on the Timer thread, so every ServiceListener call below runs on that thread, not the
     * main thread.
     */
    public void sendReport() {
        cancelTasks();
        if (looper != null) {
            // Quitting ends Looper.loop in start3, which lets the worker thread finish.
            looper.quit();
        }
        LogJson logJson = newLogJson();
        logJson.setOrigin(getOrigin());
        logJson.setBaAdress(getSession().getClientInfo().getAddress());

        // The client's reference coordinates come from the session's general latitude and
        // longitude strings.
        final Location baClientLocation = toLocation(getSession().getGeneral().getLatitude(), getSession().getGeneral().getLongitude());

        logJson.setBaClientLat(baClientLocation.getLatitude());
        logJson.setBaClientLng(baClientLocation.getLongitude());
        logJson.setGpsAccuracy(getTechLocation().getAccuracy());
        logJson.setTechLat(getTechLocation().getLatitude());
        logJson.setTechLong(getTechLocation().getLongitude());
        logJson.setTechLocProvider(getTechLocation().getProvider());
        logJson.setLordatraAvailable(AppApplication.isSdAvailable());
        // This clears the actions on the session object itself, not on a copy, before it is
        // attached to the log.
        getSession().setBaActions(null);
        logJson.setBa(getSession());

        // The helper works on a copy of the geocoding results, taken in createResolver, plus the
        // DBMUB answer, and measures them against the tech location.
        LocationDistanceHelper locationDistanceHelper = createResolver(baClientLocation);
        locationDistanceHelper.setResolver(getResolver());
        locationDistanceHelper.setDbmub(getDbmub());
        LocationResponse locationResponse = locationDistanceHelper.buildAttemptResult(getTechLocation());

        logJson.setParsedAddress(locationResponse.getClosestLocation().getAddress());
        logJson.setDistanceTechBA(locationResponse.getBaLocation().getTechDistance());
        logJson.setDistanceTechGoogle(locationResponse.getClosestGoogleLocation().getTechDistance());
        logJson.setDistanceTechAndClient(locationResponse.getClosestLocation().getTechDistance());
        logJson.setParsedClientLat(locationResponse.getClosestLocation().getLatitude());
        logJson.setParsedClientLng(locationResponse.getClosestLocation().getLongitude());
        logJson.setBestLocation(buildBestLocation(locationResponse));
        // The in-radius flag is based on the closest location. The bypass below may override it,
        // and the final outcome uses the best-location analytics attempt instead.
        logJson.setInRadius(isInRadius(locationResponse.getClosestLocation().getTechDistance()));
        logJson.setMaxRadius(getRadius());

        // Each timeout flag is true for a source that had not finished when the report was built.
        logJson.setLocationThreadTimeout(!isLocationDone());
        logJson.setGoogleThreadTimeout(!isGoogleDone());
        logJson.setDbmubThreadTimeout(!isDbmubDone());

        boolean validLocation =  getValidator().isValidLocation(getTechLocation());
        logJson.setLocationNotFound(!validLocation);
        // Seconds spent, e.g. timeout 30 with 12 left on the countdown gives 18.
        logJson.setLocationValidatedTime(getTimeout()-countdown);

        logJson.setBypassEnabled(SessionPrefs.getGeocodingConfig(getContext()).getLordatraBypass());
        logJson.setDBMUBBypassEnabled(PendencyHelper.hasFlaggedService(getSession()));

        logJson.setUsedBackendParse(getSession().hasClientProducts());

        boolean validAttempt = hasValidLocation(logJson);
        // With neither a valid Google nor a valid DBMUB attempt and the bypass config on, the log
        // is marked in radius and as bypassed, and that alone makes the outcome below a success.
        if(!validAttempt && logJson.isBypassEnabled()){
            logJson.setInRadius(true);
            logJson.setBypassUsed(true);
        }

        logJson.setGoogleAttempts(buildGoogleAttempts(locationResponse));
        logJson.setAppAllowedToMockLocationInstalled(getGpsHelper().getMockApp());
        logJson.setEnabledMockLocationService(getGpsHelper().getMockSetting());
        logJson.setIsLocationMocked(getGpsHelper().getMockFlag());
        logJson.setMotivo(getMotivo());
        logJson.setPendType(getPendType());
        logJson.setGeocodingVersion(GoogleMapsAPIHelper.isGeocodingV4Enabled(getContext()) ? "v4" : "v3");

        // The mock helpers return strings, and "1" means set.
        logJson.getMockLoction().setEnabled(getGpsHelper().getMockSetting().equalsIgnoreCase("1"));
        logJson.getMockLoction().setVisible(getGpsHelper().getMockFlag().equalsIgnoreCase("1"));
        logJson.getMockLoction().setTitle(getGpsHelper().getMockApp());

        // These repeat the three thread-timeout flags above under the field names of this nested
        // object.
        logJson.getThreadTimeout().setSelected(!isLocationDone());
        logJson.getThreadTimeout().setMuted(!isGoogleDone());
        logJson.getThreadTimeout().setActive(!isDbmubDone());

        logJson.setClientLocationNotFound(logJson.isLocationNotFound() && !validAttempt);

        // Mock location is checked first and wins even when the position is in radius. Success
        // needs the analytics attempt in radius or the bypass used.
        if(getGpsHelper().isMockLocationEnabled()){
            getListener().onMockDetected(logJson);
        } else if(logJson.getBestLocation().getAnalytics().isInRadius() || logJson.isBypassUsed()){
            getListener().onSuccess(logJson);
        } else {
            getListener().onFailure(logJson, getFailReason(logJson));
        }
    }

    public ApiDBMUB getDbmub() {
        return dbmub;
    }

    /**
     * Each valid attempt gets its in-radius flag. The analytics attempt starts empty, takes the BA
     * attempt if valid, and is then compared with Google and then DBMUB through pickBetterAttempt.
     * The closest attempt gets its radius flag but never becomes the analytics attempt. With no
     * valid attempt, analytics stays a blank LogJsonGoogleAttempt.
     */
    public AttemptLogs buildBestLocation(LocationResponse locationResponse) {
        AttemptLogs bestLocation = new AttemptLogs();
        bestLocation.setBa(locationResponse.getBaLocation());
        bestLocation.setGoogle(locationResponse.getClosestGoogleLocation());
        bestLocation.setClosest(locationResponse.getClosestLocation());
        bestLocation.setDbmub(locationResponse.getFallbackLocation());

        LogJsonGoogleAttempt analyticsAttempt = new LogJsonGoogleAttempt();

        if(getValidator().isValidAttempt(bestLocation.getBa())) {
            bestLocation.getBa().setInRadius(isInRadius(bestLocation.getBa().getTechDistance()));
            analyticsAttempt = bestLocation.getBa();
        }

        if(getValidator().isValidAttempt(bestLocation.getGoogle())) {
            bestLocation.getGoogle().setInRadius(isInRadius(bestLocation.getGoogle().getTechDistance()));
            analyticsAttempt = pickBetterAttempt(analyticsAttempt, bestLocation.getGoogle());
        }

        if(getValidator().isValidAttempt(bestLocation.getDbmub())) {
            bestLocation.getDbmub().setInRadius(isInRadius(bestLocation.getDbmub().getTechDistance()));
            analyticsAttempt = pickBetterAttempt(analyticsAttempt, bestLocation.getDbmub());
        }

        if(getValidator().isValidAttempt(bestLocation.getClosest())) {
            bestLocation.getClosest().setInRadius(isInRadius(bestLocation.getClosest().getTechDistance()));
        }

        bestLocation.setAnalytics(analyticsAttempt);

        return bestLocation;
    }

    public Context getContext() {
        return context;
    }

    public Timer getTimer() {
        if (this.timer == null) {
            setTimer(new Timer());
        }
        return this.timer;
    }

    public LocationResolver getResolver() {
        if (this.resolver == null) {
            this.resolver = new LocationResolver();
        }
        return this.resolver;
    }

    /**
     * Keeps list order and skips null entries. Distance and coordinates are filled only when an
     * entry has a location; others keep just address and origin.
     */
    public List<LogJsonGoogleAttempt> buildGoogleAttempts(LocationResponse locationResponse) {
        List<LogJsonGoogleAttempt> googleAttempts = new ArrayList<>();
        for(int index = 0; index < locationResponse.getLocationAddresses().size(); index++) {
            LocationAddress locationAddress = locationResponse.getLocationAddresses().get(index);
            if(locationAddress != null)
            {
                LogJsonGoogleAttempt attempt = new LogJsonGoogleAttempt();
                attempt.setAddress(locationAddress.getAddress());
                attempt.setOrigin(locationAddress.getOrigin());
                if(locationAddress.getLocation() != null) {
                    attempt.setTechDistance(locationAddress.getDistance());
                    attempt.setLatitude(locationAddress.getLocation().getLatitude());
                    attempt.setLongitude(locationAddress.getLocation().getLongitude());
                }
                googleAttempts.add(attempt);
            }
        }
        return googleAttempts;
    }

    public ServiceListener getListener() {
        return listener;
    }

    public BADetails getSession() {
        return session;
    }

    /**
     * Passes a copy of the list that onProgress appends to.
     */
    public LocationDistanceHelper createResolver(Location baClientLocation) {
        List<LocationAddress> snapshot;
        // Uses the same monitor as onProgress, so the copy never catches a list that is halfway
        // through an append.
        synchronized (this) {
            snapshot = new ArrayList<>(getResults());
        }
        return new LocationDistanceHelper(getContext(), baClientLocation, getSession().getClientInfo().getAddress(), snapshot);
    }

    public LocationSearch getLookup() {
        if (this.lookup == null) {
            this.lookup = createLookup();
        }
        return this.lookup;
    }

    public GeocodeTask getGeocodeTask() {
        // Cached so that prepareAddresses and cancelTasks act on the same task instance.
        if (this.geocodeTask == null) {
            this.geocodeTask = new GeocodeTask(this, getContext());
        }
        return this.geocodeTask;
    }

    public LocationHelper getGpsHelper() {
        if (this.gpsHelper == null) {
            // Comes from LocationHelper.getInstance, and the same helper is used for starting GPS,
            // stopping it and reading the mock flags.
            this.gpsHelper = LocationHelper.getInstance(getContext());
        }
        return this.gpsHelper;
    }

    public Location toLocation(String locationLat, String locationLong) {
        return LocationHelper.buildLocation(locationLat, locationLong);
    }

    public LogJson newLogJson() {
        return new LogJson();
    }

    public List<LocationAddress> getResults() {
        // Created lazily. The callers that matter, onProgress and createResolver, reach it while
        // holding the lock on this.
        if (this.results == null)
            this.results = new ArrayList<>();
        return this.results;
    }
}
