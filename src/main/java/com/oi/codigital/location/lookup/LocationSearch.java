/*
 * Calls the backend fetchDbmub endpoint with the session user token and a query string, through
 * Retrofit and RequestExecutor. searchDbmub sends the outcome to the LookupCallback given to
 * setCallback, turning a success into a one-element LocationAddress list tagged "DBMUB".
 * searchLocations sends the same request to an ApiCallback supplied by the caller. Both return
 * without calling any callback when the token is empty or RepositoryHelper reports no
 * availability.
 */
package com.oi.codigital.location.lookup;

import android.content.Context;

import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LocationSearch {

    private LookupCallback callback;
    private Context context;

    public LocationSearch(Context context) {
        this.context = context;
    }

    public void searchDbmub(String query) {
        // An empty token ends the call here, so no callback fires and a waiting caller hears
        // nothing back.
        if (getApiKey().isEmpty())
            return;

        if (!isNetworkAvailable())
            return;

        // Make network request using the API
        Call<DataResponse<ApiDBMUB>> apiCall;
        apiCall = getApi().fetchDbmub(SessionPrefs.getUserToken(context), query);
        new RequestExecutor<ApiDBMUB>().executeWithResponse(context, apiCall, createCallback());
    }

    public void searchLocations(String query, ApiCallback<ApiDBMUB> callback) {
        if (getApiKey().isEmpty())
            return;

        if (!isNetworkAvailable())
            return;

        Call<DataResponse<ApiDBMUB>> apiCall = getApi().fetchDbmub(SessionPrefs.getUserToken(context), query);
        new RequestExecutor<ApiDBMUB>().executeWithResponse(context, apiCall, callback);
    }

    public CodigitalApi getApi(){
        // A new Retrofit client and service proxy is built on every call; nothing is cached.
        return RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
    }

    public String getApiKey() {
        return SessionPrefs.getUserToken(context);
    }

    public ApiCallback<ApiDBMUB> createCallback() {
        return new ApiCallback<ApiDBMUB>(){
            @Override
            public void onSuccess(ApiDBMUB response) {
                // With no LookupCallback set, both success and error results are dropped.
                if(callback != null)
                    callback.onDbmubFound(toLocations(response), response);
            }

            @Override
            public void onError(ApiError apiError) {
                // Errors are still reported, with both arguments null, so the receiver can treat
                // the lookup as finished instead of waiting for it.
                if(callback != null)
                    callback.onDbmubFound(null, null);
            }
        };
    }

    public boolean isNetworkAvailable() {
        return RepositoryHelper.isLegacyAvailable(context);
    }

    public void setCallback(LookupCallback callback) {
        this.callback = callback;
    }

    /**
     * The backend answer becomes a single entry whose locations are the response's native
     * locations and whose address is the address the backend returned, not the query.
     */
    public List<LocationAddress> toLocations(ApiDBMUB response) {
        LocationAddress dbmub = new LocationAddress();
        dbmub.setLocations(response.getNativeLocations());
        dbmub.setOrigin("DBMUB");
        dbmub.setAddress(response.getAddress());
        List<LocationAddress> results = new ArrayList<>();
        results.add(dbmub);
        return results;
    }
}
