/*
 * Runs the Wi-Fi speed-test screen. It shows MainSpeedtestFragment and starts a Wi-Fi scan on
 * create and then every 3 seconds. On each scan-results broadcast it converts the results to
 * NetworkStat items, records them in a ScanHistory and passes them to the SpeedTestListener in the
 * container. A BestHostSelector is started from refreshScanResults under the conditions checked
 * there, and its callback stores the chosen server and list and then refreshes again on the UI
 * thread. Finished tests come back through recordResult and go to SpeedTestRunner when the current
 * work order has a non-empty general number.
 */
package com.oi.codigital.speedTest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.LinkData;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.model.speedtest.SpeedTestResult;
import com.oi.codigital.speedTest.hostSelector.BestHostSelector;
import com.oi.codigital.util2.WifiUtils;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SpeedTestActivity extends BaseDialogActivity implements SpeedTestNavigator {

    public static final String WIFI_TEST_CONFIG = "WIFI_TEST_CONFIG";

    public static final String IS_HOST_SELECTOT_STARTED = "IS_HOST_SELECTOT_STARTED";

    /**
     * Key for lastCurrentWifi5Ghz, written in onSaveInstanceState and read in onExtrasReceived.
     */
    public static final String IS_LAST_CURRENT_WIFI_5GHZ = "IS_LAST_CURRENT_WIFI_5GHZ";

    @BindView(R.id.header_title_text_view)
    protected TextView headerTitle;

    @BindView(R.id.ba_refresh_area)
    protected View refresh;

    @BindView(R.id.ba_back_area)
    protected View backButton;

    @BindView(R.id.btn_ba_back)
    ImageButton backBtn;

    @BindView(R.id.appbarlayout)
    protected View appbarlayout;

    private LinkData wifiTestConfig;

    /**
     * Set to true when host selection starts and never cleared in this class, so the selector
     * starts at most once per activity instance.
     */
    private boolean hostSelectorStarted;

    private BestHostSelector speedTestManager;

    /**
     * Checked before starting host selection; set true when selection starts and false on every
     * refresh that does not start it.
     */
    private boolean lastCurrentWifi5Ghz;

    private ScanHistory scanHistory;

    private SpeedTestRunner networkHelper;

    /**
     * Filled by the host-selection callback or setCurrentNetwork; null until then, and passed
     * as-is to the listener.
     */
    private SpeedTestServer selectedServer;

    private List<SpeedTestServer> serverList;

    /**
     * Refreshed from WifiUtils on each refreshScanResults call; null before the first one.
     */
    private NetworkStat currentNetwork;

    private Handler handler;

    private BroadcastReceiver receiver;

    /**
     * Returns selectedServer, the server chosen by host selection or set through
     * setCurrentNetwork.
     */
    @Override
    public SpeedTestServer getCurrentNetwork(){
        return selectedServer;
    }

    @Override
    public void setCurrentNetwork(SpeedTestServer currentNetwork){
           selectedServer = currentNetwork;
    }
    private void showMainFragment(LinkData wifiTestConfig) {
        Fragment fragment = MainSpeedtestFragment.newInstance(wifiTestConfig);

        openGaugeGraph(fragment, null, false);
    }


    /**
     * Builds the launch intent carrying the config under WIFI_TEST_CONFIG, the key
     * onExtrasReceived reads.
     */
    public static Intent createIntent(Context context, LinkData wifiTestConfig) {

        Intent intent = new Intent(context, SpeedTestActivity.class);

        intent.putExtra(WIFI_TEST_CONFIG, wifiTestConfig);

        return intent;
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        wifiTestConfig = extras.getParcelable(WIFI_TEST_CONFIG);
        lastCurrentWifi5Ghz = extras.getBoolean(IS_LAST_CURRENT_WIFI_5GHZ);
    }

    /**
     * Created on first use, with the current time as its start.
     */
    private ScanHistory getScanHistory() {
        if (scanHistory == null) {
            scanHistory = new ScanHistory(Calendar.getInstance().getTime());
        }
        return scanHistory;
    }

    /**
     * Created on first use and reused for every test that is started or restarted.
     */
    private SpeedTestRunner getNetworkHelper() {
        if (networkHelper == null) {
            networkHelper = new SpeedTestRunner(this, "network");
        }
        return networkHelper;
    }

    /**
     * A null scan result becomes an empty placeholder with level and frequency 0; both variants
     * get the current time and the false flag.
     */
    private NetworkStat toNetworkInfo(ScanResult scanResult) {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        NetworkStat response;

        if (scanResult != null) {
            response = new NetworkStat(scanResult.SSID, scanResult.BSSID, scanResult.level, currentTime, scanResult.frequency, false);
        } else {
            response = new NetworkStat("", "", 0, currentTime, 0, false);
        }

        return response;
    }

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    private List<NetworkStat> toNetworkInfoList(List<ScanResult> scanResults) {
        List<NetworkStat> networkStatList = new ArrayList<NetworkStat>();

        for (ScanResult scanResult : scanResults) {
            networkStatList.add(toNetworkInfo(scanResult));
        }
        return networkStatList;
    }

    @Override
    public List<SpeedTestServer> getNetworkList(){
        return serverList;
    }
    /**
     * Called on every scan-results broadcast and after host selection; it reads the latest results
     * from WifiManager rather than from the broadcast.
     */
    private void refreshScanResults() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Without the service the whole refresh is skipped, including host selection and the
        // listener update.
        if (wifiManager == null) {
            Log.e("SpeedTestAcitivty", "wifiManager não encontrado");
            return;
        }

        List<NetworkStat> networkStatList = toNetworkInfoList(wifiManager.getScanResults());

        // currentNetwork is dereferenced just below, so getCurrentWifi must return a non-null
        // value.
        currentNetwork = WifiUtils.getCurrentWifi(this);

        // Host selection is started only once, when connected to a 5 GHz network
        if (currentNetwork.isConnected() && !hostSelectorStarted && WifiUtils.is5GHz(currentNetwork.getFrequency()) && !lastCurrentWifi5Ghz) {
            // Example: connected on a 5 GHz frequency with both flags false starts the selector;
            // the next refresh sees hostSelectorStarted true, takes the else branch and sets
            // lastCurrentWifi5Ghz back to false.
            lastCurrentWifi5Ghz = true;
            hostSelectorStarted = true;


            // speedTestManager is created in onCreate before the receiver is registered, so it
            // exists when the first broadcast arrives.
            speedTestManager.start();

        } else {
            lastCurrentWifi5Ghz = false;
        }

        // Every refresh appends to the same history, which recordResult later queries by MAC
        // address.
        recordScan(networkStatList);

        // Only a container fragment that implements SpeedTestListener gets the data; otherwise the
        // results are only recorded.
        SpeedTestListener speedTestListener = findFragmentById(R.id.container, SpeedTestListener.class);
        if (speedTestListener != null) {
            speedTestListener.onResultsReady(networkStatList, currentNetwork, selectedServer, serverList);
        }
    }

    @OnClick(R.id.btn_ba_back)
    public void onClickBackButton() {
        onBackPressed();
    }

    @OnClick(R.id.ba_back_area)
    public void onClickUpperBackButton() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With more than one back-stack entry the top fragment is popped; with one or none the
        // activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private void setupHeader() {
        headerTitle.setText(R.string.speed_test_title);
        // This screen has no refresh action, so that header area is hidden.
        refresh.setVisibility(View.GONE);
    }

    private void startWifiScan() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);


        if (wifiManager != null) {
            // Results arrive later through the SCAN_RESULTS_AVAILABLE_ACTION receiver registered
            // in onCreate.
            wifiManager.startScan();
        } else {
            Log.e("SpeedTestActivity", "wifiManager não encontrado");
        }
    }

    private void recordScan(List<NetworkStat> networkStatList) {
        getScanHistory().addAll(networkStatList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speed_test);

        // Only on recreation: popAllFragments runs before showMainFragment adds a new
        // MainSpeedtestFragment.
        if (savedInstanceState != null) {
            popAllFragments();
        }

        showMainFragment(wifiTestConfig);

        // Created before the receiver is registered, because refreshScanResults may call start on
        // it.
        speedTestManager = new BestHostSelector(this, getCurrentWorkOrder(),
                new BestHostSelector.HostSelectionListener() {
            @Override
            public void onHostSelected(SpeedTestServer selectedServer_par, List<SpeedTestServer> networkList_par) {
                selectedServer =selectedServer_par ;
                serverList = networkList_par;

                // The fields are set first so that the refresh hands the new server and list to
                // the listener; refreshScanResults updates fragments, so it is run through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshScanResults();
                    }
                });
            }

            @Override
            public void onError(String error) {
                dismissFullScreenProgress();
                // Reports the failure in an alert and passes the error text to updateNetworkTitle.
                showAlertWithExit("Erro", "Não foi possível selecionar um servidor", "Ok", SpeedTestActivity.this);
                updateNetworkTitle(currentNetwork, error);
            }

            @Override
            public void onFallback() {
               // The message reaches restartTest only when the work order has a non-empty general
               // number.
               updateNetworkTitle(currentNetwork, "Nenhum servidor respondeu ao ping");
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshScanResults();
            }
        };

        // Binding comes after setContentView and before setupHeader, which uses the bound
        // headerTitle and refresh views.
        ButterKnife.bind(this, this);

        setupHeader();

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        // Registered before the first scan so its results are not missed; unregistered in
        // onDestroy.
        registerReceiver(receiver, intentFilter);

        startWifiScan();

        handler = new Handler();

        // Reposts itself every 3000 ms until onDestroy removes all callbacks from the handler.
        final Runnable runnable = new Runnable() {
            public void run() {
                startWifiScan();

                handler.postDelayed(this, 3000);
            }
        };

        // The first repeat comes 3000 ms after the immediate scan above.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating scan, unregisters the receiver and cancels host selection, releasing
        // what onCreate set up.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        speedTestManager.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putParcelable(WIFI_TEST_CONFIG, wifiTestConfig);
        // Saves the config and the 5 GHz flag under the keys that onExtrasReceived reads.
        outState.putBoolean(IS_LAST_CURRENT_WIFI_5GHZ, lastCurrentWifi5Ghz);
    }

    @Override
    public void recordResult(NetworkStat network, long txBytes,
                             SpeedTestServer server, long rxBytes,
                             double download, double upload, double pingTime) {
        // Takes from the history every scan recorded for the tested network's MAC address.
        List<NetworkStat> scans = getScanHistory().getScans(network.getMacAddress());

        SpeedTestResult result = new SpeedTestResult();

        result.setCurrentNetwork(network);
        result.setDownload(download);
        result.setUpload(upload);
        result.setTotalDownloaded(txBytes);
        result.setTotalUploaded(rxBytes);
        result.setSpeedTestHost(server);
        result.setPing(pingTime);
        result.setCurrentNetwork(network);
        result.setNetworkStatList(scans);


        BADetails d = getCurrentWorkOrder();
        String generalNumber = null;

        if(d != null) {
            generalNumber = d.getGeneralNumber();
        }

        // Without a work order, or with a null or empty general number, the result is built but
        // not sent.
        if (generalNumber != null && !generalNumber.isEmpty()) {
            getNetworkHelper().startTest(generalNumber, result);
        }
    }

    @Override
    public NetworkStat getConnectedNetwork() {
        return currentNetwork;
    }

    @Override
    public void openGaugeGraph(Fragment gaugeFragment, Fragment graphFragment, boolean popPrevious) {

        showFragmentInContainer(gaugeFragment, null, popPrevious);
    }

    @Override
    public void updateNetworkTitle(NetworkStat currentNetwork, String newText) {

        BADetails d = getCurrentWorkOrder();
        String generalNumber = null;

        if(d != null) {
            generalNumber = d.getGeneralNumber();
        }

        // Same guard as recordResult: the text reaches restartTest only when a non-empty general
        // number exists.
        if (generalNumber != null && !generalNumber.isEmpty()) {
            getNetworkHelper().restartTest(generalNumber, newText);
        }
    }
}
