/*
 * Wraps a single URL read from JSON so it can be passed between Android components as a Parcel.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkData implements Parcelable {
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * The only declared constructor reads from a Parcel, so other code here has no no-argument
     * constructor to call.
     */
    protected LinkData(Parcel in) {
        url = in.readString();
    }

    public static final Creator<LinkData> CREATOR = new Creator<LinkData>() {
        @Override
        public LinkData createFromParcel(Parcel in) {
            return new LinkData(in);
        }

        @Override
        public LinkData[] newArray(int size) {
            return new LinkData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
