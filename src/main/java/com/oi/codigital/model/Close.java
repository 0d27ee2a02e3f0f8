/*
 * Carries the fields of a closing form as one Gson-mapped object: two ints, status and nAttempts,
 * and a set of strings for cause, area, description, assistant contact and electric network
 * values. Gson fills the fields directly by their @SerializedName keys. The getters and setters
 * only read and write those same fields, with no checks, so any mix of values is accepted,
 * including all nulls.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Close {

    /**
     * As a primitive int, a JSON without the status key leaves it 0, which cannot be told apart
     * from an explicit 0. A non-numeric JSON value here makes Gson throw and fail the whole parse
     * rather than yield a default.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Like every String field here, it keeps the JSON value as text: a JSON number 3 under this
     * key arrives as "3", and a missing key leaves null.
     */
    @SerializedName("rat")
    @Expose
    private String rat;
    @SerializedName("clientAtLocation")
    @Expose
    private String clientAtLocation;
    /**
     * Kept as a String, not a boolean, so a JSON true is stored as the text "true", and any code
     * comparing it must match that exact text.
     */
    @SerializedName("wasThereAssistance")
    @Expose
    private String wasThereAssistance;
    @SerializedName("selectCause")
    @Expose
    private String selectCause;
    @SerializedName("selectArea")
    @Expose
    private String selectArea;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("rootCause")
    @Expose
    private String rootCause;
    @SerializedName("correctionAction")
    @Expose
    private String correctionAction;
    @SerializedName("closingCode")
    @Expose
    private String closingCode;
    @SerializedName("selectTec")
    @Expose
    private String selectTec;
    @SerializedName("assistantTel")
    @Expose
    private String assistantTel;
    @SerializedName("assistantName")
    @Expose
    private String assistantName;
    @SerializedName("assistantTeam")
    @Expose
    private String assistantTeam;
    /**
     * The three electric network values are strings, so no unit or numeric range is enforced. A
     * JSON 0.5 is stored as "0.5", and any arithmetic needs the caller to parse it first.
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
    @SerializedName("contactTel")
    @Expose
    private String contactTel;

    /**
     * Serialized under the key nAttempts, which matches the field name exactly. Like status, it
     * defaults to 0 when the key is absent.
     */
    @SerializedName("nAttempts")
    @Expose
    private int nAttempts;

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

    public int getnAttempts() {
        return nAttempts;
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
