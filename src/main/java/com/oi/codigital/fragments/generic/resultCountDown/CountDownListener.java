/*
 * Host callbacks for the countdown result screen: a button click with an action flag, and a wait
 * dialog request.
 */
package com.oi.codigital.fragments.generic.resultCountDown;

public interface CountDownListener {
    void onCountDownButtonClick(String buttonText, boolean doAction);

    void showWaitDialog(String desc);
}
