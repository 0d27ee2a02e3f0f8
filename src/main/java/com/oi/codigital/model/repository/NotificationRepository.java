/*
 * Keeps a local NotificationDatabase of technician notifications in step with the server and with
 * the app badge. refreshNotifications downloads a list, filterNotifications keeps only new items
 * from accepted origins, saveNotifications stores them, and the badge is then reset to the count
 * of status 2 items before the filtered list is posted on the default EventBus. updateNotification
 * goes the other way: it stores the changed notification locally, refreshes the badge and then
 * reports the change to the server. Every local access goes through getStore, which opens the
 * database on first use.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.oi.codigital.events.CountFlagHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.NotificationDatabase;
import com.oi.codigital.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationRepository {
    Context context;
    /**
     * Created lazily by getStore; read it only through that method, since it is null until the
     * first call.
     */
    private NotificationDatabase store;

    public NotificationRepository(Context context) {
        this.context = context;
    }

    public void clearNotifications() {
        getStore().clearAll();
    }

    /**
     * Builds a fresh list rather than editing the server one. Example: items with origin APP and
     * an unknown inner id, origin portal with an inner id already stored, and origin other give a
     * result holding only the first.
     */
    protected ApiNotification filterNotifications(ApiNotification serverResponse) {
        ApiNotification result = new ApiNotification();
        ArrayList<TechMessage> filtered = new ArrayList<>();
        for (TechMessage temp: serverResponse.getNotifications()) {
            // Items without an origin are dropped before any database lookup, which also keeps
            // equalsIgnoreCase below from running on null.
            if (temp.getOrigin() == null) { continue; }

            // A non-null local copy means the item was saved before, so it is skipped.
            TechMessage localVersion = getStore().getNotification(temp.getInnerId());

            String source = temp.getOrigin();
            if ((source.equalsIgnoreCase("portal") ||
                    source.equalsIgnoreCase("app") ||
                    source.equalsIgnoreCase("memrank") )) {
                if (localVersion == null) {
                    filtered.add(temp);
                }
            }
        }
        result.setNotifications(filtered);
        return result;
    }

    public int countNotifications(String status) {
        return getStore().countPending(status);
    }

    public void removeNotification(String hash) {
        getStore().markRead(hash);
    }


    public NotificationDatabase getStore() {
        if (store == null) {
            store = NotificationDatabase.getInstance(context);
        }
        return store;
    }

    public Boolean hasFlag(String hash) {
        return getStore().isAlive(hash);
    }


    public List<TechMessage> getAllNotifications() {
        return getStore().listUnread();
    }


    public void refreshNotifications(boolean incremental) {
        String userToken = SessionPrefs.getUserToken(context);

        if (!TextUtils.isEmpty(userToken) && RepositoryHelper.isLegacyAvailable(context)) {
            // Stays empty for a full refresh, and also for an incremental one when the store holds
            // no notification yet.
            String lastCheck = "";

            if(incremental) {
                TechMessage temp = getStore().getLatest();
                if (temp != null) {  lastCheck = temp.getSentDateTime(); }
            } else {
                // A full refresh wipes the local store before requesting, so items reappear only
                // from this response.
                getStore().clearAll();
            }

            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            userToken = SessionPrefs.getUserToken(context);


            retrofit2.Call<DataResponse<ApiNotification>> call = apiService.fetchNotificationByType(userToken, "list", lastCheck);
            new RequestExecutor<ApiNotification>()
                    .executeWithResponse(context, call, new ApiCallback<ApiNotification>() {
                        @Override
                        public void onSuccess(ApiNotification data) {
                            // Order matters: filtering checks the store for existing inner ids, so
                            // it must run before saving, and the badge is counted after saving so
                            // it includes the new items.
                            ApiNotification filtered = filterNotifications(data);
                            saveNotifications(filtered);
                            AppUtils appUtils = new AppUtils();
                            new TechMessage();
                            appUtils.updateBadgeCount(context, countNotifications("2"));
                            org.greenrobot.eventbus.EventBus.getDefault().post(filtered);

                            // The same raw response is then filtered, stored and posted a second
                            // time through NotificationRepository2.
                            NotificationRepository2 tmp = new NotificationRepository2(context);
                            ApiNotification filtered2 = tmp.filterNotifications(data);
                            tmp.saveNotifications(filtered2);
                            org.greenrobot.eventbus.EventBus.getDefault().post(filtered2);


                        }

                        @Override
                        public void onError(ApiError error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                        }
                    });
        }
    }

    public void saveNotifications(ApiNotification data) {
        // The cast requires an ArrayList; lists built by filterNotifications always are one.
        getStore().addOrUpdateList((ArrayList<TechMessage>) data.getNotifications());
    }

    public void saveNotificationList(List<TechMessage> curr) {
        getStore().addOrUpdateList((ArrayList<TechMessage>) curr);
    }

    public void saveKey(String hash) {
        getStore().markShown(hash);
    }

    /**
     * Communicates changing in a notification to the server
     */
    public void updateNotification(TechMessage technotice, boolean hasRetorn) {
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            Map<String, String> mReturn = new HashMap<>();
            // The map is filled before the status remap below, so the server receives the original
            // status while the store keeps the remapped one.
            mReturn.put("notificationID", technotice.getPayloadValue("_id"));
            mReturn.put("notificationInnerID", technotice.getInnerId());
            mReturn.put("status", technotice.getStatusStep());
            mReturn.put("anwserMotivo", technotice.getAnswerMotive());
            mReturn.put("anwserMotivoCode", technotice.getAnswerMotiveCode());
            mReturn.put("anwserSubmotivo", technotice.getAnswerSubMotive());
            mReturn.put("anwserSubmotivoCode", technotice.getAnswerSubMotiveCode());

            // Status 3 without a required answer and status 4 are stored locally as 6
            if ((technotice.getStatusStep().equalsIgnoreCase("3")) && !technotice.getNeedAnswer()) {
                technotice.setStatusStep("6");
            } else if (technotice.getStatusStep().equalsIgnoreCase("4")) {
                technotice.setStatusStep("6");
            }

            // Example: a notification at status 4 is sent as 4 but stored as 6 and triggers a
            // badge refresh; status 3 with a required answer keeps 3 and also refreshes it. The
            // local write happens before the server call and does not depend on its result.
            getStore().addOrUpdate(technotice);

            if (technotice.getStatusStep().equalsIgnoreCase("3") || technotice.getStatusStep().equalsIgnoreCase("6")) {
                // Refresh the badge with the pending count
                int updCount = getStore().countPending("2");
                new AppUtils().updateBadgeCount(context, updCount);
            }


            retrofit2.Call<DataResponse<Void>> call = apiService.updateNotification(mReturn, SessionPrefs.getUserToken(context));
            new RequestExecutor<Void>()
                    .executeWithResponse(context, call, new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // The CountFlagHolder with 17 is posted only when the caller asked for
                            // a reply, carrying true on success and false on failure.
                            if (hasRetorn) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new CountFlagHolder(17, true));
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            if (hasRetorn) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new CountFlagHolder(17, false));
                            }
                        }
                    });

        }

    }
}
