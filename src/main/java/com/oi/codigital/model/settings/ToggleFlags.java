package com.oi.codigital.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Thread-timeout part of LogJson ("threadTimeout"): active is the DBMUB timeout, muted the Google
 * timeout and selected the location timeout.
 */
public class ToggleFlags {

    @Expose
    @SerializedName("dbmubTimeout")
    private boolean active;
    @Expose
    @SerializedName("googleTimeout")
    private boolean mute;
    @Expose
    @SerializedName("locationTimeout")
    private boolean checked;

    public void setActive(boolean active) { this.active = active; }

    public void setMuted(boolean mute) { this.mute = mute; }

    public void setSelected(boolean checked) { this.checked = checked; }
}
