/*
 * Measures download throughput by fetching the same HTTP address again and again until 30 seconds
 * pass, more than 900 chunks are timed, or cancel() is called. execute() loops over
 * downloadFile(), which opens a connection and hands the body stream to readChunks(). readChunks()
 * times fixed-size slices of the body, stores each slice's Mbit/s in chunkSpeeds, and reports a
 * trimmed average through the listener. startTime, bytesRead, chunkCount and chunkSpeeds carry
 * over from file to file, so the limits and the chunk index span the whole run. onFinished() then
 * sends the last average or an error.
 */
package com.oi.codigital.speedTest.speedTest;

import android.util.Log;

import c.a.a.a.i_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * This class implements the actual download speed test. The speed test takes place in chunks,
 * reporting the average download speed and the progress for each chunk.
 */
public class DownloadTest extends SpeedTestBase {

    private long bytesRead;
    /**
     * Set once in execute(); both time checks count from here across every file, not per file.
     */
    private long startTime;
    private boolean finished;
    private HttpURLConnection connection;
    private DownloadListener listener;
    /**
     * Volatile so that a cancel() from another thread is seen by the loops in execute() and
     * readChunks().
     */
    private volatile boolean cancelled;
    private int chunkCount;
    private double lastSpeed;
    private double chunkSpeeds[];

    /**
     * Read as a percent, not a fraction: sampleSize() turns a content length of 10,000,000 bytes
     * into 50,000-byte chunks.
     */
    private double sampleRatio = 50.0 / 100.0;
    private int timeoutSeconds = 30;
    private int maxChunks = 900;
    private double trimRatio = 10.0 / 100;
    private double keepRatio = 0.6; // Start of the averaged range in the sorted chunk speeds

    // Callback

    public interface DownloadListener {

        void onChunk(double speed, double progress, int chunkCount);

        void onProgress(double speed, double progress);

        void onComplete(double avgSpeed, long bytesRead);

        void onDownloadError(String message);
    }

    public DownloadTest(String address) {
        super(address);
        // (int)(100.0 / 0.5) * 900 = 180,000 slots, far more than the 901 chunks readChunks stores
        // before it stops.
        chunkSpeeds = new double[(int) (100.0 / sampleRatio) * maxChunks];
    }

    private void notifyProgress(double speed, int chunk) {
        if (listener != null) {
            listener.onChunk(speed, 0, chunk);
        }
    }

    /**
     * Fewer than two finished chunks are reported as a download error instead of a result.
     */
    private void onFinished() {
        Log.d("HttpDownloadTest", "Download finished");

        if (listener != null) {
            if (chunkCount > 1) {
                listener.onComplete(lastSpeed, bytesRead);
            } else {
                listener.onDownloadError("Erro no Download");
            }
        }
    }

    private void notifyCurrent(double speed) {
        if (listener != null) {
            listener.onProgress(speed, 0);
        }
    }

    private void disconnect() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Both timeouts are 30,000 ms; the no-cache header asks caches on the way not to answer
     * repeated fetches of the same address from a stored copy.
     */
    private HttpURLConnection openConnection(String addr) throws IOException {

        URL url = new URL(addr);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setConnectTimeout(timeoutSeconds * 1000);
        connection.setReadTimeout(timeoutSeconds * 1000);

        return connection;
    }

