/*
 * Holds five configuration lists that Gson maps from Portuguese JSON keys and that travel between
 * components as a Parcelable. Three lists hold ValueList entries and two hold plain strings.
 * writeToParcel and the Parcel constructor handle them in one fixed order, the typed lists through
 * ValueList.CREATOR and the others as string lists. Getter names differ from the JSON keys, so
 * getSmartTvConnected returns the list read from "smartTVConectada".
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinalTestFtthConfiguration implements Parcelable {

    @Expose
    @SerializedName("smartTVConectada")
    private List<ValueList> connectedSmartTvs;

    @Expose
    @SerializedName("wifiOrientation")
    private List<ValueList> wifiOrientations;

    @Expose
    @SerializedName("equipConectadoONTCabeado")
    private List<ValueList> connectedOntEquipment;

    @Expose
    @SerializedName("tecVirtualMessages")
    private List<String> virtualTecMessages;

    @Expose
    @SerializedName("computadorONTConectado")
    private List<String> computerOntConnected;

    /**
     * No-argument constructor for building an instance without a Parcel; Gson can use it and then
     * set the fields.
     */
    public FinalTestFtthConfiguration() {}

    public List<String> getComputerOntConnected() {
        return computerOntConnected;
    }

    public List<ValueList> getConnectedOntEquipment() {
        return connectedOntEquipment;
    }

    public List<ValueList> getSmartTvConnected() {
        return connectedSmartTvs;
    }

    public List<String> getVirtualTecMessages() {
        return virtualTecMessages;
    }

    public List<ValueList> getWifiOrientations() {
        return wifiOrientations;
    }

    /**
     * The printed labels do not match the field names, e.g. connectedSmartTvs appears as
     * "itemFinalTstFTTHList".
     */
    @Override
    public String toString() {
        return "FinalTestFTTHConfiguration{" +
                "itemFinalTstFTTHList=" + connectedSmartTvs + "" +
                "wifiOrientationList=" + wifiOrientations + "" +
                "equipConectadoONTCabeado=" + connectedOntEquipment +
                ", tecVirtualItems=" + virtualTecMessages +
                ", computadorONTConectado=" + computerOntConnected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, three ValueList lists then two string lists, must match the constructor
        // below; a null list is written so that it reads back as null.
        dest.writeTypedList(this.connectedSmartTvs);
        dest.writeTypedList(this.wifiOrientations);
        dest.writeTypedList(this.connectedOntEquipment);
        dest.writeStringList(this.virtualTecMessages);
        dest.writeStringList(this.computerOntConnected);
    }

    /**
     * Reads the five lists in write order; swapping two of the ValueList reads would not fail but
     * would hand one list's data to another field.
     */
    protected FinalTestFtthConfiguration(Parcel in) {
        this.connectedSmartTvs = in.createTypedArrayList(ValueList.CREATOR);
        this.wifiOrientations = in.createTypedArrayList(ValueList.CREATOR);
        this.connectedOntEquipment = in.createTypedArrayList(ValueList.CREATOR);
        this.virtualTecMessages = in.createStringArrayList();
        this.computerOntConnected = in.createStringArrayList();
    }

    public static final Creator<FinalTestFtthConfiguration> CREATOR = new Creator<FinalTestFtthConfiguration>() {
        @Override
        public FinalTestFtthConfiguration createFromParcel(Parcel source) {
            return new FinalTestFtthConfiguration(source);
        }

        @Override
        public FinalTestFtthConfiguration[] newArray(int size) {
            return new FinalTestFtthConfiguration[size];
        }
    };
}
