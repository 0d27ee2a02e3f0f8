/*
 * Turns asynchronous proposal calls on PendencyService and AssociatesLoader into one-shot listener
 * callbacks. Each request method registers this object on the default EventBus, stores the
 * caller's listener in the slot for that request kind and starts the call. The matching @Subscribe
 * handler later passes the reply to that listener, clears the slot (except after a successful
 * send) and unregisters. All handlers share one registration, so the first event handled
 * unregisters the manager for every request still pending. Helpers also save, load and clear
 * GuidedService state through GuidedServiceStore and build ApiPARequest objects.
 */
package com.oi.codigital.pa;

import android.content.Context;

import com.oi.codigital.events.CancelPAResultHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.SuspendApprovedHolder;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaManager {

    protected EventBus eventBus = EventBus.getDefault();
    /**
     * There is one listener slot per request kind. Starting a second request of the same kind
     * before the reply replaces the first caller's listener, so only the latest caller hears back.
     */
    private StatusListener statusListener;
    private ProceedListener proceedListener;
    private SendPaListener sendPaListener;
    private CancelPaListener cancelListener;
    private ContactSupervisorListener contactListener;

    public interface CancelPaListener{
        void onSuccess(CancelPAResultHolder cancelPAResult);
        void onError(String errorMessage);
    }

    public interface StatusListener{
        void onSuccess(PaStatusHolder paStatusHolder);
        void onError(String errorMessage);
    }

    public interface ProceedListener{
        void onSuccess(SuspendApprovedHolder suspendApprovedHolder);
        void onError(String errorMessage);
    }

    public interface ContactSupervisorListener{
        void onSuccess(Delegate delegate);
        void onError(String string);
    }

    public interface SendPaListener {
        void onSuccess(RegisterActionHolder registerAction);
        void onError(String errorMessage);
    }

    /**
     * Registers and stores the listener before starting the call, so a reply posted even during
     * cancelPa finds both in place. cancelPA or errorOnCancelPA answers it.
     */
    public void cancelRequest(PendencyService pendencyService, String proposalId, CancelPaListener cancelPaListener){
        registerEventBus();
        setCancelListener(cancelPaListener);
        pendencyService.cancelPa(proposalId);
    }

    /**
     * Only clears the guided state stored under the url key, and nothing is opened here.
     */
    public void openUrl(Context context, String url){
        new GuidedServiceStore().clearGuidedState(context, url);
    }

    /**
     * Sets the filled components first, then lets the request fill itself from the BA details,
     * flow item and context. The new request is returned without being sent.
     */
    public ApiPARequest buildRequest(BADetails fullDsl, Context context,
                                     FlowItem flowItem, List<FieldRequestTech> fieldRequestTechList) {
        ApiPARequest apiPARequest = new ApiPARequest();
        apiPARequest.setFilledComponents(fieldRequestTechList);
        apiPARequest.fillWithRequestInformation(fullDsl, flowItem, context);

        return apiPARequest;
    }

    @Subscribe
    public void cancelPA(CancelPAResultHolder cancelPAResultHolder){
        // A null holder or a missing listener is ignored, yet the slot is still cleared and the
        // manager unregistered.
        if(cancelPAResultHolder != null && cancelListener != null){
            cancelListener.onSuccess(cancelPAResultHolder);
        }
        cancelListener = null;
        eventBus.unregister(this);
    }

    public void requestContactSupervisor(AssociatesLoader associatesLoader, String proposalID, ContactSupervisorListener contactSupervisorListener){
        registerEventBus();
        setContactListener(contactSupervisorListener);
        associatesLoader.callSupervisor(proposalID);
    }

    public GuidedService fetchDetails(Context context, String requestId){
        return new GuidedServiceStore().loadGuidedState(context, requestId);
    }

    /**
     * NameCountHolder is also taken by onErrorProceed and onErrorPA, so an error of this type is
     * not tied to cancelling. Each of the three handlers checks only whether its own listener is
     * set.
     */
    @Subscribe
    public void errorOnCancelPA(NameCountHolder nameCountHolder){
        if(nameCountHolder != null && cancelListener != null){
            cancelListener.onError(nameCountHolder.getName());
        }
        cancelListener = null;
        eventBus.unregister(this);
    }

    @Subscribe
    public void errorOnGetContactSupervisor(ApiError apiError){
        if(apiError != null && this.contactListener != null){
            this.contactListener.onError(apiError.getMessage());
        }
        this.contactListener = null;
        eventBus.unregister(this);
    }

    /**
     * Asks for a status reply tagged GUIDED_SERVICE_AUTHORIZATION, and statusPA answers only
     * events carrying that target.
     */
    public void requestAuthorization(PendencyService pendencyService, String authorizationId, StatusListener statusListener){
        registerEventBus();
        setStatusListener(statusListener);
        pendencyService.requestPaRegisterWithReply(authorizationId, PaStatusHolder.PaTarget.GUIDED_SERVICE_AUTHORIZATION);
    }


    /**
     * EventBus refuses a second registration of the same subscriber, so this check lets a request
     * start while the manager is still registered from an earlier one.
     */
    public void registerEventBus(){
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
    }

    public void requestApproval(PendencyService pendencyService, String proposalId, ProceedListener proceedListener){
        registerEventBus();
        setProceedListener(proceedListener);
        // Tags the call with STATUS_AUTHORIZATION_CONTROLLER_APPROVAL so onSuccessProceed can tell
        // its reply apart. Errors come back as NameCountHolder through onErrorProceed.
        pendencyService.suspendApproved(proposalId, SuspendApprovedHolder.ApprovalTarget.STATUS_AUTHORIZATION_CONTROLLER_APPROVAL);
    }


    public void saveDetails(Context context, GuidedService guidedService){
       new GuidedServiceStore().saveGuidedState(context, guidedService);
    }

    /**
     * Both send paths share sendPaListener and the GUIDED_SERVICE_SEND_PA tag, so the same
     * onSuccess and onError handle their replies.
     */
    public void sendPa(PendencyService pendencyService, ApiPARequest apiPARequest, SendPaListener sendPaListener){
        registerEventBus();
        setSendPaListener(sendPaListener);
        pendencyService.requestPaRegister(apiPARequest, RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA);
    }
    public void sendPreApprovedPa(PendencyService pendencyService, ApiPreApprovedPARequest apiPARequest,PaManager.SendPaListener preApprovedPaListener){
        registerEventBus();
        setSendPaListener(preApprovedPaListener);
        pendencyService.requestPreApproved(apiPARequest, RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA);
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setCancelListener(CancelPaListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setContactListener(ContactSupervisorListener contactListener) {
        this.contactListener = contactListener;
    }

    public void setProceedListener(ProceedListener proceedListener) {
        this.proceedListener = proceedListener;
    }

    public void setSendPaListener(SendPaListener sendPaListener) {
            this.sendPaListener = sendPaListener;
    }

    /* ===================== EVENT LISTENERS ===================== */

    /*
     * Resposta da nova proposta
     */
    @Subscribe
    public void onSuccess(RegisterActionHolder registerActionHolder){
        // Events with another target reach no listener but still unregister the manager.
        // sendPaListener is not cleared here and stays until the next send replaces it.
        if(registerActionHolder != null && sendPaListener != null && registerActionHolder.getTarget() == RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA) {
            sendPaListener.onSuccess(registerActionHolder);
        }
        eventBus.unregister(this);
    }

    @Subscribe
    public void onError(StringActionHolder stringActionHolder){
        // The error is matched by comparing the holder's action with GUIDED_SERVICE_SEND_PA, the
        // same tag the send calls pass.
        if(stringActionHolder != null && sendPaListener != null && stringActionHolder.getAction() == RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA) {
            sendPaListener.onError(stringActionHolder.getText());
        }
        sendPaListener = null;
        eventBus.unregister(this);
    }

    /* ===================== PROCEED ===================== */

    @Subscribe
    public void onSuccessProceed(SuspendApprovedHolder suspendApprovedHolder){
        // A reply with another target or a null holder is dropped, but the listener slot is
        // cleared and the manager unregistered all the same.
        if(suspendApprovedHolder != null && suspendApprovedHolder.getTarget() == SuspendApprovedHolder.ApprovalTarget.STATUS_AUTHORIZATION_CONTROLLER_APPROVAL && proceedListener != null) {
            proceedListener.onSuccess(suspendApprovedHolder);

        }
        proceedListener = null;
        eventBus.unregister(this);
    }

    @Subscribe
    public void onErrorProceed(NameCountHolder customStringHolder){
        if(customStringHolder != null && proceedListener != null) {
            proceedListener.onError(customStringHolder.getName());
        }
        proceedListener = null;
        eventBus.unregister(this);
    }

    /* ===================== STATUS PA ===================== */

    /* Evento para atualizar o status da proposta
         */
    @Subscribe
    public void statusPA(PaStatusHolder paStatusHolder){
        // Only GUIDED_SERVICE_AUTHORIZATION replies, the tag requestAuthorization sends, reach the
        // status listener.
        if(paStatusHolder != null && paStatusHolder.getTarget() == PaStatusHolder.PaTarget.GUIDED_SERVICE_AUTHORIZATION && statusListener != null){
            statusListener.onSuccess(paStatusHolder);
        }

        statusListener = null;
        eventBus.unregister(this);
    }

    /*
     * Evento de erro de quando atualiza o status da proposta
     */
    @Subscribe
    public void onErrorPA(NameCountHolder errorStringHolder){
        if(errorStringHolder != null && statusListener != null){
            statusListener.onError(errorStringHolder.getName());
        }
        statusListener = null;
        eventBus.unregister(this);
    }

    @Subscribe
    public void successOnGetContactSupervisor(Delegate delegate){
        // The Delegate event completes a requestContactSupervisor call, while an ApiError goes to
        // errorOnGetContactSupervisor instead.
        if(delegate != null && this.contactListener != null){
            this.contactListener.onSuccess(delegate);
        }
        this.contactListener = null;
        eventBus.unregister(this);
    }
}
