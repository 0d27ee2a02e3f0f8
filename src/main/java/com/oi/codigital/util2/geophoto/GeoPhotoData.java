/*
 * Immutable holder of a photo Uri with its Location and timestamp; GeoPhotoTask reads all three,
 * skipping the date label when the timestamp is 0.
 */
package com.oi.codigital.util2.geophoto;

import android.location.Location;
import android.net.Uri;

import androidx.annotation.NonNull;

public class GeoPhotoData {

    @NonNull
    private final Uri uri;

    @NonNull
    private final Location location;

    private final long timestamp;

    public GeoPhotoData(@NonNull Uri uri, @NonNull Location location, long stamp) {
        this.uri = uri;
        this.location = location;
        this.timestamp = stamp;
    }

    @NonNull
    public Location getLocation() {
        return location;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }
}
