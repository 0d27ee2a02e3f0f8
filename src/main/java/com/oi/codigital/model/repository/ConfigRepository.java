/*
 * Sends admin parameter changes and reads the current admin parameters over the legacy API,
 * reporting results only through the default EventBus: a BypassUraConfig on success, the ApiError
 * on failure. Both methods send nothing and post nothing unless the stored user token is not the
 * empty string and RepositoryHelper.isLegacyAvailable is true.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.BypassUraConfig;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ConfigRepository {
    Context context;

    public ConfigRepository(Context context) {
        this.context = context;
    }

    /**
     * name and status travel as the nameConfig and statusConfig query parameters.
     */
    public void updateConfig(String name, String status){

        if (!"".equals(SessionPrefs.getUserToken(context))){
            if (RepositoryHelper.isLegacyAvailable(context)){
                Map<String, String> queryMap = new HashMap<>();
                queryMap.put("nameConfig", name);
                queryMap.put("statusConfig", status);
                // The admin token is preferred for this call, and an empty admin token falls back
                // to the user token; the guard above still demands a non-empty user token either
                // way.
                String token = SessionPrefs.getAdminToken(context);
                if(token.equals("")) token = SessionPrefs.getUserToken(context);

                retrofit2.Call<DataResponse<BypassUraConfig>> apiCall = RetrofitFactory.createRetrofit(context)
                        .create(CodigitalApi.class)
                        .updateAdminParameter(queryMap, token);
                new RequestExecutor<BypassUraConfig>().executeWithResponse(context, apiCall, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Both methods post the same event type, so a subscriber cannot tell
                        // whether a posted config came from an update or a fetch.
                        EventBus.getDefault().post((BypassUraConfig)data);
                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(error);
                    }
                });

            }
        }
    }

    public void fetchConfig(){

        if (!"".equals(SessionPrefs.getUserToken(context))){
            if (RepositoryHelper.isLegacyAvailable(context)){

                retrofit2.Call<DataResponse<BypassUraConfig>> apiCall = RetrofitFactory.createRetrofit(context)
                        .create(CodigitalApi.class)
                        .fetchAdminParameter(SessionPrefs.getUserToken(context));
                new RequestExecutor<BypassUraConfig>().executeWithResponse(context, apiCall, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post((BypassUraConfig)data);
                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(error);
                    }
                });

            }
        }

    }
}
