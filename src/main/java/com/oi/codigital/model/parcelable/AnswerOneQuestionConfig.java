/*
 * Holds the settings for a screen built around one question: title and subtitle text with bold
 * flags, a flag choosing between picking from a list of items or typing with a hint, button text,
 * and two plain strings, callbackFlag and idAnswerToSend, that the class only stores. Instances
 * are filled through the no-argument constructor and setters, then pass between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so any change to one sequence must
 * be repeated in the other.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnswerOneQuestionConfig implements Parcelable {

    /**
     * String fields start as "", so a fresh instance gives non-null text from its getters until a
     * setter is handed null.
     */
    private String title = "";
    private boolean isTitleBold = false;
    private String subtitle = "";
    private boolean isSubtitleBold = false;

    /**
     * This is the only flag in the class that defaults to true.
     */
    private boolean isSelectAnswer = true;
    private String inputHint = "";

    private String buttonText = "";

    /**
     * getItems returns this list itself and setItems keeps the caller's reference, so edits made
     * through either one change what this object holds and later parcels.
     */
    private List<String> items = new ArrayList<>();
    private String callbackFlag = "";
    private String idAnswerToSend = "";

    public String getButtonText() {
        return buttonText;
    }

    public String getCallbackFlag() {
        return callbackFlag;
    }

    public String getIdAnswerToSend() {
        return idAnswerToSend;
    }

    public String getInputHint() {
        return inputHint;
    }

    public List<String> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelectAnswer() {
        return isSelectAnswer;
    }

    public boolean isSubtitleBold() {
        return isSubtitleBold;
    }

    public boolean isTitleBold() {
        return isTitleBold;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCallbackFlag(String callbackFlag) {
        this.callbackFlag = callbackFlag;
    }

    public void setIdAnswerToSend(String idAnswerToSend) {
        this.idAnswerToSend = idAnswerToSend;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelectAnswer(boolean selectAnswer) {
        isSelectAnswer = selectAnswer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleBold(boolean subtitleBold) {
        isSubtitleBold = subtitleBold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBold(boolean titleBold) {
        isTitleBold = titleBold;
    }

    @Override
    public String toString() {
        // title, buttonText, items, callbackFlag and idAnswerToSend are printed bare, while the
        // remaining values are wrapped in single quotes.
        return "AnswerOneQuestionConfig{" +
                "title=" + title +
                ", isTitleBold='" + isTitleBold + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", isSubtitleBold='" + isSubtitleBold + '\'' +
                ", isSelectAnswer='" + isSelectAnswer + '\'' +
                ", inputHint='" + inputHint + '\'' +
                ", buttonText=" + buttonText +
                ", items=" + items +
                ", callbackFlag=" + callbackFlag +
                ", idAnswerToSend=" + idAnswerToSend +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields carry a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: title, isTitleBold, subtitle, isSubtitleBold,
        // isSelectAnswer, inputHint, buttonText, items, callbackFlag, idAnswerToSend.
        dest.writeString(this.title);
        // Each boolean takes one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isTitleBold ? (byte) 1 : (byte) 0);
        dest.writeString(this.subtitle);
        dest.writeByte(this.isSubtitleBold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectAnswer ? (byte) 1 : (byte) 0);
        dest.writeString(this.inputHint);
        dest.writeString(this.buttonText);
        // writeStringList writes the size and then each string; a null list is written as a marker
        // that createStringArrayList turns back into null.
        dest.writeStringList(this.items);
        dest.writeString(this.callbackFlag);
        dest.writeString(this.idAnswerToSend);
    }

    public AnswerOneQuestionConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so each readString or readByte
     * lines up with its matching write.
     */
    protected AnswerOneQuestionConfig(Parcel in) {
        this.title = in.readString();
        this.isTitleBold = in.readByte() != 0;
        this.subtitle = in.readString();
        this.isSubtitleBold = in.readByte() != 0;
        this.isSelectAnswer = in.readByte() != 0;
        this.inputHint = in.readString();
        this.buttonText = in.readString();
        // createStringArrayList builds a new ArrayList, so the default empty list is replaced
        // here.
        this.items = in.createStringArrayList();
        this.callbackFlag = in.readString();
        this.idAnswerToSend = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<AnswerOneQuestionConfig> CREATOR = new Parcelable.Creator<AnswerOneQuestionConfig>() {
        @Override
        public AnswerOneQuestionConfig createFromParcel(Parcel source) {
            return new AnswerOneQuestionConfig(source);
        }

        @Override
        public AnswerOneQuestionConfig[] newArray(int size) {
            return new AnswerOneQuestionConfig[size];
        }
    };
}
