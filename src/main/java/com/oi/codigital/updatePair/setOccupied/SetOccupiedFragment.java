/*
 * Lets the user mark the current pair as occupied by entering a DDD and a terminal. On save,
 * sendOccupiedUpdate builds an ApiSetDefectRequest from the stored pairs for the current side,
 * marks the entries that match PairState's pair code as OCCUPIED with the typed values, and sends
 * the request through PairRepository. Replies arrive over EventBus. A BooleanActionHolder aimed at
 * UPDATE_PAIR_CONTROLLER finishes the host with a result. A NameCountHolder shows a dialog whose
 * OK also finishes the host, and a StringHolder shows the error. BillingStatusHolder and
 * BillingHolder events send the update again. The host must be an UpdatePairActivity, and the
 * UpdatePairModel must be set before onResume.
 */
package com.oi.codigital.updatePair.setOccupied;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.BillingHolder;
import com.oi.codigital.events.BillingStatusHolder;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.CountRange;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.supportmodels.ApiSetDefectRequest;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.oi.codigital.updatePair.UpdatePairModel;
import com.oi.codigital.util.PairState;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetOccupiedFragment extends Fragment implements SetOccupiedView {

    /**
     * onResume and the error handlers call getView() on this, so it must be set before the
     * fragment resumes.
     */
    UpdatePairModel updatePairPresenter;

    @BindView(R.id.txtDDD)
    EditText txtDDD;
    @BindView(R.id.txtTerminal)
    EditText txtTerminal;

    private EventBus eventBus = EventBus.getDefault();
    private PairRepository pairService;
    private BARepository localDatabase;
    private BADetails userSession;

    SetOccupiedPresenter presenter;
    View rootView;
    @BindView(R.id.txtValueHeader)
    TextView txtValueHeader;
    @BindView(R.id.txtInfoOcupied)
    TextView txtInfoOcupied;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_set_occupied, container, false);

        setPresenter(new SetOccupiedPresenterImpl(this));

        pairService = new PairRepository(rootView.getContext());
        localDatabase = new BARepository(rootView.getContext());

        userSession = localDatabase.getCurrentBA();

        // EventBus rejects a second registration, so this and onResume both check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);

        presenter.onDismiss();

        // Binding has to happen before updateHeader, which writes to both header text views.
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
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        updatePairPresenter.getView().setBackBlocked(false);
    }

    public void returnToUpdate() {
        ((UpdatePairActivity) getActivity()).finishWithResult();
    }

    /**
     * Read at send time with no validation; an empty field gives an empty string, and that string
     * is still put into the request.
     */
    public String getDdd() {
        return txtDDD.getText().toString();
    }

    public String getTerminal() {
        return txtTerminal.getText().toString();
    }

    public void setPresenter(SetOccupiedPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setUpdatePairPresenter(updatePairPresenter);
    }

    public void setUpdatePairPresenter(UpdatePairModel updatePairPresenter) {
        this.updatePairPresenter = updatePairPresenter;
    }

    /**
     * Unlike the defect list, this fetches nothing. PairState.isPrimary picks the header label,
     * and PairState.isUpdated picks which info text is shown.
     */
    public void updateHeader() {

        if (!PairState.isPrimary())
            txtValueHeader.setText(getString(R.string.secondary_pair) + " " + PairState.getPairCode());
        else
            txtValueHeader.setText(getString(R.string.primary_pair) + " " + PairState.getPairCode());

        if (PairState.isUpdated())
            txtInfoOcupied.setText(getString(R.string.infoOcupiedFromFacility));
        else
            txtInfoOcupied.setText(getString(R.string.infoOcupied));
    }

    /**
     * Any NullPointerException raised while building or sending is caught, logged remotely under
     * SetParOcupado and passed to showError. A successful send returns at once, and the result
     * comes later as an event.
     */
    public void sendOccupiedUpdate() {
        showLoadingIndicator();

        try {

            ApiSetDefectRequest request = ApiSetDefectRequest.getRequest(userSession);
            // Loads the stored range for the side chosen by PairState.isPrimary. A null range
            // skips the loop, and the list is then set only by the fallback below.
            CountRange countRange = pairService.loadStoredPairs(PairState.isPrimary());

            request.setAcao("Incluir");
            request.setType(PairState.getPairType());

            if (countRange != null) {
                ArrayList<PairStatusItem> pairs = new ArrayList<>();

                // Keeps only items whose pair equals the current code. For example, items for
                // pairs 3, 5 and 5 with current code 5 give a two-item list, and an item with a
                // null pair is skipped. Kept items are changed in place before they are added.
                for (PairStatusItem statusItem : countRange.getItems()) {
                    if (statusItem.getPair() != null && statusItem.getPair().equals(PairState.getPairCode())) {
                        statusItem.setStatus(PairStatusItem.PairStatus.OCCUPIED);
                        statusItem.ignorePairNote(getTerminal());
                        statusItem.ignorePairInfo(getDdd());
                        pairs.add(statusItem);
                    }
                }

                request.setListPairs(pairs);
            }

            // No stored entry for the current pair: send a new occupied entry for it
            if ((request.getListPairs() == null || request.getListPairs().size() == 0) && PairState.isUpdated()) {

                // The fallback runs only when PairState.isUpdated is true. Otherwise the request
                // is sent with whatever list the loop set, or with none.
                ArrayList<PairStatusItem> pairs = new ArrayList<>();
                PairStatusItem occupiedPair = new PairStatusItem();
                occupiedPair.setStatus(PairStatusItem.PairStatus.OCCUPIED);
                occupiedPair.ignorePairNote(getTerminal());
                occupiedPair.ignorePairInfo(getDdd());
                occupiedPair.setPair(PairState.getPairCode());
                pairs.add(occupiedPair);

                request.setListPairs(pairs);
            }

            // onSuccessUpdated reacts only to this target, so success events aimed at other
            // targets do not close this screen.
            pairService.sendSetDefect(request, BooleanActionHolder.UpdateTarget.UPDATE_PAIR_CONTROLLER);
        } catch (NullPointerException error) {
            RemoteLogger.logError(getActivity(), "SetParOcupado", "Erro ao atualizar par" + error.getMessage(), userSession, error);
            showError(error.getMessage());
        }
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

    @OnClick(R.id.btnSaveUpdates)
    void procceedWithUpdate() {
        sendOccupiedUpdate();
    }

    @Subscribe
    public void onError(NameCountHolder error) {
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "SetParOcupado", "Erro: " + error.getName(), userSession, null);

            updatePairPresenter.getView().hideLoadingIndicator();
            ((UpdatePairActivity) updatePairPresenter.getView()).showDialog(getString(R.string.attention), error.getName(), "OK", getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnToUpdate();
                }
            }, Boolean.TRUE);
        }
    }

    @Subscribe
    public void onGetPairSuccess(BillingStatusHolder view) {
        if (getActivity() != null) {
            sendOccupiedUpdate();
        }
    }

    @Subscribe
    public void onGetPrimaryPairSuccess(BillingHolder view) {
        if (getActivity() != null) {
            sendOccupiedUpdate();
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder error) {
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "SetParOcupado", "Erro de conexão: " + error.getValue(), userSession, null);

            updatePairPresenter.getView().hideLoadingIndicator();
            updatePairPresenter.getView().showError(error.getValue());

        }
    }

    @Subscribe
    public void onSuccessUpdated(BooleanActionHolder updated) {
        // All three conditions must hold: the fragment is attached, the action is enabled, and the
        // target is UPDATE_PAIR_CONTROLLER.
        if (getActivity() != null && updated.isEnabled() && updated.getTarget() == BooleanActionHolder.UpdateTarget.UPDATE_PAIR_CONTROLLER) {
            returnToUpdate();
            hideLoadingIndicator();
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    public void showError(String message) {
        ((UpdatePairActivity) getActivity()).showError(message);
    }

    @Override
    public void hideLoadingIndicator() {
        ((UpdatePairActivity) getActivity()).hideLoadingIndicator();
    }
}
