/*
 * Holds an adjustment-state record that Gson fills from JSON keys given by @SerializedName and
 * that Android can pass between components as a Parcelable. Values leave through writeToParcel and
 * come back through the protected Parcel constructor, which CREATOR calls. The two must handle the
 * same fields in the same order and with the same types, because a parcel carries no field names.
 * Only five fields have getters, so the rest are reachable only through toString and the parcel.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdjustmentProfile implements Parcelable {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("sendAttempts")
    private String sendAttempts;

    @Expose
    @SerializedName("countDefault")
    private String countDefault;

    @Expose
    @SerializedName("countDownETA")
    private String countDownETA;

    @Expose
    @SerializedName("startTime")
    private String startTime;

    @Expose
    @SerializedName("numberOrientation")
    private String numberOrientation;

    @Expose
    @SerializedName("speedReductionDue")
    private boolean speedReductionDue;

    @Expose
    @SerializedName("adjustSuccess")
    private boolean adjustSuccess;

    /**
     * Nested final-test data that starts null and stays null when the JSON omits it.
     * writeParcelable and readParcelable carry that null across the parcel unchanged.
     */
    @Expose
    @SerializedName("finalTestVlx")
    private FinalTestConsultVlx finalTestVlx = null;

    @Expose
    @SerializedName("finalTestPermission")
    private boolean finalTestPermission;

    /**
     * There are no setters, so an instance built here keeps its defaults: null strings, false
     * flags and a null finalTestVlx.
     */
    public AdjustmentProfile() {}

    public String getCountDownETA() {
        return countDownETA;
    }

    public FinalTestConsultVlx getFinalTestVlx() {
        return finalTestVlx;
    }

    public String getNumberOrientation() {
        return numberOrientation;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFinalTestPermission() {
        return finalTestPermission;
    }

    @Override
    public String toString() {
        return "AdjustmentProfile{" +
                "status='" + status + '\'' +
                ", sendAttempts='" + sendAttempts + '\'' +
                ", countDefault='" + countDefault + '\'' +
                ", countDownETA='" + countDownETA + '\'' +
                ", startTime='" + startTime + '\'' +
                ", numberOrientation='" + numberOrientation + '\'' +
                ", speedReductionDue=" + speedReductionDue +
                ", adjustSuccess=" + adjustSuccess +
                ", finalTestVlx=" + finalTestVlx +
                ", finalTestPermission=" + finalTestPermission +
                '}';
    }


    /**
     * Android's Parcelable mechanism finds this static field by name to rebuild instances.
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<AdjustmentProfile> CREATOR = new Creator<AdjustmentProfile>() {
        @Override
        public AdjustmentProfile createFromParcel(Parcel in) {
            return new AdjustmentProfile(in);
        }

        @Override
        public AdjustmentProfile[] newArray(int size) {
            return new AdjustmentProfile[size];
        }
    };


    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(status);
        parcel.writeString(sendAttempts);
        parcel.writeString(countDefault);
        parcel.writeString(countDownETA);
        parcel.writeString(startTime);
        parcel.writeString(numberOrientation);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The constructor reads any
        // nonzero byte as true.
        parcel.writeByte((byte) (speedReductionDue ? 1 : 0));
        parcel.writeByte((byte) (adjustSuccess ? 1 : 0));
        // finalTestPermission is written before finalTestVlx, unlike the declaration order. The
        // constructor follows this write order, and swapping either side would misread every value
        // after it.
        parcel.writeByte((byte) (finalTestPermission ? 1 : 0));
        parcel.writeParcelable(finalTestVlx, flags);
    }


    protected AdjustmentProfile(Parcel in) {
        status = in.readString();
        sendAttempts = in.readString();
        countDefault = in.readString();
        countDownETA = in.readString();
        startTime = in.readString();
        numberOrientation = in.readString();
        speedReductionDue = in.readByte() != 0;
        adjustSuccess = in.readByte() != 0;
        finalTestPermission = in.readByte() != 0;
        // The class loader of FinalTestConsultVlx is passed so the nested Parcelable can be
        // recreated while unmarshalling.
        finalTestVlx = in.readParcelable(FinalTestConsultVlx.class.getClassLoader());
    }

}
