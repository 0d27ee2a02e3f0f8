/*
 * Extends the client pendency presenter to persist guided service records and to route
 * authorization outcomes to result screens. buildPendingRecord takes a snapshot of the presenter
 * state into a GuidedService. submitRecord audits that record through a lazily cached repository,
 * and the pendency client's saveDetails stores it on other paths. handleAuthorizationStatus shows
 * a result fragment. onFollowAction then dispatches on that fragment's button labels by comparing
 * them with resource strings. navigateAfterResult rebuilds the presenter state from a saved record
 * and chooses the screen to show.
 */
package com.oi.codigital.pendency.guidedservice;

import android.content.Intent;

import com.oi.codigital.activity.guidedservice.GuidedServiceActivity;
import com.oi.codigital.activity.pendency.client.PendencyClientStep;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.DataRepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendency.client.presenter.PendencyClientPresenter;
import com.oi.codigital.guidedservice.flow.GuidedServicePresenter.GuidedServiceStep;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.presenter.session.SessionView;
import com.vtal.codigital.R;

/**
 * Extends the pendency client presenter for the case of guided service pending clients.
 * This class has methods to persist the guided service records and handle the actions needed
 * to advance to the next step (such as showing a message or proceeding to the guided service screens).
 */
public class GuidedServiceAuthPresenter extends PendencyClientPresenter {

    public final static String DENIED = "DENIED";
    public final static String NOANSWER = "NOANSWER";
    public final static String BYPASS = "BYPASS";
    private SessionView sessionView;
    private DataRepository service;

    public GuidedServiceAuthPresenter(SessionView sessionView) {

        super(sessionView);
        this.sessionView = sessionView;
    }

    /**
     * Created on first use and then reused. createService instead builds a new repository on every
     * call, so submitRecord and confirmPendency do not share an instance.
     */
    public DataRepository getService() {
        if (this.service == null) {
            this.service = new DataRepository(sessionView.getContext());
        }
        return this.service;
    }

    /**
     * Salva o registro pendente, carrega a pendencia da BA atual e solicita a confirmacao
     */

