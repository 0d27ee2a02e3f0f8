/*
 * Holds the server's answer about a PA request. It carries the BA, the authorization status, the
 * allowed actions, timing counters, seller and client-response details, and a group of flags. Gson
 * fills it from JSON, and its Parcelable code lets Android move it between components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Some
 * fields set through setters, such as statusDescription, are not part of the parcel and come back
 * null after a round trip.
 */
package com.oi.codigital.model.supportmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.RequestActions;
import com.oi.codigital.statusauthorization.AuthorizationStatus;

import java.util.List;

public class ApiPAStatus implements Parcelable {


	@Expose
	@SerializedName("ba")
	private String ba;

	@Expose
	@SerializedName("status")
    private AuthorizationStatus status;

	@Expose
	@SerializedName("actions")
	private RequestActions requestAction;

	@Expose
	@SerializedName("superDescription")
	private String description;

	/**
	 * Reuses the PAType enum from the request model, so the JSON value must match one of its
	 * constant names for Gson to map it.
	 */
	@SerializedName("type")
	@Expose
	private ApiPARequest.PAType type;

	/**
	 * Kept as a plain string, unlike the request's Source enum, so any value the server sends is
	 * accepted.
	 */
	@Expose
	@SerializedName("source")
	private String source;

	/**
	 * Read from the JSON key "attempts"; the getters and setters use the field's own spelling.
	 */
	@Expose
	@SerializedName("attempts")
	private int attemps;

	@Expose
	@SerializedName("isDeniedVlx")
    private boolean isDeniedVlx;

    @Expose
    @SerializedName("isEncSuccessful")
    private boolean isEncSuccessful;

	@Expose
	@SerializedName("isPendingOfWaiting")
	private boolean isPendingOfWaiting;

	@Expose
	@SerializedName("isContactSeller")
	private boolean isContactSeller;

	@Expose
	@SerializedName("sellerName")
	private String sellerName;

	@Expose
	@SerializedName("reason")
	private String reason;

	@Expose
	@SerializedName("sellerPsr")
	private String sellerPsr;

	@Expose
	@SerializedName("isVoicerNoContacts")
	private boolean isVoicerNoContacts;

	/**
	 * Read from the JSON key "fields", the same key the request uses for its field list.
	 */
	@Expose
	@SerializedName("fields")
	private List<FieldRequestTech> filledComponents = null;

	@Expose
	@SerializedName("timeRemaining")
	private int timeRemaining;

	/**
	 * Remains 0 when the JSON omits it, the same as timeRemaining, so 0 cannot be told apart from
	 * missing.
	 */
	@Expose
	@SerializedName("secondsUntilCallAttemptExpires")
	private int secondsUntilCallAttemptExpires;

	@Expose
	@SerializedName("canCancel")
	private boolean canCancel;

	@Expose
	@SerializedName("clientResponse")
	private ApiPaStatusClientResponseField clientResponse;

	@Expose
	@SerializedName("byPassError")
	private boolean byPassError;

	@Expose
	@SerializedName("errorMessage")
	private String errorMessage;

    @Expose
    @SerializedName("canRetryCallGroup2")
    private boolean canRetryCallGroup2;

	@Expose
	@SerializedName("statusDescription")
	private String statusDescription;

	public boolean canRetryCallGroup2() {
		return canRetryCallGroup2;
	}

	/**
	 * getActions and getRequestAction return the same field; setActions and setRequestAction both
	 * write it.
	 */
	public RequestActions getActions() {
		return requestAction;
	}

	public int getAttemps() {
		return attemps;
	}

    public String getBa() {
        return ba;
    }

    public ApiPaStatusClientResponseField getClientResponse() {
		return clientResponse;
	}

	public String getDescription() {
		return description;
	}

	public boolean getEncSuccessful() { return isEncSuccessful; }

	public String getErrorMessage() {
		return errorMessage;
	}

	public List<FieldRequestTech> getFilledComponents() {
		return filledComponents;
	}

	public String getReason() {
		return reason;
	}

	public RequestActions getRequestAction() {
		return requestAction;
	}

