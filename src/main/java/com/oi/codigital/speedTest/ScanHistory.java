/*
 * Keeps a rolling history of readings per network, keyed by each reading's MAC address; addAll
 * passes every reading to addScan, which appends it to that key's list and holds the list at 30
 * entries by dropping the oldest.
 */
package com.oi.codigital.speedTest;

import com.oi.codigital.model.speedtest.NetworkStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScanHistory {

    private HashMap<String, List<NetworkStat>> historyMap = new HashMap<>();

    public ScanHistory(Date date) {
        super();
    }

    public List<NetworkStat> getScans(String bssid) {
        // Returns the stored list itself, not a copy, so later scans show up in it; an unknown key
        // yields null.
        return historyMap.get(bssid);
    }

    public void addAll(List<NetworkStat> results) {
        if (results == null) {
            return;
        }
        for (NetworkStat network : results) {
            addScan(network);
        }
    }

    protected void addScan(NetworkStat network) {
        if (network == null) {
            return;
        }
        String bssid = network.getMacAddress();
        List<NetworkStat> pastReadings = historyMap.get(bssid);
        if (pastReadings == null) {
            // Copied into an ArrayList because the singleton list cannot grow, and later add and
            // remove calls need to change it.
            pastReadings = new ArrayList<>(Collections.singletonList(network));
            historyMap.put(bssid, pastReadings);
        } else if (pastReadings.size() >= 30) {
            // keeps at most 30 readings per network, dropping the oldest one
            pastReadings.remove(0);
            pastReadings.add(network);
        } else {
            pastReadings.add(network);
        }
    }
}
