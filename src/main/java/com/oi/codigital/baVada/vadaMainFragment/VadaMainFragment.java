/*
 * Hosts three tabbed child pages (activity, facility and equipment) in a view pager and forwards a
 * selected BA record to each of them. onCreateView binds the views, then setupViewPager creates
 * the three page fragments, records them in a cached list and hands them to the pager with their
 * tab titles. When onSelected receives a BADetails, findFragment searches that cached list by type
 * and passes the record to each page it finds. The hosting context must implement
 * VadaMainFragmentListener, or attaching fails.
 */
package com.oi.codigital.baVada.vadaMainFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.oi.codigital.adapters.pager.TabPagerAdapter;
import com.oi.codigital.wifi.PagerItem;
import com.oi.codigital.baVada.BAVadaSelectionListener;
import com.oi.codigital.baVada.baVadaActivityFragment.BAVadaActivityFragment;
import com.oi.codigital.baVada.baVadaEquipmentFragment.BAVadaEquipmentFragment;
import com.oi.codigital.baVada.baVadaFacilityFragment.BAVadaFacilityFragment;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link VadaMainFragment.VadaMainFragmentListener} interface.
 */
public class VadaMainFragment extends BaseFragment implements BAVadaSelectionListener {

    /**
     * Marker type with no methods; onAttach only checks that the host context implements it.
     */
    public interface VadaMainFragmentListener {
    }

    @BindView(R.id.viewPager) protected ViewPager viewPager;
    @BindView(R.id.tabLayout) protected TabLayout tabLayout;

    /**
     * Built lazily by getFragments and extended by setupViewPager; findFragment searches this list
     * rather than asking the child fragment manager again.
     */
    private List<Fragment> fragments;

    /**
     * Returns the first cached fragment that is an instance of fragmentType, or null when none
     * matches. The cast is unchecked, so the result is typed by whatever variable the caller
     * assigns it to.
     */
    private <T> T findFragment(Class<?> fragmentType) {
        for (Fragment fragment : getFragments()) {
            if (fragmentType.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    private List<Fragment> getFragments() {
        // Copied from the child fragment manager only on first use. Fragments the manager gains
        // later are not seen here unless they are added to this list.
        if (fragments == null) {
            fragments = new ArrayList<>(getChildFragmentManager().getFragments());
        }
        return fragments;
    }

    public VadaMainFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     *
     * @return A new instance of fragment {{@link #VadaMainFragment()}}.
     */
    public static VadaMainFragment newInstance() {
        VadaMainFragment fragment = new VadaMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Precondition: the host must implement the listener. Any other context makes attachment
        // fail with a RuntimeException.
        if (context instanceof VadaMainFragmentListener) {
            VadaMainFragmentListener listener = (VadaMainFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement VadaMainFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vada_main, container, false);
        // Binding must come before setupViewPager, which uses the bound tabLayout field.
        ButterKnife.bind(this, view);

        setupViewPager(view);

        return view;
    }

    private void setupViewPager(View view) {
        BAVadaActivityFragment baVadaActivityFragment = new BAVadaActivityFragment();
        BAVadaFacilityFragment baVadaFacilityFragment = new BAVadaFacilityFragment();
        BAVadaEquipmentFragment baVadaEquipmentFragment = new BAVadaEquipmentFragment();

        // Registered in the cache so onSelected can reach these pages by type.
        getFragments().add(baVadaActivityFragment);
        getFragments().add(baVadaFacilityFragment);
        getFragments().add(baVadaEquipmentFragment);

        PagerItem pagerItemActivity =
                new PagerItem(baVadaActivityFragment, getString(R.string.vada_activity));
        PagerItem pagerItemFacility =
                new PagerItem(baVadaFacilityFragment, getString(R.string.vada_facility));
        PagerItem pagerItemEquipment =
                new PagerItem(baVadaEquipmentFragment, getString(R.string.vada_equipment));

        ViewPager viewPager = view.findViewById(R.id.viewPager);

        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pagerItemActivity, pagerItemFacility,
                pagerItemEquipment));
        // With three pages, this limit keeps every page alive while another is shown, so none of
        // them is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are built from the adapter's pages, in the order activity, facility, equipment.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSelected(BADetails baDetails) {
        // Activity
        BAVadaActivityFragment baVadaActivityFragment =
                findFragment(BAVadaActivityFragment.class);

        // Each page is updated only if it was found; a missing page is skipped without error. Each
        // page type takes the record through its own setter.
        if (baVadaActivityFragment != null) {
            baVadaActivityFragment.setSelectedBA(baDetails);
        }
        // Facility
        BAVadaFacilityFragment baVadaFacilityFragment =
                findFragment(BAVadaFacilityFragment.class);

        if (baVadaFacilityFragment != null) {
            baVadaFacilityFragment.setModel(baDetails);
        }
        // Equipment
        BAVadaEquipmentFragment baVadaEquipmentFragment =
                findFragment(BAVadaEquipmentFragment.class);
        if (baVadaEquipmentFragment != null) {
            baVadaEquipmentFragment.setEquipmentData(baDetails);
        }
    }
}
