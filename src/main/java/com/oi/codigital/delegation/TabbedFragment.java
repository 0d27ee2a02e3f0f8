/*
 * Fragment showing a tabbed ViewPager whose adapter comes from the host, which must implement
 * TabFragmentListener. onAttach captures the host. onCreateView inflates the layout, reads the
 * notification flag and calls setupTabs. onResume installs a tab listener that tracks the selected
 * index and refreshes that page. When opened from a supervisor notification, the second tab is
 * preselected, and startSupervisorLoad and refreshSelectedTab look up the selected page through
 * the adapter and act on it by its type.
 */
package com.oi.codigital.delegation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oi.codigital.fragments.ra.RAFragment;
import com.oi.codigital.fragments.supervisorAlert.SupervisorAlertaFragment;
import com.oi.codigital.view.activity.adapter.BaPagerAdapter;
import com.vtal.codigital.R;

public class TabbedFragment extends Fragment {

    ViewPager pager;
    TabLayout tabLayout;
    /**
     * Index of the selected tab, or null after the listener's onTabUnselected callback clears it;
     * every lookup checks for null first.
     */
    Integer selectedTab = 0;
    /**
     * Set in onCreateView from the CAME_FROM_SUPER_NOTIFICATION argument; setupTabs uses it to
     * open on index 1.
     */
    boolean fromSuperNotification = false;

    private TabFragmentListener listener;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public TabbedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_ba, container, false);

        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        // Without arguments, as with the bare constructor, the flag stays false and the pager
        // opens on its default page.
        if(getArguments() != null && getArguments().getBoolean("CAME_FROM_SUPER_NOTIFICATION")){
            fromSuperNotification = true;
        }
        // setupTabs reads listener, which only onAttach assigns; a null listener throws
        // NullPointerException here.
        setupTabs();
        return(view);
    }

    /**
     * Stores the flag under the key onCreateView reads; arguments set here are kept when the
     * fragment is recreated.
     */
    public static TabbedFragment newInstance(boolean cameFromSuperNotification) {
        TabbedFragment fragment = new TabbedFragment();
        Bundle args = new Bundle();
        args.putBoolean("CAME_FROM_SUPER_NOTIFICATION", cameFromSuperNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // setupTabs needs a non-null listener, so it may run only between onAttach and onDetach.
        listener = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onTabUnselected clears selectedTab, and onTabSelected stores the new index and refreshes
        // that page; onTabReselected does nothing.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = null;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored first because refreshSelectedTab reads selectedTab.
                selectedTab = tab.getPosition();
                refreshSelectedTab();
            }

        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public void startSupervisorLoad(){
        if(selectedTab != null){
            // The pager's adapter must be a BaPagerAdapter or this cast throws ClassCastException;
            // a null index or a non-supervisor page does nothing.
            Fragment selectedFragment = ((BaPagerAdapter)pager.getAdapter()).getItem(selectedTab);
            if(selectedFragment instanceof SupervisorAlertaFragment){
                ((SupervisorAlertaFragment)selectedFragment).loadStart("notificationLoadStart");
        }
    }
    }

    public void setupTabs(){
        // Links the tabs to the pager so the tabs mirror the adapter's pages.
        pager.setAdapter(listener.getPagerAdapter());
        tabLayout.setupWithViewPager(pager);
        if(fromSuperNotification){
            // selectedTab is read back rather than set to 1, because ViewPager clamps the index:
            // with a single page it stays 0. getTabAt returns null when there are fewer than two
            // tabs, and the select is then skipped.
            pager.setCurrentItem(1);
            selectedTab = pager.getCurrentItem();
            TabLayout.Tab tab2 = tabLayout.getTabAt(1);
            if(tab2 != null){
                tab2.select();
            }
        }
    }


    public void refreshSelectedTab(){
        if(selectedTab != null){
            Fragment selectedFragment = ((BaPagerAdapter)pager.getAdapter()).getItem(selectedTab);
            // RAFragment pages reload through updateList.
            if(selectedFragment instanceof RAFragment){
                ((RAFragment)selectedFragment).updateList();
            } else if(selectedFragment instanceof SupervisorAlertaFragment){
                SupervisorAlertaFragment supervisorFragment = (SupervisorAlertaFragment)selectedFragment;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement TabFragmentListener; any other context makes onAttach throw a
        // RuntimeException.
        if (context instanceof TabFragmentListener) {
            listener = (TabFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