	public int getSecondsUntilCallAttemptExpires() {
		return secondsUntilCallAttemptExpires;
	}

	public String getSellerName() {
		return sellerName;
	}

	public String getSellerPsr() { return sellerPsr; }

	/**
	 * Returns the same flag as isDeniedVlx, boxed into a Boolean that is never null.
	 */
	public Boolean getSetDeniedVlx() { return isDeniedVlx; }

	public String getSource() {
		return source;
	}

    public AuthorizationStatus getStatus() {
        return status;
    }

    public String getStatusDescription() {
		return statusDescription;
	}

	public int getTimeRemaining() {
		return timeRemaining;
	}

	public ApiPARequest.PAType getType() { return type; }

	public boolean isByPassError() {
		return byPassError;
	}

	public boolean isCanCancel() {
		return canCancel;
	}

	public boolean isContactSeller() {
		return isContactSeller;
	}

	public boolean isDeniedVlx() {
		return isDeniedVlx;
	}

	public boolean isPendingOfWaiting() {
		return isPendingOfWaiting;
	}

	public boolean isVoicerNoContacts() {
		return isVoicerNoContacts;
	}

	public void setActions(RequestActions requestAction) {
		this.requestAction = requestAction;
	}

	public void setAttemps(int attemps) {
		this.attemps = attemps;
	}

    public void setBa(String ba) {
        this.ba = ba;
    }

    public void setByPassError(boolean byPassError) {
		this.byPassError = byPassError;
	}

