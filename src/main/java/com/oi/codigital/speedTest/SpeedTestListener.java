/*
 * Single callback that hands over the scanned networks, the currently connected network, the
 * selected speed-test server and the full server list in one call.
 */
package com.oi.codigital.speedTest;

import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;

import java.util.List;

public interface SpeedTestListener {

    void onResultsReady(List<NetworkStat> availableNetworks, NetworkStat currentNetwork,
                        SpeedTestServer speedTestServer, List<SpeedTestServer> listServers);

}
