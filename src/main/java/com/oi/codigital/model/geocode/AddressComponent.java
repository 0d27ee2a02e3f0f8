/*
 * Gson model for one part of a geocoded address; each name field accepts either the snake_case key
 * or its camelCase alternate, so both response shapes fill the same fields, and types stays null
 * when its key is absent.
 */
package com.oi.codigital.model.geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponent {

    @SerializedName(value = "long_name", alternate = {"longText"})
    @Expose
    private String longName;
    @SerializedName(value = "short_name", alternate = {"shortText"})
    @Expose
    private String shortName;
    @SerializedName("types")
    @Expose
    private List<String> types = null;

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

}
