/*
 * Parcelable form of a BaseDecoderModule typed with Object and DecoderPairingInfo. Only the
 * inherited requestBody field is written and read, so the pairing information is the only part of
 * the module that survives a Parcel round trip.
 */
package com.oi.codigital.model.registry;

import android.os.Parcel;
import android.os.Parcelable;

import com.oi.codigital.model.decoder.BaseDecoderModule;
import com.oi.codigital.pairing2.DecoderPairingInfo;

public class RegisterEquipment extends BaseDecoderModule<Object, DecoderPairingInfo> implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the data so the constructor below can rebuild
        // the DecoderPairingInfo; null is written as null.
        dest.writeParcelable(this.requestBody, flags);
    }

    public RegisterEquipment() {
    }

    protected RegisterEquipment(Parcel in) {
        // The DecoderPairingInfo class loader lets readParcelable resolve the class named in the
        // parcel.
        this.requestBody = in.readParcelable(DecoderPairingInfo.class.getClassLoader());
    }

    public static final Creator<RegisterEquipment> CREATOR = new Creator<RegisterEquipment>() {
        @Override
        public RegisterEquipment createFromParcel(Parcel source) {
            return new RegisterEquipment(source);
        }

        @Override
        public RegisterEquipment[] newArray(int size) {
            return new RegisterEquipment[size];
        }
    };
}
