/*
 * Shows a single list of supervisors instead of tabs. onCreateView registers on the default
 * EventBus and calls loadData, which shows the loading indicator and sends a request through a
 * fresh AssociatesLoader. A SupervisorsHolder reply fills the ListView from the event itself,
 * while a StringHolder or NameCountHolder reply logs remotely and opens an error dialog. The
 * loading and reloadOnResume flags make a request that was pending at onPause run again on the
 * next onResume, because events posted while unregistered are not delivered.
 */
package com.oi.codigital.delegateassociates.initialdelegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.delegateassociates.DelegatePresenter;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.SupervisorsHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.util.AppState;
import com.oi.codigital.view.activity.adapter.SupervisorAdapter;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseSupervisorTotalFragment extends Fragment {

    private EventBus eventBus = EventBus.getDefault();
    DelegatePresenter navigator;
    /**
     * True from loadData until one of the three reply handlers clears it.
     */
    private boolean loading;
    /**
     * Snapshot of loading taken in onPause and consumed once by onResume.
     */
    private boolean reloadOnResume;

    @BindView(R.id.btnClose)
    ImageButton btnClose;

    @BindView(R.id.ba_close_area)
    LinearLayout btnCloseArea;

    private OnClickListener closeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
        }
    };
    View rootView;

    /**
     * Unregistering here and in onDestroy may both run, because EventBus does not throw on a
     * subscriber that is not registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Example: if paused with a request pending, loading is true, so onResume calls loadData
        // again. If paused after the list was shown, this stays false and nothing reloads.
        reloadOnResume = loading;
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No reload check happens here; the reload decision comes from reloadOnResume below.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        if (reloadOnResume) {
            reloadOnResume = false;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void loadData() {
        showLoading();
        loading = true;
        AppState.setFinalized(false);
        // Kept local because the reply payload carries the data, so no loader needs to outlive the
        // request.
        AssociatesLoader supervisorModel = new AssociatesLoader(getActivity());
        supervisorModel.loadSupervisors();
    }

    /**
     * Must be called before a close click, since close dereferences navigator.
     */
    public void setNavigator(DelegatePresenter navigator) {
        this.navigator = navigator;
    }

    /**
     * getActivity() must be a DelegateActivity, or the cast fails.
     */
    public void showLoading() {
        ((DelegateActivity) getActivity()).showLoadingIndicator();
    }

    @OnClick(R.id.btnClose)
    void close() {
        navigator.finishActivity();
    }

    @Subscribe
    public void onNoNetwork(StringHolder stringHolder) {
        if (getActivity() != null) {
            loading = false;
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
            loading = false;
            hideLoading();
        }
    }

    @Subscribe
    public void onReturn(SupervisorsHolder supervisorsHolder) {
        // Without an activity the reply is dropped and loading stays true.
        if (getActivity() != null) {
            // Looked up by id on every reply because the list is not bound through ButterKnife;
            // only the by-manager list is shown.
            ListView listView = (ListView) rootView.findViewById(R.id.list);
            SupervisorAdapter listAdapter = new SupervisorAdapter(getActivity());
            listAdapter.setData(supervisorsHolder.getSupervisors().getSupervisorsByManager());
            listView.setAdapter(listAdapter);
            loading = false;

            hideLoading();
        }
    }

    public void hideLoading() {
        ((DelegateActivity) getActivity()).hideLoadingIndicator();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_total_supervisor, container, false);
        // Registered before loadData runs, so a reply posted during the load reaches the
        // subscribers.
        eventBus.register(this);
        ButterKnife.bind(this, rootView);
        loadData();
        // attaches the close listener to the close area
        i_2.v(btnCloseArea, closeListener);
        return rootView;
    }

    public void showError(String msg) {
        ((DelegateActivity) getActivity()).showErrorDialog(msg);
    }
}
