package com.oi.codigital.fragments.onlinebilling.sendaccesscode;

/**
 * onValidateAccessCode receives the field text exactly as typed, untrimmed.
 */
public interface SendAccessCodeListener {
    void onValidateAccessCode(String code);
    void onBackToInitialScreen();
}
