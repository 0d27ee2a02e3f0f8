/*
 * Describes one field a technician fills in or is shown, with display text, a name, a CRM name and
 * a nullable userEntry flag. It is read from JSON and passed as a Parcel or serialized, and the
 * parcel form keeps userEntry's three states in one byte ahead of the three strings.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FieldTechEntry implements Parcelable, Serializable {
    @Expose
    @SerializedName("userEntry")
    private Boolean userEntry;
    @Expose
    @SerializedName("display")
    private String display;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("nameCRM")
    private String nameCRM;

    public FieldTechEntry() {
    }

    public String getDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }

    public String getNameCRM() {
        return nameCRM;
    }

    /**
     * Returns the boxed value, which stays null when the JSON lacked the key; unboxing it directly
     * can then throw.
     */
    public Boolean getUserEntry() {
        return userEntry;
    }

    @Override
    public String toString() {
        return "FieldTechEntry{" +
                "userEntry=" + userEntry +
                ", display='" + display + '\'' +
                ", name='" + name + '\'' +
                ", nameCRM='" + nameCRM + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the tri-state Boolean as null to 0, true to 1 and false to 2, so a missing flag
        // survives the round trip.
        dest.writeByte(this.userEntry == null ? (byte) 0 : this.userEntry ? (byte) 1 : (byte) 2);
        dest.writeString(this.display);
        dest.writeString(this.name);
        dest.writeString(this.nameCRM);
    }

    protected FieldTechEntry(Parcel in) {
        byte userEntryTmp = in.readByte();
        // Reverses the byte: 0 gives null, 1 gives true, and 2 (or any other value) gives false.
        this.userEntry = userEntryTmp == 0 ? null : userEntryTmp == 1;
        this.display = in.readString();
        this.name = in.readString();
        this.nameCRM = in.readString();
    }

    public static final Creator<FieldTechEntry> CREATOR = new Creator<FieldTechEntry>() {
        @Override
        public FieldTechEntry createFromParcel(Parcel source) {
            return new FieldTechEntry(source);
        }

        @Override
        public FieldTechEntry[] newArray(int size) {
            return new FieldTechEntry[size];
        }
    };
}
