/*
 * Holds one answer option of a checklist question as read from JSON by Gson: its id, display
 * value, flags and an optional list of follow-up questions. subQuestions holds Question objects,
 * which in turn hold lists of Answer, so answers and questions form a nested tree. The class is
 * Parcelable so the whole tree can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.oi.codigital.checkList.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Answer implements Parcelable {
    @Expose
    @SerializedName("_id")
    String answerId;
    @Expose
    @SerializedName("value")
    String value;
    /**
     * Nested questions for this answer. A null list is written by writeTypedList as a null marker,
     * and createTypedArrayList reads it back as null.
     */
    @Expose
    @SerializedName("subQuestions")
    ArrayList<Question> subQuestions;
    @Expose
    @SerializedName("shouldBlock")
    boolean shouldBlock;
    @Expose
    @SerializedName("showPopup")
    String showPopup;
    @Expose
    @SerializedName("typeOfRisk")
    String typeOfRisk;
    @Expose
    @SerializedName("typeOfAction")
    String typeOfAction;

    public Answer() {
    }

    public String getAnswerId() {
        return answerId;
    }

    public boolean isShouldBlock() {
        return shouldBlock;
    }

    public ArrayList<Question> getSubQuestions() {
        return subQuestions;
    }

    public String getTypeOfAction() {
        return typeOfAction;
    }

    public String getTypeOfRisk() {
        return typeOfRisk;
    }

    public String getValue() {
        return value;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setSubQuestions(ArrayList<Question> subQuestions) {
        this.subQuestions = subQuestions;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.answerId);
        dest.writeString(this.value);
        dest.writeTypedList(this.subQuestions);
        // The flag travels as one byte, 1 for true and 0 for false; on reading, any non-zero byte
        // counts as true.
        dest.writeByte(this.shouldBlock ? (byte) 1 : (byte) 0);
        dest.writeString(this.showPopup);
        dest.writeString(this.typeOfRisk);
        dest.writeString(this.typeOfAction);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field must go at
     * the same position in both.
     */
    protected Answer(Parcel in) {
        this.answerId = in.readString();
        this.value = in.readString();
        this.subQuestions = in.createTypedArrayList(Question.CREATOR);
        this.shouldBlock = in.readByte() != 0;
        this.showPopup = in.readString();
        this.typeOfRisk = in.readString();
        this.typeOfAction = in.readString();
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
