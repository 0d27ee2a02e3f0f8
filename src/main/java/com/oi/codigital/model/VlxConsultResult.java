/*
 * Holds a status code, an attempt count, an identifier, a nested ApiPAStatus and a list of
 * recommendation strings. Gson or the setters fill it, and it travels between Android components
 * as a Parcelable. writeToParcel and the parcel constructor must keep the same field order.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.supportmodels.ApiPAStatus;

import java.util.List;

public class VlxConsultResult implements Parcelable {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("attempts")
    @Expose
    private int attempts;
    @SerializedName("paId")
    @Expose
    private String paId;
    @SerializedName("voicerStatus")
    @Expose
    private ApiPAStatus voicerStatus;
    /**
     * Initialised to null, so JSON without this key leaves the list null rather than empty.
     */
    @SerializedName("tecVirtualRecomendationResponses")
    @Expose
    private List<String> tecVirtualRecomendationResponses = null;

    public VlxConsultResult() {
    }

    public String getPaId() {
        return paId;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTecVirtualRecomendationResponses() {
        return tecVirtualRecomendationResponses;
    }

    public ApiPAStatus getVoicerStatus() {
        return voicerStatus;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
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
        return "FinalTestConsultVlx{" +
                "status=" + status +
                ", attempts=" + attempts +
                ", paId=" + paId +
                ", voicerStatus=" + voicerStatus +
                ", tecVirtualRecomendationResponses=" + tecVirtualRecomendationResponses +
                '}';
    }

    public static final Creator<VlxConsultResult> CREATOR = new Creator<VlxConsultResult>() {
        @Override
        public VlxConsultResult createFromParcel(Parcel in) {
            return new VlxConsultResult(in);
        }

        @Override
        public VlxConsultResult[] newArray(int size) {
            return new VlxConsultResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(attempts);
        dest.writeString(paId);
        // Writes voicerStatus through its own Parcelable implementation, or a null marker when it
        // is null. The list goes as a string list, which reads back as an ArrayList or null.
        dest.writeParcelable(voicerStatus,flags);
        dest.writeStringList(tecVirtualRecomendationResponses);
    }


    /**
     * Restores fields through the setters in write order: two ints, the id string, the nested
     * status using ApiPAStatus's class loader, then the string list. Reading out of order would
     * shift every later value.
     */
    protected VlxConsultResult(Parcel in) {
        setStatus(in.readInt());
        setAttempts(in.readInt());
        setPaId(in.readString());
        setVoicerStatus((ApiPAStatus) (in.readParcelable(ApiPAStatus.class.getClassLoader())));
        setTecVirtualRecomendationResponses(in.createStringArrayList());
    }
}
