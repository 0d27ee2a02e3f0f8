/*
 * Top-level geocoding reply; Gson fills results from the results key, and getResults returns null
 * when that key is absent.
 */
package com.oi.codigital.model.geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResponse {

    @SerializedName("results")
    @Expose
    private List<GeocodeResult> results = null;

    public List<GeocodeResult> getResults() {
        return results;
    }
}
