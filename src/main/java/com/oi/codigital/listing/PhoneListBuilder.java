/*
 * Builds phone lists from a BADetails: each builder prefers the parsed contact phones and
 * otherwise falls back to four fixed client fields, while maskPhone hides all but the last four
 * characters.
 */
package com.oi.codigital.listing;

import com.oi.codigital.model.BADetails;

import java.util.ArrayList;
import java.util.List;

public class PhoneListBuilder {

    public static String maskPhone(String phone) {
        // For "21987654321" this gives "(XX) XXXXX-4321"; a string shorter than four characters
        // throws StringIndexOutOfBoundsException and null throws NullPointerException.
        return "(XX) XXXXX-" + phone.substring(phone.length()-4);
    }

    public List<String> buildBasicList(BADetails details) {
        List<String> phones = new ArrayList<>();
        if(details.getClientInfo().getParsedContactPhones() != null) {
            phones.addAll(details.getClientInfo().getParsedContactPhones());
        } else {
            // Null fields are still added, since ArrayList accepts null elements.
            phones.add(details.getClientInfo().getPhone1());
            phones.add(details.getClientInfo().getPhone2());
            phones.add(details.getClientInfo().getPhone3());
            phones.add(details.getClientInfo().getTelContactOccurrenceLocation());
        }
        return phones;
    }

    public List<String> buildExtendedList(BADetails details) {
        List<String> phones = new ArrayList<>();
        if(details.getClientInfo().getParsedContactPhones() != null) {
            phones.addAll(details.getClientInfo().getParsedContactPhones());
            // The physical number is appended only in this branch, after the parsed phones.
            phones.add(details.getNetworkInfo().getPhysicalNumber());
        } else {
            phones.add(details.getClientInfo().getPhone1());
            phones.add(details.getClientInfo().getPhone2());
            phones.add(details.getClientInfo().getPhone3());
            phones.add(details.getClientInfo().getTelContactOccurrenceLocation());
        }
        return phones;
    }

}
