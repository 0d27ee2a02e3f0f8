/*
 * Carries the contents of a data-entry screen as three parallel groups of label, hint and value,
 * plus an icon, a sub text and the button text. The caller fills it with setters and passes it as
 * a Parcelable. All strings start empty and the icon starts at 0, so a screen that uses only one
 * or two fields can leave the other groups untouched. writeToParcel writes one int followed by
 * eleven strings. The Parcel constructor must read that same sequence.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data form screen data (GenericDataFormFragment): icon, text, up to three labelled fields with hint and prefilled value, and the button text.
 */
public class DataFormData implements Parcelable {
    /**
     * An int value that the screen resolves. The default of 0 means no icon has been set.
     */
    private int icon = 0;
    private String subText = "";
    private String firstLabel = "";
    private String firstHint = "";
    /**
     * Text placed in the first field before the user edits it, as opposed to firstHint, which is
     * only shown while the field is empty.
     */
    private String firstValue = "";
    private String secondLabel = "";
    private String secondHint = "";
    private String secondValue = "";
    /**
     * The third group is optional in practice: if it is never set, all three strings stay empty.
     */
    private String thirdLabel = "";
    private String thirdHint = "";
    private String thirdValue = "";
    private String buttonText = "";

    public int getIcon() {
        return icon;
    }

    public String getSubText() {
        return subText;
    }

    public String getFirstLabel() {
        return firstLabel;
    }

    public String getFirstHint() {
        return firstHint;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public String getSecondHint() {
        return secondHint;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getThirdLabel() {
        return thirdLabel;
    }

    public String getThirdHint() {
        return thirdHint;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }

    public void setFirstHint(String firstHint) {
        this.firstHint = firstHint;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
    }

    public void setSecondHint(String secondHint) {
        this.secondHint = secondHint;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public void setThirdLabel(String thirdLabel) {
        this.thirdLabel = thirdLabel;
    }

    public void setThirdHint(String thirdHint) {
        this.thirdHint = thirdHint;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The icon int comes first, then the strings in declaration order.
        dest.writeInt(this.icon);
        // Swapping two string writes, for example secondHint before secondLabel, without swapping
        // the matching reads would put the hint text in the label, because every value here is a
        // string and nothing fails.
        dest.writeString(this.subText);
        dest.writeString(this.firstLabel);
        dest.writeString(this.firstHint);
        dest.writeString(this.firstValue);
        dest.writeString(this.secondLabel);
        dest.writeString(this.secondHint);
        dest.writeString(this.secondValue);
        dest.writeString(this.thirdLabel);
        dest.writeString(this.thirdHint);
        dest.writeString(this.thirdValue);
        dest.writeString(this.buttonText);
    }

    /**
     * Leaves every default in place so the caller can set only what it needs.
     */
    public DataFormData() {
    }

    /**
     * Used only through CREATOR. It reads one int, then eleven strings, in the order of
     * writeToParcel.
     */
    protected DataFormData(Parcel in) {
        this.icon = in.readInt();
        this.subText = in.readString();
        this.firstLabel = in.readString();
        this.firstHint = in.readString();
        this.firstValue = in.readString();
        this.secondLabel = in.readString();
        this.secondHint = in.readString();
        this.secondValue = in.readString();
        this.thirdLabel = in.readString();
        this.thirdHint = in.readString();
        this.thirdValue = in.readString();
        this.buttonText = in.readString();
    }

    /**
     * Android finds this creator by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<DataFormData> CREATOR = new Parcelable.Creator<DataFormData>() {
        @Override
        public DataFormData createFromParcel(Parcel source) {
            return new DataFormData(source);
        }

        @Override
        public DataFormData[] newArray(int size) {
            return new DataFormData[size];
        }
    };
}
