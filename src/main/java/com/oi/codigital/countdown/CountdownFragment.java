/*
 * Base fragment that counts down whole seconds on a Handler, calling onTick with each new
 * remaining count and onCountdownFinished after it reaches zero. startCountdown posts the first
 * tick one second later, and each tick decrements and reposts itself. A non-null handler marks a
 * running countdown: a second start is ignored, and stopping, finishing or onDestroy clears it.
 */
package com.oi.codigital.countdown;

import android.os.Handler;

import androidx.fragment.app.Fragment;

public class CountdownFragment extends Fragment {
    private Handler handler;
    private long remainingSeconds;
    private boolean stopped;

    // Ticks once per second until the count reaches zero or the countdown is stopped
    private Runnable createTickRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Example: starting with 2 gives onTick(1) after one second, onTick(0) after two,
                // then onTick(0) again and onCountdownFinished after three.
                if (remainingSeconds == 0 || stopped) {
                    if (!stopped) {
                        onTick(0);
                        onCountdownFinished();
                    }
                    // Clearing handler lets a later startCountdown begin again.
                    handler = null;
                    return;
                }
                onTick(--remainingSeconds);
                handler.postDelayed(this, 1000);
            }
        };
    }

    protected long getRemainingSeconds() {
        return remainingSeconds;
    }

    protected void startCountdown(long seconds) {
        if (handler != null) {
            return;
        }
        stopped = false;
        remainingSeconds = seconds;
        // The no-argument Handler binds to the calling thread's Looper, so ticks run on that
        // thread.
        handler = new Handler();
        handler.postDelayed(createTickRunnable(), 1000);
    }

    protected void stopCountdown() {
        stopped = true;
        // The pending tick is removed, so onCountdownFinished is not called.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    protected void onTick(long l) {
    }

    protected void onCountdownFinished() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown();
    }
}
