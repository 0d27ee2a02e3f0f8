/*
 * Represents one service event from JSON, with a request date, an event number, a click code, an
 * ETA timer and a numeric status, and passes it as a Parcel. Only status can be changed after
 * creation, through setStatus.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceEvent implements Parcelable {

    @Expose
    @SerializedName("requestDate")
    private String requestDate;

    @Expose
    @SerializedName("eventNumber")
    private String eventNumber;

    @Expose
    @SerializedName("clickCode")
    private String clickCode;

    /**
     * The primitive ints stay 0 when the JSON has no matching key.
     */
    @Expose
    @SerializedName("timerETA")
    private int timerETA;

    @Expose
    @SerializedName("status")
    private int status;

    public ServiceEvent() {

    }

    public String getClickCode() {
        return clickCode;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTimerETA() {
        return timerETA;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints go first, then the strings in reverse declaration order; the Parcel
        // constructor mirrors this exact sequence.
        dest.writeInt(this.status);
        dest.writeInt(this.timerETA);
        dest.writeString(this.clickCode);
        dest.writeString(this.eventNumber);
        dest.writeString(this.requestDate);
    }

    protected ServiceEvent(Parcel in) {
        this.status = in.readInt();
        this.timerETA = in.readInt();
        this.clickCode = in.readString();
        this.eventNumber = in.readString();
        this.requestDate = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static final Creator<ServiceEvent> CREATOR = new Creator<ServiceEvent>() {
        @Override
        public ServiceEvent createFromParcel(Parcel source) {
            return new ServiceEvent(source);
        }

        @Override
        public ServiceEvent[] newArray(int size) {
            return new ServiceEvent[size];
        }
    };
}
