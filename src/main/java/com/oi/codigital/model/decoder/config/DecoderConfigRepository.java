/*
 * Reads and changes a phone's eqn setting on the backend, with each method delivering an
 * EqnServiceStatus to the given ApiCallback through RequestExecutor. Only updateDecoderSettings
 * first checks for a session token and RepositoryHelper.isLegacyAvailable. The other two always
 * send, passing whatever token SessionPrefs holds.
 */
package com.oi.codigital.model.decoder.config;

import android.content.Context;
import android.text.TextUtils;

import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.EqnServiceStatus;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class DecoderConfigRepository {
    Context context;

    public DecoderConfigRepository(Context context) {
        this.context = context;
    }

    /**
     * Fetches the current settings through fetchEqnV2 with no token check, so a missing token is
     * passed to the backend as is.
     */
    public void requestDecoderSettings(String phone, String accessTicket, ApiCallback<EqnServiceStatus> callback) {
        CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
        Call<DataResponse<EqnServiceStatus>> call = service.fetchEqnV2(SessionPrefs.getUserToken(this.context), phone, accessTicket);
        new RequestExecutor<EqnServiceStatus>().executeWithResponse(this.context, call, callback);
    }

    /**
     * Despite its name, this only reads status via fetchEqnStatusV2. TextUtils.isEmpty treats null
     * and empty tokens alike, and if either guard fails nothing is sent and the callback never
     * fires.
     */
    public void updateDecoderSettings(String phone, String accessTicket, ApiCallback<EqnServiceStatus> callback) {
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(this.context)) && RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);

            Call<DataResponse<EqnServiceStatus>> call = service.fetchEqnStatusV2(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            new RequestExecutor<EqnServiceStatus>().executeWithResponse(this.context, call, callback);
        }
    }

    /**
     * Wraps value in a one-key map {"eqn": value}, which changeEqnV2 sends as the request body
     * alongside the token, phone and accessTicket.
     */
    public void updateDecoderEquation(String phone, String accessTicket, String value, ApiCallback<EqnServiceStatus> callback) {
        CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("eqn", value);

        Call<DataResponse<EqnServiceStatus>> call = service.changeEqnV2(map, SessionPrefs.getUserToken(this.context), phone, accessTicket);
        new RequestExecutor<EqnServiceStatus>().executeWithResponse(this.context, call, callback);
    }

}
