/*
 * Holds the settings for a text input: initial text, a maximum length that defaults to 150, hint
 * and label texts, multiline and required flags, a line count, a pattern and an error message.
 * Fields are set through setters and parceled in the order text, maxLength, hint, label,
 * multiline, required, lineCount, pattern, errorMessage. The Parcel constructor reads them back in
 * that same order.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class TextInputConfig implements Parcelable {
    private String text = "";
    /**
     * 150 is the only nonzero default. A rebuilt object takes whatever value was written, because
     * the Parcel constructor overwrites this field.
     */
    private int maxLength = 150;
    private String hint = "";
    private String label = "";

    private boolean multiline = false;
    private boolean required = false;

    private int lineCount = 0;
    /**
     * pattern is kept as a plain string; nothing in this class compiles it or checks text against
     * it.
     */
    private String pattern = "";
    private String errorMessage = "";

    public int getMaxLength() {
        return maxLength;
    }

    public String getHint() {
        return hint;
    }

    public int getLineCount() {
        return lineCount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPattern() {
        return pattern;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; the constructor must read text, then maxLength, and so
        // on in the same sequence.
        dest.writeString(this.text);
        dest.writeInt(this.maxLength);
        dest.writeString(this.hint);
        dest.writeString(this.label);
        // Each flag is one byte, 1 or 0, written between label and lineCount.
        dest.writeByte(this.multiline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lineCount);
        dest.writeString(this.pattern);
        dest.writeString(this.errorMessage);
    }

    public TextInputConfig() {
    }

    /**
     * Reads in write order. A nonzero flag byte gives true, and a null string stays null.
     */
    protected TextInputConfig(Parcel in) {
        this.text = in.readString();
        this.maxLength = in.readInt();
        this.hint = in.readString();
        this.label = in.readString();
        this.multiline = in.readByte() != 0;
        this.required = in.readByte() != 0;
        this.lineCount = in.readInt();
        this.pattern = in.readString();
        this.errorMessage = in.readString();
    }

    /**
     * Android locates this static field by name to create TextInputConfig objects from a Parcel.
     */
    public static final Parcelable.Creator<TextInputConfig> CREATOR = new Parcelable.Creator<TextInputConfig>() {
        @Override
        public TextInputConfig createFromParcel(Parcel source) {
            return new TextInputConfig(source);
        }

        @Override
        public TextInputConfig[] newArray(int size) {
            return new TextInputConfig[size];
        }
    };
}
