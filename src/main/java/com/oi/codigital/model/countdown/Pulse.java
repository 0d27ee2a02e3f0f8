/*
 * Carries a countdown pulse that Gson fills from the JSON keys status, timerETA, countDownETA,
 * attempts and endTime, and that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back by position.
 */
package com.oi.codigital.model.countdown;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pulse implements Parcelable {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("timerETA")
    private int timerEta;
    @Expose
    @SerializedName("countDownETA")
    private String countDownEta;
    @Expose
    @SerializedName("attempts")
    private int attempts;
    /**
     * Boxed Long, so it stays null when the JSON has no endTime key.
     */
    @Expose
    @SerializedName("endTime")
    private Long endTime;

    public Pulse() {
    }

    public int getStatus() {
        return status;
    }

    public int getTimerEta() {
        return timerEta;
    }

    @Override
    public String toString() {
        return "PulseDTH{" +
                "isBackBlocked=" + isBackBlocked +
                ", status=" + status +
                ", timerETA=" + timerEta +
                ", countDownETA='" + countDownEta + '\'' +
                ", attempts=" + attempts +
                ", endTime=" + endTime +
                '}';
    }

    private boolean isBackBlocked;


    /**
     * Used to save current state; only status and timer are written
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(timerEta);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a Pulse from a Parcel or to size arrays of
     * it.
     */
    public static final Creator<Pulse> CREATOR = new Creator<Pulse>() {
        @Override
        public Pulse createFromParcel(Parcel parcel) {
            return new Pulse(parcel);
        }

        @Override
        public Pulse[] newArray(int size) {
            return new Pulse[size];
        }
    };


    /**
     * Reads status then timerEta, matching the write order; countDownEta, attempts and endTime are
     * left at their defaults (null, 0, null).
     */
    public Pulse(Parcel parcel) {
        this.status = parcel.readInt();
        this.timerEta = parcel.readInt();
    }
}
