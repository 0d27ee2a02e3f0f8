/*
 * One line of a question's description. It holds text that the adapter renders as HTML, and a
 * DescriptionType that marks the line as a title or body line. ChecklistInfoAdapter uses that type
 * to pick the font size and background.
 */
package com.oi.codigital.checkList.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescriptionItem implements Parcelable {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("type")
    private DescriptionType type;

    public DescriptionItem() {
    }

    public String getText() {
        return text;
    }

    public DescriptionType getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(DescriptionType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // Enums are Serializable, so the type is written with writeSerializable and cast back
        // after readSerializable in the Parcel constructor; a null type comes back as null.
        dest.writeSerializable(this.type);
    }

    public DescriptionItem(Parcel in) {
        this.text = in.readString();
        this.type = (DescriptionType) in.readSerializable();
    }

    public static final Parcelable.Creator<DescriptionItem> CREATOR = new Parcelable.Creator<DescriptionItem>() {
        @Override
        public DescriptionItem createFromParcel(Parcel source) {
            return new DescriptionItem(source);
        }

        @Override
        public DescriptionItem[] newArray(int size) {
            return new DescriptionItem[size];
        }
    };
}