    private void downloadFile() throws IOException {

        HttpURLConnection conn = connect(address);
        InputStream stream = i_2.c(conn);
        i_2.s(conn);
        int responseCode;
        try {
            responseCode = conn.getResponseCode();
            i_2.t(conn);
        } catch (IOException e) {
            i_2.e(conn, e);
            throw e;
        }
        i_2.s(conn);
        int contentLength = conn.getContentLength();
        i_2.t(conn);
        // A missing length (-1) gives (int)(-0.005) = 0, so every read after the first closes a
        // chunk.
        int sampleSize = sampleSize(contentLength);

        // Any other status closes the stream unread, and execute() starts another file if time is
        // left.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                try {
                    readChunks(stream, sampleSize);
                } catch (IOException e) {
                    // The error is logged and rethrown wrapped; the outer catch closes the stream
                    // before it reaches execute(), which reports it as a download error.
                    timber.log.Timber.e(e.getMessage());
                    throw new IOException(e);
                }
            } catch (Throwable e) {
                stream.close();
                throw e;
            }
        }
        stream.close();
    }

    private void readChunks(InputStream stream, int sampleSize) throws IOException {

        byte[] b = new byte[10_000];
        int bytesRead = 0, ret;
        int totalBytesRead = 0;
        // Each file's first chunk is timed from the start of this file.
        long startChunk = System.currentTimeMillis();
        double instantSpeed;
        long currentTime, lastUpdate, endChunk;
        lastUpdate = startTime;

        // read() returns -1 at the end of the body, which returns control to execute() for the
        // next file.
        while ((ret = stream.read(b)) > 0) {

            // Returning leaves finished false; execute()'s loop condition then sees cancelled and
            // stops.
            if (cancelled)
                return;

            currentTime = System.currentTimeMillis();
            // Whole seconds of the run. During the first second this is 0, the division in
            // computeSpeed gives an infinite or NaN value, and roundTo turns that into 0.
            long elapsedSeconds = (currentTime - startTime) / 1000;

            // An elapsed value of 30 still passes; the test ends on the first read at 31 whole
            // seconds.
            if (elapsedSeconds > timeoutSeconds) {
                Log.d("HttpDownloadTest", "Time exceeded, finishing test");
                finished = true;
                return;
            }

            // Report the current speed at most every 200ms
            instantSpeed = computeSpeed((int) this.bytesRead, elapsedSeconds);

            if (currentTime - lastUpdate > 200) {
                notifyCurrent(instantSpeed);
                lastUpdate = currentTime;
            }
            this.bytesRead += ret;
            totalBytesRead += ret;

            // If chunk is finished, report the overall average speed for this chunk
            if (bytesRead > sampleSize) {
                Log.d("HttpDownloadTest", "Chunk finished: " + chunkCount);
                endChunk = currentTime;
                // A chunk that closes in the same millisecond it began divides by 0, which roundTo
                // turns into 0.
                double chunkElapsedSeconds = (endChunk - startChunk) / 1000.0f;
                // Trace with 50,000-byte chunks and full 10,000-byte reads: the count is 50,000
                // after five reads, not yet greater, 60,000 after six, and the seventh read closes
                // the chunk on 70,000 bytes.
                double chunkSpeed = computeSpeed(bytesRead + ret, chunkElapsedSeconds);
                chunkSpeeds[chunkCount] = chunkSpeed;
                chunkCount += 1;
                // Recomputed over all chunks on each chunk; a trimmed value of 0 falls back to the
                // plain mean for the report, but lastSpeed keeps the trimmed one.
                double avgSpeed = trimmedSpeed(chunkCount);
                lastSpeed = avgSpeed;
                if (avgSpeed == 0)
                    avgSpeed = averageSpeed(chunkCount);
                notifyProgress(avgSpeed, chunkCount);
                bytesRead = 0;
                startChunk = endChunk;
            } else {
                bytesRead += ret; // Update the total of bytes read for the current chunk
            }
            if (chunkCount > maxChunks) {
                finished = true;
                Log.d("HttpDownloadTest", "Chunk limit exceeded, finishing test");
                return;
            }
        }
    }

    /**
     * For 10 chunks: start = (int)(10 * 0.6) = 6 and end = 10 - 1 = 9, so the mean of sorted
     * indices 6 to 8 is returned.
     */
    private double trimmedSpeed(int chunkCount) {
        // Average of the sorted speeds from keepRatio up to (1 - trimRatio)
        double list[] = Arrays.copyOf(chunkSpeeds, chunkCount);
        Arrays.sort(list);
        int start = (int) (list.length * keepRatio);
        int end = list.length - (int) (list.length * trimRatio);
        return averageRange(start, end, list);
    }

    private int sampleSize(int contentLength) {

        // A chunk is sampleRatio percent of the file size
        return (int) (contentLength * (Math.abs(sampleRatio) / 100));
    }

    private HttpURLConnection connect(String addr) throws IOException {
        this.connection = openConnection(addr);
        return this.connection;
    }

    private double averageSpeed(int nSamples) {
        return averageRange(0, nSamples, chunkSpeeds);
    }

    /**
     * Mean of values[start] to values[end - 1], rounded to one decimal.
     */
    private double averageRange(int start, int end, double values[]) {
        double sum = 0;
        for (int i = start; i < end; i++) {
            sum += values[i];
        }
        return roundTo(sum / (end - start), 1);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Bytes times 8 over one million gives megabits, so the result is Mbit/s: 1,250,000 bytes over
     * 2 s gives 10 / 2 = 5.0.
     */
    public double computeSpeed(int bytesRead, double dt) {

        if (bytesRead < 0) {
            return 0;
        }
        double megabits = bytesRead * 8L / 1E06F;
        return roundTo(megabits / dt, 1);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the whole test on the calling thread and returns only after the listener has the result
     * or the error.
     */
    public void execute() {

        try {
            startTime = System.currentTimeMillis();

            // Download files until the time or chunk limit is reached or the test is cancelled
            while (!finished && !cancelled
                    && (System.currentTimeMillis() - startTime) / 1000 <= timeoutSeconds) {
                Log.d("HttpDownloadTest", "Downloading a new file");
                downloadFile();
            }
            onFinished();
        } catch (IOException e) {
            // This call goes to the listener directly, so setListener() must come before
            // execute().
            listener.onDownloadError(e.getMessage());
        } finally {
            // Closes the connection of the last file, whether the run ended by limit, error or
            // cancel.
            disconnect();
        }
    }
}
