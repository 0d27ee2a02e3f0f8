/*
 * Groups the facility data of one record as a Gson-mapped object: two single MetallicNetwork
 * values, two lists of OpticNetwork, a list of PEF, a Route, a SpecificData and two free strings.
 * Every field starts null and stays null unless the JSON carries its key, so a missing list is
 * null, not empty. toString joins all nine fields into one line.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Facilities {

    @SerializedName("complementData")
    @Expose
    private String complementData = null;
    @SerializedName("metallicNetworkA")
    @Expose
    private MetallicNetwork metallicNetworkA = null;
    @SerializedName("metallicNetworkB")
    @Expose
    private MetallicNetwork metallicNetworkB = null;
    /**
     * The list getters hand back the stored list itself, so a caller that adds to it or removes
     * from it changes this object.
     */
    @SerializedName("opticNetworkA")
    @Expose
    private List<OpticNetwork> opticNetworkA = null;
    @SerializedName("opticNetworkB")
    @Expose
    private List<OpticNetwork> opticNetworkB = null;
    @SerializedName("pefs")
    @Expose
    private List<PEF> pefs = null;
    @SerializedName("route")
    @Expose
    private Route route = null;
    @SerializedName("specificData")
    @Expose
    private SpecificData specificData = null;
    @SerializedName("extraData")
    @Expose
    private String extraData = null;

    public String getExtraData() {
        return extraData;
    }

    public MetallicNetwork getMetallicNetworkA() {
        return metallicNetworkA;
    }

    public MetallicNetwork getMetallicNetworkB() {
        return metallicNetworkB;
    }

    public List<OpticNetwork> getOpticNetworkA() {
        return opticNetworkA;
    }

    public List<OpticNetwork> getOpticNetworkB() {
        return opticNetworkB;
    }

    public List<PEF> getPefs() {
        return pefs;
    }

    public Route getRoute() {
        return route;
    }

    public SpecificData getSpecificData() {
        return specificData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setMetallicNetworkA(MetallicNetwork metallicNetworkA) {
        this.metallicNetworkA = metallicNetworkA;
    }

    public void setMetallicNetworkB(MetallicNetwork metallicNetworkB) {
        this.metallicNetworkB = metallicNetworkB;
    }

    public void setOpticNetworkA(List<OpticNetwork> opticNetworkA) {
        this.opticNetworkA = opticNetworkA;
    }

    public void setOpticNetworkB(List<OpticNetwork> opticNetworkB) {
        this.opticNetworkB = opticNetworkB;
    }

    public void setPefs(List<PEF> pefs) {
        this.pefs = pefs;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setSpecificData(SpecificData specificData) {
        this.specificData = specificData;
    }

    /**
     * The two String fields are wrapped in single quotes, while objects and lists use their own
     * toString. A null complementData prints as complementData='null', and a null list prints as
     * opticNetworkA=null rather than [].
     */
    @Override
    public String toString() {
        return "Facilities{" +
                "complementData='" + complementData + '\'' +
                ", metallicNetworkA=" + metallicNetworkA +
                ", metallicNetworkB=" + metallicNetworkB +
                ", opticNetworkA=" + opticNetworkA +
                ", opticNetworkB=" + opticNetworkB +
                ", pefs=" + pefs +
                ", route=" + route +
                ", specificData=" + specificData +
                ", extraData='" + extraData + '\'' +
                '}';
    }

}
