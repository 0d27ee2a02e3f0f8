/*
 * Carries a location's coordinates, address reference, customer contact data, BA number and photo,
 * plus three display flags. Gson maps it from JSON, and Parcelable lets it pass between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, which differs from the order the fields are declared in.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationPhotoInfo implements Parcelable {

    @Expose
    @SerializedName(value = "hasPhoto")
    private boolean hasPhoto;
    @Expose
    @SerializedName(value = "photo")
    private String photo;
    @Expose
    @SerializedName(value = "hasSeenPhoto")
    private boolean hasSeenPhoto;
    @Expose
    @SerializedName(value = "hasInfoToShow")
    private boolean hasInfoToShow;
    /**
     * Latitude and longitude are kept as strings, exactly as received, with no numeric parsing.
     */
    @Expose
    @SerializedName(value = "latitude")
    private String latitude;
    @Expose
    @SerializedName(value = "longitude")
    private String longitude;
    @Expose
    @SerializedName(value = "addressReference")
    private String addressReference;
    @Expose
    @SerializedName(value = "customerContact")
    private String customerContact;
    @Expose
    @SerializedName(value = "customerName")
    private String customerName;
    @Expose
    @SerializedName(value = "baNumber")
    private String baNumber;

    public LocationPhotoInfo() {
        super();
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. Each flag comes back from one
     * byte, where any nonzero value means true. Reordering any read here without the matching
     * write shifts every later value.
     */
    protected LocationPhotoInfo(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
        addressReference = in.readString();
        customerContact = in.readString();
        customerName = in.readString();
        baNumber = in.readString();
        photo = in.readString();
        hasPhoto = in.readByte() != 0;
        hasSeenPhoto = in.readByte() != 0;
        hasInfoToShow = in.readByte() != 0;
    }

    public String getAddressReference() {
        return addressReference;
    }

    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isHasInfoToShow() {
        return hasInfoToShow;
    }

    public boolean isHasSeenPhoto() {
        return hasSeenPhoto;
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<LocationPhotoInfo> CREATOR = new Creator<LocationPhotoInfo>() {
        @Override
        public LocationPhotoInfo createFromParcel(Parcel in) {
            return new LocationPhotoInfo(in);
        }

        @Override
        public LocationPhotoInfo[] newArray(int size) {
            return new LocationPhotoInfo[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is latitude, longitude, addressReference, customerContact, customerName,
        // baNumber, photo, hasPhoto, hasSeenPhoto, hasInfoToShow. The parcel constructor must read
        // in this same order.
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(addressReference);
        dest.writeString(customerContact);
        dest.writeString(customerName);
        dest.writeString(baNumber);
        dest.writeString(photo);
        dest.writeByte((byte) (hasPhoto ? 1 : 0));
        dest.writeByte((byte) (hasSeenPhoto ? 1 : 0));
        dest.writeByte((byte) (hasInfoToShow ? 1 : 0));
    }

}
