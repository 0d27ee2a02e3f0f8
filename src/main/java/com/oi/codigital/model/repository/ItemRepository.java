/*
 * Starts an asynchronous downloadApkStream request keyed by statusKey on a fresh Retrofit instance
 * and hands the raw ResponseBody, or the failure, straight to the caller's callback.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;

public class ItemRepository {

    private Context context;

    public ItemRepository(Context context) {
        this.context = context;
    }

    public void fetchItemDetails(String statusKey, retrofit2.Callback<okhttp3.ResponseBody> callback) {

        CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
        api.downloadApkStream(statusKey).enqueue(callback);

    }
}
