/*
 * Gson model for one geocoding match, holding its AddressComponent list, formatted address and
 * type strings; like AddressComponent, the first two accept snake_case or camelCase keys, and the
 * lists stay null when their keys are missing.
 */
package com.oi.codigital.model.geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResult {

    @SerializedName(value = "address_components", alternate = {"addressComponents"})
    @Expose
    private List<AddressComponent> addressComponents = null;
    @SerializedName(value = "formatted_address", alternate = {"formattedAddress"})
    @Expose
    private String formattedAddress;
    @SerializedName("types")
    @Expose
    private List<String> types = null;

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<String> getTypes() {
        return types;
    }
}
