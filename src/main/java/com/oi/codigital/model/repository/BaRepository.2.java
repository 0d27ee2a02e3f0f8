package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegionHolder;
import com.oi.codigital.model.VeloxConsultStatus;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up BA data and posts the result as RegionHolder on the EventBus.
 */
public class BaRepository {

    private Context context;

    public BaRepository(Context context) {
        this.context = context;
    }

    /**
     * The number goes into the map under the key "numBA". Returns 2 when the request is sent and 0
     * when it is skipped.
     */
    public int fetchBaByNumber(String orderNumber) {
        int networkRequest = 0;
        if (SessionPrefs.getUserToken(context) != "") {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                Map<String, String> map = new HashMap<>();
                map.put("numBA", orderNumber);
                Call<DataResponse<VeloxConsultStatus>> apiCallAdd = api.consultParams(map, SessionPrefs.getUserToken(context));
                new RequestExecutor<VeloxConsultStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RegionHolder((VeloxConsultStatus) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                networkRequest =  2;
            }
        }

        return networkRequest;
    }

    /**
     * This check rejects both a null and an empty token before any request is built. Success posts
     * the same RegionHolder as fetchBaByNumber, so subscribers cannot tell the two calls apart.
     * Nothing is returned.
     */
    public void fetchBaDetails(String baNumber) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<VeloxConsultStatus>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchConsultParamsStatus(SessionPrefs.getUserToken(context), baNumber);
                new RequestExecutor<VeloxConsultStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RegionHolder((VeloxConsultStatus) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }

}
