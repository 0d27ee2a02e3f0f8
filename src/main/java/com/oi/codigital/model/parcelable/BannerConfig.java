/*
 * Carries the settings for one banner: two ints (priority and limit), label and image URL text,
 * and three on/off flags that all start false. It is filled through setters and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor both follow the
 * order priority, limit, label, imageUrl, enabled, dismissible, expanded.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerConfig implements Parcelable {
    private int priority  = 0;
    private int limit  = 0;
    /**
     * label and imageUrl have no initializer, so they are null until set, and a null string comes
     * back from the parcel as null.
     */
    private String label;
    private String imageUrl;

    private boolean enabled = false;
    private boolean dismissible = false;
    private boolean expanded = false;

    public int getPriority() {
        return priority;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getLabel() {
        return label;
    }

    public int getLimit() {
        return limit;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints go first and must be read first. Moving any write here needs the same move
        // in the Parcel constructor.
        dest.writeInt(this.priority);
        dest.writeInt(this.limit);
        dest.writeString(this.label);
        dest.writeString(this.imageUrl);
        // Each flag is written as one byte, 1 or 0.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dismissible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
    }

    public BannerConfig() {
    }

    /**
     * Example: priority 2, limit 5 and only enabled set is written as int 2, int 5, the two
     * strings, then bytes 1, 0, 0, and this constructor rebuilds the same values.
     */
    protected BannerConfig(Parcel in) {
        this.priority = in.readInt();
        this.limit = in.readInt();
        this.label = in.readString();
        this.imageUrl = in.readString();
        this.enabled = in.readByte() != 0;
        this.dismissible = in.readByte() != 0;
        this.expanded = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to recreate a BannerConfig from a Parcel.
     */
    public static final Parcelable.Creator<BannerConfig> CREATOR = new Parcelable.Creator<BannerConfig>() {
        @Override
        public BannerConfig createFromParcel(Parcel source) {
            return new BannerConfig(source);
        }

        @Override
        public BannerConfig[] newArray(int size) {
            return new BannerConfig[size];
        }
    };
}
