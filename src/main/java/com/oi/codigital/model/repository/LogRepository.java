/*
 * Reports client-side log entries to the server's front-error endpoint. sendLog wraps one LogItem
 * in an ApiLogRequest and sends it with the stored user token. The outcome is only written to the
 * debug log, so callers never learn whether it arrived. The context given to the constructor is
 * reused for every send and may be null, in which case nothing is sent.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.oi.codigital.model.LogItem;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiLogRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class LogRepository {

    private Context context;

    public LogRepository(Context context) {
        this.context = context;
    }

    /**
     * Expects a new ApiLogRequest to expose a non-null, mutable list from getLogs; each request
     * carries exactly one item.
     */
    private ApiLogRequest buildLogRequest(LogItem errorData) {
        ApiLogRequest apiRequest = new ApiLogRequest();
        apiRequest.getLogs().add(errorData);

        return apiRequest;
    }

    public void sendLog(LogItem errorData) {

        // Sends nothing when context is null, when the stored token is missing or empty, or when
        // the legacy check fails. No callback or event reports the skip.
        if (context == null ||
                TextUtils.isEmpty(SessionPrefs.getUserToken(context)) ||
                !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        retrofit2.Call<DataResponse<Object>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .sendFrontError(SessionPrefs
                        .getUserToken(context), buildLogRequest(errorData));

        RequestExecutor<Object> executor = new RequestExecutor<>();
        // Success and failure only print a debug line, and a failed log item is neither retried
        // nor kept.
        executor.executeWithData(context, apiCall, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.d("LogRepository", "onSuccess");
            }

            @Override
            public void onError(ApiError apiError) {
                Log.d("LogRepository", "onError");
            }
        });
    }
}
