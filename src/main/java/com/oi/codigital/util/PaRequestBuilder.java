/*
 * Builds an ApiPARequest from a radius and the coordinates in a LogJson. It adds five entries for
 * the radius, the technician's lat/long and the parsed client lat/long. It then adds a TypeGeoPA
 * entry holding geoType when the technician is outside the radius, or a fixed GEOAPPROVED marker
 * when inside.
 */
package com.oi.codigital.util;

import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.supportmodels.ApiPARequest;

public class PaRequestBuilder {

    public ApiPARequest buildPaRequest(double maxRadius, LogJson logJson, String geoType) {
        ApiPARequest request = new ApiPARequest();
        request.add("maxradius", "MaxRadius", String.valueOf(maxRadius), "maxradius");
        request.add("lat", "Latitude", String.valueOf(logJson.getTechLat()), "lat");
        request.add("long", "Longitude", String.valueOf(logJson.getTechLong()), "long");
        request.add("geoclientlat", "LatitudeCliente", String.valueOf(logJson.getParsedClientLat()), "geoclientlat");
        request.add("geoclientlong", "LongitudeCliente", String.valueOf(logJson.getParsedClientLng()), "geoclientlong");

        // Exactly one of the two markers is added, so geoType is ignored whenever isInRadius() is
        // true.
        if (!logJson.isInRadius()) {
            request.add("TypeGeoPA", "TypeGeoPA", geoType, "TypeGeoPA");
        } else {
            request.add("GEOAPPROVED", "GEOAPPROVED", "GEOAPPROVED", "GEOAPPROVED");
        }

        return request;
    }
}
