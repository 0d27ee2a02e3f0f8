/*
 * Holds the state of an installation session: status and timer, a nested final test result and
 * configuration, voicer data, step and permission flags, and two contact lists. Gson fills it from
 * JSON, and it travels between Android components as a Parcelable through writeToParcel and the
 * protected Parcel constructor behind CREATOR. Only status has a setter, so everything else is
 * read-only after parsing or unparceling. Both constructors create the two contact lists
 * themselves.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;

import java.util.ArrayList;
import java.util.List;

public class InstallSession implements Parcelable {

    /**
     * Gson uses a no-argument constructor when one exists, so contact lists missing from the JSON
     * stay empty instead of null.
     */
    public InstallSession() {
        whatsappContacts = new ArrayList<>();
        voicerContacts = new ArrayList<>();
    }

    @Expose
    @SerializedName("timerETA")
    private int timerETA;

    @Expose
    @SerializedName("finalTestResult")
    private FinalTestResult finalTestResult;

    @Expose
    @SerializedName("configuration")
    private FinalTestFtthConfiguration configuration;

    /**
     * Written to the parcel first, ahead of timerETA, which is declared before it. The order in
     * the parcel follows writeToParcel, not the field declarations.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("voicerStatus")
    private String voicerStatus;

    @Expose
    @SerializedName("hasReachedCallLimit")
    private boolean hasReachedCallLimit;

    @Expose
    @SerializedName("canMakeONTConectadoStep")
    private boolean canMakeONTConectadoStep;

    @Expose
    @SerializedName("canMakeWifiOrientationStep")
    private boolean canMakeWifiOrientationStep;

    @Expose
    @SerializedName("canMakeEquipConectadoONTCabeadoStep")
    private boolean canMakeEquipConectadoONTCabeadoStep;

    @Expose
    @SerializedName("hasEquipConectadoONTCabeadoPermission")
    private boolean hasEquipConectadoONTCabeadoPermission;

    @Expose
    @SerializedName("paId")
    private String paId;

    @Expose
    @SerializedName("whatsappContacts")
    private List<ApiPhoneRequest> whatsappContacts;

    @Expose
    @SerializedName("voicerContacts")
    private List<ApiPhoneRequest> voicerContacts;

    @Expose
    @SerializedName("isTrocaONT")
    private boolean isTrocaONT;

    @Expose
    @SerializedName("shouldSelectContactForWhatsapp")
    private boolean shouldSelectContactForWhatsapp;

    @Expose
    @SerializedName("isBaMigOrInst")
    private boolean isBaMigOrInst;

    public FinalTestFtthConfiguration getConfiguration() {
        return configuration;
    }

    public FinalTestResult getFinalTestResult() {
        return finalTestResult;
    }

    public String getPaId() {
        return paId;
    }

    public int getStatus() {
        return status;
    }

    public int getTimerETA() {
        return timerETA;
    }

    public List<ApiPhoneRequest> getVoicerContacts() {
        return voicerContacts;
    }

    public List<ApiPhoneRequest> getWhatsappContacts() {
        return whatsappContacts;
    }

    public boolean isBaMigOrInst() {
        return isBaMigOrInst;
    }

    public boolean getCanMakeEquipConectadoONTCabeadoStep() {
        return this.canMakeEquipConectadoONTCabeadoStep;
    }

    public boolean getCanMakeONTConectadoStep() {
        return this.canMakeONTConectadoStep;
    }

    public boolean getCanMakeWifiOrientationStep() {
        return canMakeWifiOrientationStep;
    }

    public boolean hasEquipConectadoONTCabeadoPermission() {
        return hasEquipConectadoONTCabeadoPermission;
    }

    public boolean hasReachedCallLimit() {
        return hasReachedCallLimit;
    }

    public boolean shouldSelectContactForWhatsapp() {
        return shouldSelectContactForWhatsapp;
    }

    public boolean isTrocaONT() {
        return isTrocaONT;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public static final Creator<InstallSession> CREATOR = new Creator<InstallSession>() {
        @Override
        public InstallSession createFromParcel(Parcel in) {
            return new InstallSession(in);
        }

        @Override
        public InstallSession[] newArray(int size) {
            return new InstallSession[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(status);
        parcel.writeInt(timerETA);
        // finalTestResult and configuration must be Parcelable types. writeParcelable also stores
        // their class names so readParcelable can recreate them, and a null field is carried as
        // null.
        parcel.writeParcelable(finalTestResult, flags);
        parcel.writeParcelable(configuration, flags);
        parcel.writeString(voicerStatus);
        parcel.writeByte((byte) (hasReachedCallLimit ? 1 : 0));
        parcel.writeByte((byte) (canMakeONTConectadoStep ? 1 : 0));
        parcel.writeByte((byte) (canMakeWifiOrientationStep ? 1 : 0));
        parcel.writeByte((byte) (canMakeEquipConectadoONTCabeadoStep ? 1 : 0));
        parcel.writeByte((byte) (hasEquipConectadoONTCabeadoPermission ? 1 : 0));
        parcel.writeString(paId);
        // writeTypedList writes only the element data, without class names, so the reader must
        // supply ApiPhoneRequest.CREATOR. A null list is written as length -1.
        parcel.writeTypedList(whatsappContacts);
        parcel.writeTypedList(voicerContacts);
        // These last three flags go out as ints rather than bytes. The reader uses readInt to
        // match, and a byte read here would misalign the parcel.
        parcel.writeInt(isTrocaONT ? 1 : 0);
        parcel.writeInt(shouldSelectContactForWhatsapp ? 1 : 0);
        parcel.writeInt(isBaMigOrInst ? 1 : 0);
    }


    /**
     * This constructor does not chain to the no-argument one, so the contact lists start null
     * here.
     */
    protected InstallSession(Parcel in) {
        status = in.readInt();
        timerETA = in.readInt();
        finalTestResult = in.readParcelable(FinalTestResult.class.getClassLoader());
        configuration = in.readParcelable(FinalTestFtthConfiguration.class.getClassLoader());
        voicerStatus = in.readString();
        hasReachedCallLimit = in.readByte() != 0;
        canMakeONTConectadoStep = in.readByte() != 0;
        canMakeWifiOrientationStep = in.readByte() != 0;
        canMakeEquipConectadoONTCabeadoStep = in.readByte() != 0;
        hasEquipConectadoONTCabeadoPermission = in.readByte() != 0;
        paId = in.readString();
        // readTypedList fills an existing list rather than creating one, so both lists are created
        // first. When the writer had a null list (length -1), the list is cleared and comes back
        // empty, not null.
        if (whatsappContacts == null) this.whatsappContacts = new ArrayList<>();
        if (voicerContacts == null) this.voicerContacts = new ArrayList<>();
        in.readTypedList(whatsappContacts, ApiPhoneRequest.CREATOR);
        in.readTypedList(voicerContacts, ApiPhoneRequest.CREATOR);
        // Read as ints to mirror the writer. Only the value 1 counts as true, which matches the 1
        // or 0 that was written.
        isTrocaONT = in.readInt() == 1;
        shouldSelectContactForWhatsapp = in.readInt() == 1;
        isBaMigOrInst = in.readInt() == 1;
    }
}
