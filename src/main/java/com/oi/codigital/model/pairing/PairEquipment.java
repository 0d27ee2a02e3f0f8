/*
 * Wraps a DecoderPairingData request body held in the inherited requestBody field and makes it
 * Parcelable. Only requestBody is written and read, so the Parcel constructor and writeToParcel
 * stay symmetric with a single nested Parcelable entry.
 */
package com.oi.codigital.model.pairing;

import android.os.Parcel;
import android.os.Parcelable;

import com.oi.codigital.model.decoder.BaseDecoderModule;
import com.oi.codigital.pairing.DecoderPairingData;

public class PairEquipment extends BaseDecoderModule<Object, DecoderPairingData> implements Parcelable {

    public PairEquipment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(requestBody, flags);
    }

    protected PairEquipment(Parcel in) {
        // The DecoderPairingData class loader lets the Parcel resolve that type's CREATOR.
        requestBody = in.readParcelable(DecoderPairingData.class.getClassLoader());
    }

    public static final Creator<PairEquipment> CREATOR = new Creator<PairEquipment>() {
        @Override
        public PairEquipment createFromParcel(Parcel in) {
            return new PairEquipment(in);
        }

        @Override
        public PairEquipment[] newArray(int size) {
            return new PairEquipment[size];
        }
    };

}
