package com.oi.codigital.seller.contact.countdown;

import android.os.Handler;

import com.oi.codigital.presenter.timer.TimerListener;
import com.oi.codigital.presenter.timer.TimerView2;
import com.vtal.codigital.R;

/**
 * Handles the contacted seller contact countdown.
 */
public class SellerContactCountdown implements TimerListener {
    private final TimerView2 view;
    private Handler handler;
    private boolean stopped;
    private boolean destroyed;
    private Runnable tickRunnable;
    private int remainingSeconds = 300;
    private boolean paused;

    public SellerContactCountdown(TimerView2 view) {
        this.view = view;
    }

    /**
     * Return amount of minutes in the passed time.
     */
    private int getMinutes(int time){
        return time / 60;
    }

    /**
     * Return amount of seconds in the passed time.
     */
    private int getSeconds(int time){
        return time % 60;
    }

    /**
     * Pads a value to at least two digits.
     *
     * @param value the value to format
     */
    private String formatTimeValue(int value){
        if(value < 10)
            return "0" + value;
        else return value + "";
    }

    /**
     * Format a time in seconds to mm:ss.
     *
     * @param time the time to format
     */
    private String formatTime(int time){
        return formatTimeValue(getMinutes(time)) + ":" +  formatTimeValue(getSeconds(time));
    }

    @Override
    public void onTick() {
        if (remainingSeconds <= 0)
            view.reset();
    }

    @Override
    public void onStart() {
       paused = false;
    }

    @Override
    public void onFinish() {
        if(handler == null) {
            String strongMessage = "<strong>" + formatTime(remainingSeconds) + "</strong>";

            view.onResult(view.getFormattedString(R.string.contacted_seller_maycontinue, strongMessage), false);

            this.handler = new Handler();
            this.handler.postDelayed(getTickRunnable(), 1 * 1000);
        }
    }

    @Override
    public void onReset() {
        destroyed = true;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Lazy instantiate and return the runnable to use in the countdown.
     */
    public Runnable getTickRunnable() {
        if (tickRunnable == null)
            tickRunnable = new Runnable() {
                @Override
                public void run() {
                    if (view.isRunning() && !destroyed) {
                        remainingSeconds--;

                        if (!paused) {
                            String strongMessage = "<strong>" + formatTime(remainingSeconds) + "</strong>";

                            view.onResult(view.getFormattedString(R.string.contacted_seller_maycontinue, strongMessage), remainingSeconds <= 0);
                        }

                        if (remainingSeconds > 0 && !stopped)
                            getHandler().postDelayed(this, 1 * 1000);
                        else stopped = true;
                    }
                }
            };

        return tickRunnable;
    }

    @Override
    public void onPause() {
        paused = true;
    }
}
