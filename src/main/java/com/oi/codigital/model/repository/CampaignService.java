/*
 * Runs three admin-facing requests against the Codigital API, for campaign codes, dashboard status
 * and a URA test, each posting its result to the default EventBus. Every method shares one
 * pattern: it needs a non-empty user token and RepositoryHelper.isLegacyAvailable, then sends the
 * stored admin token when one is set and falls back to the user token otherwise. Success posts a
 * type-specific holder, while every failure posts a NameCountHolder with the error message, so one
 * subscriber can report errors from all three.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.oi.codigital.events.CampaignCodesHolder;
import com.oi.codigital.events.DashboardStatusHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.UraTestHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiCampaignCodes;
import com.oi.codigital.model.supportmodels.ApiDashboardStatus;
import com.oi.codigital.model.supportmodels.ApiUraTest;
import com.oi.codigital.model.supportmodels.ApiUraTestRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class CampaignService {
    Context context;

    public CampaignService(Context context) {
        this.context = context;
    }


    public void fetchCampaignCodes() {
        // The guard tests the user token even though the admin token may be the one sent; without
        // a user token nothing is requested and no event follows.
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            String adminToken = SessionPrefs.getAdminToken(context);
            // Token choice: when the stored admin token is the empty string the user token is
            // sent, and with any other admin value that value is sent instead.
            String userToken = (adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken);
            retrofit2.Call<DataResponse<ApiCampaignCodes>> call = apiService.fetchCampaignCodes(userToken);
            new RequestExecutor<ApiCampaignCodes>()
                    .executeWithResponse(context, call, new ApiCallback<ApiCampaignCodes>() {
                        @Override
                        public void onSuccess(ApiCampaignCodes data) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CampaignCodesHolder(data));

                        }

                        @Override
                        public void onError(ApiError error) {
                            // The error event type is the same one AccountLookup posts, so
                            // listeners cannot tell from the type alone which request failed.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                        }
                    });
        }
    }

    public void fetchDashboardStatus() {
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            String adminToken = SessionPrefs.getAdminToken(context);
            String userToken = (adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken);
            // Dashboard status comes from the adminMonitor endpoint and is posted as a
            // DashboardStatusHolder.
            retrofit2.Call<DataResponse<ApiDashboardStatus>> call = apiService.adminMonitor(userToken);
            new RequestExecutor<ApiDashboardStatus>()
                    .executeWithResponse(context, call, new ApiCallback<ApiDashboardStatus>() {
                        @Override
                        public void onSuccess(ApiDashboardStatus data) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DashboardStatusHolder(data));
                        }

                        @Override
                        public void onError(ApiError error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                        }
                    });
        }
    }

    /**
     * Forwards the caller's ApiUraTestRequest unchanged with the chosen token; the outcome arrives
     * as a UraTestHolder or, on failure, a NameCountHolder.
     */
    public void runUraTest(ApiUraTestRequest payload) {
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            String adminToken = SessionPrefs.getAdminToken(context);
            String userToken = (adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken);
            retrofit2.Call<DataResponse<ApiUraTest>> call = apiService.runAdminUraTest(userToken, payload);
            new RequestExecutor<ApiUraTest>()
                    .executeWithResponse(context, call, new ApiCallback<ApiUraTest>() {
                        @Override
                        public void onSuccess(ApiUraTest data) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UraTestHolder(data));

                        }

                        @Override
                        public void onError(ApiError error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                        }
                    });
        }
    }


}
