/*
 * Single-method callback through which code hands over a found Android Location.
 */
package com.oi.codigital.model;

import android.location.Location;

public interface LocationCallback {
    void onLocationFound(Location foundLocation);
}
