/*
 * Wraps a BA record with the data sent alongside it: record id, type, creation date, technician, a
 * consult result, three reason lists, photo ids and a list of key/value fields. Gson fills it from
 * JSON. Everything is read through getters, and getFieldValue looks up one entry in the field list
 * by key.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.supportmodels.ApiPARequest;

import java.util.ArrayList;
import java.util.List;

public class BaRequest {

    @Expose
    @SerializedName(value = "ba")
    private BADetails ba;
    @Expose
    @SerializedName(value = "_id")
    private String recordId;
    @Expose
    @SerializedName(value = "type")
    private ApiPARequest.PAType type;
    @Expose
    @SerializedName(value = "datecreated")
    private String dateCreated;
    @Expose
    @SerializedName(value = "technician")
    private Technician technician;
    @Expose
    @SerializedName(value = "veloxConsult")
    private VeloxConsult veloxConsult;
    @Expose
    @SerializedName(value = "reasons")
    private ArrayList<String> reasons;
    @Expose
    @SerializedName(value = "reasonsApproved")
    private ArrayList<String> reasonsApproved;
    @Expose
    @SerializedName(value = "reasonsDenied")
    private ArrayList<String> reasonsDenied;
    @Expose
    @SerializedName(value = "photoId")
    private String photoId;
    @Expose
    @SerializedName(value = "photoIdArray")
    private List<String> photoIds;
    /**
     * Stays null when the JSON has no "fields" key; getFieldValue treats that case as having no
     * entries.
     */
    @Expose
    @SerializedName(value = "fields")
    private List<FieldRequestTech> fields = null;

    public BaRequest() {
        super();
    }

    public BADetails getBa() {
        return ba;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * Linear scan with an exact, case-sensitive key match that returns the first entry found. Both
     * a null list and a missing key give the empty string, so callers cannot tell them apart.
     */
    public String getFieldValue(String key) {
        if (fields == null) {
            return "";
        }
        for (FieldRequestTech field : fields) {
            if (field.getKey().equals(key)) {
                return field.getValue();
            }
        }
        return "";
    }

    public List<FieldRequestTech> getFields() {
        return fields;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public List<String> getPhotoIds() {
        return photoIds;
    }

    public ArrayList<String> getReasons() {
        return reasons;
    }

    public ArrayList<String> getReasonsApproved() {
        return reasonsApproved;
    }

    public ArrayList<String> getReasonsDenied() {
        return reasonsDenied;
    }

    public Technician getTechnician() {
        return technician;
    }

    public ApiPARequest.PAType getType() {
        return type;
    }

    public VeloxConsult getVeloxConsult() {
        return veloxConsult;
    }

}
