/*
 * Holds the identifying data of one request (client, technician, circuit, terminal, locality,
 * product, document and type values) as strings mapped from JSON keys, and passes them between
 * Android components as a Parcel. Every field starts as an empty string. No getters or setters are
 * declared, so values arrive only through JSON mapping or the Parcel constructor.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestData implements Parcelable {
    @Expose
    @SerializedName("nrc")
    private String nrc = "";

    @Expose
    @SerializedName("clientName")
    private String clientName = "";

    /**
     * The Java name technicianId differs from the JSON key technicianID; the annotation fixes the
     * wire name, so renaming the field does not change the JSON.
     */
    @Expose
    @SerializedName("technicianID")
    private String technicianId = "";

    @Expose
    @SerializedName("circuitID")
    private String circuitId = "";

    @Expose
    @SerializedName("terminal")
    private String terminal = "";

    @Expose
    @SerializedName("DDD")
    private String ddd = "";

    @Expose
    @SerializedName("locality")
    private String locality = "";

    @Expose
    @SerializedName("region")
    private String region = "";

    @Expose
    @SerializedName("uf")
    private String uf = "";

    @Expose
    @SerializedName("product")
    private String product = "";

    @Expose
    @SerializedName("baNumber")
    private String baNumber = "";

    @Expose
    @SerializedName("documentNumber")
    private String documentNumber = "";

    @Expose
    @SerializedName("provisioningType")
    private String provisioningType = "";

    @Expose
    @SerializedName("requestOrigin")
    private String requestOrigin = "";

    @Expose
    @SerializedName("requestType")
    private String requestType = "";

    /**
     * Leaves every field at its empty-string initializer, so a new instance has no null values.
     */
    public RequestData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in reverse order of declaration, starting with requestType and ending with nrc.
        // The Parcel constructor reads the same sequence, and any added field must be placed at
        // the same position in both.
        dest.writeString(this.requestType);
        dest.writeString(this.requestOrigin);
        dest.writeString(this.provisioningType);
        dest.writeString(this.documentNumber);
        dest.writeString(this.baNumber);
        dest.writeString(this.product);
        dest.writeString(this.uf);
        dest.writeString(this.region);
        dest.writeString(this.locality);
        dest.writeString(this.ddd);
        dest.writeString(this.terminal);
        dest.writeString(this.circuitId);
        dest.writeString(this.technicianId);
        dest.writeString(this.clientName);
        dest.writeString(this.nrc);
    }

    /**
     * Assigns over the initializers, so a field written as null comes back as null rather than
     * empty.
     */
    protected RequestData(Parcel in) {
        this.requestType = in.readString();
        this.requestOrigin = in.readString();
        this.provisioningType = in.readString();
        this.documentNumber = in.readString();
        this.baNumber = in.readString();
        this.product = in.readString();
        this.uf = in.readString();
        this.region = in.readString();
        this.locality = in.readString();
        this.ddd = in.readString();
        this.terminal = in.readString();
        this.circuitId = in.readString();
        this.technicianId = in.readString();
        this.clientName = in.readString();
        this.nrc = in.readString();
    }

    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel source) {
            return new RequestData(source);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };
}
