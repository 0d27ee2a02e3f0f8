/*
 * Wraps authorization, BA status and read-marking calls to CodigitalApi in methods that report
 * back through the default greenrobot EventBus instead of return values. The event-posting methods
 * require a session token other than the empty string and then RepositoryHelper.isLegacyAvailable,
 * build a Retrofit service, and hand the Call to RequestExecutor with an anonymous ApiCallback.
 * Successes are wrapped in AuthorizationRequestHolder or BaStatusHolder, and failures become
 * NameCountHolder events. fetchCheckList is the exception: it takes the caller's callback and
 * returns the Call.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.util.Log;

import com.oi.codigital.events.AuthorizationRequestHolder;
import com.oi.codigital.events.BaStatusHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiAuthorizationRequest;
import com.oi.codigital.model.supportmodels.ApiBAStatus;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.TokenStore;

import retrofit2.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRepository {

    /**
     * Kept for the object's lifetime and used for token lookup, Retrofit creation and
     * RequestExecutor; fetchCheckList reads its token through this field even when it is given
     * another context.
     */
    Context context;

    public AccountRepository(Context context) {
        new TokenStore();
        this.context = context;
    }

    public void fetchAuthorizationRequest() {

        // The token check uses "".equals, so only an exact empty string stops the call. When
        // either check fails nothing is sent and no event is posted, so subscribers get no reply
        // at all.
        if (!"".equals(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<ApiAuthorizationRequest>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchSuperPa(SessionPrefs.getUserToken(context));
                new RequestExecutor<ApiAuthorizationRequest>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // fetchAuthorization posts this same event type, so subscribers cannot
                        // tell the two sources apart by type.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AuthorizationRequestHolder((ApiAuthorizationRequest) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Keeps both the message and the code of the error, while fetchBaStatus
                        // and registerReadRequest post only the message.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                    }
                });
            }
        }
    }

    /**
     * Same flow and events as fetchAuthorizationRequest, but it calls fetchManagerPas and tests
     * the token with isEmpty.
     */
    public void fetchAuthorization() {
        if(!SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<ApiAuthorizationRequest>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchManagerPas(SessionPrefs.getUserToken(context));
                new RequestExecutor<ApiAuthorizationRequest>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AuthorizationRequestHolder((ApiAuthorizationRequest) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                    }
                });
            }
        }
    }

    /**
     * Results go to the caller's apiCallback rather than the EventBus, and the Call is returned so
     * the caller can cancel it. It returns null, and never calls apiCallback, when the token is
     * null or empty. No RepositoryHelper check is made here.
     */
    public Call<DataResponse<List<FaqItem>>> fetchCheckList(Context context, String entityId, String entityType, TraceEntry traceEntry, ApiCallback<List<FaqItem>> apiCallback) {

        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
           Call<DataResponse<List<FaqItem>>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchAprRiskAnswers(SessionPrefs.getUserToken(this.context), entityId, entityType, traceEntry.getPrimary(), traceEntry.resolve(context));
           new RequestExecutor<List<FaqItem>>().executeWithResponse(context, apiCallAdd, apiCallback);
           return apiCallAdd;
        }
        return null;
    }

    /**
     * action is final because the callback captures it; it comes back unchanged inside
     * BaStatusHolder along with the response.
     */
    public void fetchBaStatus(String orderId, final BaStatusHolder.BaAction action) {
        if (!"".equals(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<ApiBAStatus>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchSuperBaStatus(SessionPrefs.getUserToken(context), orderId);
                new RequestExecutor<ApiBAStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BaStatusHolder((ApiBAStatus) response, action));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }

    public void registerReadRequest(String mRegisterId) {

        if (!"".equals(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Map<String,String> params = new HashMap<>();
                params.put("register_id", mRegisterId);

                // The map holds the id under register_id and is the request body for
                // markSuperPaChangeRead.
                Call<DataResponse<Void>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).markSuperPaChangeRead(SessionPrefs.getUserToken(context), params);
                new RequestExecutor<Void>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Success only writes a log line and posts no event, so callers get no
                        // confirmation; failures still post NameCountHolder.
                        Log.i("READ_REQUEST", "Success");
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }

}
