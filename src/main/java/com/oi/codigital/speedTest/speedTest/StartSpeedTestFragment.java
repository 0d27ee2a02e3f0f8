/*
 * Start screen of the speed test: it shows the connected Wi-Fi network and the chosen server, and
 * opens the gauge screen when start is tapped. The hosting activity supplies the data and is saved
 * in onAttach. onViewCreated passes its network and server to onResultsReady, which accepts only a
 * connected 5 GHz network before filling texts and visibilities. A Handler ticks once a second to
 * animate the loading dots until onDestroyView removes it. Changing the server goes through
 * another activity, whose reply arrives in onActivityResult.
 */
package com.oi.codigital.speedTest.speedTest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.speedTest.SpeedTestListener;
import com.oi.codigital.speedTest.SpeedTestNavigator;
import com.oi.codigital.speedTest.speedTestSpinner.SpinnerHostChangeSelectionActivity;
import com.oi.codigital.util2.WifiUtils;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class StartSpeedTestFragment extends BaseFragment implements SpeedTestListener {

    /**
     * Set only for a connected 5 GHz network; onClickStart needs it together with selectedHost.
     */
    private NetworkStat currentNetwork;
    /**
     * Set in onAttach; onViewCreated, onActivityResult and onClickStart use it directly, so the
     * activity must implement SpeedTestNavigator.
     */
    private SpeedTestNavigator host;
    private SpeedTestServer selectedHost;
    /**
     * Passed to the server picker as an ArrayList extra.
     */
    private List<SpeedTestServer> hostList;
    /**
     * Kept so that onDestroyView can stop the self-reposting runnable.
     */
    private Handler loadingHandler;
    private Runnable loadingRunnable;

    /**
     * Filled by ButterKnife.bind in onCreateView and unusable before it.
     */
    @BindView(R.id.networkName) TextView networkName;
    @BindView(R.id.frequencyChannel) TextView frequencyChannel;
    @BindView(R.id.macaddress) TextView macaddress;
    @BindView(R.id.selectedHostTitle) TextView selectedHostTitle;
    @BindView(R.id.selectedHostName) TextView selectedHostName;
    @BindView(R.id.startSpeedTestTitle) TextView startSpeedTestTitle;
    @BindView(R.id.selectedHostLocation) TextView selectedHostLocation;
    @BindView(R.id.selectedHostDistance) TextView selectedHostDistance;
    @BindView(R.id.selectedHostChange) TextView selectedHostChange;
    @BindView(R.id.loadingSelectedHost) TextView loadingSelectedHost;

    @BindView(R.id.header) View header;
    @BindView(R.id.infos) View infos;
    @BindView(R.id.startbutton) View startButton;
    @BindView(R.id.invalidWifi) View invalidWifi;

    private int getChannel(NetworkStat stat) {
        return WifiUtils.frequencyToChannel(stat.getFrequency());
    }

    private String getBandLabel(NetworkStat stat) {
        return WifiUtils.getBand(stat.getFrequency());
    }

    public static StartSpeedTestFragment newInstance() {
        return new StartSpeedTestFragment();
    }

    /**
     * Valid Wi-Fi with a host shows header, info, start button and host rows. Valid Wi-Fi without
     * one shows the loading label instead of the host rows. Invalid Wi-Fi shows the notice and
     * hides the rest, while the host rows still follow hostSelected.
     */
    private void updateVisibility(boolean wifiValidated, boolean hostSelected) {
        int showForValidWifi = (wifiValidated ? View.VISIBLE : View.GONE);
        int showForInvalidWifi = (wifiValidated ? View.GONE : View.VISIBLE);
        int showForSelectedHost = (hostSelected ? View.VISIBLE : View.GONE);
        int showForLoading = (hostSelected ? View.GONE : View.VISIBLE);

        header.setVisibility(showForValidWifi);
        infos.setVisibility(showForValidWifi);
        startButton.setVisibility(showForValidWifi);
        invalidWifi.setVisibility(showForInvalidWifi);
        selectedHostTitle.setVisibility(showForSelectedHost);
        selectedHostName.setVisibility(showForSelectedHost);
        selectedHostLocation.setVisibility(showForSelectedHost);
        selectedHostDistance.setVisibility(showForSelectedHost);
        selectedHostChange.setVisibility(showForSelectedHost);
        // Hidden first, then shown only when Wi-Fi is valid and no host is chosen.
        loadingSelectedHost.setVisibility(View.GONE);
        if (showForLoading == View.VISIBLE && showForValidWifi == View.VISIBLE) {
            loadingSelectedHost.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created on the thread running onViewCreated, the main thread, so the runnable is posted
        // there.
        final Handler handler = new Handler();
        loadingHandler = handler;

        // Animates the loading dots once per second
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Guards getActivity(), which is null once the fragment is no longer attached.
                if (StartSpeedTestFragment.this.isAdded()) {

                    StartSpeedTestFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateLoadingDots();
                        }
                    });
                }
                // The runnable reposts itself whether or not isAdded() let the dots update, so the
                // once-per-second tick keeps running.
                handler.postDelayed(this, 1000);
            }
        };
        loadingRunnable = runnable;
        handler.postDelayed(runnable, 1000);
        // The network list argument is null, and onResultsReady does not read it;
        // getCurrentNetwork() supplies the selected server, which onActivityResult updates.
        onResultsReady(null, host.getConnectedNetwork(), host.getCurrentNetwork(), host.getNetworkList());
    }

    public void boldSelectedHostTitle() {
        selectedHostTitle.setTypeface(null, Typeface.BOLD);
    }

    @OnClick(R.id.selectedHostChange)
    public void changeSelectedHost() {

        // Request code 2 ties this launch to the branch in onActivityResult.
        Intent intent = new Intent(getActivity(), SpinnerHostChangeSelectionActivity.class);
        intent.putExtra("PAGE_TITLE", getResources().getString(R.string.change_server));
        // The cast requires hostList to be an ArrayList, since the extra takes only that type.
        ArrayList<SpeedTestServer> params = (ArrayList<SpeedTestServer>) hostList;
        intent.putParcelableArrayListExtra("LIST_SPINNER", params);
        startActivityForResult(intent, 2);
    }

    /**
     * Cycles the suffix from none to ".", "..", "..." and back each tick; the "..." test must come
     * first because three dots also contain two and one.
     */
    public void updateLoadingDots() {

        StringBuilder sb = new StringBuilder();
        String currentText = loadingSelectedHost.getText().toString();
        if (currentText.contains("...")) {
            sb.append(getString(R.string.loading_server));
        } else if (currentText.contains("..")) {
            sb.append(getString(R.string.loading_server));
            sb.append("...");
        } else if (currentText.contains(".")) {
            sb.append(getString(R.string.loading_server));
            sb.append("..");
        } else {
            sb.append(getString(R.string.loading_server));
            sb.append(".");
        }
        loadingSelectedHost.setText(sb.toString());
    }

    public void boldStartTitle() {
        startSpeedTestTitle.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onResultsReady(List<NetworkStat> results, NetworkStat atual, SpeedTestServer hostSelected, List<SpeedTestServer> hosts) {

        // When getView() is null, nothing below runs, and fields and views keep their previous
        // state.
        if (getView() == null)
            return;

        // Null, disconnected or non-5 GHz networks get the invalid state only, and the stored
        // fields keep their earlier values.
        if (atual != null && atual.isConnected() && WifiUtils.is5GHz(atual.getFrequency())) {

            currentNetwork = atual;
            // Stored even when null, which clears a server chosen earlier.
            this.selectedHost = hostSelected;
            this.hostList = hosts;
            int channel = getChannel(atual);
            String band = getBandLabel(atual);

            networkName.setTypeface(null, Typeface.BOLD);
            frequencyChannel.setTypeface(null, Typeface.BOLD);

            networkName.setText(atual.getName());
            macaddress.setText(atual.getMacAddress());
            String frequencyChannelText = band + "  canal: " + channel;
            frequencyChannel.setText(frequencyChannelText);


            if (hostSelected != null) {

                selectedHostName.setText(hostSelected.getSponsor());
                selectedHostLocation.setText(hostSelected.getName());
                // Two decimals, e.g. a distance of 3.456 gives "3.46 km".
                selectedHostDistance.setText(String.format("%.2f km", hostSelected.getDistance()));
                String text = "<u>" + getString(R.string.change_server) + "</u>";
                text = text.toUpperCase();
                // Html.fromHtml with a mode exists from API 24; older devices use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    selectedHostChange.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                else
                    selectedHostChange.setText(Html.fromHtml(text));
            }

            // With valid Wi-Fi, the loading label shows until a host is known.
            if (hostSelected != null)
                updateVisibility(true, true);
            else
                updateVisibility(true, false);
        } else {
            updateVisibility(false, false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK reply must carry a SpeedTestServer under "LIST_SPINNER", since data and the
        // extra are used directly.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            selectedHost = data.getParcelableExtra("LIST_SPINNER");
            // Stored on the host so a later onViewCreated reads this server back; these texts are
            // lower-cased, unlike those from onResultsReady.
            host.setCurrentNetwork(selectedHost);
            selectedHostName.setText(selectedHost.getSponsor().toLowerCase());
            selectedHostTitle.setTypeface(null, Typeface.BOLD);
            selectedHostLocation.setText(selectedHost.getName().toLowerCase());
            selectedHostDistance.setText(String.format("%.2f km", selectedHost.getDistance()).toLowerCase());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SpeedTestNavigator) {
            host = (SpeedTestNavigator) context;
        }
    }

    @OnClick(R.id.startbutton)
    public void onClickStart() {
        // A missing server gives the loading dialog even when the network is also missing; the
        // no-connection dialog appears only when a server is set but the network is not usable.
        if (currentNetwork != null && currentNetwork.isConnected() && selectedHost != null) {
            host.openGaugeGraph(SpeedTestFragment.newInstance(currentNetwork, selectedHost), this, false);
        } else if (selectedHost == null) {
            host.showSimpleDialog(getString(R.string.attention), getString(R.string.loading_server_dialog), getString(R.string.ok), getContext());
        } else {
            host.showSimpleDialog(getString(R.string.attention), getString(R.string.no_connection), getString(R.string.ok), getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_speed_test, container, false);
        ButterKnife.bind(this, view);
        // Starts in the invalid-Wi-Fi state until onResultsReady has checked the network.
        updateVisibility(false, false);
        boldStartTitle();
        boldSelectedHostTitle();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The runnable reposts itself each second, so without this removal it would keep ticking
        // after the view is gone.
        if (loadingHandler != null) {
            loadingHandler.removeCallbacks(loadingRunnable);
        }
        super.onDestroyView();
    }
}
