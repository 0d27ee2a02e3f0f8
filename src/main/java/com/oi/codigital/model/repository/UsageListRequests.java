/*
 * Fetches a List of Document for a paId and a TraceEntry, sending the user token with
 * stbInfo.getPrimary() and stbInfo.resolve(context). It needs a non-empty stored token and
 * RepositoryHelper.isLegacyAvailable; otherwise it returns and the callback is never called.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.Document;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util2.TokenStore;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import java.util.List;

public class UsageListRequests {
    /**
     * Set once in the constructor and used for the guards, building the API and resolving stbInfo.
     */
    private Context context;

    public UsageListRequests(Context context) {
        // the instance is created but not kept
        new TokenStore();
        this.context = context;
    }

    public void fetchUsageList(String paId, TraceEntry stbInfo, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                // stbInfo must be non-null, since both of its methods are evaluated while the call
                // is built. resolve receives the same context this object was constructed with.
                retrofit2.Call<DataResponse<List<Document>>> fetchSstInfoCall =
                        api.fetchSstInformation(SessionPrefs.getUserToken(context), paId,
                                stbInfo.getPrimary(), stbInfo.resolve(context));
                RequestExecutor<List<Document>> fetchSstInfo = new RequestExecutor<>();
                fetchSstInfo.executeWithResponse(context, fetchSstInfoCall, callback);
            }
        }
    }
}
