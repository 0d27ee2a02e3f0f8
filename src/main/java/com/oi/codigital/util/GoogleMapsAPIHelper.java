/*
 * Geocodes a free-text Brazilian address through the Google Geocoding service and picks the
 * coordinate closest to the device's current position. consultAllAttempts builds three rewritten
 * variants of the address and geocodes each one, using the v3 or v4 endpoint as the session's
 * geocoding config decides for the current pendType. It stores the parsed points, filtered to
 * Brazil and to the address's state, in static lists. findBestLocation then compares the nearest
 * point of each list, and a device-supplied location, against LocationHelper's current location,
 * and records the outcome in attemptLog and resultLocation. All state is static and shared between
 * calls, so setPendType and consultAllAttempts must run before findBestLocation for it to see
 * fresh data.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;
import c.a.a.a.i_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMapsAPIHelper {

    /**
     * The three address variants that consultAllAttempts builds from one input; findBestLocation
     * copies the one whose attempt produced the closest point into chosenAddress.
     */
    private static String firstAddress;
    private static String secondAddress;
    private static String thirdAddress;
    /**
     * Address text of the attempt that findBestLocation picked; it is set to "" when no usable
     * Google point remains, and otherwise keeps its value from the last run.
     */
    private static String chosenAddress = "";
    /**
     * parseLocation discards any result whose latitude and longitude both match this point to
     * within 1e-8 degrees, so such a result never reaches the candidate lists.
     */
    private static double centerLatitude = -14.235004;
    private static double centerLongitude = -51.925280;
    /**
     * Reset to null by consultAllAttempts and printed in its log lines.
     */
    private static Location firstAttemptLocation;
    private static Location secondAttemptLocation;
    private static Location thirdAttemptLocation;
    /**
     * Holds the last return value of findBestLocation, including null, for getResultLocation and
     * isLocationValid.
     */
    private static Location resultLocation;
    /**
     * Device-supplied position handed to findBestLocation; it competes with the best Google point
     * and wins when it lies closer to the current location.
     */
    private static Location deviceLocation;
    /**
     * Replaced with a new AttemptLogs at the start of each findBestLocation call and filled with
     * the Google, device and closest entries at its end.
     */
    private static AttemptLogs attemptLog;
    private static boolean usedGoogleResult;
    /**
     * Read by isGeocodingV4Enabled, so setPendType must run before any request for the v3/v4
     * choice to reflect the current pend type.
     */
    private static String pendType;
    /**
     * Parsed candidate points per attempt, filled by consultAllAttempts through fetchLocations; a
     * list is null when its request failed or returned an empty body, and it may hold null entries
     * from parseLocation.
     */
    private static List<Location> firstResults;
    private static List<Location> secondResults;
    private static List<Location> thirdResults;

    /**
     * A method call binds tighter than +, so the replace chain acts only on the path literal and
     * never on the host string returned by AppConfig.host. The coordinates are inserted through
     * double-to-string concatenation, e.g. -23.5 and -46.6 give latlng=-23.5,-46.6.
     */
    private static String buildLatLngUrl(Location location, String apiKey) {
        return com.oi.codigital.config.AppConfig.host("https://maps.googleapis.com/") + "maps/api/geocode/json?latlng={lat},{lng}&key=myKey"
                .replace("{lat}", location.getLatitude() + "")
                .replace("{lng}", location.getLongitude() + "")
                .replace("myKey", apiKey);
    }

    private static String buildV4ReverseUrl(Location location, String apiKey) {
        return com.oi.codigital.config.AppConfig.host("https://geocode.googleapis.com/") + "v4/geocode/location/{lat},{lng}?key=myKey"
                .replace("{lat}", location.getLatitude() + "")
                .replace("{lng}", location.getLongitude() + "")
                .replace("myKey", apiKey);
    }

    /**
     * The address is percent-encoded with encodeUrlComponent and sent as a path segment, and the
     * query carries regionCode=BR.
     */
    private static String buildV4AddressUrl(String address, String apiKey) {
        return com.oi.codigital.config.AppConfig.host("https://geocode.googleapis.com/") + "v4/geocode/address/{address}?regionCode=BR&key=myKey"
                .replace("{address}", encodeUrlComponent(address))
                .replace("myKey", apiKey);
    }

    private static String encodeUrlComponent(String value) {
        // A "%20" already present in the text is turned back into a space first, because
        // URLEncoder would otherwise encode its percent sign and send %2520.
        String normalized = value.replace("\n", " ").replace("%20", " ");
        try {
            // URLEncoder uses form encoding and writes spaces as +; swapping + for %20 makes the
            // result fit a URL path. Example: "Rua A\n10" becomes "Rua A 10", then "Rua+A+10",
            // then "Rua%20A%2010". A literal + in the input has already become %2B, so this swap
            // does not touch it.
            return URLEncoder.encode(normalized, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // The fallback only swaps spaces for %20 and leaves every other character as it is.
            return normalized.replace(" ", "%20");
        }
    }

    /**
     * Callers pass text that has already been through encodeSpaces, so spaces arrive as +.
     * encodeUrlComponent turns each + into %2B, and this replace turns it back into +, which the
     * query string reads as a space. Example: "Rua A" becomes "Rua+A", then "Rua%2BA", then
     * "Rua+A". A + from the original address also ends up read as a space.
     */
    private static String buildAddressUrl(String address, String apiKey) {
        return com.oi.codigital.config.AppConfig.host("https://maps.googleapis.com/") + "maps/api/geocode/json?region=br&address=myAddress&components=country:BR&key=myKey"
                .replace("myAddress", encodeUrlComponent(address).replace("%2B", "+"))
                .replace("myKey", apiKey);
    }

    /**
     * The address is inserted without percent-encoding, carrying only the + for spaces that
     * lookupCep adds. The components filter adds postal_code with the cep text unchanged, joined
     * to country:BR by a pipe.
     */
    private static String buildCepUrl(String address, String cep, String apiKey) {
        return com.oi.codigital.config.AppConfig.host("https://maps.googleapis.com/") + "maps/api/geocode/json?region=br&address=myAddress&components=country:BR|postal_code:{cep}&key=myKey"
                .replace("myAddress", address)
                .replace("myKey", apiKey)
                .replace("{cep}", cep);
    }

    /**
     * Keeps only digits, so "01310-100" gives "01310100". Null gives "", which lets filterByCep
     * compare without null checks.
     */
    private static String digitsOnly(String value) {
        return value != null ? value.replaceAll("\\D", "") : "";
    }

    /**
     * Checks the v4 shape postalAddress.postalCode first, then scans the address components for
     * the postal_code type, reading shortText (v4) or short_name (v3). Returns null when neither
     * is present or the JSON shape is unexpected.
     */
    private static String extractPostalCode(JSONObject result) {
        try {
            if (result.has("postalAddress")) {
                JSONObject postalAddress = result.getJSONObject("postalAddress");
                if (postalAddress.has("postalCode")) {
                    return postalAddress.getString("postalCode");
                }
            }
            JSONArray components = getAddressComponents(result);
            for (int i = 0; i < components.length(); i++) {
                JSONObject component = components.getJSONObject(i);
                JSONArray types = component.getJSONArray("types");
                for (int j = 0; j < types.length(); j++) {
                    if ("postal_code".equalsIgnoreCase(types.getString(j))) {
                        return component.has("shortText")
                                ? component.optString("shortText", null)
                                : component.optString("short_name", null);
                    }
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /**
     * Returns the body untouched when it is null, empty, unparseable or has no results array.
     * Otherwise it rebuilds results with only the Brazilian entries whose postal-code digits equal
     * the cep digits. Example: cep "01310-100" keeps a result whose postalCode is "01310100" and
     * drops one with "01311000" or with no postal code. The output may carry an empty results
     * array.
     */
    private static String filterByCep(String body, String cep) {
        if (body == null || body.isEmpty()) {
            return body;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (!json.has("results")) {
                return body;
            }
            // A null cep becomes "", so only results whose postal code holds no digits would
            // match.
            String expectedCep = digitsOnly(cep);
            JSONArray results = json.getJSONArray("results");
            JSONArray filtered = new JSONArray();
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                if (!isBrazilian(result)) {
                    continue;
                }
                String resultCep = extractPostalCode(result);
                if (resultCep == null) {
                    continue;
                }
                boolean matches = expectedCep.equals(digitsOnly(resultCep));
                if (matches) {
                    filtered.put(result);
                }
            }
            // Overwrites the results key in the parsed object, so every other top-level field of
            // the response stays in the returned string.
            json.put("results", filtered);
            return json.toString();
        } catch (JSONException e) {
            return body;
        }
    }

    /**
     * Reads in 1 KB chunks until read returns 0 or -1. It closes both the buffer and the given
     * stream in finally, so the caller's stream is closed on return. Any exception during reading
     * is logged and makes the result null.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            int result;
            byte[] data = new byte[1024];
            while ((result = inputStream.read(data)) > 0) {
                buffer.write(data, 0, result);
            }
            return buffer.toByteArray();
        } catch (Exception e) {
            RemoteLogger.logError(null, "GoogleMapsAPIHelper", "Failed to parse bytes " + e.getMessage(), null, null);
            return null;
        } finally {
            try {
                buffer.close();
                inputStream.close();
            } catch (IOException e) {
                RemoteLogger.logError(null, "GoogleMapsAPIHelper", "Failed to parse bytes " + e.getMessage(), null, null);
            }
        }
    }

    /**
     * Passes null from readAllBytes straight through instead of decoding. The encoding name goes
     * to the String constructor, which throws for an unknown name.
     */
    public static String readString(InputStream inputStream, String encoding) throws UnsupportedEncodingException {
        byte[] bytes = readAllBytes(inputStream);
        return bytes != null ? new String(bytes, encoding) : null;
    }

    /**
     * Reads the com.google.android.geo.API_KEY meta-data entry from the app's own manifest. A
     * missing package, or a null metaData bundle that makes getString throw a
     * NullPointerException, is logged and yields null. consultAllAttempts uses it only to decide
     * whether to query at all; fetchLocations takes its key from a string resource.
     */
    private static String readApiKeyFromManifest(Context context) {
        String apiKey = null;
        try {
            Context applicationContext = context;
            ApplicationInfo ai = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            apiKey = bundle.getString("com.google.android.geo.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Failed to load metadata to get apikey " + e.getMessage(), null, null);
        } catch (NullPointerException e) {
            RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Failed to load metadata to get apikey " + e.getMessage(), null, null);
        }
        return apiKey;
    }

    /**
     * Chooses between the v4 and v3 endpoints from the session's geocoding config for the static
     * pendType. Any exception while reading the config gives false, and so v3.
     */
    public static boolean isGeocodingV4Enabled(Context context) {
        try {
            return SessionPrefs.getGeocodingConfig(context).isGeocodingV4(pendType);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Performs a GET request to the given URL and returns the response body, or null on connection errors.
     */
    private static String requestUrl(Context context, final String url) throws MalformedURLException {
        // A malformed URL throws here, outside the try, so it reaches the caller instead of being
        // logged.
        URL obj = new URL(url);
        HttpURLConnection connection = null;
        String requestOutput = null;
        try {
            connection = (HttpURLConnection) obj.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("GET");
            // Connect and read waits are each capped at 30 000 ms. A timeout surfaces as an
            // IOException that the outer catch logs, leaving the result null.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Around both connect and getResponseCode, a failure is handed to i_2.e with the
            // connection and then rethrown to the outer catch.
            i_2.s(connection);

            try {
	            connection.connect();
            } catch (IOException e) {
	            i_2.e(connection, e);
	            throw e;
            }

	        i_2.u(connection);
            i_2.s(connection);

            // -1 is only a placeholder; getResponseCode either overwrites it or throws.
            int responseCode = -1;

	        try {
		        responseCode = connection.getResponseCode();
	        } catch (IOException e) {
		        i_2.e(connection, e);
		        throw e;
	        }

	        i_2.t(connection);
            InputStream inputStream;

            // Codes of 400 and above are logged and read through i_2.b, all others through i_2.c.
            // In both cases the body is returned, so callers get error JSON as text rather than
            // null.
            if (responseCode >= 400) {
                RemoteLogger.logError(context, "GoogleMapsAPIHelper", "There was an error in the http response: Error " + responseCode, null, null);
                inputStream = i_2.b(connection);
            } else {
                inputStream = i_2.c(connection);
            }

            // A read failure inside readString is logged there and yields null rather than an
            // exception.
            requestOutput = readString(inputStream, "UTF-8");
            inputStream.close();
        } catch (IOException e) {
            RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Error connecting to google maps service: " + e.getMessage(), null, null);
        } finally {
            // disconnect runs on every path, including after a logged IOException, so the
            // connection is released whether or not a body was read.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return requestOutput;
    }

    /**
     * Picks the v4 or v3 reverse-geocoding URL from isGeocodingV4Enabled and returns the raw
     * response body, or null on connection failure.
     */
    public static String reverseGeocode(Context context, Location location, String apiKey) throws MalformedURLException {
        boolean isV4 = isGeocodingV4Enabled(context);
        RemoteLogger.logInfo(context, "GoogleMapsAPIHelper", "Geocoding version=" + (isV4 ? "v4" : "v3") + " operation=REVERSE_GEOCODE", null);
        String url = isV4 ? buildV4ReverseUrl(location, apiKey) : buildLatLngUrl(location, apiKey);
        return requestUrl(context, url);
    }

    /**
     * Repeats requestUrl's connection flow inline and adds a null-address guard: a null address
     * returns null without any request or log.
     */
    public static String geocodeAddress(String address, String apiKey, Context context) throws MalformedURLException {
        String jsonLatLng = null;
        if (address != null) {
            boolean isV4 = isGeocodingV4Enabled(context);
            RemoteLogger.logInfo(context, "GoogleMapsAPIHelper", "Geocoding version=" + (isV4 ? "v4" : "v3") + " pendType=" + pendType, null);
            // The v3 branch passes the address through encodeSpaces first, so buildAddressUrl
            // sends spaces as + rather than %20; the v4 branch encodes spaces as %20 itself.
            String url = isV4 ? buildV4AddressUrl(address, apiKey) : buildAddressUrl(encodeSpaces(address), apiKey);
            URL obj = new URL(url);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) obj.openConnection();
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);

                i_2.s(connection);
                try {
                	connection.connect();
                } catch (IOException e) {
                	i_2.e(connection, e);
                	throw e;
                }
                i_2.u(connection);

                int responseCode = -1;

                i_2.s(connection);
		        try {
			        responseCode = connection.getResponseCode();
		        } catch (IOException e) {
			        i_2.e(connection, e);
			        throw e;
		        }
		        i_2.t(connection);

                InputStream inputStream;
                if (responseCode >= 400) {
                    RemoteLogger.logError(context, "GoogleMapsAPIHelper", "There was an error in the http response: Error " + responseCode, null, null);
                    inputStream = i_2.b(connection);
                } else {
                    inputStream = i_2.c(connection);
                }

                jsonLatLng = readString(inputStream, "UTF-8");
                inputStream.close();
            } catch (IOException e) {
                RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Error connecting to google maps service: " + e.getMessage(), null, null);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        
        return jsonLatLng;
    }

    /**
     * v4 address lookups carry no postal-code filter in the URL, so filterByCep narrows the
     * response on the client. v3 puts the cep in the request's components filter instead.
     */
    public static String lookupCep(String address, String cep, String apiKey, Context context) throws MalformedURLException {
        boolean isV4 = isGeocodingV4Enabled(context);
        RemoteLogger.logInfo(context, "GoogleMapsAPIHelper", "Geocoding version=" + (isV4 ? "v4" : "v3") + " operation=CEP", null);
        if (isV4) {
            return filterByCep(requestUrl(context, buildV4AddressUrl(address, apiKey)), cep);
        }
        String url = buildCepUrl(encodeSpaces(address), cep, apiKey);
        return requestUrl(context, url);
    }

    /**
     * Expects consultAllAttempts to have filled the three result lists. It takes the nearest point
     * of each list to LocationHelper's current location and keeps the closest across attempts,
     * together with that attempt's address. The device location then wins if it is closer still.
     * The choice is stored in resultLocation and described in a new attemptLog; any exception is
     * logged and leaves best as it was set so far.
     */
    public static Location findBestLocation(Context context, Location location, String deviceAddress) {
        Location best = null;
        try {
            attemptLog = new AttemptLogs();
            GoogleMapsAPIHelper.setDeviceLocation(location);

            boolean hasCurrentLocation = true;
            Location currentLocation = LocationHelper.getInstance(context).getLocation();

            // Without a current location the comparisons still run against 0,0, so chosenAddress
            // may still be set. hasCurrentLocation false skips the selection block, however, and
            // best stays null.
            if (currentLocation == null) {
                currentLocation = new Location("");
                currentLocation.setLongitude(0);
                currentLocation.setLatitude(0);
                hasCurrentLocation = false;
            }

            Location bestFirst = GoogleMapsAPIHelper.nearestLocation(currentLocation, firstResults);
            Location bestSecond = GoogleMapsAPIHelper.nearestLocation(currentLocation, secondResults);
            Location bestThird = GoogleMapsAPIHelper.nearestLocation(currentLocation, thirdResults);

            AppUtils appUtils = new AppUtils();

            // Smallest distance found so far among the attempts
            double minDist;

            // The three blocks form a running minimum. Each later attempt replaces the earlier one
            // only when strictly closer; otherwise its variable takes the previous winner, so
            // bestThird ends as the overall winner. Example: distances of 500 m, 300 m and 800 m
            // choose the second address, set minDist to 300 and make bestThird equal bestSecond.
            // On a tie the earlier attempt stays.
            if (appUtils.isValidLocation(bestFirst)) {
                minDist = bestFirst != null ? currentLocation.distanceTo(bestFirst) : Double.MAX_VALUE;
                if (minDist < Double.MAX_VALUE) {
                    GoogleMapsAPIHelper.setChosenAddress(GoogleMapsAPIHelper.getFirstAddress());
                } else {
                    bestFirst = null;
                    minDist = Double.MAX_VALUE;
                }
            } else {
                bestFirst = null;
                minDist = Double.MAX_VALUE;
            }

            if (appUtils.isValidLocation(bestSecond)) {
                double secondDistance = bestSecond != null ? currentLocation.distanceTo(bestSecond) : Double.MAX_VALUE;
                if (secondDistance < minDist) {
                    GoogleMapsAPIHelper.setChosenAddress(GoogleMapsAPIHelper.getSecondAddress());
                    minDist = secondDistance;
                } else {
                    bestSecond = bestFirst;
                }
            } else {
                bestSecond = bestFirst;
            }

            if (appUtils.isValidLocation(bestThird)) {
                double thirdDistance = bestThird != null ? currentLocation.distanceTo(bestThird) : Double.MAX_VALUE;
                if (thirdDistance < minDist) {
                    GoogleMapsAPIHelper.setChosenAddress(GoogleMapsAPIHelper.getThirdAddress());
                    minDist = thirdDistance;
                } else {
                    bestThird = bestSecond;
                }
            } else {
                bestThird = bestSecond;
            }

            LogJsonGoogleAttempt result = new LogJsonGoogleAttempt();
            LogJsonGoogleAttempt baDevice = new LogJsonGoogleAttempt();

            // The device entry is filled and tagged "BA" only when the device location passes
            // isValidLocation; otherwise the log gets an empty entry.
            if (appUtils.isValidLocation(deviceLocation)) {
                baDevice.setLongitude(deviceLocation.getLongitude());
                baDevice.setLatitude(deviceLocation.getLatitude());
                baDevice.setAddress(deviceAddress);
                baDevice.setOrigin("BA");
            }

            LogJsonGoogleAttempt closest = new LogJsonGoogleAttempt();
            if (hasCurrentLocation) {
                setUsedGoogleResult(false);
                // A null bestThird and a point at 0,0 both clear chosenAddress and reset minDist
                // to Double.MAX_VALUE, so any valid device location then wins the comparison
                // below.
                if (bestThird == null) {
                    chosenAddress = "";
                    minDist = Double.MAX_VALUE;
                } else {
                    // Both coordinates must differ from zero by more than 1e-8; a point with
                    // either coordinate at zero counts as no result.
                    if (Math.abs(bestThird.getLatitude() - 0.0) > 0.00000001 &&
                            Math.abs(bestThird.getLongitude() - 0.0) > 0.00000001) {
                        result.setLongitude(bestThird.getLongitude());
                        result.setLatitude(bestThird.getLatitude());
                        result.setTechDistance(minDist);
                        result.setOrigin("GOOGLE");

                        setUsedGoogleResult(true);
                    } else {
                        chosenAddress = "";
                        minDist = Double.MAX_VALUE;
                    }
                }

                result.setAddress(chosenAddress);

                // Because the test is strict, the Google point is kept when the device location is
                // exactly as far away. Example: a Google point at 300 m and the device at 200 m
                // pick the device location, with its "BA" entry as closest.
                if (appUtils.isValidLocation(deviceLocation)
                        && currentLocation.distanceTo(deviceLocation) < minDist) {
                    markDeviceLocationUsed(true);
                    best = deviceLocation;
                    closest = baDevice;
                } else {
                    closest = result;
                    best = bestThird;
                }
            }

            // Written again outside the hasCurrentLocation block, so the log carries the chosen
            // address even when no current location was available.
            result.setAddress(chosenAddress);
            attemptLog.setGoogle(result);
            attemptLog.setBa(baDevice);
            attemptLog.setClosest(closest);
        } catch (Exception e) {
            Log.e("LOCATIONHELPER", ">>>>>>>>...... EXCEPTION ........>>>>>> MESSAGE: " + e.getMessage());
        }
        // Set after the try, so resultLocation always matches the return value, null included.
        resultLocation = best;
        return best;
    }

    /**
     * Returns null for a null or empty list. With a null origin it returns the first element
     * without any validity check. Otherwise it returns the valid element with the smallest
     * distanceTo the origin, keeping the first one on ties, or null if none passes
     * isValidLocation.
     */
    public static Location nearestLocation(Location origin, List<Location> locations) {
        Location result = null;
        AppUtils appUtils = new AppUtils();
        if (locations != null) {
            int listSize = locations.size();
            if (listSize != 0) {
                if (origin == null) {
                    result = locations.get(0);
                } else {
                    double minDist = Double.MAX_VALUE;
                    for (int i = 0; i < listSize; i++) {
                        Location location = locations.get(i);
                        if (appUtils.isValidLocation(location)) {
                            double distance = origin.distanceTo(location);
                            if (distance < minDist) {
                                minDist = distance;
                                result = location;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds three address variants, falling back to the raw address when a formatter fails, then
     * geocodes each one if the manifest holds an API key. Each request sits in its own try, so a
     * failure in one attempt is logged and the others still run.
     */
    public static void consultAllAttempts(String address, Context context) {
        firstAttemptLocation = null;
        secondAttemptLocation = null;
        thirdAttemptLocation = null;

        // The first variant is the detailed form with all text after the CEP label. The second is
        // the short form of street, number, UF and CEP. The third is the detailed form with only
        // the first district segment; buildFormattedAddress does the cutting.
        firstAddress = formatAddressVariant(address, false);
        secondAddress = formatAddressShort(address);
        thirdAddress = formatAddressVariant(address, true);

        if (firstAddress == null) {
            firstAddress = address;
        }
        if (secondAddress == null) {
            secondAddress = address;
        }
        if (thirdAddress == null) {
            thirdAddress = address;
        }

        // When no key is found, no request is made and the three result lists keep whatever they
        // held from an earlier run.
        boolean googleEnabled = readApiKeyFromManifest(context) != null;
        if (googleEnabled) {
            try {
                GoogleMapsAPIHelper.setFirstResults(GoogleMapsAPIHelper.fetchLocations(firstAddress, context));
                Log.e("LOCATIONHELPER", ">>>>>>.....>>>>>>..... mFirstAttemptLocation -> " + firstAttemptLocation);
            } catch (Exception e) {
                RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Error parsing json FIRST response: " + e.getMessage(), null, null);
            }

            try {
                GoogleMapsAPIHelper.setSecondResults(GoogleMapsAPIHelper.fetchLocations(secondAddress, context));
                Log.e("LOCATIONHELPER", ">>>>>>.....>>>>>>..... mSecondAttemptLocation -> " + secondAttemptLocation);
            } catch (Exception e) {
                RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Error parsing json SECOND response: " + e.getMessage(), null, null);
            }

            try {
                GoogleMapsAPIHelper.setThirdResults(GoogleMapsAPIHelper.fetchLocations(thirdAddress, context));
                Log.e("LOCATIONHELPER", ">>>>>>.....>>>>>>..... mThirdAttemptLocation -> " + thirdAttemptLocation);
            } catch (Exception e) {
                RemoteLogger.logError(context, "GoogleMapsAPIHelper", "Error parsing json THIRD response: " + e.getMessage(), null, null);
            }
        }
    }

    public static List<Location> fetchLocations(String address, Context context) {
        // The key used for requests comes from a string resource, separate from the manifest check
        // in consultAllAttempts.
        String apiKey = context.getString(R.string.google_maps_api_key);
        List<Location> locations = null;

        try {
            String googleResponse = GoogleMapsAPIHelper.geocodeAddress(address, apiKey, context);
            // A null or empty body leaves the list null rather than empty. A non-empty body
            // without a results array throws JSONException in parseResults, which is logged below
            // and also returns null.
            if (googleResponse != null && !googleResponse.isEmpty()) {
                locations = GoogleMapsAPIHelper.parseResults(googleResponse, address);
            }
        } catch (IOException e) {
            Log.d("consultGoogleAPI-IO", e.getMessage());
        } catch (JSONException e) {
            Log.d("consultGoogleAPI-JSON", e.getMessage());
        }

        return locations;
    }

    /**
     * Returns the short name of the first component typed administrative_area_level_1, read from
     * shortText in v4 results or short_name in v3. Returns null when no such component exists.
     */
    private static String findStateShortName(JSONArray addressComponents) throws JSONException {

        for (int i = 0; i < addressComponents.length(); i++) {
            JSONObject addressComponent = addressComponents.getJSONObject(i);

            // Get the "types" array from the address component
            JSONArray types = addressComponent.getJSONArray("types");

            // Check if "administrative_area_level_1" is in the types array
            for (int j = 0; j < types.length(); j++) {

                if (types.getString(j).equalsIgnoreCase("administrative_area_level_1")) {
                    // Found the state! Extract the short name
                    return addressComponent.optString(!addressComponent.has("shortText") ? "short_name" : "shortText", null);
                }
            }
        }

        // Return null if the state is not found
        return null;
    }

    /**
     * Keeps Brazilian results whose state short name equals either the second-to-last comma part
     * of the address or its last two non-space characters. Example: for "Rua A, 10, São Paulo, SP"
     * the city is "São Paulo" and the code "SP", so a result whose state short name is "SP" is
     * kept. Results without a state component are skipped.
     */
    public static List<Location> parseResults(String response, String address) throws JSONException {
        JSONObject json = new JSONObject(response);
        JSONArray resultList = json.getJSONArray("results");

        int targetPoints = resultList.length();
        String city = extractCity(address);
        String cityCode = extractStateCode(address);

        List<Location> results = new ArrayList<Location>();

        for (int i = 0; i < targetPoints; i++) {
            JSONObject attempt = resultList.getJSONObject(i);

            if (!isBrazilian(attempt)) {
                continue;
            }

            String attemptCity = null;

            attemptCity = GoogleMapsAPIHelper.findStateShortName(GoogleMapsAPIHelper.getAddressComponents(attempt));

            if (attemptCity == null) {
                continue;
            }

            if (attemptCity.equals(city) || attemptCity.equals(cityCode)) {
                // parseLocation returns null for a result at the discarded center point or without
                // readable coordinates, and that null is added to the list as is.
                results.add(GoogleMapsAPIHelper.parseLocation(attempt));
            }
        }

        return results;
    }


    private static JSONObject getLocationObject(JSONObject result) throws JSONException {
        // v4 results carry location at the top level; v3 results nest it under geometry.
        JSONObject geom = (!result.has("location") ? result.getJSONObject("geometry") : result);
        return geom.getJSONObject("location");
    }

    public static Location parseLocation(JSONObject result) {
        Location location = null;
        if (result != null) {
            try {
                JSONObject loc = GoogleMapsAPIHelper.getLocationObject(result);

                Double lat = GoogleMapsAPIHelper.parseLatitude(loc);
                Double lng = GoogleMapsAPIHelper.parseLongitude(loc);

                // Compares to within 1e-8 degrees, so only a point equal to centerLatitude and
                // centerLongitude is dropped. Any exception, such as a missing key, also yields
                // null.
                boolean isCenter = (Math.abs(lat - centerLatitude) < 0.00000001) &&
                        (Math.abs(lng - centerLongitude) < 0.00000001);

                if (!isCenter) {
                    location = new Location("");
                    location.setLatitude(lat);
                    location.setLongitude(lng);
                }

            } catch (Exception e) {
                // Results without readable coordinates are ignored
            }
        }
        return location;
    }

    private static Double parseLatitude(JSONObject location) throws JSONException {
        // v4 uses the latitude/longitude keys and v3 uses lat/lng; the choice is made per object.
        return location.getDouble(!location.has("latitude") ? "lat" : "latitude");
    }

    private static Double parseLongitude(JSONObject location) throws JSONException {
        return location.getDouble(!location.has("longitude") ? "lng" : "longitude");
    }

    /**
     * Monta o endereço no formato rua, número, UF, CEP
     *
     * @return endereço formatado ou null em caso de erro
     */
    public static String formatAddressShort(String address) {
        // Any failure, e.g. an address without a comma or a dash, becomes null, which
        // consultAllAttempts replaces with the raw address.
        try {
            return buildFormattedAddress(address, false, false);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Prepara o formato de endereço para ser compatível com os servidores do google
     */
    public static String formatAddressVariant(String address, boolean includeDistrict) {
        try {
            return buildFormattedAddress(address, true, includeDistrict);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Normalises the text, then takes street, number, state and CEP either from a "CEP" label or,
     * when there is none, from a dash and an eight-digit run. detailed replaces the state and CEP
     * with the text after the label, and includeDistrict keeps only its first comma segment.
     * Exceptions are left for the two public wrappers to catch.
     */
    private static String buildFormattedAddress(String address, boolean detailed, boolean includeDistrict) {
        address = address.replace("\n", " ");
        String state;
        String cep;
        String orgAddressPart;
        String distrito = "";

        // Descarta o texto a partir de "Complementos"
        address = address.split("Complementos")[0];

        // Because the pattern is greedy, it removes everything from the first opening to the last
        // closing parenthesis, including any text between two separate pairs.
        if (address.contains("PRD")) {
            // Remove o trecho entre parênteses
            address = address.replaceAll("\\(.*\\)", "");
        }

        // The test ignores case. The split below also ignores case and skips a CEP preceded by a
        // letter, so a word such as "RECEPCAO" does not split the address.
        if (address.toUpperCase().contains("CEP")) {
            state = extractStateCode(address);
            cep = extractCepValue(address);

            String[] partes = address.split("(?i)(?<![a-z])CEP");
            orgAddressPart = partes[0];

            try {
                // Only the part after the first comma counts as the number. If it has leading
                // zeros they are stripped and the text is rebuilt as street, number, which drops
                // anything after a second comma. Example: "Rua A, 0012, Centro " becomes "Rua A,
                // 12", while "000" keeps a single "0" because of the (?!$) lookahead. A part
                // without a comma is logged and left as is.
                String numero = orgAddressPart.split(",")[1].trim();
                if (numero.startsWith("0")) {
                    numero = numero.replaceFirst("^0+(?!$)", "");
                    orgAddressPart = orgAddressPart.split(",")[0] + ", " + numero;
                }
            } catch (Exception e) {
                Log.e("GOOGLEMAPS", "Erro - N\u00e3o existe virgula em streetAndNumber");
            }

            if (detailed && partes.length > 1) {
                // Drops the first ten characters after the CEP label. Example: for ": 01310100,
                // Centro, Cidade" the ten characters ": 01310100" go, leaving ", Centro, Cidade".
                // A shorter tail throws, and the wrapper returns null.
                distrito = partes[1].substring(10);
            }
        } else {
            // Without a CEP label, the last eight-digit run is the CEP, the state is read after
            // the first dash, and the street and number come from the comma parts.
            cep = extractEightDigits(address);
            state = extractStateAbbreviation(address);
            orgAddressPart = formatStreetAndNumber(address);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(orgAddressPart);

        // The short form ends in ", UF, CEP", e.g. "Rua A, 12, SP, 01310100".
        if (!detailed) {
            builder.append(", ");
            builder.append(state);
            builder.append(", ");
            builder.append(cep);
        } else {
            if (includeDistrict) {
                // Index 1 is the segment after the first comma of the district tail. ", Centro,
                // Cidade" splits into "", " Centro" and " Cidade", which gives "Rua A, 12,
                // Centro". An empty tail has no index 1 and throws, so the wrapper returns null.
                String[] distritoParts = distrito.split(",");
                builder.append(", ");
                builder.append(distritoParts[1]);
            } else {
                builder.append(", ");
                builder.append(distrito);
            }
        }

        return builder.toString().replace("\n", "");
    }

    /**
     * Extrai o CEP do endereço de uma estrutura de retorno de geoconsulta
     *
     * @return CEP de um endereço
     */
    private static String extractCepValue(String address) {
        // Takes the text after the first CEP label, removes colons, trims it and keeps the first
        // space-separated token, so "CEP: 01310-100 São Paulo" gives "01310-100". Without a label
        // there is no index 1 and the call throws.
        String[] splitedAddress = address.split("(?i)(?<![a-z])CEP");

        String cep = splitedAddress[1].replace(":", "").trim();
        cep = cep.split(" ")[0];

        return cep;
    }

    /**
     * Extrai o Estado do endereço de uma estrutura de retorno de geoconsulta
     *
     * @return UF de um endereço
     */
    private static String extractStateAbbreviation(String address) {
        // Takes the first two characters after the first dash, trimmed, so "Rua A, 10 - SP
        // 01310100" gives "SP". Text without a dash, or with fewer than two characters after it,
        // throws.
        String[] addressParts = address.split("-");
        String trimmed = addressParts[1].trim();
        String state = trimmed.substring(0, 2);

        return state;
    }

    /**
     * Extrai a UF a partir dos 2 últimos caracteres não brancos do endereço
     *
     * @return UF ou string vazia em caso de erro
     */
    private static String extractStateCode(String address) {
        String estado = "";
        try {
            String enderecoSemEspaco = address.replace(" ", "");
            // Returns the last two characters once spaces are removed, whatever they are, so an
            // address ending in digits yields digits. Text shorter than two characters throws
            // inside substring, and the catch returns "".
            estado = enderecoSemEspaco.substring(enderecoSemEspaco.length() - 2);

            if (estado.length() != 2) {
                estado = extractStateAbbreviation(address);
            }
        } catch (Exception exception) {
        }
        return estado;
    }

    /**
     * Extrai o nome da cidade de uma string
     *
     * @return nome da cidade
     */
    public static String extractCity(String address) {
        try {
            String[] addressParts = address.split(",");
            // With fewer than two comma parts the index is -1 and the catch returns null; a null
            // input also ends in null.
            String city = addressParts[addressParts.length - 2];
            city = city.trim();

            return city;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Extrai do endereço a rua e os números encontrados após a primeira vírgula
     *
     * @return Rua, Números ou string vazia se nenhum número for encontrado
     */
    private static String formatStreetAndNumber(String address) {
        // Example: "Rua A, 0012 bloco 3" gives "Rua A, 123", because each digit run after the
        // first comma loses its leading zeros and is appended with no separator. Returns "" when
        // that part has no digits, and throws when the address has no comma.
        StringBuilder builder = new StringBuilder();
        String numPredio = "";
        String[] addressParts = address.split(",");
        String street = addressParts[0];
        builder.append(street);
        builder.append(", ");

        String rawNumber = addressParts[1];

        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(rawNumber);

        while (matcher.find()) {
            String number = matcher.group(0);
            if (number.startsWith("0")) {
                number = number.replaceFirst("^0+(?!$)", "");
            }
            builder.append(number);
            numPredio = builder.toString();
        }

        return numPredio;
    }

    /**
     * Extrai o último número de 8 dígitos encontrado
     *
     * @return 8 dígitos ou string vazia
     */
    private static String extractEightDigits(String address) {
        // Matches do not overlap and the loop keeps the last one, so "01310100 ... 04567000" gives
        // "04567000" and a run of eleven digits yields its first eight. Returns "" when no run
        // exists.
        String cep8Dig = "";

        String patternStr = "\\d{8}";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(address);

        while (matcher.find()) {
            cep8Dig = matcher.group(0);
        }

        return cep8Dig;
    }

    private static JSONArray getAddressComponents(JSONObject result) throws JSONException {
        // v4 uses camelCase keys and v3 snake_case; a result with neither throws JSONException.
        String jsonPath = !result.has("addressComponents") ? "address_components" : "addressComponents";
        return result.getJSONArray(jsonPath);
    }

    public static String getChosenAddress() {
        return chosenAddress;
    }

    public static String getFirstAddress() {
        return firstAddress;
    }

    public static String getSecondAddress() {
        return secondAddress;
    }

    public static String getThirdAddress() {
        return thirdAddress;
    }

    /**
     * Verifica se o resultado da geoconsulta pertence ao Brasil
     */
    private static boolean isBrazilian(JSONObject location) {
        // v3 results hold address_components rather than either of these keys, so they pass this
        // first check without any country test.
        if (!location.has("addressComponents") && !location.has("postalAddress")) {
            return true; // Results without country data are accepted.
        }

        try {
            // A v4 postalAddress with a regionCode decides the result on its own. Otherwise the
            // first component typed country must have a shortText of BR.
            if (location.has("postalAddress")) {
                JSONObject postalAddress = location.getJSONObject("postalAddress");
                if (postalAddress.has("regionCode")) {
                    return "BR".equalsIgnoreCase(postalAddress.getString("regionCode"));
                }
            }

            JSONArray payload = getAddressComponents(location);

            for (int i = 0; i < payload.length(); i++) {
                JSONObject addressAttempt = payload.getJSONObject(i);
                JSONArray types = addressAttempt.getJSONArray("types");

                for (int j = 0; j < types.length(); j++) {
                    String type = types.getString(j);
                    if ("country".equalsIgnoreCase(type)) {
                        return "BR".equalsIgnoreCase(addressAttempt.optString("shortText", null));
                    }
                }
            }
        } catch (JSONException ex) {
            return false;
        }
        // Reached when components exist but none of them is typed country.
        return false;
    }

    public static Location getResultLocation() {
        return resultLocation;
    }

    /**
     * True when findBestLocation chose a location away from 0,0, as LocationResponse2 judges its
     * own locations.
     */
    public static boolean isLocationValid() {
        return resultLocation != null
                && Math.abs(resultLocation.getLatitude()) > 0.00000001
                && Math.abs(resultLocation.getLongitude()) > 0.00000001;
    }

    public static void setDeviceLocation(Location deviceLocation) {
        GoogleMapsAPIHelper.deviceLocation = deviceLocation;
    }

    public static void markDeviceLocationUsed(boolean value) {

    }

    public static boolean isUsedGoogleResult() {
        return usedGoogleResult;
    }

    public static AttemptLogs getAttemptLog() {
        return attemptLog;
    }

    /**
     * Must be called before any request so that isGeocodingV4Enabled chooses the endpoint for this
     * pend type.
     */
    public static void setPendType(String pendType) {
        GoogleMapsAPIHelper.pendType = pendType;
    }

    public static void setUsedGoogleResult(boolean usedGoogleResult) {
        GoogleMapsAPIHelper.usedGoogleResult = usedGoogleResult;
    }

    public static List<Location> getFirstResults() {
        return firstResults;
    }

    public static void setFirstResults(List<Location> firstResults) {
        GoogleMapsAPIHelper.firstResults = firstResults;
    }

    public static List<Location> getSecondResults() {
        return secondResults;
    }

    public static void setSecondResults(List<Location> secondResults) {
        GoogleMapsAPIHelper.secondResults = secondResults;
    }

    public static List<Location> getThirdResults() {
        return thirdResults;
    }

    public static void setThirdResults(List<Location> thirdResults) {
        GoogleMapsAPIHelper.thirdResults = thirdResults;
    }

    /**
     * Spaces become +, the form that buildAddressUrl and buildCepUrl receive; every other
     * character is left as it is.
     */
    private static String encodeSpaces(String address) {
        return address.replace(" ", "+");
    }

    public static void setChosenAddress(String chosenAddress) {
        GoogleMapsAPIHelper.chosenAddress = chosenAddress;
    }
}
