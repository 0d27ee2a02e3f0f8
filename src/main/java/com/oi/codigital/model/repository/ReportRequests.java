/*
 * Sends speed test reports and fetches the list of speed test servers for a paId and clientId.
 * Each method checks for a non-empty stored user token and returns silently, without calling back,
 * when it is missing. Otherwise it passes the Retrofit Call with the caller's callback to a
 * RequestExecutor. No RepositoryHelper.isLegacyAvailable check is made here.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.speedtest.SpeedTestResult;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportRequests {

    /**
     * Set only by the constructor and read on every call, both for the token and to build the API.
     */
    private Context context;

    public ReportRequests(Context context) {
        this.context = context;
    }

    /**
     * Sends the whole speedTestResult as the body of auditWifiTestTrue; the server's
     * SpeedTestResult reply goes to callback.
     */
    public void updateReport(String paId, String clientId, SpeedTestResult speedTestResult, ApiCallback<SpeedTestResult> callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<SpeedTestResult>> auditWifiTrueCall =
                api.auditWifiTestTrue(SessionPrefs.getUserToken(context), paId, clientId, speedTestResult);
            RequestExecutor<SpeedTestResult> auditWifiTrue = new RequestExecutor<>();
            auditWifiTrue.executeWithResponse(context, auditWifiTrueCall, callback);
        }
    }

    public void reportError(String paId, String clientId, String error, ApiCallback<SpeedTestResult> callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            // The failure text is wrapped as a one-entry map and sent through auditWifiTestFalse,
            // whose reply is still typed as SpeedTestResult. For example, "timeout" becomes
            // {"error":"timeout"}.
            Map<String, String> params = new HashMap<>();
            params.put("error", error);
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<SpeedTestResult>> auditWifiFalseCall =
                    api.auditWifiTestFalse(SessionPrefs.getUserToken(context), paId, clientId, params);
            RequestExecutor<SpeedTestResult> auditWifiFalse = new RequestExecutor<>();
            auditWifiFalse.executeWithResponse(context, auditWifiFalseCall, callback);
        }
    }

    /**
     * Hands callback the List of SpeedTestServer returned by fetchSpeedTestServers.
     */
    public void fetchPhones(String paId, String clientId, ApiCallback<List<SpeedTestServer>> callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<List<SpeedTestServer>>> fetchSpeedTestServersCall =
                    api.fetchSpeedTestServers(SessionPrefs.getUserToken(context), paId, clientId);
            RequestExecutor<List<SpeedTestServer>> fetchSpeedTestServers = new RequestExecutor<>();
            fetchSpeedTestServers.executeWithResponse(context, fetchSpeedTestServersCall, callback);
        }
    }
}
