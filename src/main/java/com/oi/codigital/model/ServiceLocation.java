/*
 * A service location: coordinates, address, contacts, numeroVenda, a Seller and two photo flags,
 * filled from JSON by Gson and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because a Parcel
 * carries no field names. isLocationValid wraps the coordinates in an Android Location and defers
 * to AppUtils.
 */
package com.oi.codigital.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.form.Seller;
import com.oi.codigital.util2.AppUtils;

import java.util.List;

public class ServiceLocation implements Parcelable {

    public static final Creator<ServiceLocation> CREATOR = new Creator<ServiceLocation>() {
        @Override
        public ServiceLocation createFromParcel(Parcel in) {
            return new ServiceLocation(in);
        }

        @Override
        public ServiceLocation[] newArray(int size) {
            return new ServiceLocation[size];
        }
    };

    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("contacts")
    @Expose
    private List<String> contacts;

    @SerializedName("numeroVenda")
    @Expose
    private String numeroVenda;

    @SerializedName("seller")
    @Expose
    private Seller seller;

    @SerializedName("isPhotoVisualized")
    @Expose
    private boolean isPhotoVisualized;

    @SerializedName("foto")
    @Expose
    private boolean photo;

    /**
     * This order mirrors writeToParcel exactly; reading one field out of order would shift every
     * value after it.
     */
    protected ServiceLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        contacts = in.createStringArrayList();
        numeroVenda = in.readString();
        seller = in.readParcelable(Seller.class.getClassLoader());
        // Booleans travel as ints: 1 reads back as true, and any other value reads back as false.
        isPhotoVisualized = in.readInt() == 1;
        photo = in.readInt() == 1;
    }

    public ServiceLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNumeroVenda() {
        return numeroVenda;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isLocationValid() {
        AppUtils appUtils = new AppUtils();
        // The Location constructor requires a provider string. Only latitude and longitude are
        // copied in, so time, accuracy and the other Location fields keep their defaults.
        Location location = new Location("dummyprovider");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return appUtils.isValidLocation(location);
    }

    public boolean isPhotoVisualized() {
        return isPhotoVisualized;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeStringList(contacts);
        dest.writeString(numeroVenda);
        dest.writeParcelable(seller, flags);
        dest.writeInt(isPhotoVisualized ? 1 : 0);
        dest.writeInt(photo ? 1 : 0);
    }

}
