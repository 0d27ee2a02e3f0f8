/*
 * Drives one full test as a chain of callbacks: start() runs the ping test, its onFinished starts
 * the download, download's onComplete starts the upload, and upload's onFinish sends all results
 * to the view. Ping and download run on the thread that called start(), each nested in the
 * previous test's callback, so start() returns only after both end. View updates are posted to the
 * activity's UI thread through runOnUi. The stopped flag drops later updates and keeps later
 * stages from starting. pingMs, downloadSpeed and elapsedMillis carry earlier results to the final
 * report.
 */
package com.oi.codigital.speedTest.speedTest;

import android.app.Activity;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.speedTest.hostSelector.BestHostSelector;

public class SpeedTestRunner implements DownloadTest.DownloadListener, PingTest.PingListener, UploadSpeedTest.UploadListener {

    private Activity activity;
    private PingTest pingTest;
    private DownloadTest downloadTest;
    private UploadSpeedTest uploadTest;
    private BestHostSelector hostSelector;
    /**
     * Volatile so that a stop() from another thread is seen by the thread running the chain.
     */
    private volatile boolean stopped;
    private SpeedTestView view;
    private double pingMs;
    private double downloadSpeed;
    private long elapsedMillis;
    private SpeedTestServer server;

    /**
     * details is not stored; the view arrives later through setView().
     */
    public SpeedTestRunner(Activity activity, BADetails details, SpeedTestServer server) {
        this.activity = activity;
        this.server = server;
    }

    /**
     * Checked when posting: an update is dropped with no activity, no view, or after stop(), but
     * one already posted still runs.
     */
    private void runOnUi(Runnable r) {
        if (activity != null && view != null && !stopped)
            activity.runOnUiThread(r);
    }

    @Override
    public void onError(String message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onStatus(message);
            }
        });
    }

    @Override
    public void onPingError(String message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onError(message);
            }
        });

    }

    // Download error

    @Override
    public void onDownloadError(String message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onFailure(message);
            }
        });
    }

    /**
     * Each measured ping is shown through the view's onDownloadProgress.
     */
    @Override
    public void onPing(double result) {

        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onDownloadProgress(result);
            }
        });
    }

    /**
     * The download's live speed goes to the view's onPingResult; progress is not passed on.
     */
    @Override
    public void onProgress(final double speed, double progress) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onPingResult(speed);
            }
        });
    }

    @Override
    public void onChunk(final double speed, final double progress, int chunk) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onChunk(speed, progress);
            }
        });
    }

    // Upload

    @Override
    public void onProgress(double progress) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onUploadProgress(progress);
            }
        });
    }

    /**
     * In onResult the first argument is the value saved by onComplete and the third is the
     * upload's elapsed time; downloadSpeed and pingMs come from the earlier stages.
     */
    @Override
    public void onFinish(final double speed, final long elapsedMillis) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onUploadEnd(elapsedMillis);
                view.onResult(SpeedTestRunner.this.elapsedMillis, server,
                        elapsedMillis, downloadSpeed, speed, pingMs);
            }
        });
    }

    /**
     * DownloadTest fills the second argument with its total byte count, which is saved below as
     * elapsedMillis.
     */
    @Override
    public void onComplete(double speed, long elapsedMillis) {

        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onDownloadEnd(elapsedMillis);
            }
        });
        Runnable upload = new Runnable() {
            @Override
            public void run() {
                view.onUploadStart();
            }
        };
        runOnUi(upload);
        // Saved before the upload starts, because onFinish reads them to build the final report.
        this.elapsedMillis = elapsedMillis;
        this.downloadSpeed = speed;

        // A stop() during the download keeps the upload from starting.
        if (!stopped) {
            uploadTest = new UploadSpeedTest(server.getUploadAddress());
            uploadTest.setListener(this);
            uploadTest.startUpload();
        }
    }

    @Override
    public void onFinished(final double result) {

        // Kept for the final report before the download begins on this same thread.
        pingMs = result;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.onPingDone();
                view.onDownloadStart();
            }
        });

        // The download runs inside this callback, so PingTest.execute() and start() wait for it to
        // end.
        if (!stopped) {
            downloadTest = new DownloadTest(server.getDownloadAddress());
            downloadTest.setListener(this);
            downloadTest.execute();
        }
    }

    // Public

    public void stop() {

        // The flag is set before the cancels, so callbacks that still arrive post nothing and
        // start no next stage.
        stopped = true;
        if (pingTest != null)
            pingTest.cancel();

        if (downloadTest != null)
            downloadTest.cancel();

        if (uploadTest != null)
            uploadTest.cancel();

        if (hostSelector != null)
            hostSelector.cancel();
    }

    public interface SpeedTestView {

        void onStatus(String message);

        void onError(String message);

        void onFailure(String message);

        void onPingDone();

        void onResult(long elapsedMillis, SpeedTestServer result,
                      long ullmillis, double dlSpeed, double ulSpeed, double pingMs);

        void onDownloadProgress(double result);

        void onUploadStart();

        void onPingStart();

        void onDownloadEnd(long millis);

        void onPingResult(double final_speed);

        void onUploadProgress(double progress);

        void onDownloadStart();

        void onUploadEnd(long millis);

        void onChunk(double final_speed, double progress);
    }

    public void setView(SpeedTestView view) {
        this.view = view;
    }

    public void start() {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                view.onPingStart();
            }
        };
        // Posted before the ping test starts, so the view enters the ping stage first.
        runOnUi(r);

        // Download runs inside the ping callback, so its unchecked exceptions land here too. The
        // catch reports the error to the view through runOnUi.
        try {
            if (!stopped) {
                pingTest = new PingTest(server.getHost(), server.getPort());
                pingTest.setListener(this);
                pingTest.execute();
            }

        } catch (Exception e) {
            final String message = e.getMessage();
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    view.onError(message);
                }
            });
        }
    }
}
