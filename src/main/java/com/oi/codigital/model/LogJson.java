/*
 * Holds one location-validation log entry for Gson: the technician's position, provider and
 * accuracy, the BA details, the list of lookup attempts, bypass and not-found flags, and a set of
 * @Deprecated flat fields kept beside newer nested objects. Every field has @Expose and
 * @SerializedName, so the JSON keys come from the annotation strings, not the Java names, and
 * @Deprecated has no effect on what gets written. The long constructor fills the flat legacy
 * fields and copies some of them into the ToggleSettings and ToggleFlags objects. The no-arg
 * constructor only creates empty containers and leaves everything else to the setters. After
 * construction nothing keeps the legacy fields and the nested objects in step.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.settings.ToggleFlags;
import com.oi.codigital.model.settings.ToggleSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON Form (partial):<br>
 * <p>
 * {
 * "techLat": TechLat(double),
 * "techLong": TechLong(double),
 * "baNumber": BaNumber(String),
 * "techLocProvider": TechLocProvider(String),
 * "gpsAccuracy": GpsAccuracy(float),
 * "ba": BA(BADetails),
 * "isLordatraAvailable": IsLordatraAvailable(boolean),
 * "googleAttempts": [ LogJsonGoogleAttempt ],
 * "locationValidatedTime": LocationValidatedTime(int)
 * }
 */
public class LogJson {

    /**
     * Starts at 0.0 under the no-arg constructor, which reads the same as a real value of zero, so
     * a missing position cannot be told apart from one at zero.
     */
    @Expose
    @SerializedName("techLat")
    private double techLat;

    @Expose
    @SerializedName("techLong")
    private double techLong;

    @Expose
    @SerializedName("baNumber")
    private String baNumber;

    @Expose
    @SerializedName("techLocProvider")
    private String techLocProvider;

    @Expose
    @SerializedName("gpsAccuracy")
    private float gpsAccuracy;

    @Expose
    @SerializedName("ba")
    private BADetails ba;

    @Expose
    @SerializedName("isLordatraAvailable")
    private boolean isLordatraAvailable;

    /**
     * Not in the class Javadoc, but it is exposed and serialized like the listed fields, and the
     * long constructor takes it as a parameter.
     */
    @Expose
    @SerializedName("isLocationNotFound")
    private boolean isLocationNotFound;

    /**
     * One entry per attempt, in the order addGoogleAttempt was called. Whatever list is held here
     * must be non-null and mutable, because addGoogleAttempt appends to it directly.
     */
    @Expose
    @SerializedName("googleAttempts")
    private List<LogJsonGoogleAttempt> googleAttempts;

    @Expose
    @SerializedName("locationValidatedTime")
    private int locationValidatedTime;

    @Expose
    @SerializedName("isBypassEnabled")
    private boolean isBypassEnabled;

    @Expose
    @SerializedName("bypassUsed")
    private boolean bypassUsed;

    @Expose
    @SerializedName("motivo")
    private String motivo;

    @Expose
    @SerializedName("pendType")
    private String pendType;

    /**
     * Neither constructor sets this, and it is not copied into threadTimeout, so it stays false
     * unless setDbmubThreadTimeout is called.
     */
    @Expose
    @SerializedName("isDbmubThreadTimeout")
    @Deprecated
    private boolean isDbmubThreadTimeout;

    /**
     * Set by neither constructor, so it is false until setUsedBackendParse is called.
     */
    @Expose
    @SerializedName("usedBackendParse")
    @Deprecated
    private boolean usedBackendParse;


    /**
     * Boxed Double, so it is null after the no-arg constructor. The long constructor boxes a
     * primitive into it, so it is never null there.
     */
    @Expose
    @SerializedName("distanceTechBA")
    @Deprecated
    private Double distanceTechBA;

    /**
     * Null after the no-arg constructor. It is the only distance setter that accepts null.
     */
    @Expose
    @SerializedName("distanceTechGoogle")
    @Deprecated
    private Double distanceTechGoogle;

    /**
     * Kept as text. The long constructor treats only the exact string "1" as true when it copies
     * this into mockLoction's visible flag.
     */
    @Expose
    @SerializedName("isLocationMocked")
    @Deprecated
    private String isLocationMocked;

