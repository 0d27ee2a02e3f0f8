/*
 * Carries a reason screen's icon, texts, confirm and decline labels, the current step and the
 * reason to highlight. The caller fills it with setters and passes it as a Parcelable.
 * writeToParcel writes an int, four strings, an int and a final string, and the Parcel constructor
 * reads the same sequence. The int for step sits between two strings, so moving a write on one
 * side only would break the reads after it.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reason screen data of the guided service (GuidedServiceReasonFragment): icon, texts, button labels, step and the reason to highlight.
 */
public class ReasonModel implements Parcelable {
    private int icon = 0;
    private String title = "";
    private String instructions = "";
    private String confirmLabel = "";
    private String notConfirmLabel = "";
    /**
     * Starts at 0 when the caller does not set it.
     */
    private int step = 0;
    /**
     * The only field without a default, so it is null unless set. writeString and readString carry
     * that null through the Parcel, and readers must allow for it.
     */
    private String highlightedReason;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getConfirmLabel() {
        return confirmLabel;
    }

    public String getNotConfirmLabel() {
        return notConfirmLabel;
    }

    public int getStep() {
        return step;
    }

    public String getHighlightedReason() {
        return highlightedReason;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setConfirmLabel(String confirmLabel) {
        this.confirmLabel = confirmLabel;
    }

    public void setNotConfirmLabel(String notConfirmLabel) {
        this.notConfirmLabel = notConfirmLabel;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setHighlightedReason(String highlightedReason) {
        this.highlightedReason = highlightedReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.instructions);
        dest.writeString(this.confirmLabel);
        dest.writeString(this.notConfirmLabel);
        // step is written after notConfirmLabel and before highlightedReason, matching the reads
        // in the Parcel constructor.
        dest.writeInt(this.step);
        dest.writeString(this.highlightedReason);
    }

    /**
     * Leaves the defaults in place, with highlightedReason still null.
     */
    public ReasonModel() {
    }

    /**
     * Used only through CREATOR. It reads the values in the same order as writeToParcel.
     */
    protected ReasonModel(Parcel in) {
        this.icon = in.readInt();
        this.title = in.readString();
        this.instructions = in.readString();
        this.confirmLabel = in.readString();
        this.notConfirmLabel = in.readString();
        this.step = in.readInt();
        this.highlightedReason = in.readString();
    }

    /**
     * Android finds this creator by its name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<ReasonModel> CREATOR = new Parcelable.Creator<ReasonModel>() {
        @Override
        public ReasonModel createFromParcel(Parcel source) {
            return new ReasonModel(source);
        }

        @Override
        public ReasonModel[] newArray(int size) {
            return new ReasonModel[size];
        }
    };
}
