/*
 * Holds one process-wide ApiPARequest and FlowItem in static fields, so every caller builds and
 * reads the same request. The synchronized setters create the request on first use, so add, set
 * and getNumber calls work in any order. The readers return "" or false when there is no request
 * or no field list. Fields are key/display/value entries in the request's filled components.
 * Lookups and removals match keys exactly and stop at the first match, and replaceMotivo resets
 * the request to hold only its reason entry.
 */
package com.oi.codigital.util;

import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.supportmodels.ApiPARequest;

public class PaRequestHolder {

    private static FlowItem session;
    private static ApiPARequest paRequest;

    /**
     * Same as addItemWithValue with an empty CRM key. No duplicate check is made here before
     * delegating to the request.
     */
    public static synchronized void addItem(String key, String display, String value) {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        paRequest.add(key, display, value, "");
    }

    public static synchronized void addItemWithValue(String key, String display, String value, String keyCRM) {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        paRequest.add(key, display, value, keyCRM);
    }

    /**
     * Only the first "motivo" entry's key, display and value go into a brand-new request. Number,
     * origin, source, type and every other field of the old request are dropped, and the kept
     * entry's CRM key becomes empty. With no reason entry, or no request, nothing changes.
     */
    public static synchronized void replaceMotivo() {
        if (paRequest == null)
            return;
        // containsKey gives the entry's position, or -1 when absent, and that position is used as
        // an index into the filled components.
        int index = paRequest.containsKey("motivo");
        if (index != -1) {
            FieldRequestTech motivo = paRequest.getFilledComponents().get(index);
            paRequest = new ApiPARequest();
            paRequest.add(motivo.getKey(), motivo.getDisplay(), motivo.getValue(), "");
        }
    }

    /**
     * Removes the entry for each listed key while holding the class lock; keys that are not in the
     * request are skipped.
     */
    public static synchronized void clearGeoFields() {
        removeItems(
                "description",
                "lat",
                "long",
                "TypeGeoPA",
                "geoclientlat",
                "geoclientlong",
                "techName",
                "GEOAPPROVED"
        );
    }

    /**
     * Removes only the first entry whose key equals the given one, case-sensitively. The index is
     * found first and removed after the loop, so the list is not changed while it is being
     * scanned.
     */
    public static void removeItem(String key) {
        if (paRequest == null || paRequest.getFilledComponents() == null)
            return;

        int index = -1;
        for (int i = 0; i < paRequest.getFilledComponents().size(); i++) {
            if (paRequest.getFilledComponents().get(i).getKey().equals(key)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            paRequest.getFilledComponents().remove(index);
        }
        return;
    }

    public static void removeItems(String... items) {
        if (items == null)
            return;

        for (String item : items) {
            removeItem(item);
        }
    }

    /**
     * Creates an empty request first if needed, so the number is never read from a null request.
     */
    public static synchronized String getNumber() {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        return paRequest.getNumber();
    }

    public static FlowItem getSession() {
        return session;
    }

    /**
     * The first matching entry wins. "" also covers a missing request or key, so it looks the same
     * as an entry stored with an empty value.
     */
    public static String getItemValue(String key) {
        if (paRequest == null || paRequest.getFilledComponents() == null)
            return "";
        for (FieldRequestTech field : paRequest.getFilledComponents()) {
            if (field.getKey().equals(key))
                return field.getValue();
        }
        return "";
    }

    public static ApiPARequest getPaRequest() {
        return paRequest;
    }

    /**
     * Scans every entry and compares both key and value ignoring case, so a "motivo" key kept by
     * replaceMotivo still matches. The result is true when any entry carries the not-located
     * reason.
     */
    public static boolean isAddressNotLocated() {
        boolean notLocated = false;
        if (paRequest == null || paRequest.getFilledComponents() == null)
            return false;

        for (FieldRequestTech field : paRequest.getFilledComponents()) {
            if (field.getKey().equalsIgnoreCase("MOTIVO") && field.getValue().equalsIgnoreCase("ENDERE\u00c7O N\u00c3O LOCALIZADO"))
                notLocated = true;
        }
        return notLocated;
    }

    public static synchronized void setNumber(String number) {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        paRequest.setNumber(number);
    }

    public static void setSession(FlowItem session) {
        PaRequestHolder.session = session;
    }

    public static synchronized void setOrigin(String origin) {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        paRequest.setOrigin(origin);
    }

    /**
     * Replaces the shared request outright. After null is passed, readers return their defaults
     * until a synchronized setter creates a new request.
     */
    public static void setPaRequest(ApiPARequest apiRequestTech) {
        paRequest = apiRequestTech;
    }

    public static synchronized void setSource(ApiPARequest.Source source) {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        paRequest.setSource(source);
    }

    public static synchronized void setType(ApiPARequest.PAType type) {
        if (paRequest == null)
            paRequest = new ApiPARequest();
        paRequest.setType(type);
    }

}
