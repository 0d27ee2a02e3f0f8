/*
 * Confirmation screen for adding a defect to the current pair, which also sends that change. On
 * creation it loads the current session, builds its repositories, registers on the default
 * EventBus and renders a title from the model's defect and PairState's pair code. If either is
 * missing it starts MainActivity instead. Confirming builds an ApiSetDefectRequest that marks
 * matching stored pairs as defective, and the outcome arrives as bus events: a matching
 * BooleanActionHolder closes the activity with RESULT_OK, error events show dialogs, and billing
 * events resubmit. Loading and error UI go through the hosting UpdatePairActivity, which the
 * fragment casts its activity to.
 */
package com.oi.codigital.updatePair.checkSetDefect;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckSetDefectFragment extends Fragment implements CheckSetDefectView {

    View rootView;
    /**
     * Session record loaded in onCreateView; ApiSetDefectRequest.getRequest reads it, and error
     * logs attach it.
     */
    BADetails session;
    @BindView(R.id.viewDescPairDefect)
    TextView viewDescPairDefect;

    @BindView(R.id.viewTitlePairDefect)
    TextView viewTitlePairDefect;
    CheckSetDefectPresenter presenter;
    UpdatePairModel pairModel;
    private PairRepository pairRepository;

    private BARepository database;
    /**
     * Registered in onCreateView and onResume and unregistered in onPause, onStop and onDestroy.
     * Handlers therefore run from view creation until the next pause, and again after each resume.
     */
    private EventBus eventBus = EventBus.getDefault();

    @Override
    public void onPause()
    {
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The check avoids registering twice, which EventBus rejects, when onCreateView has
        // already registered.
        if (!eventBus.isRegistered(this))eventBus.register(this);
    }


    public void closeWithResult() {
        ((UpdatePairActivity)getActivity()).finishWithResult();
    }

    /**
     * pairModel must already be set, because it is handed on here. UpdatePairActivity.showStep
     * calls setPairModel before the replace, which is before onCreateView runs.
     */
    public void attachPresenter(CheckSetDefectPresenter CheckSetDefectPresenter) {
        this.presenter = CheckSetDefectPresenter;
        presenter.bindPairModel(pairModel);
    }
    @Override
    public void onStop() {
        // Checked first because onPause has normally unregistered already.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    public void setPairModel (UpdatePairModel updatePairModel) {
        this.pairModel = updatePairModel;
    }

    /**
     * The defect and pair code are shown in bold through HTML. FROM_HTML_MODE_LEGACY is used on
     * Android N and above, and the one-argument form below that. If either value is null,
     * MainActivity starts with NEW_TASK and CLEAR_TOP, which clears any activities above an
     * existing MainActivity.
     */
    public void showDefectTitle() {
        String defectName = pairModel.getDefect();
        String pairCode = PairState.getPairCode();
        if(defectName != null && pairCode != null) {

            String title = "Será inserido o defeito <b>" + defectName + "</b> no par <b>" + pairCode + "</b>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewTitlePairDefect.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewTitlePairDefect.setText(Html.fromHtml(title));
            }
        } else {
            Intent intentReturn = new Intent(getActivity(), MainActivity.class);
            intentReturn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentReturn);
        }
    }

    /**
     * Example: stored items "10" and "12" with current pair "12" mark only "12" as DEFECTIVE, pass
     * the defect's first two characters to ignorePairDetail, and send a one-item list. If nothing
     * matches and PairState.isUpdated() is true, a new item for the current pair is sent instead.
     * The loading indicator stays on until a bus event or showError hides it.
     */
    public void submitSetDefect() {
        showLoadingIndicator();
        try {
            ApiSetDefectRequest request = ApiSetDefectRequest.getRequest(session);
            CountRange count = pairRepository.loadStoredPairs(PairState.isPrimary());
            request.setAcao("Incluir");
            request.setType(PairState.getPairType());
            if (count != null) {
                ArrayList<PairStatusItem> list = new ArrayList<>();
                try {
                    for (PairStatusItem item : count.getItems()) {
                        // Items whose pair is null are skipped, so equals is never called on null.
                        if(item.getPair() != null && item.getPair().equals(PairState.getPairCode())) {
                            item.setStatus(PairStatusItem.PairStatus.DEFECTIVE);
                            item.ignorePairDetail(pairModel.getDefect().substring(0,2));
                            list.add(item);
                        }
                    }
                }
                catch (Exception e) {
                    // Any exception during the scan is logged here, and the items collected before
                    // it are still sent.
                    RemoteLogger.logError(getContext(), "UpdateSecondaryPair", "Tratando banco de pares local recebendo null no parâmetros par", null, e);
                }
                request.setListPairs(list);
            }
            // No stored pair matched: send the current pair alone
            if((request.getListPairs() == null  || request.getListPairs().size() == 0) && PairState.isUpdated()) {
                ArrayList<PairStatusItem> list = new ArrayList<>();
                PairStatusItem item = new PairStatusItem();
                item.setStatus(PairStatusItem.PairStatus.DEFECTIVE);
                item.ignorePairDetail(pairModel.getDefect().substring(0,2));
                item.setPair(PairState.getPairCode());
                list.add(item);
                request.setListPairs(list);
            }

            // The call is tagged UPDATE_PAIR_CONTROLLER, and onSuccessUpdated acts only on
            // BooleanActionHolder events carrying that target.
            pairRepository.sendSetDefect(request, BooleanActionHolder.UpdateTarget.UPDATE_PAIR_CONTROLLER);
        }
        catch (NullPointerException e) {
            RemoteLogger.logError(getActivity(), "SetParDefeito", "Erro ao atualizar" + "par secundário: " + e.getMessage(), session, e);
            // showError also dismisses the progress shown at the start, through the activity.
            showError(e.getMessage());
        }
    }

    @Override
    public void showLoadingIndicator() {
        ((UpdatePairActivity)getActivity()).showLoadingIndicator();
    }

    @OnClick(R.id.btnCloseUpdate)
    void goBack() {
        // Goes through the activity's back handling, so with an empty stack and back blocked the
        // user stays on this screen.
        getActivity().onBackPressed();
    }


    /**
     * Logs the error name and runs the host's hideLoadingIndicator, then shows a dialog whose OK closes the
     * activity with RESULT_OK.
     */
    @Subscribe
    public void onError(final NameCountHolder event)
    {
        // Each handler does nothing when getActivity() is null, so events that arrive late are
        // dropped.
        if (getActivity() != null) {

            RemoteLogger.logError(getActivity(), "SetParDefeito", "Erro: " + event.getName(), session, null);
            // Progress is dismissed through the model's view before the dialog opens, so the
            // dialog is not left under the progress overlay.
            pairModel.getView().hideLoadingIndicator();
            ((UpdatePairActivity)pairModel.getView()).showDialog(getString(R.string.attention), event.getName(), "OK", getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWithResult();
                }
            }, true);
        }

    }

    /**
     * Billing-status and primary-pair success events both run submitSetDefect again, so a
     * submission starts each time either event is posted while this fragment is registered.
     */
    @Subscribe
    public void onGetPairSuccess(BillingStatusHolder event)
    {
        if (getActivity() != null) {
            // A null activity means the fragment is detached; submitSetDefect casts the activity
            // for its loading indicator.
            submitSetDefect();
        }
    }

    @Subscribe
    public void onGetPrimaryPairSuccess(BillingHolder event) {
        if (getActivity() != null) {
            submitSetDefect();
        }
    }

    @Subscribe
    public void onNoNetwork (final StringHolder event)
    {
        // Unlike onError, this leaves the activity open; the event value is both logged and shown
        // as the error text.
        if (getActivity() != null){

            RemoteLogger.logError(getActivity(), "SetParDefeito", "Erro de conexão: " + event.getValue(), session, null);
            pairModel.getView().hideLoadingIndicator();
            pairModel.getView().showError(event.getValue());
        }
    }

    @Subscribe
    public void onSuccessUpdated (BooleanActionHolder event) {
        // Events with isEnabled false or another target are ignored, so other calls' successes
        // posted on the same bus do not close this screen.
        if((getActivity() != null) && event.isEnabled() && event.getTarget() == BooleanActionHolder.UpdateTarget.UPDATE_PAIR_CONTROLLER) {
            // Finishing is requested first; hiding the progress afterwards still works because
            // getActivity is not yet null.
            closeWithResult();
            hideLoadingIndicator();
        }
    }

    @OnClick(R.id.btnConfirmDefect)
    void proceedWithSetDefect() {
        // Runs the same submission path that the billing events trigger.
        submitSetDefect();
    }

    @Override
    public void hideLoadingIndicator() {
        ((UpdatePairActivity)getActivity()).hideLoadingIndicator();
    }

    public void showError(String error) {
        ((UpdatePairActivity)getActivity()).showError(error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment transaction adds the view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_validade_setdefect, container, false);
        attachPresenter(new CheckSetDefectPresenterImpl(this));
        pairRepository = new PairRepository(rootView.getContext());
        database = new BARepository(rootView.getContext());
        // The session is read once per view creation and reused by every submission and error log.
        session = database.getCurrentBA();
        if (!EventBus.getDefault().isRegistered(this)) eventBus.register(this);
        presenter.onDismiss();
        // Binding has to come before showDefectTitle, which writes to the bound title view.
        ButterKnife.bind(this, rootView);
        showDefectTitle();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters once more in case the fragment is destroyed while still registered.
        eventBus.unregister(this);
        super.onDestroy();
    }
}
