/*
 * Shows the defect codes for the current pair in a list. On view creation it builds its
 * repositories, reads the current BA session, registers on the default EventBus, binds views and
 * calls updateHeader, which sets the header from PairState and then calls requestDefects.
 * requestDefects turns on the host's loading indicator and sends a request carrying the session
 * region through PairRepository. The reply comes back as bus events: a ClientHolder fills the
 * list, while a NameCountHolder or StringHolder is logged remotely and shown through the
 * UpdatePairModel's view. The host must be an UpdatePairActivity, and the UpdatePairModel must be
 * set before onResume.
 */
package com.oi.codigital.updatePair.defectList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.ClientHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.DefectCode;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.supportmodels.ApiRequest;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.oi.codigital.updatePair.UpdatePairModel;
import com.oi.codigital.util.PairState;
import com.oi.codigital.view.activity.adapter.DefectItemAdapter;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DefectListFragment extends Fragment implements DefectListView {

    /**
     * Supplied through setUpdatePairPresenter. onResume and both error handlers call getView() on
     * it, so it has to be set before the fragment resumes or an error event arrives.
     */
    UpdatePairModel updatePairPresenter;

    @BindView(R.id.defectList)
    ListView defectList;
    @BindView(R.id.txtValueHeader)
    TextView txtValueHeader;

    /**
     * Registered in onCreateView and onResume, and unregistered in onPause and onDestroy. Events
     * are therefore handled only while this fragment is registered, and are lost while it is
     * paused.
     */
    private EventBus eventBus = EventBus.getDefault();
    private PairRepository defectService;
    private BARepository localDatabase;
    private BADetails userSession;

    DefectListPresenter presenter;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_defect_sec_pair, container, false);

        // setPresenter forwards the current value of updatePairPresenter, so the presenter
        // receives whatever that field holds at this moment.
        setPresenter(new DefectListPresenterImpl(this));

        defectService = new PairRepository(rootView.getContext());
        localDatabase = new BARepository(rootView.getContext());

        // This session supplies the region for requestDefects and is attached to every remote
        // error log below.
        userSession = localDatabase.getCurrentBA();

        eventBus.register(this);

        presenter.onDismiss();

        // Binding has to happen before updateHeader, which writes to txtValueHeader.
        ButterKnife.bind(this, rootView);

        updateHeader();
        return rootView;
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already registered before the first resume, and EventBus rejects a
        // second registration of the same subscriber; the check lets this line re-register only
        // after onPause removed it.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        updatePairPresenter.getView().setBackBlocked(false);
    }

    /**
     * Builds a fresh adapter over the given codes on each call and then turns off the loading
     * indicator that requestDefects turned on.
     */
    public void showDefects(final List<DefectCode> defectCodes) {
        DefectItemAdapter adapter = new DefectItemAdapter(rootView.getContext(), defectCodes);
        defectList.setAdapter(adapter);
        ((UpdatePairActivity) getActivity()).hideLoadingIndicator();
    }

    /**
     * Returns nothing; the outcome arrives later as a ClientHolder, NameCountHolder or
     * StringHolder event handled below. The request holds only the session's region.
     */
    public void requestDefects() {
        showLoadingIndicator();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.add("region", userSession.getRegion());

        defectService.sendFilledComponents(apiRequest);
    }

    public void setPresenter(DefectListPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setUpdatePairPresenter(updatePairPresenter);
    }

    public void setUpdatePairPresenter(UpdatePairModel updatePairPresenter) {
        this.updatePairPresenter = updatePairPresenter;
    }

    /**
     * The header is the primary or secondary label, a space, then the pair code. Every call ends
     * in requestDefects, so each header refresh also fetches the defect list again.
     */
    public void updateHeader() {

        if (!PairState.isPrimary())
            txtValueHeader.setText(getString(R.string.secondary_pair) + " " + PairState.getPairCode());
        else
            txtValueHeader.setText(getString(R.string.primary_pair) + " " + PairState.getPairCode());
        requestDefects();
    }

    @Override
    public void showLoadingIndicator() {
        ((UpdatePairActivity) getActivity()).showLoadingIndicator();
    }

    @OnClick(R.id.btnClose)
    void closeStatus() {
        getActivity().finish();
    }

    @OnClick(R.id.btnCloseArea)
    void closeStatusArea() {
        getActivity().finish();
    }

    @Subscribe
    public void onError(NameCountHolder error) {
        // Events that arrive while getActivity() returns null are dropped without logging or UI
        // changes.
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "ListaDefeitos", "Erro: " + error.getName(), userSession, null);

            // Hides the loader through the UpdatePairModel's view rather than through this
            // fragment's own hideLoadingIndicator, which is another reason updatePairPresenter
            // must be set.
            updatePairPresenter.getView().hideLoadingIndicator();
            updatePairPresenter.getView().showError(error.getName());
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder error) {
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "ListaDefeitos", "Erro de conexão: " + error.getValue(), userSession, null);

            updatePairPresenter.getView().hideLoadingIndicator();
            updatePairPresenter.getView().showError(error.getValue());
        }
    }

    @Subscribe
    public void onPendencySuccess(ClientHolder view) {
        if (getActivity() != null) {
            // Only the client's defect list is used, and the adapter is rebuilt each time this
            // event arrives.
            showDefects(view.getClient().getDefects());
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void hideLoadingIndicator() {
        ((UpdatePairActivity) getActivity()).hideLoadingIndicator();
    }
}
