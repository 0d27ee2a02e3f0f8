/*
 * Builds the payload for a PA request. The payload holds a type, a source, a number, a click code
 * and an ordered list of key/value fields. fillWithRequestInformation copies the number from a
 * BADetails object and turns a flow item's field entries into fields through add. add keeps at
 * most one entry per key, replacing an existing one in place. copy duplicates a request so that
 * its field list can be changed on its own. Gson serializes the exposed fields, including those
 * declared at the bottom of the class.
 */
package com.oi.codigital.model.supportmodels;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.VeloxConsult;
import com.oi.codigital.util.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

public class ApiPARequest {

	@Expose
	@SerializedName("type")
	private PAType type;

    @Expose
    @SerializedName("source")
    private Source source;

	@Expose
	@SerializedName("number")
	private String number;

	@SerializedName("clickCode")
	@Expose
	private String clickCode;

	public enum PAType {
        CLIENT,
        DIRECT,
        NETWORK,
        TECHNICAL,
		GEO,
		VOICER,
		FACTOR,
        FINAL_TEST,
        FINAL_TEST_VLX,
        FIELD_TRANSFER,
        GUIDED_SERVICE,
        RESET,
        RISK,
        GEO_REASON_PHOTO,
		TENANT };

	public enum Source {
        CLIENT,
		NETWORK,
		FACTOR,
		TECHNICAL,
        FINAL_TEST,
        FIELD_TRANSFER,
        ADJUST_PROFILE,
        GUIDED_SERVICE,
        RESET,
		PULSE,
        finalTestFTTH,
        finalTestDTH,
        APR,
		INSPECTION
    }
	
	/**
	 * Replaces the null that the field initializer gives, so add and containsKey can use the list
	 * on a freshly built request.
	 */
	public ApiPARequest() {
		fields = new ArrayList<>();
	}
	
	/**
	 * Copies type, source, number, click code, recall flag, bypass and Velox consult; origin,
	 * photo and photos stay null in the result. The field list is a new ArrayList holding the same
	 * FieldRequestTech objects, so adding to the copy leaves the original's list alone, but
	 * editing a shared entry affects both.
	 */
	public static ApiPARequest copy(ApiPARequest request) {
		ApiPARequest copy = new ApiPARequest();
		
		copy.type = request.getType();
		copy.source  = request.getSource();
		copy.number = request.getNumber();
		copy.clickCode = request.getClickCode();
		copy.fields = new ArrayList<>(request.getFilledComponents());
		copy.isRecall = request.isRecall();
		copy.bypass = request.getBypass();
        copy.veloxConsult = request.getVeloxConsult();
		
		return copy;
	}
	
	/**
	 * Inserts or replaces by key. For example, calling add("a","A","1","") and then
	 * add("a","A","2",null) leaves one entry at the first position with value "2" and no CRM key
	 * set. The second call builds a new object, so the CRM key from the first call is dropped.
	 */
	public void add(String key, String display, String value, String keyCRM) {
		
		int position = containsKey(key);
		
		FieldRequestTech fieldRequest = new FieldRequestTech();
		fieldRequest.setKey(key);
		fieldRequest.setValue(value);
		fieldRequest.setDisplay(display);

		// an empty CRM key falls back to the field key
		if (keyCRM != null)
			fieldRequest.setKeyCRM("".equalsIgnoreCase(keyCRM) ? key : keyCRM);

		// Replacing at the found index keeps each key's original position in the field order.
		if (position == -1)
			fields.add(fieldRequest);
		else
			fields.set(position, fieldRequest);
		
	}
	
	/**
	 * Linear scan that returns the index of the first entry whose key equals the argument, or -1
	 * when none matches; an empty list always gives -1.
	 */
	public int containsKey(String key) {
		for(int i=0; i<fields.size(); i++) {
			if (fields.get(i).getKey().equals(key))
				return i;
		}
		return -1;
	}
	
