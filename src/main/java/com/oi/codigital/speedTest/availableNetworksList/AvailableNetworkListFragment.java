/*
 * Shows scanned networks in a RecyclerView backed by WifiNetworkAdapter, or the
 * hasNotAtLeastOneWifiHost placeholder when the list is empty. The networks and the
 * currentConnected string arrive through the newInstance arguments or later through
 * updateNetworks, and onCreateView builds the views from whatever is stored at that point. A tick
 * started in onViewCreated and cancelled in onDestroyView refreshes the placeholder message each
 * second. Tapping a network asks the attached SpeedTestNavigator to open a GaugeGraphFragment for
 * it.
 */
package com.oi.codigital.speedTest.availableNetworksList;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.speedTest.SpeedTestNavigator;
import com.oi.codigital.speedTest.signalStrength.GaugeGraphFragment;
import com.oi.codigital.wifi.WifiNetworkAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class AvailableNetworkListFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, onSaveInstanceState and onArgumentsLoaded; a change here
     * must keep all three in step.
     */
    public static final String NETWORK_LIST = "NETWORK_LIST";
    public static final String CURRENT_CONNECTED = "CURRENT_CONNECTED";

    private List<NetworkStat> networks;
    private String currentConnected;
    private SpeedTestNavigator navigator;
    private final Handler handler = new Handler();
    private Runnable runnable;

    @BindView(R.id.header) protected TextView header;
    @BindView(R.id.recyclerView) protected RecyclerView recyclerView;
    @BindView(R.id.hasNotAtLeastOneWifiHost) protected LinearLayout hasNotAtLeastOneWifiHost;
    @BindView(R.id.hasNotAtLeastOneWifiHostTextAvaliableFrag) protected TextView hasNotAtLeastOneWifiHostText;
    @BindView(R.id.availableNetworkListTitle) protected TextView availableNetworkListTitle;

    /**
     * networks must be an ArrayList, since the cast throws ClassCastException for any other List.
     */
    public static Fragment newInstance(List<NetworkStat> networks, String currentConnected) {
        AvailableNetworkListFragment result = new AvailableNetworkListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(NETWORK_LIST, (ArrayList<NetworkStat>) networks);
        args.putString(CURRENT_CONNECTED, currentConnected);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(NETWORK_LIST, (ArrayList<NetworkStat>) networks);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onArgumentsLoaded(Bundle savedInstanceState) {
        // Reads the keys newInstance writes; if the bundle has no NETWORK_LIST entry, networks
        // stays null and updateVisibility then throws on networks.size().
        networks = savedInstanceState.getParcelableArrayList(NETWORK_LIST);
        currentConnected = savedInstanceState.getString(CURRENT_CONNECTED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The runnable reposts itself every 1000 ms. The text is updated only when isAdded() is
        // true, but the repost happens either way, so ticking never stops on its own.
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
        // Removing the pending tick ends the chain, because each tick runs only when the previous
        // one posted it; without this, updateLoadingText would keep being scheduled after the view
        // is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    public void updateNetworks(List<NetworkStat> networks, String currentConnected) {
        // The data is stored even when getView() is null, so a later onCreateView picks it up.
        this.networks = networks;
        this.currentConnected = currentConnected;
        if (getView() != null) {
            // Visibility is switched before the adapter is refreshed; the cast relies on
            // setupRecyclerView having installed a WifiNetworkAdapter when the view was built.
            updateVisibility();
            ((WifiNetworkAdapter) recyclerView.getAdapter()).updateNetworks(networks, currentConnected);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement SpeedTestNavigator, navigator stays null and the click
        // listener ignores network taps.
        if (context instanceof SpeedTestNavigator) {
            navigator = (SpeedTestNavigator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_available_network_list, container, false);
        ButterKnife.bind(this, rootView);

        // These calls need the views bound just above, and updateVisibility and setupRecyclerView
        // read networks, so it must be non-null by this point.
        setTitleBold();
        updateVisibility();
        setupRecyclerView(networks, currentConnected, recyclerView);

        return rootView;
    }

    // Cycles the trailing dots of the loading message on every tick
    public void updateLoadingText() {
        String currentText = hasNotAtLeastOneWifiHostText.getText().toString();

        if (currentConnected != null) {

            // Trace with L as the loading string: L becomes L., then L.., then L..., then back to
            // L; any other text, such as the connect prompt, is replaced by L.
            if (currentText.contains(getString(R.string.wifi_host_loading))){
                // The longest suffix is tested first because text ending in three dots also
                // contains two dots and one dot.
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
            // With no connected network, the prompt replaces the loading text on every tick.
            currentText = getString(R.string.connect_to_network);
            hasNotAtLeastOneWifiHostText.setText(currentText);
        }
    }

    public void setTitleBold()
    {
        availableNetworkListTitle.setTypeface(null, Typeface.BOLD);
    }

    public void updateVisibility() {
        // An empty list shows hasNotAtLeastOneWifiHost and hides the header and the list; one or
        // more networks reverse that.
        int visible = networks.size() > 0 ? View.VISIBLE : View.GONE;
        int notVisible = networks.size() > 0 ? View.GONE : View.VISIBLE;
        hasNotAtLeastOneWifiHost.setVisibility(notVisible);
        header.setVisibility(visible);
        recyclerView.setVisibility(visible);
    }

    private void setupRecyclerView(List<NetworkStat> networks, String currentConnected, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        WifiNetworkAdapter adapter = new WifiNetworkAdapter(getContext(), currentConnected, networks);
        // Tapping a row builds a GaugeGraphFragment for that NetworkStat and hands it to the
        // navigator, with this fragment as the current one and back set to false.
        adapter.setOnNetworkClickListener(new WifiNetworkAdapter.NetworkClickListener() {
            @Override
            public void onNetworkClick(final NetworkStat network) {
                if (navigator != null) {
                    navigator.openGaugeGraph(GaugeGraphFragment.newInstance(network), AvailableNetworkListFragment.this, false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
