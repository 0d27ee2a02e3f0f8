package com.oi.codigital.model.settings;

/**
 * Holds no fields. Each setter takes its value and returns without storing it.
 */
public class ToggleFlags {

    public void setActive(boolean active) {}

    public void setMuted(boolean mute) {}

    public void setSelected(boolean checked) {}
}
