/*
 * Top-level checklist payload from JSON, mapped by Gson through the annotated names: a list of
 * sections plus a status string. To parcel it, writeToParcel writes the section list and then the
 * status. The Parcel constructor reads them back in that order, rebuilding each section through
 * ChecklistSection.CREATOR.
 */
package com.oi.codigital.checkList.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Checklist implements Parcelable {

    @Expose
    @SerializedName("checklist")
    ArrayList<ChecklistSection> checklist;

    @Expose
    @SerializedName("status")
    String status;

    public Checklist() {
    }

    public String getStatus() {
        return status;
    }


    public void setChecklist(ArrayList<ChecklistSection> checklist) {
        this.checklist = checklist;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.checklist);
        dest.writeString(this.status);
    }

    /**
     * Public, so callers can build a Checklist straight from a Parcel as well as through CREATOR.
     */
    public Checklist(Parcel in) {
        this.checklist = in.createTypedArrayList(ChecklistSection.CREATOR);
        this.status = in.readString();
    }

    public static final Parcelable.Creator<Checklist> CREATOR = new Parcelable.Creator<Checklist>() {
        @Override
        public Checklist createFromParcel(Parcel source) {
            return new Checklist(source);
        }

        @Override
        public Checklist[] newArray(int size) {
            return new Checklist[size];
        }
    };
}
