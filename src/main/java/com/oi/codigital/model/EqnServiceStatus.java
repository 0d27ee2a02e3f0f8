/*
 * Carries a status reply that Gson fills from JSON keys such as status, timerETA, availableEqns
 * and hasReachedLimit, and lets it pass between Android components as a Parcelable. Parcel data
 * has no field names, so writeToParcel and the Parcel constructor must keep the same field order.
 * CREATOR rebuilds instances through that constructor. setStatus is the only setter, so the other
 * fields come only from JSON or a Parcel.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EqnServiceStatus implements Parcelable {
    @Expose @SerializedName("status")
    private int status;
    @Expose @SerializedName("timerETA")
    private int timerEta;
    @Expose @SerializedName("availableEqns")
    private List<String> availableEqns = null;
    @Expose @SerializedName("newEqn")
    private String newEqn;
    @Expose @SerializedName("errorMessage")
    private String errorMessage;
    @Expose @SerializedName("hasReachedLimit")
    private boolean limitReached;
    @Expose @SerializedName("currentServiceName")
    private String currentServiceName;

    public List<String> getAvailableEqns() {
        return availableEqns;
    }
    public String getCurrentServiceName() {
        return currentServiceName;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public String getNewEqn() {
        return newEqn;
    }
    public int getStatus() {
        return status;
    }
    public int getTimerEta() {
        return timerEta;
    }
    public boolean isLimitReached() {
        return limitReached;
    }

    public void setStatus(int status) { this.status = status; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.timerEta);
        // A null list is written as a marker, and createStringArrayList reads it back as null, so
        // null survives the round trip.
        dest.writeStringList(this.availableEqns);
        dest.writeString(this.newEqn);
        dest.writeString(this.errorMessage);
        // The flag is stored as the int 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeInt(this.limitReached ? 1 : 0);
        dest.writeString(this.currentServiceName);
    }

    public EqnServiceStatus() {
    }

    protected EqnServiceStatus(Parcel in) {
        this.status = in.readInt();
        this.timerEta = in.readInt();
        this.availableEqns = in.createStringArrayList();
        this.newEqn = in.readString();
        this.errorMessage = in.readString();
        this.limitReached = in.readInt() == 1;
        this.currentServiceName = in.readString();
    }

    public static final Parcelable.Creator<EqnServiceStatus> CREATOR = new Parcelable.Creator<EqnServiceStatus>() {
        @Override
        public EqnServiceStatus createFromParcel(Parcel source) {
            return new EqnServiceStatus(source);
        }

        @Override
        public EqnServiceStatus[] newArray(int size) {
            return new EqnServiceStatus[size];
        }
    };
}
