/*
 * Holds one survey question: a type number; title, subtitle, hint, footer, button and note texts;
 * a list of options; and answer limits and flags. isAnswerable works out whether the question can
 * be answered from two of those values. Parceling writes the scalar fields first and options last,
 * and the public Parcel constructor, also used by CREATOR, reads them in the same order.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestion implements Parcelable {

    private int questionType = 0;
    private String title = "";
    private String subtitle = "";
    private String hint = "";
    private int maxChoices = 0;
    private String footer = "";
    private String buttonText = "";
    private String note = "";
    /**
     * options has no initializer, so getOptions returns null on a new instance until setOptions is
     * called.
     */
    private List<String> options;
    private boolean multipleChoice = false;
    private boolean required = false;
    private int minAnswers = 0;
    private int maxAnswers = 0;


    public List<String> getOptions() {
        return options;
    }

    public String getNote() {
        return note;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getMaxChoices() {
        return maxChoices;
    }

    public int getMinAnswers() {
        return minAnswers;
    }

    public int getMaxAnswers() {
        return maxAnswers;
    }

    public String getFooter() {
        return footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setMaxChoices(int maxChoices) {
        this.maxChoices = maxChoices;
    }

    public void setMinAnswers(int minAnswers) {
        this.minAnswers = minAnswers;
    }

    public void setMaxAnswers(int maxAnswers) {
        this.maxAnswers = maxAnswers;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionType);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.hint);
        dest.writeInt(this.maxChoices);
        dest.writeString(this.footer);
        dest.writeString(this.buttonText);
        dest.writeString(this.note);
        // The two flags sit between note and minAnswers, one byte each, 1 or 0.
        dest.writeByte(this.multipleChoice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minAnswers);
        dest.writeInt(this.maxAnswers);
        // options comes last. A null list is written as a negative count, and readStringList then
        // adds nothing, so it comes back as an empty list.
        dest.writeStringList(this.options);
    }

    /**
     * True only when multipleChoice is set and maxAnswers is nonzero. For example, multipleChoice
     * true with maxAnswers 3 gives true, while maxAnswers 0 gives false. required and minAnswers
     * are not consulted.
     */
    public boolean isAnswerable() {
        return multipleChoice && maxAnswers != 0;
    }

    public SurveyQuestion() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    public SurveyQuestion(Parcel in) {
        this.questionType = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.hint = in.readString();
        this.maxChoices = in.readInt();
        this.footer = in.readString();
        this.buttonText = in.readString();
        this.note = in.readString();
        this.multipleChoice = in.readByte() != 0;
        this.required = in.readByte() != 0;
        this.minAnswers = in.readInt();
        this.maxAnswers = in.readInt();
        // options has no initializer and nothing has set it yet, so this branch always runs and
        // creates the list for readStringList to fill.
        if (this.options == null) {
            this.options = new ArrayList<>();
        }
        // readStringList fills the given list in place, adding one entry for each string that was
        // written.
        in.readStringList(this.options);
    }

    /**
     * Android finds this static field by name to rebuild SurveyQuestion objects.
     */
    public static final Parcelable.Creator<SurveyQuestion> CREATOR = new Parcelable.Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel source) {
            return new SurveyQuestion(source);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };
}
