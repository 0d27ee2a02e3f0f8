/*
 * Keeps the state of a PA flow on the device and exchanges PA requests and status with the
 * backend. Local state is stored as named rows of ParametrizedInfoDatabase under fixed keys such
 * as "Request", "RequestItem", "RegisterIdInfo", "DeniedPendency", "TypeGeo", "HeaderMessage" and
 * "finaltestApproved". Most rows hold Gson JSON, but "TypeGeo" and "HeaderMessage" hold raw text.
 * Any code using the same database can read a saved row back later. Most network methods first
 * need a stored user token and RepositoryHelper.isLegacyAvailable, and return silently otherwise.
 * They then build a CodigitalApi through RetrofitFactory and run the call with RequestExecutor.
 * Results go to a passed ApiCallback, or are posted on EventBus as holder objects carrying the
 * caller's target or next value, or, for fetchNotifications, go to the listener set by
 * setListener.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.oi.codigital.events.ActionSelectorHolder;
import com.oi.codigital.events.CanProceedResponse;
import com.oi.codigital.events.CancelPAResultHolder;
import com.oi.codigital.events.CrmPhoneRequestHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.PaStatusHolder.PaTarget;
import com.oi.codigital.events.PendingWaitingHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.RegisterActionHolder.RegisterNext;
import com.oi.codigital.events.RegisterHolder;
import com.oi.codigital.events.RegisterHolder.RegisterTarget;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.SuspendApprovedHolder;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.ParametrizedInfoDatabase;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyReference;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiCRMPhoneRequest;
import com.oi.codigital.model.supportmodels.ApiCancelPAResult;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;
import com.oi.codigital.model.supportmodels.ApiModemPortConsult;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;
import com.oi.codigital.model.supportmodels.ApiRecallRequest;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.supportmodels.ApiRequestSuspendApprovedBA;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Apart from the notification listener, instances keep nothing in memory. Every call reopens the
 * database singleton or builds a new Retrofit client, so two instances with the same Context see
 * the same stored rows.
 */
public class PendencyService {

    /**
     * Used for database lookups, SessionPrefs, Retrofit creation and, when no register id is
     * stored, for starting MainActivity.
     */
    Context context;

    /**
     * Receives only fetchNotifications results. While it is null, those results are dropped.
     */
    private NotificationCallback<DataResponse<ApiNotification>, NameCountHolder> listener;


    public PendencyService(Context context) {
        this.context = context;
    }

    /**
     * Serializes with plain Gson, so a String id "abc" is stored as the JSON string "\"abc\"".
     * getRegisterId parses the row back as a String, so the value passed here should be a string
     * or a number for that read to succeed.
     */
    public void saveRegisterId(Object id) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        com.google.gson.Gson jsonParser = builder.create();
        String json = jsonParser.toJson(id);
        ParametrizedDBInfo info = new ParametrizedDBInfo("RegisterIdInfo", json);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    /**
     * Returns null when no "RegisterIdInfo" row exists. fetchPaStatusFromStoredId relies on that
     * null to fall back to MainActivity.
     */
    public String getRegisterId() {
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = database.findByName("RegisterIdInfo");
        if(info != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            String registerId = parser.fromJson(info.getJson(), String.class);
            return registerId;
        }
        return null;
    }

    /**
     * One-shot header for the supervisor observation dialog, stored as raw text under
     * "HeaderMessage". Returns "" when nothing is stored.
     */
    public String getHeaderMessage() {
        // Also returns "" when the row exists but its text is null, so callers never receive null.
        ParametrizedDBInfo info = ParametrizedInfoDatabase.getInstance(context).findByName("HeaderMessage");
        return info != null && info.getJson() != null ? info.getJson() : "";
    }

    /**
     * Stores the text as is, with no JSON encoding, which matches getHeaderMessage reading getJson
     * directly.
     */
    public void setHeaderMessage(String headerMessage) {
        ParametrizedInfoDatabase.getInstance(context).save(new ParametrizedDBInfo("HeaderMessage", headerMessage));
    }

