/*
 * Holds the data for one pick list: a title, a placeholder, a list of values, an optional list of
 * options and the selected value. It can be written to and read back from an Android Parcel, so
 * instances can travel inside Bundles.
 */
package com.oi.codigital.fragments.generic.droplist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/***********************************************************************
 * Módulo: com.oi.codigital.fragments.generic.droplist DropList.java
 */

public class DropList implements Parcelable {

    private List<String> values;
    private String title;
    private String placeHolder;
    private String selectedValue;
    private List<String> options;

    /**
     * Parcel readers look up this creator to rebuild a DropList. It delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DropList> CREATOR = new Parcelable.Creator<DropList>() {
        @Override
        public DropList createFromParcel(Parcel source) {
            return new DropList(source);
        }

        @Override
        public DropList[] newArray(int size) {
            return new DropList[size];
        }
    };

    /**
     * Every field starts as null; callers fill them in through the setters.
     */
    public DropList() {}

    public List<String> getOptions() {
        return options;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getValues() {
        return values;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "DropList{" +
                "values=" + values +
                ", title='" + title + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", selectedValue='" + selectedValue + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format, and the Parcel constructor reads the fields back in
        // the same order. Adding or reordering a field means changing both places. Null lists and
        // strings survive the round trip as null.
        dest.writeStringList(this.values);
        dest.writeString(this.title);
        dest.writeString(this.placeHolder);
        dest.writeString(this.selectedValue);
        dest.writeStringList(this.options);
    }

    /**
     * Reads values, title, placeHolder, selectedValue and options in exactly the order
     * writeToParcel wrote them.
     */
    protected DropList(Parcel in) {
        this.values = in.createStringArrayList();
        this.title = in.readString();
        this.placeHolder = in.readString();
        this.selectedValue = in.readString();
        this.options = in.createStringArrayList();
    }
}
