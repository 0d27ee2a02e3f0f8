package com.oi.codigital.presenter.timer;

/**
 * Timer lifecycle callbacks covering start, tick, pause, reset and finish.
 */
public interface TimerListener {

    void onTick();

    void onStart();

    void onFinish();

    void onReset();

    void onPause();

}
