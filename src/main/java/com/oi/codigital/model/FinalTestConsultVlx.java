/*
 * Carries the state of a final test consult: a nested VeloxConsult, timing values, attempt and
 * step counters, approval flags and a list of recommendation texts. Gson fills it from JSON, and
 * fillFrom overwrites part of it from a VeloxTestResult. It crosses Android component boundaries
 * as a Parcelable, so writeToParcel and the protected Parcel constructor behind CREATOR must keep
 * the same field order and types. AdjustmentProfile nests it and passes this class's loader when
 * reading it back.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinalTestConsultVlx implements Parcelable {
    @Expose
    @SerializedName("isParamsValid")
    private boolean isParamsValid;

    @Expose
    @SerializedName("veloxConsult")
    private VeloxConsult veloxConsult;

    /**
     * Timing values are longs with no unit conversion here. fillFrom and the parcel copy them as
     * they are.
     */
    @Expose
    @SerializedName("requestedTime")
    private long requestedTime;

    @Expose
    @SerializedName("enabledTime")
    private long enabledTime;

    @Expose
    @SerializedName("nAttempts")
    private int nAttempts;

    @Expose
    @SerializedName("effectTime")
    private long effectTime;

    @Expose
    @SerializedName("isSupervisorApproved")
    private boolean isSupervisorApproved;

    @Expose
    @SerializedName("effectETA")
    private long effectETA;

    @Expose
    @SerializedName("enabledETA")
    private long enabledETA;

    @Expose
    @SerializedName("step")
    private int step;

    @Expose
    @SerializedName("isOSUnica")
    private boolean isOSUnica;

    @Expose
    @SerializedName("validation")
    private int validation;

    /**
     * May be null. writeStringList and createStringArrayList carry a null list through the parcel
     * as null and an empty list as empty.
     */
    @Expose
    @SerializedName("tecVirtualRecomendationResponses")
    private List<String> tecVirtualRecomendationResponses;

    public FinalTestConsultVlx() {}

    public long getEffectETA() {
        return effectETA;
    }

    public long getEnabledETA() {
        return enabledETA;
    }

    public int getStep() {
        return step;
    }

    public int getValidation() {
        return validation;
    }

    public boolean isOSUnica() {
        return isOSUnica;
    }

    public boolean isSupervisorApproved() {
        return isSupervisorApproved;
    }

    public void setEffectETA(long effectETA) {
        this.effectETA = effectETA;
    }

    public void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
    }

    public void setEnabledETA(long enabledETA) {
        this.enabledETA = enabledETA;
    }

    public void setEnabledTime(long enabledTime) {
        this.enabledTime = enabledTime;
    }

    public void setRequestedTime(long requestedTime) {
        this.requestedTime = requestedTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTecVirtualRecomendationResponses(List<String> tecVirtualRecomendationResponses) {
        this.tecVirtualRecomendationResponses = tecVirtualRecomendationResponses;
    }

    public void setVeloxConsult(VeloxConsult veloxConsult) {
        this.veloxConsult = veloxConsult;
    }

    public void setNAttempts(int attempts) {
        this.nAttempts = attempts;
    }

    /**
     * Copies nine values from result through the setters. isParamsValid, isSupervisorApproved,
     * isOSUnica and validation are left as they were, so values from an earlier JSON parse
     * survive. result must be non-null, and whatever its getters return, including the list and
     * the VeloxConsult, is stored as-is.
     */
    public void fillFrom(VeloxTestResult result) {
        setEffectETA(result.getEffectETA());
        setEffectTime(result.getEffectTime());
        setEnabledETA(result.getEnabledETA());
        setEnabledTime(result.getEnabledTime());
        setNAttempts(result.getAttempts());
        setRequestedTime(result.getRequestedTime());
        setStep(result.getStep());
        setVeloxConsult(result.getVeloxConsult());
        setTecVirtualRecomendationResponses(result.getVirtualRecommendations());
    }

    @Override
    public String toString() {
        // An absent veloxConsult prints as an empty value rather than the text null.
        String params = "";
        if (veloxConsult != null) {
            params = veloxConsult.toString();
        }
        return "FinalTstConsultVlx{" +
                "isParamsValid=" + isParamsValid +
                ", veloxConsult=" + params +
                ", requestedTime=" + requestedTime +
                ", enabledTime=" + enabledTime +
                ", nAttempts=" + nAttempts +
                ", effectTime=" + effectTime +
                ", isSupervisorApproved=" + isSupervisorApproved +
                ", effectETA=" + effectETA +
                ", enabledETA=" + enabledETA +
                ", step=" + step +
                ", isOSUnica=" + isOSUnica +
                ", validation=" + validation +
                ", tecVirtualRecomendationResponses=" + tecVirtualRecomendationResponses +
                '}';
    }

    public static final Creator<FinalTestConsultVlx> CREATOR = new Creator<FinalTestConsultVlx>() {
        @Override
        public FinalTestConsultVlx createFromParcel(Parcel in) {
            return new FinalTestConsultVlx(in);
        }

        @Override
        public FinalTestConsultVlx[] newArray(int size) {
            return new FinalTestConsultVlx[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each flag goes out as a single byte and is read back with != 0.
        parcel.writeByte((byte) (isParamsValid ? 1 : 0));
        // When veloxConsult is null, writeParcelable records a null marker, so readParcelable
        // restores null without a separate presence flag.
        parcel.writeParcelable(veloxConsult, flags);
        parcel.writeLong(requestedTime);
        parcel.writeLong(enabledTime);
        parcel.writeInt(nAttempts);
        parcel.writeLong(effectTime);
        parcel.writeByte((byte) (isSupervisorApproved ? 1 : 0));
        parcel.writeLong(effectETA);
        parcel.writeLong(enabledETA);
        parcel.writeInt(step);
        parcel.writeByte((byte) (isOSUnica ? 1 : 0));
        parcel.writeInt(validation);
        parcel.writeStringList(tecVirtualRecomendationResponses);
    }


    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position on both sides, or every later read shifts.
     */
    protected FinalTestConsultVlx(Parcel in) {
        isParamsValid = in.readByte() != 0;
        veloxConsult = in.readParcelable(VeloxConsult.class.getClassLoader());
        requestedTime = in.readLong();
        enabledTime = in.readLong();
        nAttempts = in.readInt();
        effectTime = in.readLong();
        isSupervisorApproved = in.readByte() != 0;
        effectETA = in.readLong();
        enabledETA = in.readLong();
        step = in.readInt();
        isOSUnica = in.readByte() != 0;
        validation = in.readInt();
        tecVirtualRecomendationResponses = in.createStringArrayList();
    }

}
