/*
 * Receives GeocodeTask's per-address results and its completion, and LocationSearch's lookup
 * result, where both arguments are null on error.
 */
package com.oi.codigital.location.lookup;

import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.supportmodels.ApiDBMUB;

import java.util.List;

public interface LookupCallback {

    void onProgress(LocationAddress address);

    void onComplete(List<LocationAddress> results);

    void onDbmubFound(List<LocationAddress> results, ApiDBMUB apiDBMUB);
}
