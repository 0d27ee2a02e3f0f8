/*
 * Holds nineteen text fields, two int fields and one boolean, mapped by Gson to JSON keys with the
 * same names; plain getters and setters store values without checks. There is no
 * createDefaultElement here, so text fields stay null until JSON or a setter fills them, while
 * status and nAttempts start at 0 and the blocked flag at false. There is no toString, so printing
 * shows only the default Object form.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tramit {

    @SerializedName("assistantName")
    @Expose
    private String assistantName;
    @SerializedName("assistantTeam")
    @Expose
    private String assistantTeam;
    @SerializedName("assistantTel")
    @Expose
    private String assistantTel;
    @SerializedName("clientAtLocation")
    @Expose
    private String clientAtLocation;
    @Expose
    @SerializedName("closingCode")
    private String closingCode;
    @Expose
    @SerializedName("description")
    private String description;
    @SerializedName("contactTel")
    @Expose
    private String contactTel;
    @SerializedName("correctionAction")
    @Expose
    private String correctionAction;
    /**
     * The three electric network values are kept as text, so any number in them is not parsed or
     * range-checked here.
     */
    @SerializedName("electricNetworkEarth")
    @Expose
    private String electricNetworkEarth;
    @SerializedName("electricNetworkNeutral")
    @Expose
    private String electricNetworkNeutral;
    @SerializedName("electricNetworkNeutralEarth")
    @Expose
    private String electricNetworkNeutralEarth;
    @SerializedName("improvementPoint")
    @Expose
    private String improvementPoint;
    @SerializedName("problemFound")
    @Expose
    private String problemFound;
    @SerializedName("rat")
    @Expose
    private String rat;
    @Expose
    @SerializedName("rootCause")
    private String rootCause;
    /**
     * The select fields hold whatever text the JSON supplies; nothing here limits them to a fixed
     * set of choices.
     */
    @SerializedName("selectArea")
    @Expose
    private String selectArea;
    @Expose
    @SerializedName("selectCause")
    private String selectCause;
    @SerializedName("selectTec")
    @Expose
    private String selectTec;
    /**
     * status is an int, so a missing key leaves 0, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * This is kept as text rather than a boolean, so callers read it by comparing strings.
     */
    @SerializedName("wasThereAssistance")
    @Expose
    private String wasThereAssistance;
    /**
     * The JSON key keeps the lowercase n prefix, and the accessors below follow it as getnAttempts
     * and setnAttempts. Gson reads the field, so renaming those accessors does not affect the
     * JSON.
     */
    @Expose
    @SerializedName("nAttempts")
    private int nAttempts;

    @Expose
    @SerializedName("isBlockedWithFacilityIncomplete")
    private boolean isBlockedWithFacilityIncomplete;

    public String getAssistantName() {
        return assistantName;
    }

    public String getAssistantTeam() {
        return assistantTeam;
    }

    public String getAssistantTel() {
        return assistantTel;
    }

    public String getClientAtLocation() {
        return clientAtLocation;
    }

    public String getClosingCode() {
        return closingCode;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getCorrectionAction() {
        return correctionAction;
    }

    public String getDescription() {
        return description;
    }

    public String getElectricNetworkEarth() {
        return electricNetworkEarth;
    }

    public String getElectricNetworkNeutral() {
        return electricNetworkNeutral;
    }

    public String getElectricNetworkNeutralEarth() {
        return electricNetworkNeutralEarth;
    }

    public String getImprovementPoint() {
        return improvementPoint;
    }

    public String getProblemFound() {
        return problemFound;
    }

    public String getRat() {
        return rat;
    }

    public String getRootCause() {
        return rootCause;
    }

    public String getSelectArea() {
        return selectArea;
    }

    public String getSelectCause() {
        return selectCause;
    }

    public String getSelectTec() {
        return selectTec;
    }

    public int getStatus() {
        return status;
    }

    public String getWasThereAssistance() {
        return wasThereAssistance;
    }

    /**
     * Returns 0 when neither JSON nor setnAttempts supplied a count; nothing here bounds or
     * increments it.
     */
    public int getnAttempts() {
        return nAttempts;
    }

    public boolean isBlockedWithFacilityIncomplete() {
        return isBlockedWithFacilityIncomplete;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public void setAssistantTeam(String assistantTeam) {
        this.assistantTeam = assistantTeam;
    }

    public void setAssistantTel(String assistantTel) {
        this.assistantTel = assistantTel;
    }

    /**
     * Assigns the field without this., which works because the parameter name differs from the
     * field name.
     */
    public void setBlockedWithFacilityIncomplete(boolean blockedWithFacilityIncomplete) {
        isBlockedWithFacilityIncomplete = blockedWithFacilityIncomplete;
    }

    public void setClientAtLocation(String clientAtLocation) {
        this.clientAtLocation = clientAtLocation;
    }

    public void setClosingCode(String closingCode) {
        this.closingCode = closingCode;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCorrectionAction(String correctionAction) {
        this.correctionAction = correctionAction;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElectricNetworkEarth(String electricNetworkEarth) {
        this.electricNetworkEarth = electricNetworkEarth;
    }

    public void setElectricNetworkNeutral(String electricNetworkNeutral) {
        this.electricNetworkNeutral = electricNetworkNeutral;
    }

    public void setElectricNetworkNeutralEarth(String electricNetworkNeutralEarth) {
        this.electricNetworkNeutralEarth = electricNetworkNeutralEarth;
    }

    public void setImprovementPoint(String improvementPoint) {
        this.improvementPoint = improvementPoint;
    }

    public void setProblemFound(String problemFound) {
        this.problemFound = problemFound;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public void setRootCause(String rootCause) {
        this.rootCause = rootCause;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }

    public void setSelectCause(String selectCause) {
        this.selectCause = selectCause;
    }

    public void setSelectTec(String selectTec) {
        this.selectTec = selectTec;
    }

    /**
     * Stores any int as given; no range of allowed status codes is enforced in this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setWasThereAssistance(String wasThereAssistance) {
        this.wasThereAssistance = wasThereAssistance;
    }

    public void setnAttempts(int nAttempts) {
        this.nAttempts = nAttempts;
    }
}
