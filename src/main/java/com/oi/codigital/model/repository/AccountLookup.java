/*
 * Requests an adjustment profile from the Codigital API, either by number or by BA number, and
 * reports the outcome through the default EventBus instead of a return value. Each method first
 * needs a non-empty user token and RepositoryHelper.isLegacyAvailable, then builds a CodigitalApi
 * from RetrofitFactory and hands the call to RequestExecutor. Success posts an AccountHolder with
 * the profile; failure posts a NameCountHolder carrying the error message.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.oi.codigital.events.AccountHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.AdjustmentProfile;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

public class AccountLookup {

    /**
     * Used for the token lookup, the Retrofit instance and the executor, so it must be set before
     * either fetch is called.
     */
    Context context;

    public AccountLookup(Context context) {
        this.context = context;
    }

    /**
     * Requests the adjustment profile for the given number.
     *
     * @return 2 when the request was sent, else 0
     */
    public int fetchByNumber(String number) {
        // When the token is empty or the legacy check fails, nothing is sent and no event is
        // posted, so subscribers get no reply.
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            String userToken = SessionPrefs.getUserToken(context);
            retrofit2.Call<DataResponse<AdjustmentProfile>> call = apiService.fetchAdjustProfile(userToken, number);
            new RequestExecutor<AdjustmentProfile>()
                    .executeWithResponse(context, call, new ApiCallback<AdjustmentProfile>() {
                        @Override
                        public void onSuccess(AdjustmentProfile data) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new AccountHolder(data));
                        }

                        @Override
                        public void onError(ApiError error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                        }
                    });
            // Returned right after the call is handed to RequestExecutor, not when the response
            // arrives; the answer reaches subscribers only as an event.
            return 2;
        }

        return 0;
    }


    /**
     * Requests the adjustment profile for the given BA number.
     *
     * @return 2 when the request was sent, else 0
     */
    public int fetchByBaNumber(String ba) {
        // Stays 0 on the no-token path; the success path returns 2 directly.
        int result = 0;
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            String userToken = SessionPrefs.getUserToken(context);
            // The BA number travels in a body map under the key baNumber, passed to
            // updateAdjustProfile together with the token.
            Map<String, String> mReturn = new HashMap<>();
            mReturn.put("baNumber", ba);
            retrofit2.Call<DataResponse<AdjustmentProfile>> call = apiService.updateAdjustProfile(mReturn, (userToken));
            new RequestExecutor<AdjustmentProfile>()
                    .executeWithResponse(context, call, new ApiCallback<AdjustmentProfile>() {
                        @Override
                        public void onSuccess(AdjustmentProfile data) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new AccountHolder(data));
                        }

                        @Override
                        public void onError(ApiError error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                        }
                    });
            return 2;
        }

        return result;
    }

}
