/*
 * Shows the current network's header and runs one speed test against the chosen host, drawing its
 * progress and handing the final figures to the hosting activity. newInstance packs the network
 * and the host into arguments, onArgumentsLoaded reads them back, and onAttach keeps the activity
 * as a SpeedTestNavigator. Once the views are bound, onViewCreated fills the header and calls
 * start, which builds a SpeedTestRunner and runs it on a new thread with the listener from
 * createTestListener. onDestroy stops the runner.
 */
package com.oi.codigital.speedTest.speedTest;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.speedTest.SpeedTestNavigator;
import com.oi.codigital.util.graphDrawer.ArcGauge;
import com.oi.codigital.util2.WifiUtils;
import com.oi.codigital.view.custom.SpeedTestItemView;
import com.vtal.codigital.R;

/**
 * O FRAGMENT QUE MOSTRA OS RESULTADOS DO TESTE DE VELOCIDADE
 *
 */
public class SpeedTestFragment extends BaseFragment {

    public static final String CURRENT_NETWORK = "CURRENT_NETWORK";
    public static final String CURRENT_HOST = "CURRENT_HOST";

    private NetworkStat networkStat;
    private SpeedTestServer currentHost;
    /**
     * Stays null if the hosting context does not implement SpeedTestNavigator; start and the
     * result and error callbacks all call it without a check, so the host activity must implement
     * it.
     */
    private SpeedTestNavigator activityCallback;
    /**
     * Null until start runs; onDestroy checks it before stopping.
     */
    private SpeedTestRunner speedTester;

    @BindView(R.id.ping)
    SpeedTestItemView ping;
    @BindView(R.id.download)
    SpeedTestItemView download;
    @BindView(R.id.upload)
    SpeedTestItemView upload;
    @BindView(R.id.speedGraph)
    ArcGauge speedGraph;
    @BindView(R.id.networkName)
    TextView networkName;
    @BindView(R.id.frequencyChannel)
    TextView frequencyChannel;
    @BindView(R.id.macaddress)
    TextView macaddress;
    @BindView(R.id.endTest)
    TextView endTest;

    private int getChannel(NetworkStat network) {
        return WifiUtils.frequencyToChannel(network.getFrequency());
    }

    private String getBandLabel(NetworkStat network) {
        return WifiUtils.getBand(network.getFrequency());
    }

    /**
     * Routes runner events to the views: each start event activates its item, onChunk and
     * onUploadProgress move the arc gauge and update the item's current value and graph, and
     * onResult shows the end label and forwards every figure to recordResult.
     */
    private SpeedTestRunner.SpeedTestView createTestListener() {
        return new SpeedTestRunner.SpeedTestView() {
            @Override
            public void onPingStart() {
                ping.setActive(true);
            }

            @Override
            public void onPingDone() {
            }

            @Override
            public void onPingResult(double pingResult) {
            }

            @Override
            public void onDownloadStart() {
                download.setActive(true);
            }

            @Override
            public void onChunk(double speedBps, double chunkProgress) {
                speedGraph.setValue(speedBps);
                download.setCurrentValue(speedBps);
                // addPoint takes an int, so the speed is truncated; for example, 12.9 becomes 12.
                download.addPoint((int)speedBps);
            }

            @Override
            public void onDownloadProgress(double downloadResult) {
                ping.setCurrentValue(downloadResult);
                ping.addPoint((int)downloadResult);
            }

            @Override
            public void onDownloadEnd(long downloadResult) {
            }

            @Override
            public void onUploadStart() {
                upload.setActive(true);
            }

            @Override
            public void onUploadProgress(double uploadResult) {
                speedGraph.setValue(uploadResult);
                upload.setCurrentValue(uploadResult);
                upload.addPoint((int)uploadResult);
            }

            @Override
            public void onUploadEnd(long uploadResult) {
            }

            @Override
            public void onResult(long timeNanos, SpeedTestServer location, long usedBytes,
                                 double downloadResult, double uploadResult, double pingResult) {
                endTest.setVisibility(View.VISIBLE);
                // networkStat is the network this fragment was created with, so the recorded
                // result is tied to that network.
                activityCallback.recordResult(networkStat, timeNanos, location, usedBytes, downloadResult,
                        uploadResult, pingResult);
            }

            // Each failure callback shows a fixed dialog text and passes the runner's message to
            // updateNetworkTitle for the same network.
            @Override
            public void onError(String error) {
                showErrorDialog("Falha no Ping");
                activityCallback.updateNetworkTitle(networkStat, error);
            }

            @Override
            public void onFailure(String error) {
                showErrorDialog("Falha no Download");
                activityCallback.updateNetworkTitle(networkStat, error);
            }

            @Override
            public void onStatus(String status) {
                showErrorDialog("Falha no Upload");
                activityCallback.updateNetworkTitle(networkStat, status);
            }

        };
    }

    public static Fragment newInstance(NetworkStat networkStat, SpeedTestServer host) {
        Fragment f = new SpeedTestFragment();
        Bundle b = new Bundle();
        b.putParcelable(CURRENT_NETWORK, networkStat);
        b.putParcelable(CURRENT_HOST, host);
        f.setArguments(b);
        return f;
    }

    /**
     * Saves the network and the host under the same keys that newInstance uses.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CURRENT_NETWORK, networkStat);
        outState.putParcelable(CURRENT_HOST, currentHost);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getChannel reads networkStat's frequency directly, so networkStat must already be set
        // here.
        int channel = getChannel(networkStat);
        String band = getBandLabel(networkStat);
        networkName.setText(networkStat.getName());
        macaddress.setText(networkStat.getMacAddress());
        frequencyChannel.setText(band + "  canal: " + channel);
        endTest.setTypeface(null, Typeface.BOLD);
        // All three items start inactive, and the runner's start events turn them on one by one.
        ping.setActive(false);
        download.setActive(false);
        upload.setActive(false);
        // A saved state means the fragment is being recreated, so the test is not started again in
        // that case.
        if (savedInstanceState == null) start();
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {
        super.onArgumentsLoaded(args);
        networkStat = args.getParcelable(CURRENT_NETWORK);
        currentHost = args.getParcelable(CURRENT_HOST);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SpeedTestNavigator) {
            activityCallback = (SpeedTestNavigator) context;
        }
    }

    /**
     * The runner is stored in speedTester before the thread starts so onDestroy can stop it;
     * speedTester.start runs on the new thread, not on the caller's.
     */
    void start() {
        speedTester = new SpeedTestRunner(getActivity(), activityCallback.getCurrentWorkOrder(), currentHost);
        speedTester.setView(createTestListener());
        Thread tester = new Thread(new Runnable() {
            @Override
            public void run() {
                speedTester.start();
            }
        });
        tester.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_speed_test, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Stops a running test before super.onDestroy(). This does nothing if the test never started.
     */
    @Override
    public void onDestroy() {
        if (speedTester != null) {
            speedTester.stop();
        }
        super.onDestroy();
    }

}
