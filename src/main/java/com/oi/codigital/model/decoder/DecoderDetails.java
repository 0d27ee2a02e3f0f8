/*
 * Decoder-detail module whose result is a ReasonsAndPoints and whose request body is a
 * ResetPreviousFlag, made Parcelable so DecoderExchange can write it into a Parcel.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

public class DecoderDetails extends BaseDecoderModule<ReasonsAndPoints, ResetPreviousFlag> implements Parcelable
{
    public DecoderDetails ()
    {
    }

    protected DecoderDetails (Parcel in)
    {
        // Reads in the same order writeToParcel writes, result first and then request body;
        // changing the order on only one side would read each field from the other field's bytes.
        result  = in.readParcelable(ReasonsAndPoints.class.getClassLoader());
        requestBody = in.readParcelable(ResetPreviousFlag.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name along with the data, and a null field comes back
        // as null from readParcelable.
        dest.writeParcelable(result, flags);
        dest.writeParcelable(requestBody, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<DecoderDetails> CREATOR = new Creator<DecoderDetails>() {
        @Override
        public DecoderDetails createFromParcel(Parcel in) {
            return new DecoderDetails(in);
        }

        @Override
        public DecoderDetails[] newArray(int size) {
            return new DecoderDetails[size];
        }
    };
}
