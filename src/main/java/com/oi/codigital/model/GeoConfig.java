/*
 * Carries location settings received as JSON: two accuracy limits, a bypass flag and a rule for
 * choosing the geocoding version per identifier. isGeocodingV4 resolves that rule by looking the
 * identifier up in the override map, falling back to the default version, and comparing the result
 * with "v4" ignoring case. equals and hashCode cover all five fields, so configs with the same
 * values compare equal and hash alike.
 */
package com.oi.codigital.model;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

public class GeoConfig {
    /**
     * These are the recognised version strings, and only GEOCODING_V4 is ever compared against.
     * Any other value, including null, counts as not v4.
     */
    public static final String GEOCODING_V3 = "v3";
    public static final String GEOCODING_V4 = "v4";

    @SerializedName("lordatraBypass")
    @Expose
    private boolean lordatraBypass;

    @SerializedName("lowerAccuracyLimit")
    @Expose
    private int lowerAccuracyLimit;

    @SerializedName("higherAccuracyLimit")
    @Expose
    private int higherAccuracyLimit;

    @SerializedName("geocodingDefaultVersion")
    @Expose
    private String geocodingDefaultVersion;

    @SerializedName("geocodingVersionOverrides")
    @Expose
    private Map<String,String> geocodingVersionOverrides;

    public GeoConfig() {
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it change how
     * isGeocodingV4 answers.
     */
    public GeoConfig(boolean lordatraBypass, int lowerAccuracyLimit, int higherAccuracyLimit, String geocodingDefaultVersion, Map<String, String> geocodingVersionOverrides) {
        this.lordatraBypass = lordatraBypass;
        this.lowerAccuracyLimit = lowerAccuracyLimit;
        this.higherAccuracyLimit = higherAccuracyLimit;
        this.geocodingDefaultVersion = geocodingDefaultVersion;
        this.geocodingVersionOverrides = geocodingVersionOverrides;
    }

    public int getHigherAccuracyLimit() {
        return higherAccuracyLimit;
    }

    public int getLowerAccuracyLimit() {
        return lowerAccuracyLimit;
    }

    public boolean getLordatraBypass() {
        return lordatraBypass;
    }

    /**
     * With overrides {"A7": "V4"} and default "v3", isGeocodingV4("A7") finds "V4" and returns
     * true. isGeocodingV4("B2") finds nothing, falls back to "v3" and returns false. A null id or
     * null map skips the lookup and uses the default.
     */
    public boolean isGeocodingV4(String id) {
        String versionOverride = (this.geocodingVersionOverrides != null && id != null) ? this.geocodingVersionOverrides.get(id) : null;
        String versionToUse = versionOverride != null ? versionOverride : this.geocodingDefaultVersion;
        return GEOCODING_V4.equalsIgnoreCase(versionToUse);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // GeoConfig.
        if (o == null || GeoConfig.class != o.getClass()) return false;
        GeoConfig geoConfig = (GeoConfig) o;
        return lordatraBypass == geoConfig.lordatraBypass &&
                lowerAccuracyLimit == geoConfig.lowerAccuracyLimit &&
                higherAccuracyLimit == geoConfig.higherAccuracyLimit &&
                Objects.equals(geocodingDefaultVersion, geoConfig.geocodingDefaultVersion) &&
                Objects.equals(geocodingVersionOverrides, geoConfig.geocodingVersionOverrides);
    }

    @Override
    public int hashCode() {
        // Objects.hash exists only from API 19 (KitKat). On older devices every instance returns
        // 0, which still gives equal objects equal hashes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(lordatraBypass, lowerAccuracyLimit, higherAccuracyLimit, geocodingDefaultVersion, geocodingVersionOverrides);
        } else {
            return 0; // replace with hashcode implementation if needed
        }
    }

    @Override
    public String toString() {
        return "GeoConfig{" +
                "isLordatraBypass=" + lordatraBypass +
                ", lowerAccuracyLimit=" + lowerAccuracyLimit +
                ", higherAccuracyLimit=" + higherAccuracyLimit +
                ", geocodingDefaultVersion='" + geocodingDefaultVersion + '\'' +
                ", geocodingVersionOverrides=" + geocodingVersionOverrides +
                '}';
    }
}
