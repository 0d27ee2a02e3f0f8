/*
 * Holds network and service data for Gson mapping: twenty-one text fields plus one nested
 * ServiceUtilization. A new instance has every field null. createDefaultElement turns each text
 * field into an empty string and gives profileServiceClass a fresh object, so code that reads
 * fields without null checks depends on that call having run or on the JSON supplying each key.
 * Getters return the stored values and references as they are, setters assign without checks, and
 * toString prints every field.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecificData {
    /**
     * Masks exist only in IPv4 form, numbered 1 to 3, while the client pools below come in both
     * IPv4 and IPv6 for the same three numbers. Each numbered slot is its own field, so adding a
     * fourth means adding a field, getter, setter, default and toString entry.
     */
    @SerializedName("clientMask1Ipv4")
    @Expose
    private String clientMask1Ipv4;
    @SerializedName("clientMask2Ipv4")
    @Expose
    private String clientMask2Ipv4;
    @SerializedName("clientMask3Ipv4")
    @Expose
    private String clientMask3Ipv4;
    @SerializedName("clientPool1Ipv4")
    @Expose
    private String clientPool1Ipv4;
    @SerializedName("clientPool1Ipv6")
    @Expose
    private String clientPool1Ipv6;
    @SerializedName("clientPool2Ipv4")
    @Expose
    private String clientPool2Ipv4;
    @SerializedName("clientPool2Ipv6")
    @Expose
    private String clientPool2Ipv6;
    @SerializedName("clientPool3Ipv4")
    @Expose
    private String clientPool3Ipv4;
    @SerializedName("clientPool3Ipv6")
    @Expose
    private String clientPool3Ipv6;
    /**
     * Subnetwork masks and serial router addresses are split into a client side and an Rms side.
     * All are plain text, so nothing here checks that a value is a well-formed address or mask.
     */
    @SerializedName("maskSubnetworkClientIpv4")
    @Expose
    private String maskSubnetworkClientIpv4;
    @SerializedName("maskSubnetworkRmsIpv4")
    @Expose
    private String maskSubnetworkRmsIpv4;
    @SerializedName("networkName")
    @Expose
    private String networkName;
    /**
     * networkNumber is text, so its characters, leading zeros included, are kept as given and no
     * arithmetic is done on it.
     */
    @SerializedName("networkNumber")
    @Expose
    private String networkNumber;
    @SerializedName("oiNetworkRouter")
    @Expose
    private String oiNetworkRouter;
    @SerializedName("oiSerialNetworkInterface")
    @Expose
    private String oiSerialNetworkInterface;
    /**
     * This is the only field that is not text. Gson builds it from a nested JSON object as a
     * ServiceUtilization, and that class's own toString decides how it appears when this object is
     * printed.
     */
    @SerializedName("profileServiceClass")
    @Expose
    private ServiceUtilization profileServiceClass;
    @SerializedName("routerModel")
    @Expose
    private String routerModel;
    @SerializedName("serialRouterClientIpv4")
    @Expose
    private String serialRouterClientIpv4;
    @SerializedName("serialRouterClientIpv6")
    @Expose
    private String serialRouterClientIpv6;
    @SerializedName("serialRouterRmsIpv4")
    @Expose
    private String serialRouterRmsIpv4;
    @SerializedName("serialRouterRmsIpv6")
    @Expose
    private String serialRouterRmsIpv6;
    /**
     * tsDlciAtm is kept as text like the rest, and its JSON key matches the field name.
     */
    @SerializedName("tsDlciAtm")
    @Expose
    private String tsDlciAtm;

    /**
     * Assigns all twenty-one text fields an empty string and profileServiceClass a new
     * ServiceUtilization. This overwrites whatever was there, including values already read from
     * JSON, so it suits only an instance meant to start blank.
     */
    public void createDefaultElement(){
        this.oiSerialNetworkInterface = "";
        this.oiNetworkRouter = "";
        this.routerModel = "";
        this.networkName = "";
        this.networkNumber = "";
        this.clientMask1Ipv4 = "";
        this.clientMask2Ipv4 = "";
        this.clientMask3Ipv4 = "";
        this.clientPool1Ipv4 = "";
        this.clientPool2Ipv4 = "";
        this.clientPool3Ipv4 = "";
        this.maskSubnetworkClientIpv4 = "";
        this.maskSubnetworkRmsIpv4 = "";
        this.serialRouterRmsIpv4 = "";
        this.serialRouterClientIpv4 = "";
        this.clientPool1Ipv6 = "";
        this.clientPool2Ipv6 = "";
        this.clientPool3Ipv6 = "";
        this.serialRouterRmsIpv6 = "";
        this.serialRouterClientIpv6 = "";
        this.tsDlciAtm = "";
        // Uses a fresh object rather than null, so calls on the result of getProfileServiceClass
        // after this step do not throw NullPointerException. Its own fields are whatever the
        // ServiceUtilization constructor leaves.
        this.profileServiceClass = new ServiceUtilization();
    }

    /**
     * Text getters return null on a fresh instance and an empty string after createDefaultElement,
     * so callers can tell a never-set field from a defaulted one.
     */
    public String getClientMask1Ipv4() {
        return clientMask1Ipv4;
    }

    public String getClientMask2Ipv4() {
        return clientMask2Ipv4;
    }

    public String getClientMask3Ipv4() {
        return clientMask3Ipv4;
    }

    public String getClientPool1Ipv4() {
        return clientPool1Ipv4;
    }

    public String getClientPool1Ipv6() {
        return clientPool1Ipv6;
    }

    public String getClientPool2Ipv4() {
        return clientPool2Ipv4;
    }

    public String getClientPool2Ipv6() {
        return clientPool2Ipv6;
    }

    public String getClientPool3Ipv4() {
        return clientPool3Ipv4;
    }

    public String getClientPool3Ipv6() {
        return clientPool3Ipv6;
    }

    public String getMaskSubnetworkClientIpv4() {
        return maskSubnetworkClientIpv4;
    }

    public String getMaskSubnetworkRmsIpv4() {
        return maskSubnetworkRmsIpv4;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkNumber() {
        return networkNumber;
    }

    public String getOiNetworkRouter() {
        return oiNetworkRouter;
    }

    public String getOiSerialNetworkInterface() {
        return oiSerialNetworkInterface;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this instance's data.
     */
    public ServiceUtilization getProfileServiceClass() {
        return profileServiceClass;
    }

    public String getRouterModel() {
        return routerModel;
    }

    public String getSerialRouterClientIpv4() {
        return serialRouterClientIpv4;
    }

    public String getSerialRouterClientIpv6() {
        return serialRouterClientIpv6;
    }

    public String getSerialRouterRmsIpv4() {
        return serialRouterRmsIpv4;
    }

    public String getSerialRouterRmsIpv6() {
        return serialRouterRmsIpv6;
    }

    public String getTsDlciAtm() {
        return tsDlciAtm;
    }

    /**
     * Setters store the argument as given, null included, so passing null here undoes the
     * empty-string default from createDefaultElement.
     */
    public void setClientMask1Ipv4(String clientMask1Ipv4) {
        this.clientMask1Ipv4 = clientMask1Ipv4;
    }

    public void setClientMask2Ipv4(String clientMask2Ipv4) {
        this.clientMask2Ipv4 = clientMask2Ipv4;
    }

    public void setClientMask3Ipv4(String clientMask3Ipv4) {
        this.clientMask3Ipv4 = clientMask3Ipv4;
    }

    public void setClientPool1Ipv4(String clientPool1Ipv4) {
        this.clientPool1Ipv4 = clientPool1Ipv4;
    }

    public void setClientPool1Ipv6(String clientPool1Ipv6) {
        this.clientPool1Ipv6 = clientPool1Ipv6;
    }

    public void setClientPool2Ipv4(String clientPool2Ipv4) {
        this.clientPool2Ipv4 = clientPool2Ipv4;
    }

    public void setClientPool2Ipv6(String clientPool2Ipv6) {
        this.clientPool2Ipv6 = clientPool2Ipv6;
    }

    public void setClientPool3Ipv4(String clientPool3Ipv4) {
        this.clientPool3Ipv4 = clientPool3Ipv4;
    }

    public void setClientPool3Ipv6(String clientPool3Ipv6) {
        this.clientPool3Ipv6 = clientPool3Ipv6;
    }

    public void setMaskSubnetworkClientIpv4(String maskSubnetworkClientIpv4) {
        this.maskSubnetworkClientIpv4 = maskSubnetworkClientIpv4;
    }

    public void setMaskSubnetworkRmsIpv4(String maskSubnetworkRmsIpv4) {
        this.maskSubnetworkRmsIpv4 = maskSubnetworkRmsIpv4;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNetworkNumber(String networkNumber) {
        this.networkNumber = networkNumber;
    }

    public void setOiNetworkRouter(String oiNetworkRouter) {
        this.oiNetworkRouter = oiNetworkRouter;
    }

    public void setOiSerialNetworkInterface(String oiSerialNetworkInterface) {
        this.oiSerialNetworkInterface = oiSerialNetworkInterface;
    }

    /**
     * Replacing the object detaches any instance the caller got earlier from
     * getProfileServiceClass; changes to that earlier object no longer reach this one.
     */
    public void setProfileServiceClass(ServiceUtilization profileServiceClass) {
        this.profileServiceClass = profileServiceClass;
    }

    public void setRouterModel(String routerModel) {
        this.routerModel = routerModel;
    }

    public void setSerialRouterClientIpv4(String serialRouterClientIpv4) {
        this.serialRouterClientIpv4 = serialRouterClientIpv4;
    }

    public void setSerialRouterClientIpv6(String serialRouterClientIpv6) {
        this.serialRouterClientIpv6 = serialRouterClientIpv6;
    }

    public void setSerialRouterRmsIpv4(String serialRouterRmsIpv4) {
        this.serialRouterRmsIpv4 = serialRouterRmsIpv4;
    }

    public void setSerialRouterRmsIpv6(String serialRouterRmsIpv6) {
        this.serialRouterRmsIpv6 = serialRouterRmsIpv6;
    }

    public void setTsDlciAtm(String tsDlciAtm) {
        this.tsDlciAtm = tsDlciAtm;
    }

    /**
     * Fields are printed in the order used by createDefaultElement, not in declaration order. Text
     * values are single-quoted, so an empty string shows as '' and a null as 'null', while
     * profileServiceClass is printed unquoted through its own toString.
     */
    @Override
    public String toString() {
        return "SpecificData{" +
                "oiSerialNetworkInterface='" + oiSerialNetworkInterface + '\'' +
                ", oiNetworkRouter='" + oiNetworkRouter + '\'' +
                ", routerModel='" + routerModel + '\'' +
                ", networkName='" + networkName + '\'' +
                ", networkNumber='" + networkNumber + '\'' +
                ", clientMask1Ipv4='" + clientMask1Ipv4 + '\'' +
                ", clientMask2Ipv4='" + clientMask2Ipv4 + '\'' +
                ", clientMask3Ipv4='" + clientMask3Ipv4 + '\'' +
                ", clientPool1Ipv4='" + clientPool1Ipv4 + '\'' +
                ", clientPool2Ipv4='" + clientPool2Ipv4 + '\'' +
                ", clientPool3Ipv4='" + clientPool3Ipv4 + '\'' +
                ", maskSubnetworkClientIpv4='" + maskSubnetworkClientIpv4 + '\'' +
                ", maskSubnetworkRmsIpv4='" + maskSubnetworkRmsIpv4 + '\'' +
                ", serialRouterRmsIpv4='" + serialRouterRmsIpv4 + '\'' +
                ", serialRouterClientIpv4='" + serialRouterClientIpv4 + '\'' +
                ", clientPool1Ipv6='" + clientPool1Ipv6 + '\'' +
                ", clientPool2Ipv6='" + clientPool2Ipv6 + '\'' +
                ", clientPool3Ipv6='" + clientPool3Ipv6 + '\'' +
                ", serialRouterRmsIpv6='" + serialRouterRmsIpv6 + '\'' +
                ", serialRouterClientIpv6='" + serialRouterClientIpv6 + '\'' +
                ", tsDlciAtm='" + tsDlciAtm + '\'' +
                ", profileServiceClass=" + profileServiceClass +
                '}';
    }
}
