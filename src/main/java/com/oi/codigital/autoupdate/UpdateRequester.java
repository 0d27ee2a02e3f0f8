package com.oi.codigital.autoupdate;

import android.content.Context;

import com.oi.codigital.activity.autoupdate.AutoUpdateListener;
import com.oi.codigital.model.repository.ItemRepository;

import e.d0;

import h.b_2;
import h.d_2;
import h.l;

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

    public d_2<d0> createCallback() {
        return new d_2<d0>() {
            @Override
            public void a(b_2<d0> call, l<d0> response) {
                autoUpdateView.onUpdateDismissed();
                // The downloaded body is handed over off the calling thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            autoUpdateView.installPackage(response.a());
                        } catch (RuntimeException exception){
                            autoUpdateView.showInstallError();
                        }
                    }
                }).start();
            }
            @Override
            public void b(b_2<d0> call, Throwable throwable) {
                autoUpdateView.onUpdateDismissed();
                autoUpdateView.showInstallError();
            }
        };
    }

    public ItemRepository getService(){
        if(service == null){
            service = new ItemRepository(context);
        }
        return service;
    }
}
