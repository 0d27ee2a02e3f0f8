/*
 * Holds two strings fixed at construction and can pass between Android components as a Parcelable;
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable {
    private String first;
    private String second;

    public StringPair(String first, String second){
        this.first = first;
        this.second = second;
    }

    public String getFirst(){
        return first;
    }

    public String getSecond(){
        return second;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, which reads first and then second; swapping
        // either side would swap the two values.
        dest.writeString(this.first);
        dest.writeString(this.second);
    }

    protected StringPair(Parcel in) {
        this.first = in.readString();
        this.second = in.readString();
    }

    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator<StringPair>() {
        @Override
        public StringPair createFromParcel(Parcel source) { return new StringPair(source); }

        @Override
        public StringPair[] newArray(int size) { return new StringPair[size]; }
    };
}
