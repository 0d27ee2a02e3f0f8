/*
 * Plain holder: the caller fills it with setters, and the object is then sent as a Parcelable to
 * the countdown screen. Every field starts at 0 or an empty string, so values never set arrive as
 * zero or empty rather than null. A setter that stores null still carries null, because
 * writeString and readString keep it. writeToParcel and the Parcel constructor must agree on the
 * order and type of all eight values. A mismatch shifts every value after it.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Countdown result screen data (ResultCountDownFragment): icon, timer in seconds, texts and button labels, carried as a Parcelable.
 */
public class CountDownResultParams implements Parcelable {
    private int code = 0;
    /**
     * A long, so it needs writeLong and readLong; writing it with writeInt would misalign every
     * read that follows.
     */
    private long timer = 0;
    private String title = "";
    private String message = "";
    /**
     * The int resource field and the string field are both carried. Which one the screen prefers
     * is decided outside this class.
     */
    private int waitTextRes = 0;
    private String waitText = "";
    private String positiveLabel = "";
    private String negativeLabel = "";

    public int getCode() {
        return code;
    }

    public long getTimer() {
        return timer;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getWaitTextRes() {
        return waitTextRes;
    }

    public String getWaitText() {
        return waitText;
    }

    public String getPositiveLabel() {
        return positiveLabel;
    }

    public String getNegativeLabel() {
        return negativeLabel;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWaitTextRes(int waitTextRes) {
        this.waitTextRes = waitTextRes;
    }

    public void setWaitText(String waitText) {
        this.waitText = waitText;
    }

    public void setPositiveLabel(String positiveLabel) {
        this.positiveLabel = positiveLabel;
    }

    public void setNegativeLabel(String negativeLabel) {
        this.negativeLabel = negativeLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is int, long, two strings, int, three strings. The Parcel constructor reads
        // the same sequence.
        dest.writeInt(this.code);
        dest.writeLong(this.timer);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeInt(this.waitTextRes);
        dest.writeString(this.waitText);
        dest.writeString(this.positiveLabel);
        dest.writeString(this.negativeLabel);
    }

    /**
     * Leaves all defaults in place for the setters to override.
     */
    public CountDownResultParams() {
    }

    /**
     * Used only through CREATOR. Each read must pair with the write in the same position.
     */
    protected CountDownResultParams(Parcel in) {
        this.code = in.readInt();
        this.timer = in.readLong();
        this.title = in.readString();
        this.message = in.readString();
        this.waitTextRes = in.readInt();
        this.waitText = in.readString();
        this.positiveLabel = in.readString();
        this.negativeLabel = in.readString();
    }

    /**
     * Android finds this creator by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<CountDownResultParams> CREATOR = new Parcelable.Creator<CountDownResultParams>() {
        @Override
        public CountDownResultParams createFromParcel(Parcel source) {
            return new CountDownResultParams(source);
        }

        @Override
        public CountDownResultParams[] newArray(int size) {
            return new CountDownResultParams[size];
        }
    };
}
