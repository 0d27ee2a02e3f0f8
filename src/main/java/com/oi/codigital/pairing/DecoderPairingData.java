/*
 * Holds a decoder code and a smart card code that Gson maps to the JSON names codigoDecoder and
 * codigoSmartCard. The same pair can also travel between Android components as a Parcelable.
 * PairingPresenter obtains one from the pairing result and sends it with startPairingWithCode.
 */
package com.oi.codigital.pairing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DecoderPairingData implements Parcelable {
    @Expose
    @SerializedName("codigoDecoder")
    private String codigoDecoder;
    @Expose
    @SerializedName("codigoSmartCard")
    private String codigoSmartCard;

    public DecoderPairingData() {
        super();
    }

    public void setDecoderCode(String data){
        codigoDecoder = data;
    }
    public void setSmartCardCode(String data){
        codigoSmartCard = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, decoder code first
        // and smart card code second; changing only one side would swap the two fields.
        dest.writeString(codigoDecoder);
        dest.writeString(codigoSmartCard);
    }

    protected DecoderPairingData(Parcel item){
        codigoDecoder = item.readString();
        codigoSmartCard = item.readString();
    }

    public static final Parcelable.Creator<DecoderPairingData> CREATOR = new Parcelable.Creator<DecoderPairingData>() {
        @Override
        public DecoderPairingData createFromParcel(Parcel source) {
            return new DecoderPairingData(source);
        }

        @Override
        public DecoderPairingData[] newArray(int size) {
            return new DecoderPairingData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel contains no file descriptors.
        return 0;
    }
}
