/*
 * Models an APR record that Gson maps from JSON and that Android components pass around as a
 * Parcelable. Gson fills the fields from their serialized keys, while writeToParcel and the Parcel
 * constructor flatten and rebuild the same nine fields, including the nested ChecklistSection
 * list. Parcel values carry no names, so the write order in writeToParcel and the read order in
 * the Parcel constructor must stay identical.
 */
package com.oi.codigital.model.supportmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.checkList.items.ChecklistSection;

import java.util.ArrayList;

public class ApiAPR implements Parcelable {

	@Expose
    @SerializedName("status")
    private int status;

	@Expose
    @SerializedName("registration")
    private String registration;

	@Expose
    @SerializedName("baNumber")
    private String baNumber;

	@Expose
	@SerializedName("typeOfRisk")
	private String typeOfRisk;

	@Expose
	@SerializedName("riskPA")
	private String riskPA;

	@Expose
	@SerializedName("pendencySource")
	private String pendencySource;

	@Expose
	@SerializedName("pendencyMotive")
	private String pendencyMotive;

	@Expose
	@SerializedName("pendencyItem")
	private String pendencyItem;

	/**
	 * Each section is parcelled through ChecklistSection.CREATOR, so ChecklistSection must remain
	 * Parcelable.
	 */
	@Expose
	@SerializedName("checklist")
	private ArrayList<ChecklistSection> checklist;

	public String getBaNumber() {
        return baNumber;
    }

	public ArrayList<ChecklistSection> getChecklist() {
		return checklist;
	}

	public String getPendencyItem() {
		return pendencyItem;
	}

	public String getPendencyMotive() {
		return pendencyMotive;
	}

	public String getPendencySource() {
		return pendencySource;
	}

    public String getRegistration() {
        return registration;
    }

	public String getRiskPA() {
		return riskPA;
	}

	public int getStatus() {
        return status;
    }

	public String getTypeOfRisk() {
		return typeOfRisk;
	}

	public void setBaNumber(String baNumber) {
        this.baNumber = baNumber;
    }

	public void setChecklist(ArrayList<ChecklistSection> checklist) {
		this.checklist = checklist;
	}

	public void setPendencyItem(String pendencyItem) {
		this.pendencyItem = pendencyItem;
	}

	public void setPendencyMotive(String pendencyMotive) {
		this.pendencyMotive = pendencyMotive;
	}

	public void setPendencySource(String pendencySource) {
		this.pendencySource = pendencySource;
	}

	public void setRegistration(String registration) {
        this.registration = registration;
    }

	public void setRiskPA(String riskPA) {
		this.riskPA = riskPA;
	}

	public void setStatus(int status) {
        this.status = status;
    }

	public void setTypeOfRisk(String typeOfRisk) {
		this.typeOfRisk = typeOfRisk;
	}

	// Parcelable -->

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is status, then the seven strings, then checklist, and the Parcel
		// constructor reads in exactly this order. A new field must go in at the same position in
		// both methods.
		dest.writeInt(status);
		dest.writeString(registration);
		dest.writeString(baNumber);
		dest.writeString(typeOfRisk);
		dest.writeString(riskPA);
		dest.writeString(pendencySource);
		dest.writeString(pendencyMotive);
		dest.writeString(pendencyItem);
		// A null checklist is written as a marker and comes back as null from
		// createTypedArrayList.
		dest.writeTypedList(checklist);
	}

	/**
	 * Android uses CREATOR to rebuild ApiAPR instances and arrays when it reads them from a
	 * Parcel.
	 */
	public static final Creator<ApiAPR> CREATOR = new Creator<ApiAPR>() {
		@Override
		public ApiAPR createFromParcel(Parcel in) {
			return new ApiAPR(in);
		}

		@Override
		public ApiAPR[] newArray(int size) {
			return new ApiAPR[size];
		}
	};

	public ApiAPR(Parcel in) {
		status = in.readInt();
		registration = in.readString();
		baNumber = in.readString();
		typeOfRisk = in.readString();
		riskPA = in.readString();
		pendencySource = in.readString();
		pendencyMotive = in.readString();
		pendencyItem = in.readString();
		// Builds a fresh ArrayList, so the restored object shares no list with the one that was
		// written.
		checklist = in.createTypedArrayList(ChecklistSection.CREATOR);
	}

	/**
	 * No-argument constructor for callers that fill the fields through setters.
	 */
	public ApiAPR() {
	}

	// <--
}
