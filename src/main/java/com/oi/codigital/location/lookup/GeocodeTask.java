/*
 * Geocodes each given address string on a background thread and wraps the locations found for it
 * in a LocationAddress tagged with origin "GOOGLE". Each result goes to the callback through
 * onProgress, on the main thread, as soon as it is ready. The full list goes to onComplete once
 * all addresses are done. AsyncTask does not call onPostExecute after cancel, so a cancelled task
 * never reaches onComplete.
 */
package com.oi.codigital.location.lookup;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.util.GoogleMapsAPIHelper;

import java.util.ArrayList;
import java.util.List;

public class GeocodeTask extends AsyncTask<String, LocationAddress, List<LocationAddress>>{

    LookupCallback callback;
    Context context;

    public GeocodeTask(LookupCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected List<LocationAddress> doInBackground(String... addresses) {
        int count = addresses.length;
        List<LocationAddress> results = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String address = addresses[i];
            List<Location> geocodedLocations = fetchLocations(address);
            LocationAddress result = createResult(geocodedLocations, address);
            // Cancellation is checked after the fetch, so an address whose lookup finished after
            // cancel(true) is dropped rather than published or returned.
            if(isCancelled()) break;
            result.setOrigin("GOOGLE");
            results.add(result);
            publishProgress(result);
        }
        return results;
    }

    public LocationAddress createResult(List<Location> geocodedLocations, String address) {
        return new LocationAddress(geocodedLocations, address);
    }

    public List<Location> fetchLocations(String address) {
        return GoogleMapsAPIHelper.fetchLocations(address, context);
    }

    @Override
    protected void onPostExecute(List<LocationAddress> result) {
        callback.onComplete(result);
    }

    @Override
    protected void onProgressUpdate(LocationAddress... results) {
        // publishProgress is always called with a single result, so only the first element exists.
        callback.onProgress(results[0]);
    }
}
