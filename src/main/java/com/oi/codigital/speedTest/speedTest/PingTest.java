/*
 * Estimates latency as the time of TCP connects to a host and port. execute() calls pingOnce() up
 * to ten times and reports each time through onPing. When all ten are done or a cancel stops the
 * loop, it sends the mean to onFinished. The first failed connect sends onPingError and ends the
 * test without onFinished.
 */
package com.oi.codigital.speedTest.speedTest;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * This class implements the actual ping test. The ping is used to compute the server latency.
 */
public class PingTest extends SpeedTestBase {

    private static String logTag = "PingTest";

    private String host;
    private String port;
    private PingListener listener;
    private double result;
    private volatile boolean cancelled;
    private int pingCount = 10;

    public PingTest(String host, String port) {
        super(host);
        this.host = host;
        this.port = port;
    }

    private void notifyError(String message) {

        if (listener != null) {
            listener.onPingError(message);
        }
    }

    private void notifyFinished() {

        if (listener != null) {
            listener.onFinished(result);
        }
    }

    private void notifyResult(double result) {

        if (listener != null) {
            listener.onPing(result);
        }
    }

    // Measures the time of a TCP connect to the host
    public static double pingOnce(String host, String port) throws IOException {
        // Wall time in milliseconds; a connect not done within 1,000 ms throws, and a non-numeric
        // port throws NumberFormatException. The finally block closes the socket in both cases.
        Socket sock = null;
        double start, stop, result = -1;
        try {
            sock = new Socket();
            start = System.currentTimeMillis();
            sock.connect(new InetSocketAddress(host, Integer.parseInt(port)), 1_000);
            stop = System.currentTimeMillis();
            result = stop - start;
            Log.d(logTag, host + ": " + result + "ms");
        } finally {
            if (sock != null && !sock.isClosed())
                sock.close();
        }
        return result;
    }

    /**
     * Returns the time of the last attempt that connected, or -1 if none did; failed attempts are
     * only logged.
     */
    public static double pingAverage(String host, String port, int count) {

        double result = -1;

        for (int attempt = 0; attempt < count; attempt++) {
            try {
                result = pingOnce(host, port);
            } catch (IOException e) {
                timber.log.Timber.e(e);
            }
        }
        return result;
    }

    public void cancel() {
        cancelled = true;
    }

    public void setListener(PingListener listener) {
        this.listener = listener;
    }

    public void execute() {
        int count = 0;
        // A cancel is seen between pings; a connect already under way runs until it ends or times
        // out.
        while (count < pingCount && !cancelled) {
            try {
                double ping = pingOnce(host, port);
                // result starts at 0.0 and holds the running sum until the division below.
                result += ping;
                notifyResult(ping);
                count += 1;
            } catch (IOException e) {
                timber.log.Timber.e(e);
                notifyError(e.getMessage());
                return;
            }
        }
        // The reported average is the mean of the pings measured before the end or a cancel.
        if (count > 0) result = result / count;
        notifyFinished();
    }

    // Listener
    public interface PingListener {

        void onPingError(String message);

        void onPing(double result);

        void onFinished(double average);
    }
}
