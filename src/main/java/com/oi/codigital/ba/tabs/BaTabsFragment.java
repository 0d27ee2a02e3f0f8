/*
 * Builds the BA screen's tabbed pager: an activity tab always, plus a facilities tab only when the
 * stored BA is not DTH, FTTH or TUP and the work order reports a terminal. onCreateView binds the
 * pager and tab layout before calling setupTabs, which needs both views. Each setupTabs run hands
 * the presenter held at that moment to the new child fragments.
 */
package com.oi.codigital.ba.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.ba.detailBA.DetailBAFragment;
import com.oi.codigital.ba.facilitiesBA.FacilitiesBAFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.BaPagerAdapter;
import com.vtal.codigital.R;

/**
 * Responsável por controlar os fragmentos das abas do BA.
 */
public class BaTabsFragment extends Fragment {

    ViewPager pager;
    TabLayout tabLayout;
    FacilitiesBAFragment facilitiesFragment;
    BaPresenter baListener;

    /**
     * Each hidden check reads the current BA from a new repository. With no BA stored, the tab is
     * treated as not hidden.
     */
    private boolean isPlanHidden() {
        BADetails baDetails = new BARepository(getContext()).getCurrentBA();
        if (baDetails == null)
            return false;
        return baDetails.isDth();
    }

    private boolean isServiceHidden() {
        BADetails baDetails = new BARepository(getContext()).getCurrentBA();
        if (baDetails == null)
            return false;
        return baDetails.isFtth();
    }

    private boolean isTrackingHidden() {
        BADetails baDetails = new BARepository(getContext()).getCurrentBA();
        if (baDetails == null)
            return false;
        return baDetails.isTup();
    }

    public boolean hasBaTerminal() {
        androidx.fragment.app.FragmentActivity activity = getActivity();

        if (activity == null)
            return false;

        // The host activity must be a BaseDialogActivity; any other host makes this cast throw.
        BADetails model = ((BaseDialogActivity) activity).getOrCreateWorkOrder();
        boolean hasBaTerminal = false;

        // A missing general section or a null flag counts as no terminal, which also avoids
        // unboxing a null Boolean.
        if (model.getGeneral() != null && model.getGeneral().getBaHasTerminal() != null)
            hasBaTerminal = model.getGeneral().getBaHasTerminal();

        return hasBaTerminal;
    }

    /**
     * Existing tabs keep the old presenter until setupTabs or refreshTabs builds new child
     * fragments.
     */
    public void setBaListener(BaPresenter baListener) {
        this.baListener = baListener;
    }

    public void setupTabs() {
        BaPagerAdapter adapter = new BaPagerAdapter(getChildFragmentManager());

        DetailBAFragment detailBAFragment = new DetailBAFragment();
        detailBAFragment.setListener(baListener);
        adapter.addFragment(detailBAFragment, "Atividade");

        // For example, a DTH BA shows only the Atividade tab, even when it has a terminal.
        if (!isPlanHidden() && !isServiceHidden() && !isTrackingHidden()) {
            if (hasBaTerminal()) {
                facilitiesFragment = new FacilitiesBAFragment();
                facilitiesFragment.setBaListener(baListener);
                adapter.addFragment(facilitiesFragment, "Facilidades");
            }
        }

        // Each call installs a new adapter, so refreshTabs rebuilds every tab from the current BA
        // data.
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }

    public void refreshTabs() {
        setupTabs();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_ba, container, false);

        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        setupTabs();

        return view;
    }
}
