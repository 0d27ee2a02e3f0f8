/*
 * Describes one service with its number, type, product and address, all kept as strings. Gson
 * fills it from JSON, and Parcelable moves it between Android components. writeToParcel and the
 * Parcel constructor both use the order number, typeService, product, address, and each must keep
 * the other's order. Otherwise the values land in the wrong fields.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class ServiceInfo implements Parcelable {

    @Expose
    @SerializedName(value = "number")
    private String number;

    @Expose
    @SerializedName(value = "typeService")
    private String typeService;

    @Expose
    @SerializedName(value = "product")
    private String product;

    @Expose
    @SerializedName(value = "address")
    private String address;

    public ServiceInfo() {
        super();
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getProduct() {
        return product;
    }

    public String getTypeService() {
        return typeService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.typeService);
        dest.writeString(this.product);
        dest.writeString(this.address);
    }

    /**
     * Mirrors writeToParcel; any string may come back null if it was null when written.
     */
    protected ServiceInfo(Parcel in) {
        this.number = in.readString();
        this.typeService = in.readString();
        this.product = in.readString();
        this.address = in.readString();
    }

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel source) {
            return new ServiceInfo(source);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };
}
