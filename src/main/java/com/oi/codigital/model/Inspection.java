/*
 * Collects an origin and a list of encoded photos through setters, exposed to Gson under the keys
 * origin and photos; it has no getters.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.base.EncodedPhoto;

import java.util.List;

public class Inspection {

    @Expose
    @SerializedName("origin")
    private String origin;

    /**
     * Null until setPhotos is called; by default Gson omits null fields, so an unset list is left
     * out of the JSON.
     */
    @Expose
    @SerializedName("photos")
    private List<EncodedPhoto> photos = null;

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPhotos(List<EncodedPhoto> photos) {
        this.photos = photos;
    }

    @Override
    public String toString() {
        return "Inspection{" +
                ", origin='" + origin + '\'' +
                ", photos=" + photos +
                '}';
    }
}
