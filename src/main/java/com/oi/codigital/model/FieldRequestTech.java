/*
 * Carries one request field as four strings (key, CRM key, value and display text), filled from
 * JSON or through its setters, and can be passed as a Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor move the four strings in the same key, keyCRM, value,
 * display order, so a change to one must be mirrored in the other.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FieldRequestTech implements Parcelable, Serializable {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("keyCRM")
    private String keyCRM;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("display")
    private String display;

    public FieldRequestTech() {
    }

    public String getDisplay() {
        return display;
    }

    public String getKey() {
        return key;
    }

    public String getKeyCRM() {
        return keyCRM;
    }

    public String getValue() {
        return value;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyCRM(String keyCRM) {
        this.keyCRM = keyCRM;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Used for logging; a null field prints as the text null inside the quotes, for example
        // key='null'.
        return "FieldRequestTech{" +
                "key='" + key + '\'' +
                ", keyCRM='" + keyCRM + '\'' +
                ", value='" + value + '\'' +
                ", display='" + display + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings may be null; writeString records that, so a null key comes back as null
        // rather than as an empty string.
        dest.writeString(this.key);
        dest.writeString(this.keyCRM);
        dest.writeString(this.value);
        dest.writeString(this.display);
    }

    protected FieldRequestTech(Parcel in) {
        this.key = in.readString();
        this.keyCRM = in.readString();
        this.value = in.readString();
        this.display = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Creator<FieldRequestTech> CREATOR = new Creator<FieldRequestTech>() {
        @Override
        public FieldRequestTech createFromParcel(Parcel source) {
            return new FieldRequestTech(source);
        }

        @Override
        public FieldRequestTech[] newArray(int size) {
            return new FieldRequestTech[size];
        }
    };
}
