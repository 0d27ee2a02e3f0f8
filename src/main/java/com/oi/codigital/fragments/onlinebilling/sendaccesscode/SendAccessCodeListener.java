package com.oi.codigital.fragments.onlinebilling.sendaccesscode;

/**
 * onSendCode receives the field text exactly as typed, untrimmed.
 */
public interface SendAccessCodeListener {
    void onSendCode(String code);
    void onBackToInitialScreen();
}
