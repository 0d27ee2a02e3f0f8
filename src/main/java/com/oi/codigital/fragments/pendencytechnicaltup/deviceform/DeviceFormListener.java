/*
 * Host contract the device form relies on: header and action-bar setup, brand options for the
 * picker, and getting and saving the pending device before advancing.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.deviceform;

import com.oi.codigital.model.TechnicalPendency;

import java.util.List;

public interface DeviceFormListener {
    void setHeaderVisible(boolean visible);

    List<String> getBrands();

    void setBackButtonVisible(boolean visible);

    void setScreenName(String name);

    void setupActionBar();

    void saveDevice(TechnicalPendency filledDevice);

    TechnicalPendency getDevice();

    void goToNextScreen();
}
