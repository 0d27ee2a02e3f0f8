/*
 * Describes one step of a pendency flow read from JSON: a click code, field entries, a list of
 * named actions and two names. It can pass between Android components as a Parcelable or through
 * Java serialization. Most getters answer a yes/no question about the step: searchActionValue
 * looks up a named action and reads its value as a boolean. needsClientContact combines three of
 * those answers. findAction returns the action object itself, for callers that need more than the
 * boolean. Parceling writes and reads the fields in the same order, and nested actions go through
 * PendencyFlowAction.CREATOR.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.logging.RemoteLogger;

import java.io.Serializable;
import java.util.List;

public class FlowItem implements Parcelable, Serializable {

    @Expose @SerializedName("clickCode") private String clickCode;
    /**
     * Null when the JSON has no fields key. A list written as null is read back as null by
     * createTypedArrayList, so null also survives the Parcel round trip.
     */
    @Expose @SerializedName("fields")    private List<FieldTechEntry> fieldEntries = null;
    @Expose @SerializedName("actions")   private List<PendencyFlowAction> actions = null;

    @Expose @SerializedName("name")      private String name;
    @Expose @SerializedName("fieldName") private String fieldName;

    public FlowItem() { }

    public String getClickCode() {
        return this.clickCode;
    }
    public String getFieldName() {
        return fieldName;
    }
    public List<FieldTechEntry> getFieldEntries() {
        return fieldEntries;
    }
    public String getName() {
        return name;
    }

    public List<PendencyFlowAction> getActions() {
        return actions;
    }

    /**
     * Returns false in three cases: actions is null, no action has the given name, or the matching
     * value is anything but true in some letter case.
     */
    private boolean searchActionValue(String acao) {
        if (actions == null) {
            return false;
        }
        PendencyFlowAction actionValuePair = null;
        // Names are compared ignoring case, and each action's name must be non-null. The loop does
        // not stop at a match, so when names repeat, the last matching action decides.
        for (PendencyFlowAction pendencyFlowAction : actions) {
            if (pendencyFlowAction.getName().equalsIgnoreCase(acao)) {
                actionValuePair = pendencyFlowAction; // got it
            }
        }
        Boolean retorno = false;
        if (actionValuePair != null) {
            try {
                // Boolean.valueOf gives true only for the text true in any letter case: "TRUE"
                // gives true, while "1", "yes" or null give false.
                retorno = Boolean.valueOf(actionValuePair.getValue());
            } catch(NullPointerException ex) {
                // Logs the failure remotely with the requested action name and keeps the false
                // default.
                RemoteLogger.logError(null,
                        "Model-Item",
                        "NullPointerException na função searchActionValue(" + acao + ")\n" + ex.getMessage(),
                        null, ex);
            }
        }
        return retorno;
    }

    /**
     * Unlike searchActionValue, the first match wins and actions must be non-null; name must be
     * non-null.
     */
    public PendencyFlowAction findAction(String name) {
        for (PendencyFlowAction pendencyFlowAction : actions){
            // Example: findAction("callco") returns an action named callCO.
            if(pendencyFlowAction.getName().toUpperCase().equals(name.toUpperCase())){
                return pendencyFlowAction;
            }
        }
        return null;
    }
    /**
     * Each is/can getter below scans actions for one fixed name with case ignored, so a JSON
     * action named CALLCO counts here too.
     */
    public boolean isCallCo() {
        return searchActionValue("callCO");
    }
    public boolean isChooseClientContact() {
        return searchActionValue("chooseClientContact");
    }
    public boolean isChooseFirstClientContact()
    {
        return searchActionValue("chooseFirstClientContact");
    }
    public boolean isClientGiveup() {
        return searchActionValue("clientGiveup");
    }
    public boolean isConsultOpenEvent() {
        return searchActionValue("consultOpenEvent");
    }
    public boolean isConsultSupervisor() {
        return searchActionValue("consultSupervisor");
    }
    public boolean isContactClient() {
        return searchActionValue("contactClient");
    }
    public boolean isContactTenant() {
        return searchActionValue("contactTenant");
    }
    public boolean isContingencyContactSupervisor() {
        return searchActionValue("contingencyContactSupervisor");
    }
    public boolean isGeoPhoto() {
        return searchActionValue("geoPhoto");
    }
    public boolean isGeoReasonPhoto() {
        return searchActionValue("geoReasonPhoto");
    }
    public boolean isValidateGps() {
        return searchActionValue("validateGPS");
    }
    public boolean isConsultPairs() {
        return searchActionValue("consultPairs");
    }
    public boolean isCheckMemPhoto() {
        return searchActionValue("checkMemPhoto");
    }
    public boolean isCheckPapPhoto() {
        return searchActionValue("checkPapPhoto");
    }
    public boolean isNotifyTechnician() {
        return searchActionValue("notifyTechnician");
    }
    public boolean isValidateItem() {
        return searchActionValue("validateItem");
    }
    public boolean isIgnoreTerminal() {
        return searchActionValue("ignoreTerminal");
    }
    public boolean isIgnoreRainStatus() {
        return searchActionValue("ignoreRainStatus");
    }
    public boolean isConfirmationFlow() {
        return searchActionValue("confirmationFlow");
    }
    public boolean isVoicerGroup3() {
        return searchActionValue("voicerGroup3");
    }
    public boolean canFinalize() {
        return searchActionValue("finalize");
    }
    public boolean isClosedHousePilot() {
        return searchActionValue("closedHousePilot");
    }

    public boolean needsClientContact() {
        // True when any of the three contact actions is true. Evaluation stops at the first true,
        // so up to three scans of actions run.
        return isContactClient() || isChooseClientContact() || isChooseFirstClientContact();
    }

    @Override
    public String toString() {
        return "Item{" +
                "clickCode='" + clickCode + '\'' +
                ", fieldTechEntries=" + fieldEntries +
                ", actions=" + actions +
                ", name='" + name + '\'' +
                ", fieldName='" + fieldName + '\'' +
                '}';
    }


    public void setClickCode(String clickCode) {
        this.clickCode = clickCode;
    }

    public void setActions(List<PendencyFlowAction> actions) {
        this.actions = actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: clickCode, fieldEntries, actions, name,
        // fieldName.
        dest.writeString(this.clickCode);
        dest.writeTypedList(this.fieldEntries);
        // Actions are parceled through PendencyFlowAction.writeToParcel, which keeps only value
        // and name. Description, distanceRadius and timeoutInSeconds therefore come back unset.
        dest.writeTypedList(this.actions);
        dest.writeString(this.name);
        dest.writeString(this.fieldName);
    }

    protected FlowItem(Parcel in) {
        this.clickCode = in.readString();
        this.fieldEntries = in.createTypedArrayList(FieldTechEntry.CREATOR);
        this.actions = in.createTypedArrayList(PendencyFlowAction.CREATOR);
        this.name = in.readString();
        this.fieldName = in.readString();
    }

    public static final Parcelable.Creator<FlowItem> CREATOR = new Parcelable.Creator<FlowItem>() {
        @Override
        public FlowItem createFromParcel(Parcel source) { return new FlowItem(source); }

        @Override
        public FlowItem[] newArray(int size) { return new FlowItem[size]; }
    };
}
