/*
 * Holds a number with a label and text, defaulting to 0 and "". It copies them through a Parcel as
 * int, label, text, and the Parcel constructor reads them back in the same order.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class NumberedNote implements Parcelable {
    private int number = 0;
    private String label = "";
    private String text = "";

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the two strings; the Parcel constructor depends on this order.
        dest.writeInt(this.number);
        dest.writeString(this.label);
        dest.writeString(this.text);
    }

    public NumberedNote() {
    }

    protected NumberedNote(Parcel in) {
        this.number = in.readInt();
        this.label = in.readString();
        this.text = in.readString();
    }

    /**
     * Android locates this static field by name when unparceling a NumberedNote.
     */
    public static final Parcelable.Creator<NumberedNote> CREATOR = new Parcelable.Creator<NumberedNote>() {
        @Override
        public NumberedNote createFromParcel(Parcel source) {
            return new NumberedNote(source);
        }

        @Override
        public NumberedNote[] newArray(int size) {
            return new NumberedNote[size];
        }
    };
}
