/*
 * Sends two requests that each return a FieldWorker: a supervisor authorization for a technician
 * registration, and an UnblockTech evidence object. Each method first checks the session token and
 * returns without a request or callback when it is null or empty. It then builds a CodigitalApi
 * call tagged with the trace entry's primary value and resolve(context) result. The response goes
 * through RequestExecutor to the caller's callback.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.UnblockTech;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Class responsible to encapsulate the api service that send healtch check data
 */
public class HealthCheckSender {
    /**
     * Context used for the token lookup, Retrofit creation and entry.resolve.
     */
    private Context context;


    public HealthCheckSender(Context context) {
        this.context = context;
    }
    /**
     * Send supervisor authorization of technician
     *
     * @param regTech, techinician identification
     * @param supervisorDescription, supervisor description
     * @param isAuthorized, the authorization value
     */
    public void sendSuperAuthorization(String regTech,
                       String supervisorDescription,
                       boolean isAuthorized,
                       TraceEntry entry,
                       ApiCallback callback) {

        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("registration", regTech);
        params.put("supervisorDescription", supervisorDescription);
        // The boolean is sent as the text true or false.
        params.put("isAuthorized", String.valueOf(isAuthorized));

        // entry must be non-null, since its primary value and resolve result are read while the
        // call is built.
        Call<DataResponse<FieldWorker>> call = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class)
                .enableSuperTech(SessionPrefs.getUserToken(context), params,
                        entry.getPrimary(),
                        entry.resolve(this.context));

        RequestExecutor<FieldWorker> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);
    }

    /**
     * Send technician evidence
     *
     * @param unblockTech the data object
     */
    public void sendTechEvidence(UnblockTech unblockTech,
                                 TraceEntry entry,
                                 ApiCallback callback) {

        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty()) {
            return;
        }

        // The UnblockTech object is passed to the API as given, with the same trace entry values
        // that sendSuperAuthorization sends.
        Call<DataResponse<FieldWorker>> call = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class)
                .enableTechWithEvidence(SessionPrefs.getUserToken(context), unblockTech,
                        entry.getPrimary(),
                        entry.resolve(this.context));

        RequestExecutor<FieldWorker> callbackExecutor = new RequestExecutor<>();
        // Success and error both go to the caller's callback; this class posts no events.
        callbackExecutor.executeWithResponse(context, call, callback);
    }
}
