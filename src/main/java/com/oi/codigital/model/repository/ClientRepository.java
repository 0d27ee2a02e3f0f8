/*
 * Calls the API's pendency-item validation endpoint with the fixed action "CLIENT" for one
 * inspection item, using the user token from session preferences, and hands the call to a new
 * RequestExecutor that reports through the caller's callback.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

public class ClientRepository {

    private Context context;

    public ClientRepository(Context context) {

        this.context = context;
    }

    public void loadClientData(String clientPhone, String inspectionId, ApiCallback<Object> responseCallback) {

        String userToken = SessionPrefs.getUserToken(context);

        // A missing token or phone ends the method without sending a request, so responseCallback
        // is never called; inspectionId is not checked and may be sent as null.
        if (userToken == null || clientPhone == null) {
            return;
        }

        String ACTION = "CLIENT";

        retrofit2.Call<DataResponse<Object>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .validatePendencyItem(userToken, clientPhone, ACTION, inspectionId);

        RequestExecutor<Object> executor = new RequestExecutor<>();
        executor.executeWithData(context, apiCall, responseCallback);
    }
}
