/*
 * Carries a consult status: a nested VeloxConsult, a status string and two countdown values.
 * Fields are mapped from JSON names by @SerializedName, and the object passes between components
 * as a Parcelable. The write and read sides use the same order: consult, status, countDownEta,
 * countDownNextConsultEta.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VeloxConsultStatus implements Parcelable {

    @SerializedName("veloxConsult")			private VeloxConsult veloxConsult;
    @SerializedName("status")			    private String status;
    @SerializedName("countDownETA")			private int    countDownEta;
    @SerializedName("countDownNextConsultETA")	private int    countDownNextConsultEta;

    public int getCountDownEta() { return countDownEta; }
    public int getCountDownNextConsultEta() { return countDownNextConsultEta; }
    public String getStatus() { return status; }
    public VeloxConsult getVeloxConsult() {
        return veloxConsult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the data, so a null veloxConsult is
        // allowed and comes back as null.
        dest.writeParcelable(this.veloxConsult, flags);
        dest.writeString(this.status);
        dest.writeInt(this.countDownEta);
        dest.writeInt(this.countDownNextConsultEta);
    }

    protected VeloxConsultStatus(Parcel in) {
        // Uses the VeloxConsult class loader so that the nested object's CREATOR can be found.
        this.veloxConsult = in.readParcelable(VeloxConsult.class.getClassLoader());
        this.status = in.readString();
        this.countDownEta = in.readInt();
        this.countDownNextConsultEta = in.readInt();
    }

    public static final Creator<VeloxConsultStatus> CREATOR = new Creator<VeloxConsultStatus>() {
        @Override
        public VeloxConsultStatus createFromParcel(Parcel source) { return new VeloxConsultStatus(source); }

        @Override
        public VeloxConsultStatus[] newArray(int size) { return new VeloxConsultStatus[size]; }
    };

    public VeloxConsultStatus() { }
}
