/*
 * Fetches the speed test servers for the session's phone number and picks the one with the lowest
 * measured latency. run, on this thread, calls fetchHosts, which requests the list through
 * ReportRequests with createHostsCallback. On success, a further thread pings up to the first ten
 * hosts and reports the winner and the full list to the HostSelectionListener. cancel sets a
 * volatile flag that the ping loop and the report step read from that other thread.
 */
package com.oi.codigital.speedTest.hostSelector;

import android.app.Activity;
import android.util.Log;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.ReportRequests;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.speedTest.speedTest.PingTest;

import java.util.List;

public class BestHostSelector extends Thread {

    private BADetails session;
    private List<SpeedTestServer> hosts;
    private HostSelectionListener listener;
    private ReportRequests apiClient;
    private SpeedTestServer bestHost = new SpeedTestServer();
    /**
     * Set by selectBestHost when no host answered, so the worker knows to call onFallback.
     */
    private boolean fallbackUsed;
    private volatile boolean cancelled;

    public BestHostSelector(Activity activity, BADetails session, HostSelectionListener listener) {
        apiClient = new ReportRequests(activity);
        this.listener = listener;
        this.session = session;
    }

    /**
     * Scans the hosts in order and averages three pings for each; a result of -1 skips the host,
     * and the strict < keeps the earlier host on a tie. Example: latencies 40, -1 and 25 pick the
     * third host, with 25.
     */
    private SpeedTestServer selectBestHost(List<SpeedTestServer> hosts) {
        Log.d("SpeedTestHostSelector", "Iniciando a escolha do melhor servidor");
        SpeedTestServer bestHost = null;
        double lowestTime = -1;
        for (SpeedTestServer host : hosts) {
            if (cancelled) return bestHost;
            String hostname = host.getHost();
            String port = host.getPort();
            Log.d("SpeedTestHostSelector", "Pingando " + hostname);
            double hostLatency = PingTest.pingAverage(hostname, port, 3);
            if (hostLatency == -1) continue;
            if (lowestTime == -1 || hostLatency < lowestTime) {
                lowestTime = hostLatency;
                bestHost = host;
            }
        }

        // No host answered, so the first listed host is returned; an empty list throws here, and
        // the worker's catch turns that into onError.
        if (bestHost == null) {
            fallbackUsed = true;
            return hosts.get(0);
        }

        fallbackUsed = false;
        return bestHost;
    }

    public void cancel() {
        cancelled = true;
    }

    public ReportRequests getApiClient() {
        return apiClient;
    }

    public void fetchHosts(String tel) {
        getApiClient().fetchPhones(tel, "speedTest", createHostsCallback());
    }

    public ApiCallback<List<SpeedTestServer>> createHostsCallback() {
        return new ApiCallback<List<SpeedTestServer>>() {
            @Override
            public void onError(ApiError error) {
                listener.onError(error.getMessage());
            }

            @Override
            public void onSuccess(final List<SpeedTestServer> hostResult) {
                Thread testThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hosts = hostResult;
                            // Only the first ten hosts are pinged, but the listener still receives
                            // the whole list.
                            if (hosts.size() <= 10) {
                                bestHost = selectBestHost(hosts);
                            } else {
                                bestHost = selectBestHost(hosts.subList(0, 10));
                            }
                            if (!cancelled) {
                                listener.onHostSelected(bestHost, hosts);
                            }
                            if (fallbackUsed) {
                                listener.onFallback();
                            }
                        } catch (Exception e) {
                            listener.onError(e.getMessage());
                        }
                    }
                });
                testThread.start();

            }
        };
    }

    public interface HostSelectionListener {
        void onHostSelected(SpeedTestServer bestHost, List<SpeedTestServer> servers);
        void onFallback();
        void onError(String message);
    }

    @Override
    public void run() {
        // Reads the number from session.getGeneral() and starts the fetch; the pinging happens
        // later on the callback's own thread.
        String tel = session.getGeneral().getNumber();
        fetchHosts(tel);
    }

}
