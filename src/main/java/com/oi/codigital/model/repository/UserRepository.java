/*
 * Sends user account requests: logout, technician enrollment and updates of extra auth data.
 * Enrollment and the extra-data update pick their token the same way, using the stored admin token
 * unless it is empty and the user token otherwise. Enrollment runs only when
 * RepositoryHelper.isLegacyAvailable is true and posts its result to the default EventBus. Logout
 * and the extra-data update report through the caller's listener.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.ItemHolder;
import com.oi.codigital.events.MessageHolder;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiTechnicianEnrollmentRequest;
import com.oi.codigital.model.supportmodels.ApiUserRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class UserRepository {

    Context context;

    public UserRepository (Context context) {

        this.context = context;
    }

    /**
     * Fetches a string from logout API
     *
     * @param userToken the token used to logout user
     * @param responseListener Response listener
     */
    public void fetchSingleString(String userToken, ApiCallback<String> responseListener) {

        // Uses the token passed in, not the stored one, and sends it without a null check; the
        // reply string goes to responseListener.
        retrofit2.Call<DataResponse<String>> logoutApiCall = RetrofitFactory
                .createRetrofit(context)
                .create(CodigitalApi.class)
                .logout(userToken);

        RequestExecutor<String> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, logoutApiCall, responseListener);
    }


    public void enrollTechnician(ApiTechnicianEnrollmentRequest requestData){

        if (RepositoryHelper.isLegacyAvailable(context)) {

            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            String adminToken = SessionPrefs.getAdminToken(context);
            // An empty admin token selects the stored user token, and any other value is used as
            // is; getAdminToken must not return null, or equals throws before any request.
            String authToken = (adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken);

            retrofit2.Call<DataResponse<UserProfile>> apiCall = api.registerAdminTechnician(authToken, requestData);

            RequestExecutor<UserProfile> executor = new RequestExecutor<>();
            // Success posts an ItemHolder with the returned UserProfile, and failure a
            // MessageHolder with the error message; the caller gets nothing directly.
            executor.executeWithResponse(context, apiCall, new ApiCallback<UserProfile>() {

                @Override
                public void onSuccess(UserProfile data) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ItemHolder(data));

                }

                @Override
                public void onError(ApiError apiError) {

                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageHolder(apiError.getMessage()));
                }
            });
        }
    }

    /**
     * Unlike enrollTechnician, this skips the legacy check and reports straight to
     * responseListener rather than through EventBus.
     */
    public void registerUser(ApiUserRequest apiUserRequest, ApiCallback<Void> responseListener) {

        CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
        String adminToken = SessionPrefs.getAdminToken(context);
        String authToken = (adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken);

        retrofit2.Call<DataResponse<Void>> call = api.updateAuthExtraData(authToken, apiUserRequest);

        RequestExecutor<Void> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, call, responseListener);
    }
}
