/*
 * Shows a two-tab picker of supervisors. On view creation it registers on the default EventBus and
 * starts a supervisor load, and the reply event decides what appears. A SupervisorsHolder reply
 * builds the tabs from the same loader that made the request. A StringHolder or NameCountHolder
 * reply logs remotely and shows an error dialog through the hosting DelegateActivity. Both close
 * controls call the presenter given to setNavigator, which must be set before any click.
 */
package com.oi.codigital.delegateassociates.initialdelegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.google.android.material.tabs.TabLayout;
import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.delegateassociates.DelegatePresenter;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.SupervisorsHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.util.AppState;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseSupervisorFragment extends Fragment {

    private EventBus eventBus = EventBus.getDefault();
    /**
     * Created by loadSupervisors and read later by setupTabs, so it must be non-null by the time a
     * SupervisorsHolder arrives.
     */
    private AssociatesLoader supervisorModel;
    DelegatePresenter navigator;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btnClose)
    ImageButton btnClose;

    @BindView(R.id.ba_close_area)
    LinearLayout btnCloseArea;

    /**
     * Assigned to the close area in onCreateView; the close button itself gets a separate
     * debounced listener from the binding class.
     */
    private OnClickListener closeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
        }
    };
    View rootView;

    /**
     * EventBus does not throw when unregistering a subscriber that is not registered, so both this
     * and onDestroy may run.
     */
    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only true after onPause unregistered, because the first onResume after onCreateView
        // finds the fragment already registered. A null adapter means no SupervisorsHolder arrived
        // before the pause, so the missed reply is requested again.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
            if (viewPager != null && viewPager.getAdapter() == null) {
                loadSupervisors();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void loadSupervisors() {
        AppState.setFinalized(false);
        // Each call replaces the loader, so setupTabs reads whichever loader issued the latest
        // request.
        supervisorModel = new AssociatesLoader(getActivity());
        supervisorModel.loadSupervisors();
    }

    void setupTabs() {
        // Tab order is fixed: page 0 lists supervisors by manager and page 1 those by UF. The
        // titles reach the TabLayout through SupervisorPagerAdapter.getPageTitle.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SupervisorListFragment.newInstance(supervisorModel.loadSupervisorsByManager(), "Meu gerente"));
        fragments.add(SupervisorListFragment.newInstance(supervisorModel.loadSupervisorsByUf(), "Demais gerentes"));

        // The child fragment manager is used because the pages live inside this fragment.
        SupervisorPagerAdapter fragmentPagerAdapter = new SupervisorPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setNavigator(DelegatePresenter navigator) {
        this.navigator = navigator;
    }

    /**
     * Reached from the debounced button listener in the binding class and from closeListener; it
     * throws if setNavigator was never called.
     */
    @OnClick(R.id.btnClose)
    void close() {
        navigator.finishActivity();
    }

    /**
     * When getActivity() returns null the event is dropped. hideLoading and showError cast
     * getActivity() to DelegateActivity.
     */
    @Subscribe
    public void onNoNetwork(StringHolder stringHolder) {
        if (getActivity() != null) {
            hideLoading();
            RemoteLogger.logError(getActivity(), "ChooseSupervisorFragment", "Erro de conexão: " + stringHolder.getValue(), null, null);
            showError(stringHolder.getValue());
        }
    }

    @Subscribe
    public void onNotGotSupervisors(NameCountHolder nameCountHolder) {
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "ChooseSupervisorFragment", "onNotGotSupervisors: " + nameCountHolder.getName(), null, null);
            showError(nameCountHolder.getName());
            hideLoading();
        }
    }

    @Subscribe
    public void onReturn(SupervisorsHolder supervisorsHolder) {
        // The event payload is not read; the lists come from supervisorModel.
        this.setupTabs();
        hideLoading();
    }

    public void hideLoading() {
        ((DelegateActivity) getActivity()).hideLoadingIndicator();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_supervisor, container, false);
        // Registered before loadSupervisors runs, so a reply posted during the load reaches the
        // subscribers.
        eventBus.register(this);
        ButterKnife.bind(this, rootView);
        loadSupervisors();
        // attaches the close listener to the close area
        i_2.v(btnCloseArea, closeListener);
        return rootView;
    }

    public void showError(String msg) {
        ((DelegateActivity) getActivity()).showErrorDialog(msg);
    }
}
