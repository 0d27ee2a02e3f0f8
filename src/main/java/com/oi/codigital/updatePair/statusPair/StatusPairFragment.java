/*
 * Lets the user pick a status for the current pair. Defect and occupied hand off to other
 * UpdatePairActivity steps, while adjustment builds a set-defect request from the stored pairs and
 * sends it through PairRepository. The outcome comes back later on the default EventBus as a
 * NameCountHolder (error dialog), StringHolder (connection error) or BooleanActionHolder
 * (success), and it is handled only while the fragment is registered, from onResume to onPause.
 * Pair code, type and side are read from the static PairState, and setController must be called
 * before the adjustment path or any event handler runs, because all of them use
 * controller.getView().
 */
package com.oi.codigital.updatePair.statusPair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.util.PairState;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.CountRange;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.supportmodels.ApiSetDefectRequest;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.oi.codigital.updatePair.UpdatePairModel;
import com.oi.codigital.updatePair.UpdatePairStep;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StatusPairFragment extends Fragment {

    private PairRepository pairRepository;
    private EventBus eventBus = EventBus.getDefault();

    @BindView(R.id.layoutRadioAdjustment) RelativeLayout layoutAdjustment;
    @BindView(R.id.radioDefect) RadioButton radioDefect;
    @BindView(R.id.radioOccupied) RadioButton radioOccupied;
    @BindView(R.id.radioAdjustment) RadioButton radioAdjustment;
    @BindView(R.id.txtValueHeader) TextView txtValueHeader;

    View view;
    UpdatePairModel controller;
    private BARepository facilityHelper;
    /**
     * Current BA loaded in onCreateView; it seeds every adjustment request and is attached to each
     * remote log entry.
     */
    private BADetails pair;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_status_pair, container, false);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind because it writes to the bound header and adjustment row.
        updateHeader();

        pairRepository = new PairRepository(view.getContext());
        facilityHelper = new BARepository((getActivity()));
        pair = facilityHelper.getCurrentBA();
        // Guarded because onResume registers too, and EventBus throws if the same subscriber is
        // registered twice.
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Results posted while the fragment is paused are not delivered to it; onResume registers
        // again.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Clears the defect and occupied choices when the screen is shown again; the adjustment
        // radio is left as it was.
        radioDefect.setChecked(false);
        radioOccupied.setChecked(false);
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }


    public void setController(UpdatePairModel controller) {
        this.controller = controller;
    }

    @OnClick(R.id.layoutRadioDefect)
    void setDefectedByClickingRelativeLayout() {
        radioDefect.setChecked(true);
        this.setDefected();
    }

    @OnClick(R.id.radioDefect)
    void setDefected() {
        // The host must be an UpdatePairActivity or the cast fails.
        radioDefect.setChecked(true);
        ((UpdatePairActivity) getActivity()).showStep(UpdatePairStep.INSERTDEFECT);
    }

    @OnClick(R.id.layoutRadioOccupied)
    void setOccupiedByClickingRelativeLayout() {
        radioOccupied.setChecked(true);
        this.setOccupied();
    }

    @OnClick(R.id.radioOccupied)
    void setOccupied(){
        ((UpdatePairActivity) getActivity()).showStep(UpdatePairStep.SETOCCUPIED);
    }

    @OnClick(R.id.layoutRadioAdjustment)
    void setAdjustmentByClickingRelativeLayout() {
        radioAdjustment.setChecked(true);
        this.setAdjustment();
    }

    @OnClick(R.id.radioAdjustment)
    void setAdjustment(){
        radioAdjustment.setChecked(true);
        // The event handlers below hide this indicator when a result arrives.
        controller.getView().showLoadingIndicator();
        this.submitAdjustment();
    }

    /**
     * The header is the primary or secondary label, a space, then the pair code. The adjustment
     * row is shown only when PairState reports the pair as updated; otherwise it is GONE and takes
     * no space.
     */
    public void updateHeader() {
        if(!PairState.isPrimary())
            txtValueHeader.setText(this.getString(R.string.secondary_pair) + " " +PairState.getPairCode());
        else
            txtValueHeader.setText(this.getString(R.string.primary_pair) + " " +PairState.getPairCode());
        if(PairState.isUpdated()) {
            layoutAdjustment.setVisibility(View.VISIBLE);
        }
        else {
            layoutAdjustment.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnClose)
    void closeStatus() {
        getActivity().finish();
    }

    @OnClick(R.id.btnCloseArea)
    void closeStatusArea() {
        getActivity().finish();
    }

    /**
     * Builds one request for the current pair with action "Incluir", the PairState type and a list
     * of ADJUSTMENT items. Stored items whose pair equals the current code are reused: for stored
     * pairs A, B, A with code A, the list holds both A items. If none match, or nothing is stored,
     * a new item is made only when the pair is marked updated.
     */
    public void submitAdjustment() {

        try {
            ApiSetDefectRequest request = ApiSetDefectRequest.getRequest(pair);

            // Loads the stored pairs for the side being edited, primary or secondary; the result
            // can be null.
            CountRange countRange = pairRepository.loadStoredPairs(PairState.isPrimary());

            request.setAcao("Incluir");
            request.setType(PairState.getPairType());

            if (countRange != null) {
                ArrayList<PairStatusItem> lista = new ArrayList<>();
                for (PairStatusItem item : countRange.getItems()) {
                    // Items with a null pair are skipped before equals is called.
                    if (item.getPair() != null && item.getPair().equals(PairState.getPairCode())) {
                        item.setStatus(PairStatusItem.PairStatus.ADJUSTMENT);
                        lista.add(item);
                    }
                }
                // The list is set even when no item matched, so the check below tests for empty as
                // well as null.
                request.setListPairs(lista);
            }

            // No stored entry for the current pair: send a new adjustment entry for it
            if (request.getListPairs() == null || request.getListPairs().size() == 0) {
                // Without the updated flag nothing is added, and the request goes out with its
                // list empty or unset.
                if (PairState.isUpdated()) {
                    ArrayList<PairStatusItem> lista = new ArrayList<>();
                    PairStatusItem item = new PairStatusItem();
                    item.setStatus(PairStatusItem.PairStatus.ADJUSTMENT);
                    item.setPair(PairState.getPairCode());
                    lista.add(item);
                    request.setListPairs(lista);
                }
            }

            // The target tag lets onSuccessUpdated pick this request's success event out of others
            // on the shared bus.
            pairRepository.sendSetDefect(request, BooleanActionHolder.UpdateTarget.UPDATE_PAIR_CONTROLLER);
        } catch (NullPointerException exception) {
            // Only a NullPointerException raised while building or sending is caught; it is logged
            // with the pair, and its message is shown.
            RemoteLogger.logError(this.getActivity(), "SetParAcertoFacilidade", "Erro ao atualizar par" + exception.getMessage(), this.pair, exception);
            controller.getView().showError(exception.getMessage());
        }

    }



    /**
     * A NameCountHolder is treated as a failure: its name is logged and shown in a dialog whose OK
     * button finishes the screen with a result.
     */
    @Subscribe
    public void onError(NameCountHolder countHolder) {

        // Events that arrive while getActivity() returns null are dropped without logging.
        if(this.getActivity() != null) {
            RemoteLogger.logError(this.getActivity(), "SetParAcertoFacilidade", "Erro: " + countHolder.getName(), this.pair, null);
            controller.getView().hideLoadingIndicator();

            ((UpdatePairActivity) controller.getView()).showDialog(this.getString(R.string.attention), countHolder.getName(), "OK", getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.getView().finishWithResult();
                }
            }, true);
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder error) {

        if(this.getActivity() != null) {
            // Connection errors only show a message, and the screen stays open.
            RemoteLogger.logError(this.getActivity(), "SetParAcertoFacilidade", "Erro de conexão: " + error.getValue(), this.pair, null);
            controller.getView().hideLoadingIndicator();
            controller.getView().showError(error.getValue());
        }

    }

    @Subscribe
    public void onSuccessUpdated(BooleanActionHolder holder) {

        if (this.getActivity() != null) {
            // Only UPDATE_PAIR_CONTROLLER events with the flag set finish the screen; others are
            // ignored.
            if (holder.isEnabled() && holder.getTarget() ==
                    BooleanActionHolder.UpdateTarget.UPDATE_PAIR_CONTROLLER) {
                controller.getView().finishWithResult();
                controller.getView().hideLoadingIndicator();
            }
        }
    }
}
