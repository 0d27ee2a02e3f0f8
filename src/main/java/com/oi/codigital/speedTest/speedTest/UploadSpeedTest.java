/*
 * Measures upload speed by sending a series of 10 MiB zero-filled buffers as POST requests to one
 * URL, each over a new HttpURLConnection, and reports a running speed estimate to an
 * UploadListener. startUpload runs the loop: uploadChunk sends one buffer and waits for the
 * response code, calculateSpeed turns that chunk's timing into Mbit/s, and the per-chunk speeds
 * array feeds trimmedMean, with averageSpeed as the fallback. setListener must be called before
 * startUpload, because every outcome goes to the listener without a null check.
 */
package com.oi.codigital.speedTest.speedTest;

import android.util.Log;

import c.a.a.a.i_2;
import timber.log.Timber;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;

public class UploadSpeedTest extends SpeedTestBase {

    private UploadListener listener;
    /**
     * Read only at the top of each loop pass, so a chunk that is already uploading still
     * completes.
     */
    private boolean cancelled;
    private long startTime;
    private long totalBytes;
    private double currentSpeed;

    /**
     * Seconds counted from startTime. The check runs only after a chunk finishes, so a run can go
     * past this limit by up to one chunk's duration.
     */
    private int durationLimit = 30;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes per POST.
     */
    private int chunkSize = (1024 * 1024 * 10);
    private int maxChunks = 100;

    /**
     * One slot per chunk index. Its length must stay at least maxChunks, because startUpload
     * writes speeds[i] for every i below maxChunks.
     */
    private double[] speeds = new double[100];
    /**
     * Fractions of the sorted samples that trimmedMean drops: endTrim from the top and startTrim
     * from the bottom.
     */
    private double endTrim = 0.1;
    private double startTrim = 0.3;

    public UploadSpeedTest(String url) {
        super(url);
    }


    // Mean of the first speeds after sorting, without the lowest startTrim and the highest endTrim share
    private double trimmedMean(int chunk) {
        // Copying only the first chunk + 1 entries keeps the sort from reordering speeds itself
        // and leaves out the slots that are still unfilled.
        double[] s = Arrays.copyOf(speeds, chunk + 1);
        // For chunk = 4 there are five samples: startTrim = (int) 1.5 = 1 and endTrim = 5 - (int)
        // 0.5 = 5, so the mean covers sorted indices 1 to 4 and drops only the slowest. With a
        // single sample the range is 0 to 1.
        int startTrim = (int) (s.length * this.startTrim);
        int endTrim = s.length - ((int) (s.length * this.endTrim));
        Arrays.sort(s);
        return average(startTrim, endTrim, s);
    }

    // Speed in Mbit/s from a byte count and start/end times in milliseconds
    private double calculateSpeed(long startTime, long endTime, long byteSize) {
        // Converts the millisecond difference into seconds.
        double timeTaken = (endTime - startTime) / 1000.0F;

        if (byteSize >= 0) {
            // A 10485760-byte chunk is 83886080 bits / 1E06, about 83.89 Mbit. Over 2000 ms that
            // gives about 41.94 before roundTo.
            double throughput = (byteSize * 8 / 1E06F);
            return roundTo((throughput / timeTaken), 1);
        } else {
            return 0.0;
        }
    }

    private double averageSpeed(int currentChunk) {
        return average(0 , currentChunk + 1, speeds);
    }

    /**
     * Sums array[s] through array[e - 1], divides by the count e - s, then passes the result to
     * roundTo with 1.
     */
    private double average(int s, int e ,double[] array) {
        double a =  0;
        for(int i = s; i < e; i++) {
            a+= array[i];
        }
        a /= (e-s);
        return roundTo(a, 1);
    }

    public void cancel() {
        cancelled = true;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void startUpload() {

        try {
            Log.d("UploadTest", "Starting upload test");

            // A malformed address throws here, outside the inner try. It reaches the outer catch
            // and onError without a Timber log.
            URL url = new URL(address);

            // startTime is the run's origin for the durationLimit check, while chunkStartTime
            // times each chunk on its own.
            startTime = System.currentTimeMillis();

            try {
                for (int i = 0; i < maxChunks; i++) {
                    if (cancelled) {
                        break;
                    }

                    byte[] chunk = new byte[chunkSize];

                    Log.d("UploadTest", "Uploading a new file: " + chunk.length + " bytes." + " Chunk:" + i);

                    // Each chunk gets its own connection. It is disconnected on every exit from
                    // this pass: on failure, at the time limit, or at the normal end.
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    long chunkStartTime = System.currentTimeMillis();
                    try {
                        uploadChunk(urlConnection, chunk);
                    } catch (IOException e) {
                        urlConnection.disconnect();
                        throw e;
                    }
                    long endTime = System.currentTimeMillis();

                    // Added only after uploadChunk returns, so a failed chunk adds no bytes.
                    totalBytes += chunkSize;
                    double speed = calculateSpeed(chunkStartTime, endTime, chunkSize);
                    speeds[i] = speed;

                    // A non-positive trimmed mean falls back to the plain average.
                    double average = trimmedMean(i);
                    if (average > 0) {
                        currentSpeed = average;
                    } else {
                        currentSpeed = averageSpeed(i);
                    }

                    // The value passed is the current speed estimate in Mbit/s, not a completion
                    // fraction.
                    listener.onProgress(currentSpeed);

                    double diffInSeconds = (endTime - startTime) / 1000.0;

                    //If time elapsed >= x seconds.
                    if(diffInSeconds >= durationLimit) {
                        urlConnection.disconnect();
                        break;
                    }

                    urlConnection.disconnect();
                }

                Log.d("UploadTest", "Finished upload test");
                // Reached after maxChunks passes, after a cancel, or at the time limit. If no
                // chunk completed in this run, currentSpeed keeps whatever value it held before.
                listener.onFinish(currentSpeed, totalBytes);

            } catch(ProtocolException e) {
                // ProtocolException is an IOException, so it has to be caught before the general
                // IOException catch. This path skips the Timber log.
                listener.onError(e.getMessage());
            } catch (IOException e) {
                //log and failed.
                Timber.e(e.getMessage());
                listener.onError(e.getMessage());
            }
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }

    }

    public void uploadChunk(HttpURLConnection httpURLConnection, byte[] data) throws IOException {
        // getOutputStream throws a ProtocolException unless doOutput is set to true before it is
        // called.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");

        //Write data
        i_2.s(httpURLConnection);
        OutputStream os = null;
        try {
            os = httpURLConnection.getOutputStream(); //TCP handshake
            i_2.u(httpURLConnection);
        } catch (IOException e) {
            i_2.e(httpURLConnection, e);
            throw e;
        }
        DataOutputStream dos = new DataOutputStream(os);
        dos.write(data, 0, data.length);
        dos.flush();
        dos.close();

        //read response
        i_2.s(httpURLConnection);
        int response = -1;
        try {
            // getResponseCode blocks until the server replies, so the chunk timing in startUpload
            // includes that wait. The code is only logged, so any status counts as a finished
            // chunk.
            response = httpURLConnection.getResponseCode();
            i_2.t(httpURLConnection);
        } catch (IOException e) {
            i_2.e(httpURLConnection, e);
            throw e;
        }

        Log.d("UploadTest", String.valueOf(response));
    }

    public interface UploadListener {
        /**
         * Receives currentSpeed in Mbit/s after each chunk.
         */
        void onProgress(double progress);
        void onFinish(double avgSpeedMbps, long totalBytes);
        void onError(String message);
    }

}
