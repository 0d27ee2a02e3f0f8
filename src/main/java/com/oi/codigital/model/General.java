/*
 * Holds one work order as a flat record mapped by Gson: almost every field is a String tagged
 * @Expose, with its JSON key given by @SerializedName, next to a few Boolean flags and lists of
 * AttendanceRecord, IssuanceInfo, PendencyItem, NameValuePair and String. Values arrive through
 * deserialization or the setters, and createDefaultElement can fill most fields with empty
 * placeholders so the derived getters get non-null input. Label getters turn numberRelapse,
 * operationalPriority, scheduledWithClient and isDirectorialPriority into Portuguese text.
 * getPassword passes the stored value through CryptoUtils.decrypt, getPropertyValue reads any
 * declared field by its Java name through reflection, and isODC both tests operationalPriority and
 * writes oDC.
 */
package com.oi.codigital.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.util2.CryptoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields are declared all through the body, some after the methods that use them (clientID,
 * companyID, baseSource, isBlVoip); Java and Gson treat them the same wherever they sit. Flags
 * such as isRemoteLocation or hasVelox are kept as text, not booleans, so each caller decides
 * which strings count as yes.
 */
public class General {

    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("timeAttribution")
    private String timeAttribution;
    @Expose
    @SerializedName("macroActivity")
    private String macroActivity;
    @Expose
    @SerializedName("activity")
    private String activity;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("promiseTime")
    private String promiseTime;
    @Expose
    @SerializedName("scheduled")
    private String scheduled;
    /**
     * Read by getOperationalPriorityDescription, which isODC uses in turn, so a null or empty
     * value here counts as "NA" and never matches the isODC list.
     */
    @Expose
    @SerializedName("operationalPriority")
    private String operationalPriority;
    @Expose
    @SerializedName("typeTerminal")
    private String typeTerminal;
    @Expose
    @SerializedName("associatedDocument")
    private String associatedDocument;
    /**
     * Five label getters call methods on this value with no null check, so it must be non-null
     * before any of them runs; createDefaultElement sets it to "" for that reason.
     */
    @Expose
    @SerializedName("numberRelapse")
    private String numberRelapse;
    /**
     * The JSON key is upper-case "ODC" while the Java name is oDC; getPropertyValue needs "oDC".
     * isODC writes the text "ODC" here, and both getODC/getoDC and setODC/setoDC reach this same
     * field.
     */
    @Expose
    @SerializedName("ODC")
    private String oDC;
    @Expose
    @SerializedName("reference")
    private String reference;
    @Expose
    @SerializedName("central")
    private String central;
    @Expose
    @SerializedName("centralCPL")
    private String centralCPL;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("originInformant")
    private String originInformant;
    @Expose
    @SerializedName("alarmMnemonic")
    private String alarmMnemonic;
    @Expose
    @SerializedName("alarmCode")
    private String alarmCode;
    @Expose
    @SerializedName("complaints")
    private String complaints;
    @Expose
    @SerializedName("statusSector")
    private String statusSector;

    @Expose
    @SerializedName("access")
    private String access;
    @Expose
    @SerializedName("environment")
    private String environment;
    @Expose
    @SerializedName("delayed")
    private String delayed;
    @Expose
    @SerializedName("attendance")
    private String attendance;
    @Expose
    @SerializedName("cpa")
    private String cpa;
    /**
     * Only getScheduledWithClientDescription interprets this; the exact text "Sem agendamento com
     * o cliente" counts the same as no value at all.
     */
    @Expose
    @SerializedName("scheduledWithClient")
    private String scheduledWithClient;
    @Expose
    @SerializedName("condition")
    private String condition;
    @Expose
    @SerializedName("conditioned")
    private String conditioned;
    @Expose
    @SerializedName("contract")
    private String contract;
    @Expose
    @SerializedName("insapoio")
    private String insapoio;
    @Expose
    @SerializedName("detailsService")
    private String detailsService;
    @Expose
    @SerializedName("codeExam")
    private String codeExam;
    @Expose
    @SerializedName("griMarint")
    private String griMarint;
    @Expose
    @SerializedName("timeAccess1")
    private String timeAccess1;
    @Expose
    @SerializedName("timeAccess2")
    private String timeAccess2;
    @Expose
    @SerializedName("uniqueInstallation")
    private String uniqueInstallation;
    @Expose
    @SerializedName("infrastructure")
    private String infrastructure;
    @Expose
    @SerializedName("activityDoc")
    private String activityDoc;
    @Expose
    @SerializedName("isRemoteLocation")
    private String isRemoteLocation;
    @Expose
    @SerializedName("isUniqueOrder")
    private String isUniqueOrder;
    @Expose
    @SerializedName("microService")
    private String microService;
    @Expose
    @SerializedName("product")
    private String product;
    @Expose
    @SerializedName("hasVelox")
    private String hasVelox;
    @Expose
    @SerializedName("priority")
    private String priority;
    @Expose
    @SerializedName("protector")
    private String protector;
    @Expose
    @SerializedName("market")
    private String market;
    @Expose
    @SerializedName("psupUp")
    private String psupUp;
    @Expose
    @SerializedName("pointsOfExecution")
    private String pointsOfExecution;
    @Expose
    @SerializedName("clientPoints")
    private String clientPoints;
    @Expose
    @SerializedName("iptvPoints")
    private String iptvPoints;
    @Expose
    @SerializedName("rfPoints")
    private String rfPoints;
    @Expose
    @SerializedName("outletsToInstall")
    private String outletsToInstall;
    @Expose
    @SerializedName("isDedicatedNetwork")
    private String isDedicatedNetwork;
    @Expose
    @SerializedName("subcategory")
    private String subcategory;
    @Expose
    @SerializedName("isRepairInWarranty")
    private String isRepairInWarranty;
    @Expose
    @SerializedName("technology")
    private String technology;

