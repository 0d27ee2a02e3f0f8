/*
 * Runs callback.fetch() on a new worker thread and reports at most once, through onOffline or
 * onOnline depending on connectivity at the moment of reporting. With a nonzero timeout, a second
 * thread sleeps that many milliseconds. If the worker is still running then, that thread reports
 * first with a null value and errorOnFetch true. markCompleted lets only the first thread to
 * arrive report. Callbacks run on these background threads, and setCallback and setTimeout must be
 * called before start.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class TimedRunner<T> {

    private Context context;
    private Callback<T> callback;
    /**
     * 0 means no timeout thread is started; setTimeout ignores negative values, so this never
     * drops below 0.
     */
    private int timeout = 0;
    /**
     * Only the first markCompleted call after start returns true.
     */
    private boolean completed;
    private Thread workerThread;
    private Runnable workerTask;


    public TimedRunner(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        // Returns false when no Context was given, which sends every report to onOffline.
        if(context != null) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.isConnected();
        }

        return false;
    }



    private void scheduleTimeout(final int timeOut) {

        Runnable timeoutTask = new Runnable() {

            @Override
            public void run() {

                try {
                    Thread.sleep(timeOut);

                    // If the worker has already ended, this thread reports nothing.
                    if(workerThread.isAlive()) {
                        if (markCompleted()) {

                            if (! isNetworkAvailable()) {
                                callback.onOffline(null, true);
                            }
                            else {
                                callback.onOnline(null, true);
                            }
                        }
                    }
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag; no callback is made when the sleep is
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
            }
        };

        new Thread(timeoutTask).start();
    }

    /**
     * synchronized makes the check-and-set atomic, so when the worker and the timeout thread race,
     * only one of them gets true.
     */
    private synchronized boolean markCompleted() {
        if (completed) {
            return false;
        }
        completed = true;
        return true;
    }

    public void start(){
        completed = false;

        workerTask = new Runnable() {

            @Override
            public void run() {
                if(callback!=null) {
                    T value = callback.fetch();
                    // If the timeout has already reported, the fetched value is dropped here.
                    if (markCompleted()) {
                        if (! isNetworkAvailable()) {
                            callback.onOffline(value, false);
                        }
                        else {
                            callback.onOnline(value, false);
                        }
                    }
                }
            }
        };
        workerThread = new Thread(workerTask);
        workerThread.start();

        // The timeout in effect when start runs is the one used, so a later setTimeout does not
        // affect a run already started.
        if(timeout!=0)
            scheduleTimeout(timeout);
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * A negative value is logged and ignored, and the previous timeout is kept.
     */
    public void setTimeout(int timeout) {
        if(timeout<0)
            Log.w("CustomThread", "timeOut < 0: "+timeout);
        else
            this.timeout = timeout;
    }

    public interface Callback<T> {
        T fetch();
        /**
         * errorOnFetch is true only for the timeout report, where t is null.
         */
        void onOffline(T t, boolean errorOnFetch);
        void onOnline(T t, boolean errorOnFetch);
    }
}
