/*
 * Host-side contract for the speed-test screens, covering dialogs, title updates, access to the
 * connected network, the current work order and the server selection, fragment switching and
 * result recording. AvailableNetworkListFragment obtains it by casting the Context passed to
 * onAttach.
 */
package com.oi.codigital.speedTest;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;

import java.util.List;

public interface SpeedTestNavigator {

    void showSimpleDialog(String title, String message, String positive, Context context);

    void updateNetworkTitle(NetworkStat networkStat, String title);

    NetworkStat getConnectedNetwork();

    BADetails getCurrentWorkOrder();

    SpeedTestServer getCurrentNetwork();

    void setCurrentNetwork(SpeedTestServer currentNetwork);

    List<SpeedTestServer> getNetworkList();

    void openGaugeGraph(Fragment next, Fragment current, boolean back);

    void recordResult(NetworkStat currentNetwork, long duration, SpeedTestServer network, long timeStamp, double download, double upload, double ping);

}