    /**
     * Copied by the long constructor into mockLoction's enabled flag, where only "1" becomes true.
     */
    @Expose
    @SerializedName("enabledMockLocationService")
    @Deprecated
    private String enabledMockLocationService;

    /**
     * Copied unchanged into mockLoction's title by the long constructor.
     */
    @Expose
    @SerializedName("appAllowedToMockLocationInstalled")
    @Deprecated
    private String appAllowedToMockLocationInstalled;

    /**
     * Mirrored by the long constructor into threadTimeout's selected flag.
     */
    @Expose
    @SerializedName("isLocationThreadTimeout")
    @Deprecated
    private boolean isLocationThreadTimeout;

    /**
     * Mirrored by the long constructor into threadTimeout's muted flag, so it is not the selected
     * flag.
     */
    @Expose
    @SerializedName("isGoogleThreadTimeout")
    @Deprecated
    private boolean isGoogleThreadTimeout;

    @Expose
    @SerializedName("isInRadius")
    @Deprecated
    private boolean isInRadius;

    @Expose
    @SerializedName("distanceTechAndClient")
    @Deprecated
    private double distanceTechAndClient;

    @Expose
    @SerializedName("baClientLat")
    @Deprecated
    private double baClientLat;

    @Expose
    @SerializedName("baClientLng")
    @Deprecated
    private double baClientLng;

    @Expose
    @SerializedName("parsedClientLat")
    @Deprecated
    private double parsedClientLat;

    @Expose
    @SerializedName("parsedClientLng")
    @Deprecated
    private double parsedClientLng;

    @Expose
    @SerializedName("parsedAddress")
    @Deprecated
    private String parsedAddress;

    @Expose
    @SerializedName("baAdress")
    @Deprecated
    private String baAdress;


    /**
     * Created in both constructors, so it is non-null unless setThreadTimeout(null) is called.
     */
    @Expose
    @SerializedName("threadTimeout")
    private ToggleFlags threadTimeout;

    /**
     * The JSON key is the annotation string "mockLoction". Renaming the field leaves the key as it
     * is, but editing the annotation changes the key that readers of the log see.
     */
    @Expose
    @SerializedName("mockLoction")
    private ToggleSettings mockLoction;

    /**
     * Only the no-arg constructor creates this. After the long constructor it stays null until
     * setBestLocation is called.
     */
    @Expose
    @SerializedName("bestLocation")
    private AttemptLogs bestLocation;

    /**
     * Not a constructor parameter, like the four fields below it. These get values only through
     * setters, so after either constructor they are null or false.
     */
    @Expose
    @SerializedName("origin")
    private String origin;

    @Expose
    @SerializedName("maxRadius")
    private Double maxRadius;

    @Expose
    @SerializedName("geocodingVersion")
    private String geocodingVersion;


    @Expose
    @SerializedName("isDBMUBBypassEnabled")
    private boolean isDBMUBBypassEnabled;

    @Expose
    @SerializedName("isClientLocationNotFound")
    private boolean isClientLocationNotFound;


    // ********************************************************************** //
    // * * * * * * * * * * * * * * * Administrative * * * * * * * * * * * * //
    // ********************************************************************** //

