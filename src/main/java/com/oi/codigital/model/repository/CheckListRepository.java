/*
 * Fetches equipment checklist sections and submits filled checklists through CodigitalApi, passing
 * results straight to the caller's ApiCallback. Both methods build the Call from the session token
 * and the TraceEntry's getPrimary() and resolve(context) values, hand it to RequestExecutor and
 * return it. They return null, without calling back, when the token is null or empty.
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

import retrofit2.Call;

import java.util.ArrayList;

public class CheckListRepository {

    public CheckListRepository() {
        new TokenStore();
    }

    public Call<DataResponse<ArrayList<ChecklistSection>>> fetchCheckListItems(Context context, TraceEntry traceEntry, ApiCallback<ArrayList<ChecklistSection>> apiCallback) {

        // No RepositoryHelper.isLegacyAvailable check is made here, unlike the EventBus
        // repositories, so only the token gates the request.
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            Call<DataResponse<ArrayList<ChecklistSection>>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchEquipmentChecklistQuestions(SessionPrefs.getUserToken(context), traceEntry.getPrimary(), traceEntry.resolve(context));
            new RequestExecutor<ArrayList<ChecklistSection>>().executeWithResponse(context, apiCallAdd, apiCallback);
            return apiCallAdd;
        }
        return null;
    }

    /**
     * apiCallback is raw, so any ApiCallback is accepted. The reply body is Void, so success
     * carries no checklist data.
     */
    public Call<DataResponse<Void>> submitCheckList(Context context, Checklist checkListRequest, TraceEntry traceEntry, ApiCallback apiCallback) {

        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            Call<DataResponse<Void>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).saveEquipmentChecklistAnswers(SessionPrefs.getUserToken(context), checkListRequest, traceEntry.getPrimary(), traceEntry.resolve(context));
            new RequestExecutor<Void>().executeWithResponse(context, apiCallAdd, apiCallback);
            return apiCallAdd;
        }
        return null;
    }
}
