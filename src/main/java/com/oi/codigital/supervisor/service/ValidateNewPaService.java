/*
 * Background Android service that polls the notifications endpoint every 100 seconds, and also on
 * a local broadcast, turning each response into system notifications, stored delegations and app
 * events. onCreate wires a DelegationTracker with this service as its callback, creates the
 * AssociatesLoader and starts polling. Each fetch hands the notifications to the tracker and shows
 * its message. It then merges stored delegations through applyDelegates, which calls back
 * onDelegationsChanged to persist them, and reacts to the first unconsumed message. A null body,
 * failed call or thrown exception stops the service, and onDestroy removes the poll, unregisters
 * the receiver, sends an "IWillStartAuto" broadcast and cancels notifications.
 */
package com.oi.codigital.supervisor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.oi.codigital.events.BooleanHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.supportmodels.ApiManagerTake;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.util.AppState;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ValidateNewPaService extends Service  implements DelegationCallback {

    public static final String ACTION = "supervisor.service.ValidadeNewPaService";
    public static final String MESSAGE = "message";
    public static final String UPDATE_DELEGATION = "updateDelegation";
    AssociatesLoader paManager;

    /**
     * Set to 1 on the first onTaskRemoved so the stopService request goes out once; startPolling
     * resets it to 0.
     */
    Integer stopFlag = 0;

    NotificationManager notificationManager;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the service, normally
     * the main thread, so polls run there.
     */
    final Handler handler = new Handler();
    private Runnable pollRunnable = new Runnable() {
        public void run() {
            Log.d("SERVICO", "HANDLER");
            fetchNewPa();
            // Reschedules itself 100000 ms (100 s) after each run, so polling goes on until
            // onDestroy removes this callback.
            handler.postDelayed(this, 100000);
        }
    };

    private DelegationState delegationState;

    private BroadcastReceiver uiUpdated;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; setup lives in
        // onCreate, so repeated start commands add no extra poll loops.
        return START_STICKY;
    }

    @Override
    @Deprecated
    public void showLoadingIndicator() {
        // Part of the DataView contract, but this service has no UI, so calling it throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public Context getContext() {
        return this.getBaseContext();
    }

    public void fetchNewPa() {

        try {
            CodigitalApi service = RetrofitFactory.createRetrofit(getApplicationContext()).create(CodigitalApi.class);
            // enqueue runs the call asynchronously, and Retrofit on Android delivers the callback
            // on the main thread.
            service.fetchAppNotification(SessionPrefs.getUserToken(getApplicationContext())).enqueue(new Callback<DataResponse<ApiNotification>>() {
                @Override
                public void onResponse(Call<DataResponse<ApiNotification>> call, Response<DataResponse<ApiNotification>> response) {
                    DataResponse<ApiNotification> responseModel = response.body();

                    if (responseModel != null) {
                        // A null or empty list returns early, leaving delegation state, stored
                        // delegations and the selected-account checks untouched for this poll.
                        if (responseModel.getData().getNotifications() == null || responseModel.getData().getNotifications().size() == 0) {
                            return;
                        }

                        // Removes delegation messages from this list and returns the first
                        // remaining one, or null.
                        TechMessage techMessage = delegationState.processNotifications(responseModel.getData().getNotifications());

                        if (delegationState.getMessage() != null && !delegationState.getMessage().equals("")) {

                            // A group delegation clears the show flag, while an individual
                            // delegation stores the message text through AppState.setToken.
                            if (!delegationState.isIndividualDelegation()) {
                                AppState.saveShowFlag(false, getContext());
                            } else {
                                AppState.setToken(delegationState.getMessage());
                            }

                            showNotification(delegationState.getMessage());
                        }
                        // Replaces the loader created in onCreate on every successful poll;
                        // finishDelegation and onDelegationsChanged use this instance.
                        paManager = new AssociatesLoader(ValidateNewPaService.this.getContext());

                        // loadDelegatedFrom is called twice: once to test for null, then again for
                        // the list that applyDelegates changes and passes to onDelegationsChanged.
                        if (paManager.loadDelegatedFrom() != null) {
                            delegationState.applyDelegates(paManager.loadDelegatedFrom());
                        }

                        if (techMessage != null) {

                            String message = RaHelper.getNotificationHeader(getApplicationContext(), techMessage);

                            // A header of "delegated" is never shown as a notification.
                            if (message != null && !message.equals("delegated")) {
                                showNotification(message);
                            }

                            // MANAGER_TAKE messages go out on EventBus with the isTaken flag and
                            // manager name; a missing or non-"true" isTaken becomes false.
                            if(techMessage.getType().equals(TechMessage.DelegationType.MANAGER_TAKE)) {
                                boolean isTaken = Boolean.valueOf(techMessage.getPayloadValue("isTaken"));
                                String name = techMessage.getPayloadValue("managerName");

                                EventBus.getDefault().post(new ApiManagerTake(isTaken, name));
                            }
                        }
                        // No selected account, or one without a name, triggers a fetch of
                        // authorization requests. A selected inactive account ends the delegation
                        // only when no unconsumed message remains.
                        if(AppState.getSelected() == null || AppState.getSelected().getName() == null) {
                            AccountRepository accountRepository = new AccountRepository(getContext());
                            accountRepository.fetchAuthorizationRequest();
                        } else if(AppState.getSelected() != null && AppState.getSelected().isActive() == false) {
                            if(techMessage == null) {
                                finishDelegation();
                            }
                        }
                    } else {
                        // A null body and a failed call both stop the service; its onDestroy then
                        // stops the poll loop and cancels all notifications.
                        stopSelf();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse<ApiNotification>> call, Throwable t) {
                    stopSelf();
                }
            });
        } catch (Exception ex) {
            // Catches only errors thrown while building or enqueueing the call, not those inside
            // the callback, which runs later.
            RemoteLogger.logError(getApplicationContext(), "ValidateNewPAService", "Erro aobuscar nova  PA: " + ex.getMessage(), null, ex);
            stopSelf();
        }
    }

    /**
     * Uses the paManager from onCreate or the latest poll; posting BooleanHolder(true) lets
     * subscribers react to the ended delegation.
     */
    public void finishDelegation() {
        AppState.setEnabled(false);
        AppState.setVisible(true);
        paManager.clearDelegations();
        EventBus.getDefault().post(new BooleanHolder(true));
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public AssociatesLoader createPaManager() {
        return new AssociatesLoader(getContext());
    }

    public void startPolling() {
        // Any broadcast on ACTION whose MESSAGE extra equals UPDATE_DELEGATION triggers an
        // immediate fetch outside the 100 s schedule.
        uiUpdated = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra(MESSAGE);
                if (message != null && message.equals(UPDATE_DELEGATION))
                    fetchNewPa();
            }
        };

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(uiUpdated, new IntentFilter(ACTION));

        notificationManager = this.getNotificationManager();
        Log.d("SERVICO", "INICIOU");
        stopFlag = 0;
        // The first poll runs 100 s after start, not at once.
        handler.postDelayed(pollRunnable, 100000);
    }

    public void setDelegationState(DelegationState delegationState) {
        this.delegationState = delegationState;
    }

    public void showNotification(String mess) {
        // Tapping opens MainSupervisorActivity in a fresh, cleared task. Request code 1 with
        // FLAG_UPDATE_CURRENT means every notification shares one PendingIntent, updated to the
        // latest intent, and FLAG_IMMUTABLE is required from Android 12 on.
        Intent notificationIntent = new Intent(this, MainSupervisorActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pending = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder mBuilder = new Notification.Builder(this);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker("Nimbus Field Service");
        mBuilder.setContentTitle("Nimbus Field Service");
        mBuilder.setContentText(mess);
        mBuilder.setNumber(1);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_notification_color);
        mBuilder.setContentIntent(pending);
        mBuilder.setOngoing(false);
        // JELLY_BEAN is API 16, so both checks pass on any device at API 16 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // Needs notificationManager from startPolling; the random four-digit id from
            // generateCode keeps each notification separate instead of replacing the last one.
            notificationManager.notify(delegationState.generateCode(), mBuilder.build());
        }
        else {
            Notification notification = mBuilder.getNotification();
            notificationManager.notify(delegationState.generateCode(), mBuilder.getNotification());
        }
    }

    @Override
    public void onDelegationsChanged(List<Delegate> delegates) {
        // Persists the merged list and publishes it to AppState; applyDelegates calls this during
        // a poll.
        this.paManager.saveDelegatedFrom(delegates);

        AppState.setItems(delegates);
    }

    @Override
    public void onCreate() {
        // delegationState and paManager have to exist before startPolling, since its broadcast
        // receiver can call fetchNewPa.
        this.setDelegationState(new DelegationTracker(this));
        paManager = createPaManager();
        startPolling();
    }

    @Override
    public void onDestroy() {
        Log.d("SERVICO", "FINALIZAR");
        if (handler != null) {
            handler.removeCallbacks(this.pollRunnable);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(uiUpdated);
            // Sent on every destroy, including after stopSelf on a failed fetch.
            this.sendBroadcast(new Intent("IWillStartAuto"));
        }
        if(notificationManager != null) {
            notificationManager.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("SERVICO", "TASKREMOVED");
        super.onTaskRemoved(rootIntent);
        if (stopFlag == 0) {
            stopFlag = 1;
            // Stopping the service leads to onDestroy, which removes the poll and cancels
            // notifications.
            getBaseContext().stopService(new Intent(getBaseContext(), ValidateNewPaService.class));
        }
    }

    @Override
    @Deprecated
    public void hideLoadingIndicator() {
        throw new UnsupportedOperationException();
    }
}
