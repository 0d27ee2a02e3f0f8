/*
 * Gson model of one guided-service session. It holds baNumber, the current activity and fragment,
 * the chosen items and reason, geolocation attempts, fields and error type, registration ids, and
 * result flags, all set and read through plain accessors. It also carries int codes, sub-reason
 * strings and the GuidedServiceState enum. Lists and objects stay null until set or deserialized;
 * only origin has a starting value.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.supportmodels.ApiPARequest;

import java.util.List;

public class GuidedService {

    /**
     * The int codes 0 to 3 are separate from GuidedServiceState, and nothing here converts between
     * the two.
     */
    public static final int GUIDED_SERVICE = 0;

    public static final int PENDING_EXTERNAL_FACTORS = 1;

    public static final int PENDING_CLIENT = 2;

    public static final int FALL = 3;

    /**
     * The class itself never reads these four sub-reason strings; they are exposed only as shared
     * constants.
     */
    public static final String GUIDED_SERVICE_SUB_REASON_MODEM = "MODEM";

    public static final String GUIDED_SERVICE_SUB_REASON_DG = "DG";

    public static final String GUIDED_SERVICE_SUB_REASON_RESET = "RESETDOOR";

    public static final String GUIDED_SERVICE_SUB_REASON_NETWORK = "NETWORK";

    public void setOptions(List<ActionCallback> options) {
    }

    /**
     * Ordinals follow declaration order, with MAIN_ACTIVITY at 0. They do not line up with the int
     * codes above: GUIDED_SERVICE is 0 as an int constant but 1 as an ordinal.
     */
    public enum GuidedServiceState {
        MAIN_ACTIVITY,
        GUIDED_SERVICE,
        PENDING_EXTERNAL_FACTORS,
        PENDING_CLIENT,
        NOT_CONNECTED_DSL_OFF,
        NOT_CONNECTED_DSL_OFF_FINAL_TEST_VLX,
        NOT_CONNECTED_DSL_OFF_FINISH_BA,
        NOT_CONNECTED_DSL_OFF_PEND_NETWORK,
        NOT_CONNECTED_DSL_OFF_PORT_RESET
    }

    @SerializedName("activityName")
    @Expose
    private String activityName;

    @SerializedName("allFragmentsAccessed")
    @Expose
    private List<String> allFragmentsAccessed;

    @SerializedName("allItemsSelected")
    @Expose
    private List<FlowItem> allItemsSelected;

    @SerializedName("baNumber")
    @Expose
    private String baNumber;

    @SerializedName("choosedDefectItem")
    @Expose
    private boolean choosedDefectItem;

    @SerializedName("finalTestVlxParamsIsValid")
    @Expose
    private boolean finalTestVlxParamsIsValid;

    @SerializedName("fragment")
    @Expose
    private String fragment;

    /**
     * This primitive counter starts at 0 and changes only through setGeoAttempts or JSON; nothing
     * here increments it.
     */
    @SerializedName("geoAttempts")
    @Expose
    private int geoAttempts;

    @SerializedName("geoFields")
    @Expose
    private List<FieldRequestTech> geoFields;

    @SerializedName("geoTypeError")
    @Expose
    private String geoTypeError;

    @SerializedName("guidedServiceFields")
    @Expose
    private List<FieldRequestTech> guidedServiceFields;

    /**
     * Initialized from the GUIDED_SERVICE source constant. Gson builds instances through the
     * implicit no-argument constructor, so this default survives deserialization unless the JSON
     * carries an origin key. There is no accessor, so the value leaves the object only through
     * JSON and toString.
     */
    @SerializedName("origin")
    @Expose
    private String origin = ApiPARequest.Source.GUIDED_SERVICE.toString();

    @SerializedName("registerIdAuthorization")
    @Expose
    private String registerIdAuthorization;

    @SerializedName("registerIdVoicer")
    @Expose
    private String registerIdVoicer;

    /**
     * selectedItem holds the current pick, while allItemsSelected is a separately set list;
     * setting one does not update the other.
     */
    @SerializedName("selectedItem")
    @Expose
    private FlowItem selectedItem;

    @SerializedName("selectedReason")
    @Expose
    private Reason selectedReason;

    /**
     * successReset and choosedDefectItem do not appear in the toString output.
     */
    @SerializedName("successReset")
    @Expose
    private boolean successReset;

    /**
     * Stores the caller's list reference without copying it, as the other list setters do.
     */
    public void setGuidedServiceFields(List<FieldRequestTech> guidedServiceFields) {
        this.guidedServiceFields = guidedServiceFields;
    }

    public void setRegisterIdAuthorization(String registerIdAuthorization) {
        this.registerIdAuthorization = registerIdAuthorization;
    }

    public void setRegisterIdVoicer(String registerIdVoicer) {
        this.registerIdVoicer = registerIdVoicer;
    }

    public void setSelectedItem(FlowItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelectedReason(Reason selectedReason) {
        this.selectedReason = selectedReason;
    }

    public void setSuccessReset(boolean successReset) {
        this.successReset = successReset;
    }

    public String getActivityName() {
        return activityName;
    }

    public List<String> getAllFragmentsAccessed() {
        return allFragmentsAccessed;
    }

    public List<FlowItem> getAllItemsSelected() {
        return allItemsSelected;
    }

    public String getBaNumber() {
        return baNumber;
    }

    public String getFragment() {
        return fragment;
    }

    public int getGeoAttempts() {
        return geoAttempts;
    }

    public List<FieldRequestTech> getGeoFields() {
        return geoFields;
    }

    public String getGeoTypeError() {
        return geoTypeError;
    }

    public List<FieldRequestTech> getGuidedServiceFields() {
        return guidedServiceFields;
    }

    public String getRegisterIdAuthorization() {
        return registerIdAuthorization;
    }

    public String getRegisterIdVoicer() {
        return registerIdVoicer;
    }

    public FlowItem getSelectedItem() {
        return selectedItem;
    }

    public Reason getSelectedReason() {
        return selectedReason;
    }

    public boolean isChoosedDefectItem() {
        return choosedDefectItem;
    }

    public boolean isFinalTestVlxParamsIsValid() {
        return finalTestVlxParamsIsValid;
    }

    public boolean isSuccessReset() {
        return successReset;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAllFragmentsAccessed(List<String> allFragmentsAccessed) {
        this.allFragmentsAccessed = allFragmentsAccessed;
    }

    public void setAllItemsSelected(List<FlowItem> allItemsSelected) {
        this.allItemsSelected = allItemsSelected;
    }

    public void setBaNumber(String baNumber) {
        this.baNumber = baNumber;
    }

    public void setChoosedDefectItem(boolean choosedDefectItem) {
        this.choosedDefectItem = choosedDefectItem;
    }

    public void setFinalTestVlxParamsIsValid(boolean finalTestVlxParamsIsValid) {
        this.finalTestVlxParamsIsValid = finalTestVlxParamsIsValid;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setGeoAttempts(int geoAttempts) {
        this.geoAttempts = geoAttempts;
    }

    public void setGeoFields(List<FieldRequestTech> geoFields) {
        this.geoFields = geoFields;
    }

    public void setGeoTypeError(String geoTypeError) {
        this.geoTypeError = geoTypeError;
    }

    @Override
    public String toString() {
        // Prints selectedItem, selectedReason and the lists through their own toString methods.
        return "GuidedService{" +
                "baNumber='" + baNumber + '\'' +
                ", fragment='" + fragment + '\'' +
                ", guidedServiceFields=" + guidedServiceFields +
                ", geoFields=" + geoFields +
                ", geoTypeError='" + geoTypeError + '\'' +
                ", registerIdAuthorization='" + registerIdAuthorization + '\'' +
                ", registerIdVoicer='" + registerIdVoicer + '\'' +
                ", selectedItem=" + selectedItem +
                ", selectedReason=" + selectedReason +
                ", activityName='" + activityName + '\'' +
                ", geoAttempts=" + geoAttempts +
                ", finalTestVlxParamsIsValid=" + finalTestVlxParamsIsValid +
                ", allItemsSelected=" + allItemsSelected +
                ", allFragmentsAccessed=" + allFragmentsAccessed +
                ", origin=" + origin +
                '}';
    }
}
