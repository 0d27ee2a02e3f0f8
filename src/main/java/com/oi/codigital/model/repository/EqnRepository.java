/*
 * Looks up EQN data for a BA number, requests EQN changes, and keeps two local maps stored as JSON
 * in ParametrizedInfoDatabase. The network methods need a non-empty session token and
 * RepositoryHelper.isLegacyAvailable, and return 2 once RequestExecutor has the call or 0 when
 * skipped. They post the reply object itself (AvailabilityResponse or ApiEQNStatus) on the default
 * EventBus, or a message-only NameCountHolder on failure. The triedChangeEqn map holds an integer
 * per BA that changeEqn sends as numTentativa, and the BaChangeEqn map holds a string per BA.
 * Every read parses the stored JSON again.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.AvailabilityResponse;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiEQNStatus;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.ParametrizedInfoDatabase;

import retrofit2.Call;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EqnRepository {
    Context context;

    public EqnRepository(Context context){
        this.context = context;
    }

    /**
     * The response is posted as the AvailabilityResponse itself, not wrapped. Returns 2 when
     * sent and 0 when skipped.
     */
    public Integer fetchEqnInfo(String baNumber) {
        int networkRequest = 0;
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // Calls fetchEqn rather than fetchEqnStatus, so subscribers of this method receive
                // AvailabilityResponse and not ApiEQNStatus.
                Call<DataResponse<AvailabilityResponse>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchEqn(SessionPrefs.getUserToken(context), baNumber);
                new RequestExecutor<AvailabilityResponse>().executeWithResponse(context, apiCallAdd, new ApiCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post((AvailabilityResponse) response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                networkRequest =  2;
            }
        }
        return networkRequest;

    }

    public Integer fetchEqnStatus(String baNumber) {
        int networkRequest = 0;
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<ApiEQNStatus>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchEqnStatus(SessionPrefs.getUserToken(context), baNumber);
                new RequestExecutor<ApiEQNStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // changeEqn posts this same ApiEQNStatus type, so one subscriber receives
                        // both status lookups and change results.
                        org.greenrobot.eventbus.EventBus.getDefault().post((ApiEQNStatus) response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                networkRequest = 2;
            }
        }

        return networkRequest;
    }

    /**
     * Returns null, not an empty map, when no triedChangeEqn row exists, so a caller that adds
     * entries to the result must handle null first.
     */
    public HashMap<String, Integer> getTriedChangeEqn() {
        HashMap<String, Integer> mainTriedChangeEqn = null;
        ParametrizedDBInfo triedChangeEqn = ParametrizedInfoDatabase.getInstance(context).findByName("triedChangeEqn");
        if (triedChangeEqn != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
            mainTriedChangeEqn = gson.fromJson(triedChangeEqn.getJson(), type);
        }
        return mainTriedChangeEqn;
    }

    /**
     * The result starts as an empty raw HashMap, so a missing BaChangeEqn row gives an empty map
     * rather than null, unlike getTriedChangeEqn.
     */
    public HashMap getBaChangeEqn() {
        ParametrizedDBInfo baChangeEqn = ParametrizedInfoDatabase.getInstance(context).findByName("BaChangeEqn");
        HashMap mainBaChangeEqn = new HashMap<String, String>();
        if (baChangeEqn != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            mainBaChangeEqn = gson.fromJson(baChangeEqn.getJson(), type);
        }
        return mainBaChangeEqn;
    }

    public Integer getTriedAttempts(String baNumber) {
        int tried = 0;
        ParametrizedDBInfo triedChangeEqn = ParametrizedInfoDatabase.getInstance(context).findByName("triedChangeEqn");
        if (triedChangeEqn != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
            HashMap<String, Integer> mainTriedChangeEqn = gson.fromJson(triedChangeEqn.getJson(), type);
            if (mainTriedChangeEqn != null) {
                // The null check comes before unboxing so a missing key does not throw, and a BA
                // with no entry counts as 0. For example, stored {"123":2} gives 2 for "123" and 0
                // for "456".
                tried = mainTriedChangeEqn.get(baNumber) != null ? mainTriedChangeEqn.get(baNumber) : 0;
            }
        }
        return tried;
    }

    public String getBaChangeEqnFor(String baNumber) {
        // Defaults to the empty string, which is returned when the row, the parsed map or the BA's
        // entry is missing.
        String bapEqn = "";
        ParametrizedDBInfo baChangeEqn = ParametrizedInfoDatabase.getInstance(context).findByName("BaChangeEqn");
        if (baChangeEqn != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, String>>(){}.getType();
            HashMap<String, String> mainBaChangeEqn = gson.fromJson(baChangeEqn.getJson(), type);
            if (mainBaChangeEqn != null && mainBaChangeEqn.get(baNumber) != null) {
                bapEqn = mainBaChangeEqn.get(baNumber);
            }
        }
        return bapEqn;
    }

    /**
     * Both callbacks are empty, so neither success nor failure produces an event. A return of 2
     * only means the call was handed off.
     */
    public Integer clearEqnForBa(String numBA) {
        int networkRequest = 0;
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                Map<String, String> map = new HashMap<>();
                map.put("baNumber", numBA);
                // The BA number goes in a body map under baNumber, and the token is the second
                // argument of removeEqnRedisCache.
                Call<DataResponse<Void>> apiCallAdd = api.removeEqnRedisCache(map, SessionPrefs.getUserToken(context));
                new RequestExecutor<Void>().executeWithResponse(context, apiCallAdd, new ApiCallback() {

                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                });
                networkRequest = 2;
            }
        }

        return networkRequest;
    }



    public Integer changeEqn(String numBA, String equipamentoModelo) {
        int networkRequest = 0;
        if (!android.text.TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                Map<String, String> map = new HashMap<>();
                map.put("baNumber", numBA);
                map.put("newEQN",equipamentoModelo);
                // The attempt count is read from the stored triedChangeEqn map and is not
                // incremented here. For example, a stored 2 for this BA sends numTentativa "2",
                // and a BA with no entry sends "0". Writing a new count is done through
                // saveTriedChangeEqn.
                map.put("numTentativa", String.valueOf(getTriedAttempts(numBA)));
                Call<DataResponse<ApiEQNStatus>> apiCallAdd = api.requestEqnTroca(map, SessionPrefs.getUserToken(context));
                new RequestExecutor<ApiEQNStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post((ApiEQNStatus) response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                networkRequest = 2;
            }
        }

        return networkRequest;
    }

    /**
     * Writes the given map as the JSON of the triedChangeEqn row, so the JSON holds only this
     * map's entries. Callers should pass the full map (for example, from getTriedChangeEqn) with
     * their changes, not a single entry. Always returns 0, and nothing is sent over the network.
     */
    public Integer saveTriedChangeEqn(HashMap<String, Integer> mainMapping) {
        int networkRequest = 0;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(mainMapping);

        ParametrizedDBInfo areasDBInfo = new ParametrizedDBInfo("triedChangeEqn", json);
        ParametrizedInfoDatabase.getInstance(context).save(areasDBInfo);
        return networkRequest;

    }

    /**
     * Counterpart of getBaChangeEqn and getBaChangeEqnFor: the whole map is serialized and stored
     * under BaChangeEqn.
     */
    public void saveBaChangeEqn(HashMap<String, String> mainMapping) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(mainMapping);

        ParametrizedDBInfo areasDBInfo = new ParametrizedDBInfo("BaChangeEqn", json);
        ParametrizedInfoDatabase.getInstance(context).save(areasDBInfo);
    }
}
