/*
 * Gson-filled geocoding settings: a default version string and a map of version overrides keyed by
 * string. Either one is null when it is absent from the JSON.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GeocodingConfig {

    @Expose
    @SerializedName("geocodingDefaultVersion")
    private String geocodingDefaultVersion;

    @Expose
    @SerializedName("geocodingVersionOverrides")
    private Map<String, String> geocodingVersionOverrides;

    public String getGeocodingDefaultVersion() {
        return geocodingDefaultVersion;
    }

    public Map<String, String> getGeocodingVersionOverrides() {
        return geocodingVersionOverrides;
    }
}
