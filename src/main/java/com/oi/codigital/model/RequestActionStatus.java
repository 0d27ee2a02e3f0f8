/*
 * One step of a request's history: a timestamp string and a status that can be true, false or
 * absent. Gson fills it from JSON, and the parcel code keeps all three status states across a
 * round trip.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestActionStatus implements Parcelable {

    @Expose
    @SerializedName(value = "datetime")
    private String datetime;
    /**
     * Boxed Boolean, so a missing JSON value stays null rather than becoming false.
     */
    @Expose
    @SerializedName(value = "status")
    private Boolean status;

    public RequestActionStatus() {
        super();
    }

    public String getDatetime() {
        return datetime;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "RequestActionStatus{" +
                "datetime='" + datetime + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.datetime);
        // The Boolean is stored as an int: 1 for true, 0 for false, -1 for null.
        dest.writeInt(this.status == null ? -1 : (this.status ? 1 : 0));
    }

    protected RequestActionStatus(Parcel in) {
        this.datetime = in.readString();
        // -1 reads back as null; any other value than 1 reads back as false. The order must match writeToParcel:
        // datetime, then status.
        int statusValue = in.readInt();
        this.status = statusValue == -1 ? null : statusValue == 1;
    }

    /**
     * The CREATOR rebuilds instances through the Parcel constructor, so it relies on that
     * constructor reading in writeToParcel's order.
     */
    public static final Creator<RequestActionStatus> CREATOR = new Creator<RequestActionStatus>() {
        @Override
        public RequestActionStatus createFromParcel(Parcel source) {
            return new RequestActionStatus(source);
        }

        @Override
        public RequestActionStatus[] newArray(int size) {
            return new RequestActionStatus[size];
        }
    };
}