    @Expose
    @SerializedName("relapseOpenActivity")
    private String relapseOpenActivity;

    /**
     * The explicit null initializers here and below match Java's default for reference fields and
     * change nothing.
     */
    @Expose
    @SerializedName("occurrencePoint")
    private String occurrencePoint = null;

    /**
     * The JSON key is "directorialPriority" but the Java field is isDirectorialPriority, and
     * getPropertyValue must be given the Java name. It holds text: isDirectorialPriority() treats
     * it as true only when it upper-cases to "SIM".
     */
    @Expose
    @SerializedName("directorialPriority")
    private String isDirectorialPriority = null;

    @Expose
    @SerializedName("description")
    private String description = null;

    @Expose
    @SerializedName("hasOpenOs")
    private String hasOpenOs = null;

    @Expose
    @SerializedName("typeResidence")
    private String typeResidence;
    @Expose
    @SerializedName("relatedBA")
    private String relatedBA;
    @Expose
    @SerializedName("utilization")
    private String utilization;
    @Expose
    @SerializedName("bundleId")
    private String bundleId;
    @Expose
    @SerializedName("finalTest")
    private String finalTest;
    /**
     * Kept in the form received or set; setPassword stores its argument without change, while
     * getPassword decrypts on each read, so the two calls do not round-trip plain text.
     */
    @Expose
    @SerializedName("password")
    private String password;
    /**
     * Unlike password, getSecondPassword returns this value as stored, with no CryptoUtils call.
     */
    @Expose
    @SerializedName("secondPassword")
    private String secondPassword;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("readyExec")
    private String readyExec;
    @Expose
    @SerializedName("blocked")
    private String blocked;
    @Expose
    @SerializedName("publicNumber")
    private String publicNumber;
    @Expose
    @SerializedName("typeService")
    private String typeService;
    @Expose
    @SerializedName("condInstall")
    private String condInstall;

    @Expose
    @SerializedName("convertedService")
    private String convertedService;

    /**
     * Date and time values stay as raw strings; nothing in this type parses or checks their
     * format.
     */
    @Expose
    @SerializedName("activityInitialDateTime")
    private String activityInitialDateTime = null;


    @Expose
    @SerializedName("activityPromiseDateTime")
    private String activityPromiseDateTime = null;

    @Expose
    @SerializedName("scheduledActivity")
    private String scheduledActivity = null;

    @Expose
    @SerializedName("despacho")
    private String despacho = null;

    @Expose
    @SerializedName("statusTriagem")
    private String statusTriagem = null;

    @Expose
    @SerializedName("contractedSpeed")
    private String contractedSpeed = null;

    @Expose
    @SerializedName("projectedSpeed")
    private String projectedSpeed = null;


    /**
     * Null until JSON supplies an array or createDefaultElement puts in an empty ArrayList, so
     * callers of getRepairHistory must handle null.
     */
    @Expose
    @SerializedName("repairHistory")
    private java.util.List<AttendanceRecord> repairHistory = null;

    /**
     * The JSON key is singular "message" while the Java field and its accessors use "messages".
     */
    @Expose
    @SerializedName("message")
    private java.util.List<IssuanceInfo> messages = null;

    @Expose
    @SerializedName("pendency")
    private java.util.List<PendencyItem> pendency = null;

    @Expose
    @SerializedName("nextStatus")
    private String nextStatus = null;

    /**
     * createDefaultElement does not touch this list, so after that call it keeps whatever it held
     * before, null included.
     */
    @Expose
    @SerializedName("localArriveOptions")
    private java.util.List<String> localArriveOptions = null;

