/*
 * Describes one named action of a flow step: a string value, a description, a distance radius and
 * a timeout. It is read from JSON and travels as a Parcelable or through Java serialization inside
 * FlowItem. Only value and name are parceled, in that order on both sides. The other three fields
 * are therefore lost on a Parcel round trip and come back as null or 0.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendencyFlowAction implements Parcelable, Serializable {

    @Expose @SerializedName("description") private String description;
    /**
     * FlowItem reads this text as a boolean, so only true in any letter case counts as set.
     */
    @Expose @SerializedName("value")       private String value; // retornado simplesmente como string

    @Expose @SerializedName("name")  private String name; // identificador

    @Expose @SerializedName("distanceRadius")    private int distanceRadius;
    /**
     * Kept as text, unlike distanceRadius, which is an int.
     */
    @Expose @SerializedName("timeoutInSeconds")  private String timeoutInSeconds;


    public String getDescription() { return description; }
    public int getDistanceRadius() { return distanceRadius; }
    public String getName()  { return name; }
    public String getTimeoutInSeconds() {
        return timeoutInSeconds;
    }
    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) { this.value = value; }

    @Override
    public String toString() {
        // Prints only value and name, the same two fields the Parcel keeps.
        return "PendencyFlowAction{" +
                "value='" + value + '\'' +
                ", name='" + name + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.name);
    }

    protected PendencyFlowAction(Parcel in) {
        this.value = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PendencyFlowAction> CREATOR = new Parcelable.Creator<PendencyFlowAction>() {
        @Override
        public PendencyFlowAction createFromParcel(Parcel source) {
            return new PendencyFlowAction(source);
        }

        @Override
        public PendencyFlowAction[] newArray(int size) {
            return new PendencyFlowAction[size];
        }
    };

    public PendencyFlowAction() { }
}
