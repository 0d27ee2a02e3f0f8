package com.oi.codigital.model.settings;

/**
 * Holds no fields. Each setter takes its value and returns without storing it.
 */
public class ToggleSettings {

    public void setTitle(String title) {}

    public void setEnabled(boolean enable) {}

    public void setVisible(boolean show) {}
}
