/*
 * Carries the fields of a request body sent through Gson: three reason or description strings, a
 * register id and an approval flag. Several Java names differ from their keys, such as description
 * from "superDescription" and reason from "superReason".
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiChangePAStatusRequest {

	@Expose
    @SerializedName("superDescription")
    private String description = null;

	/**
	 * This key is snake_case while the other keys are camelCase; keep it exactly as written.
	 */
	@Expose
    @SerializedName("register_id")
    private String registerID = null;

	@Expose
    @SerializedName("superReason")
    private String reason = null;

	@Expose
    @SerializedName("recurrencyReason")
    private String reasonRecurrency = null;

	/**
	 * A primitive, so it defaults to false and is always serialized, unlike the string fields,
	 * which Gson omits by default when they are null.
	 */
	@Expose
    @SerializedName("approved")
    private boolean approved;

	public boolean getApproved() {
        return approved;
    }

	public String getDescription() {
        return description;
    }

	public String getReason() {
        return reason;
    }

	public String getReasonRecurrency() {
        return reasonRecurrency;
    }

	public String getRegisterID() {
        return registerID;
    }

	public void setApproved(boolean approved) {
        this.approved = approved;
    }

	public void setDescription(String description) {
        this.description = description;
    }

	public void setReason(String reason) {
        this.reason = reason;
    }

	public void setReasonRecurrency(String reasonRecurrency) {
        this.reasonRecurrency = reasonRecurrency;
    }

	public void setRegisterID(String registerID) {
        this.registerID = registerID;
    }
}
