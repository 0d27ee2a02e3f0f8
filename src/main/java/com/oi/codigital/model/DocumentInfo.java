/*
 * Holds one document entry read from JSON (a photo id, an existence flag and a name) and lets it
 * travel between Android components as a Parcel. The Parcel constructor reads the fields back in
 * the exact order that writeToParcel writes them.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentInfo implements Parcelable {
    @Expose
    @SerializedName("idPhoto")
    private String idPhoto;

    @Expose
    @SerializedName("exists")
    private boolean exists;

    @Expose
    @SerializedName("name")
    private String name;

    public DocumentInfo() {
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getName() {
        return name;
    }

    public boolean isExists() {
        return exists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, exists, idPhoto, which differs from the field declarations; the
        // Parcel constructor must read in this same sequence.
        dest.writeString(this.name);
        dest.writeInt(this.exists ? 1 : 0);
        dest.writeString(this.idPhoto);
    }

    protected DocumentInfo(Parcel in) {
        this.name = in.readString();
        // The boolean travels as an int, so 1 reads back as true and any other stored value reads
        // back as false.
        this.exists = in.readInt() == 1;
        this.idPhoto = in.readString();
    }

    public static final Creator<DocumentInfo> CREATOR = new Creator<DocumentInfo>() {
        @Override
        public DocumentInfo createFromParcel(Parcel source) {
            return new DocumentInfo(source);
        }

        @Override
        public DocumentInfo[] newArray(int size) {
            return new DocumentInfo[size];
        }
    };
}
