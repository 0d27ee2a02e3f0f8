package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.TokenStore;

/**
 * Both methods return the started call, or null without calling receiver when there is no user
 * token.
 */
public class AprService {

    public AprService() {
        new TokenStore();
    }

    /**
     * Requests the APR for the given number.
     *
     * @param context     Application context
     * @param number      Phone number or identifier
     * @param aprIdHolder Trace data sent with the request
     * @param receiver    Callback function to handle the API response
     * @return the started call, or null when there is no user token
     */
    public retrofit2.Call<DataResponse<ApiAPR>> fetchApr(
            Context context,
            String number,
            TraceEntry aprIdHolder,
            ApiCallback<ApiAPR> receiver) {
        //Check authentication
        String token = SessionPrefs.getUserToken(context);
        // A null or empty token stops here, and receiver is never invoked.
        if (token == null || token.isEmpty()) {
            return null;
        }
        //Prepare call
        CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
        // aprIdHolder must be non-null. getPrimary() and resolve(context) are evaluated before
        // anything is sent.
        retrofit2.Call<DataResponse<ApiAPR>> call = api.callApr(token, number,
                aprIdHolder.getPrimary(),
                aprIdHolder.resolve(context));

        //Launch request
        new RequestExecutor<ApiAPR>()
                .executeWithResponse(context, call, receiver);
        // This is the same object that was handed to RequestExecutor.
        return call;
    }

    /**
     * Sends the checklist answers for the given number.
     *
     * @param context      Application context
     * @param checklistXml Checklist sent with the request
     * @param number       Phone number or identifier
     * @param aprValue     Trace data sent with the request
     * @param receiver     Callback function to handle the API response
     * @return the started call, or null when there is no user token
     */
    public retrofit2.Call<DataResponse<ApiAPR>> fetchAprWithCheck(Context context, Checklist checklistXml, String number, TraceEntry aprValue, ApiCallback<ApiAPR> receiver) {
        //Check authentication
        String token = SessionPrefs.getUserToken(context);
        if (token == null || token.isEmpty()) {
            return null;
        }
        //Prepare call
        CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
        // The checklist is passed as given, together with the same two trace values as fetchApr.
        retrofit2.Call<DataResponse<ApiAPR>> call = api.saveAprChecklistAnswers(
                token, number,
                checklistXml,
                aprValue.getPrimary(),
                aprValue.resolve(context));
        //Launch request
        new RequestExecutor<ApiAPR>()
                .executeWithResponse(context, call, receiver);
        return call;
    }
}
