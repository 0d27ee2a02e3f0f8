/*
 * Point entry with an id and a name, read from JSON keys "id" and "nome" and parcelled as two
 * strings.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointItem implements Parcelable {

    @Expose
    @SerializedName ("nome")
    private String name;
    @Expose
    @SerializedName ("id")
    private String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id before name, and the Parcel constructor reads them in that order; reordering
        // only one side would swap the two values.
        dest.writeString(id);
        dest.writeString(name);
    }

    public PointItem() {
    }

    protected PointItem(Parcel in) {
        // Same id-then-name order as writeToParcel.
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointItem> CREATOR = new Creator<PointItem>() {
        @Override
        public PointItem createFromParcel(Parcel in) {
            return new PointItem(in);
        }

        @Override
        public PointItem[] newArray(int size) {
            return new PointItem[size];
        }
    };
}
