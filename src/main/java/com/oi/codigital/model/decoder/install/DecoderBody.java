/*
 * Holds the four request strings; Gson writes and reads them under the serialized names, and the
 * Parcel methods copy them between Android components. writeToParcel and the Parcel constructor
 * must keep the same order: firstCode, decoderNumber, pointId, reasonCode. Reordering one side
 * without the other loads values into the wrong fields. reasonCode has a setter but no getter
 * here, so it leaves the object only through Gson or the Parcel.
 */
package com.oi.codigital.model.decoder.install;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the decoder install/exchange: the new decoder (form field 1, firstCode), its smart
 * card (form field 2, decoderNumber), the installation point and the exchange reason.
 */
public class DecoderBody implements Parcelable {
    @Expose
    @SerializedName("firstCode")
    private String firstCode;
    @Expose
    @SerializedName("decoderNumber")
    private String decoderNumber;
    @Expose
    @SerializedName("pointId")
    private String pointId;
    @Expose
    @SerializedName("reasonCode")
    private String reasonCode;

    /**
     * All fields stay null until their setters run.
     */
    public DecoderBody() {
    }

    public String getFirstCode() {
        return firstCode;
    }

    public String getDecoderNumber() {
        return decoderNumber;
    }

    public String getPointId() {
        return pointId;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public void setDecoderNumber(String decoderNumber) {
        this.decoderNumber = decoderNumber;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(firstCode);
        dest.writeString(decoderNumber);
        dest.writeString(pointId);
        dest.writeString(reasonCode);
    }

    /**
     * Reads in exactly the order used by writeToParcel; all four values are strings, so a mix-up
     * would not fail but would swap contents.
     */
    protected DecoderBody(Parcel in) {
        firstCode = in.readString();
        decoderNumber = in.readString();
        pointId = in.readString();
        reasonCode = in.readString();
    }

    /**
     * Android finds this creator by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Creator<DecoderBody> CREATOR = new Creator<DecoderBody>() {
        @Override
        public DecoderBody createFromParcel(Parcel in) {
            return new DecoderBody(in);
        }

        @Override
        public DecoderBody[] newArray(int size) {
            return new DecoderBody[size];
        }
    };
}
