package com.oi.codigital.network;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory responsible for creating the retrofit.
 */
public class RetrofitFactory {

    private static Retrofit retrofitInstance;

    /**
     * Create a retrofit and sets it as {@link #retrofitInstance}
     *
     * @return the created retrofit.
     */
    public static Retrofit createRetrofit(Context context) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl(com.oi.codigital.config.AppConfig.host(com.oi.codigital.config.AppConfig.BASE_API_URL));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(HttpClientFactory.createRetryingClient(context));

        return retrofitInstance = retrofitBuilder.build();
    }
}
