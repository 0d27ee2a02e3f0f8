/*
 * Callbacks the host activity must provide: the current alert and button label, messages, sending
 * responses, title, bottom bar and navigation.
 */
package com.oi.codigital.fragments.notification.detail;

import com.oi.codigital.model.TechMessage;

public interface NotificationDetailFragmentInterface {

    String getButtonLabel();

    TechMessage getCurrentAlert();

    void showMessage(String message);

    void sendAlertResponse(TechMessage alert, boolean action);

    void setTitle(String title);

    void setBottomBarVisibility(int visibility);

    void onBackClicked();

    void onAnswerSuccess();
}
