/*
 * Holds a decoder pairing record that Gson fills from JSON through the @SerializedName keys, and
 * that can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: three ints, the nested PairEquipment,
 * then a presence byte followed by endTime only when it is set. CREATOR is the static hook Android
 * uses to rebuild instances from a Parcel.
 */
package com.oi.codigital.model.pairing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DecoderPairing implements Parcelable {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("attempts")
    @Expose
    private int attempts;

    @SerializedName("timerETA")
    @Expose
    private int timerEta;

    @SerializedName("countDownETA")
    @Expose
    private String countDownEta;

    @SerializedName("pairEquipment")
    @Expose
    private PairEquipment pairEquipment;

    /**
     * Boxed Long so that an absent end time stays null instead of becoming 0.
     */
    @SerializedName("endTime")
    @Expose
    private Long endTime;

    public DecoderPairing() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value and corrupts the object.
     */
    public DecoderPairing(Parcel in) {
        status = in.readInt();
        attempts = in.readInt();
        timerEta = in.readInt();
        // Passing PairEquipment's class loader lets the Parcel find that class's CREATOR for the
        // nested object.
        pairEquipment = in.readParcelable(PairEquipment.class.getClassLoader());
        // A flag byte of 0 means endTime was null when written and no long follows; a flag of 1 is
        // followed by the 8-byte value.
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readLong();
        }
    }

    public PairEquipment getPairEquipment() {
        return pairEquipment;
    }

    public int getStatus() {
        return status;
    }

    public int getTimerEta() {
        return timerEta;
    }

    public void setPairEquipment(PairEquipment pairEquipment) {
        this.pairEquipment = pairEquipment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimerEta(int timerEta) {
        this.timerEta = timerEta;
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep this
     * name and type.
     */
    public static final Creator<DecoderPairing> CREATOR = new Creator<DecoderPairing>() {
        @Override
        public DecoderPairing createFromParcel(Parcel in) {
            return new DecoderPairing(in);
        }

        @Override
        public DecoderPairing[] newArray(int size) {
            return new DecoderPairing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DecoderPairing{" +
                "status=" + status +
                ", attempts=" + attempts +
                ", timerETA=" + timerEta +
                ", countDownETA='" + countDownEta + '\'' +
                ", pairEquipment=" + pairEquipment +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(attempts);
        dest.writeInt(timerEta);
        dest.writeParcelable(pairEquipment, flags);
        // A Parcel cannot hold a null long, so a marker byte is written first and the value only
        // when present.
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }
    }

}
