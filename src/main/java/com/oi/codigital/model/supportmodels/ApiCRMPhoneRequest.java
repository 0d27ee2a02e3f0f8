/*
 * Wraps a list of ApiPhoneRequest entries that Gson writes and reads under the key "numbers" and
 * that the class exposes as phoneCRMList.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiCRMPhoneRequest {

	/**
	 * Null until set; no empty list is created.
	 */
	@Expose
    @SerializedName("numbers")
    private ArrayList<ApiPhoneRequest> phoneCRMList;

    public ArrayList<ApiPhoneRequest> getPhoneCRMList() {
        return phoneCRMList;
    }

	public void setPhoneCRMList(ArrayList<ApiPhoneRequest> phoneCRMList) {
        this.phoneCRMList = phoneCRMList;
    }

}
