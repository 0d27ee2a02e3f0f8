/*
 * Callback the host implements to hear that the countdown has ended.
 */
package com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse;

public interface CountDownWaitResponseFragmentListener {
    void onCountDownFinished();
}
