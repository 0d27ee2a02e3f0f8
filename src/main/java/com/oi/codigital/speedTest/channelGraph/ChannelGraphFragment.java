/*
 * Plots nearby networks on a channel chart: each network that passes filterNetworks becomes a
 * three-point curve across its channels that peaks at its signal strength. The x range follows the
 * 2.4 GHz or 5 GHz button and, for 5 GHz, one of three channel-range buttons. Data comes from the
 * fragment arguments or from updateNetworks, and drawChart rebuilds every curve on each call,
 * whether from onCreateView, from updateNetworks or from a button click. A one-second tick started
 * in onViewCreated and cancelled in onDestroyView animates the hasNotAtLeastOneWifiHostText
 * message.
 */
package com.oi.codigital.speedTest.channelGraph;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.b.a.a.c.h_2;
import c.b.a.a.d.i_2;
import c.b.a.a.d.j;

import com.github.mikephil.charting.charts.LineChart;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.util2.WifiUtils;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelGraphFragment extends BaseFragment {

    /**
     * Bundle keys read by onArgumentsLoaded and written by both newInstance and
     * onSaveInstanceState.
     */
    public static final String NETWORK_LIST = "NETWORK_LIST";
    public static final String CURRENT_CONNECTED = "CURRENT_CONNECTED";

    @BindView(R.id.channelGraphTitle) protected TextView channelGraphTitle;
    @BindView(R.id.channelGraphRange5ghzTitle) protected TextView channelGraphRange5ghzTitle;


    @BindView(R.id.lineChart) protected LineChart lineChart;
    @BindView(R.id.frequencyRadioGroup) protected RadioGroup frequencyRadioGroup;
    @BindView(R.id.channelRangeRadioGroup) protected RadioGroup channelRangeRadioGroup;
    @BindView(R.id.btn24hz) protected RadioButton btn24hz;
    @BindView(R.id.btn5hz) protected RadioButton btn5hz;
    @BindView(R.id.signalStrenghText) protected TextView signalStrenghText;
    @BindView(R.id.wifiChannelText) protected TextView wifiChannelText;
    @BindView(R.id.first5ghzRange) protected RadioButton first5ghzRange;
    @BindView(R.id.second5ghzRange) protected RadioButton second5ghzRange;
    @BindView(R.id.third5ghzRange) protected RadioButton third5ghzRange;
    @BindView(R.id.hasNotAtLeastOneWifiHost) protected LinearLayout hasNotAtLeastOneWifiHost;
    @BindView(R.id.hasNotAtLeastOneWifiHostTextGraphFrag) protected TextView hasNotAtLeastOneWifiHostText;

    private List<NetworkStat> networks;
    /**
     * The signal axis runs from -100 to -30, so signalSteps = (int)((-30 - -100 + 10) / 10) = 8.
     */
    private float minSignal = -100;
    private float maxSignal = -30;
    private float signalStep = 10;
    private int signalSteps = (int) ((maxSignal - minSignal + signalStep) / signalStep);

    /**
     * The 2.4 GHz x range sits half a channel outside the whole channels 1 to 14, giving
     * channelSteps24 = (int)((14.5 - 0.5) / 1) = 14.
     */
    private float minChannel24 = 0.5f;
    private float maxChannel24 = 14.5f;
    private float channelStep24 = 1;
    private int channelSteps24 = (int) ((maxChannel24 - minChannel24) / channelStep24);

    /**
     * First 5 GHz range: (int)((64.5 - 35.5) / 4) = (int)7.25 = 7 steps; the cast truncates, so
     * the step need not divide the span evenly.
     */
    private float minChannel5First = 35.5f;
    private float maxChannel5First = 64.5f;
    private float channelStep5First = 4;
    private int channelSteps5First = (int) ((maxChannel5First - minChannel5First) / channelStep5First);

    /**
     * Second 5 GHz range: (int)((144.5 - 99.5) / 4) = (int)11.25 = 11 steps.
     */
    private float minChannel5Second = 99.5f;
    private float maxChannel5Second = 144.5f;
    private float channelStep5Second = 4;
    private int channelSteps5Second = (int) ((maxChannel5Second - minChannel5Second) / channelStep5Second);

    /**
     * Third 5 GHz range: (int)((165.5 - 148.5) / 2) = (int)8.5 = 8 steps.
     */
    private float minChannel5Third = 148.5f;
    private float maxChannel5Third = 165.5f;
    private float channelStep5Third = 2;
    private int channelSteps5Third = (int) ((maxChannel5Third - minChannel5Third) / channelStep5Third);

    /**
     * Half-width added on each side of the curve for a network that spans a single channel, so
     * that its three points do not share one x value.
     */
    private float barWidth = 0.2f;

    private String currentConnected;

    private Handler handler;
    private Runnable runnable;

    /**
     * The cast throws ClassCastException unless networks is an ArrayList.
     */
    public static Fragment newInstance(List<NetworkStat> networks, String currentConnected) {
        ChannelGraphFragment result = new ChannelGraphFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(NETWORK_LIST, (ArrayList<NetworkStat>) networks);
        args.putString(CURRENT_CONNECTED, currentConnected);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are saved under the keys newInstance uses, so a bundle from either source
        // holds the same two entries.
        outState.putParcelableArrayList(NETWORK_LIST, (ArrayList<NetworkStat>) networks);
        outState.putString(CURRENT_CONNECTED, currentConnected);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same self-reposting tick as the network list: every 1000 ms, updating only when isAdded()
        // is true.
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateLoadingText();
                        }
                    });
                }
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDestroyView() {
        // handler is created only in onViewCreated, so it may still be null if the view is torn
        // down before that ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    @Override
    protected void onArgumentsLoaded(Bundle savedInstanceState) {
        // If the bundle has no NETWORK_LIST entry, networks stays null and updateVisibility and
        // filterNetworks throw on first use.
        networks = savedInstanceState.getParcelableArrayList(NETWORK_LIST);
        currentConnected = savedInstanceState.getString(CURRENT_CONNECTED);
    }

    public int getColorForIndex(int index) {
        // Colors repeat every eight indices, so index 10 gets the same color as index 2; every
        // color has alpha 230, and indices 7, 15, 23 and so on fall to the default case.
        int colorIndex = index % 8;
        int color = Color.WHITE;
        switch (colorIndex) {
            case 0:
                color = Color.argb(230, 145, 0, 155);
                break;
            case 1:
                color = Color.argb(230, 255, 255, 90);
                break;
            case 2:
                color = Color.argb(230, 0, 255, 0);
                break;
            case 3:
                color = Color.argb(230, 0, 10, 255);
                break;
            case 4:
                color = Color.argb(230, 255, 102, 0);
                break;
            case 5:
                color = Color.argb(230, 215, 0, 0);
                break;
            case 6:
                color = Color.argb(230, 0, 255, 255);
                break;
            default:
                color = Color.argb(230, 255, 50, 255);
                break;
        }
        return color;
    }

    public List<NetworkStat> filterNetworks() {
        List<NetworkStat> filteredNetworks = new ArrayList<>();
        for (NetworkStat network : networks) {
            // Only readings with minSignal < strength <= maxSignal are kept: -30 passes, while -29
            // and -100 are dropped.
            if (network.getSignalStrength() > maxSignal || network.getSignalStrength() <= minSignal) {
                continue;
            }

            // In 5 GHz mode a network is kept only if its whole channel span lies inside the
            // checked range: a span of 36 to 48 fits the first range because 36 >= 35.5 and 48 <=
            // 64.5, while a span crossing 64.5 fits none and is dropped. With no range button
            // checked, nothing is kept.
            if (btn5hz.isChecked()) {
                if (WifiUtils.is5GHz(network.getFrequency())) {
                    int minChannel = WifiUtils.getMinChannel5(network.getFrequency());
                    int maxChannel = WifiUtils.getMaxChannel5(network.getFrequency());

                    if (first5ghzRange.isChecked() && minChannel >= minChannel5First && maxChannel <= maxChannel5First) {
                        filteredNetworks.add(network);
                    }
                    else
                    if (second5ghzRange.isChecked() && minChannel >= minChannel5Second && maxChannel <= maxChannel5Second) {
                        filteredNetworks.add(network);
                    }
                    else
                    if (third5ghzRange.isChecked() && minChannel >= minChannel5Third && maxChannel <= maxChannel5Third) {
                        filteredNetworks.add(network);
                    }
                }
            } else {
                // In 2.4 GHz mode every remaining network that is not 5 GHz is kept, with no
                // channel check.
                if (!WifiUtils.is5GHz(network.getFrequency())) {
                    filteredNetworks.add(network);
                }
            }
        }
        return filteredNetworks;
    }

    public void drawChart() {
        ArrayList<c.b.a.a.g.b.e_2> dataSets = new ArrayList<>();
        // The local list shadows the networks field, so index below counts filtered networks and
        // colors follow the filtered order.
        List<NetworkStat> networks = filterNetworks();

        for (int index = 0; index < networks.size(); index++) {
            NetworkStat network = networks.get(index);
            ArrayList<i_2> values = new ArrayList<>();

            // each network is drawn as a curve spanning its channels, peaking at its signal level
            if (btn5hz.isChecked()) {
                int minChannel = WifiUtils.getMinChannel5(network.getFrequency());
                int maxChannel = WifiUtils.getMaxChannel5(network.getFrequency());
                // When the span is one channel the ends are widened by barWidth: channel 6 gives
                // points at 5.8, 6.0 and 6.2 instead of three points at 6.
                boolean isShortTriangle = minChannel == maxChannel;
                values.add(new i_2(isShortTriangle ? (minChannel - barWidth) : minChannel, minSignal));
                // The peak sits midway across the span: channels 1 to 5 give x = (1 + 5) / 2f =
                // 3.0 with y at the network's signal strength, while both ends sit at minSignal.
                values.add(new i_2((minChannel + maxChannel) / 2f, network.getSignalStrength()));
                values.add(new i_2(isShortTriangle ? (maxChannel + barWidth) : maxChannel, minSignal));
            } else {
                int minChannel = WifiUtils.getMinChannel24(network.getFrequency());
                int maxChannel = WifiUtils.getMaxChannel24(network.getFrequency());
                boolean isShortTriangle = minChannel == maxChannel;
                values.add(new i_2(isShortTriangle ? (minChannel - barWidth) : minChannel, minSignal));
                values.add(new i_2((minChannel + maxChannel) / 2f, network.getSignalStrength()));
                values.add(new i_2(isShortTriangle ? (maxChannel + barWidth) : maxChannel, minSignal));
            }

            c.b.a.a.d.k lineDataSet = new c.b.a.a.d.k(values, network.getName());
            lineDataSet.z0(c.b.a.a.d.k.a.CUBIC_BEZIER);
            // fill each curve down to the lowest signal level
            lineDataSet.y0(new c.b.a.a.e.d_2() {
                @Override
                public float a(c.b.a.a.g.b.e_2 dataSet, c.b.a.a.g.a.d_2 dataProvider) {
                    return minSignal;
                }
            });
            lineDataSet.v0(true);

            // The same palette color is used twice: once with its alpha raised to 250 through
            // ColorUtils, and once unchanged at alpha 230.
            int borderColor = getColorForIndex(index);

            lineDataSet.w0(androidx.core.graphics.ColorUtils.setAlphaComponent(getColorForIndex(index), 250));

            lineDataSet.n0(borderColor);
            // Below API level 21 hardware acceleration is turned off on the chart; this runs once
            // per drawn network, so an empty filtered list skips it.
            if (Build.VERSION.SDK_INT < 21) {
                lineChart.setHardwareAccelerationEnabled(false);
            }

            lineDataSet.o0(false);
            lineDataSet.x0(false);

            dataSets.add(lineDataSet);
        }

        // setData replaces the chart's data as a whole, so curves from a previous band or range do
        // not linger.
        j data = new j(dataSets);
        lineChart.setData(data);

        lineChart.getDescription().g(false);
        lineChart.getLegend().F(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setFocusable(false);
        lineChart.setFocusableInTouchMode(false);
        lineChart.setScaleEnabled(false);

        // The left axis receives signalSteps (8) and the bounds maxSignal and minSignal, matching
        // the range that filterNetworks lets through.
        c.b.a.a.c.a axisLeft = lineChart.getAxisLeft();
        axisLeft.H(signalSteps, true);
        axisLeft.C(maxSignal);
        axisLeft.D(minSignal);

        c.b.a.a.c.a axisRight = lineChart.getAxisRight();
        axisRight.F(false);
        axisRight.E(false);

        h_2 xAxis = lineChart.getXAxis();
        xAxis.E(false);
        // The x axis takes the step count and bounds of the checked band and range; when 5 GHz is
        // on and neither the first nor the second range is checked, the third range's values are
        // used.
        if (btn5hz.isChecked()) {
            if (first5ghzRange.isChecked()) {
                xAxis.H(channelSteps5First, false);
                xAxis.C(maxChannel5First);
                xAxis.D(minChannel5First);
            } else if (second5ghzRange.isChecked()) {
                xAxis.H(channelSteps5Second, false);
                xAxis.C(maxChannel5Second);
                xAxis.D(minChannel5Second);
            } else {
                xAxis.H(channelSteps5Third, false);
                xAxis.C(maxChannel5Third);
                xAxis.D(minChannel5Third);
            }
        } else {
            xAxis.H(channelSteps24, false);
            xAxis.C(maxChannel24);
            xAxis.D(minChannel24);
        }
        xAxis.N(false);

        xAxis.O(h_2.a.BOTTOM);

        lineChart.s();
        lineChart.invalidate();
    }

    // Cycles the trailing dots of the loading message on every tick
    public void updateLoadingText() {
        String currentText = hasNotAtLeastOneWifiHostText.getText().toString();

        if (currentConnected != null) {

            // Same dot cycle as the network list: with L as the loading string, L, L., L.. and
            // L... follow each other and wrap back to L, and any other text restarts at L.
            if (currentText.contains(getString(R.string.wifi_host_loading))){
                if (currentText.contains("..."))
                {
                    currentText  = getString(R.string.wifi_host_loading);
                }
                else if (currentText.contains(".."))
                {
                    currentText  = getString(R.string.wifi_host_loading) + "...";
                }
                else if (currentText.contains("."))
                {
                    currentText  = getString(R.string.wifi_host_loading) + "..";
                }
                else
                {
                    currentText  = getString(R.string.wifi_host_loading) + ".";
                }
            }
            else
            {
                currentText = getString(R.string.wifi_host_loading);
            }
            hasNotAtLeastOneWifiHostText.setText(currentText);
        }
        else
        {
            // Without a connected network, the prompt is written on every tick instead.
            currentText = getString(R.string.connect_to_network);
            hasNotAtLeastOneWifiHostText.setText(currentText);
        }
    }

    public void setTitlesBold()
    {
        channelGraphTitle.setTypeface(null, Typeface.BOLD);
        channelGraphRange5ghzTitle.setTypeface(null, Typeface.BOLD);
    }

    public void updateVisibility() {
        // An empty list shows only the placeholder; otherwise the frequency buttons, the chart and
        // the two text labels appear, and the range title and range buttons appear only in 5 GHz
        // mode.
        int visible = networks.size() > 0 ? View.VISIBLE : View.GONE;
        int notVisible = networks.size() > 0 ? View.GONE : View.VISIBLE;
        hasNotAtLeastOneWifiHost.setVisibility(notVisible);
        frequencyRadioGroup.setVisibility(visible);

        if (btn5hz.isChecked()) {
            channelGraphRange5ghzTitle.setVisibility(View.VISIBLE);
            channelRangeRadioGroup.setVisibility(View.VISIBLE);
            channelGraphRange5ghzTitle.setVisibility(visible);
            channelRangeRadioGroup.setVisibility(visible);
        } else {
            channelGraphRange5ghzTitle.setVisibility(View.GONE);
            channelRangeRadioGroup.setVisibility(View.GONE);
        }

        lineChart.setVisibility(visible);
        signalStrenghText.setVisibility(visible);
        wifiChannelText.setVisibility(visible);
    }

    public void updateNetworks(List<NetworkStat> networks, String currentConnected) {
        // While getView() is null the new data is dropped, not stored.
        if (getView() == null) {
            return;
        }
        // After the early return, the new list and connected value replace the old ones before
        // updateVisibility and drawChart read them.
        this.networks = networks;
        this.currentConnected = currentConnected;
        updateVisibility();
        drawChart();
    }

    /**
     * Shows or hides the range controls and redraws; drawChart then reads btn5hz, which the tap
     * has already checked.
     */
    @OnClick(R.id.btn24hz)
    public void select24Ghz() {
        channelGraphRange5ghzTitle.setVisibility(View.GONE);
        channelRangeRadioGroup.setVisibility(View.GONE);
        drawChart();
    }

    @OnClick(R.id.btn5hz)
    public void select5Ghz() {
        channelGraphRange5ghzTitle.setVisibility(View.VISIBLE);
        channelRangeRadioGroup.setVisibility(View.VISIBLE);
        drawChart();
    }

    /**
     * Each range button only triggers a redraw; the checked range is read inside filterNetworks
     * and drawChart.
     */
    @OnClick(R.id.first5ghzRange)
    public void selectFirst5ghzRange() {
        drawChart();
    }

    @OnClick(R.id.second5ghzRange)
    public void selectSecond5ghzRange() {
        drawChart();
    }

    @OnClick(R.id.third5ghzRange)
    public void selectThird5ghzRange() {
        drawChart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_channel_graph, container, false);
        // Everything below needs the bound views, and drawChart runs here so the chart is filled
        // as soon as the view exists; networks must be non-null by now.
        ButterKnife.bind(this, rootView);

        setTitlesBold();
        updateVisibility();
        drawChart();
        return rootView;
    }

}
