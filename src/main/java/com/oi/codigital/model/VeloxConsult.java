/*
 * Holds the result of a consultation of line and modem figures read from JSON: contracted and
 * translated speed, modem alignment, upstream and downstream rates, SNR and attenuation, noise
 * levels, a splice indicator and a list of invalid parameters. Every measurement is kept as a
 * String, so any numeric use needs parsing by the caller. The object travels between Android
 * components as a Parcel. writeToParcel and the Parcel constructor move the seventeen strings and
 * then the list in one fixed order.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VeloxConsult implements Parcelable {
    @Expose
    @SerializedName("hiredSpeed")
    private String hiredSpeed;  //Velocidade contratada

    @Expose
    @SerializedName("alignModem")
    private String alignModem;  //Alinhamento do modem

    /**
     * The annotations keep the capitalised JSON keys (UXRateStatus, DSRateStatus, SNRUpstream,
     * SNRDownstream), while the getters use mixed case such as getUxRateStatus; renaming a field
     * or a getter leaves the JSON key unchanged.
     */
    @Expose
    @SerializedName("UXRateStatus")
    private String UXRateStatus;    //Status taxa UX acentuada

    @Expose
    @SerializedName("DSRateStatus")
    private String DSRateStatus;    //Status taxa DS acentuada

    @Expose
    @SerializedName("stability")
    private String stability;   //Estabilidade

    @Expose
    @SerializedName("upstreamRate")
    private String upstreamRate; //Taxa upstream

    @Expose
    @SerializedName("maxUpstreamRate")
    private String maxUpstreamRate; //Taxa UX Máxima

    @Expose
    @SerializedName("SNRUpstream")
    private String SNRUpstream;     //SNR UX

    @Expose
    @SerializedName("upstreamAtenuation")
    private String upstreamAtenuation; //Atenuação UX

    @Expose
    @SerializedName("downstreamRate")
    private String downstreamRate;  //Taxa downstream

    @Expose
    @SerializedName("SNRDownstream")
    private String SNRDownstream;   //SNR DS

    @Expose
    @SerializedName("maxRateDownstream")
    private String maxRateDownstream;   //Taxa DS máxima

    @Expose
    @SerializedName("atenuationDownstream")
    private String atenuationDownstream;       //Atenuação DS

    @Expose
    @SerializedName("highFrequencyNoise")
    private String highFrequencyNoise;     //Nível de ruído do sinal analógico na alta frequência

    @Expose
    @SerializedName("highFrequencyPowerNoise")
    private String highFrequencyPowerNoise;   //Nível de ruído da potência do sinal digital na alta frequência

    @Expose
    @SerializedName("defectiveSplice")
    private String defectiveSplice;           //Emenda defeituosa

    @Expose
    @SerializedName("translatedSpeed")
    private String translatedSpeed;   //Velocidade convertida/traduzida

    /**
     * Held as a list of strings. It is null when the JSON carries no such array, and the getter
     * returns this same list object, so changes made through it affect this instance.
     */
    @Expose
    @SerializedName("invalidParams")
    private List<String> invalidParams;

    /**
     * Fields stay null until Gson or the Parcel constructor fills them; no setters are declared.
     */
    public VeloxConsult() {
    }

    public String getAlignModem() {
        return alignModem;
    }

    public String getAtenuationDownstream() {
        return atenuationDownstream;
    }

    public String getDsRateStatus() {
        return DSRateStatus;
    }

    public String getDownstreamRate() {
        return downstreamRate;
    }

    /**
     * This getter and getTranslatedSpeed both return the raw strings as received; no unit or
     * format is applied here.
     */
    public String getHiredSpeed() {
        return hiredSpeed;
    }

    public List<String> getInvalidParams() {
        return invalidParams;
    }

    public String getMaxRateDownstream() {
        return maxRateDownstream;
    }

    public String getMaxUpstreamRate() {
        return maxUpstreamRate;
    }

    public String getSnrDownstream() {
        return SNRDownstream;
    }

    public String getSnrUpstream() {
        return SNRUpstream;
    }

    public String getTranslatedSpeed() {
        return translatedSpeed;
    }

    public String getUxRateStatus() {
        return UXRateStatus;
    }

    public String getUpstreamAtenuation() {
        return upstreamAtenuation;
    }

    public String getUpstreamRate() {
        return upstreamRate;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields, the list through its own toString, so a null list shows as
        // null and an empty one as [].
        return "VeloxConsult{" +
                "hiredSpeed='" + hiredSpeed + '\'' +
                ", alignModem='" + alignModem + '\'' +
                ", UXRateStatus='" + UXRateStatus + '\'' +
                ", DSRateStatus='" + DSRateStatus + '\'' +
                ", stability='" + stability + '\'' +
                ", upstreamRate='" + upstreamRate + '\'' +
                ", maxUpstreamRate='" + maxUpstreamRate + '\'' +
                ", SNRUpstream='" + SNRUpstream + '\'' +
                ", upstreamAtenuation='" + upstreamAtenuation + '\'' +
                ", downstreamRate='" + downstreamRate + '\'' +
                ", SNRDownstream='" + SNRDownstream + '\'' +
                ", maxRateDownstream='" + maxRateDownstream + '\'' +
                ", atenuationDownstream='" + atenuationDownstream + '\'' +
                ", highFrequencyNoise='" + highFrequencyNoise + '\'' +
                ", highFrequencyPowerNoise='" + highFrequencyPowerNoise + '\'' +
                ", defectiveSplice='" + defectiveSplice + '\'' +
                ", translatedSpeed='" + translatedSpeed + '\'' +
                ", invalidParams=" + invalidParams +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, field for
        // field. A new value must be inserted at the same position in both, or every later field
        // is read from the wrong slot.
        dest.writeString(this.hiredSpeed);
        dest.writeString(this.alignModem);
        dest.writeString(this.UXRateStatus);
        dest.writeString(this.DSRateStatus);
        dest.writeString(this.stability);
        dest.writeString(this.upstreamRate);
        dest.writeString(this.maxUpstreamRate);
        dest.writeString(this.SNRUpstream);
        dest.writeString(this.upstreamAtenuation);
        dest.writeString(this.downstreamRate);
        dest.writeString(this.SNRDownstream);
        dest.writeString(this.maxRateDownstream);
        dest.writeString(this.atenuationDownstream);
        dest.writeString(this.highFrequencyNoise);
        dest.writeString(this.highFrequencyPowerNoise);
        dest.writeString(this.defectiveSplice);
        dest.writeString(this.translatedSpeed);
        // The list is written with its length ahead of the items, and a null list is recorded so
        // that it comes back as null.
        dest.writeStringList(this.invalidParams);
    }

    protected VeloxConsult(Parcel in) {
        this.hiredSpeed = in.readString();
        this.alignModem = in.readString();
        this.UXRateStatus = in.readString();
        this.DSRateStatus = in.readString();
        this.stability = in.readString();
        this.upstreamRate = in.readString();
        this.maxUpstreamRate = in.readString();
        this.SNRUpstream = in.readString();
        this.upstreamAtenuation = in.readString();
        this.downstreamRate = in.readString();
        this.SNRDownstream = in.readString();
        this.maxRateDownstream = in.readString();
        this.atenuationDownstream = in.readString();
        this.highFrequencyNoise = in.readString();
        this.highFrequencyPowerNoise = in.readString();
        this.defectiveSplice = in.readString();
        this.translatedSpeed = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written,
        // mirroring writeStringList above.
        this.invalidParams = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when recreating
     * instances or arrays from a Parcel.
     */
    public static final Creator<VeloxConsult> CREATOR = new Creator<VeloxConsult>() {
        @Override
        public VeloxConsult createFromParcel(Parcel source) {
            return new VeloxConsult(source);
        }

        @Override
        public VeloxConsult[] newArray(int size) {
            return new VeloxConsult[size];
        }
    };
}
