/*
 * Wraps two server calls that need the stored user token: requestToken fetches a FinalTestDth
 * through fetchFinalTestDth, and sendResponse posts an answer through answerTecVirtualDth. Both
 * check SessionPrefs for a non-empty token, build the API from RetrofitFactory, and hand the Call
 * with the caller's callback to a RequestExecutor, which reports the outcome.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.FinalTestDth;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

public class AuthRequests {

    private Context context;

    public AuthRequests(Context context) {
        this.context = context;
    }

    /**
     * Returns the same Call that was given to the executor, so the caller can cancel it. When no
     * token is stored it returns null and never calls back, so callers must null-check.
     */
    public retrofit2.Call<DataResponse<FinalTestDth>> requestToken(String paId, String clientId, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<FinalTestDth>> requestTokenCall =
                    api.fetchFinalTestDth(SessionPrefs.getUserToken(context), paId, clientId);
            RequestExecutor<FinalTestDth> requestToken = new RequestExecutor<>();
            requestToken.executeWithResponse(context, requestTokenCall, callback);
            return requestTokenCall;
        }
        return null;
    }

    public void sendResponse(String paId, String clientId, String pin, boolean fromMinhaOi, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            // Example: pin "1234" with fromMinhaOi true gives {"response":"1234","isMinhaOi":"1"}.
            // With false the isMinhaOi key is left out rather than sent as "0".
            Map<String, String> responses = new HashMap<>();
            responses.put("response", pin);
            if (fromMinhaOi) {
                responses.put("isMinhaOi", "1");
            }
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<FinalTestDth>> finalTestCall =
                    api.answerTecVirtualDth(SessionPrefs.getUserToken(context), paId, clientId, responses);
            RequestExecutor<FinalTestDth> finalTest = new RequestExecutor<>();
            finalTest.executeWithResponse(context, finalTestCall, callback);
        }
    }
}
