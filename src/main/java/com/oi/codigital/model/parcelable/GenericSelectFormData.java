/*
 * Describes a single-picker screen: an icon, a sub text, the picker's label and hint, the option
 * shown as already chosen, and the button text. The caller fills it with setters and passes it as
 * a Parcelable. Unset strings stay empty and the icon stays 0. writeToParcel writes one int and
 * then five strings, and the Parcel constructor reads them back in the same order.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Select form screen data (GenericSelectFormFragment): icon, text, the picker field label, hint and selected option, and the button text.
 */
public class GenericSelectFormData implements Parcelable {
    private int icon = 0;
    private String subText = "";
    private String label = "";
    private String hint = "";
    /**
     * Starts empty, which means no option is preselected. The picker's list of options is not
     * carried here.
     */
    private String selectedOption = "";
    private String buttonText = "";

    public int getIcon() {
        return icon;
    }

    public String getSubText() {
        return subText;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getSelectedOption() {
        return selectedOption;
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

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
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
        // The int comes first, then the strings in declaration order. Each must match the
        // corresponding read in the Parcel constructor.
        dest.writeInt(this.icon);
        dest.writeString(this.subText);
        dest.writeString(this.label);
        dest.writeString(this.hint);
        dest.writeString(this.selectedOption);
        dest.writeString(this.buttonText);
    }

    /**
     * Leaves all defaults in place for the setters.
     */
    public GenericSelectFormData() {
    }

    /**
     * Used only through CREATOR. It reads the int, then the five strings, in write order.
     */
    protected GenericSelectFormData(Parcel in) {
        this.icon = in.readInt();
        this.subText = in.readString();
        this.label = in.readString();
        this.hint = in.readString();
        this.selectedOption = in.readString();
        this.buttonText = in.readString();
    }

    /**
     * Android finds this creator by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<GenericSelectFormData> CREATOR = new Parcelable.Creator<GenericSelectFormData>() {
        @Override
        public GenericSelectFormData createFromParcel(Parcel source) {
            return new GenericSelectFormData(source);
        }

        @Override
        public GenericSelectFormData[] newArray(int size) {
            return new GenericSelectFormData[size];
        }
    };
}
