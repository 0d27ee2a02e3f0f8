/*
 * Receives result events from the default EventBus on the main thread and passes each to one of
 * four optional callbacks. Each handler takes one event: it forwards the event only when its
 * callback is set and the event matches, then unregisters the controller. A further result
 * therefore needs a new registration. Three handlers take NameCountHolder, so one such event
 * reaches each of the supervisor, cancel and status callbacks that are set, and clears all three.
 */
package com.oi.codigital.paRequest;

import android.content.Context;

import com.oi.codigital.events.CancelPAResultHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.supportmodels.ApiPARequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaRequestController {

    private EventBus eventBus;
    private PaRequestController.RequestCallback requestCallback;
    private PaRequestController.StatusCallback statusCallback;
    private PaRequestController.CancelCallback cancelCallback;
    private PaRequestController.SupervisorCallback supervisorCallback;

    public PaRequestController() {
        eventBus = EventBus.getDefault();
    }

    /**
     * Copies only the filled components list and the number from baDetails.getGeneral(). baDetails
     * and its general part must be non-null, or this throws.
     */
    public ApiPARequest buildRequest(BADetails baDetails, Context context, FlowItem flowItem, List<FieldRequestTech> fieldRequestTechList) {

        ApiPARequest apiPARequest = new ApiPARequest();

        apiPARequest.setFilledComponents(fieldRequestTechList);
        apiPARequest.setNumber(baDetails.getGeneral().getNumber());

        return apiPARequest;

    }

    /**
     * cancelCallback is cleared even for a null event, so one cancel request gets at most one
     * answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelPA(CancelPAResultHolder cancelPAResultHolder) {
        if(cancelPAResultHolder != null && cancelCallback != null){
            cancelCallback.onPACanceled(cancelPAResultHolder);
        }
        cancelCallback = null;
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorOnCallSupervisor(NameCountHolder supervisorResult) {

        if(supervisorResult != null && supervisorCallback != null){
            supervisorCallback.onSupervisorCallError(supervisorResult.getName());
        }
        supervisorCallback = null;
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorOnCancelPA(NameCountHolder nameCountHolder) {

        if(nameCountHolder != null && cancelCallback != null){
            cancelCallback.onCancelPAError(nameCountHolder.getName());
        }
        cancelCallback = null;
        eventBus.unregister(this);
    }

    /**
     * The error text reaches requestCallback only for GUIDED_SERVICE_SEND_PA. The callback is
     * cleared and the controller unregistered for any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(StringActionHolder actionHolder) {

        if(actionHolder != null && requestCallback != null) {
            RegisterActionHolder.RegisterNext registerNext = actionHolder.getAction();

            if(registerNext == RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA) {
                requestCallback.onSendPAError(actionHolder.getText());
            }
        }

        requestCallback = null;
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorPA(NameCountHolder error) {

        if(error != null && statusCallback != null){
            statusCallback.onPAStatusError(error.getName());
        }

        statusCallback = null;
        eventBus.unregister(this);

    }

    /**
     * This reads getTarget, whereas the error path reads getAction. Unlike the other handlers it
     * leaves requestCallback set, though unregistering still stops further events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccess(RegisterActionHolder registerHolder) {

        if(registerHolder != null && requestCallback != null) {

            RegisterActionHolder.RegisterNext action = registerHolder.getTarget();

            if(action == RegisterActionHolder.RegisterNext.GUIDED_SERVICE_SEND_PA) {
                requestCallback.onPASent(registerHolder);
            }

        }

        eventBus.unregister(this);
    }

    /**
     * Only GUIDED_SERVICE_AUTHORIZATION results are passed on, but statusCallback is cleared for
     * every target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statusPA(PaStatusHolder status) {
        if(status != null) {
            if(status.getTarget() == PaStatusHolder.PaTarget.GUIDED_SERVICE_AUTHORIZATION){
                if(status != null && statusCallback != null){
                    statusCallback.onPAStatus(status);
                }
            }
        }

        statusCallback = null;
        eventBus.unregister(this);
    }

    /**
     * Clears supervisorCallback here; cancelCallback stays set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sucessOnCallSupervisor(Delegate delegate) {

        if(delegate != null && supervisorCallback != null){
            supervisorCallback.onSupervisorCalled(delegate);
        }
        supervisorCallback = null;
        eventBus.unregister(this);
    }

    /**
     * Each request kind has a pair of success and error callbacks. Errors arrive as plain strings
     * taken from the event's name or text.
     */
    public interface RequestCallback {
        void onPASent(RegisterActionHolder actionHolder);
        void onSendPAError(String error);
    }

    public interface CancelCallback {
        void onPACanceled(CancelPAResultHolder cancelPAResultHolder);
        void onCancelPAError(String error);
    }

    public interface StatusCallback {
        void onPAStatus(PaStatusHolder actionHolder);
        void onPAStatusError(String error);
    }

    public interface SupervisorCallback {
        void onSupervisorCalled(Delegate delegate);
        void onSupervisorCallError(String error);
    }

}