    public LogJson (String parsedAddress, String baAdress, double techLat, double techLong,
                    double baClientLat, double baClientLng, double parsedClientLat,
                    double parsedClientLng, String baNumber, String techLocProvider,
                    boolean isInRadius, double distanceTechAndClient, float gpsAccuracy, BADetails ba,
                    boolean isLordatraAvailable, boolean isLocationThreadTimeout,
                    boolean isGoogleThreadTimeout, boolean isLocationNotFound,
                    List<LogJsonGoogleAttempt> googleAttempts, int locationValidatedTime,
                    boolean isBypassEnabled, boolean bypassUsed, String motivo, String pendType,
                    double distanceTechBA, double distanceTechGoogle, String isLocationMocked,
                    String enabledMockLocationService, String appAllowedToMockLocationInstalled) {
        // Every argument is positional, and many share a type (two address strings, then six
        // doubles), so swapped arguments still compile. The parameter order also differs from the
        // field order. googleAttempts is stored as given, with no copy.
        this.techLat = techLat;
        this.techLong = techLong;
        this.baNumber = baNumber;
        this.techLocProvider = techLocProvider;
        this.gpsAccuracy = gpsAccuracy;
        this.ba = ba;
        this.isLordatraAvailable = isLordatraAvailable;
        this.isLocationNotFound = isLocationNotFound;
        this.googleAttempts = googleAttempts;
        this.locationValidatedTime = locationValidatedTime;
        this.isBypassEnabled = isBypassEnabled;
        this.bypassUsed = bypassUsed;
        this.motivo = motivo;
        this.pendType = pendType;

        // Legacy "1"/"0" flags are mirrored into the newer mock location object
        this.mockLoction = new ToggleSettings();
        // Both strings must be non-null, since equalsIgnoreCase is called on them. Only the text
        // "1" yields true; for example "0", "true" or "" all yield false.
        this.mockLoction.setVisible(isLocationMocked.equalsIgnoreCase("1"));
        this.mockLoction.setEnabled(enabledMockLocationService.equalsIgnoreCase("1"));
        // The title receives the raw string, with no "1"/"0" conversion.
        this.mockLoction.setTitle(appAllowedToMockLocationInstalled);

        this.threadTimeout = new ToggleFlags();
        // The Google timeout maps to muted and the location timeout maps to selected. Code that
        // reads threadTimeout has to use this same pairing.
        this.threadTimeout.setMuted(isGoogleThreadTimeout);
        this.threadTimeout.setSelected(isLocationThreadTimeout);

        // The double arguments are boxed here, so unlike under the no-arg constructor these
        // distances are set.
        this.distanceTechBA = distanceTechBA;
        this.distanceTechGoogle = distanceTechGoogle;

        // The raw strings are stored as well, so the JSON carries both the legacy text flags and
        // the converted mockLoction values.
        this.isLocationMocked = isLocationMocked;
        this.enabledMockLocationService = enabledMockLocationService;
        this.appAllowedToMockLocationInstalled = appAllowedToMockLocationInstalled;

        this.isLocationThreadTimeout = isLocationThreadTimeout;
        this.isGoogleThreadTimeout = isGoogleThreadTimeout;

        this.isInRadius = isInRadius;

        this.distanceTechAndClient = distanceTechAndClient;

        this.baClientLat = baClientLat;
        this.baClientLng = baClientLng;

        this.parsedClientLat = parsedClientLat;
        this.parsedClientLng = parsedClientLng;

        this.parsedAddress = parsedAddress;
        this.baAdress = baAdress;
    }

    /**
     * Creates empty containers, so addGoogleAttempt works and getMockLoction, getThreadTimeout and
     * getBestLocation return objects rather than null. Every other field keeps its default, and
     * both Double distances stay null.
     */
    public LogJson() {
        this.googleAttempts = new ArrayList<LogJsonGoogleAttempt>();

        this.mockLoction = new ToggleSettings();
        this.threadTimeout = new ToggleFlags();
        this.bestLocation = new AttemptLogs();
    }

    public void addGoogleAttempt(LogJsonGoogleAttempt new_attemp) {
        // Appends to the held list, so the JSON array keeps call order: two calls give two
        // entries, even if they are the same object. Throws NullPointerException if the list is
        // null, for example after the long constructor was given null.
        this.googleAttempts.add(new_attemp);
    }


    // ******************************************************************* //
    // * * * * * * * * * * * * * * * Getters * * * * * * * * * * * * * * //
    // ******************************************************************* //

    @Deprecated
    public String getAppAllowedToMockLocationInstalled() {
        return appAllowedToMockLocationInstalled;
    }

    public BADetails getBa() {
        return ba;
    }

    @Deprecated
    public String getBaAdress() {
        return baAdress;
    }

    @Deprecated
    public double getBaClientLat() {
        return baClientLat;
    }

    @Deprecated
    public double getBaClientLng() {
        return baClientLng;
    }

    public String getBaNumber() {
        return baNumber;
    }

