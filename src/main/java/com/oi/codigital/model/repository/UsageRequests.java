/*
 * Follows the same flow as the list request, but for a single Document. With a non-empty stored
 * token and RepositoryHelper.isLegacyAvailable true, it calls fetchSpecificSstInfo with the token,
 * paId, stbInfo.getPrimary() and stbInfo.resolve(context). It then passes the Call and callback to
 * a RequestExecutor.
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

public class UsageRequests {

    private Context context;

    public UsageRequests(Context context) {
        // the instance is created but not kept
        new TokenStore();
        this.context = context;
    }

    public void fetchUsage(String paId, TraceEntry stbInfo, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<Document>> fetchSpecificSstInfoCall =
                        api.fetchSpecificSstInfo(SessionPrefs.getUserToken(context), paId,
                                stbInfo.getPrimary(), stbInfo.resolve(context));
                RequestExecutor<Document> fetchSpecificSstInfo = new RequestExecutor<>();
                fetchSpecificSstInfo.executeWithResponse(context, fetchSpecificSstInfoCall, callback);
            }
        }
    }
}
