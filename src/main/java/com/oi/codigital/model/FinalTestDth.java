/*
 * Holds the result of a final test with a numeric status and attempt count, an id, a voicer status
 * object, recommendation texts and client phone contacts. Gson reads it from JSON, and Android
 * passes it as a Parcelable. writeToParcel and the setter-based Parcel constructor keep one field
 * order. voicerStatus can be set and parceled but has no getter.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;

import java.util.List;

public class FinalTestDth implements Parcelable {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("attempts")
    private int attempts;

    @Expose
    @SerializedName("paId")
    private String paId;

    @Expose
    @SerializedName("voicerStatus")
    private ApiPAStatus voicerStatus;

    @Expose
    @SerializedName("tecVirtualRecomendationResponses")
    private List<String> tecVirtualRecomendationResponses;

    /**
     * The JSON key and the field are spelled clientContats, while the accessors are named
     * getClientContacts and setClientContacts. Renaming the key would stop Gson from reading that
     * value from existing JSON.
     */
    @Expose
    @SerializedName("clientContats")
    private List<ApiPhoneRequest> clientContats;

    public FinalTestDth()
    {

    }

    public int getAttempts() {
        return this.attempts;
    }

    public List<ApiPhoneRequest> getClientContacts() {
        return this.clientContats;
    }

    public String getPaId() {
        return this.paId;
    }

    public int getStatus() {
        return this.status;
    }

    public List<String> getTecVirtualRecomendationResponses() {
        return this.tecVirtualRecomendationResponses;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setClientContacts(List<ApiPhoneRequest> clientContacts) {
        this.clientContats = clientContacts;
    }

    public void setPaId(String paId) {
        this.paId = paId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTecVirtualRecomendationResponses(List<String> tecVirtualRecomendationResponses) {
        this.tecVirtualRecomendationResponses = tecVirtualRecomendationResponses;
    }

    public void setVoicerStatus(ApiPAStatus voicerStatus) {
        this.voicerStatus = voicerStatus;
    }

    @Override
    public String toString() {
        return "FinalTestDTH{" +
                "status=" + status +
                ", attempts=" + attempts +
                ", paId=" + paId +
                ", voicerStatus=" + voicerStatus +
                ", tecVirtualRecomendationResponses=" + tecVirtualRecomendationResponses +
                ", clientContats=" + clientContats +
                '}';
    }



    public static final Creator<FinalTestDth> CREATOR = new Creator<FinalTestDth>() {
        @Override
        public FinalTestDth createFromParcel(Parcel in) {
            return new FinalTestDth(in);
        }

        @Override
        public FinalTestDth[] newArray(int size) {
            return new FinalTestDth[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(status);
        parcel.writeInt(attempts);
        parcel.writeString(paId);
        parcel.writeParcelable(voicerStatus, flags);
        parcel.writeStringList(tecVirtualRecomendationResponses);
        // writeList writes each element through writeValue, so every element must be a type Parcel
        // can write, such as a Parcelable ApiPhoneRequest.
        parcel.writeList(clientContats);
    }


    /**
     * Rebuilds the fields through the setters in writeToParcel's order: status, attempts, paId,
     * voicerStatus, recommendations, then contacts.
     */
    protected FinalTestDth(Parcel in) {
        setStatus(in.readInt());
        setAttempts(in.readInt());
        setPaId(in.readString());
        setVoicerStatus((ApiPAStatus) in.readParcelable(ApiPAStatus.class.getClassLoader()));
        setTecVirtualRecomendationResponses(in.createStringArrayList());
        // readArrayList needs ApiPhoneRequest's class loader to recreate the Parcelable elements
        // written by writeList. The raw ArrayList it returns is stored unchecked as a
        // List<ApiPhoneRequest>.
        setClientContacts(in.readArrayList(ApiPhoneRequest.class.getClassLoader()));
    }

}
