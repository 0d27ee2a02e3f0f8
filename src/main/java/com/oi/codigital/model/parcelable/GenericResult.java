/*
 * Holds the content of a result message: an int code, title and message text, positive and
 * negative labels, a background flag, a priority and a tag. It is built through setters and sent
 * through a Parcel in the order code, title, message, positiveLabel, negativeLabel,
 * dontUseBackgroundColor, priority, tag. The Parcel constructor rebuilds it in that same order
 * through CREATOR. toString covers only the first six of these fields.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericResult implements Parcelable {
    private  int code = 0;
    private String title = "";
    private String message = "";
    private String positiveLabel = "";
    private String negativeLabel = "";
    /**
     * This flag has no initializer and so starts as Java's default, false.
     */
    private boolean dontUseBackgroundColor;
    private int priority = 0;
    private String tag = "";

    public int getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getNegativeLabel() {
        return negativeLabel;
    }

    public String getPositiveLabel() {
        return positiveLabel;
    }

    public boolean isDontUseBackgroundColor() {
        return dontUseBackgroundColor;
    }

    public void setDontUseBackgroundColor(boolean dontUseBackgroundColor) {
        this.dontUseBackgroundColor = dontUseBackgroundColor;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNegativeLabel(String negativeLabel) {
        this.negativeLabel = negativeLabel;
    }

    public void setPositiveLabel(String positiveLabel) {
        this.positiveLabel = positiveLabel;
    }

    @Override
    public String toString() {
        // The labels in this text differ from the field names: code is printed first, then title,
        // message, positiveLabel and negativeLabel under the labels shown, then the flag. priority
        // and tag do not appear.
        return "GenericResult{" +
                "ic_tec_virtual=" + code +
                ", principalTextView='" + title + '\'' +
                ", subTextView='" + message + '\'' +
                ", yellowBtnText='" + positiveLabel + '\'' +
                ", whiteBtnText='" + negativeLabel + '\'' +
                ", dontUseBackgroundColor=" + dontUseBackgroundColor +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order code, title, message, positiveLabel, negativeLabel, flag, priority, tag
        // is the parcel layout and must match the constructor's reads.
        dest.writeInt(this.code);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.positiveLabel);
        dest.writeString(this.negativeLabel);
        // The flag sits between the two label strings and priority as a single byte, 1 or 0.
        dest.writeByte(this.dontUseBackgroundColor ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
        dest.writeString(this.tag);
    }

    public GenericResult() {
    }

    /**
     * Reads in the same order as the writes. A string written as null is read back as null,
     * replacing the "" default.
     */
    protected GenericResult(Parcel in) {
        this.code = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.positiveLabel = in.readString();
        this.negativeLabel = in.readString();
        this.dontUseBackgroundColor = in.readByte() != 0;
        this.priority = in.readInt();
        this.tag = in.readString();
    }

    /**
     * Android uses this static field to rebuild GenericResult objects and arrays of them.
     */
    public static final Parcelable.Creator<GenericResult> CREATOR = new Parcelable.Creator<GenericResult>() {
        @Override
        public GenericResult createFromParcel(Parcel source) {
            return new GenericResult(source);
        }

        @Override
        public GenericResult[] newArray(int size) {
            return new GenericResult[size];
        }
    };
}
