/*
 * Reason entry with a name and a code, read from JSON keys "nome" and "codigo" and parcelled as
 * two strings.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReasonItem implements Parcelable {

    @Expose
    @SerializedName ("nome")
    private String name;
    @Expose
    @SerializedName ("codigo")
    private String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name goes first and code second, the reverse of PointItem's id-first order; the Parcel
        // constructor reads in this same order.
        dest.writeString(name);
        dest.writeString(code);
    }

    public ReasonItem() {
    }

    protected ReasonItem(Parcel in) {
        // Must stay name-then-code to match writeToParcel, or the two strings are swapped.
        name = in.readString();
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReasonItem> CREATOR = new Creator<ReasonItem>() {
        @Override
        public ReasonItem createFromParcel(Parcel in) {
            return new ReasonItem(in);
        }

        @Override
        public ReasonItem[] newArray(int size) {
            return new ReasonItem[size];
        }
    };
}