    /**
     * Resets most fields in place: strings to "", the three lists to new empty ArrayLists,
     * baHasTerminal and isBlVoip to Boolean.FALSE and canPendingOfWaiting to false. clientID,
     * subscriberID, originalOwnerSystem, ownerSystem, fiberPath, perimeter, convertedProduct,
     * companyID, baseSource and localArriveOptions keep their prior values. Afterwards
     * getOperationalPriorityDescription returns "NA", getScheduledWithClientDescription returns
     * "Não Agendado" and isDirectorialPriority() returns false.
     */
    public void createDefaultElement() {
        this.number = "";
        this.timeAttribution = "";
        this.macroActivity = "";
        this.activity = "";
        this.status = "";
        this.promiseTime = "";
        this.scheduled = "";
        this.operationalPriority = "";
        this.typeTerminal = "";
        this.associatedDocument = "";
        this.numberRelapse = "";
        // Empties oDC, so a later isODC call that returns false leaves it empty.
        this.oDC = "";
        this.reference = "";
        this.central = "";
        this.centralCPL = "";
        this.error = "";
        this.originInformant = "";
        this.alarmMnemonic = "";
        this.alarmCode = "";
        this.complaints = "";
        this.statusSector = "";
        this.access = "";
        this.environment = "";
        this.delayed = "";
        this.attendance = "";
        this.cpa = "";
        this.scheduledWithClient = "";
        this.condition = "";
        this.conditioned = "";
        this.contract = "";
        this.insapoio = "";
        this.detailsService = "";
        this.codeExam = "";
        this.griMarint = "";
        this.timeAccess1 = "";
        this.timeAccess2 = "";
        this.uniqueInstallation = "";
        this.infrastructure = "";
        this.isRemoteLocation = "";
        this.isUniqueOrder = "";
        this.microService = "";
        this.product = "";
        this.hasVelox = "";
        this.priority = "";
        this.protector = "";
        this.market = "";
        this.psupUp = "";
        this.pointsOfExecution = "";
        this.clientPoints = "";
        this.iptvPoints = "";
        this.rfPoints = "";
        this.outletsToInstall = "";
        this.isDedicatedNetwork = "";
        this.subcategory = "";
        this.isRepairInWarranty = "";
        this.technology = "";
        this.relapseOpenActivity = "";
        this.typeResidence = "";
        this.relatedBA = "";
        this.utilization = "";
        this.activityDoc = "";
        this.bundleId = "";
        this.finalTest = "";
        // Sets the stored, not yet decrypted, form to "", so getPassword then hands "" to
        // CryptoUtils.decrypt.
        this.password = "";
        this.secondPassword = "";
        this.latitude = "";
        this.longitude = "";
        this.readyExec = "";
        this.blocked = "";
        this.publicNumber = "";
        this.typeService = "";
        this.condInstall = "";
        this.convertedService = "";
        // baHasTerminal and isBlVoip are Boolean wrappers, and a null would throw if a caller
        // unboxes it; FALSE gives them a definite value.
        this.baHasTerminal = Boolean.FALSE;
        this.district = "";
        this.canPendingOfWaiting = false;
        this.businessUnit = "";
        this.originalBusinessUnit = "";
        this.secondWorkOrderID = "";
        this.gponAccess = "";
        this.occurrencePoint = "";
        this.isDirectorialPriority = "";
        this.description = "";
        this.hasOpenOs = "";
        this.activityInitialDateTime = "";
        this.activityPromiseDateTime = "";
        this.scheduledActivity = "";
        this.despacho = "";
        this.statusTriagem = "";
        this.contractedSpeed = "";
        this.projectedSpeed = "";
        // New list objects replace the old references instead of clearing them, so any code still
        // holding a previous list keeps its contents.
        this.repairHistory = new ArrayList<AttendanceRecord>();
        this.messages = new ArrayList<IssuanceInfo>();
        this.pendency = new ArrayList<PendencyItem>();
        this.nextStatus = "";
        this.register="";
        this.pointA="";
        this.pointB="";
        this.clientType = "";
        this.isBlVoip = Boolean.FALSE;
    }

    /**
     * Not in toString and not reset by createDefaultElement.
     */
    @Expose
    @SerializedName("clientID")
    private String clientID;

    @Expose
    @SerializedName("subscriberID")
    private String subscriberID;
    @Expose
    @SerializedName("originalOwnerSystem")
    private String originalOwnerSystem;
    @Expose
    @SerializedName("ownerSystem")
    private String ownerSystem;
    @Expose
    @SerializedName("originalBusinessUnit")
    private String originalBusinessUnit;
    @Expose
    @SerializedName("secondWorkOrderID")
    private String secondWorkOrderID;
    @Expose
    @SerializedName("district")
    private String district;
    /**
     * Has a getter but no setter, so only deserialization fills it; getFiberPath returns this same
     * list object, so changes made through it show up here.
     */
    @Expose
    @SerializedName("fiberPath")
    private List<NameValuePair> fiberPath;

