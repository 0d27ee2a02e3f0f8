/*
 * Sends pair requests for a BA's primary or secondary slot, keeps each slot's result in
 * ParametrizedInfoDatabase, and fetches and changes pair defects. buildPairType and
 * buildPairTypeAlt build an ApiPairRequest, set its type from toPrimary and pass it to
 * sendPairRequest. On success, sendPairRequest stores the CountRange under PrimaryPairs or
 * SecondaryPairs and then posts an event; loadStoredPairs reads those rows back and
 * clearStoredPairs deletes them. Every network method needs a non-empty session token and
 * RepositoryHelper.isLegacyAvailable, or it sends nothing and posts nothing, and results travel
 * only through the default EventBus.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oi.codigital.events.BillingHolder;
import com.oi.codigital.events.BillingStatusHolder;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.ClientHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.CountRange;
import com.oi.codigital.model.DefectList;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiPairRequest;
import com.oi.codigital.model.supportmodels.ApiRequest;
import com.oi.codigital.model.supportmodels.ApiSetDefectRequest;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.ParametrizedInfoDatabase;

import retrofit2.Call;

public class PairRepository {
    Context context;

    public PairRepository(Context context){
        this.context = context;
    }

    public void clearStoredPairs() {
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);

        // Uses the same names that storePairs writes and loadStoredPairs reads; the json value is
        // null because only the name is given here.
        ParametrizedDBInfo primaryPairs = new ParametrizedDBInfo("PrimaryPairs", null);
        database.delete(primaryPairs);

        ParametrizedDBInfo secondaryPairs = new ParametrizedDBInfo("SecondaryPairs", null);
        database.delete(secondaryPairs);
    }

    public ApiPairRequest.TypePair buildPairType(boolean toPrimary, BADetails baDetails){
        ApiPairRequest tmpPair = ApiPairRequest.getRequestPair(baDetails);
        if(toPrimary) {
            tmpPair.setType(ApiPairRequest.TypePair.PRIMARY);

        }
        else {
            tmpPair.setType(ApiPairRequest.TypePair.SECONDARY);
        }
        // toPrimary also picks the storage slot and the event type inside sendPairRequest. The
        // returned type is PRIMARY for true and SECONDARY for false.
        this.sendPairRequest(tmpPair,toPrimary);
        return tmpPair.getType();
    }

    /**
     * Same flow as buildPairType, except the request is built with
     * ApiPairRequest.getPendencyRequestPair.
     */
    public ApiPairRequest.TypePair buildPairTypeAlt(boolean toPrimary, BADetails baDetails){
        ApiPairRequest tmpPair = ApiPairRequest.getPendencyRequestPair(baDetails);
        if(toPrimary) {
            tmpPair.setType(ApiPairRequest.TypePair.PRIMARY);

        }
        else {
            tmpPair.setType(ApiPairRequest.TypePair.SECONDARY);
        }
        this.sendPairRequest(tmpPair, toPrimary);
        return tmpPair.getType();
    }

    public CountRange loadStoredPairs(boolean isPrimary) {
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);

        // The slot is chosen by isPrimary and matches the names storePairs writes.
        ParametrizedDBInfo pairDBInfo = isPrimary
                    ? database.findByName("PrimaryPairs")
                    : database.findByName("SecondaryPairs");

        CountRange loadedRange = null;
        if (pairDBInfo != null) {
            Gson parser = new Gson();
            // Returns null when the row is missing. storePairs writes only @Expose fields, so
            // CountRange fields without @Expose are not restored here.
            loadedRange = parser.fromJson(pairDBInfo.getJson(), CountRange.class);
        }

        return loadedRange;
    }

    public void sendFilledComponents(ApiRequest apiClientRequest) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // Only the request's getFilledComponents() value is sent to fetchPairDefects,
                // together with the token.
                Call<DataResponse<DefectList>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchPairDefects(SessionPrefs.getUserToken(context), apiClientRequest.getFilledComponents());
                new RequestExecutor<DefectList>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The DefectList is posted wrapped in ClientHolder, and failures post a
                        // message-only NameCountHolder.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ClientHolder((DefectList) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }

    /**
     * isPrimary is final because the anonymous callback captures it. It decides both the storage
     * slot and which event is posted: BillingHolder for primary, BillingStatusHolder for
     * secondary. Failures post the ApiError itself, so the error code is kept.
     */
    public void sendPairRequest(ApiPairRequest apiClientRequest, final boolean isPrimary) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<CountRange>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).consultPairs(SessionPrefs.getUserToken(context), apiClientRequest);
                new RequestExecutor<CountRange>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The reply is saved to its slot first and then posted, so the stored copy
                        // and the event come from the same response.
                        storePairs(response, isPrimary);
                        if (!isPrimary)
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BillingStatusHolder((CountRange) response));
                        else
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BillingHolder((CountRange) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(error);
                    }
                });
            }
        }
    }

    public void storePairs(Object pairs, boolean toPrimary) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(pairs);

        // true selects PrimaryPairs and false selects SecondaryPairs, the same names
        // loadStoredPairs reads.
        ParametrizedDBInfo pairDBInfo = toPrimary
                    ? new ParametrizedDBInfo("PrimaryPairs", json)
                    : new ParametrizedDBInfo("SecondaryPairs", json);

        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(context);
        database.save(pairDBInfo);
    }

    /**
     * target is final for the callback and comes back in BooleanActionHolder with true on success.
     * A failure posts no BooleanActionHolder, only a message-only NameCountHolder, so a subscriber
     * keyed on the target never sees false.
     */
    public void sendSetDefect(ApiSetDefectRequest apiClientRequest, final BooleanActionHolder.UpdateTarget target) {
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // The whole ApiSetDefectRequest is sent to changePairDefects. The reply body is
                // Void, so success carries no data.
                Call<DataResponse<Void>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).changePairDefects(SessionPrefs.getUserToken(context), apiClientRequest);
                new RequestExecutor<Void>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanActionHolder(true, target));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
            }
        }
    }
}
