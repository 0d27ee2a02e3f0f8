/*
 * Request body holding one boolean, "isResetPrevious" in JSON, which is false unless Gson sets it
 * or it is read from a Parcel.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPreviousFlag implements Parcelable {

    public ResetPreviousFlag() {
    }

    @Expose
    @SerializedName("isResetPrevious")
    private boolean resetPrevious;

    public boolean isResetPrevious() {
        return resetPrevious;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (resetPrevious ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any non-zero byte is read as true; this Parcel constructor is public, unlike the protected
     * ones in the other models.
     */
    public ResetPreviousFlag(Parcel in) {
        resetPrevious = in.readByte() != 0;
    }

    public static final Creator<ResetPreviousFlag> CREATOR = new Creator<ResetPreviousFlag>() {
        @Override
        public ResetPreviousFlag createFromParcel(Parcel in) {
            return new ResetPreviousFlag(in);
        }

        @Override
        public ResetPreviousFlag[] newArray(int size) {
            return new ResetPreviousFlag[size];
        }
    };
}
