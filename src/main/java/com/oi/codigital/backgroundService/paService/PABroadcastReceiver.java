/*
 * On each broadcast, fetches notifications through a new PendencyService and, on success, hands
 * them to RaHelper.handleNotifications with a DelegationTracker that reports back to this
 * receiver. When the delegate list changes, onDelegationsChanged saves it through the
 * AssociatesLoader created in onReceive and stores it in AppState. The create methods are public
 * factories for the repository, service and callback. The loading-indicator callbacks do nothing.
 */
package com.oi.codigital.backgroundService.paService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.supervisor.service.DelegationCallback;
import com.oi.codigital.supervisor.service.DelegationTracker;
import com.oi.codigital.util.AppState;
import com.oi.codigital.util.RaHelper;

import java.util.List;

public class PABroadcastReceiver extends BroadcastReceiver implements DelegationCallback {
    /**
     * PaAlarmScheduler puts this action on the intents it schedules and cancels for this receiver.
     */
    public static final String ACTION_PA = "com.oi.codigitial.actionPA";

    private AssociatesLoader repository;

    public AssociatesLoader createRepository(Context context) {
        return new AssociatesLoader(context);
    }

    public PendencyService createManager(Context context) {
        return new PendencyService(context);
    }

    public PendencyService.NotificationCallback<DataResponse<ApiNotification>, NameCountHolder> createCallback(Context context) {
        return new PendencyService.NotificationCallback<DataResponse<ApiNotification>, NameCountHolder>() {

            @Override
            public void onError(NameCountHolder data) {
                // Errors are only logged; the NameCountHolder passed in is not used.
                Log.d("CODIGITAL", "erro notification");
            }

            @Override
            public void onSuccess(DataResponse<ApiNotification> apiNotificationDataResponse) {
                // The tracker wraps this receiver, so delegation changes found while handling the
                // notifications come back to onDelegationsChanged.
                RaHelper.handleNotifications(context, apiNotificationDataResponse, new DelegationTracker(PABroadcastReceiver.this));
            }
        };
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because onDelegationsChanged uses it later, which requires onReceive to
        // have run first.
        repository = createRepository(context);

        PendencyService manager = createManager(context);
        // The callback is set before fetching so the result reaches it.
        manager.setListener(createCallback(context));
        manager.fetchNotifications();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void hideLoadingIndicator() {

    }

    @Override
    public void showLoadingIndicator() {

    }

    @Override
    public void onDelegationsChanged(List<Delegate> delegates) {
        repository.saveDelegatedFrom(delegates);

        AppState.setItems(delegates);
    }
}
