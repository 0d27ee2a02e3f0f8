/*
 * Groups four RequestActionStatus steps of a request: read, received, sent and closed. Gson fills
 * them from JSON, and each may be absent. For parceling, every step is written as a nested
 * Parcelable, and the constructor reads them back in the same four-step order. A null step is
 * written as a null marker and comes back as null.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestActions implements Parcelable {

    @Expose
    @SerializedName(value = "read")
    private RequestActionStatus read;
    @Expose
    @SerializedName(value = "received")
    private RequestActionStatus received;
    @Expose
    @SerializedName(value = "sent")
    private RequestActionStatus sent;
    @Expose
    @SerializedName(value = "closed")
    private RequestActionStatus closed;

    public RequestActions() {
        super();
    }

    public RequestActionStatus getClosed() {
        return closed;
    }

    public RequestActionStatus getRead() {
        return read;
    }

    public RequestActionStatus getReceived() {
        return received;
    }

    public RequestActionStatus getSent() {
        return sent;
    }

    /**
     * Each step prints through RequestActionStatus.toString, and a missing step prints as null.
     */
    @Override
    public String toString() {
        return "RequestAction{" +
                "read=" + read +
                ", received=" + received +
                ", sent=" + sent +
                ", closed=" + closed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is read, received, sent, closed; the Parcel constructor depends on it.
        dest.writeParcelable(this.read, flags);
        dest.writeParcelable(this.received, flags);
        dest.writeParcelable(this.sent, flags);
        dest.writeParcelable(this.closed, flags);
    }

    /**
     * The RequestActionStatus class loader lets readParcelable find that class when it rebuilds
     * each step.
     */
    protected RequestActions(Parcel in) {
        this.read = in.readParcelable(RequestActionStatus.class.getClassLoader());
        this.received = in.readParcelable(RequestActionStatus.class.getClassLoader());
        this.sent = in.readParcelable(RequestActionStatus.class.getClassLoader());
        this.closed = in.readParcelable(RequestActionStatus.class.getClassLoader());
    }

    /**
     * Android needs this CREATOR to unparcel RequestActions, including when it is nested inside
     * another parcel.
     */
    public static final Creator<RequestActions> CREATOR = new Creator<RequestActions>() {
        @Override
        public RequestActions createFromParcel(Parcel source) {
            return new RequestActions(source);
        }

        @Override
        public RequestActions[] newArray(int size) {
            return new RequestActions[size];
        }
    };
}
