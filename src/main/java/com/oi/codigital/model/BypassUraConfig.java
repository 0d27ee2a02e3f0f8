/*
 * Holds the flag parsed from the JSON key bypassURAEnabled, which is false when the key is absent;
 * getBypassKey returns that key name as a fixed string.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BypassUraConfig {
    private String bypassKey = "bypassURAEnabled";

    @SerializedName(value = "bypassURAEnabled")
    @Expose
    private boolean bypassUraEnabled;

    public String getBypassKey() {
        return bypassKey;
    }

    public boolean isBypassUraEnabled() {
        return bypassUraEnabled;
    }
}
