/*
 * Represents a selectable reason with a name, a code and nested sub-options of the same type. Gson
 * builds it from JSON, and Android passes it between components as a Parcelable. The options list
 * makes the structure a tree, and both JSON and parcel handling recurse through it.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationReason implements Parcelable {

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Code")
    @Expose
    private String code;

    @SerializedName("Options")
    @Expose
    private List<NotificationReason> options = null;

    public NotificationReason() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<NotificationReason> getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "NotificationReason{" +
                "name=" + name +
                "code=" + code +
                ", Options=" + options +
                '}';
    }

    public static final Creator<NotificationReason> CREATOR = new Creator<NotificationReason>() {
        @Override
        public NotificationReason createFromParcel(Parcel in) {
            return new NotificationReason(in);
        }

        @Override
        public NotificationReason[] newArray(int size) {
            return new NotificationReason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, code, then the option list, and the parcel constructor must read them in
     * exactly this order. writeTypedList recurses into each option's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeTypedList(options);
    }


    protected NotificationReason(Parcel in) {
        name = in.readString();
        code = in.readString();
        // createTypedArrayList rebuilds each child through CREATOR, so a nested tree comes back at
        // any depth. A null list written by writeTypedList reads back as null.
        options = in.createTypedArrayList(NotificationReason.CREATOR);
    }
}
