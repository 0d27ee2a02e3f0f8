/*
 * Holds four lists of PointItem options (decoder models, smart-card types, operators and location
 * points) that Gson fills from Portuguese JSON keys. It travels as a Parcelable and is nested in
 * InfosConsult as that module's result. writeToParcel and the Parcel constructor handle the lists
 * in one fixed order, each through PointItem.CREATOR.
 */
package com.oi.codigital.model.registry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.oi.codigital.model.decoder.PointItem;

public class DecoderSettings implements Parcelable {
    @Expose
    @SerializedName("modelodecoder")
    private List<PointItem> decoderModels;

    @Expose
    @SerializedName("tiposmartcard")
    private List<PointItem> smartCardTypes;

    @Expose
    @SerializedName("operadora")
    private List<PointItem> operators;

    @Expose
    @SerializedName("localizacaoponto")
    private List<PointItem> locationPoints;


    public List<PointItem> getLocationPoints() {
        return locationPoints;
    }

    public List<PointItem> getDecoderModels() {
        return decoderModels;
    }

    public List<PointItem> getOperators() {
        return operators;
    }

    public List<PointItem> getSmartCardTypes() {
        return smartCardTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order decoderModels, smartCardTypes, operators, locationPoints differs from
        // the getter order and must match the constructor; null lists round-trip as null.
        dest.writeTypedList(this.decoderModels);
        dest.writeTypedList(this.smartCardTypes);
        dest.writeTypedList(this.operators);
        dest.writeTypedList(this.locationPoints);
    }

    public DecoderSettings() {
    }

    protected DecoderSettings(Parcel in) {
        // All four lists share the PointItem type, so a read-order mismatch would raise no error
        // but would silently move lists between fields.
        this.decoderModels = in.createTypedArrayList(PointItem.CREATOR);
        this.smartCardTypes = in.createTypedArrayList(PointItem.CREATOR);
        this.operators = in.createTypedArrayList(PointItem.CREATOR);
        this.locationPoints = in.createTypedArrayList(PointItem.CREATOR);
    }

    public static final Creator<DecoderSettings> CREATOR = new Creator<DecoderSettings>() {
        @Override
        public DecoderSettings createFromParcel(Parcel source) {
            return new DecoderSettings(source);
        }

        @Override
        public DecoderSettings[] newArray(int size) {
            return new DecoderSettings[size];
        }
    };
}