    public List<NameValuePair> getFiberPath() {
        return fiberPath;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSecondWorkOrderID() {
        return secondWorkOrderID;
    }

    public void setSecondWorkOrderID(String secondWorkOrderID) {
        this.secondWorkOrderID = secondWorkOrderID;
    }

    /**
     * getSecondBANumber and setSecondBANumber are a second accessor pair for secondWorkOrderID;
     * both pairs read and write the same field.
     */
    public String getSecondBANumber() {
        return secondWorkOrderID;
    }

    public void setSecondBANumber(String secondWorkOrderID) {
        this.secondWorkOrderID = secondWorkOrderID;
    }

    @Expose
    @SerializedName("businessUnit")
    private String businessUnit;
    /**
     * A primitive, so it is false, never null, when the JSON leaves it out. getCanPendingOfWaiting
     * and isCanPendingOfWaiting return the same value.
     */
    @Expose
    @SerializedName("canPendingOfWaiting")
    private boolean canPendingOfWaiting;



    @Expose
    @SerializedName("register")
    private String register = null;
    @Expose
    @SerializedName("pointA")
    private String pointA = null;
    @Expose
    @SerializedName("pointB")
    private String pointB = null;
    /**
     * Read-only from outside: there is a getter but no setter, and createDefaultElement leaves it
     * alone.
     */
    @Expose
    @SerializedName("perimeter")
    private String perimeter = null;


    public String getOriginalOwnerSystem() {
        return originalOwnerSystem;
    }

    public String getOwnerSystem() {
        return ownerSystem;
    }

    public String getPerimeter() {
        return perimeter;
    }

    public String getSubscriberID() {
        return subscriberID;
    }

    public void setSubscriberID(String subscriberID) {
        this.subscriberID = subscriberID;
    }

    public String getOriginalBusinessUnit() {
        return originalBusinessUnit;
    }

    public void setOriginalBusinessUnit(String originalBusinessUnit) {
        this.originalBusinessUnit = originalBusinessUnit;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Same result as isCanPendingOfWaiting.
     */
    public boolean getCanPendingOfWaiting() {
        return canPendingOfWaiting;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getNumber() {
        return number;
    }

    public String getTimeAttribution() {
        return timeAttribution;
    }

    public String getMacroActivity() {
        return macroActivity;
    }

    public String getActivity() {
        return activity;
    }

    public String getStatus() {
        return status;
    }

    public String getPromiseTime() {
        return promiseTime;
    }

    public String getScheduled() {
        return scheduled;
    }

    public String getOperationalPriority() {
        return operationalPriority;
    }

    public String getTypeTerminal() {
        return typeTerminal;
    }

    public String getAssociatedDocument() {
        return associatedDocument;
    }

    public String getNumberRelapse() {
        return numberRelapse;
    }

    /**
     * getODC and getoDC return the same field.
     */
    public String getODC() {
        return oDC;
    }

    public String getoDC() {
        return oDC;
    }

    public String getReference() {
        return reference;
    }

    public String getCentral() {
        return central;
    }

    public String getCentralCPL() {
        return centralCPL;
    }

    public String getError() {
        return error;
    }

    public String getOriginInformant() {
        return originInformant;
    }

    public String getAlarmMnemonic() {
        return alarmMnemonic;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getComplaints() {
        return complaints;
    }

    public String getStatusSector() {
        return statusSector;
    }

    public String getAccess() {
        return access;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getDelayed() {
        return delayed;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getCpa() {
        return cpa;
    }

    public String getScheduledWithClient() {
        return scheduledWithClient;
    }

    public String getCondition() {
        return condition;
    }

    public String getConditioned() {
        return conditioned;
    }

    public String getContract() {
        return contract;
    }

    public String getInsapoio() {
        return insapoio;
    }

    public String getDetailsService() {
        return detailsService;
    }

    public String getCodeExam() {
        return codeExam;
    }

    public String getGriMarint() {
        return griMarint;
    }

    public String getTimeAccess1() {
        return timeAccess1;
    }

    public String getTimeAccess2() {
        return timeAccess2;
    }

    public String getUniqueInstallation() {
        return uniqueInstallation;
    }

    public String getInfrastructure() {
        return infrastructure;
    }

    public String getIsRemoteLocation() {
        return isRemoteLocation;
    }

    public String getIsUniqueOrder() {
        return isUniqueOrder;
    }

    public String getMicroService() {
        return microService;
    }

    public String getProduct() {
        return product;
    }

    public String getHasVelox() {
        return hasVelox;
    }

    public String getPriority() {
        return priority;
    }

    public String getProtector() {
        return protector;
    }

    public String getMarket() {
        return market;
    }

    public String getPsupUp() {
        return psupUp;
    }

    public String getPointsOfExecution() {
        return pointsOfExecution;
    }

    public String getClientPoints() {
        return clientPoints;
    }

    public String getIptvPoints() {
        return iptvPoints;
    }

    public String getRfPoints() {
        return rfPoints;
    }

    public String getOutletsToInstall() {
        return outletsToInstall;
    }

    public String getIsDedicatedNetwork() {
        return isDedicatedNetwork;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getActivityDoc() {
        return activityDoc;
    }

    public void setActivityDoc(String activityDoc) {
        this.activityDoc = activityDoc;
    }

    public String getIsRepairInWarranty() {
        return isRepairInWarranty;
    }

    public String getTechnology() {
        return technology;
    }

    public String getRelapseOpenActivity() {
        return relapseOpenActivity;
    }

    public String getTypeResidence() {
        return typeResidence;
    }

    public String getRelatedBA() {
        return relatedBA;
    }

    public String getUtilization() {
        return utilization;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getFinalTest() {
        return finalTest;
    }

    // The stored password is encoded; callers get the decoded value.
    public String getPassword() {
        // Decryption runs on every call and the field is never replaced by the decoded text, so
        // toString and getPropertyValue("password") still give the stored form.
        return CryptoUtils.decrypt(password);
    }

    public String getSecondPassword() {
        return secondPassword;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getReadyExec() {
        return readyExec;
    }

    public String getBlocked() {
        return blocked;
    }

    public String getPublicNumber() {
        return publicNumber;
    }


    public String getTypeService() {
        return typeService;
    }


    public String getCondInstall() {
        return condInstall;
    }

    public String getOccurrencePoint() {
        return occurrencePoint;
    }

    public String getIsDirectorialPriority() {
        return isDirectorialPriority;
    }

    public String getDescription() {
        return description;
    }

    public String getHasOpenOs() {
        return hasOpenOs;
    }



    /**
     * Returns a Boolean that is never null. Traces: "sim", "Sim" and "SIM" give true; "não", ""
     * and null give false. setIsDirectorialPriority(true) writes "sim", which reads back as true
     * here.
     */
    public Boolean isDirectorialPriority() {
         // The null check must come first, because toUpperCase on a null field would throw
         // NullPointerException.
         if (isDirectorialPriority != null && isDirectorialPriority.toUpperCase().equals("SIM")) {
            return true;
        } else
            return false;
    }


    public String getGponAccess() {
        return gponAccess;
    }

    public void setGponAccess(String gponAccess) {
        this.gponAccess = gponAccess;
    }


    @Expose
    @SerializedName("convertedProduct")
    private String convertedProduct;

    public String getConvertedProduct() {
        return convertedProduct;
    }

    public void setConvertedProduct(String convertedProduct) {
        this.convertedProduct = convertedProduct;
    }

    public String getConvertedService() {
        return convertedService;
    }

    public void setConvertedService(String convertedService) {
        this.convertedService = convertedService;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * Declared after its accessors; field order has no effect on Java or Gson here.
     */
    @Expose
    @SerializedName("companyID")
    private String companyID;

    /**
     * A wrapper type, so it stays null when the JSON omits it, until createDefaultElement or
     * setBaHasTerminal assigns it.
     */
    @Expose
    @SerializedName("baHasTerminal")
    private Boolean baHasTerminal;
    @Expose
    @SerializedName("gponAccess")
    private String gponAccess;


    public Boolean getBaHasTerminal() {
        return baHasTerminal;
    }

    public void setBaHasTerminal(Boolean baHasTerminal) {
        this.baHasTerminal = baHasTerminal;
    }

    public boolean isCanPendingOfWaiting() {
        return canPendingOfWaiting;
    }

    public void setCanPendingOfWaiting(boolean canPendingOfWaiting) {
        this.canPendingOfWaiting = canPendingOfWaiting;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTimeAttribution(String timeAttribution) {
        this.timeAttribution = timeAttribution;
    }

    public void setMacroActivity(String macroActivity) {
        this.macroActivity = macroActivity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPromiseTime(String promiseTime) {
        this.promiseTime = promiseTime;
    }

    public void setScheduled(String scheduled) {
        this.scheduled = scheduled;
    }

    public void setOperationalPriority(String operationalPriority) {
        this.operationalPriority = operationalPriority;
    }

    public void setTypeTerminal(String typeTerminal) {
        this.typeTerminal = typeTerminal;
    }

    public void setAssociatedDocument(String associatedDocument) {
        this.associatedDocument = associatedDocument;
    }

    public void setNumberRelapse(String numberRelapse) {
        this.numberRelapse = numberRelapse;
    }

    public void setODC(String oDC) {
        this.oDC = oDC;
    }

    public void setoDC(String oDC) {
        this.oDC = oDC;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCentral(String central) {
        this.central = central;
    }

    public void setCentralCPL(String centralCPL) {
        this.centralCPL = centralCPL;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setOriginInformant(String originInformant) {
        this.originInformant = originInformant;
    }

    public void setAlarmMnemonic(String alarmMnemonic) {
        this.alarmMnemonic = alarmMnemonic;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setComplaints(String complaints) {
        this.complaints = complaints;
    }

    public void setStatusSector(String statusSector) {
        this.statusSector = statusSector;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setDelayed(String delayed) {
        this.delayed = delayed;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public void setCpa(String cpa) {
        this.cpa = cpa;
    }

    public void setScheduledWithClient(String scheduledWithClient) {
        this.scheduledWithClient = scheduledWithClient;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setConditioned(String conditioned) {
        this.conditioned = conditioned;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setInsapoio(String insapoio) {
        this.insapoio = insapoio;
    }

    public void setDetailsService(String detailsService) {
        this.detailsService = detailsService;
    }

    public void setCodeExam(String codeExam) {
        this.codeExam = codeExam;
    }

    public void setGriMarint(String griMarint) {
        this.griMarint = griMarint;
    }

    public void setTimeAccess1(String timeAccess1) {
        this.timeAccess1 = timeAccess1;
    }

    public void setTimeAccess2(String timeAccess2) {
        this.timeAccess2 = timeAccess2;
    }

    public void setUniqueInstallation(String uniqueInstallation) {
        this.uniqueInstallation = uniqueInstallation;
    }

    public void setInfrastructure(String infrastructure) {
        this.infrastructure = infrastructure;
    }

    public void setIsRemoteLocation(String isRemoteLocation) {
        this.isRemoteLocation = isRemoteLocation;
    }

    public void setIsUniqueOrder(String isUniqueOrder) {
        this.isUniqueOrder = isUniqueOrder;
    }

    public void setMicroService(String microService) {
        this.microService = microService;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setHasVelox(String hasVelox) {
        this.hasVelox = hasVelox;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProtector(String protector) {
        this.protector = protector;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPsupUp(String psupUp) {
        this.psupUp = psupUp;
    }

    public void setPointsOfExecution(String pointsOfExecution) {
        this.pointsOfExecution = pointsOfExecution;
    }

    public void setClientPoints(String clientPoints) {
        this.clientPoints = clientPoints;
    }

    public void setIptvPoints(String iptvPoints) {
        this.iptvPoints = iptvPoints;
    }

    public void setRfPoints(String rfPoints) {
        this.rfPoints = rfPoints;
    }

    public void setOutletsToInstall(String outletsToInstall) {
        this.outletsToInstall = outletsToInstall;
    }

    public void setIsDedicatedNetwork(String isDedicatedNetwork) {
        this.isDedicatedNetwork = isDedicatedNetwork;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setIsRepairInWarranty(String isRepairInWarranty) {
        this.isRepairInWarranty = isRepairInWarranty;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public void setRelapseOpenActivity(String relapseOpenActivity) {
        this.relapseOpenActivity = relapseOpenActivity;
    }

    public void setTypeResidence(String typeResidence) {
        this.typeResidence = typeResidence;
    }

    public void setRelatedBA(String relatedBA) {
        this.relatedBA = relatedBA;
    }

    public void setUtilization(String utilization) {
        this.utilization = utilization;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setFinalTest(String finalTest) {
        this.finalTest = finalTest;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecondPassword(String secondPassword) {
        this.secondPassword = secondPassword;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setReadyExec(String readyExec) {
        this.readyExec = readyExec;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    public void setPublicNumber(String publicNumber) {
        this.publicNumber = publicNumber;
    }

    public void setTypeService(String typeService) {
        this.typeService = typeService;
    }

    public void setCondInstall(String condInstall) {
        this.condInstall = condInstall;
    }

    public void setOccurrencePoint(String occurrencePoint) {
        this.occurrencePoint = occurrencePoint;
    }

    public void setIsDirectorialPriority(String isDirectorialPriority) {
        this.isDirectorialPriority = isDirectorialPriority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasOpenOs(String hasOpenOs) {
        this.hasOpenOs = hasOpenOs;
    }

    public void setActivityInitialDateTime(String activityInitialDateTime) {
        this.activityInitialDateTime = activityInitialDateTime;
    }

    public void setActivityPromiseDateTime(String activityPromiseDateTime) {
        this.activityPromiseDateTime = activityPromiseDateTime;
    }

    public void setScheduledActivity(String scheduledActivity) {
        this.scheduledActivity = scheduledActivity;
    }

    public void setDespacho(String despacho) {
        this.despacho = despacho;
    }

    public void setStatusTriagem(String statusTriagem) {
        this.statusTriagem = statusTriagem;
    }

    public void setContractedSpeed(String contractedSpeed) {
        this.contractedSpeed = contractedSpeed;
    }

    public void setProjectedSpeed(String projectedSpeed) {
        this.projectedSpeed = projectedSpeed;
    }

    /**
     * Stores the caller's list reference as given; later changes made by the caller show through
     * getRepairHistory.
     */
    public void setRepairHistory(List<AttendanceRecord> repairHistory) {
        this.repairHistory = repairHistory;
    }

    public void setMessages(List<IssuanceInfo> messages) {
        this.messages = messages;
    }

    public void setPendency(List<PendencyItem> pendency) {
        this.pendency = pendency;
    }

    public void setNextStatus(String nextStatus) {
        this.nextStatus = nextStatus;
    }

    /**
     * Stores the reference as given, possibly null; nothing else in this type writes this field.
     */
    public void setLocalArriveOptions(List<String> localArriveOptions) {
        this.localArriveOptions = localArriveOptions;
    }

    public String getActivityInitialDateTime() {
        return activityInitialDateTime;
    }

    public String getActivityPromiseDateTime() {
        return activityPromiseDateTime;
    }

    public String getScheduledActivity() {
        return scheduledActivity;
    }

    public String getDespacho() {
        return despacho;
    }

    public String getStatusTriagem() {
        return statusTriagem;
    }

    public String getContractedSpeed() {
        return contractedSpeed;
    }

    public String getProjectedSpeed() {
        return projectedSpeed;
    }

    public List<AttendanceRecord> getRepairHistory() {
        return repairHistory;
    }

    public List<IssuanceInfo> getMessages() {
        return messages;
    }


    /**
     * Compares the exact text "0": "0" gives "Não", and every other value, "" or "3" included,
     * gives "Sim". Throws NullPointerException if numberRelapse is null.
     */
    public String getNumberRelapseYesOrNo() {

        return numberRelapse.equals("0") ? "Não": "Sim";
    }
    public String getNumberRelapseDescription() {

        // Reads numberRelapse as a count: "3" gives "Repetido (3x)" and "" gives "NA". Whitespace
        // such as " " is not empty and gives "Repetido ( x)".
        return !numberRelapse.isEmpty() ? "Repetido (" + numberRelapse + "x)": "NA";
    }

    public String getNumberRelapseSupervisorDescription() {

        // Same count reading with a shorter label: "2" gives "2x" and "" gives "0x".
        return !numberRelapse.isEmpty() ? numberRelapse + "x": "0x";
    }

    public String getVadaNumberRelapse() {

        // Reads numberRelapse as yes/no text, not a count: "sim", "Sim" or "SIM" gives "Sim", and
        // anything else, including "0", "2" or "", gives "Não".
        return numberRelapse.toUpperCase().equalsIgnoreCase("sim") ? "Sim": "Não";
    }

    public String getVadaNumberRelapseDescription() {

        // Combines the emptiness test with getVadaNumberRelapse: "sim" gives "Repetido (Sim)", "2"
        // gives "Repetido (Não)" and "" gives "NA".
        return !numberRelapse.isEmpty() ? "Repetido (" + getVadaNumberRelapse() + ")": "NA";
    }

    public String getOperationalPriorityDescription() {
        // Null and "" both map to "NA"; any other text, whitespace included, comes back unchanged.
        // isODC compares against this result, not the raw field.
        if (operationalPriority == null || operationalPriority.isEmpty()) {
            return "NA";
        } else {
            return operationalPriority;
        }
    }

    public List<PendencyItem> getPendency() {
        return pendency;
    }

    public String getScheduledWithClientDescription() {
        // The match with the fixed sentence is exact and case-sensitive, so a different
        // capitalisation of it gives "Agendado". Null, "" and that sentence give "Não Agendado".
        if (scheduledWithClient == null || scheduledWithClient.isEmpty() || scheduledWithClient.equals("Sem agendamento com o cliente")) {
            return "Não Agendado";
        }

        return "Agendado";
    }

    public String getNextStatus() {
        return nextStatus;
    }

    public List<String> getLocalArriveOptions() {
        return localArriveOptions;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getPointA() {
        return pointA;
    }

    public void setPointA(String pointA) {
        this.pointA = pointA;
    }

    public String getPointB() {
        return pointB;
    }

    public void setPointB(String pointB) {
        this.pointB = pointB;
    }

    /**
     * Getter only; baseSource comes from JSON alone and is not reset by createDefaultElement.
     */
    public String getBaseSource() {
        return baseSource;
    }

    @Expose
    @SerializedName("baseSource")
    private String baseSource;

    @Expose
    @SerializedName("clientType")
    private String clientType;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * May return null when the JSON has no isBlVoip and createDefaultElement has not run.
     */
    public Boolean getIsBlVoip() {
        return isBlVoip;
    }

    public void setIsBlVoip(Boolean isBlVoip) {
        this.isBlVoip = isBlVoip;
    }

    /**
     * A wrapper type like baHasTerminal, so null means the value was never supplied.
     */
    @Expose
    @SerializedName("isBlVoip")
    private Boolean isBlVoip;

    @Override
    public String toString() {
        // Null fields show up as the text null. Lists print through their own toString, and
        // password prints in its stored form, not the getPassword result. clientID, subscriberID,
        // originalOwnerSystem, ownerSystem, originalBusinessUnit, fiberPath, perimeter,
        // convertedProduct, companyID and baseSource are not included.
        return "General{" +
                "number='" + number + '\'' +
                ", timeAttribution='" + timeAttribution + '\'' +
                ", macroActivity='" + macroActivity + '\'' +
                ", activity='" + activity + '\'' +
                ", status='" + status + '\'' +
                ", promiseTime='" + promiseTime + '\'' +
                ", scheduled='" + scheduled + '\'' +
                ", operationalPriority='" + operationalPriority + '\'' +
                ", typeTerminal='" + typeTerminal + '\'' +
                ", associatedDocument='" + associatedDocument + '\'' +
                ", numberRelapse='" + numberRelapse + '\'' +
                ", oDC='" + oDC + '\'' +
                ", reference='" + reference + '\'' +
                ", central='" + central + '\'' +
                ", centralCPL='" + centralCPL + '\'' +
                ", error='" + error + '\'' +
                ", originInformant='" + originInformant + '\'' +
                ", alarmMnemonic='" + alarmMnemonic + '\'' +
                ", alarmCode='" + alarmCode + '\'' +
                ", complaints='" + complaints + '\'' +
                ", statusSector='" + statusSector + '\'' +
                ", access='" + access + '\'' +
                ", environment='" + environment + '\'' +
                ", delayed='" + delayed + '\'' +
                ", attendance='" + attendance + '\'' +
                ", cpa='" + cpa + '\'' +
                ", scheduledWithClient='" + scheduledWithClient + '\'' +
                ", condition='" + condition + '\'' +
                ", conditioned='" + conditioned + '\'' +
                ", contract='" + contract + '\'' +
                ", insapoio='" + insapoio + '\'' +
                ", detailsService='" + detailsService + '\'' +
                ", codeExam='" + codeExam + '\'' +
                ", griMarint='" + griMarint + '\'' +
                ", timeAccess1='" + timeAccess1 + '\'' +
                ", timeAccess2='" + timeAccess2 + '\'' +
                ", uniqueInstallation='" + uniqueInstallation + '\'' +
                ", infrastructure='" + infrastructure + '\'' +
                ", isRemoteLocation='" + isRemoteLocation + '\'' +
                ", isUniqueOrder='" + isUniqueOrder + '\'' +
                ", microService='" + microService + '\'' +
                ", product='" + product + '\'' +
                ", hasVelox='" + hasVelox + '\'' +
                ", priority='" + priority + '\'' +
                ", protector='" + protector + '\'' +
                ", market='" + market + '\'' +
                ", psupUp='" + psupUp + '\'' +
                ", pointsOfExecution='" + pointsOfExecution + '\'' +
                ", clientPoints='" + clientPoints + '\'' +
                ", iptvPoints='" + iptvPoints + '\'' +
                ", rfPoints='" + rfPoints + '\'' +
                ", outletsToInstall='" + outletsToInstall + '\'' +
                ", isDedicatedNetwork='" + isDedicatedNetwork + '\'' +
                ", subcategory='" + subcategory + '\'' +
                ", isRepairInWarranty='" + isRepairInWarranty + '\'' +
                ", technology='" + technology + '\'' +
                ", relapseOpenActivity='" + relapseOpenActivity + '\'' +
                ", typeResidence='" + typeResidence + '\'' +
                ", relatedBA='" + relatedBA + '\'' +
                ", utilization='" + utilization + '\'' +
                ", activityDoc='" + activityDoc + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", finalTest='" + finalTest + '\'' +
                ", password='" + password + '\'' +
                ", secondPassword='" + secondPassword + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", readyExec='" + readyExec + '\'' +
                ", blocked='" + blocked + '\'' +
                ", publicNumber='" + publicNumber + '\'' +
                ", typeService='" + typeService + '\'' +
                ", condInstall='" + condInstall + '\'' +
                ", convertedService='" + convertedService + '\'' +
                ", baHasTerminal=" + baHasTerminal +
                ", district='" + district + '\'' +
                ", canPendingOfWaiting=" + canPendingOfWaiting +
                ", businessUnit='" + businessUnit + '\'' +
                ", secondWorkOrderID='" + secondWorkOrderID + '\'' +
                ", gponAccess='" + gponAccess + '\'' +
                ", occurrencePoint='" + occurrencePoint + '\'' +
                ", isDirectorialPriority='" + isDirectorialPriority + '\'' +
                ", description='" + description + '\'' +
                ", hasOpenOs='" + hasOpenOs + '\'' +
                ", activityInitialDateTime='" + activityInitialDateTime + '\'' +
                ", activityPromiseDateTime='" + activityPromiseDateTime + '\'' +
                ", scheduledActivity='" + scheduledActivity + '\'' +
                ", despacho='" + despacho + '\'' +
                ", statusTriagem='" + statusTriagem + '\'' +
                ", contractedSpeed='" + contractedSpeed + '\'' +
                ", projectedSpeed='" + projectedSpeed + '\'' +
                ", repairHistory=" + repairHistory +
                ", messages=" + messages +
                ", pendency=" + pendency +
                ", nextStatus='" + nextStatus + '\'' +
                ", localArriveOptions=" + localArriveOptions +
                ", register='" + register + '\'' +
                ", pointA='" + pointA + '\'' +
                ", pointB='" + pointB + '\'' +
                ", clientType='" + clientType + '\'' +
                ", isBlVoip=" + isBlVoip +
                '}';
    }

    // Looks up a declared field by its Java name and returns its value as text.
    public String getPropertyValue(String name){

        // Stays "" when no field has that name or when reading fails, so callers cannot tell an
        // unknown name, a failure and an empty field apart.
        String value = "";

        try {

            Class<?> clazz = getClass();
            // Lists only the fields declared on the runtime class. The match is on Java names, not
            // JSON keys: "oDC" finds the field but "ODC" does not, and the same holds for
            // "messages" against "message".
            Field[] fields = clazz.getDeclaredFields();

            for(Field field: fields){

                if(field.getName().equals(name)){
                    // String.valueOf gives the text null for a null field, true or false for
                    // flags, and the list's own toString for lists. For password it returns the
                    // stored form, not the decrypted one.
                    value = String.valueOf(field.get(this));
                    // Field names are unique within one class, so the first match is the only one
                    // and the loop can stop there.
                    break;
                }
            }

        } catch (Exception e) {
            // The failure goes both to RemoteLogger and to the Android log under the tag
            // EXCEPTION; the method then returns its "" default and does not rethrow.
            RemoteLogger.logError(null, "Model-General", "Não foi possível retornar o valor do campo " + name + "\n" + e.getMessage(), null, e);
            Log.i("EXCEPTION",e.toString());
        }

        return value;
    }

    // Marks the order as ODC when its operational priority is one of these.
    public boolean isODC() {

        // Built on each call. contains uses String.equals, so the match is exact and
        // case-sensitive: "PROCON" matches, but "Procon" and "JEC liminar" do not.
        List<String> priorities = Arrays.asList("Anatel", "PROCON", "JEC", "JEC Liminar");

        // Because the description maps null and "" to "NA", a missing priority always ends in
        // false here.
        if(priorities.contains(getOperationalPriorityDescription())) {
            // A side effect of a query: each call that returns true writes "ODC" into oDC. A call
            // that returns false leaves oDC as it was, so a value from the JSON or an earlier true
            // call stays.
            setODC("ODC");
            return true;
        }

        return false;
    }

    /**
     * An overload taking the Boolean wrapper; it unboxes into the primitive field, so a null
     * argument throws NullPointerException.
     */
    public void setCanPendingOfWaiting(Boolean canPendingOfWaiting) {
        this.canPendingOfWaiting = canPendingOfWaiting;
    }

    /**
     * Writes lower-case "sim" or "não". isDirectorialPriority() upper-cases before comparing, so
     * true reads back as true and false reads back as false.
     */
    public void setIsDirectorialPriority(boolean directorialPriority) {
        if(directorialPriority) this.isDirectorialPriority = "sim";
        else this.isDirectorialPriority = "não";
    }
}
