/*
 * Gathers location fixes from the network and GPS providers, grades them against accuracy limits
 * from the session geocoding config, and records signs of mock locations. initLocationProviders
 * loads mock info and registers this object as the listener on each enabled provider.
 * requestLocation also clears the buffer of fixes and starts a Timer that later delivers the most
 * accurate buffered fix. onLocationChanged delivers a fix at once when it is within the lower
 * limit and buffers it when it falls between the two limits; the buffer is shared with the timer
 * thread under the object's lock. Static helpers parse coordinate strings, measure distances and
 * keep a validation flag in the "CODIGITAL" preferences.
 */
package com.oi.codigital.util;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.GeoConfig;
import com.oi.codigital.model.repository.BARepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationHelper extends Service implements LocationListener {
    /**
     * Set from the provider state on each initLocationProviders call and left unchanged by later
     * provider events.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    protected Timer timer;
    /**
     * Latest fix, overwritten by last-known fixes, by each onLocationChanged call and by
     * updateBestLocation, which can set it to null.
     */
    Location location;
    double latitude;
    double longitude;
    private final Context context;
    /**
     * Static, so the counts are shared by every instance and last for the life of the process.
     */
    private static HashMap<String, Integer> mockCounts = new HashMap<>();
    /**
     * "1" once any received fix came from a mock provider, "0" otherwise, "undefined" on SDKs
     * below 18; after it becomes "1", only initLocationProviders sets it back to "0".
     */
    private String mockFlag;
    private String mockSetting;
    /**
     * Package name found by findMockApp, or "undefined".
     */
    private String mockApp;
    /**
     * When both callbacks are set, onLocationChanged uses this one and skips requestCallback.
     */
    private com.oi.codigital.model.LocationCallback locationCallback;
    private LocationCallback requestCallback;
    private PackageManager packageManager;
    private List<ApplicationInfo> installedApps;
    private PackageInfo packageInfo;
    /**
     * Fixes with accuracy between the two limits; every read and write of this list in the class
     * is done under synchronized(this), because the Timer thread reads it.
     */
    private List<Location> locations;
    protected LocationManager locationManager;
    /**
     * Only getInstance sets this field, so objects made with the public constructor are separate
     * from it.
     */
    private static LocationHelper instance;

    public LocationHelper(Context context) {
        Log.d("LOCATIONHELPER", "CRIOU UM NOVO LOCATIONHELPER");
        this.context = context;
        this.locations = new ArrayList<>();
    }

    /**
     * No binding is offered; callers pass in a Context and use this class as a plain object.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Writes HasValidateLoc in the "CODIGITAL" preferences, which isLocationValidated reads; apply
     * writes to disk in the background.
     */
    public static void setLocationValidated(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HasValidateLoc", value);
        editor.apply();
    }

    /**
     * findMockApp reports a package only when its name is in this list.
     */
    private String[] fakeGpsPackages = {
            "com.lexa.fakegps",
            "com.incorporateapps.fakegps.fre",
            "com.ltp.pro.fakelocation",
            "com.gsmartstudio.fakegps",
            "com.lkr.fakelocation",
            "com.incorporateapps.fakegps",
            "com.incorporateapps.fakegps_route",
            "com.fakegps.mock",
            "com.perfect.fake.location.changer.fakegps.flygps.fake.gps.navigation",
            "org.hola.gpslocation"
    };

    /**
     * Builds a string of that many zeros, for example 3 gives "000"; zero or a negative count
     * gives an empty string.
     */
    private static String zeroPadding(int times) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < times; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * The first call for an app stores 1 and each later call adds one.
     */
    public static void incrementCount(String app) {
        if((mockCounts.size() == 0) || (!mockCounts.containsKey(app))) {
            mockCounts.put(app, 1);
        } else {
            int  count = mockCounts.get(app) + 1;
            mockCounts.put(app, count);
        }
    }

    /**
     * Apps never counted give 0 instead of null.
     */
    public static int getCount(String mockApp) {
        if (mockCounts.get(mockApp) != null) {
            return mockCounts.get(mockApp);
        } else {
            return 0;
        }
    }

    /**
     * Later calls ignore their context and return the object made on the first call, which keeps
     * that first context.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setMockApp(String app) {
        mockApp = app;
    }

    public void setMockSetting(String setting) {
        mockSetting = setting;
    }

    public void setMockFlag(String flag) {
        mockFlag = flag;
    }

    public void setLocationCallback(com.oi.codigital.model.LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public interface LocationCallback {
        void onLocationReady(LocationListener location);
    }

    /**
     * Sets the mock flag and setting to "0" before loadMockInfo, which then replaces the setting
     * with the secure-settings value. The network provider is set up before GPS, so a GPS
     * last-known fix takes the place of a network one. Any exception, such as a missing location
     * permission, is logged to RemoteLogger and swallowed, so the caller gets no error.
     */
    @SuppressLint("MissingPermission")
    public void initLocationProviders() {
        setMockFlag("0");
        setMockSetting("0");
        loadMockInfo(context);
        try {
            locationManager = (LocationManager) this.context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, no listener is registered and the location field keeps its
            // previous value.
            if (gpsEnabled || networkEnabled) {
                //Atualiza a localização com as coordenadas de rede
                if (networkEnabled) {
                    // enableNetworkUpdates returns the location field itself, so when there is no
                    // last-known network fix this assignment keeps the old value.
                    this.location = enableNetworkUpdates();
                }
                //Atualiza a localização com as coordenadas de GPS
                if (gpsEnabled) {
                    enableGpsUpdates();
                }
            }
        } catch (Exception e) {
            RemoteLogger.logError(context, "LocationHelper", "Não foi retornar a localização.\n" + e.getMessage(), null, e);
            Log.i("LOCATIONHELPER", e.toString());
        }
    }

    @SuppressLint("MissingPermission")
    private Location enableNetworkUpdates() {
        // Asks for updates about every 2000 ms with no minimum distance.
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                2000,
                0, this);
        Log.d("LOCATIONHELPER", ">>>>>>> setLocationNetworkEnabled >>>>>>");
        if (locationManager != null) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastKnownLocation != null) {
                location = lastKnownLocation;
                latitude = lastKnownLocation.getLatitude();
                longitude = lastKnownLocation.getLongitude();
            }
        }

        return location;
    }

    /**
     * Same steps as enableNetworkUpdates for GPS, except that nothing is returned and the request
     * is skipped when locationManager is null.
     */
    @SuppressLint("MissingPermission")
    private void enableGpsUpdates() {
        if (locationManager != null) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    2000,
                    0, this);
            Log.d("LOCATIONHELPER", ">>>>>>> setLocationEnabled >>>>>>>");
            if (locationManager != null) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastKnownLocation != null) {
                    location = lastKnownLocation;
                    latitude = lastKnownLocation.getLatitude();
                    longitude = lastKnownLocation.getLongitude();
                }
            }
        }
    }

    /**
     * After interval ms the Timer thread picks the best buffered fix and calls onLocationReady on
     * that background thread, not the main thread. If a fix within the lower limit arrives first
     * and no location callback is set, onLocationReady is called at once on the listener's thread.
     * Updates are stopped even when no callback was given.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(final long interval, final LocationCallback callback) {
        // Registers the listener again and reloads mock info on every call, so the mock flag
        // starts over at "0" for each request.
        initLocationProviders();

        synchronized (this) {
            // Fixes buffered for an earlier request are dropped; the new list is swapped under the
            // same lock that onLocationChanged and updateBestLocation use.
            this.locations = new ArrayList<>();
        }
        this.requestCallback = callback;
        // Cancels the earlier request's timer so it cannot fire for this one.
        cancelTimeoutTimer();
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With no callback, the timer only stops the updates when the interval ends.
                if (callback != null) {
                    // When nothing was buffered, location becomes null, so the callback's
                    // getLatitude and getLongitude return 0.0.
                    updateBestLocation();
                    callback.onLocationReady(LocationHelper.this);
                }
                stopLocationUpdates();
            }
        }, interval);
    }

    @SuppressLint("MissingPermission")
    private void stopLocationUpdates(){
        Log.d("LOCATIONHELPER", ">>>>>> stopLocationUpdateAndTimer >>>>>>");
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Also drops locationManager, so a later stopLocationUpdates cannot unregister this listener;
     * the next initLocationProviders fetches the manager again.
     */
    public void stopUsingGps() {
        Log.d("LOCATIONHELPER", ">>>>>>> stopUsingGPS >>>>>>");
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LOCATIONHELPER", ">>>>>>> onLocationChanged >>>>>> LOCATION: " + (location != null ? location.toString() : null));
        Log.d("LOCATIONHELPER", ">>>>>>> onLocationChanged >>>>>> LOCATION PROVIDER: " + (location != null ? location.getProvider() : null));
        this.location = location;
        // A genuine fix after a mock one leaves the flag at "1".
        if(!"1".equalsIgnoreCase(getMockFlag()))  {
            setMockFlag(checkMockProvider(location));
        }
        // The limits are read again for each fix, so a config change applies to the next fix.
        GeoConfig geoConfig = SessionPrefs.getGeocodingConfig(this.context);
        int lowerLimit = geoConfig.getLowerAccuracyLimit();
        int higherLimit = geoConfig.getHigherAccuracyLimit();
        Log.d("LOCATIONHELPER", ">>>>>>> onLocationChanged >>>>>> LOWER LIMIT: " + lowerLimit);
        Log.d("LOCATIONHELPER", ">>>>>>> onLocationChanged >>>>>> HIGHER LIMIT: " + higherLimit);

        if (location != null && !location.equals("")) {

            // With a lower limit of 50 and a higher limit of 200, a fix with accuracy 30 is
            // delivered at once, a fix at 120 is buffered for the timer, and a fix at 250 is
            // dropped.
            if (location.getAccuracy() <= (float) lowerLimit) {
                Log.w("LOCATIONHELPER", "............... >>>>>>>>>>>>>>>> LOCALIZACAO OTIMA = " + location);
                // Stopping first cancels the timer, so the same request is not delivered a second
                // time by the timer.
                stopLocationUpdates();
                // locationCallback gets the Location itself; requestCallback gets this helper,
                // whose location field now holds the fix.
                if (locationCallback != null) {
                    locationCallback.onLocationFound(location);
                } else if (requestCallback != null) {
                    requestCallback.onLocationReady(this);
                }
            } else {
                if (location.getAccuracy() > (float) lowerLimit && location.getAccuracy() <= higherLimit) {
                    Log.w("LOCATIONHELPER", "............... >>>>>>>>>>>>>>>> LOCALIZACAO RAZOAVEL - VAMOS SALVA-LA PARA DEPOIS = " + location);
                    // Locked because the Timer thread reads this list in updateBestLocation.
                    synchronized (this) {
                        this.locations.add(location);
                    }
                }
            }
        } else if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("LOCATIONHELPER", "onProviderDisabled -> PROVIDER: " + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("LOCATIONHELPER", "onProviderEnabled -> PROVIDER: " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("LOCATIONHELPER", "onStatusChanged -> PROVIDER: " + provider + " - STATUS: " + status + " - EXTRAS: " + extras);
    }

    public String getMockSetting() {
        return mockSetting;
    }

    /**
     * Starts at null until a setter runs; this returns "0" in that case and stores it.
     */
    public String getMockFlag() {
        if (mockFlag == null) {
            mockFlag = "0";
        }
        return mockFlag;
    }

    /**
     * Recomputed from the current fix on each call; with no fix it returns 0.0.
     */
    public double getLatitude(){
        if(location != null){
            latitude = location.getLatitude();
        } else {
            latitude = 0.0;
        }

        return latitude;
    }

    public Location getLocation(){
        return location;
    }

    /**
     * Returns false until setLocationValidated has written a value.
     */
    public static boolean isLocationValidated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "CODIGITAL", Context.MODE_PRIVATE);
        return prefs.getBoolean("HasValidateLoc", false);
    }

    /**
     * Location.isFromMockProvider exists from API 18, so older devices get "undefined"; the three
     * possible results are "1", "0" and "undefined".
     */
    public String checkMockProvider(Location location) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (location.isFromMockProvider()) {
                return "1";
            } else {
                return "0";
            }
        } else {
            return "undefined";
        }
    }

    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        } else {
            longitude = 0.0;
        }

        return longitude;
    }

    /**
     * Returns the raw string of the ALLOW_MOCK_LOCATION secure setting, or null when the setting
     * is absent.
     */
    public String readMockSetting(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
    }

    /**
     * Puts a decimal point at minutesStartIndex: for "-43123456" with indexes 0 and 3 it builds
     * "-43.123456", which gives -43.123456.
     */
    private static double parseDegrees(String degreesAndMinutes, int degreesEndIndex, int minutesStartIndex) {
        String MinutesWithouDecimal = degreesAndMinutes.substring(minutesStartIndex);
        String Minutes = degreesAndMinutes.substring(degreesEndIndex, minutesStartIndex) + "." + MinutesWithouDecimal;
        return Double.valueOf(Minutes);
    }

    /**
     * The argument order is both latitudes, then both longitudes; the result is
     * Location.distanceTo in metres, cast to double.
     */
    public static Double distanceBetween(double myLatitude, double orderLatitude, double myLongitude, double orderLongitude) {
        Location myLocation = new Location("");
        myLocation.setLatitude(myLatitude);
        myLocation.setLongitude(myLongitude);

        Location orderLocation = new Location("");
        orderLocation.setLatitude(orderLatitude);
        orderLocation.setLongitude(orderLongitude);

        return (double) myLocation.distanceTo(orderLocation);
    }

    /**
     * Any parse failure, including the fallback parseDouble throwing, gives a location at 0, 0.
     */
    public static Location buildLocation(String latitude, String longitude) {
        Location locationDegree = new Location("");

        try {
            locationDegree.setLatitude(parseLatitude(latitude));
            locationDegree.setLongitude(parseLongitude(longitude));
        } catch (Exception e) {
            locationDegree.setLatitude(0);
            locationDegree.setLongitude(0);
        }
        return locationDegree;
    }

    /**
     * Reads the digits as a number with six implied decimal places: "-4152492" is padded to
     * "04152492", joined as "04.152492" and returned as -4.152492. A string that already has a
     * point, such as "-23.5", becomes "00.0023.5", fails to parse and falls back to parseDouble,
     * giving -23.5. An empty string fails both ways and throws.
     */
    private static double parseLatitude(String latitude) {
        try {
            boolean isNegative = latitude.charAt(0) == '-';
            String digits = latitude;
            if (isNegative) {
                digits = latitude.substring(1);
            }

            // Digits past the eighth are dropped: "123456789" becomes "12345678" and then
            // 12.345678.
            if(digits.length() > 8)
                digits = digits.substring(0,8);

            // Pad to 8 digits, e.g. 04152492
            String latitude_8_digits = zeroPadding(8 - digits.length()) + digits;

            // The last 6 digits are the decimal part: "152492"
            String Minutes6 = latitude_8_digits.substring(latitude_8_digits.length() - 6);

            // The remaining digits are the integer part: "04"
            String degreesWithFirstDigitFromMinutes = latitude_8_digits.substring(0, latitude_8_digits.length() - 6);

            // Join them => "04.152492"
            String Minutes = degreesWithFirstDigitFromMinutes + "." + Minutes6;

            double value = Double.valueOf(Minutes);
            return (isNegative) ? value * -1 : value;
        } catch (Exception e) {
            return Double.parseDouble(latitude);
        }
    }

    /**
     * The integer part is always the first three characters, sign included; strings too short to
     * split fall back to parseDouble.
     */
    private static double parseLongitude(String longitude) {
        try {
            return parseDegrees(longitude, 0, 3);
        } catch (Exception e) {
            return Double.parseDouble(longitude);
        }
    }

    public Context getAppContext() {
        return context;
    }

    /**
     * An accuracyValue of 0 means a default of 200: accuracy 150 passes with 0, but fails with
     * 100.
     */
    public static boolean isAccuracyAcceptable(double accuracy, int accuracyValue) {
        int minAccuracy = accuracyValue == 0 ? 200 : accuracyValue;
        return minAccuracy >= accuracy;
    }

    /**
     * The comparison is strict, so among equally accurate fixes the earliest one wins; the caller
     * must hold the lock and make sure the list is not empty.
     */
    private Location getBestLocation() {
        Log.w("LOCATIONHELPER", "...............>>>>>>>>>>>>>> GET BEST LOCATION" + this.locations.size());
        Location bestLocation = this.locations.get(0);
        for (Location location : this.locations) {
            if (location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }
        Log.w("LOCATIONHELPER", "...............>>>>>>>>>>>>>> BEST LOCATION" + bestLocation);
        return bestLocation;
    }

    /**
     * Makes location null when no fix was buffered, so a fix from before the request is not
     * returned.
     */
    public void updateBestLocation() {
        synchronized (this) {
            if (this.locations.size() == 0) {
                this.location = null;
            } else {
                this.location = getBestLocation();
            }
        }
    }

    /**
     * installedApps must be filled before findMockApp runs, because it loops over that list.
     */
    public void loadMockInfo(Context context) {
        packageManager = context.getPackageManager();
        installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        setMockApp(findMockApp(context));
        setMockSetting(readMockSetting(this.context));
    }

    /**
     * Keeps the cancelled Timer in the field; requestLocation replaces it right after this call.
     */
    public void cancelTimeoutTimer() {
        Log.d("LOCATIONHELPER", ">>>>>> cleanTimerTimeout >>>>>");
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }
    }

    public String getMockApp() {
        return mockApp;
    }

    /**
     * Returns the first installed package that requests ACCESS_MOCK_LOCATION, is not this app and
     * is in fakeGpsPackages, or "undefined" if none matches. Packages that cannot be found during
     * the scan are skipped, and the last PackageInfo read stays in the packageInfo field.
     */
    public String findMockApp(Context context) {
        for (ApplicationInfo packageInfo : installedApps) {
            try {
                this.packageInfo = this.packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = this.packageInfo.requestedPermissions;
                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i].equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !packageInfo.packageName.equals(context.getPackageName())
                                && Arrays.asList(fakeGpsPackages).contains(packageInfo.packageName)) {
                            return packageInfo.packageName;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return "undefined";
    }

    /**
     * True only when a mock fix was seen and the current BA's configs block mock locations; a mock
     * fix alone returns false. The BA is read from the repository on each call.
     */
    public boolean isMockLocationEnabled() {
        boolean isMockLocationOn = false;
        if (getAppContext() != null) {
            if(this.getMockFlag() != null && this.getMockFlag().equalsIgnoreCase("1")) {
                BARepository DBProvider = new BARepository(this.context);
                BADetails current = DBProvider.getCurrentBA();
                if(current != null && current.getConfigs() != null && current.getConfigs().isBlockMockLocation()) {
                    isMockLocationOn = true;
                }
            }
        }
        return isMockLocationOn;
    }

    /**
     * Clears both callbacks but leaves the listener and timer running; a later fix or timeout then
     * reaches no callback.
     */
    public void clearLocationCallback() {
        Log.d("LOCATIONHELPER", ">>>>>> cleanLocationCallback >>>>>");
        this.locationCallback = null;
        this.requestCallback = null;
    }
}
