/*
 * Install module with an untyped result and a DecoderBody request body, where only the body is
 * carried through a Parcel.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.oi.codigital.model.decoder.install.DecoderBody;

public class InstallDecoder extends BaseDecoderModule<Object, DecoderBody> implements Parcelable
{
    public InstallDecoder () {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result is not written, so an instance recreated from a Parcel has a null result even if
        // the original had one.
        dest.writeParcelable(requestBody, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected InstallDecoder(Parcel in) {
        // Must read exactly what writeToParcel wrote: a single Parcelable body.
        requestBody = in.readParcelable(DecoderBody.class.getClassLoader());
    }

    public static final Creator<InstallDecoder> CREATOR = new Creator<InstallDecoder>() {
        @Override
        public InstallDecoder createFromParcel(Parcel in) {
            return new InstallDecoder(in);
        }

        @Override
        public InstallDecoder[] newArray(int size) {
            return new InstallDecoder[size];
        }
    };
}