    /**
     * The value is saved as plain text under "TypeGeo" through createTypeGeoInfo, and getTypeGeo
     * returns it unchanged.
     */
    public void saveTypeGeo(String typeGeo) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.create();
        ParametrizedDBInfo info = createTypeGeoInfo(typeGeo);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    /**
     * Only builds the row. Nothing is persisted until the caller passes it to the database, as
     * saveTypeGeo does.
     */
    public ParametrizedDBInfo createTypeGeoInfo(String typeGeo){
        ParametrizedDBInfo info = new ParametrizedDBInfo("TypeGeo", typeGeo);
        return info;
    }

    public void savePaRequest(ApiPARequest request, FlowItem flowItem) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson jsonParser = builder.create();
        // Clears the photo on the caller's own object before serializing. After this call the
        // passed request has no photo, and the stored JSON never includes one.
        request.setPhoto(null);
        String json = jsonParser.toJson(request);
        ParametrizedDBInfo info = new ParametrizedDBInfo("Request", json);

        String itemJson = jsonParser.toJson(flowItem);
        ParametrizedDBInfo itemInfo = new ParametrizedDBInfo("RequestItem", itemJson);

        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        database.save(info);
        database.save(itemInfo);

    }

    public void saveDeniedPendency(PendencyReference denied) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        com.google.gson.Gson parser = builder.create();
        String json = parser.toJson(denied);
        ParametrizedDBInfo info = new ParametrizedDBInfo("DeniedPendency", json);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    /**
     * Returns null when nothing was saved under "DeniedPendency".
     */
    public PendencyReference getDeniedPendency() {
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = database.findByName("DeniedPendency");
        if (info != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            PendencyReference denied = parser.fromJson(info.getJson(), PendencyReference.class);
            return denied;
        }
        return null;
    }


    /**
     * Loading has a side effect: the parsed request is also placed in PaRequestHolder. When no row
     * exists, it returns null and leaves the holder unchanged.
     */
    public ApiPARequest getRequest() {
        ApiPARequest request;
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = database.findByName("Request");
        if (info != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            request = parser.fromJson(info.getJson(), ApiPARequest.class);
            PaRequestHolder.setPaRequest(request);
            return request;
        }
        return null;
    }

    /**
     * Like getRequest, a successful load also sets the PaRequestHolder session to the parsed item.
     */
    public FlowItem getRequestItem() {
        FlowItem item;
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = database.findByName("RequestItem");
        if(info != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            item = parser.fromJson (info.getJson(), FlowItem.class);
            PaRequestHolder.setSession(item);
            return item;

        }
        return null;
    }

    /**
     * Removes only the "RequestItem" row. The "Request" row written by savePaRequest stays in the
     * database.
     */
    public void clearRequestItem() {
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = database.findByName("RequestItem");
        database.delete(info);
    }

    /**
     * Returns "" when no "TypeGeo" row is stored.
     */
    public String getTypeGeo() {
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = database.findByName("TypeGeo");
        if(info != null)
            return info.getJson();
        return "";
    }

    public String getUserToken() {
        return SessionPrefs.getUserToken(context);
    }

    /**
     * Lets fetchPendingWaiting answer subscribers with a false PendingWaitingHolder whenever it
     * cannot deliver a server result.
     */
    private void postPendingWaitingFalse() {
        PendingWaitingHolder holder = new PendingWaitingHolder();
        holder.setPendingOfWaiting(false);
        EventBus.getDefault().post(holder);
    }

    /**
     * Replaces the stored map as a whole. To change one BA entry, a caller reads
     * getFinalTestApprovedMap, updates the map, and saves it again. Returns 1 after the save, or
     * -1 if serialization or the save throws.
     */
    public Integer saveFinalTestApproved(HashMap<String, Integer> finalTestApproved) {
        try {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            com.google.gson.Gson jsonParser = builder.create();
            String json = jsonParser.toJson(finalTestApproved);
            ParametrizedDBInfo info = new ParametrizedDBInfo("finaltestApproved", json);
            ParametrizedInfoDatabase.getInstance(context).save(info);
            return 1;
        } catch (Exception e) {
            Log.d("PARepository", "saveCurrentBAFinalTestApproved: "+e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the stored status for baNumber. It returns 0 when no row exists, the map is null, or
     * the key is absent, and -1 when reading throws. For example, with {"123":2} stored, "123"
     * gives 2 and "456" gives 0.
     */
    public Integer getFinalTestApprovedStatus(String baNumber) {
        try {
            ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
            ParametrizedDBInfo info = database.findByName("finaltestApproved");
            if(info != null) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                // The TypeToken makes Gson build Integer values. Without it, JSON numbers would be
                // parsed as Double and the map would not hold Integers.
                Type type = new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>(){}.getType();
                HashMap<String, Integer> map = (HashMap<String, Integer>) parser.fromJson(info.getJson(), type);
                if(map != null && map.get(baNumber) != null)
                    return map.get(baNumber);
                return 0;
            }
        }catch (Exception e) {
            Log.d("PARepository", "getCurrrentBaFinalTestApproved: "+e.getMessage());
            return -1;
        }
        return  0;
    }

    /**
     * Returns null when no row is stored or parsing fails, so callers must null-check before
     * changing the map and passing it to saveFinalTestApproved.
     */
    public HashMap<String, Integer> getFinalTestApprovedMap() {
        HashMap<String, Integer> map = null;
        try {
            ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
            ParametrizedDBInfo info = database.findByName("finaltestApproved");
            if(info != null) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                Type type = new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>(){}.getType();
                map = (HashMap<String, Integer>) parser.fromJson(info.getJson(), type);
            }
        }catch (Exception e) {
            Log.d("PARepository", "getFinalTestApproved: "+e.getMessage());
        }
        return map;
    }

    /**
     * Only statuses 1 and 2 count as approved. A missing entry (0) and a read error (-1) both give
     * false, so stored {"123":2} makes "123" true.
     */
    public boolean isFinalTestApproved(String baNumber) {
        Integer status = getFinalTestApprovedStatus(baNumber);

        if(status == 1 || status == 2)
            return true;
        else
            return false;

    }

    /**
     * Returns without touching the listener when the token is empty or legacy access is
     * unavailable. Otherwise it enqueues directly on Retrofit rather than through RequestExecutor.
     */
    public void fetchNotifications() {

        final String token = SessionPrefs.getUserToken(context);

        if (token.isEmpty()) {
            return;
        }

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiNotification>> call = codigitalApi.fetchAppNotification(token);

        call.enqueue(new retrofit2.Callback<DataResponse<ApiNotification>>() {

            @Override
            public void onResponse(retrofit2.Call<DataResponse<ApiNotification>> call, retrofit2.Response<DataResponse<ApiNotification>> response) {
                // The listener is read when the response arrives, so a listener set or cleared
                // after enqueueing is the one used. A non-successful HTTP response and a transport
                // failure both give onError with an empty NameCountHolder.
                if (listener != null && response.isSuccessful())
                    listener.onSuccess(response.body());
                else if (listener != null)
                    listener.onError(new NameCountHolder(""));
            }

            @Override
            public void onFailure(retrofit2.Call<DataResponse<ApiNotification>> call, Throwable t) {
                if (listener != null)
                    listener.onError(new NameCountHolder(""));
            }
        });
    }

    /**
     * Both outcomes carry the caller's next value. Success posts a RegisterActionHolder, and an
     * error posts a StringActionHolder with the error message, so subscribers can route both by
     * next.
     */
    public void requestPaRegister(ApiPARequest request, RegisterNext next ) {

        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiRegister>> requestPaRegister = codigitalApi.requestPa(SessionPrefs.getUserToken(context), request);

        new RequestExecutor<ApiRegister>().executeWithResponse(context, requestPaRegister, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister response = (ApiRegister) data;
                EventBus.getDefault().post(new RegisterActionHolder(response, next));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new StringActionHolder(error.getMessage(), next));
            }
        });
    }

    /**
     * Sends the same request as requestPaRegister but hands the result to the given callback
     * instead of EventBus. When a precondition fails, the callback is never called.
     */
    public void requestPaRegisterCallback(ApiPARequest request, ApiCallback callback) {

        if (getUserToken().equals(""))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiRegister>> requestPaRegister = codigitalApi.requestPa(SessionPrefs.getUserToken(context), request);

        new RequestExecutor<ApiRegister>().executeWithResponse(context, requestPaRegister, callback);
    }


    /**
     * Sends the request to the uploadPaMultiPhoto endpoint together with the trace entry's primary
     * value and its resolved value. The TraceEntry must therefore be non-null.
     */
    public void requestPaRegisterWithTrace(ApiPARequest request, RegisterNext next, TraceEntry t) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;


        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        // The trace entry is resolved with the Context here, before the call is built, so any work
        // inside resolve runs on the calling thread.
        retrofit2.Call<DataResponse<ApiRegister>> requestPaRegister =
                codigitalApi.uploadPaMultiPhoto(SessionPrefs.getUserToken(context),
                        request,
                        t.getPrimary(),
                        t.resolve(context)
                );

        new RequestExecutor<ApiRegister>().executeWithResponse(context, requestPaRegister, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister response = (ApiRegister) data;
                EventBus.getDefault().post(new RegisterActionHolder(response, next));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new StringActionHolder(error.getMessage(), next));
            }
        });
    }

    /**
     * Builds a TraceEntry from the request number and forwards to requestSupervisorAuth. Results
     * arrive as the same RegisterActionHolder or StringActionHolder events.
     */
    @Deprecated
    public void requestPaPhoto(ApiPARequest request, RegisterNext next) {
        TraceEntry paPhoto = new TraceEntry("PA_PHOTO_ORIGIN", TraceId.TRACEIDENUM_SOLO_PA_PHOTO, request.getNumber(), null);
        requestSupervisorAuth(request,next, paPhoto);
    }

    /**
     * Uses the supervisor authorization endpoint with the trace entry's primary and resolved
     * values. Success and error events both carry the caller's next value.
     */
    public void requestSupervisorAuth(ApiPARequest request, RegisterNext next, TraceEntry traceEntry ) {

        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiRegister>> requestPaRegister =
                codigitalApi.requestSupervisorAuthorization(SessionPrefs.getUserToken(context), request,traceEntry.getPrimary(),traceEntry.resolve(context));

        new RequestExecutor<ApiRegister>().executeWithResponse(context, requestPaRegister, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister response = (ApiRegister) data;
                EventBus.getDefault().post(new RegisterActionHolder(response, next));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new StringActionHolder(error.getMessage(), next));
            }
        });
    }

    /**
     * Takes an ApiPreApprovedPARequest instead of an ApiPARequest, but reports through the same
     * RegisterActionHolder and StringActionHolder pair as requestPaRegister.
     */
    public void requestPreApproved(ApiPreApprovedPARequest request, RegisterNext next) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
        retrofit2.Call<DataResponse<ApiRegister>> registerApiCall = codigitalApi.requestPreApprovedPa(SessionPrefs.getUserToken(context), request);

        new RequestExecutor<ApiRegister>().executeWithResponse(context, registerApiCall, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister response = (ApiRegister) data;
                EventBus.getDefault().post(new RegisterActionHolder(response, next));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new StringActionHolder(error.getMessage(), next));
            }
        });


    }

    /**
     * On success, the RegisterActionHolder carries the caller's next value.
     */
    public void recallRegister(ApiRecallRequest recall, RegisterNext next ) {

        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiRegister>> recallPaRegister = codigitalApi.restartCall(SessionPrefs.getUserToken(context), recall);

        new RequestExecutor<ApiRegister>().executeWithResponse(context, recallPaRegister, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister response = (ApiRegister) data;
                EventBus.getDefault().post(new RegisterActionHolder(response, next));
            }

            @Override
            public void onError(ApiError error) {
                // The error event carries VOICER_CONTROLLER whatever next was passed in, so error
                // subscribers for this call must listen for that value.
                EventBus.getDefault().post(new StringActionHolder(error.getMessage(), RegisterActionHolder.RegisterNext.VOICER_CONTROLLER));
            }
        });
    }


    /**
     * Replaces any earlier listener. Only fetchNotifications reports to it.
     */
    public void setListener(
            NotificationCallback<DataResponse<ApiNotification>, NameCountHolder> listener) {
        this.listener = listener;
    }

    /**
     * Every path posts a PendingWaitingHolder. A missing token, unavailable legacy access, or a
     * request error posts one set to false, and success posts the server's holder unchanged.
     * Subscribers waiting on this event therefore get an answer even when no request is sent.
     */
    public void fetchPendingWaiting(String accNumber) {

        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {

            if (!RepositoryHelper.isLegacyAvailable(context)) {
                postPendingWaitingFalse();
                return;
            }

            CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

            retrofit2.Call<DataResponse<PendingWaitingHolder>> call = codigitalApi
                    .fetchBrokenPendencyLimit(SessionPrefs.getUserToken(context), accNumber);


            new RequestExecutor<PendingWaitingHolder>().executeWithResponse(context, call, new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    PendingWaitingHolder response = (PendingWaitingHolder) data;
                    EventBus.getDefault().post(response);
                }

                @Override
                public void onError(ApiError error) {
                   postPendingWaitingFalse();
                }
            });
        } else {
            postPendingWaitingFalse();
        }
    }

    /**
     * The body carries only "register_id". Success posts a CancelPAResultHolder, and an error
     * posts a NameCountHolder with the message but no error code.
     */
    public void cancelPa(String registerId) {

        if (getUserToken().equals(""))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        Map<String, String> body = new HashMap<>();
        body.put("register_id", registerId);

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiCancelPAResult>> call = codigitalApi.cancelPa(SessionPrefs.getUserToken(context), body);

        new RequestExecutor<ApiCancelPAResult>().executeWithResponse(context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                ApiCancelPAResult response = (ApiCancelPAResult) data;

                EventBus.getDefault().post(new CancelPAResultHolder(response));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });
    }

    /**
     * Delegates with a null reason, so the body's "reason" entry is null.
     */
    public void cancelPaWithCallback(String registerId, ApiCallback callback) {
        cancelPaWithReason(registerId, null, callback);
    }

    /**
     * Sends "register_id" and "reason" in one map to the same cancelPa endpoint as cancelPa, and
     * reports to the caller's callback instead of EventBus.
     */
    public void cancelPaWithReason(String registerId, String reason, ApiCallback callback) {
        if (getUserToken().equals(""))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        Map<String, String> body = new HashMap<>();
        body.put("register_id", registerId);
        body.put("reason", reason);

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiCancelPAResult>> call = codigitalApi.cancelPa(SessionPrefs.getUserToken(context), body);

        new RequestExecutor<ApiCancelPAResult>().executeWithResponse(context, call, callback);

    }

    /**
     * Delegates with a null reason, which leaves the reason out of the query map.
     */
    public void fetchPaStatus(String paId, ApiCallback<ApiPAStatus> callback) {
        fetchPaStatusWithReason(paId, null, callback);
    }

    /**
     * Checks only the token, not legacy availability. The query always holds paId and adds reason
     * only when it is non-null: paId "7" with reason null sends {paId=7}, and with reason "x"
     * sends {paId=7, reason=x}. The call goes to the endpoint named cancelCallV2.
     */
    public void fetchPaStatusWithReason(String paId, String reason, ApiCallback<ApiPAStatus> callback) {
        final String token = SessionPrefs.getUserToken(context);

        if (token.isEmpty()) {
            return;
        }

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("paId", paId);

        if (reason != null)
            queryMap.put("reason", reason);

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiPAStatus>> call = codigitalApi.cancelCallV2(token, queryMap);

        new RequestExecutor<ApiPAStatus>().executeWithResponse(context, call, callback);
    }

    /**
     * Reads the id stored by saveRegisterId. When one exists, success posts a PaStatusHolder
     * tagged with target, and an error posts a NameCountHolder with the error message and code.
     */
    public void fetchPaStatusFromStoredId(PaTarget target) {

        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        String paId = getRegisterId();

        if (paId != null) {
            retrofit2.Call<DataResponse<ApiPAStatus>> call = codigitalApi.fetchPaStatus(SessionPrefs.getUserToken(context), paId);

            new RequestExecutor<ApiPAStatus>().executeWithResponse(context, call, new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    ApiPAStatus response = (ApiPAStatus) data;
                    PaStatusHolder holder = new PaStatusHolder(response, target);
                    EventBus.getDefault().post(holder);
                }

                @Override
                public void onError(ApiError error) {
                    EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                }
            });
        } else {
            // No stored register id: restart from the main screen
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP brings back
            // an existing MainActivity by clearing the activities above it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }

    /**
     * Uses a raw RequestExecutor, so the callback receives the ApiPAStatus typed as Object and
     * must cast it.
     */
    public void fetchPaStatusCallback(String paId, ApiCallback<Object> callback) {
        if (getUserToken().equals(""))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiPAStatus>> call = codigitalApi.fetchPaStatus(SessionPrefs.getUserToken(context), paId);

        new RequestExecutor().executeWithResponse(context, call, callback);
    }

    /**
     * Fetches the status for paId through fetchPaStatusCallback. Success posts a PaStatusHolder
     * with target, and errors are routed by target.
     */
    public void requestPaRegisterWithReply(String paId, PaTarget target) {

        fetchPaStatusCallback(paId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ApiPAStatus response = (ApiPAStatus) data;
                PaStatusHolder holder = new PaStatusHolder(response, target);
                EventBus.getDefault().post(holder);
            }

            @Override
            public void onError(ApiError error) {
                // Errors for targets other than FINAL_TESTE_CONTACT_CLIENT carry this fixed value
                // instead of the server's error code.
                int flag = 13;
                NameCountHolder holder;

                // For this target, the error goes out as an ActionSelectorHolder carrying the
                // message, instead of a NameCountHolder.
                if (target == PaTarget.FINAL_TESTE_CONTACT_CLIENT) {
                    ActionSelectorHolder actionSelector = new ActionSelectorHolder(error.getMessage(), target);
                    EventBus.getDefault().post(actionSelector);
                } else {
                    holder = new NameCountHolder(error.getMessage(), flag);
                    EventBus.getDefault().post(holder);
                }
            }
        });
    }

    /**
     * Success posts a RegisterHolder tagged with the RegisterTarget, rather than the
     * RegisterActionHolder used by the register requests. An error posts a NameCountHolder with
     * the message and code.
     */
    public void changePaStatus(ApiChangePAStatusRequest request, RegisterTarget target) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiRegister>> changePaRegister = codigitalApi.changeSuperPaStatus(SessionPrefs.getUserToken(context), request);

        new RequestExecutor<ApiRegister>().executeWithResponse(context, changePaRegister, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister response = (ApiRegister) data;
                EventBus.getDefault().post(new RegisterHolder(response, target));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
            }
        });
    }

    /**
     * Posts the server's CanProceedResponse directly as the event object, so subscribers listen
     * for that type. An error posts a NameCountHolder with the message and code.
     */
    public void fetchCanProceed(String baNumber) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<CanProceedResponse>> call = codigitalApi.fetchClientGrantedPa(SessionPrefs.getUserToken(context), baNumber);

        new RequestExecutor<CanProceedResponse>().executeWithResponse(context, call, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                CanProceedResponse holder = (CanProceedResponse) data;
                EventBus.getDefault().post(holder);
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
            }
        });
    }

    /**
     * The body carries only "register_id". Success wraps the response in a SuspendApprovedHolder
     * together with target.
     */
    public void suspendApproved(String registerId, SuspendApprovedHolder.ApprovalTarget target) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        Map<String, String> body = new HashMap<>();
        body.put("register_id", registerId);

        retrofit2.Call<DataResponse<ApiRequestSuspendApprovedBA>> call = codigitalApi.suspendPa(SessionPrefs.getUserToken(context), body);

        new RequestExecutor<ApiRequestSuspendApprovedBA>().executeWithResponse(context, call, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new SuspendApprovedHolder((ApiRequestSuspendApprovedBA) data, target));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
            }
        });

    }

    /**
     * Sends the same request as suspendApproved, but the caller's callback receives the raw
     * response and errors instead of EventBus events.
     */
    public void suspendApprovedCallback(String registerId, ApiCallback callback) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        Map<String, String> body = new HashMap<>();
        body.put("register_id", registerId);

        retrofit2.Call<DataResponse<ApiRequestSuspendApprovedBA>> call = codigitalApi.suspendPa(SessionPrefs.getUserToken(context), body);

        new RequestExecutor<ApiRequestSuspendApprovedBA>().executeWithResponse(context, call, callback);
    }

    /**
     * The body carries "baNumber" taken from details.getGeneral().getNumber(), so details and its
     * general section must be non-null. Success posts a CrmPhoneRequestHolder, and an error posts
     * a NameCountHolder with the message only.
     */
    public void fetchCrmPhone(String phone, BADetails details) {
        if (android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)))
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        Map<String, String> body = new HashMap<>();
        body.put("baNumber", details.getGeneral().getNumber());

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
        retrofit2.Call<DataResponse<ApiCRMPhoneRequest>> call = codigitalApi.requestCrmPhoneNumbers(SessionPrefs.getUserToken(context), body);

        new RequestExecutor<ApiCRMPhoneRequest>().executeWithResponse(context, call, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiCRMPhoneRequest holder = (ApiCRMPhoneRequest) data;
                EventBus.getDefault().post(new CrmPhoneRequestHolder(holder));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });
    }

    /**
     * Checks only the token, not legacy availability. The number goes to the API as its own
     * argument, and reason is sent in the query map even when it is null.
     */
    public void forcePaApprove(String number, String reason, ApiCallback<ApiPAStatus> callback) {
        final String token = SessionPrefs.getUserToken(context);

        if (token.isEmpty()) {
            return;
        }

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("reason", reason);

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiPAStatus>> call = codigitalApi.forceApprovePa(token, number, queryMap);

        new RequestExecutor<ApiPAStatus>().executeWithResponse(context, call, callback);
    }

    /**
     * Returns without calling the callback when the model name is null or empty, legacy access is
     * unavailable, or no token is stored. The checks run in that order, so an empty model name is
     * rejected before any availability check.
     */
    public void consultModemPort(String modelName, ApiCallback<ApiModemPortConsult> callback) {
        if (modelName == null || modelName.isEmpty())
            return;

        if (!RepositoryHelper.isLegacyAvailable(context))
            return;

        String token = SessionPrefs.getUserToken(context);

        if (token == null || token.isEmpty())
            return;

        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        retrofit2.Call<DataResponse<ApiModemPortConsult>> call = codigitalApi.consultModemPort(SessionPrefs.getUserToken(context), modelName);

        new RequestExecutor<ApiModemPortConsult>().executeWithResponse(context, call, callback);
    }

    /**
     * The output includes the Context and the listener's own toString.
     */
    @Override
    public String toString() {
        return "PARepository{" +
                "context=" + context +
                ", listener=" + listener +
                '}';
    }

    /**
     * T is the success payload and K the error payload. fetchNotifications uses
     * DataResponse<ApiNotification> and NameCountHolder.
     */
    public interface NotificationCallback<T, K> {
        void onSuccess(T data);

        void onError(K data);
    }
}
