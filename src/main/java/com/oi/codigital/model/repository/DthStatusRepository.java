/*
 * Requests DTH status by a velox number or by a BA number and posts the ApiDTHStatus reply itself
 * on the default EventBus; failures post a NameCountHolder that carries only the message. Both
 * request methods need a session token that is neither null nor empty and
 * RepositoryHelper.isLegacyAvailable. They return 2 once a request is handed to RequestExecutor
 * and 0 when it is skipped, so the number says nothing about the reply.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiDTHStatus;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class DthStatusRepository {

    Context context;

    public DthStatusRepository(Context context){
        this.context = context;
    }

    public int fetchDthStatus(String veloxNumber) {
        int networkRequest = 0;
        // getAccountId returns the session token, so this is the same token check the other
        // methods make; null and "" both skip the call.
        String id = getAccountId();
        if (id != null && !id.equals("")) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<ApiDTHStatus>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchDthPulseStatus(SessionPrefs.getUserToken(context), veloxNumber);
                new RequestExecutor<ApiDTHStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Posted unwrapped, so subscribers take ApiDTHStatus itself as the event
                        // type, and it is the same type for both request methods.
                        org.greenrobot.eventbus.EventBus.getDefault().post((ApiDTHStatus) response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                networkRequest = 2;
            }
        }
        return networkRequest;
    }

    public String getAccountId() {
        return SessionPrefs.getUserToken(context);
    }

    public int fetchDthStatusByBaNumber(String baNumber) {
        int networkRequest = 0;
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                Map<String, String> map = new HashMap<>();
                // Unlike fetchDthStatus, the number goes in a body map under baNumber, and
                // sendDthPulse takes the token as its second argument.
                map.put("baNumber", baNumber);
                Call<DataResponse<ApiDTHStatus>> apiCallAdd = api.sendDthPulse(map, SessionPrefs.getUserToken(context));
                new RequestExecutor<ApiDTHStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post((ApiDTHStatus) response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                // Set right after the call is handed off, before any reply. For example, a session
                // with a token that passes the legacy check returns 2 even if onError fires later.
                networkRequest = 2;
            }
        }
        return networkRequest;
    }

}
