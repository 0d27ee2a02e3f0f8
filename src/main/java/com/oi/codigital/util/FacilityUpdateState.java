/*
 * Holds the details of one facility update in static fields shared across the process: five
 * strings (code, label, status, date, note), the request and response objects, and an updated
 * flag. Callers fill the strings with setFacilityDetails and clear them with reset.
 */
package com.oi.codigital.util;

import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityResponse;

public class FacilityUpdateState {
    /**
     * All five strings are null until setFacilityDetails or reset runs.
     */
    private static String facilityStatus;
    private static String facilityLabel;
    private static String facilityCode;
    private static String facilityDate;
    private static String facilityNote;
    private static ApiUpdateFacilityResponse facilityResponse;
    private static ApiUpdateFacilityRequest facilityRequest;
    private static boolean updated;

    /**
     * Sets the five strings to "" but leaves the request, the response and the updated flag
     * unchanged.
     */
    public static void reset() {
        facilityCode = "";
        facilityLabel = "";
        facilityStatus = "";
        facilityDate = "";
        facilityNote = "";
    }

    public static String getFacilityStatus() {
        return facilityStatus;
    }

    public static String getFacilityLabel() {
        return facilityLabel;
    }

    public static String getFacilityCode() {
        return facilityCode;
    }

    public static String getFacilityDate() {
        return facilityDate;
    }

    public static String getFacilityNote() {
        return facilityNote;
    }

    public static ApiUpdateFacilityRequest getFacilityRequest() {
        return facilityRequest;
    }

    public static ApiUpdateFacilityResponse getFacilityResponse() {
        return facilityResponse;
    }

    public static boolean isUpdated() {
        return updated;
    }

    /**
     * All parameters are Strings taken by position, so passing them in a different order still
     * compiles and stores values in the wrong fields.
     */
    public static void setFacilityDetails(String code, String label, String status, String date, String note) {
        facilityCode = code;
        facilityLabel = label;
        facilityStatus = status;
        facilityDate = date;
        facilityNote = note;
    }

    public static void setUpdated(boolean value) {
        updated = value;
    }

    public static void setFacilityRequest(ApiUpdateFacilityRequest request) {
        facilityRequest = request;
    }

    public static void setFacilityResponse(ApiUpdateFacilityResponse response) {
        facilityResponse = response;
    }
}
