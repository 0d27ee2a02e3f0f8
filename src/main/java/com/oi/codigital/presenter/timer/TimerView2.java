package com.oi.codigital.presenter.timer;

import com.oi.codigital.base3.BaseView;

/**
 * Timer screen contract with start, pause, resume, stop and reset controls, a running-state query,
 * tick and expiry callbacks, and result reporting with a finished flag.
 */
public interface TimerView2 extends BaseView {

    void resumeTimer();

    void startTimer();

    void pauseTimer();

    boolean isRunning();

    void onResult(String message, boolean finished);

    void stopTimer();

    void tick();

    void reset();

    void onExpired();

}
