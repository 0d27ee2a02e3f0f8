/*
 * Pairs a list of reasons with a list of points, read from JSON keys "motivos" and "pontos"; each
 * list is parcelled as a typed list built with the element class's CREATOR.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReasonsAndPoints implements Parcelable {

    @Expose
    @SerializedName("motivos")
    private ArrayList<ReasonItem> reasons;
    @Expose
    @SerializedName("pontos")
    private ArrayList<PointItem> points;

    public ArrayList<ReasonItem> getReasons() {
        return reasons;
    }

    public ArrayList<PointItem> getPoints() {
        return points;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length and then each element, and a null list is written as -1;
        // reasons must come before points because the constructor reads in that order.
        dest.writeTypedList(reasons);
        dest.writeTypedList(points);
    }

    public ReasonsAndPoints() {
    }

    protected ReasonsAndPoints(Parcel in) {
        // createTypedArrayList returns null for a list written as null, so either getter can
        // return null after unparcelling, and also after parsing JSON that lacks the key.
        reasons = in.createTypedArrayList(ReasonItem.CREATOR);
        points = in.createTypedArrayList(PointItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReasonsAndPoints> CREATOR = new Creator<ReasonsAndPoints>() {
        @Override
        public ReasonsAndPoints createFromParcel(Parcel in) {
            return new ReasonsAndPoints(in);
        }

        @Override
        public ReasonsAndPoints[] newArray(int size) {
            return new ReasonsAndPoints[size];
        }
    };
}
