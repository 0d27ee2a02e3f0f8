/*
 * Describes one selectable card: its position, its title, caption, detail and action-label texts,
 * a code and a value, and an enabled flag. Cards are filled through setters and sent through a
 * Parcel. writeToParcel and the Parcel constructor both follow the order position, title, caption,
 * detail, actionLabel, code, value, enabled.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionCard implements Parcelable {

    /**
     * Stored as given; nothing here checks its range.
     */
    private int position  = 0;
    private String title = "";
    private String caption = "";
    private String detail = "";
    private String actionLabel = "";
    private String code  = "";
    private String value = "";
    /**
     * No initializer, so a new card starts with enabled false.
     */
    private boolean enabled;

    public String getActionLabel() {
        return actionLabel;
    }

    public int getPosition() {
        return position;
    }

    public String getDetail() {
        return detail;
    }

    public String getCaption() {
        return caption;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position int leads and the seven remaining fields follow; the constructor reads them
        // in the same order.
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeString(this.caption);
        dest.writeString(this.detail);
        dest.writeString(this.actionLabel);
        dest.writeString(this.code);
        dest.writeString(this.value);
        // The flag is the last value written, as one byte, 1 or 0.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public OptionCard() {
    }

    /**
     * Each read matches a write by position. A nonzero byte for enabled gives true.
     */
    protected OptionCard(Parcel in) {
        this.position = in.readInt();
        this.title = in.readString();
        this.caption = in.readString();
        this.detail = in.readString();
        this.actionLabel = in.readString();
        this.code = in.readString();
        this.value = in.readString();
        this.enabled = in.readByte() != 0;
    }

    /**
     * Android uses this static field to create OptionCard objects from a Parcel.
     */
    public static final Parcelable.Creator<OptionCard> CREATOR = new Parcelable.Creator<OptionCard>() {
        @Override
        public OptionCard createFromParcel(Parcel source) {
            return new OptionCard(source);
        }

        @Override
        public OptionCard[] newArray(int size) {
            return new OptionCard[size];
        }
    };
}