    public void confirmPendency() {
        if (this.sessionView == null) {
            return;
        }

        // The pending record is built and audited before the details are fetched and the BA number
        // is updated. The return value of fetchDetails is ignored here, unlike in resumePendency.
        GuidedService record = this.buildPendingRecord();

        this.submitRecord(record);

        this.getPendencyClient().fetchDetails(this.sessionView.getContext(), PendencyHelper.getClientNumber(this.sessionView.getCurrentUser()));

        DataRepository repository = this.createService();
        this.sessionView.hideError();
        // Success and error run the same steps, refresh and then showProgress, so the screen moves
        // on whatever the update's result. sessionView is checked again because the callback may
        // arrive after it changed.
        repository.updateBaNumber(PendencyHelper.getClientNumber(this.sessionView.getCurrentUser()), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (GuidedServiceAuthPresenter.this.sessionView != null) {
                    GuidedServiceAuthPresenter.this.sessionView.refresh();
                    GuidedServiceAuthPresenter.this.sessionView.showProgress();
                }

            }

            @Override
            public void onError(ApiError error) {
                if (GuidedServiceAuthPresenter.this.sessionView != null) {
                    GuidedServiceAuthPresenter.this.sessionView.refresh();
                    GuidedServiceAuthPresenter.this.sessionView.showProgress();
                }

            }
        });
    }

    /**
     * Metodo que cria um novo registro de atendimento guiado pendente
     */

    public GuidedService buildPendingRecord() {
        // Dereferences sessionView without a check, so the caller must ensure it is set. The
        // record stores the components list, not the search components, and it is marked as the
        // PENDING_CLIENT activity at the current pendency step.
        GuidedService record = this.newRecord();
        record.setActivityName(GuidedService.GuidedServiceState.PENDING_CLIENT.toString());
        record.setGuidedServiceFields(this.getComponents());
        record.setRegisterIdAuthorization(this.getRegisterId());
        record.setRegisterIdVoicer(this.getRegisterKey());
        record.setBaNumber(PendencyHelper.getClientNumber(this.sessionView.getCurrentUser()));
        record.setSelectedItem(this.getDetail());
        record.setSelectedReason(this.getStatus());
        record.setFragment(this.getCurrentPendency());
        return record;
    }

    public GuidedService newRecord() {
        return new GuidedService();
    }

    public DataRepository createService() {
        return new DataRepository(this.sessionView.getContext());
    }


    /**
     * Mostra a tela de resultado de acordo com o status da autorizacao: negada ou sem contato.
     * @param status status da autorizacao
     */

    public void handleAuthorizationStatus(AuthorizationStatus status) {
        // status must not be null. Every value other than DENIED leads to the no-contact screen.
        if (status.equals(AuthorizationStatus.DENIED))
            this.showAuthorizationDenied();
        else
            this.showNoContact();
    }


    /**
     * Exibe a tela de autorizacao negada e salva o registro pendente
     */
    private void showAuthorizationDenied() {
        // The button labels set here are also the keys onFollowAction matches on, so changing
        // these strings changes what the buttons do. The record is audited after the fragment is
        // shown.
        GenericResult result = new GenericResult();
        result.setCode(R.drawable.pendency_failure);
        result.setTitle(this.getString(R.string.client_not_confirm_pendency));
        result.setMessage(this.getString(R.string.call_denied));
        result.setPositiveLabel(this.getString(R.string.guided_service_authorization_denied));
        result.setNegativeLabel(this.getString(R.string.back_initial));
        this.sessionView.showFragment(this.buildResultFragment(result), null, true);
        GuidedService record = this.buildPendingRecord();
        this.submitRecord(record);
    }


    /**
     * Exibe um erro no caso do cliente não ter sido contactado por algum motivo
     */

    private void showNoContact() {
        // Unlike the denied screen, this sets no negative label and submits no record.
        GenericResult result = new GenericResult();
        result.setCode(R.drawable.without_contact_client);
        result.setTitle(this.getString(R.string.nocontact_client_final));
        result.setMessage(this.getString(R.string.msg_follow_pendency));
        result.setPositiveLabel(this.getString(R.string.follow_pendency));
        this.sessionView.showFragment(this.buildResultFragment(result), null, true);
    }


    @Override
    public void onFollowAction(String label) {
        // The label is matched case-insensitively against localized strings, so the dispatch
        // depends on the exact button text.
        if (label.equalsIgnoreCase(this.getString(R.string.back_initial))) {
            // Checks run in order: with no result fragment, show progress; at PENDING_SUCCESS,
            // confirm; with one visible button, show a notice; otherwise ask the user. The current
            // pendency must not be null once a fragment exists.
            if (this.getResultFragment() == null) {
                this.sessionView.showProgress();
            } else if (this.getCurrentPendency().equalsIgnoreCase(PendencyClientStep.PENDING_SUCCESS.toString())) {
                this.confirmPendency();
            } else if (this.getResultFragment().countVisibleButtons() == 1) {
                this.sessionView.showExitGuidedServiceNotice();
            } else {
                this.sessionView.askToExitGuidedService();
            }
        } else if (label.equalsIgnoreCase(this.getString(R.string.guided_service_authorization_denied))) {
            // Reuses the pending snapshot but relabels it as GUIDED_SERVICE at
            // CHOOSE_REASON_REPAIR. It is saved through the pendency client before
            // GuidedServiceActivity is started.
            GuidedService guidedService = buildPendingRecord();
            guidedService.setActivityName(GuidedService.GuidedServiceState.GUIDED_SERVICE.toString());
            guidedService.setFragment(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString());
            this.getPendencyClient().saveDetails(this.sessionView.getContext(), guidedService);

            Intent startGuidedService = new Intent(sessionView.getContext(), GuidedServiceActivity.class);
            sessionView.startIntent(startGuidedService);
        }
        else super.onFollowAction(label);
    }

    public void handleClose() {
        // Without a result fragment this does nothing.
        if (this.getResultFragment() != null) {
            this.getResultFragment().enableButtons();
        }

    }


    /**
     * Se houver uma pendencia na mesma BA, salva o registro atual ou, se a etapa for
     * PENDING_SUCCESS, confirma a pendencia
     */
    public void resumePendency() {
        // Acts only when the pendency client returns saved details for the current user's BA.
        // valueOf throws if the current pendency is null or not a PendencyClientStep name, and
        // nothing here catches that.
        if (this.getPendencyClient().fetchDetails(this.sessionView.getContext(), PendencyHelper.getClientNumber(this.sessionView.getCurrentUser())) != null) {
            if (!PendencyClientStep.valueOf(this.getCurrentPendency()).equals(PendencyClientStep.PENDING_SUCCESS)) {
                this.getPendencyClient().saveDetails(this.sessionView.getContext(), this.buildPendingRecord());

            } else {
                this.confirmPendency();
            }

        }
    }


    /**
     * Submete um registro de atendimento guiado para a camada de persistencia
     * @param record registro de atendimento guiado
     */
    public void submitRecord(GuidedService record) {
        // Sends the record to the cached repository's audit, passing null as the second argument.
        this.getService().audit(record,null);
    }

    /**
     * Restaura o estado a partir de um registro salvo e navega para a etapa correspondente
     */
    public void navigateAfterResult(GuidedService record, ApiPAStatus apiPAStatus) {
        if (this.sessionView != null) {
            // The order matters. The detail lookup reads the restored status and the "ACAO" value
            // from the restored components, so both must be set first.
            this.setComponents(record.getGuidedServiceFields());
            this.setStatus(record.getSelectedReason());
            this.setDetail(PendencyHelper.findPendencyByName(this.getStatus(), this.findComponentValue(this.getComponents(), "ACAO")));
            this.setSource(ApiPARequest.Source.GUIDED_SERVICE);
            this.setRegisterKey(record.getRegisterIdVoicer());

            try {
                // valueOf throws for a null or unknown fragment name. Control then goes to the
                // catch block, so setPendencyState and refresh are skipped.
                PendencyClientStep step = PendencyClientStep.valueOf(record.getFragment());
                // Only VOICER_STEP picks a screen here, in this order: the PA status when one is
                // given, then the voicer contact when a voicer id exists, then clearScreen when a
                // detail was found, otherwise progress. Other steps only set the state and
                // refresh.
                if (PendencyClientStep.valueOf(record.getFragment()).equals(PendencyClientStep.VOICER_STEP)) {
                    if (apiPAStatus != null) {
                        this.sessionView.showPaStatus(apiPAStatus, record.getRegisterIdVoicer());
                    } else if (record.getRegisterIdVoicer() != null) {
                        this.sessionView.onVoicerSelected(VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT, record.getRegisterIdVoicer());
                    } else if (this.getDetail() != null) {
                        this.sessionView.clearScreen();
                    } else {
                        this.sessionView.showProgress();
                    }
                }

                this.setPendencyState(step);
                this.sessionView.refresh();
            } catch (Exception e) {
                // The fallback for an unreadable step clears the screen only when there is no
                // voicer id and a detail was found. Otherwise it shows progress.
                if (record.getRegisterIdVoicer() == null && this.getDetail() != null) {
                    this.sessionView.clearScreen();
                } else {
                    this.sessionView.showProgress();
                }
            }
        }

    }
}
