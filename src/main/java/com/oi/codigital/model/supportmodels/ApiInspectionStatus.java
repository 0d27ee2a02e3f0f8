/*
 * Carries an action type, a checklist of ChecklistSection items and an int status. Gson maps these
 * fields from JSON, and Android components pass the object around as a Parcelable. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.oi.codigital.model.supportmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.checkList.items.ChecklistSection;

import java.util.ArrayList;

public class ApiInspectionStatus implements Parcelable {

	@Expose
    @SerializedName("typeOfAction")
    private ApiInspectionStatusTypeOfActionEnum typeOfAction;

	@Expose
    @SerializedName("checklist")
    private ArrayList<ChecklistSection> checklist;

	@Expose
    @SerializedName("status")
	private int status;

	public ArrayList<ChecklistSection> getChecklist() {
		return checklist;
	}

	public int getStatus() {
		return status;
	}

	public ApiInspectionStatusTypeOfActionEnum getTypeOfAction() {
		return typeOfAction;
	}

	public void setChecklist(ArrayList<ChecklistSection> checklist) {
		this.checklist = checklist;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTypeOfAction(ApiInspectionStatusTypeOfActionEnum typeOfAction) {
		this.typeOfAction = typeOfAction;
	}

	//Parcelable -->

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is the enum, then checklist, then status; change it together with the Parcel
		// constructor. The enum goes through Java serialization, so renaming a constant changes
		// what can be read back.
		dest.writeSerializable(typeOfAction);
		dest.writeTypedList(checklist);
		dest.writeInt(status);
	}

	/**
	 * Rebuilds instances and arrays of this class for Android when it reads them from a Parcel.
	 */
	public static final Creator<ApiInspectionStatus> CREATOR = new Creator<ApiInspectionStatus>() {
		@Override
		public ApiInspectionStatus createFromParcel(Parcel in) {
			return new ApiInspectionStatus(in);
		}

		@Override
		public ApiInspectionStatus[] newArray(int size) {
			return new ApiInspectionStatus[size];
		}
	};

	public ApiInspectionStatus(Parcel in) {
		// A typeOfAction that was written as null comes back as null, and the cast still succeeds.
		typeOfAction = (ApiInspectionStatusTypeOfActionEnum)in.readSerializable();
		checklist = in.createTypedArrayList(ChecklistSection.CREATOR);
		status = in.readInt();
	}

	public ApiInspectionStatus() {
	}

	//<--
}