    public AttemptLogs getBestLocation() {
        return bestLocation;
    }

    @Deprecated
    public double getDistanceTechAndClient() {
        return distanceTechAndClient;
    }

    @Deprecated
    public double getDistanceTechBA() {
        // Unboxes the Double, so it throws NullPointerException while the field is null, as it is
        // after the no-arg constructor until a distance is set.
        return distanceTechBA;
    }

    @Deprecated
    public double getDistanceTechGoogle() {
        // Same unboxing as getDistanceTechBA: it throws NullPointerException while
        // distanceTechGoogle is null.
        return distanceTechGoogle;
    }

    @Deprecated
    public String getEnabledMockLocationService() {
        return enabledMockLocationService;
    }

    public String getGeocodingVersion() {
        return geocodingVersion;
    }

    public List<LogJsonGoogleAttempt> getGoogleAttempts() {
        // Returns the held list itself, so changes made through it appear in the serialized log.
        return googleAttempts;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    @Deprecated
    public String getIsLocationMocked() {
        return isLocationMocked;
    }

    public int getLocationValidatedTime() {
        return locationValidatedTime;
    }

    public Double getMaxRadius() {
        return maxRadius;
    }

    public ToggleSettings getMockLoction() {
        // Returns the live object, so setting its flags through the result changes what gets
        // serialized.
        return mockLoction;
    }

    public String getMotivo() {
        return motivo;
    }

    public String getOrigin() {
        return origin;
    }

    @Deprecated
    public String getParsedAddress() {
        return parsedAddress;
    }

    @Deprecated
    public double getParsedClientLat() {
        return parsedClientLat;
    }

    @Deprecated
    public double getParsedClientLng() {
        return parsedClientLng;
    }

    public String getPendType() {
        return pendType;
    }

    public double getTechLat() {
        return techLat;
    }

    public String getTechLocProvider() {
        return techLocProvider;
    }

    public double getTechLong() {
        return techLong;
    }

    public ToggleFlags getThreadTimeout() {
        return threadTimeout;
    }

    public boolean isBypassEnabled() {
        return isBypassEnabled;
    }

    public boolean isBypassUsed() {
        return bypassUsed;
    }

    public boolean isClientLocationNotFound() {
        return isClientLocationNotFound;
    }

    public boolean isDBMUBBypassEnabled() {
        return isDBMUBBypassEnabled;
    }

    public boolean isLordatraAvailable() {
        return isLordatraAvailable;
    }

    @Deprecated
    public boolean isDbmubThreadTimeout() {
        return isDbmubThreadTimeout;
    }

    @Deprecated
    public boolean isGoogleThreadTimeout() {
        return isGoogleThreadTimeout;
    }

    @Deprecated
    public boolean isInRadius() {
        return isInRadius;
    }

    public boolean isLocationNotFound() {
        return isLocationNotFound;
    }

    @Deprecated
    public boolean isLocationThreadTimeout() {
        return isLocationThreadTimeout;
    }

    @Deprecated
    public boolean isUsedBackendParse() {
        return usedBackendParse;
    }


    // ******************************************************************* //
    // * * * * * * * * * * * * * * * Setters * * * * * * * * * * * * * * //
    // ******************************************************************* //

    @Deprecated
    public void setAppAllowedToMockLocationInstalled(String appAllowedToMockLocationInstalled) {
        this.appAllowedToMockLocationInstalled = appAllowedToMockLocationInstalled;
    }

    public void setBa(BADetails ba) {
        this.ba = ba;
    }

    @Deprecated
    public void setBaAdress(String baAdress) {
        this.baAdress = baAdress;
    }

    @Deprecated
    public void setBaClientLat(double baClientLat) {
        this.baClientLat = baClientLat;
    }

    @Deprecated
    public void setBaClientLng(double baClientLng) {
        this.baClientLng = baClientLng;
    }

    public void setBaNumber(String baNumber) {
        this.baNumber = baNumber;
    }

    public void setBestLocation(AttemptLogs bestLocation) {
        this.bestLocation = bestLocation;
    }

    public void setBypassEnabled(boolean bypassEnabled) {
        isBypassEnabled = bypassEnabled;
    }

    public void setBypassUsed(boolean used) {
        bypassUsed = used;
    }

    public void setClientLocationNotFound(boolean clientLocationNotFound) {
        isClientLocationNotFound = clientLocationNotFound;
    }

    public void setDBMUBBypassEnabled(boolean DBMUBBypassEnabled) {
        isDBMUBBypassEnabled = DBMUBBypassEnabled;
    }

    public void setLordatraAvailable(boolean lordatraAvailable) {
        isLordatraAvailable = lordatraAvailable;
    }

    @Deprecated
    public void setDbmubThreadTimeout(boolean dbmubThreadTimeout) {
        isDbmubThreadTimeout = dbmubThreadTimeout;
    }

    @Deprecated
    public void setDistanceTechAndClient(double distanceTechAndClient) {
        this.distanceTechAndClient = distanceTechAndClient;
    }

    @Deprecated
    public void setDistanceTechBA(double distanceTechBA) {
        // Takes a primitive, so this setter can never put null back. setDistanceTechGoogle takes a
        // Double and can.
        this.distanceTechBA = distanceTechBA;
    }

    @Deprecated
    public void setDistanceTechGoogle(Double distanceTechGoogle) {
        this.distanceTechGoogle = distanceTechGoogle;
    }

    @Deprecated
    public void setEnabledMockLocationService(String enabledMockLocationService) {
        this.enabledMockLocationService = enabledMockLocationService;
    }

    public void setGeocodingVersion(String geocodingVersion) {
        this.geocodingVersion = geocodingVersion;
    }

    public void setGoogleAttempts(List<LogJsonGoogleAttempt> googleAttempts) {
        // Replaces the list that addGoogleAttempt appends to, so the new list must be mutable and
        // non-null.
        this.googleAttempts = googleAttempts;
    }

    @Deprecated
    public void setGoogleThreadTimeout(boolean googleThreadTimeout) {
        // Changes only the flat flag. threadTimeout keeps the value copied at construction, so the
        // two can disagree in the JSON.
        isGoogleThreadTimeout = googleThreadTimeout;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    @Deprecated
    public void setInRadius(boolean inRadius) {
        isInRadius = inRadius;
    }

    @Deprecated
    public void setIsLocationMocked(String isLocationMocked) {
        // Changes only the string. mockLoction keeps the visible flag the constructor derived, so
        // the two can differ.
        this.isLocationMocked = isLocationMocked;
    }

    public void setLocationNotFound(boolean locationNotFound) {
        isLocationNotFound = locationNotFound;
    }

    @Deprecated
    public void setLocationThreadTimeout(boolean locationThreadTimeout) {
        // Changes only the flat flag, not threadTimeout's selected flag.
        isLocationThreadTimeout = locationThreadTimeout;
    }

    public void setLocationValidatedTime(int locationValidatedTime) {
        this.locationValidatedTime = locationValidatedTime;
    }

    public void setMaxRadius(Double maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMockLoction(ToggleSettings mockLoction) {
        // Passing null makes getMockLoction return null, and it drops the object the constructors
        // created.
        this.mockLoction = mockLoction;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Deprecated
    public void setParsedAddress(String parsedAddress) {
        this.parsedAddress = parsedAddress;
    }

    @Deprecated
    public void setParsedClientLat(double parsedClientLat) {
        this.parsedClientLat = parsedClientLat;
    }

    @Deprecated
    public void setParsedClientLng(double parsedClientLng) {
        this.parsedClientLng = parsedClientLng;
    }

    public void setPendType(String pendType) {
        this.pendType = pendType;
    }

    public void setTechLat(double techLat) {
        this.techLat = techLat;
    }

    public void setTechLocProvider(String techLocProvider) {
        this.techLocProvider = techLocProvider;
    }

    public void setTechLong(double techLong) {
        this.techLong = techLong;
    }

    public void setThreadTimeout(ToggleFlags threadTimeout) {
        this.threadTimeout = threadTimeout;
    }

    @Deprecated
    public void setUsedBackendParse(boolean usedBackendParse) {
        this.usedBackendParse = usedBackendParse;
    }
}
