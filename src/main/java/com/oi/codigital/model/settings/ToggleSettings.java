package com.oi.codigital.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mock-location part of LogJson ("mockLoction"): the title holds the app allowed to mock
 * locations, enabled whether mock locations are enabled, visible whether the fix was mocked.
 */
public class ToggleSettings {

    @Expose
    @SerializedName("appAllowedToMockLocation")
    private String title;
    @Expose
    @SerializedName("enabledMockLocation")
    private boolean enable;
    @Expose
    @SerializedName("locationMocked")
    private boolean show;

    public void setTitle(String title) { this.title = title; }

    public void setEnabled(boolean enable) { this.enable = enable; }

    public void setVisible(boolean show) { this.show = show; }
}
