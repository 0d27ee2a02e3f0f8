/*
 * Hosts three tab pages in a ViewPager tied to a TabLayout: an available-network list, a channel
 * graph and a start-speed-test page. It forwards new Wi-Fi scan results to those pages.
 * onCreateView binds the views and calls setupTabs once with an empty placeholder network, which
 * builds the pages, the adapter and the tabs. Later onResultsReady calls find the same fragments
 * by class in a cached list and push the new data into them without rebuilding the pager. The
 * LinkData config comes in through the arguments and is written to the saved state.
 */
package com.oi.codigital.speedTest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.LinkData;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.speedTest.availableNetworksList.AvailableNetworkListFragment;
import com.oi.codigital.speedTest.channelGraph.ChannelGraphFragment;
import com.oi.codigital.speedTest.speedTest.StartSpeedTestFragment;
import com.oi.codigital.wifi.PagerItem;
import com.oi.codigital.wifi.TabPagerAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MainSpeedtestFragment extends BaseFragment implements SpeedTestListener {

    /**
     * Key for the LinkData in both the arguments bundle and the saved state.
     */
    public static final String WIFI_TEST_CONFIG = "WIFI_TEST_CONFIG";

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;

    private LinkData wifiTestConfig;

    /**
     * Pages known to this fragment, built by getFragments on first use; each page getter adds a
     * new page here so later lookups by class find it.
     */
    private List<Fragment> fragments;

    /**
     * Returns the existing graph page after updating it, or creates one and records it; a newly
     * created page gets its data through newInstance instead of updateNetworks.
     */
    private Fragment getChannelGraphFragment(List<NetworkStat> scanResults, String macAddress) {
        ChannelGraphFragment fragment = findFragment(ChannelGraphFragment.class);

        if (fragment == null) {
            Fragment newFragment = ChannelGraphFragment.newInstance(scanResults, macAddress);

            getFragments().add(newFragment);

            return newFragment;
        } else {
            fragment.updateNetworks(scanResults, macAddress);
        }

        return fragment;
    }

    /**
     * Same lookup-or-create pattern as the graph page, applied to the network list.
     */
    private Fragment getAvailableNetworksFragment(List<NetworkStat> scanResults, String macAddress) {
        AvailableNetworkListFragment fragment = findFragment(AvailableNetworkListFragment.class);
        if (fragment == null) {
            Fragment newFragment = AvailableNetworkListFragment.newInstance(scanResults, macAddress);

            getFragments().add(newFragment);

            return newFragment;
        } else {
            fragment.updateNetworks(scanResults, macAddress);
        }

        return fragment;
    }

    /**
     * Unlike the other two pages, a new StartSpeedTestFragment is created without data; only an
     * existing one receives onResultsReady, so the first placeholder call passes nothing to it.
     */
    private Fragment getStartSpeedTestFragment(List<NetworkStat> networkList, NetworkStat network, SpeedTestServer selectedServer, List<SpeedTestServer> serverList) {
        StartSpeedTestFragment fragment = findFragment(StartSpeedTestFragment.class);
        if (fragment == null) {
            fragment = StartSpeedTestFragment.newInstance();

            getFragments().add(fragment);
        } else {
            fragment.onResultsReady(networkList, network, selectedServer, serverList);
        }

        return fragment;
    }

    /**
     * Returns the first page that is an instance of clazz, or null; the result is cast unchecked
     * to the caller's type, so clazz and T must agree.
     */
    private <T> T findFragment(Class<?> clazz) {
        Iterator<Fragment> iterator = getFragments().iterator();

        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();

            if (clazz.isInstance(fragment)) {
                return (T) fragment;
            }
        }

        return null;
    }

    private List<Fragment> getFragments() {
        if (fragments == null) {
            // Start from the pages the child fragment manager restored, so updates reach the
            // fragments the pager actually shows.
            fragments = new ArrayList<>(getChildFragmentManager().getFragments());
        }
        return fragments;
    }

    /**
     * Stores the config in the arguments under WIFI_TEST_CONFIG, the key onArgumentsLoaded reads
     * back.
     */
    public static MainSpeedtestFragment newInstance(LinkData wifiTestConfig) {

        MainSpeedtestFragment fragment = new MainSpeedtestFragment();

        Bundle args = new Bundle();

        args.putParcelable(WIFI_TEST_CONFIG, wifiTestConfig);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * When a view is present, all three pages are created or refreshed; only when
     * justStartedChecking is true does it also build the adapter, the tabs and the icon listener,
     * and only onCreateView passes true.
     */
    private void setupTabs(List<NetworkStat> scanResults,
                           NetworkStat network, SpeedTestServer selectedServer,
                           List<SpeedTestServer> networkList,
                           boolean justStartedChecking, View view) {
        // With no view, pages are neither created nor refreshed.
        if (view == null) {
            return;
        }

        // network is dereferenced here, so callers must pass a non-null NetworkStat; onCreateView
        // passes an empty placeholder for that reason.
        Fragment availableNetworks = getAvailableNetworksFragment(scanResults, network.getMacAddress());
        Fragment graph = getChannelGraphFragment(scanResults, network.getMacAddress());
        Fragment getStartSpeedTestFragment = getStartSpeedTestFragment(scanResults, network, selectedServer, networkList);

        if (justStartedChecking) {
            // Titles are empty; the tabs are told apart by the icons set below.
            PagerItem availableNetworkItem = new PagerItem(availableNetworks, "");
            PagerItem graphItem = new PagerItem(graph, "");
            PagerItem startTestItem = new PagerItem(getStartSpeedTestFragment, "");

            // Looked up in the passed view; during onCreateView this is the same root the bound
            // fields came from.
            ViewPager viewPager_ = (ViewPager) view.findViewById(R.id.viewPager);

            viewPager_.setAdapter(new TabPagerAdapter(getChildFragmentManager(), availableNetworkItem, graphItem, startTestItem));
            // A limit of 3 with three pages keeps every page alive while off screen, so updates
            // reach pages that are not being shown.
            viewPager_.setOffscreenPageLimit(3);
            // Creates one tab per adapter page, so positions 0 to 2 below follow the order in
            // which the items were passed to the adapter.
            tabLayout.setupWithViewPager(viewPager_);

            TabLayout.Tab antennaTab = tabLayout.getTabAt(0);
            TabLayout.Tab graphTab = tabLayout.getTabAt(1);
            TabLayout.Tab gaugeTab = tabLayout.getTabAt(2);

            // Initial icons reflect whichever tab starts selected; the listener below keeps them
            // in step afterwards.
            if (antennaTab.isSelected()) {
                antennaTab.setIcon(R.drawable.icon_antenna_selected);
            } else {
                antennaTab.setIcon(R.drawable.icon_antenna_select);
            }

            if (graphTab.isSelected()) {
                graphTab.setIcon(R.drawable.icon_graph_selected);
            } else {
                graphTab.setIcon(R.drawable.icon_graph_select);
            }

            if (gaugeTab.isSelected()) {
                gaugeTab.setIcon(R.drawable.icon_gauge_selected);
            } else {
                gaugeTab.setIcon(R.drawable.icon_gauge_select);
            }

            // Swaps a tab between its selected and unselected icon by position; positions outside
            // 0 to 2 are ignored.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            tab.setIcon(R.drawable.icon_antenna_select);
                            break;

                        case 1:
                            tab.setIcon(R.drawable.icon_graph_select);
                            break;

                        case 2:
                            tab.setIcon(R.drawable.icon_gauge_select);
                            break;
                    }
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            tab.setIcon(R.drawable.icon_antenna_selected);
                            break;

                        case 1:
                            tab.setIcon(R.drawable.icon_graph_selected);
                            break;

                        case 2:
                            tab.setIcon(R.drawable.icon_gauge_selected);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that the arguments use.
        outState.putParcelable(WIFI_TEST_CONFIG, wifiTestConfig);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onArgumentsLoaded(Bundle bundle) {
        super.onArgumentsLoaded(bundle);
        // Reads back the value that newInstance stored; the bundle is dereferenced, so it must be
        // non-null.
        wifiTestConfig = bundle.getParcelable(WIFI_TEST_CONFIG);
    }

    @Override
    public void onResultsReady(List<NetworkStat> scanResults, NetworkStat network, SpeedTestServer selectedServer,
                               List<SpeedTestServer> networkList) {
        // Results that arrive while no view exists are dropped; justStartedChecking is false, so
        // only the page data is refreshed.
        if (getView() != null) {
            setupTabs(scanResults, network, selectedServer, networkList, false, getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_main_speedtest, container, false);

        ButterKnife.bind(this, root);

        // The placeholder network gets the current time as its timestamp, empty SSID and BSSID,
        // and level and frequency 0.
        Calendar calendar = Calendar.getInstance();

        // Builds the pager from empty lists before any scan has arrived; real data comes later
        // through onResultsReady.
        setupTabs(new ArrayList<>(),
                new NetworkStat("","",0,calendar.getTimeInMillis(),0,false),
                new SpeedTestServer(),new ArrayList<SpeedTestServer>(), true, root);

        return root;
    }
}
