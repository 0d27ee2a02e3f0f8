/*
 * Sends PAP requests for a naturezaKey to the API, always passing "PAP" as the type argument. Both
 * methods run only when the user token and naturezaKey are non-null, and an empty token still
 * passes this check. When the guard fails, nothing is sent and no callback fires.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.ServiceLocation;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;

public class PapRepository {

    private Context context;

    public PapRepository(Context context) {
        this.context = context;
    }

    /**
     * The callbacks are empty, so both success and failure are discarded and the caller learns
     * nothing about the outcome.
     */
    public void sendPapRequest( String naturezaKey, boolean isReprocessing, HashMap<String, String> techSequences) {
        final String token = SessionPrefs.getUserToken(context);
        if (token != null &&  naturezaKey != null) {

            final CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<ServiceLocation>> request = api.auditPapPhoto(token, naturezaKey, "PAP", isReprocessing, techSequences);
            new RequestExecutor<ServiceLocation>().executeWithData(context, request, new ApiCallback<ServiceLocation>() {
                @Override
                public void onSuccess(ServiceLocation data) {
                }

                @Override
                public void onError(ApiError error) {
                }
            });
        }
    }

    /**
     * The caller's callback receives the ServiceLocation or the error; traceOn and textListStatus
     * are forwarded to fetchPapStatusFromMap unchanged.
     */
    public void fetchPapResult(String naturezaKey, boolean traceOn, ApiCallback<ServiceLocation> callback, String textListStatus) {
        final String token = SessionPrefs.getUserToken(context);

        if (token != null &&  naturezaKey != null) {

            final CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<ServiceLocation>> request = api.fetchPapStatusFromMap(token, naturezaKey, "PAP", traceOn, textListStatus);
            new RequestExecutor<ServiceLocation>().executeWithData(context, request, callback);

        }
    }

}
