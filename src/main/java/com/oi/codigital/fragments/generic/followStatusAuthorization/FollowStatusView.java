/*
 * Declares the screen actions for following an authorization: title, back navigation, loading,
 * errors, finishing the flow and retry.
 */
package com.oi.codigital.fragments.generic.followStatusAuthorization;

public interface FollowStatusView {

    void showTitle(String title);
    void navigateBack();
    void showLoading();
    void showErrorMessage(String message);
    void finishFlow();
    void onRetry();

}
