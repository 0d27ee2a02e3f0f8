/*
 * Turns each GeoPhotoData into an EncodedPhoto off the main thread. buildLabels makes text lines
 * from the timestamp, the coordinates and a reverse-geocoded street address, and PhotoUtils draws
 * them over the image and compresses the result to Base64. Inputs are handled one by one in
 * argument order, and the finished list reaches the Callback on the main thread in onPostExecute.
 * The Context is held weakly, so a collected Context leads to the error label instead of an
 * address.
 */
package com.oi.codigital.util2.geophoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.model.geocode.GeocodeResponse;
import com.oi.codigital.model.geocode.GeocodeResult;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.PhotoUtils;
import com.vtal.codigital.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoPhotoTask extends AsyncTask<GeoPhotoData, Void, List<EncodedPhoto>> {

    public interface Callback {
        void onResult(@NonNull List<EncodedPhoto> encodedPhotos);
    }

    private final WeakReference<Context> contextRef;
    private final Callback callback;

    /**
     * Read while the Context is surely alive, so the fallback label works even after the weak
     * reference clears.
     */
    private final String addressErrorText;

    private final Gson gson = new Gson();

    public GeoPhotoTask(@NonNull Context context, @NonNull Callback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.addressErrorText = context.getString(R.string.client_pendency_send_geo_photo_error_get_address);
    }

    /**
     * Gives the formatted address of the first result typed street_address, or null when there is
     * none.
     */
    private String extractStreetAddress(GeocodeResponse response) {
        if (response.getResults().isEmpty()) {
            return null;
        }

        for (GeocodeResult result : response.getResults()) {
            if (result.getTypes().contains("street_address")) {
                return result.getFormattedAddress();
            }
        }

        return null;
    }

    /**
     * Labels run date, coordinates, address parts, then an empty line; any exception adds the
     * error text after the labels already added.
     */
    private List<String> buildLabels(long timestamp, Location location) {
        List<String> labels = new ArrayList<>();

        try {
            if (timestamp != 0) {
                labels.add(AppUtils.formatDateTime(timestamp));
            }

            // Example: a latitude printing as -12.3456789012 has 14 characters and is cut to
            // -12.3456789.
            String lat = location.getLatitude() + "";
            String lng = location.getLongitude() + "";

            // Limita cada coordenada a 11 caracteres
            labels.add(
                    (lat.length() > 11 ? lat.substring(0, 11) : lat) + ", " +
                    (lng.length() > 11 ? lng.substring(0, 11) : lng));

            // Faz a chamada dos serviços do google, pega o retorno e extrai o endereço completo
            Context context = contextRef.get();
            if (context == null) {
                throw new IllegalStateException("Context unavailable");
            }
            String json = GoogleMapsAPIHelper.reverseGeocode(context, location, context.getString(R.string.google_maps_api_key));
            String address = extractStreetAddress(gson.fromJson(json, GeocodeResponse.class));

            // Each comma-separated part becomes its own label with its leading space kept: "A, B"
            // gives "A" and " B".
            if (address == null) {
                labels.add(addressErrorText);
            } else {
                // Converte cada campo separado por virgula em uma nova Label.
                Collections.addAll(labels, address.split(","));
            }
        } catch (Exception e) {
            labels.add(addressErrorText);
        }

        labels.add("");

        return labels;
    }

    @Override
    protected List<EncodedPhoto> doInBackground(GeoPhotoData... list) {
        List<EncodedPhoto> photos = new ArrayList<>();

        for (GeoPhotoData data : list) {
            // Cria as Labels para imprimir em cima da foto
            List<String> labels = buildLabels(data.getTimestamp(), data.getLocation());

            // Desenha as Labels sobre a foto
            Bitmap photo = PhotoUtils.drawLabels(data.getUri(), labels);

            // Comprime o bitmap ate o tamanho desejado e o converte em Base64
            EncodedPhoto encodedPhoto = PhotoUtils.compressToBase64(photo, 60, 1048576);

            photos.add(encodedPhoto);
        }

        return photos;
    }

    @Override
    protected void onPostExecute(List<EncodedPhoto> encodedPhotos) {
        callback.onResult(encodedPhotos);
    }
}
