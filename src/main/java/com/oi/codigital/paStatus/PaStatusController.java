/*
 * Starts PA status fetches, PA sends and recalls through PendencyService, and routes each result
 * to the callback stored for that request. Status fetches answer through a direct ApiCallback.
 * Sends and recalls answer through events on the default bus, which the subscriber methods match
 * by event type and target. The handlers run on the posting thread, because @Subscribe uses its
 * default thread mode here. Each request method registers and stores its callback before starting
 * the request, so a result that arrives at once still finds it.
 */
package com.oi.codigital.paStatus;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiRecallRequest;
import com.oi.codigital.network.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each request registers this controller on the default bus, stores its callback, and waits for
 * one result. The success and status handlers unregister on any event of their type, so the first
 * one stops delivery for requests still pending; the two error handlers unregister only for an
 * error that reaches their own pending callback.
 */
public class PaStatusController {

    /**
     * StatusListener is fed by bus events in statusPA and onErrorPA and is set only through
     * setStatusListener; StatusCallback serves fetchStatus.
     */
    public interface StatusListener {
        void onStatus(PaStatusHolder actionHolder);
        void onStatusError(String errorMessage);
    }

    public interface StatusCallback {
        void onStatusFetchError(String errorMessage);
        void onStatusFetched(PaStatusHolder statusHolder);
    }

    public interface SendCallback {
        void onSendPAError(String errorMessage);
        void onPASent(RegisterActionHolder actionHolder);
    }

    public interface RecallCallback {
        void onRecallSuccess(RegisterActionHolder actionHolder);
        void onRecallError(String errorMessage);
    }

    private EventBus eventBus;

    private SendCallback sendCallback;
    private StatusListener statusListener;
    private StatusCallback statusCallback;
    private RecallCallback recallCallback;

    public PaStatusController() {
        eventBus = EventBus.getDefault();
    }



    /**
     * The result comes back through the ApiCallback, not the bus. The handlers still unregister
     * afterwards, which ends any bus registration this call made.
     */
    public void fetchStatus(PendencyService pendencyService, String number, StatusCallback statusCallback) {
        registerEventBus();
        setStatusCallback(statusCallback);

        pendencyService.fetchPaStatus(number, createStatusApiCallback());
    }

    /**
     * A null status is reported to the callback as an error.
     */
    public void handleStatusSuccess(ApiPAStatus status) {
        // Example: a non-null status is wrapped with target GUIDED_SERVICE_AUTHORIZATION, the same
        // target that statusPA filters on.
        if (status != null && statusCallback != null) {
            PaStatusHolder paStatusHolder = new PaStatusHolder(status, PaStatusHolder.PaTarget.GUIDED_SERVICE_AUTHORIZATION);
            statusCallback.onStatusFetched(paStatusHolder);
        } else if (statusCallback != null) {
            statusCallback.onStatusFetchError("Erro");
        }

        statusCallback = null;
        eventBus.unregister(this);
    }

    public void handleStatusError(String errorMessage) {

        if (statusCallback != null) {
            statusCallback.onStatusFetchError(errorMessage);
        }

        statusCallback = null;
        eventBus.unregister(this);
    }

    public ApiCallback<ApiPAStatus> createStatusApiCallback() {
        return new ApiCallback<ApiPAStatus>() {

            @Override
            public void onError(ApiError error) {
                // The ApiError is dropped, and the callback always gets the fixed "Erro" text.
                handleStatusError("Erro");
            }

            @Override
            public void onSuccess(ApiPAStatus status) {
                handleStatusSuccess(status);
            }
        };
    }

    /**
     * EventBus throws when an object registers twice, so this check lets overlapping requests
     * share one registration.
     */
    public void registerEventBus() {
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void sendPA(PendencyService pendencyService, ApiPARequest request, SendCallback sendCallback) {
        registerEventBus();
        setSendCallback(sendCallback);

        // The outcome arrives as a RegisterActionHolder or StringActionHolder tagged
        // GUIDED_SERVICE_SEND_PA, which onSuccess and onError handle.
        pendencyService.requestPaRegister(request, RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA);
    }

    /**
     * The recall error handler does not filter by CONFIRMATION_CLIENT_DIALOG_ACTIVITY. Any
     * StringActionHolder reaches recallCallback.
     */
    public void recallVoicer(PendencyService pendencyService, ApiRecallRequest recallRequest, RecallCallback recallCallback) {
        registerEventBus();
        setRecallCallback(recallCallback);

        // The request is tagged CONFIRMATION_CLIENT_DIALOG_ACTIVITY, which recallVoicerSuccess
        // checks.
        pendencyService.recallRegister(recallRequest, RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
    }


    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setRecallCallback(RecallCallback recallCallback) {
        this.recallCallback = recallCallback;
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * A StringActionHolder reaches both this method and recallVoicerError. Here the event is
     * ignored unless tagged GUIDED_SERVICE_SEND_PA, and only then is sendCallback cleared and the
     * controller unregistered.
     */
    @Subscribe
    public void onError(StringActionHolder actionHolder) {
        if(actionHolder != null && sendCallback != null) {

            RegisterActionHolder.RegisterNext action =  actionHolder.getAction();

            if(action == RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA){
                sendCallback.onSendPAError(actionHolder.getText());
                sendCallback = null;
                eventBus.unregister(this);
            }

        }
    }

    /**
     * This clears statusListener and unregisters for any NameCountHolder, even when no listener is
     * set.
     */
    @Subscribe
    public void onErrorPA(NameCountHolder error) {
        if(error != null ){
            if( statusListener != null) {
                statusListener.onStatusError(error.getName());
            }
        }

        statusListener = null;
        eventBus.unregister(this);
    }

    /**
     * Shares its event type with recallVoicerSuccess. It unregisters on every event but leaves
     * sendCallback set.
     */
    @Subscribe
    public void onSuccess(RegisterActionHolder registerHolder) {
        if(registerHolder != null && sendCallback != null) {
            RegisterActionHolder.RegisterNext action = registerHolder.getTarget();

            if(action == RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA){
                sendCallback.onPASent(registerHolder);
            }

        }

        eventBus.unregister(this);
    }

    @Subscribe
    public void recallVoicerError(StringActionHolder actionHolder) {
        if(actionHolder != null && recallCallback != null) {
            recallCallback.onRecallError(actionHolder.getText());
            recallCallback = null;
            eventBus.unregister(this);
        }
    }

    /**
     * Clears recallCallback for any RegisterActionHolder, including a send result, so a send that
     * finishes first ends a pending recall.
     */
    @Subscribe
    public void recallVoicerSuccess(RegisterActionHolder answer) {

        if(answer != null && recallCallback != null
                && answer.getTarget() == RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY) {
            recallCallback.onRecallSuccess(answer);
        }

        recallCallback = null;
        eventBus.unregister(this);
    }

    /**
     * Passes only GUIDED_SERVICE_AUTHORIZATION results to statusListener, but clears the listener
     * and unregisters for any target.
     */
    @Subscribe
    public void statusPA(PaStatusHolder status) {
        if(status != null) {
            if(status.getTarget() == PaStatusHolder.PaTarget.GUIDED_SERVICE_AUTHORIZATION){
                if(status != null && statusListener != null){
                    statusListener.onStatus(status);
                }
            }
        }

        statusListener = null;
        eventBus.unregister(this);
    }

}
