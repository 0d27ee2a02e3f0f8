/*
 * Loads the FAQ menu from the server and broadcasts the result on the default EventBus instead of
 * returning it, so only registered subscribers see it. It sends no user token, and the only guard
 * is RepositoryHelper.isLegacyAvailable.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.MenuFaqHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiMenuFaq;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;

import org.greenrobot.eventbus.EventBus;

public class FaqRequests {

    /**
     * Package-private and set only by the constructor. It is read for the legacy check and to
     * build the API.
     */
    Context context;
    public FaqRequests(Context context) {
        this.context = context;
    }

    /**
     * Returns nothing and takes no callback. On success a MenuFaqHolder is handed to
     * EventBus.getDefault().post; on failure a NameCountHolder carrying the error message is. When
     * isLegacyAvailable is false neither happens.
     */
    public void fetchFaq() {
        if (RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<ApiMenuFaq>> fetchFaqCall = api.fetchFaq();
            RequestExecutor<ApiMenuFaq> result = new RequestExecutor<>();
            result.executeWithResponse(context, fetchFaqCall, new ApiCallback<ApiMenuFaq>() {
                @Override
                public void onSuccess(ApiMenuFaq data) {
                    EventBus.getDefault().post(new MenuFaqHolder(data));
                }

                @Override
                public void onError(ApiError error) {
                    // The failure event carries only the message string taken from ApiError, so
                    // subscribers receive no other error detail.
                    EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                }
            });
        }
    }
}
