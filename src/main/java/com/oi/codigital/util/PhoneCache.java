/*
 * Keeps an in-memory map from BA number to FacilityItem phone entries and builds ApiPhoneRequest
 * lists from a BA's client phones for TriedPendencyStore. getCachedPhones creates the map when
 * needed, and cachePhones calls it before any put. clearCache drops the map, and the next
 * getCachedPhones creates an empty one.
 */
package com.oi.codigital.util;

import com.oi.codigital.listing.PhoneListBuilder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FacilityItem;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneCache {

    /**
     * Null until getCachedPhones first runs and again after clearCache; code that reads it
     * directly depends on getCachedPhones having run first.
     */
    private static HashMap<String, List<FacilityItem>> phoneCache;

    /**
     * The first non-empty batch for a BA is tagged "old" and later batches "new"; numbers already
     * matched by containsPhone are skipped. In a first batch the check sees only the empty cache,
     * so repeated numbers in that batch are all kept; later batches add to the cached list itself,
     * so each added number is seen by the next check.
     */
    public static void cachePhones(String currentBa, List<String> unverifiedPhones) {
        List<FacilityItem> customPhones = new ArrayList<>();
        if (getCachedPhones(currentBa) == null || getCachedPhones(currentBa).size() == 0) {
            phoneCache.put(currentBa, addOldPhones(unverifiedPhones, currentBa, customPhones));
        } else {
            customPhones = getCachedPhones(currentBa);
            phoneCache.put(currentBa, addNewPhones(unverifiedPhones, currentBa, customPhones));
        }
    }

    public static void clearCache() {
        phoneCache = null;
    }

    /**
     * Matches getValue with exact, case-sensitive equality; a BA with no list gives false.
     */
    public static boolean containsPhone(String currentBa, String phone) {
        List<FacilityItem> cachedPhones = getCachedPhones(currentBa);
        if (cachedPhones != null) {
            for (FacilityItem facilityItem : cachedPhones) {
                if (facilityItem.getValue().equals(phone)) return true;
            }
        }
        return false;
    }

    /**
     * True only when the store holds a non-empty request list for this BA.
     */
    public static Boolean hasPhones(String currentBa, TriedPendencyStore store) {
        Boolean hasPhones = false;
        HashMap<String, List<ApiPhoneRequest>> savedRequestList = store.getSearchedMoreContacts();
        if (savedRequestList != null && savedRequestList.size() > 0 && savedRequestList.get(currentBa) != null) {
            List<ApiPhoneRequest> requestedPhones = savedRequestList.get(currentBa);
            if (requestedPhones != null && !requestedPhones.isEmpty()) {
                hasPhones = true;
            }
        }
        return hasPhones;
    }

    /**
     * Compares keys without regard to case and returns the first match's value, or null when no
     * entry matches.
     */
    public static String findCachedValue(String currentBa, String originalNumber) {
        for (FacilityItem phoneItem : phoneCache.get(currentBa)) {
            if (phoneItem.getKey().equalsIgnoreCase(originalNumber)) return phoneItem.getValue();
        }
        return null;
    }

    /**
     * "2133334444" gives "(21)3333-4444" and "21999998888" gives "(21)99999-8888"; other non-empty
     * lengths are returned unchanged, and an empty string returns a fixed message.
     */
    public static String formatPhone(String phone) {
        String formatedPhone = phone;

        if (formatedPhone.length() != 0) {
            String areaCode = formatedPhone.substring(0, 2);
            String ramal;
            String number;

            if (formatedPhone.length() == 10) {
                ramal = formatedPhone.substring(2, 6);
                number = formatedPhone.substring(6);
            } else if (formatedPhone.length() == 11 ) {
                ramal = formatedPhone.substring(2, 7);
                number = formatedPhone.substring(7);
            } else {
                return formatedPhone;
            }

            areaCode = "(" + areaCode + ")";
            formatedPhone = areaCode + ramal + "-" + number;
        } else {
            formatedPhone = "Este BA não tem terminal";
        }

        return formatedPhone;
    }

    /**
     * Makes one request per collected phone, each with origin "CLICK"; null entries from
     * collectPhones are included.
     */
    public static List<ApiPhoneRequest> buildPhoneRequests(BADetails ba) {
        List<ApiPhoneRequest> requestPhones = new ArrayList<>();
        List<String> phones = collectPhones(ba);
        if (!phones.isEmpty()) {
            for (String phone : phones) {
                ApiPhoneRequest request = new ApiPhoneRequest();
                request.setOrigin("CLICK");
                request.setPhoneNumber(phone);
                requestPhones.add(request);
            }
        }
        return requestPhones;
    }

    private static List<FacilityItem> addOldPhones(List<String> phones, String currentBa, List<FacilityItem> customPhones) {
        for (String phone : phones) {
            if(!phone.isEmpty() && phone.length() > 0 && !containsPhone(currentBa, phone)) {
                customPhones.add(new FacilityItem(PhoneListBuilder.maskPhone(phone), "old", phone));
            }
        }
        return customPhones;
    }

    private static List<FacilityItem> addNewPhones(List<String> phones, String currentBa, List<FacilityItem> customPhones) {
        for (String phone : phones) {
            if(!phone.isEmpty() && phone.length() > 0 && !containsPhone(currentBa, phone)) {
                customPhones.add(new FacilityItem(PhoneListBuilder.maskPhone(phone), "new", phone));
            }
        }
        return customPhones;
    }

    /**
     * When several requests match, the last one's origin wins; with no match the result is "".
     */
    public static String getPhoneOrigin(String currentBa, TriedPendencyStore store, String phone) {
        HashMap<String, List<ApiPhoneRequest>> savedRequestList = store.getSearchedMoreContacts();
        String phoneOrigin = "";
        if (savedRequestList != null && savedRequestList.size() > 0) {
            List<ApiPhoneRequest> allPhones = savedRequestList.get(currentBa);
            if (allPhones != null) {
                for (ApiPhoneRequest phoneItem : allPhones) {
                    if (phoneItem.getPhoneNumber() != null && phoneItem.getPhoneNumber().equalsIgnoreCase(phone)) phoneOrigin = phoneItem.getOrigin().toUpperCase();
                }
            }
        }
        return phoneOrigin;
    }

    public static List<FacilityItem> getCachedPhones(String currentBa) {
        if (phoneCache == null) phoneCache = new HashMap<>();
        return phoneCache.get(currentBa);
    }

    /**
     * Writes only when the BA has no stored requests, so existing ones are kept.
     */
    public static void ensurePhoneRequests(BADetails ba, TriedPendencyStore store) {
        String currentBa = ba.getGeneral().getNumber();
        if (!hasPhones(currentBa, store)) {
            storePhoneRequests(new ArrayList<ApiPhoneRequest>(), ba, store);
        }
    }

    /**
     * Uses the parsed contact list when it is present; otherwise it takes the four phone fields,
     * which may be null or empty.
     */
    private static List<String> collectPhones(BADetails ba) {
        List<String> phonesToRequest = new ArrayList<>();
        if (ba.getClientInfo().getParsedContactPhones() != null) {
            phonesToRequest.addAll(ba.getClientInfo().getParsedContactPhones());
        } else {
            phonesToRequest.add(ba.getClientInfo().getPhone1());
            phonesToRequest.add(ba.getClientInfo().getPhone2());
            phonesToRequest.add(ba.getClientInfo().getPhone3());
            phonesToRequest.add(ba.getClientInfo().getTelContactOccurrenceLocation());
        }
        return phonesToRequest;
    }

    /**
     * Appends the generated requests to the caller's list, then saves a new map that holds only
     * the current BA.
     */
    public static void storePhoneRequests(List<ApiPhoneRequest> requestPhones, BADetails ba, TriedPendencyStore store) {
        String currentBa = ba.getGeneral().getNumber();
        HashMap<String, List<ApiPhoneRequest>> phoneListMap = new HashMap<>();
        if (!buildPhoneRequests(ba).isEmpty()) {
            requestPhones.addAll(buildPhoneRequests(ba));
        }
        if (!phoneListMap.containsKey(currentBa)) {
            phoneListMap.put(currentBa, requestPhones);
        }
        store.saveSearchedMoreContacts(phoneListMap);
    }

}
