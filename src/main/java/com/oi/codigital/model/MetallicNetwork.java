package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Metallic network.
 */
public class MetallicNetwork {

    /**
     * All fields default to null. Gson omits null fields when serializing unless serializeNulls is
     * enabled.
     */
    @SerializedName("stationLocation")
    @Expose
    private String stationLocation = null;
    @SerializedName("cable")
    @Expose
    private String cable = null;
    @SerializedName("ssCabinet")
    @Expose
    private String ssCabinet = null;
    @SerializedName("primaryPair")
    @Expose
    private String primaryPair = null;
    @SerializedName("secondaryPair")
    @Expose
    private String secondaryPair = null;
    @SerializedName("box")
    @Expose
    private String box = null;
    @SerializedName("station")
    @Expose
    private String station = null;
    @SerializedName("stationAddressCity")
    @Expose
    private String stationAddressCity = null;
    @SerializedName("stationLocationPonta")
    @Expose
    private String stationLocationPonta = null;
    @SerializedName("stationLocationType")
    @Expose
    private String stationLocationType = null;
    @SerializedName("stationUF")
    @Expose
    private String stationUF = null;

    /**
     * Gets box.
     *
     * @return the box
     */
    public String getBox() {
        return box;
    }

    /**
     * Gets cable.
     *
     * @return the cable
     */
    public String getCable() {
        return cable;
    }

    /**
     * Gets primary pair.
     *
     * @return the primary pair
     */
    public String getPrimaryPair() {
        return primaryPair;
    }

    /**
     * Gets secondary pair.
     *
     * @return the secondary pair
     */
    public String getSecondaryPair() {
        return secondaryPair;
    }

    /**
     * Gets ss cabinet.
     *
     * @return the ss cabinet
     */
    public String getSsCabinet() {
        return ssCabinet;
    }

    /**
     * Gets station.
     *
     * @return the station
     */
    public String getStation() {
        return station;
    }

    /**
     * Gets station address city.
     *
     * @return the station address city
     */
    public String getStationAddressCity() {
        return stationAddressCity;
    }

    /**
     * Gets station location.
     *
     * @return the station location
     */
    public String getStationLocation() {
        return stationLocation;
    }

    /**
     * Gets station location ponta.
     *
     * @return the station location ponta
     */
    public String getStationLocationPonta() {
        return stationLocationPonta;
    }

    /**
     * Gets station location type.
     *
     * @return the station location type
     */
    public String getStationLocationType() {
        return stationLocationType;
    }

    /**
     * Gets station uf.
     *
     * @return the station uf
     */
    public String getStationUF() {
        return stationUF;
    }

    /**
     * Checks whether every field is null or empty.
     *
     * @return true if no field holds a value
     */
    public boolean isEmpty() {

        // A field counts as empty only when it is null or exactly "". equalsIgnoreCase("") matches
        // nothing else, so whitespace counts as a value. Example: with every field null except box
        // = " ", this returns false. All eleven fields are checked here, and a new field must be
        // added to this expression or it will be ignored.
        return (stationLocation == null || stationLocation.equalsIgnoreCase("")) &&
                (cable == null || cable.equalsIgnoreCase("")) &&
                (ssCabinet == null || ssCabinet.equalsIgnoreCase("")) &&
                (primaryPair == null || primaryPair.equalsIgnoreCase("")) &&
                (secondaryPair == null || secondaryPair.equalsIgnoreCase("")) &&
                (box == null || box.equalsIgnoreCase("")) &&
                (station == null || station.equalsIgnoreCase("")) &&
                (stationAddressCity == null || stationAddressCity.equalsIgnoreCase("")) &&
                (stationLocationPonta == null || stationLocationPonta.equalsIgnoreCase("")) &&
                (stationLocationType == null || stationLocationType.equalsIgnoreCase("")) &&
                (stationUF == null || stationUF.equalsIgnoreCase(""));


    }

    /**
     * Sets box.
     *
     * @param box the box
     */
    public void setBox(String box) {
        this.box = box;
    }

    /**
     * Sets cable.
     *
     * @param cable the cable
     */
    public void setCable(String cable) {
        this.cable = cable;
    }

    /**
     * Sets primary pair.
     *
     * @param primaryPair the primary pair
     */
    public void setPrimaryPair(String primaryPair) {
        this.primaryPair = primaryPair;
    }

    /**
     * Sets secondary pair.
     *
     * @param secondaryPair the secondary pair
     */
    public void setSecondaryPair(String secondaryPair) {
        this.secondaryPair = secondaryPair;
    }

    /**
     * Sets ss cabinet.
     *
     * @param ssCabinet the ss cabinet
     */
    public void setSsCabinet(String ssCabinet) {
        this.ssCabinet = ssCabinet;
    }

    /**
     * Sets station.
     *
     * @param station the station
     */
    public void setStation(String station) {
        this.station = station;
    }

    /**
     * Sets station address city.
     *
     * @param stationAddressCity the station address city
     */
    public void setStationAddressCity(String stationAddressCity) {
        this.stationAddressCity = stationAddressCity;
    }

    /**
     * Sets station location.
     *
     * @param stationLocation the station location
     */
    public void setStationLocation(String stationLocation) {
        this.stationLocation = stationLocation;
    }

    /**
     * Sets station location ponta.
     *
     * @param stationLocationPonta the station location ponta
     */
    public void setStationLocationPonta(String stationLocationPonta) {
        this.stationLocationPonta = stationLocationPonta;
    }

    /**
     * Sets station location type.
     *
     * @param stationLocationType the station location type
     */
    public void setStationLocationType(String stationLocationType) {
        this.stationLocationType = stationLocationType;
    }

    /**
     * Sets station uf.
     *
     * @param stationUF the station uf
     */
    public void setStationUF(String stationUF) {
        this.stationUF = stationUF;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside quotes, so a null and the text "null" look the same
        // in this output.
        return "MetallicNetwork{" +
                "stationLocation='" + stationLocation + '\'' +
                ", cable='" + cable + '\'' +
                ", ssCabinet='" + ssCabinet + '\'' +
                ", primaryPair='" + primaryPair + '\'' +
                ", secondaryPair='" + secondaryPair + '\'' +
                ", box='" + box + '\'' +
                ", station='" + station + '\'' +
                ", stationAddressCity='" + stationAddressCity + '\'' +
                ", stationLocationPonta='" + stationLocationPonta + '\'' +
                ", stationLocationType='" + stationLocationType + '\'' +
                ", stationUF='" + stationUF + '\'' +
                '}';
    }
}
