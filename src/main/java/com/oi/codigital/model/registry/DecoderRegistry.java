/*
 * Tracks a decoder registration: status code, attempt count, timer and countdown values, the
 * InfosConsult and RegisterEquipment modules, and an optional end time. Gson maps it from JSON,
 * and it travels as a Parcelable that nests both modules with writeParcelable, so each module's
 * own writeToParcel and CREATOR run inside this one's. Setters let callers change the status, the
 * timer and the two modules; attempts, countdown and end time come only from JSON or a Parcel.
 */
package com.oi.codigital.model.registry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DecoderRegistry implements Parcelable {

    /**
     * Primitive, like attempts and timerEta, so it is 0 when absent from the JSON.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("attempts")
    private int attempts;

    @Expose
    @SerializedName("timerETA")
    private int timerEta;

    @Expose
    @SerializedName("countDownETA")
    private String countDownEta;

    @Expose
    @SerializedName("infosConsult")
    private InfosConsult infosConsult;

    @Expose
    @SerializedName("registerEquipment")
    private RegisterEquipment registerEquipment;

    /**
     * Boxed so a missing end time stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("endTime")
    private Long endTime;

    public InfosConsult getInfosConsult() {
        return infosConsult;
    }

    public RegisterEquipment getRegisterEquipment() {
        return registerEquipment;
    }

    public int getStatus() {
        return status;
    }

    public int getTimerEta() {
        return timerEta;
    }

    public void setInfosConsult(InfosConsult infosConsult) {
        this.infosConsult = infosConsult;
    }

    public void setRegisterEquipment(RegisterEquipment registerEquipment) {
        this.registerEquipment = registerEquipment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimerEta(int timerEta) {
        this.timerEta = timerEta;
    }

    @Override
    public String toString() {
        return "DecoderRegistry{" +
                "status=" + status +
                ", attempts=" + attempts +
                ", timerETA=" + timerEta +
                ", countDownETA='" + countDownEta + '\'' +
                ", infosConsult=" + infosConsult +
                ", registerEquipment=" + registerEquipment +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.attempts);
        dest.writeInt(this.timerEta);
        dest.writeString(this.countDownEta);
        // writeParcelable records each module's class name before its data so readParcelable can
        // find its CREATOR; a null module is written and read back as null.
        dest.writeParcelable(this.infosConsult, flags);
        dest.writeParcelable(this.registerEquipment, flags);
        // Same presence-byte scheme as the other models: null becomes byte 0 alone, while 5000
        // becomes byte 1 followed by the long 5000.
        if (this.endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.endTime);
        }
    }

    public DecoderRegistry() {
    }

    /**
     * Reads in write order; the class loaders let readParcelable resolve the nested module classes
     * by the names written earlier.
     */
    protected DecoderRegistry(Parcel in) {
        this.status = in.readInt();
        this.attempts = in.readInt();
        this.timerEta = in.readInt();
        this.countDownEta = in.readString();
        this.infosConsult = in.readParcelable(InfosConsult.class.getClassLoader());
        this.registerEquipment = in.readParcelable(RegisterEquipment.class.getClassLoader());
        if (in.readByte() == 0) {
            this.endTime = null;
        } else {
            this.endTime = in.readLong();
        }
    }

    /**
     * Android calls CREATOR to rebuild a DecoderRegistry from a Parcel, including when it is
     * nested in another Parcelable.
     */
    public static final Creator<DecoderRegistry> CREATOR = new Creator<DecoderRegistry>() {
        @Override
        public DecoderRegistry createFromParcel(Parcel source) {
            return new DecoderRegistry(source);
        }

        @Override
        public DecoderRegistry[] newArray(int size) {
            return new DecoderRegistry[size];
        }
    };
}
