/*
 * Sends RequestData for a given paId and clientId to two server operations, each answered with a
 * ServiceEvent through the caller's callback. Both methods require a non-empty stored user token
 * and RepositoryHelper.isLegacyAvailable to be true. If either check fails, the method returns and
 * the callback is never called.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.RequestData;
import com.oi.codigital.model.ServiceEvent;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class PendencyRequests {

    private Context context;

    public PendencyRequests(Context context) {
        this.context = context;
    }

    public void submitPendency(String paId, String clientId, RequestData data, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // data goes to the server unchanged as the request body. In this API call the body
                // comes before paId and clientId.
                RequestData requestData = data;
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<ServiceEvent>> submitPendencyCall = api.createNetworkSupportRequest(SessionPrefs.getUserToken(context), requestData, paId, clientId);
                RequestExecutor<ServiceEvent> submitPendency = new RequestExecutor<>();
                submitPendency.executeWithResponse(context, submitPendencyCall, callback);
            }
        }
    }

    /**
     * Sends data through consultNetworkSupportStatus, with the same token and legacy checks as
     * submitPendency, and hands its ServiceEvent to callback.
     */
    public void updatePendency(String paId, String clientId, RequestData data, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                RequestData requestData = data;
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<ServiceEvent>> updatePendencyCall = api.consultNetworkSupportStatus(SessionPrefs.getUserToken(context), requestData, paId, clientId);
                RequestExecutor<ServiceEvent> updatePendency = new RequestExecutor<>();
                updatePendency.executeWithResponse(context, updatePendencyCall, callback);
            }
        }
    }
}
