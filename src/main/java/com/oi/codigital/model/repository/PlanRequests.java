/*
 * Reads and writes a TechnicalPendency on the server and reports results on the default EventBus
 * rather than through a callback. Both methods need a non-empty stored user token, checked with
 * TextUtils.isEmpty so that null and "" are both refused, and they need
 * RepositoryHelper.isLegacyAvailable. Both post the same two event types, so a subscriber cannot
 * tell from the event alone whether it came from a fetch or a save.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import org.greenrobot.eventbus.EventBus;

public class PlanRequests {
    /**
     * Set once by the constructor and used for the token lookup, the legacy check and building the
     * API.
     */
    private Context context;

    public PlanRequests(Context context) {
        this.context = context;
    }

    /**
     * Results are not returned. On success the TechnicalPendency itself is handed to
     * EventBus.getDefault().post; on failure a NameCountHolder with the error message is. If either
     * guard fails, nothing is handed on.
     */
    public void fetchPlan(String paId) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                // Only the token and paId are sent; no clientId.
                retrofit2.Call<DataResponse<TechnicalPendency>> fetchPlanCall = api.fetchTechnicalDataHistoryAdmin(SessionPrefs.getUserToken(context), paId);
                RequestExecutor<TechnicalPendency> result = new RequestExecutor<>();
                result.executeWithResponse(context, fetchPlanCall, new ApiCallback<TechnicalPendency>() {
                    @Override
                    public void onSuccess(TechnicalPendency data) {
                        // The TechnicalPendency is posted directly, so subscribers receive it
                        // under its own type rather than wrapped in a holder.
                        EventBus.getDefault().post(data);
                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }

    /**
     * isFromLight picks the key. False updates by technicalPendency.getBaNumber() and true by
     * getTerminal(), so the matching field must be set. Like fetchPlan, a failure posts a
     * NameCountHolder with the error message, which the caller's screen subscribes.
     */
    public void savePlan(boolean isFromLight, TechnicalPendency technicalPendency) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // Exactly one branch below assigns it, so it is always set before the executor
                // runs.
                retrofit2.Call<DataResponse<TechnicalPendency>> fetchPlanCall;
                if (!isFromLight) {
                    CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                    // technicalPendency is both the request body and the source of the path key,
                    // so it must be non-null.
                    fetchPlanCall = api.updatePendencyTechnicalBa(technicalPendency, SessionPrefs.getUserToken(context), technicalPendency.getBaNumber());
                } else {
                    CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                    fetchPlanCall = api.updatePendencyTechnicalTerminal(technicalPendency, SessionPrefs.getUserToken(context), technicalPendency.getTerminal());
                }
                RequestExecutor<TechnicalPendency> result = new RequestExecutor<>();
                result.executeWithResponse(context, fetchPlanCall, new ApiCallback<TechnicalPendency>() {
                    @Override
                    public void onSuccess(TechnicalPendency data) {
                        // Posts the object the server returned, not the technicalPendency
                        // argument, so subscribers see the state as the server sent it back.
                        EventBus.getDefault().post(data);
                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }
}
