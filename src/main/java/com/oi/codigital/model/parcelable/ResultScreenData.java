/*
 * Carries the six values of a result screen with three buttons and moves them between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, the int first and then the five strings, because a Parcel is read back by position.
 * CREATOR is what Android calls to rebuild the object. Fields start as 0 and empty strings and are
 * filled through the setters.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result screen data with three buttons (ResultThreeButtonsFragment): icon, title, subtitle and the three button texts.
 */
public class ResultScreenData implements Parcelable {
    /**
     * Stays 0 until setIcon is called; the strings likewise stay empty unless a setter or the
     * Parcel replaces them.
     */
    private int icon = 0;
    private String title = "";
    private String subtitle = "";
    private String firstButtonText = "";
    private String secondButtonText = "";
    private String thirdButtonText = "";

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFirstButtonText() {
        return firstButtonText;
    }

    public String getSecondButtonText() {
        return secondButtonText;
    }

    public String getThirdButtonText() {
        return thirdButtonText;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFirstButtonText(String firstButtonText) {
        this.firstButtonText = firstButtonText;
    }

    public void setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
    }

    public void setThirdButtonText(String thirdButtonText) {
        this.thirdButtonText = thirdButtonText;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string set through a setter is written as null and read back as null, so the
        // empty defaults hold only for fields never set to null.
        dest.writeInt(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.firstButtonText);
        dest.writeString(this.secondButtonText);
        dest.writeString(this.thirdButtonText);
    }

    public ResultScreenData() {
    }

    protected ResultScreenData(Parcel in) {
        this.icon = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.firstButtonText = in.readString();
        this.secondButtonText = in.readString();
        this.thirdButtonText = in.readString();
    }

    public static final Parcelable.Creator<ResultScreenData> CREATOR = new Parcelable.Creator<ResultScreenData>() {
        @Override
        public ResultScreenData createFromParcel(Parcel source) {
            return new ResultScreenData(source);
        }

        @Override
        public ResultScreenData[] newArray(int size) {
            return new ResultScreenData[size];
        }
    };
}
