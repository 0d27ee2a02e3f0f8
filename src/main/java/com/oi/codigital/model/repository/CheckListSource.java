/*
 * Sends health checklist requests: one fetches the checklist sections for a trace entry, and the
 * other saves a filled checklist. Both read the session token first and return null without
 * calling the callback when it is null or empty. Otherwise they build a CodigitalApi call with the
 * entry's primary value and its resolve(context) result. They hand that call to RequestExecutor
 * with the caller's callback and return the same Call.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.TokenStore;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Contains the calls to check list api services
 */
public class CheckListSource {

    public CheckListSource() {
        new TokenStore();
    }

    /**
     * Fetch checklist items through service call
     *
     * @param context
     *            is android context
     * @return the call, or null without a user token
     */
    public Call<DataResponse<ArrayList<ChecklistSection>>> fetchChecklistItems(Context context, TraceEntry entry, ApiCallback callback) {
        {

            if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty()) {
                // Callers must null-check the result, because no Call exists when the token is
                // missing.
                return null;
            }

            Call<DataResponse<ArrayList<ChecklistSection>>> call =
                    RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchHealthChecklist(
                            SessionPrefs.getUserToken(context), entry.getPrimary(), entry.resolve(context));

            RequestExecutor<ArrayList<ChecklistSection>> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, call, callback);

            // The returned Call has already been handed to the executor, so a caller may keep it
            // to cancel it but cannot execute it again.
            return call;
        }
    }

    public Call<DataResponse<String>> saveChecklist(Context context,
                                            Checklist checklist,
                                            TraceEntry entry,
                                            ApiCallback<String> apiCallback) {


        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty()) {
            return null;
        }

        Call<DataResponse<String>> call =
                RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).saveHealthChecklist(
                        SessionPrefs.getUserToken(context),
                        checklist,
                        entry.getPrimary(),
                        entry.resolve(context));

        RequestExecutor<String> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, apiCallback);

        return call;
    }
}
