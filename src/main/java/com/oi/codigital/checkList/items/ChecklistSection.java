/*
 * One section of a checklist, filled by Gson from the annotated JSON keys: its area, title,
 * description, group and the questions it contains. The section is parceled field by field. The
 * question list is written as a typed list, so each Question is parceled in turn, and through its
 * answers any sub-questions are parceled too.
 */
package com.oi.codigital.checkList.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChecklistSection implements Parcelable {

    @Expose
    @SerializedName("area")
    String area;
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("questions")
    ArrayList<Question> questions;
    @Expose
    @SerializedName("group")
    String group;

    public ChecklistSection() {
    }

    public String getArea() {
        return area;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // A null question list is written as a null marker and comes back as null rather than as
        // an empty list.
        dest.writeTypedList(this.questions);
        dest.writeString(this.group);
    }

    /**
     * Must read area, title, description, questions and group in the same order writeToParcel
     * writes them; otherwise every later field is read from the wrong position.
     */
    public ChecklistSection(Parcel in) {
        this.area = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.questions = in.createTypedArrayList(Question.CREATOR);
        this.group = in.readString();
    }

    public static final Parcelable.Creator<ChecklistSection> CREATOR = new Parcelable.Creator<ChecklistSection>() {
        @Override
        public ChecklistSection createFromParcel(Parcel source) {
            return new ChecklistSection(source);
        }

        @Override
        public ChecklistSection[] newArray(int size) {
            return new ChecklistSection[size];
        }
    };
}
