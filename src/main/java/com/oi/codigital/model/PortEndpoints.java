/*
 * Holds the two ends, A and B, of a port connection as strings that Gson parses from JSON. Each
 * field has an English name but is bound to a Portuguese JSON key; keys ending in PontaA and
 * PontaB map to the fields ending in A and B. Three further fields belong to the connection as a
 * whole. With no setters or constructor arguments, values arrive only through Gson's field writes.
 * The plain getters return null for any key missing from the JSON.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Thirty-seven fields in all: seventeen A/B pairs plus the unpaired technology, hierarchy and
 * bundle.
 */
public class PortEndpoints {
    /**
     * companyB is declared first and companyA last; Gson matches fields by key, not by position,
     * so declaration order has no effect on parsing.
     */
    @SerializedName("empresaPontaB")
    @Expose
    private String companyB;
    @SerializedName("blocoPontaA")
    @Expose
    private String blockA;
    @SerializedName("blocoPontaB")
    @Expose
    private String blockB;
    @SerializedName("filaPontaA")
    @Expose
    private String rowA;
    @SerializedName("filaPontaB")
    @Expose
    private String rowB;
    @SerializedName("bastidorPontaA")
    @Expose
    private String rackA;
    @SerializedName("bastidorPontaB")
    @Expose
    private String rackB;
    /**
     * The DID and DA fields (didPosition, didPin, daPin) keep the DID and DA markers of their JSON
     * keys posicaoDID, pinoDID and pinoDA.
     */
    @SerializedName("posicaoDIDPontaA")
    @Expose
    private String didPositionA;
    @SerializedName("posicaoDIDPontaB")
    @Expose
    private String didPositionB;
    @SerializedName("descricaoPontaA")
    @Expose
    private String descriptionA;
    @SerializedName("descricaoPontaB")
    @Expose
    private String descriptionB;
    /**
     * technology, hierarchy and bundle each hold one value for the whole connection and have no A
     * or B variant.
     */
    @SerializedName("tecnologia")
    @Expose
    private String technology;
    @SerializedName("hierarquia")
    @Expose
    private String hierarchy;
    @SerializedName("feixe")
    @Expose
    private String bundle;
    @SerializedName("carreiraPontaA")
    @Expose
    private String careerA;
    @SerializedName("carreiraPontaB")
    @Expose
    private String careerB;
    @SerializedName("pinoDIDPontaA")
    @Expose
    private String didPinA;
    @SerializedName("pinoDIDPontaB")
    @Expose
    private String didPinB;
    @SerializedName("pinoDAPontaA")
    @Expose
    private String daPinA;
    @SerializedName("pinoDAPontaB")
    @Expose
    private String daPinB;
    @SerializedName("slotPontaA")
    @Expose
    private String slotA;
    @SerializedName("slotPontaB")
    @Expose
    private String slotB;
    @SerializedName("horizontalPontaA")
    @Expose
    private String horizontalA;
    @SerializedName("horizontalPontaB")
    @Expose
    private String horizontalB;
    @SerializedName("muxPontaA")
    @Expose
    private String muxA;
    @SerializedName("muxPontaB")
    @Expose
    private String muxB;
    @SerializedName("portaPontaA")
    @Expose
    private String portA;
    @SerializedName("portaPontaB")
    @Expose
    private String portB;
    @SerializedName("verticalPontaA")
    @Expose
    private String verticalA;
    @SerializedName("verticalPontaB")
    @Expose
    private String verticalB;
    @SerializedName("estacaoPontaA")
    @Expose
    private String stationA;
    @SerializedName("estacaoPontaB")
    @Expose
    private String stationB;
    @SerializedName("graPontaA")
    @Expose
    private String graA;
    @SerializedName("graPontaB")
    @Expose
    private String graB;
    @SerializedName("ufPontaA")
    @Expose
    private String stateA;
    @SerializedName("ufPontaB")
    @Expose
    private String stateB;
    @SerializedName("empresaPontaA")
    @Expose
    private String companyA;

    /**
     * Every getter returns its field unchanged, with no null-to-empty handling of the kind
     * NetworkInfo2 applies to box and the pairs. A key missing from the JSON therefore reaches
     * callers as null.
     */
    public String getPortA() {
        return portA;
    }

    public String getPortB() {
        return portB;
    }

    public String getDidPositionA() {
        return didPositionA;
    }

    public String getDidPositionB() {
        return didPositionB;
    }

    public String getSlotA() {
        return slotA;
    }

    public String getSlotB() {
        return slotB;
    }

    public String getTechnology() {
        return technology;
    }

    public String getStateA() {
        return stateA;
    }

    public String getStateB() {
        return stateB;
    }

    public String getVerticalA() {
        return verticalA;
    }

    public String getVerticalB() {
        return verticalB;
    }

    public String getRackA() {
        return rackA;
    }

    public String getRackB() {
        return rackB;
    }

    public String getBlockA() {
        return blockA;
    }

    public String getBlockB() {
        return blockB;
    }

    public String getCareerA() {
        return careerA;
    }

    public String getCareerB() {
        return careerB;
    }

    public String getDescriptionA() {
        return descriptionA;
    }

    public String getDescriptionB() {
        return descriptionB;
    }

    public String getCompanyA() {
        return companyA;
    }

    public String getCompanyB() {
        return companyB;
    }

    public String getStationA() {
        return stationA;
    }

    public String getStationB() {
        return stationB;
    }

    public String getBundle() {
        return bundle;
    }

    public String getRowA() {
        return rowA;
    }

    public String getRowB() {
        return rowB;
    }

    public String getGraA() {
        return graA;
    }

    public String getGraB() {
        return graB;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public String getHorizontalA() {
        return horizontalA;
    }

    public String getHorizontalB() {
        return horizontalB;
    }

    public String getMuxA() {
        return muxA;
    }

    public String getMuxB() {
        return muxB;
    }

    public String getDaPinA() {
        return daPinA;
    }

    public String getDaPinB() {
        return daPinB;
    }

    public String getDidPinA() {
        return didPinA;
    }

    /**
     * Getters are not in field order, so look a getter up by name rather than by position.
     */
    public String getDidPinB() {
        return didPinB;
    }
}
