package com.oi.codigital.util2.validation;

public class PhoneValidator {

    /**
     * Brazilian number with area code, masked or not: 10 digits for a landline, 11 for a mobile
     * starting with 9. "(21)98765-4321" and "2134567890" pass; an area code with a 0 fails.
     */
    public boolean isValid(String phone) {
        if (phone == null) return false;

        String digits = phone.replaceAll("\\D", "");
        if (digits.length() != 10 && digits.length() != 11) return false;
        if (digits.charAt(0) == '0' || digits.charAt(1) == '0') return false;

        if (digits.length() == 11) {
            return digits.charAt(2) == '9';
        }
        return digits.charAt(2) >= '2' && digits.charAt(2) <= '8';
    }
}
