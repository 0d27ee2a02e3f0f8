/*
 * Wi-Fi helpers that map frequencies in MHz to channel numbers and bands, and snapshot the current
 * connection into a NetworkStat. frequencyToChannel computes one channel by linear spacing, while
 * getChannels24 and getChannels5 list every channel whose span contains the frequency, and the min
 * and max helpers reduce those lists to the ends of the range. getCurrentWifi reads the system
 * managers and passes the result to buildWifiInfo.
 */
package com.oi.codigital.util2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.oi.codigital.model.speedtest.NetworkStat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WifiUtils {

    /**
     * Linear 5 MHz spacing within each band except 2484, which gives 14, e.g. 2437 gives 6 and
     * 5180 gives 36. Frequencies outside both ranges give -1.
     */
    public static int frequencyToChannel(int freq) {
        if (freq >= 2412 && freq <= 2484) {
            if (freq == 2484) return 14;
            return (freq - 2412) / 5 + 1;
        } else if (freq >= 5170 && freq <= 5825) {
            return (freq - 5170) / 5 + 34;
        } else {
            return -1;
        }
    }

    /**
     * Each channel covers its centre plus or minus 11 MHz, from channel 1 at 2401 to 2423 up to
     * channel 14 at 2473 to 2495, so neighbours overlap; 2437 falls in channels 4 through 8.
     * Frequencies outside 2401 to 2495 give an empty list.
     */
    public static List<Integer> getChannels24(int centerFreq) {
        List<Integer> channels = new ArrayList<>();
        if (centerFreq >= 2401 && centerFreq <= 2423) channels.add(1);
        if (centerFreq >= 2406 && centerFreq <= 2428) channels.add(2);
        if (centerFreq >= 2411 && centerFreq <= 2433) channels.add(3);
        if (centerFreq >= 2416 && centerFreq <= 2438) channels.add(4);
        if (centerFreq >= 2421 && centerFreq <= 2443) channels.add(5);
        if (centerFreq >= 2426 && centerFreq <= 2448) channels.add(6);
        if (centerFreq >= 2431 && centerFreq <= 2453) channels.add(7);
        if (centerFreq >= 2436 && centerFreq <= 2458) channels.add(8);
        if (centerFreq >= 2441 && centerFreq <= 2463) channels.add(9);
        if (centerFreq >= 2446 && centerFreq <= 2468) channels.add(10);
        if (centerFreq >= 2451 && centerFreq <= 2473) channels.add(11);
        if (centerFreq >= 2456 && centerFreq <= 2478) channels.add(12);
        if (centerFreq >= 2461 && centerFreq <= 2483) channels.add(13);
        if (centerFreq >= 2473 && centerFreq <= 2495) channels.add(14);
        return channels;
    }

    /**
     * Spans are 20, 40, 80 or 160 MHz wide, so one frequency matches a primary channel plus the
     * wider channels containing it: 5180 gives 36, 38, 42 and 50. Shared edges count for both
     * sides, so 5190 also adds 40; a frequency in no span, such as 5400, gives an empty list.
     */
    public static List<Integer> getChannels5(int centerFreq) {
        List<Integer> channels = new ArrayList<>();
        if (centerFreq >= 5170 && centerFreq <= 5190) channels.add(36);
        if (centerFreq >= 5170 && centerFreq <= 5210) channels.add(38);
        if (centerFreq >= 5190 && centerFreq <= 5210) channels.add(40);
        if (centerFreq >= 5170 && centerFreq <= 5250) channels.add(42);
        if (centerFreq >= 5210 && centerFreq <= 5230) channels.add(44);
        if (centerFreq >= 5210 && centerFreq <= 5250) channels.add(46);
        if (centerFreq >= 5230 && centerFreq <= 5250) channels.add(48);
        if (centerFreq >= 5170 && centerFreq <= 5330) channels.add(50);
        if (centerFreq >= 5250 && centerFreq <= 5270) channels.add(52);
        if (centerFreq >= 5250 && centerFreq <= 5290) channels.add(54);
        if (centerFreq >= 5270 && centerFreq <= 5290) channels.add(56);
        if (centerFreq >= 5250 && centerFreq <= 5330) channels.add(58);
        if (centerFreq >= 5290 && centerFreq <= 5310) channels.add(60);
        if (centerFreq >= 5290 && centerFreq <= 5330) channels.add(62);
        if (centerFreq >= 5310 && centerFreq <= 5330) channels.add(64);
        if (centerFreq >= 5330 && centerFreq <= 5350) channels.add(68);
        if (centerFreq >= 5470 && centerFreq <= 5490) channels.add(96);
        if (centerFreq >= 5490 && centerFreq <= 5510) channels.add(100);
        if (centerFreq >= 5490 && centerFreq <= 5530) channels.add(102);
        if (centerFreq >= 5510 && centerFreq <= 5530) channels.add(104);
        if (centerFreq >= 5490 && centerFreq <= 5570) channels.add(106);
        if (centerFreq >= 5530 && centerFreq <= 5550) channels.add(108);
        if (centerFreq >= 5530 && centerFreq <= 5570) channels.add(110);
        if (centerFreq >= 5550 && centerFreq <= 5570) channels.add(112);
        if (centerFreq >= 5490 && centerFreq <= 5650) channels.add(114);
        if (centerFreq >= 5570 && centerFreq <= 5590) channels.add(116);
        if (centerFreq >= 5570 && centerFreq <= 5610) channels.add(118);
        if (centerFreq >= 5590 && centerFreq <= 5610) channels.add(120);
        if (centerFreq >= 5570 && centerFreq <= 5650) channels.add(122);
        if (centerFreq >= 5610 && centerFreq <= 5630) channels.add(124);
        if (centerFreq >= 5610 && centerFreq <= 5650) channels.add(126);
        if (centerFreq >= 5630 && centerFreq <= 5650) channels.add(128);
        if (centerFreq >= 5650 && centerFreq <= 5670) channels.add(132);
        if (centerFreq >= 5650 && centerFreq <= 5690) channels.add(134);
        if (centerFreq >= 5670 && centerFreq <= 5690) channels.add(136);
        if (centerFreq >= 5650 && centerFreq <= 5730) channels.add(138);
        if (centerFreq >= 5690 && centerFreq <= 5710) channels.add(140);
        if (centerFreq >= 5690 && centerFreq <= 5730) channels.add(142);
        if (centerFreq >= 5710 && centerFreq <= 5730) channels.add(144);
        if (centerFreq >= 5735 && centerFreq <= 5755) channels.add(149);
        if (centerFreq >= 5735 && centerFreq <= 5775) channels.add(151);
        if (centerFreq >= 5755 && centerFreq <= 5775) channels.add(153);
        if (centerFreq >= 5735 && centerFreq <= 5815) channels.add(155);
        if (centerFreq >= 5775 && centerFreq <= 5795) channels.add(157);
        if (centerFreq >= 5775 && centerFreq <= 5815) channels.add(159);
        if (centerFreq >= 5795 && centerFreq <= 5815) channels.add(161);
        if (centerFreq >= 5815 && centerFreq <= 5835) channels.add(165);
        return channels;
    }

    /**
     * A NullPointerException from a missing system service or Wi-Fi NetworkInfo yields an empty,
     * disconnected NetworkStat instead of an error.
     */
    public static NetworkStat getCurrentWifi(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // WifiManager is taken from the application context rather than the activity.
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return buildWifiInfo(wifiInfo, wifiNetworkInfo.isConnectedOrConnecting());
        } catch (NullPointerException ex) {
            return buildWifiInfo(null, false);
        }
    }

    /**
     * These four helpers return -1 when the frequency matches no channel; for 2437 the 2.4 GHz
     * range is 4 to 8, and for 5180 the 5 GHz range is 36 to 50.
     */
    public static int getMaxChannel24(int freq) {
        List<Integer> channels = getChannels24(freq);
        if (channels.size() == 0) return -1;
        return Collections.max(channels);
    }

    public static int getMaxChannel5(int freq) {
        List<Integer> channels = getChannels5(freq);
        if (channels.size() == 0) return -1;
        return Collections.max(channels);
    }

    public static int getMinChannel24(int freq) {
        List<Integer> channels = getChannels24(freq);
        if (channels.size() == 0) return -1;
        return Collections.min(channels);
    }

    public static int getMinChannel5(int freq) {
        List<Integer> channels = getChannels5(freq);
        if (channels.size() == 0) return -1;
        return Collections.min(channels);
    }

    /**
     * A null WifiInfo gives empty SSID and BSSID, RSSI 0 and frequency 0; otherwise the frequency
     * stays -1 below API 21, where getFrequency is not called.
     */
    private static NetworkStat buildWifiInfo(WifiInfo wifiInfo, boolean isConnected) {
        long now = Calendar.getInstance().getTimeInMillis();
        if (wifiInfo == null) {
            return new NetworkStat("", "", 0, now, 0, false);
        }
        int freq = -1;
        if (android.os.Build.VERSION.SDK_INT >= 21){
            freq = wifiInfo.getFrequency();
        }
        String ssid = "";
        if (wifiInfo.getSSID() != null) {
            // Removes every double quote, so a quoted SSID comes out bare.
            ssid = wifiInfo.getSSID().replace("\"", "");
        }
        return new NetworkStat(ssid, wifiInfo.getBSSID(), wifiInfo.getRssi(), now, freq, isConnected);
    }

    /**
     * Anything below 3000 MHz, including the -1 and 0 values buildWifiInfo can produce, reports
     * 2.4GHz; is5GHz uses the same 3000 threshold.
     */
    public static String getBand(int freq) {
        if (freq < 3000) return "2.4GHz";
        return "5GHz";
    }

    public static boolean is5GHz(int freq) {
        return freq >= 3000;
    }

}
