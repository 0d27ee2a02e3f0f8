package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiCommonRequest;
import com.oi.codigital.model.supportmodels.GuidedServiceRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import retrofit2.Call;

/**
 * Hold calls to api service that updates local cached data
 */
public class DataRepository {

    private Context context;

    public DataRepository(Context context) {
        this.context = context;
    }

    /**
     * Updates the dto ba number
     *
     * @param baNumber, the ba number
     */
    public void updateBaNumber(String baNumber, ApiCallback callback) {

        // Requires a non-empty token and legacy availability. Otherwise it returns and the
        // callback is never called.
        if (this.getToken() == null || this.getToken().isEmpty() || !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        //get the api service
        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        // Only the BA number is set; every other field keeps GuidedServiceRequest's defaults.
        GuidedServiceRequest dto = new GuidedServiceRequest();
        dto.setBaNumber(baNumber);

        //creates call responsible to update the guided service
        Call<DataResponse<ApiCommonRequest>> call = codigitalApi.updateGuidedService(SessionPrefs.getUserToken(context), dto);

        //executes the call and hands the response to the callback
        RequestExecutor<ApiCommonRequest> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);
    }

    /**
     * Send guided audit data
     *
     * @param guidedService, the guided service data
     */
    public void audit(GuidedService guidedService, ApiCallback callback) {

        // Same gate as updateBaNumber. guidedService is passed to the api as given.
        if (this.getToken() == null || this.getToken().isEmpty() || !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        //get the api service
        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        //creates call responsible to audit the guided service
        Call<DataResponse<ApiCommonRequest>> call = codigitalApi.auditGuidedService(SessionPrefs.getUserToken(context), guidedService);

        //executes the call and hands the response to the callback
        RequestExecutor<ApiCommonRequest> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);
    }

    /**
     * Helper getter that returns the token
     *
     * @return the user token
     */
    public String getToken() {
        // Reads SessionPrefs on every call, so a token changed after construction is picked up.
        return SessionPrefs.getUserToken(context);
    }
}
