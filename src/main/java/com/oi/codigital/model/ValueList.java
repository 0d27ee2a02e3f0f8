/*
 * Holds a key and a list of string values read from JSON, and can pass between Android components
 * as a Parcelable.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValueList implements Parcelable {

    @Expose @SerializedName("values") private List<String> values;
    @Expose @SerializedName("key")    private String key;

    public String getKey() {
        return key;
    }
    public List<String> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go first and the key second, and the Parcel constructor reads them in that same
        // order; a null list is read back as null.
        dest.writeStringList(this.values);
        dest.writeString(this.key);
    }

    /**
     * Leaves both fields null until Gson fills them.
     */
    public ValueList() {

    }

    protected ValueList(Parcel in) {
        this.values = in.createStringArrayList();
        this.key = in.readString();
    }

    public static final Parcelable.Creator<ValueList> CREATOR = new Parcelable.Creator<ValueList>() {
        @Override
        public ValueList createFromParcel(Parcel source) {
            return new ValueList(source);
        }

        @Override
        public ValueList[] newArray(int size) {
            return new ValueList[size];
        }
    };
}
