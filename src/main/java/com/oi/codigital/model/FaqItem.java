/*
 * Holds a FAQ entry with a question, an answer and child entries of the same type, which Gson
 * fills from the "question", "answer" and "sub" keys and which travels as a Parcelable. The
 * children form a tree: writeTypedList calls writeToParcel on each child, and the constructor
 * rebuilds them through CREATOR, so nested entries round-trip level by level.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqItem implements Parcelable {
    @Expose
    @SerializedName("question")
    private String question;

    @Expose
    @SerializedName("answer")
    private String answer;

    /**
     * Child entries; null when the JSON has no "sub" key, and a null list is written and read back
     * as null.
     */
    @Expose
    @SerializedName("sub")
    private List<FaqItem> subItems;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public List<FaqItem> getSubItems() {
        return subItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeString(this.answer);
        dest.writeTypedList(this.subItems);
    }

    public FaqItem() {
    }

    protected FaqItem(Parcel in) {
        this.question = in.readString();
        this.answer = in.readString();
        // createTypedArrayList calls CREATOR for each child, which in turn reads that child's own
        // children.
        this.subItems = in.createTypedArrayList(FaqItem.CREATOR);
    }

    public static final Creator<FaqItem> CREATOR = new Creator<FaqItem>() {
        @Override
        public FaqItem createFromParcel(Parcel source) {
            return new FaqItem(source);
        }

        @Override
        public FaqItem[] newArray(int size) {
            return new FaqItem[size];
        }
    };
}
