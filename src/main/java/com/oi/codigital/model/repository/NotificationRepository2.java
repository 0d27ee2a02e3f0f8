/*
 * Keeps a local NotificationDatabase2 of TechMessage records in step with the legacy API, drives
 * the badge count from stored records in status "2", and starts or stops the
 * ExternalNotificationCO service. syncNotifications pulls a list, keeps messages whose origin is
 * mem or vada, stores and posts them. sendNotificationStatus changes a record locally first and
 * rolls it back if the server call fails. The database handle is created lazily by getDataStore,
 * and checkPushState depends on setPushCallback having been called first. stopPushService,
 * updateExternalService and a non-cached sync all clear the whole store.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.content.Intent;

import com.oi.codigital.backgroundService.externalNotification.ExternalNotificationCO;
import com.oi.codigital.events.CountFlagHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.ValueRecord;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.NotificationDatabase2;
import com.oi.codigital.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationRepository2{
    Context context;
    private NotificationDatabase2 dataStore;
    /**
     * Receives the listForPush response in checkPushState; while it is null, checkPushState
     * returns 3 and sends nothing.
     */
    private ApiCallback pushCallback;

    public NotificationRepository2(Context context) {
        this.context = context;
    }


    public void clear(){
        getDataStore().clearAll();
    }

    /**
     * Every stored notification is wiped before the service is stopped, so lists and badge counts
     * read afterwards are empty.
     */
    public void stopPushService(){

        NotificationDatabase2 dataBase = getDataStore();

        dataBase.clearAll();

        Intent serviceIntent = new Intent(context, ExternalNotificationCO.class);
        context.stopService(serviceIntent);
    }


    public int countByStatus(String status) {
        return getDataStore().countNotifications(status);
    }

    /**
     * Returns a new ApiNotification holding only messages whose origin, compared
     * case-insensitively, is mem or vada; the input is not modified and an empty input yields an
     * empty list. For example, origin "MEM" is kept, while "other" or a null origin is dropped.
     */
    protected ApiNotification filterNotifications(ApiNotification apiNotification) {
        // Filter unsupported messages
        ApiNotification apiNotificationResult = new ApiNotification();
        ArrayList<TechMessage> filtered = new ArrayList<TechMessage>();
        for (TechMessage msg : apiNotification.getNotifications()) {

            String origin;
            // A message with an inner id but no top-level origin takes its origin from the nested
            // tech notification, which must then be non-null.
            if (msg.getInnerId() != null && msg.getOrigin() == null) {
                origin = msg.getTechNotification().getOrigin();
            } else {
                origin = msg.getOrigin();
            }

            if (!"mem".equalsIgnoreCase(origin) && !"vada".equalsIgnoreCase(origin)) continue;

            filtered.add(msg);
        }
        apiNotificationResult.setNotifications(filtered);

        return apiNotificationResult;
    }

    public TechMessage  findNotification(String id){

        return getDataStore().getNotification(id);
    }

    /**
     * Fetches the shared instance on first use and caches it for later calls on this repository.
     */
    public NotificationDatabase2 getDataStore() {
        if (dataStore == null) {
            dataStore = NotificationDatabase2.getInstance(context);
        }

        return dataStore;
    }

    public String getToken() {
        return SessionPrefs.getUserToken(context);
    }



    public ArrayList<TechMessage> getNotifications(int offset, int limit) {

        return getDataStore().listNotificationsPage(offset, limit, false);
    }



    public List<ValueRecord> getPushList() {
        return getDataStore().listNotificationCounts();
    }

    /**
     * keepCached true sends the newest stored message's sent date-time as the last-sync value, or
     * an empty string when nothing is stored. keepCached false clears the store first and sends an
     * empty string.
     */
    public void syncNotifications(boolean keepCached) {

        String token = SessionPrefs.getUserToken(context);

        // When the token is empty or the legacy API is unavailable, nothing is cleared, requested
        // or posted.
        if (!"".equals(token)  && RepositoryHelper.isLegacyAvailable(context)){

            String lastSyncDate = "";
            if (keepCached) {
                TechMessage lastNotification = getDataStore().findLatestNotification();
                lastSyncDate = lastNotification != null ? lastNotification.getSentDateTime() : "";
            } else {
                getDataStore().clearAll();
            }

            retrofit2.Call<DataResponse<ApiNotification>> apiNotifications = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class)
                    .fetchNotificationByType(SessionPrefs.getUserToken(context), "list", lastSyncDate);
            new RequestExecutor<ApiNotification>().executeWithResponse(context, apiNotifications, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {

                    ApiNotification apiNotification = (ApiNotification) data;

                    // Somente as notificações de origem mem ou vada são salvas
                    ApiNotification apiNotificationFiltered =  filterNotifications((ApiNotification) data);
                    // Saved before the badge recount so the status "2" count includes the new
                    // records.
                    saveNotifications(apiNotificationFiltered);

                    // update badge
                    AppUtils appUtils = new AppUtils();
                    new TechMessage();
                    appUtils.updateBadgeCount(context, countByStatus("2"));
                    EventBus.getDefault().post(apiNotificationFiltered);

                    // The unfiltered response goes again through NotificationRepository's own
                    // filter and save, and its result is posted as a second event, so subscribers
                    // get two ApiNotification posts per successful sync.
                    NotificationRepository notificationRepository = new NotificationRepository(context);

                    ApiNotification notificationFiltered = notificationRepository.filterNotifications(apiNotification);
                    notificationRepository.saveNotifications(notificationFiltered);

                    EventBus.getDefault().post(notificationFiltered);

                }

                @Override
                public void onError(ApiError error) {
                    // Failure posts a NameCountHolder carrying only the error message.
                    EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                }
            });

        }
    }

    public ArrayList<TechMessage> loadNotifications(String eventType){
        ArrayList<TechMessage> result =  getDataStore().listNotificationsByType(eventType);
        List<ValueRecord> record = getPushList();
        return result;
    }

    /**
     * The list must be an ArrayList at run time; any other List implementation makes this cast
     * throw ClassCastException.
     */
    public void saveNotifications(ApiNotification apiNotification) {
        getDataStore().addOrUpdateList((ArrayList<TechMessage>) apiNotification.getNotifications());
    }

    public void saveNotificationList(List<TechMessage> push) {
        getDataStore().addOrUpdateList((ArrayList<TechMessage>) push);
    }


    /**
     * Returns 4 when context is null, 1 when there is no user token, 3 when no push callback is
     * set, and 2 once the request is started. The -1 default is never returned because every
     * branch assigns a value. A 2 means only that the listForPush call went out with an empty
     * date; its outcome goes to pushCallback.
     */
    public int checkPushState() {
        /*
        1 Parado - sem token de usuario
        2 Rodando
        3 Erro de estado de programa
        4 contexto não disponivel
        */

        int resultState = -1;

        if (context != null) {

            // Check profile session
            if (!getToken().isEmpty()) {

                // Internal flow
                if (pushCallback != null) {

                    resultState = 2;

                    retrofit2.Call<DataResponse<ApiNotification>> apiNotifications = RetrofitFactory.createRetrofit(context)
                            .create(CodigitalApi.class)
                            .fetchNotificationByType(SessionPrefs.getUserToken(context), "listForPush", "");
                    new RequestExecutor<ApiNotification>().executeWithData(context, apiNotifications, pushCallback);
                } else {
                    resultState = 3;
                }
            } else {
                resultState = 1;
            }
        } else {
            resultState = 4;
        }
        return resultState;
    }

    public void setPushCallback(ApiCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    /**
     * Clears all stored notifications, then starts ExternalNotificationCO when the profile and
     * permissions allow it and stops it otherwise.
     */
    public void updateExternalService() {
        NotificationDatabase2 dataBase = getDataStore();

        // clean database
        dataBase.clearAll();

        boolean canPushExternally = false;
        String profile = SessionPrefs.getUserProfile(context);
        // Technician profiles qualify with EXTERNAL_NOTIFICATION, while supervisor and manager
        // profiles need EXTERNAL_NOTIFICATION_PUSH instead; both groups also qualify with
        // PORTAL_NOTIFICATION or APP_NOTIFICATION. Any other profile leaves canPushExternally
        // false, which stops the service.
        if (profile.equalsIgnoreCase(UserRole.TECNICO.toString()) || profile.equalsIgnoreCase(UserRole.TECNICO_VADA.toString())) {
            canPushExternally = SessionPrefs.getAccessPermissions(context).contains(UserProfile.Permission.EXTERNAL_NOTIFICATION)
                    || SessionPrefs.getAccessPermissions(context).contains(UserProfile.Permission.PORTAL_NOTIFICATION)
                    || SessionPrefs.getAccessPermissions(context).contains(UserProfile.Permission.APP_NOTIFICATION);
        } else if (profile.equalsIgnoreCase(UserRole.SUPERVISOR.toString()) || profile.equalsIgnoreCase(UserRole.SUPERVISOR_VADA.toString())  || profile.equalsIgnoreCase(UserRole.GERENTE.toString()) || profile.equalsIgnoreCase(UserRole.GERENTE_VADA.toString()) ) {
            canPushExternally = SessionPrefs.getAccessPermissions(context).contains(UserProfile.Permission.EXTERNAL_NOTIFICATION_PUSH) ||
                    SessionPrefs.getAccessPermissions(context).contains(UserProfile.Permission.PORTAL_NOTIFICATION) ||
                    SessionPrefs.getAccessPermissions(context).contains(UserProfile.Permission.APP_NOTIFICATION);
        }

        Intent serviceIntent = new Intent(context, ExternalNotificationCO.class);

        if (canPushExternally) {
            context.startService(serviceIntent);
        } else {
            context.stopService(serviceIntent);
        }

    }

    public void sendNotificationStatus(TechMessage model, boolean informUi) {

        if (!"".equals(SessionPrefs.getUserToken(context))){
            if (RepositoryHelper.isLegacyAvailable(context)){

                final CodigitalApi api = RetrofitFactory.createRetrofit(context)
                        .create(CodigitalApi.class);

                // The query map is filled before the local status rewrite, so the server receives
                // the status step as it was when the method was called.
                Map<String, String> queryMap = new HashMap<>();
                queryMap.put("notificationID", model.getPayloadValue("_id"));
                queryMap.put("notificationInnerID", model.getInnerId());
                queryMap.put("status", model.getStatusStep());
                queryMap.put("anwserMotivo", model.getAnswerMotive());
                queryMap.put("anwserMotivoCode", model.getAnswerMotiveCode());
                queryMap.put("anwserSubmotivo", model.getAnswerSubMotive());
                queryMap.put("anwserSubmotivoCode", model.getAnswerSubMotiveCode());

                //Guarda o status original para reverter em caso de erro
                final String originalStatus = model.getStatusStep();

                //Atualiza o status local da notificacao antes do envio
                if (model.getStatusStep().equalsIgnoreCase("3") && !model.getNeedAnswer()) {
                    // "3" without a required answer becomes "6", and "4" always becomes "6"; every
                    // other status, including "3" that needs an answer, stays as it is.
                    model.setStatusStep("6");
                } else if (model.getStatusStep().equalsIgnoreCase("4")) {
                    model.setStatusStep("6");
                }

                // Persisted before the network call, so lists and the badge reflect the change
                // while the request is still pending.
                getDataStore().addOrUpdate(model);

                final TechMessage message = model;

                // The badge is recounted only when the status after the rewrite is "3" or "6",
                // using the number of stored records in status "2".
                if (model.getStatusStep().equalsIgnoreCase("3") || model.getStatusStep().equalsIgnoreCase("6")) {
                    int count = getDataStore().countNotifications("2");
                    AppUtils appUtils = new AppUtils();
                    appUtils.updateBadgeCount(context, count);
                }

                retrofit2.Call<DataResponse<Void>> apiCall = api.updateNotification(queryMap, SessionPrefs.getUserToken(context));
                new RequestExecutor<Void>().executeWithResponse(context, apiCall, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // informUi affects only this event; the local record is already saved
                        // either way.
                        if (informUi) {
                            CountFlagHolder holder = new CountFlagHolder(17, true);
                            EventBus.getDefault().post(holder);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {

                        // The rollback does not restore the exact original: "3" reverts to "2",
                        // and anything else reverts to "3". For example, an original "4" was
                        // stored as "6" and is stored as "3" after a failure.
                        String statusToRevert = originalStatus.equalsIgnoreCase("3") ? "2" : "3";

                        int count = getDataStore().countNotifications("2");
                        AppUtils appUtils = new AppUtils();
                        appUtils.updateBadgeCount(context, count);
                        message.setStatusStep(statusToRevert);
                        getDataStore().addOrUpdate(message);
                        if (informUi) {
                            // Failure is reported with the same code 17 but with false as the
                            // flag.
                            CountFlagHolder holder = new CountFlagHolder(17, false);
                            EventBus.getDefault().post(holder);
                        }
                    }
                });

            }else{
                //legacy api indisponível
            }
        }
    }
}
