/*
 * Holds a decoder exchange flow as received in JSON: the current service name, status, attempt
 * count, timer, maintenance flag and end time, plus one nested module per step (details consult,
 * install, infos consult, registration, pulse and pairing). Convenience getters reach into the
 * install and registration request bodies with null checks. The object passes through a Parcel as
 * primitives first, then the six nested Parcelables, then a nullable end time and the maintenance
 * flag, and the Parcel constructor must consume them in exactly that sequence.
 */
package com.oi.codigital.model.decoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.registry.InfosConsult;
import com.oi.codigital.model.registry.RegisterEquipment;
import com.oi.codigital.model.pairing.PairEquipment;
import com.oi.codigital.model.countdown.Pulse;

public class DecoderExchange implements Parcelable {

    @Expose
    @SerializedName ("currentServiceName")
    private String currentServiceName;

    @Expose
    @SerializedName ("status")
    private int status;

    @Expose
    @SerializedName ("attempts")
    private int attempts;

    @Expose
    @SerializedName ("timerETA")
    private int timerETA;

    /**
     * The JSON key is "isManutencao" while the field is named maintenance; isManutencao() returns
     * it.
     */
    @Expose
    @SerializedName ("isManutencao")
    private boolean maintenance;

    @Expose
    @SerializedName ("detailsConsult")
    private DecoderDetails detailsConsult;

    @Expose
    @SerializedName ("installDecoder")
    private InstallDecoder installDecoder;

    @Expose
    @SerializedName ("infosConsult")
    private InfosConsult infosConsult;

    @Expose
    @SerializedName ("registerEquipment")
    private RegisterEquipment registerEquipment;

    @Expose
    @SerializedName ("sendPulse")
    private Pulse sendPulse;

    @Expose
    @SerializedName ("pairEquipment")
    private PairEquipment pairEquipment;

    /**
     * Boxed so that a missing end time stays null; writeToParcel marks that case with a leading
     * byte.
     */
    @Expose
    @SerializedName ("endTime")
    private Long endTime;

    public String getCurrentServiceName() {
        return currentServiceName;
    }

    /**
     * Returns the install body's first code, or an empty string when the install module or its
     * body is absent, so callers get "" rather than null.
     */
    public String getInstallDecoderCode() {
        if (installDecoder != null && installDecoder.getRequestBody() != null) {
            return installDecoder.getRequestBody().getFirstCode();
        }
        return "";
    }

    /**
     * Returns the registration body's decoder id, or null when either the module or its body is
     * absent, unlike the install getters, which return "".
     */
    public String getRegistrationCode() {
        if (registerEquipment != null && registerEquipment.getRequestBody() != null) {
            return registerEquipment.getRequestBody().getIdDecoder();
        }
        return null;
    }

    public DecoderDetails getDetailsConsult() {
        return detailsConsult;
    }

    public InfosConsult getInfosConsult() {
        return infosConsult;
    }

    public InstallDecoder getInstallDecoder() {
        return installDecoder;
    }

    public PairEquipment getPairEquipment() {
        return pairEquipment;
    }

    public Pulse getSendPulse() {
        return sendPulse;
    }

    public RegisterEquipment getRegisterEquipment() {
        return registerEquipment;
    }

    /**
     * Returns the install body's decoder number, or "" when the module or its body is missing.
     */
    public String getInstallDecoderName() {
        if (installDecoder != null && installDecoder.getRequestBody() != null) {
            return installDecoder.getRequestBody().getDecoderNumber();
        }
        return "";
    }

    /**
     * Returns the registration body's smartcard id, or null when the module or its body is
     * missing.
     */
    public String getRegistrationName() {
        if (registerEquipment != null && registerEquipment.getRequestBody() != null) {
            return registerEquipment.getRequestBody().getIdSmartcard();
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public int getTimerETA() {
        return timerETA;
    }

    public boolean isManutencao() {
        return maintenance;
    }

    public void setInstallDecoder(InstallDecoder installDecoder) {
        this.installDecoder = installDecoder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DecoderExchange{" +
                "currentServiceName='" + currentServiceName + '\'' +
                ", status=" + status +
                ", attempts=" + attempts +
                ", timerETA=" + timerETA +
                ", isManutencao=" + maintenance +
                ", detailsConsult=" + detailsConsult +
                ", installDecoder=" + installDecoder +
                ", infosConsult=" + infosConsult +
                ", registerEquipment=" + registerEquipment +
                ", pulseDTH=" + sendPulse +
                ", pairEquipment=" + pairEquipment +
                ", endTime=" + endTime +
                '}';
    }

    public DecoderExchange() {
    }

    /**
     * Field order must mirror writeToParcel exactly: three ints, the service name, six Parcelables
     * in the same sequence, the end-time presence byte, then the maintenance byte.
     */
    protected DecoderExchange(Parcel in) {
        status = in.readInt();
        attempts = in.readInt();
        timerETA = in.readInt();
        currentServiceName = in.readString();

        detailsConsult = in.readParcelable(DecoderDetails.class.getClassLoader());
        installDecoder = in.readParcelable(InstallDecoder.class.getClassLoader());
        sendPulse = in.readParcelable(Pulse.class.getClassLoader());
        infosConsult = in.readParcelable(InfosConsult.class.getClassLoader());
        registerEquipment = in.readParcelable(RegisterEquipment.class.getClassLoader());
        pairEquipment = in.readParcelable(PairEquipment.class.getClassLoader());

        // A 0 byte means endTime was null and no long follows; any other value means a long
        // follows. For example, an endTime of 5000 was written as byte 1 followed by 5000L.
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readLong();
        }
        // The boolean travels as a byte, and any non-zero value is read back as true.
        maintenance = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(attempts);
        dest.writeInt(timerETA);
        dest.writeString(currentServiceName);

        // Each writeParcelable stores a class name plus data, or a null marker for a null field,
        // so the reader's readParcelable calls stay aligned whichever modules are present.
        dest.writeParcelable(detailsConsult, flags);
        dest.writeParcelable(installDecoder, flags);
        dest.writeParcelable(sendPulse, flags);
        dest.writeParcelable(infosConsult, flags);
        dest.writeParcelable(registerEquipment, flags);
        dest.writeParcelable(pairEquipment, flags);

        // The presence byte lets the reader tell null from a value, because writeLong cannot carry
        // null; for null only the 0 byte is written.
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }
        dest.writeByte((byte) (maintenance ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DecoderExchange> CREATOR = new Creator<DecoderExchange>() {
        @Override
        public DecoderExchange createFromParcel(Parcel in) {
            return new DecoderExchange(in);
        }

        @Override
        public DecoderExchange[] newArray(int size) {
            return new DecoderExchange[size];
        }
    };
}
