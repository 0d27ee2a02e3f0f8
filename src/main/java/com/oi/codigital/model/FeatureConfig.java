/*
 * Holds feature switches and related settings that Gson reads from JSON, with each field bound to
 * the key in its SerializedName annotation. There are no setters, so a boolean switch missing from
 * the JSON stays false and an object field stays null. Getters return the parsed values without
 * applying defaults. reset turns a subset of the switches back to false and installs an emptied
 * ResultPair for the phone numbers.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureConfig {

    @SerializedName("blockMockLocation")
    @Expose
    private boolean blockMockLocation;
    @SerializedName("houseClosedApprovedBypass")
    @Expose
    private boolean houseClosedApprovedBypass;
    @SerializedName("COPhoneNumbers")
    @Expose
    private ResultPair coPhoneNumbers;
    @SerializedName("bypassDBMUBEnabled")
    @Expose
    private boolean bypassDBMUBEnabled;
    @SerializedName("showPapMap")
    @Expose
    private boolean showPapMap;
    @SerializedName("showPapPhoto")
    @Expose
    private boolean showPapPhoto;
    @SerializedName("shouldShowMemInfo")
    @Expose
    private boolean shouldShowMemInfo;
    @SerializedName("bypassCovid")
    @Expose
    private boolean bypassCovid;
    @SerializedName("papInfos")
    @Expose
    private ServiceLocation papInfos;
    @SerializedName("memInfo")
    @Expose
    private LocationPhotoInfo memInfo;
    @SerializedName("wifiTestConfig")
    @Expose
    private LinkData wifiTestConfig;

    /**
     * The explicit false matches Java's default, so a missing key yields false either way.
     */
    @SerializedName("shouldUseCgsClosingFlow")
    @Expose
    private boolean shouldUseCgsClosingFlow = false;

    /**
     * Clears only blockMockLocation, houseClosedApprovedBypass, bypassDBMUBEnabled, showPapMap and
     * bypassCovid; showPapPhoto, shouldShowMemInfo, shouldUseCgsClosingFlow, papInfos, memInfo and
     * wifiTestConfig keep their current values.
     */
    public void reset() {
        blockMockLocation = false;
        houseClosedApprovedBypass = false;
        // A new ResultPair replaces the previous one before reset is called on it, so a ResultPair
        // a caller got earlier from getCoPhoneNumbers is left as it was.
        coPhoneNumbers = new ResultPair();
        coPhoneNumbers.reset();
        bypassDBMUBEnabled = false;
        showPapMap = false;
        bypassCovid = false;
    }

    public ResultPair getCoPhoneNumbers() {
        return coPhoneNumbers;
    }

    public LocationPhotoInfo getMemInfo() {
        return memInfo;
    }
    public ServiceLocation getPapInfos() {
        return papInfos;
    }

    public boolean isShouldShowMemInfo() {
        return shouldShowMemInfo;
    }

    public LinkData getWifiTestConfig() {
        return wifiTestConfig;
    }

    public boolean isBlockMockLocation() {
        return blockMockLocation;
    }

    public boolean isBypassCovid() {
        return bypassCovid;
    }

    public boolean isBypassDBMUBEnabled() {
        return bypassDBMUBEnabled;
    }

    public boolean isHouseClosedApprovedBypass() {
        return houseClosedApprovedBypass;
    }

    public boolean isShouldUseCgsClosingFlow() {
        return shouldUseCgsClosingFlow;
    }

    public boolean isShowPapMap() {
        return showPapMap;
    }

    public boolean isShowPapPhoto() {
        return showPapPhoto;
    }
}
