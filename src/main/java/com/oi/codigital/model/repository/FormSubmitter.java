/*
 * Sends form data as notices to the Codigital API in two ways: submitForm reports the outcome
 * through the default EventBus tagged with the caller's UpdateTarget, while submitSilently ignores
 * the reply. Both need a non-empty user token and RepositoryHelper.isLegacyAvailable; otherwise
 * they return without sending anything or posting any event.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.ControllerActionHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import java.util.Map;

public class FormSubmitter {
    Context context;

    public FormSubmitter(Context context) {
        this.context = context;
    }

    /**
     * Sends the form and posts the outcome for the given target
     */
    public void submitForm(Map<String, String> data, BooleanActionHolder.UpdateTarget target) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi apiService = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class);
            String adminToken = SessionPrefs.getAdminToken(context);
            // Prefers the stored admin token and uses the user token only when the admin token is
            // the empty string.
            String userToken = (adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken);
            // The form data goes to sendPaNotice as the request body map, with the chosen token.
            retrofit2.Call<DataResponse<Void>> call = apiService.sendPaNotice(data, userToken);

            new RequestExecutor<Void>()
                    .executeWithResponse(context, call, new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void object) {
                            // Both outcomes carry the same target, so a subscriber can match the
                            // reply to the request that carried that target.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanActionHolder(true, target));
                        }

                        @Override
                        public void onError(ApiError error) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ControllerActionHolder(error.getMessage(), target));
                        }
                    });
        }
    }

    /**
     * Fire and forget
     */
    public void submitSilently(Map<String, String> data, BooleanActionHolder.UpdateTarget target) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context)) && RepositoryHelper.isLegacyAvailable(context)) {
            CodigitalApi aptService = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            // Unlike submitForm, this sends the user token even when an admin token is stored, and
            // calls sendNotice instead of sendPaNotice.
            String userToken = SessionPrefs.getUserToken(context);

            retrofit2.Call<DataResponse<Void>> call = aptService.sendNotice(data, userToken);
            new RequestExecutor<Void>()
                    .executeWithResponse(context, call, new ApiCallback<Void>() {
                        // Both callbacks are empty, so the caller learns nothing about success or
                        // failure.
                        @Override
                        public void onSuccess(Void data) { }

                        @Override
                        public void onError(ApiError error) { }
                    });
        }
    }





}
