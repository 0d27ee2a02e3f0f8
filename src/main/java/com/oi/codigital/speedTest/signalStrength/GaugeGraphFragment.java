/*
 * Shows one Wi-Fi network's name, band and channel, MAC address and signal strength on a half
 * gauge, and keeps the display current as scans arrive. The network comes in through newInstance's
 * arguments, is read back in onArgumentsLoaded and is saved under the same key in
 * onSaveInstanceState. onResultsReady replaces it with the scan entry whose MAC matches, and
 * updateNetworkStat then redraws it if the view exists. onCreateView draws whatever is stored once
 * the views are bound.
 */
package com.oi.codigital.speedTest.signalStrength;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.speedTest.SpeedTestListener;
import com.oi.codigital.util.graphDrawer.GraphPoint;
import com.oi.codigital.util.graphDrawer.HalfGauge;
import com.oi.codigital.util2.WifiUtils;
import com.vtal.codigital.R;

import java.util.List;

/**
 * O Fragment que mostra os gauges
 *
 */

public class GaugeGraphFragment extends BaseFragment implements SpeedTestListener {

    public static final String NETWORK_STAT = "NETWORK_STAT";
    private NetworkStat networkStat;

    @BindView(R.id.networkName)
    TextView networkName;
    @BindView(R.id.frequencyChannel)
    TextView frequencyChannel;
    @BindView(R.id.macaddress)
    TextView macaddress;
    @BindView(R.id.gauge)
    HalfGauge gauge;

    public static GaugeGraphFragment newInstance(NetworkStat fixedNetwork) {
        GaugeGraphFragment fragment = new GaugeGraphFragment();
        Bundle b = new Bundle();
        b.putParcelable(NETWORK_STAT, fixedNetwork);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The gauge runs from 0 down to -100 with three adjacent ranges, each stored as a GraphPoint
     * with its begin in x, its end in y and the resolved color in index. Example: a strength of
     * -70 lies between -67 and -74, inside the yellow range, and a network with no reading is
     * drawn at 0.
     */
    private void setupGauge(HalfGauge gauge, int signalStrength) {
        GraphPoint green = createGaugeRange(0, -67, R.color.gauge_verde);
        GraphPoint yellow = createGaugeRange(-67, -74, R.color.gauge_amarelo);
        GraphPoint red = createGaugeRange(-74, -100, R.color.gauge_vermelho);

        gauge.addRange(green);
        gauge.addRange(yellow);
        gauge.addRange(red);
        gauge.setMinValue(0);
        gauge.setMaxValue(-100);
        gauge.setValue(signalStrength);
    }

    private GraphPoint createGaugeRange(int xBegin, int xEnd, int color) {
        GraphPoint gp = new GraphPoint();
        gp.setIndex(ContextCompat.getColor(getContext(), color));
        gp.setX(xBegin);
        gp.setY(xEnd);
        return gp;
    }

    /**
     * Matches by MAC while ignoring case, and skips null entries or entries without a MAC. When
     * nothing matches, the stored network is returned with its strength set to 0, so a network
     * missing from a scan shows at the 0 end of the gauge.
     */
    private NetworkStat findNetwork(List<NetworkStat> results, String macAddress) {
        for (NetworkStat network : results) {
            if (network == null || network.getMacAddress() == null) continue;
            String networkMac = network.getMacAddress();
            if (networkMac.equalsIgnoreCase(macAddress)) {
                return network;
            }
        }
        networkStat.setSignalStrength(0);
        return networkStat;
    }

    private int getChannel(NetworkStat network) {
        return WifiUtils.frequencyToChannel(network.getFrequency());
    }

    private String getBandLabel(NetworkStat network) {
        return WifiUtils.getBand(network.getFrequency());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(NETWORK_STAT, networkStat);
        super.onSaveInstanceState(outState);
    }

    /**
     * These three getters turn a null network into an empty string or 0.
     */
    private String getNetworkName(NetworkStat network) {
        if (network == null) return "";
        return network.getName();
    }

    private String getMacAddress(NetworkStat network) {
        if (network == null) return "";
        return network.getMacAddress();
    }

    private int getSignalStrength(NetworkStat network) {
        if (network == null) return 0;
        return network.getSignalStrength();
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {
        networkStat = args.getParcelable(NETWORK_STAT);
    }

    @Override
    public void onResultsReady(List<NetworkStat> list, NetworkStat networkStat, SpeedTestServer bestHost,
                               List<SpeedTestServer> allhosts) {
        // The incoming networkStat argument is not used; the lookup uses the MAC of the network
        // this fragment holds, so the fragment keeps tracking that one network.
        this.networkStat = findNetwork(list, this.networkStat.getMacAddress());
        updateNetworkStat(this.networkStat);
    }

    public void updateNetworkStat(NetworkStat networkStat) {
        // Updates that arrive while getView() is null are not drawn. The stored networkStat is
        // still replaced first, so the next onCreateView shows it.
        if (getView() == null) return;
        showNetworkStat(networkStat);
    }

    /**
     * getChannel and getBandLabel read the frequency directly, so a non-null network is required
     * here.
     */
    private void showNetworkStat(NetworkStat networkStat) {
        int channel = getChannel(networkStat);
        String band = getBandLabel(networkStat);
        networkName.setText(networkStat.getName());
        macaddress.setText(networkStat.getMacAddress());
        frequencyChannel.setText(band + "  canal: " + channel);
        setupGauge(gauge, getSignalStrength(networkStat));
        networkName.setText(getNetworkName(networkStat));
        macaddress.setText(getMacAddress(networkStat));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_gauge_graph, container, false);
        ButterKnife.bind(this, v);
        // ButterKnife.bind must come first so these fields are set; bold is applied once, before
        // the first draw of the stored network.
        networkName.setTypeface(null, Typeface.BOLD);
        frequencyChannel.setTypeface(null, Typeface.BOLD);
        showNetworkStat(networkStat);
        return v;
    }

}
