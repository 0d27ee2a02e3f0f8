/*
 * Carries what a decoder registry form shows: an icon, a subtext, four fields that each have a
 * label, a value and a hint, and a button text. It passes these between Android components as a
 * Parcel. Callers build it with the no-argument constructor and the setters; the receiver rebuilds
 * it through CREATOR and reads it with the getters. writeToParcel and the Parcel constructor must
 * list the fifteen fields in the same order, because a Parcel is read back by position and not by
 * name.
 */
package com.oi.codigital.model.registry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Decoder registry form data (DataFormDecoderRegistryFragment): icon, text, the model, smartcard type, operator and location fields (label, value, hint) and the button text.
 */
public class DecoderFormData implements Parcelable {
    /**
     * Stays 0 unless setIcon is called; every string field starts empty, so a getter returns empty
     * rather than null for any field never set.
     */
    private int icon = 0;
    private String subText = "";
    /**
     * Model field as label, current value and hint; the smartcard, operator and location groups
     * below follow the same three-part pattern.
     */
    private String modelLabel = "";
    private String modelValue = "";
    private String modelHint = "";
    private String smartLabel = "";
    private String smartValue = "";
    private String smartHint = "";
    private String operatorLabel = "";
    private String operatorValue = "";
    private String operatorHint = "";
    private String locationLabel = "";
    private String locationValue = "";
    private String locationHint = "";
    private String buttonText = "";

    public int getIcon() {
        return icon;
    }

    public String getSubText() {
        return subText;
    }

    public String getModelLabel() {
        return modelLabel;
    }

    public String getModelValue() {
        return modelValue;
    }

    public String getModelHint() {
        return modelHint;
    }

    public String getSmartLabel() {
        return smartLabel;
    }

    public String getSmartValue() {
        return smartValue;
    }

    public String getSmartHint() {
        return smartHint;
    }

    public String getOperatorLabel() {
        return operatorLabel;
    }

    public String getOperatorValue() {
        return operatorValue;
    }

    public String getOperatorHint() {
        return operatorHint;
    }

    public String getLocationLabel() {
        return locationLabel;
    }

    public String getLocationValue() {
        return locationValue;
    }

    public String getLocationHint() {
        return locationHint;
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

    public void setModelLabel(String modelLabel) {
        this.modelLabel = modelLabel;
    }

    public void setModelValue(String modelValue) {
        this.modelValue = modelValue;
    }

    public void setModelHint(String modelHint) {
        this.modelHint = modelHint;
    }

    public void setSmartLabel(String smartLabel) {
        this.smartLabel = smartLabel;
    }

    public void setSmartValue(String smartValue) {
        this.smartValue = smartValue;
    }

    public void setSmartHint(String smartHint) {
        this.smartHint = smartHint;
    }

    public void setOperatorLabel(String operatorLabel) {
        this.operatorLabel = operatorLabel;
    }

    public void setOperatorValue(String operatorValue) {
        this.operatorValue = operatorValue;
    }

    public void setOperatorHint(String operatorHint) {
        this.operatorHint = operatorHint;
    }

    public void setLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
    }

    public void setLocationValue(String locationValue) {
        this.locationValue = locationValue;
    }

    public void setLocationHint(String locationHint) {
        this.locationHint = locationHint;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: icon, subText, then model, smart, operator and location, each as label, value,
        // hint, and buttonText last. A new field must go at the same place in the Parcel
        // constructor. If a new string is written after subText but not read there, modelLabel
        // receives it and every later field shifts by one, so buttonText ends up with
        // locationHint.
        dest.writeInt(this.icon);
        dest.writeString(this.subText);
        dest.writeString(this.modelLabel);
        dest.writeString(this.modelValue);
        dest.writeString(this.modelHint);
        dest.writeString(this.smartLabel);
        dest.writeString(this.smartValue);
        dest.writeString(this.smartHint);
        dest.writeString(this.operatorLabel);
        dest.writeString(this.operatorValue);
        dest.writeString(this.operatorHint);
        dest.writeString(this.locationLabel);
        dest.writeString(this.locationValue);
        dest.writeString(this.locationHint);
        dest.writeString(this.buttonText);
    }

    /**
     * Leaves every field at its default so the setters can fill the form piece by piece.
     */
    public DecoderFormData() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; a string written as null comes
     * back null and replaces the empty default.
     */
    protected DecoderFormData(Parcel in) {
        this.icon = in.readInt();
        this.subText = in.readString();
        this.modelLabel = in.readString();
        this.modelValue = in.readString();
        this.modelHint = in.readString();
        this.smartLabel = in.readString();
        this.smartValue = in.readString();
        this.smartHint = in.readString();
        this.operatorLabel = in.readString();
        this.operatorValue = in.readString();
        this.operatorHint = in.readString();
        this.locationLabel = in.readString();
        this.locationValue = in.readString();
        this.locationHint = in.readString();
        this.buttonText = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild the form from a Parcel and newArray to make arrays
     * of it.
     */
    public static final Parcelable.Creator<DecoderFormData> CREATOR = new Parcelable.Creator<DecoderFormData>() {
        @Override
        public DecoderFormData createFromParcel(Parcel source) {
            return new DecoderFormData(source);
        }

        @Override
        public DecoderFormData[] newArray(int size) {
            return new DecoderFormData[size];
        }
    };
}
