/*
 * Downloads an update package from a URL and reports each outcome to an AutoUpdateListener.
 * requestUpdate first calls the listener's onCancelled, then has a lazily created ItemRepository
 * fetch the URL with the callback from createCallback. On any response the progress indicator is
 * dismissed and the body goes to installPackage on a new thread. A RuntimeException thrown there,
 * or a transport failure, ends in showInstallError.
 */
package com.oi.codigital.autoupdate;

import android.content.Context;

import com.oi.codigital.activity.autoupdate.AutoUpdateListener;
import com.oi.codigital.model.repository.ItemRepository;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateRequester {
    private Context context;
    private AutoUpdateListener autoUpdateView;
    private ItemRepository service;

    public UpdateRequester(Context context, AutoUpdateListener autoUpdateView) {
        this.context = context;
        this.autoUpdateView = autoUpdateView;
    }

    public void requestUpdate(String url){
        autoUpdateView.onCancelled();
        getService().fetchItemDetails(url, createCallback());
    }

    public Callback<ResponseBody> createCallback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                autoUpdateView.dismissFullScreenProgress();
                // The downloaded body is handed over off the calling thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // response.body() is passed on as returned; Retrofit gives null here
                            // when the HTTP status is not successful.
                            autoUpdateView.installPackage(response.body());
                        } catch (RuntimeException exception){
                            autoUpdateView.showInstallError();
                        }
                    }
                }).start();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                autoUpdateView.dismissFullScreenProgress();
                autoUpdateView.showInstallError();
            }
        };
    }

    public ItemRepository getService(){
        // The repository is built on first use from the constructor's context and then reused for
        // later requests.
        if(service == null){
            service = new ItemRepository(context);
        }
        return service;
    }
}
