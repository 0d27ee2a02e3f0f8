/*
 * Describes a start page: two icon values, a title, a description and the labels of two buttons.
 * The caller fills it with setters and passes it as a Parcelable. Unset icons stay 0 and unset
 * texts stay empty rather than null. writeToParcel writes the two ints first and then four
 * strings. The Parcel constructor must read them in exactly that order, or the icons and texts
 * would shift into the wrong fields.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Start page data (GenericInitPageFragment): icons, texts and button labels, carried as a Parcelable.
 */
public class InitPageContent implements Parcelable {
    /**
     * Both icons are stored as int values. Their default of 0 means not set.
     */
    private int closeIcon = 0;
    private int headerIcon = 0;
    private String title = "";
    private String description = "";
    private String buttonLabel = "";
    /**
     * Label of the second button, kept separately from buttonLabel. Leaving it empty is the
     * default.
     */
    private String whiteButtonText = "";

    public int getCloseIcon() {
        return closeIcon;
    }

    public int getHeaderIcon() {
        return headerIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getWhiteButtonText() {
        return whiteButtonText;
    }

    public void setCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
    }

    public void setHeaderIcon(int headerIcon) {
        this.headerIcon = headerIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setWhiteButtonText(String whiteButtonText) {
        this.whiteButtonText = whiteButtonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // closeIcon must be written before headerIcon, because the Parcel constructor reads them
        // in that order. Both are ints, so swapping them would not fail but would exchange the two
        // icons.
        dest.writeInt(this.closeIcon);
        dest.writeInt(this.headerIcon);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.buttonLabel);
        dest.writeString(this.whiteButtonText);
    }

    /**
     * Leaves all defaults in place for the setters.
     */
    public InitPageContent() {
    }

    /**
     * Used only through CREATOR. It reads two ints and then four strings, in write order.
     */
    protected InitPageContent(Parcel in) {
        this.closeIcon = in.readInt();
        this.headerIcon = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.buttonLabel = in.readString();
        this.whiteButtonText = in.readString();
    }

    /**
     * Android finds this creator by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<InitPageContent> CREATOR = new Parcelable.Creator<InitPageContent>() {
        @Override
        public InitPageContent createFromParcel(Parcel source) {
            return new InitPageContent(source);
        }

        @Override
        public InitPageContent[] newArray(int size) {
            return new InitPageContent[size];
        }
    };
}
