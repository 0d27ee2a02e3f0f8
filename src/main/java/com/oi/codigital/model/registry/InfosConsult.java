/*
 * Parcelable form of a BaseDecoderModule whose result type is DecoderSettings. Only the inherited
 * result field is written and read, so it is the only part of the module that survives a Parcel
 * round trip.
 */
package com.oi.codigital.model.registry;

import android.os.Parcel;
import android.os.Parcelable;

import com.oi.codigital.model.decoder.BaseDecoderModule;

public class InfosConsult extends BaseDecoderModule<DecoderSettings, Object> implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }

    public InfosConsult() {
    }

    protected InfosConsult(Parcel in) {
        // The DecoderSettings class loader lets readParcelable find the CREATOR named in the
        // parcel; a null result comes back null.
        this.result = in.readParcelable(DecoderSettings.class.getClassLoader());
    }

    public static final Creator<InfosConsult> CREATOR = new Creator<InfosConsult>() {
        @Override
        public InfosConsult createFromParcel(Parcel source) {
            return new InfosConsult(source);
        }

        @Override
        public InfosConsult[] newArray(int size) {
            return new InfosConsult[size];
        }
    };
}
