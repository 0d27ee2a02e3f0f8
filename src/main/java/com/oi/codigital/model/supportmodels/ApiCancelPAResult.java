/*
 * Pairs a status enum with a ba string, both of which Gson maps from keys of the same name.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiCancelPAResult {

	@Expose
    @SerializedName("status")
	private Status status;

	@Expose
    @SerializedName("ba")
	private String ba;

	/**
	 * Gson matches the JSON text to the constant name, so any other value leaves status null.
	 */
	public enum Status {
		CANCELLED
	}

	public String getBa() {
		return ba;
	}

	public com.oi.codigital.model.supportmodels.ApiCancelPAResult.Status getStatus() {
		return status;
	}

	public void setBa(String ba) {
		this.ba = ba;
	}

	public void setStatus(com.oi.codigital.model.supportmodels.ApiCancelPAResult.Status status) {
		this.status = status;
	}
}
