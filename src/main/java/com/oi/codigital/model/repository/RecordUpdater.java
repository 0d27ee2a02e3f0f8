/*
 * Talks to the Codigital API about one record id: sendAck reports it and discards the reply, while
 * fetchById and fetchWithFilter pass the result to the caller's ApiCallback. All three go through
 * RequestExecutor.executeWithData and proceed only when a user token and the id are both non-null;
 * unlike the other repositories there is no empty-token or legacy check.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.LocationPhotoInfo;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

public class RecordUpdater {


    /**
     * Supplies the token lookup and the Retrofit setup for every request.
     */
    private Context context;

    public RecordUpdater(Context context) {
        this.context = context;
    }

    /**
     * Sends the record id to the server; the response is ignored
     */
    public void sendAck(String id) {
        String userToken = SessionPrefs.getUserToken(context);
        // With no token or no id the method returns without sending.
        if (userToken != null && id != null) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            retrofit2.Call<DataResponse<LocationPhotoInfo>> call = apiService.auditMemInfoMap(userToken, id);

            new RequestExecutor<LocationPhotoInfo>()
                    .executeWithData(context, call, new ApiCallback<LocationPhotoInfo>() {
                        @Override
                        public void onSuccess(LocationPhotoInfo data) {
                        }

                        @Override
                        public void onError(ApiError error) {
                        }
                    });
        }
    }


    /**
     * When the guard fails the receiver is never called, so a caller waiting on it must handle
     * that case itself.
     */
    public void fetchById(String id, ApiCallback<LocationPhotoInfo> receiver) {
        String userToken = SessionPrefs.getUserToken(context);
        if (userToken != null && id != null) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            retrofit2.Call<DataResponse<LocationPhotoInfo>> call = apiService.fetchMemInfo(userToken, id);

            new RequestExecutor<LocationPhotoInfo>()
                    .executeWithData(context, call, receiver);
        }
    }

    public void fetchWithFilter(String id,  ApiCallback<LocationPhotoInfo> receiver, String status) {
        String userToken = SessionPrefs.getUserToken(context);
        if (userToken != null && id != null) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            // Same as fetchById but uses fetchMemInfoPhoto and passes status as an extra filter
            // argument.
            retrofit2.Call<DataResponse<LocationPhotoInfo>> call = apiService.fetchMemInfoPhoto(userToken, id, status);
            new RequestExecutor<LocationPhotoInfo>()
                    .executeWithData(context, call, receiver);
        }
    }
}