	/**
	 * Skips entries the user fills in and those named "motivo" or "acao", all compared ignoring
	 * case. "techName" takes the session user name, and every other entry takes its value from the
	 * BA under the same name. It returns this so calls can be chained. When the item has no field
	 * entries, only the number and click code get set.
	 */
	public ApiPARequest fillWithRequestInformation(BADetails ba, FlowItem item, Context context) {
		setNumber(ba.getGeneral().getNumber());
		
		if ( item.getFieldEntries() != null )
			for(FieldTechEntry field : item.getFieldEntries()) {

				if (field.getUserEntry()
						|| "motivo".equalsIgnoreCase(field.getName())
						|| "acao".equalsIgnoreCase(field.getName()))
                    continue;

				// A "number" entry is not added as a field; it only sets the number again, which
				// already holds the same value.
				if ("number".equalsIgnoreCase(field.getName())) {
				    setNumber(ba.getGeneral().getNumber());
                    continue;
                }

                if ("techName".equalsIgnoreCase(field.getName())) {
                    add(field.getName(), field.getDisplay(), SessionPrefs.getUserName(context), field.getNameCRM());
                    continue;
                }

				add(field.getName(), field.getDisplay(), ba.getFieldValue(field.getName()), field.getNameCRM());
			}
		
		// Runs even when there are no field entries, so the click code always comes from the item.
		setClickCode(item.getClickCode());
		
		return this;
	}

    /**
     * Sets only the number, for flows that have no flow item, leaving the fields and click code as
     * they were.
     */
    public ApiPARequest fillWithRequestInformationWithoutItem(BADetails ba) {
        setNumber(ba.getGeneral().getNumber());
        return this;
    }

	/**
	 * Returns null until setBypass is called, because the field is a boxed Boolean with no initial
	 * value.
	 */
	public Boolean getBypass() { return bypass; }

	public String getClickCode() {
		return clickCode;
	}

	public List<FieldRequestTech> getFilledComponents() {
		return fields;
	}
	
	public String getNumber() { return number; }

	public String getOrigin() {
		return origin;
	}

	public EncodedPhoto getPhoto() {
		return photo;
	}

	public List<EncodedPhoto> getPhotos() {
		return photos;
	}

	public Source getSource() { return source; }

	public PAType getType() {
		return type;
	}

    public VeloxConsult getVeloxConsult() {
        return veloxConsult;
    }

    public boolean isRecall() {
		return isRecall;
	}

	public void setBypass(boolean bypass) {
		this.bypass = bypass;
	}

    public void setClickCode(String clickCode) {
    	this.clickCode = clickCode;
    }

	public void setFilledComponents(List<FieldRequestTech> filledComponents) {
		this.fields = filledComponents;
	}

	public void setNumber(String number) { this.number = number; }

	public void setOrigin(String origin) { this.origin = origin; }

	public void setPhoto(EncodedPhoto photo) {
		this.photo = photo;
	}

	public void setPhotos(List<EncodedPhoto> photos) {
		this.photos = photos;
	}

	public void setRecall(boolean isRecall) {
		this.isRecall = isRecall;
	}

	public void setSource(Source source) { this.source = source; }

	public void setType(PAType type) {
		this.type = type;
	}

    public void setVeloxConsult(VeloxConsult veloxConsult) {
        this.veloxConsult = veloxConsult;
    }

    @Override
	public String toString() {
		return "ApiPARequest{" +
				"type=" + type +
				", source=" + source +
				", number='" + number + '\'' +
				", clickCode='" + clickCode + '\'' +
				", fields=" + (fields != null ? fields.toString() : null) +
				", isRecall=" + isRecall +
				", bypass=" + bypass +
                ", veloxConsult=" + (veloxConsult != null ? veloxConsult.toString() : null) +
				", origin='" + origin + '\'' +
				", photo=" + photo +
				", photos=" + photos +
				'}';
	}

	/**
	 * The null here is overwritten by the constructor, but setFilledComponents can set it back to
	 * null.
	 */
	@Expose
	@SerializedName("fields")
	private List<FieldRequestTech> fields = null;

    @Expose
    @SerializedName("isRecall")
    private boolean isRecall = false;

    @Expose
    @SerializedName("bypass")
    private Boolean bypass;

    @Expose
    @SerializedName("veloxConsult")
    private VeloxConsult veloxConsult;

    @Expose
	@SerializedName("origin")
	private String origin;

    @Expose
    @SerializedName("photo")
    private EncodedPhoto photo;

    @Expose
    @SerializedName("photos")
    private List<EncodedPhoto> photos;

}
