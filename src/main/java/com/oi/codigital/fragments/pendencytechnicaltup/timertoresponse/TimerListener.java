/*
 * Callbacks the timer fragment's host activity must implement: fetching data when the countdown
 * ends and adjusting its header, back button, screen name and progress overlay.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.timertoresponse;

public interface TimerListener {
    void getData();

    void setHeaderVisible(boolean visible);

    void setBackButtonVisible(boolean visible);

    void setScreenName(String name);

    void dismissFullScreenProgress();
}
