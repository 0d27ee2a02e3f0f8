/*
 * Holds the reply of a port reset or unblock call, which Gson fills from the JSON keys in
 * @SerializedName, and passes it between components as a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order: four ints, the plan, the account, then permission as one
 * byte. The nested plan and account are parcelled themselves, and each is read with its own
 * class's loader.
 */
package com.oi.codigital.model.portreset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.VlxConsultResult;

/**
 * Reply of the port reset/unblock endpoints (v2/reset, v2/unblock): reset status, port status,
 * wait time, result code, the VLX plan and account, and whether the reset is permitted.
 */
public class PortResetInfo implements Parcelable {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("statusPorta")
    private int portStatus;
    @Expose
    @SerializedName("timerETA")
    private int timerEta;
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("plan")
    private FinalTestConsultVlx plan;
    @Expose
    @SerializedName("account")
    private VlxConsultResult account;
    @Expose
    @SerializedName("permission")
    private boolean permission;

    public PortResetInfo() {
    }

    /**
     * Builds a reply by hand with only the three status values; code stays 0, plan and account
     * stay null and permission stays false.
     */
    public PortResetInfo(int status, int portStatus, int timerEta) {
        this.status = status;
        this.portStatus = portStatus;
        this.timerEta = timerEta;
    }

    public int getStatus() {
        return status;
    }

    public int getPortStatus() {
        return portStatus;
    }

    public int getTimerEta() {
        return timerEta;
    }

    public int getCode() {
        return code;
    }

    public FinalTestConsultVlx getPlan() {
        return plan;
    }

    public VlxConsultResult getAccount() {
        return account;
    }

    public boolean getPermission() {
        return permission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(portStatus);
        dest.writeInt(timerEta);
        dest.writeInt(code);
        // A null plan or account is written as null and comes back as null from readParcelable, so
        // getPlan and getAccount can return null after a round trip.
        dest.writeParcelable(plan, flags);
        dest.writeParcelable(account, flags);
        // True is stored as byte 1 and false as 0; the Parcel constructor reads any non-zero byte
        // back as true.
        dest.writeByte((byte) (permission ? 1 : 0));
    }

    protected PortResetInfo(Parcel in) {
        status = in.readInt();
        portStatus = in.readInt();
        timerEta = in.readInt();
        code = in.readInt();
        plan = in.readParcelable(FinalTestConsultVlx.class.getClassLoader());
        account = in.readParcelable(VlxConsultResult.class.getClassLoader());
        permission = in.readByte() != 0;
    }

    public static final Creator<PortResetInfo> CREATOR = new Creator<PortResetInfo>() {
        @Override
        public PortResetInfo createFromParcel(Parcel in) {
            return new PortResetInfo(in);
        }

        @Override
        public PortResetInfo[] newArray(int size) {
            return new PortResetInfo[size];
        }
    };
}
