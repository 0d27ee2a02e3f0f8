/*
 * Refreshes the geocoding configuration stored in SessionPrefs from the Codigital API.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.GeocodingConfig;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class UserSync {
    private final Context context;

    public UserSync(Context context) {
        this.context = context;
    }

    public void refreshUser() {
        String userToken = SessionPrefs.getUserToken(context);
        // Both guards return silently; the token must be non-empty and the legacy check must pass
        // before any request is built.
        if (userToken.isEmpty()) { return; }
        if (!RepositoryHelper.isLegacyAvailable(context)) { return; }
        // The token is read again from SessionPrefs rather than reusing the local variable.
        retrofit2.Call<DataResponse<GeocodingConfig>> call = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .fetchMapsVersionConfig(SessionPrefs.getUserToken(context));
        new RequestExecutor<GeocodingConfig>()
                .executeWithResponse(context, call, new ApiCallback<GeocodingConfig>() {
                    @Override
                    public void onSuccess(GeocodingConfig data) {
                        // Only a successful reply overwrites the saved GeocodingConfig; errors are
                        // ignored, so the previous configuration stays in place.
                        SessionPrefs.saveGeocodingConfig(context, data);
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
    }

}