	public void setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
	}

    public void setCanRetryCallGroup2(boolean canRetryCallGroup2) {
		this.canRetryCallGroup2 = canRetryCallGroup2;
	}

    public void setClientResponse(ApiPaStatusClientResponseField clientResponse) {
		this.clientResponse = clientResponse;
	}

	public void setContactSeller(boolean contactSeller) {
		isContactSeller = contactSeller;
	}

	public void setDeniedVlx(boolean deniedVlx) {
		isDeniedVlx = deniedVlx;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The Boolean argument is unboxed into a primitive, so passing null throws
	 * NullPointerException.
	 */
	public void setEncSuccessful(Boolean encSuccessful) {
        isEncSuccessful = encSuccessful;
    }

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

    public void setFilledComponents(List<FieldRequestTech> filledComponents) {
		this.filledComponents = filledComponents;
	}

	public void setPendingOfWaiting(boolean pendingOfWaiting) {
		isPendingOfWaiting = pendingOfWaiting;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRequestAction(RequestActions requestAction) {
		this.requestAction = requestAction;
	}

	public void setSecondsUntilCallAttemptExpires(int secondsUntilCallAttemptExpires) {
		this.secondsUntilCallAttemptExpires = secondsUntilCallAttemptExpires;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public void setSellerPsr(String sellerPsr) {
		this.sellerPsr = sellerPsr;
	}

	public void setSource(String source) {
		this.source = source;
	}

    public void setStatus(AuthorizationStatus status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public void setTimeRemaining(int timeRemaining) {
		this.timeRemaining = timeRemaining;
	}

	public void setType(ApiPARequest.PAType type) {
		this.type = type;
	}

	public void setVoicerNoContacts(boolean voicerNoContacts) {
		isVoicerNoContacts = voicerNoContacts;
	}

	@Override
	public String toString() {
		// Writes each field's name and value in order; nested objects are printed through their
		// own toString.
		return "ApiPAStatus{" +
				"ba=" + ba +
				"status=" + status +
				"requestAction=" + requestAction +
				"description=" + description +
				"type=" + type +
				"source=" + source +
				"attemps=" + attemps +
				"isDeniedVlx=" + isDeniedVlx +
				"isEncSuccessful=" + isEncSuccessful +
				"isPendingOfWaiting=" + isPendingOfWaiting +
				"isContactSeller=" + isContactSeller + 
				"filledComponents=" + filledComponents +
				"timeRemaining=" + timeRemaining +
				"secondsUntilCallAttemptExpires=" + secondsUntilCallAttemptExpires +
				"clientResponse=" + clientResponse +
				"byPassError=" + byPassError +
				"errorMessage=" + errorMessage +
                "canRetryCallGroup2=" + canRetryCallGroup2 +
                "reason=" + reason +
				"sellerName=" + sellerName +
				"sellerPsr=" + sellerPsr +
				"statusDescription=" + statusDescription +
				"isVoicerNoContacts=" + isVoicerNoContacts +
				'}';
	}
	
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Order is the parcel format: each write here must line up with the matching read in the
	 * Parcel constructor. Booleans are written as ints 1 or 0 because this code uses no boolean
	 * writer.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ba);
		// status and type must be non-null here, since toString is called on them directly.
		dest.writeString(this.status.toString());
        dest.writeParcelable(this.requestAction, flags);
		dest.writeString(this.description);
		dest.writeString(this.type.toString());
		dest.writeString(this.source);
		dest.writeInt(this.attemps);
		dest.writeInt(this.isDeniedVlx ? 1 : 0);
		dest.writeInt(this.isEncSuccessful ? 1 : 0);
        dest.writeInt(this.isPendingOfWaiting ? 1 : 0);
		dest.writeInt(this.isContactSeller ? 1 : 0);
		dest.writeString(this.sellerName);
		dest.writeString(this.reason);
        dest.writeString(this.sellerPsr);
        dest.writeInt(this.isVoicerNoContacts ? 1 : 0);
		// Writes the list through FieldRequestTech's own parceling; a null list is written as a
		// marker and comes back null.
		dest.writeTypedList(this.filledComponents);
		dest.writeInt(this.timeRemaining);
		dest.writeInt(this.secondsUntilCallAttemptExpires);
		dest.writeParcelable(this.clientResponse, flags);
		dest.writeInt(this.byPassError ? 1 : 0);
		dest.writeString(this.errorMessage);
		dest.writeInt(this.canRetryCallGroup2 ? 1 : 0);
		dest.writeInt(this.canCancel ? 1 : 0);
	}
	
	public ApiPAStatus() {
	}
	
	/**
	 * Reads back in exactly the order writeToParcel wrote. Any field added to one method needs the
	 * same position in the other, or every later value will be read from the wrong slot.
	 */
	protected ApiPAStatus(Parcel in) {
        this.ba = in.readString();
        // Relies on AuthorizationStatus.toString giving a constant name that valueOf accepts; any
        // other string throws IllegalArgumentException.
        this.status = AuthorizationStatus.valueOf(in.readString());

        this.requestAction = in.readParcelable(RequestActions.class.getClassLoader());
		this.description = in.readString();

		this.type = ApiPARequest.PAType.valueOf(in.readString());
		this.source  = in.readString();
		this.attemps = in.readInt();
		// Only 1 reads as true, matching the 1/0 encoding used when writing.
		this.isDeniedVlx = in.readInt() == 1;
		this.isEncSuccessful = in.readInt() == 1;
        this.isPendingOfWaiting = in.readInt() == 1;
		this.isContactSeller = in.readInt() == 1;
		this.sellerName = in.readString();
		this.reason = in.readString();
        this.sellerPsr = in.readString();
        this.isVoicerNoContacts = in.readInt() == 1;
		this.filledComponents = in.createTypedArrayList(FieldRequestTech.CREATOR);
		this.timeRemaining = in.readInt();
		this.secondsUntilCallAttemptExpires = in.readInt();
		// Uses the class's own class loader so Android can find the nested Parcelable's CREATOR.
		this.clientResponse = in.readParcelable(ApiPaStatusClientResponseField.class.getClassLoader());
		this.byPassError = in.readInt() == 1;
		this.errorMessage = in.readString();
		this.canRetryCallGroup2 = in.readInt() == 1;
		this.canCancel = in.readInt() == 1;
	}
	
	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel and to
	 * allocate typed arrays.
	 */
	public static final Creator<ApiPAStatus> CREATOR = new Creator<ApiPAStatus>() {
		@Override
		public ApiPAStatus createFromParcel(Parcel source) {
			return new ApiPAStatus(source);
		}
		
		@Override
		public ApiPAStatus[] newArray(int size) {
			return new ApiPAStatus[size];
		}
	};
}
