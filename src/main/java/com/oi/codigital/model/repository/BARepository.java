/*
 * Keeps a local cache of BA records and sends BA-related requests to the backend. The network
 * methods read the user token from SessionPrefs, and many also require
 * RepositoryHelper.isLegacyAvailable. They then build a parameter map, create a CodigitalApi
 * through RetrofitFactory and hand the call to a RequestExecutor. Results go either to a caller's
 * ApiCallback or to the default EventBus as holder events. The BA list is one Gson-serialised
 * ApiBA stored under the name "BAInfo" in ParametrizedInfoDatabase: getBAInfo, getCurrentBA and
 * getSpecificBA parse it, and saveBAInfo, replaceBAInfo, replaceBAInList and updateFacility write
 * the whole list back. Trace ids come from a TokenStore, either freshly generated or looked up per
 * BA number and origin; two more JSON records hold a counter map and a map of 1/0 flags.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.oi.codigital.events.BaHolder;
import com.oi.codigital.events.CanStartResultHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PendencyActionHolder;
import com.oi.codigital.events.RegionHolder;
import com.oi.codigital.events.StatusRainHolder;
import com.oi.codigital.events.TextValueHolder;
import com.oi.codigital.events.UpdateFacilityHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.ParametrizedInfoDatabase;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.RelapseStatus;
import com.oi.codigital.model.RadiusConfig;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.VadaActions;
import com.oi.codigital.model.VadaGroup;
import com.oi.codigital.model.VadaStatusChange;
import com.oi.codigital.model.VeloxConsultStatus;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.model.supportmodels.ApiCanStartPendencyResult;
import com.oi.codigital.model.supportmodels.ApiStatusRain;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityResponse;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util2.TokenStore;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The repository holds no cached data in memory apart from the context and the token store: every
 * read parses the database record again, and every change is written back at once.
 */
public class BARepository {
    /**
     * Most methods below pass this field to SessionPrefs, the database, Retrofit or the executor,
     * so the instance needs the Context constructor for those paths.
     */
    Context context;
    /**
     * Supplies trace ids: generateToken gives a new id per call, while getOrCreateVadaToken takes
     * the context, a BA number, an origin and the cached BA list.
     */
    private TokenStore traceIdGenerator;

    public BARepository(Context context) {
        this.context = context;
        traceIdGenerator = new TokenStore();
    }

    /**
     * This constructor leaves context null; only methods that never touch it, such as
     * computeClosingType and getGroupList, avoid passing a null context onward.
     */
    public BARepository() {
        traceIdGenerator = new TokenStore();
    }

    /**
     * Refreshes the current BA from the server and tells subscribers whether it worked. On success
     * the returned BADetails replaces the matching cached entry, then a PendencyActionHolder
     * carrying target and isRain is posted; on error a NavigationHolder with the error message and
     * the same target and flag is posted. When the guard fails nothing is sent and no event is
     * posted, so subscribers waiting on this call get nothing.
     */
    public void fetchCurrentBAEvent(final PendencyActionHolder.PendencyTarget target, final boolean isRain) {

        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context))
        {
            Map<String, String> map = new HashMap<>();
            // The number comes from getCurrentBA, which parses the "BAInfo" record and looks for
            // the number PendencyHelper reports as current, so the cache must already hold that
            // BA.
            map.put("number", getCurrentBA().getGeneral().getNumber());
            retrofit2.Call<DataResponse<BADetails>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchBaFacilityInfo(getSessionKey(), map);
            RequestExecutor<BADetails> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<BADetails>() {
                @Override
                public void onSuccess(BADetails result) {
                    // Writing the cache before posting means subscribers that re-read the current
                    // BA in their handler see the refreshed record.
                    replaceBAInList(result);
                    EventBus.getDefault().post(new PendencyActionHolder(result, target, isRain));
                }

                @Override
                public void onError(ApiError error) {
                    EventBus.getDefault().post(new NavigationHolder(error.getMessage(), target, isRain));
                }
            });
        }
    }

    /**
     * Looks up a BA by number with a fresh trace id and reports through the caller's untyped
     * callback. On success the first BA of the response is merged into the cache before the full
     * ApiBA is forwarded; errors are forwarded unchanged.
     */
    public void fetchBAByNumber(String ba, final ApiCallback fetchTarget)
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context))
        {
            Map<String, String> map = new HashMap<>();
            map.put("number", ba);
            map.put("traceId", traceIdGenerator.generateToken());
            retrofit2.Call<DataResponse<ApiBA>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).postCurrentBaMap(getSessionKey(), map);
            RequestExecutor<ApiBA> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<ApiBA>() {
                @Override
                public void onSuccess(ApiBA result) {
                    ApiBA baList = result;

                    // Only index 0 is merged, and replaceBAInfo overwrites only cached entries
                    // whose number matches, so a BA that is not cached yet is not added by this
                    // path.
                    replaceBAInfo(baList.getBAs().get(0));
                    fetchTarget.onSuccess(result);
                }

                @Override
                public void onError(ApiError error) {
                    fetchTarget.onError(error);
                }
            });
        }
    }

    /**
     * Does the same lookup as fetchBAByNumber but through postCurrentBaForm, and reports over
     * EventBus. Unlike fetchBAByNumber, the whole response replaces the cached list, and the
     * result is posted as a BaHolder, or as a NavigationHolder on error.
     */
    public void fetchBAByNumberEvent(String ba, final BaHolder.BaTarget fetchTarget)
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context))
        {
            Map<String, String> map = new HashMap<>();
            map.put("number", ba);
            map.put("traceId", traceIdGenerator.generateToken());
            retrofit2.Call<DataResponse<ApiBA>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).postCurrentBaForm(map, getSessionKey());
            RequestExecutor<ApiBA> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<ApiBA>() {
                @Override
                public void onSuccess(ApiBA result) {
                    // The "BAInfo" record is overwritten as a whole, so BAs cached earlier but
                    // missing from this response are no longer available to getCurrentBA or
                    // getSpecificBA.
                    saveBAInfo(result);
                    EventBus.getDefault().post(new BaHolder(result, fetchTarget));
                }

                @Override
                public void onError(ApiError error) {
                    EventBus.getDefault().post(new NavigationHolder(error.getMessage(), fetchTarget));
                }
            });
        }
    }

    /**
     * Requests the user's BA list with no BA number, using a trace id resolved from the given
     * TraceEntry. The token is read through the context parameter, not the field, and the Call is
     * returned so the caller can keep a handle on it. When the token is null or empty, nothing is
     * sent and null is returned, so callers must handle a null result.
     */
    public retrofit2.Call<DataResponse<ApiBA>> fetchBA(final ApiCallback<ApiBA> fetchTarget, Context context, TraceEntry originationTraceId)
    {
        String key = SessionPrefs.getUserToken(context);
        if(key != null && !key.isEmpty()) {
            Map<String, String> map = new HashMap<>();

            String traceId = originationTraceId.resolve(context);
            map.put("traceId", traceId);

            retrofit2.Call<DataResponse<ApiBA>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).postCurrentBaMap(key, map);
            RequestExecutor<ApiBA> executor = new RequestExecutor<>();
            // The executor gets this.context, while Retrofit and the token were built from the
            // parameter context, so both contexts take part in one request.
            executor.executeWithResponse(this.context, apiCall, fetchTarget);
            return apiCall;
        }
        return null;
    }

    /**
     * Builds a callback that stores the whole response as the new cached list and posts a
     * BaHolder, or a NavigationHolder on error. It then creates a TraceEntry for the
     * CONSULT_BA_ORIGIN origin with the technician registration and sends it. Only after that does
     * it call fetchBA, which resolves the trace id from that same entry.
     */
    @Deprecated
    public void requestBAEvent(final BaHolder.BaTarget fetchTarget)
    {
        ApiCallback<ApiBA> callback = new ApiCallback<ApiBA>() {
            @Override
            public void onSuccess(ApiBA result) {
                ApiBA baList = result;
                saveBAInfo(baList);
                EventBus.getDefault().post(new BaHolder(baList, fetchTarget));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NavigationHolder(error.getMessage(), fetchTarget));
            }
        };

        TraceEntry fab = new TraceEntry("CONSULT_BA_ORIGIN", TraceId.TRACEIDENUM_CONSULT_BA_ORIGIN, null, SessionPrefs.getTechRegistration(context));
        fab.send(context);

        fetchBA(callback, this.context, fab);
    }

    /**
     * Runs runNavaTesteTriagem for one BA and hands the VadaActions result straight to the
     * caller's callback. The trace id is looked up by BA number and origin, so repeated calls with
     * the same pair can share an id. Only an empty token stops the request; legacy availability is
     * not checked here.
     */
    public void fetchTracedRequest(BADetails ba, String origin, ApiCallback callback)
    {
        String token = SessionPrefs.getUserToken(context);
        if (!token.equals("")) {
            String number = ba.getGeneralNumber();
            String traceId = traceIdGenerator.getOrCreateVadaToken(context, number, origin, getBAInfo().getBAs());
            Map<String, Object> map = new HashMap<>();
            map.put("baNumber", number);
            map.put("traceId", traceId);
            retrofit2.Call<DataResponse<VadaActions>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).runNavaTesteTriagem(token, map);
            RequestExecutor<VadaActions> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, callback);
        }
    }


    /**
     * Asks for rain status, passing the given token next to the session key. A success is posted
     * as a StatusRainHolder and an error as a NameCountHolder carrying the message. Nothing is
     * posted when the guard fails.
     */
    public void fetchStatusRain(String token)
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context)) {
            retrofit2.Call<DataResponse<ApiStatusRain>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchRainStatus(getSessionKey(), token);
            RequestExecutor<ApiStatusRain> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<ApiStatusRain>() {
                @Override
                public void onSuccess(ApiStatusRain result) {
                    EventBus.getDefault().post(new StatusRainHolder(result));
                }

                @Override
                public void onError(ApiError error) {
                    EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                }
            });
        }
    }

    /**
     * Makes the same request as fetchStatusRain but delivers the result to the caller's callback
     * instead of posting events.
     */
    public void fetchStatusRainWithCallback(String token, final ApiCallback callback)
    {
        if(!getSessionKey().equals("") && RepositoryHelper.isLegacyAvailable(context)) {
            retrofit2.Call<DataResponse<ApiStatusRain>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchRainStatus(getSessionKey(), token);
            RequestExecutor<ApiStatusRain> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, callback);
        }
    }

    /**
     * Fetches a list of strings for the current BA through fetchVadaMaterialsAndEquip. The origin
     * serves both as the key for the trace id lookup and as a request argument. Both outcomes are
     * passed straight through to the caller's callback.
     */
    public void fetchStringList(String origin, final ApiCallback callback)
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context)) {

            // getCurrentBA is called here and again in the next statement, and each call parses
            // the cached record anew; both calls must find the current BA.
            String traceId = traceIdGenerator.getOrCreateVadaToken(context, getCurrentBA().getGeneralNumber(), origin, getBAInfo().getBAs());

            retrofit2.Call<DataResponse<List<String>>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchVadaMaterialsAndEquip(getSessionKey(), getCurrentBA().getGeneral().getNumber(), traceId, origin);
            RequestExecutor<List<String>> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Sends a facility change and reports it as an UpdateFacilityHolder on success or a
     * TextValueHolder on error. The cached BA is not touched here; updateFacility is the method
     * that applies such a change locally.
     */
    public void sendFacilityUpdate(ApiUpdateFacilityRequest request)
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context))
        {
            retrofit2.Call<DataResponse<ApiUpdateFacilityResponse>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).updateBaFacility(getSessionKey(), request);
            RequestExecutor<ApiUpdateFacilityResponse> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<ApiUpdateFacilityResponse>() {
                @Override
                public void onSuccess(ApiUpdateFacilityResponse result) {
                    EventBus.getDefault().post(new UpdateFacilityHolder(result));
                }

                @Override
                public void onError(ApiError error) {
                    EventBus.getDefault().post(new TextValueHolder(error.getMessage()));
                }
            });
        }
    }

    /**
     * Requests fetchVadaIntegrationResult with number, actionName and trace id as separate
     * arguments. actionName also keys the trace id lookup, so calls for the same BA and action can
     * reuse one id. Only an empty token stops the request.
     */
    public void sendStatusRequest(BADetails ba, String actionName, final ApiCallback callback)
    {
        String token = SessionPrefs.getUserToken(context);
        if (!token.equals("")) {
            String number = ba.getGeneralNumber();

            String traceId = traceIdGenerator.getOrCreateVadaToken(context, number, actionName, getBAInfo().getBAs());

            retrofit2.Call<DataResponse<VadaActions>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchVadaIntegrationResult(token, number, actionName, traceId);
            RequestExecutor<VadaActions> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, callback);
        }
    }

    /**
     * Uses the same trace id lookup as sendStatusRequest but sends baNumber and traceId in a map
     * body; actionName itself is not part of the request.
     */
    public void sendNavaTestStatusRequest(BADetails ba, String actionName, final ApiCallback callback)
    {
        String token = SessionPrefs.getUserToken(context);
        if (!token.equals("")) {
            String number = ba.getGeneralNumber();

            String traceId = traceIdGenerator.getOrCreateVadaToken(context, number, actionName, getBAInfo().getBAs());
            Map<String, Object> map = new HashMap<>();
            map.put("baNumber", number);
            map.put("traceId", traceId);

            retrofit2.Call<DataResponse<VadaActions>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchNavaTestStatus(token, map);
            RequestExecutor<VadaActions> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, callback);
        }
    }

    /**
     * Builds a nested body: baNumber, origin and traceId at the top, with the caller's field map
     * under "data". For origin "close" the map gains a closingType computed from the BA, and for
     * "tramit" it gains the fixed "TRAMITACAOREPARO". For any other origin the map is sent as
     * given, including null. A non-null map passed in is changed in place.
     */
    public void sendClosing(BADetails ba, Map<String, String> map, final String origin, final ApiCallback callback)
    {
        if(!TextUtils.isEmpty(getSessionKey()))
        {
            Map<String, Object> fullMap = new HashMap<>();

            fullMap.put("baNumber", ba.getGeneralNumber());
            fullMap.put("origin", origin);

            // The origin must not be null, because equals is called on it before the trace id is
            // requested.
            if(origin.equals("close")) {
                if(map == null) {
                    map = new HashMap<>();
                }
                // For example, a BA whose converted product is "VADA" and whose service is "RET"
                // gets closingType "OSRETIRADA".
                map.put("closingType", computeClosingType(ba));
            }
            else if(origin.equals("tramit")) {
                if(map == null) {
                    map = new HashMap<>();
                }
                map.put("closingType", "TRAMITACAOREPARO");
            }

            String traceId = traceIdGenerator.getOrCreateVadaToken(context, ba.getGeneralNumber(), origin, getBAInfo().getBAs());
            fullMap.put("traceId", traceId);

            fullMap.put("data", map);

            retrofit2.Call<DataResponse<VadaActions>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchVadaActionInfo(SessionPrefs.getUserToken(context), fullMap);
            RequestExecutor<VadaActions> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, callback);
        }
    }

    /**
     * Builds the same body as sendClosing but submits it through saveVadaActionInfo, takes its
     * parameters in a different order and forwards the result through a wrapping callback. The
     * same "close" and "tramit" rules apply, including the in-place change to a non-null map.
     */
    public void sendClosingCallback(BADetails ba, final ApiCallback callback, Map<String, String> map, final String origin)
    {
        if(!TextUtils.isEmpty(getSessionKey()))
        {
            Map<String, Object> fullMap = new HashMap<>();

            fullMap.put("baNumber", ba.getGeneralNumber());
            fullMap.put("origin", origin);

            if(origin.equals("close")) {
                if(map == null) {
                    map = new HashMap<>();
                }
                map.put("closingType", computeClosingType(ba));
            }
            else if(origin.equals("tramit")) {
                if(map == null) {
                    map = new HashMap<>();
                }
                map.put("closingType", "TRAMITACAOREPARO");
            }

            String traceId = traceIdGenerator.getOrCreateVadaToken(context, ba.getGeneralNumber(), origin, getBAInfo().getBAs());
            fullMap.put("traceId", traceId);

            fullMap.put("data", map);

            retrofit2.Call<DataResponse<VadaActions>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).saveVadaActionInfo(SessionPrefs.getUserToken(context), fullMap);
            RequestExecutor<VadaActions> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<VadaActions>() {
                @Override
                public void onSuccess(VadaActions result) {
                    VadaActions vadaActions = result;
                    callback.onSuccess(vadaActions);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Changes the activity status of a BA. eta, distance and motive default to empty strings only
     * when additionalParams is null; a map that lacks one of these keys sends null for it, because
     * Map.get returns null for absent keys. On success with a status, the passed ba object is
     * changed and written back into the cache before the caller hears of it.
     */
    public void updateStatus(final String status, final BADetails ba, final ApiCallback<VadaStatusChange> callback, Map<String, String> additionalParams)
    {
        String token = SessionPrefs.getUserToken(context);
        if(!TextUtils.isEmpty(token) && RepositoryHelper.isLegacyAvailable(context))
        {
            String eta = "";
            String distance = "";
            String motive = "";

            if(additionalParams != null)
            {
                eta = additionalParams.get("eta");
                distance = additionalParams.get("distance");
                motive = additionalParams.get("motive");
            }

            Map<String, String> map = new HashMap<>();
            map.put("baNumber", ba.getGeneralNumber());
            map.put("status", status);
            map.put("eta", eta);
            map.put("distance", distance);
            map.put("motive", motive);
            map.put("traceId", traceIdGenerator.generateToken());

            retrofit2.Call<DataResponse<VadaStatusChange>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).changeVadaActivityStatus(SessionPrefs.getUserToken(context), map);
            RequestExecutor<VadaStatusChange> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<VadaStatusChange>() {
                @Override
                public void onSuccess(VadaStatusChange result) {
                    // When the result carries no status, neither the ba object nor the cache is
                    // changed, but the callback still receives the result.
                    if(result.hasStatus()) {
                        ba.getGeneral().setStatus(result.getStatus());
                        ba.getGeneral().setNextStatus(result.getNextStatus());
                        replaceBAInfo(ba);
                    }

                    callback.onSuccess(result);
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Asks whether a pendency may start for the current BA, sending its number, its origin system
     * and a fresh trace id. The answer is posted as a CanStartResultHolder, or a NameCountHolder
     * on error.
     */
    public void sendCanStartPendency()
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context))
        {
            Map<String, String> map = new HashMap<>();
            map.put("number", getCurrentBA().getGeneral().getNumber());
            map.put("originSystem", getCurrentBA().getOriginSystem());
            map.put("traceId", traceIdGenerator.generateToken());
            retrofit2.Call<DataResponse<ApiCanStartPendencyResult>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).checkBaPermission(SessionPrefs.getUserToken(context), map);
            RequestExecutor<ApiCanStartPendencyResult> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<ApiCanStartPendencyResult>() {
                @Override
                public void onSuccess(ApiCanStartPendencyResult result) {
                    EventBus.getDefault().post(new CanStartResultHolder(result));
                }

                @Override
                public void onError(ApiError error) {
                    EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                }
            });
        }
    }

    /**
     * Returns the motives of the first sub in the group whose name equals mapName. When no sub
     * matches, the list passed in comes back unchanged. The cast requires getMotives to return an
     * ArrayList at runtime.
     */
    private ArrayList<Reason> findEntryList(ArrayList<Reason> list, VadaGroup g, String mapName)
    {
        for(RadiusConfig r : g.getSubs())
        {
            if(r.getName().equals(mapName)) {
                list = (ArrayList<Reason>) r.getMotives();
                break;
            }
        }
        return list;
    }

    /**
     * Walks the BA's action groups in order, skips groups without subs, and stops at the first
     * group whose matching sub yields a non-empty list. Example: group A has a sub "x" with no
     * motives and group B has a sub "x" with two. A gives size 0, so the loop goes on, and B's two
     * motives are returned. A null BA or null actions give a new empty list.
     */
    public ArrayList<Reason> getGroupList(BADetails ba, String mapName)
    {
        ArrayList<Reason> list = new ArrayList<>();

        if(ba == null || ba.getBaActions() == null) {
            return list;
        }
        for(VadaGroup g : ba.getBaActions())
        {
            if(g.getSubs() == null) {
                continue;
            }

            // The current list is passed back in, so a group with no match keeps whatever an
            // earlier group produced, even if that was an empty matched list.
            list = findEntryList(list, g, mapName);

            if(list.size() > 0)
            {
                break;
            }
        }
        return list;
    }

    /**
     * Serialises the per-name counter map and stores it under "triedFinalTest";
     * getTriedFinalTestMap reads it back.
     */
    public void saveTriedFinalTest(HashMap<String, Integer> map)
    {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson parser = builder.create();
        String jsonResponse = parser.toJson(map);
        ParametrizedDBInfo info = new ParametrizedDBInfo("triedFinalTest", jsonResponse);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    public void saveBAInfo(Object baInfo)
    {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson parser = builder.create();
        String jsonResponse = parser.toJson(baInfo);
        ParametrizedDBInfo info = new ParametrizedDBInfo("BAInfo", jsonResponse);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    /**
     * Loads the cached list and replaces every entry whose number matches the given BA, ignoring
     * case; the loop does not break, so duplicates are all replaced. The whole list is then saved
     * again. With no match, the list is saved unchanged and the BA is not added. The argument must
     * be a BADetails, otherwise the cast fails.
     */
    public void replaceBAInfo(Object ba)
    {
        ApiBA list = this.getBAInfo();

        BADetails baDetails = (BADetails)ba;

        for(int n = 0; n < list.getBAs().size(); n++) {
            // Both sides are upper-cased, so "ab123" replaces a cached "AB123".
            if(baDetails.getGeneralNumber().toUpperCase().equals(list.getBAs().get(n).getGeneralNumber().toUpperCase())) {
                list.getBAs().set(n, baDetails);
            }
        }

        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson parser = builder.create();

        String json = parser.toJson(list);
        ParametrizedDBInfo ParaInfo = new ParametrizedDBInfo("BAInfo", json);

        ParametrizedInfoDatabase.getInstance(context).save(ParaInfo);
    }

    /**
     * Unlike replaceBAInfo, this compares getGeneral().getNumber() exactly, including case, and
     * replaces only the first match before saving the list through saveBAInfo.
     */
    public void replaceBAInList(Object ba)
    {
        BADetails current = (BADetails) ba;
        ApiBA info = getBAInfo();

        List<BADetails> listInfo = info.getBAs();

        int i = -1;
        for(int n = 0; n < listInfo.size(); n++) {
            if(listInfo.get(n).getGeneral().getNumber().equals(current.getGeneral().getNumber()))
            {
                i = n;
                break;
            }
        }

        if(i != -1) {
            listInfo.set(i, current);
        }

        info.setBa(listInfo);
        saveBAInfo(info);
    }

    /**
     * Checks whether the supervisor should be contacted. The three NFCRITERIA attributes of the
     * flow are checked through PendencyHelper and sent as the strings "true" or "false", together
     * with the flow's click code, the BA number and a fresh trace id. The RelapseStatus result
     * goes to the caller's callback.
     */
    public void sendNfCriteria(FlowItem flow, String ba, final ApiCallback<RelapseStatus> callback)
    {
        if(!TextUtils.isEmpty(getSessionKey()) && RepositoryHelper.isLegacyAvailable(context))
        {
            boolean criteria1 = PendencyHelper.hasEnabledAttribute(flow, "NFCRITERIA1");
            boolean criteria2 = PendencyHelper.hasEnabledAttribute(flow, "NFCRITERIA2");
            boolean criteria3 = PendencyHelper.hasEnabledAttribute(flow, "NFCRITERIA3");

            String clickCode = flow.getClickCode();

            Map<String, String> map = new HashMap<>();

            map.put("criteria1", String.valueOf(criteria1));
            map.put("criteria2", String.valueOf(criteria2));
            map.put("criteria3", String.valueOf(criteria3));
            map.put("clickCode", clickCode);
            map.put("baNumber", ba);
            map.put("traceId", traceIdGenerator.generateToken());

            retrofit2.Call<DataResponse<RelapseStatus>> apiCall = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).checkShouldContactSupervisor(SessionPrefs.getUserToken(context), map);
            RequestExecutor<RelapseStatus> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, callback);
        }
    }

    /**
     * Parses the "BAInfo" record with a default Gson. When no record exists or its JSON is null, a
     * new empty ApiBA is returned instead. Each call returns a separate parsed copy, so a change
     * to it lasts only if it is saved back.
     */
    public ApiBA getBAInfo()
    {
        ParametrizedInfoDatabase db = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = db.findByName("BAInfo");
        ApiBA data = new ApiBA();
        if(info != null) {
          if (info.getJson() != null){
              com.google.gson.Gson parser = new com.google.gson.Gson();
              ApiBA baInfo = parser.fromJson(info.getJson(), ApiBA.class);
              return baInfo;
          }
        }
        return data;
    }

    /**
     * Finds the cached BA whose number equals the one PendencyHelper reports as current. The loop
     * does not break, so with duplicates the last match wins. The result is null, with an error
     * sent to RemoteLogger, when the cache is missing or holds no such number. Callers such as
     * fetchCurrentBAEvent use the result without a null check.
     */
    public BADetails getCurrentBA()
    {
        ParametrizedInfoDatabase db = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = db.findByName("BAInfo");
        BADetails data = null;
        if(info != null && info.getJson() != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            ApiBA baInfo = parser.fromJson(info.getJson(), ApiBA.class);

            String ba = PendencyHelper.getCurrentBA(context);

            for(BADetails baDetails : baInfo.getBAs()) {
                if(baDetails.getGeneral().getNumber().equals(ba)) {
                    data = baDetails;
                    // The registration is copied from the list's getMatricula into the returned
                    // copy on every read; it is not taken from the stored BA entry.
                    data.setRegistration(baInfo.getMatricula());
                }
            }

            if(data == null)
            {
                RemoteLogger.logError(context, "BARepositorio", "CurrentBA não encontrada na lista de BAs", null, null);
            }
        }
        else {
            RemoteLogger.logError(context, "BARepositorio", "Lista de BAs Vazia", null, null);
        }
        return data;
    }

    /**
     * Looks a BA up by the given number, with the same rules as getCurrentBA: the last exact match
     * wins, the registration is copied from the list, and a miss or missing cache is logged
     * remotely and returns null.
     */
    public BADetails getSpecificBA(String ba)
    {
        ParametrizedInfoDatabase db = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = db.findByName("BAInfo");
        BADetails data = null;
        if(info != null && info.getJson() != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            ApiBA baInfo = parser.fromJson(info.getJson(), ApiBA.class);

            for(BADetails baDetails : baInfo.getBAs()) {
                if(baDetails.getGeneral().getNumber().equals(ba)) {
                    data = baDetails;
                    data.setRegistration(baInfo.getMatricula());
                }
            }

            if(data == null)
            {
                RemoteLogger.logError(context, "BARepositorio", "SpecificBA não encontrada na lista de BAs", null, null);
            }
        }
        else {
            RemoteLogger.logError(context, "BARepositorio", "Lista de BAs Vazia", null, null);
        }
        return data;
    }

    /**
     * Reads the counter map saved by saveTriedFinalTest. The TypeToken keeps the generic key and
     * value types when Gson parses the map, and with no record an empty map is returned.
     */
    public HashMap<String, Integer> getTriedFinalTestMap()
    {
        ParametrizedInfoDatabase db = ParametrizedInfoDatabase.getInstance(context);
        ParametrizedDBInfo info = db.findByName("triedFinalTest");
        HashMap<String, Integer> data = new HashMap<>();
        if(info != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            Type type = new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>() {}.getType();
            data = parser.fromJson(info.getJson(), type);
        }
        return data;
    }

    /**
     * Derives the closingType sent by sendClosing from the product and service codes, upper-cased
     * first so case does not matter. If the service is neither REP nor PREV and the product is not
     * VADA, CP gives "OSCPE" and any other product gives "REPARO". Otherwise the service decides:
     * product "cp" with service "rep" reaches the switch and gives "REPARO", and product "vada"
     * with service "os" gives "OSACESSO".
     */
    public String computeClosingType(BADetails current)
    {
        String typeCode = current.getGeneral().getConvertedProduct().toUpperCase();
        String service = current.getGeneral().getConvertedService().toUpperCase();
        boolean isReparoPreventiva = service.equals("REP") || service.equals("PREV");

        if(!isReparoPreventiva && !typeCode.equals("VADA")) {
            if(typeCode.equals("CP")) {
                return "OSCPE";
            }
            return "REPARO";
        }

        switch(service)
        {
            case "RET":
                return "OSRETIRADA";
            case "OS":
                return "OSACESSO";
            case "PREV":
                return "PREVENTIVA";
            default:
                return "REPARO";
        }
    }

    /**
     * This token is the session check at the start of most network methods and is also sent with
     * their requests.
     */
    public String getSessionKey()
    {
        return SessionPrefs.getUserToken(context);
    }

    /**
     * Applies a facility change to the given BA and to the cache only, without a network call.
     * Each non-empty field of the request is copied into the BA's network info, changing the
     * passed object. The first cached entry with the exact same number is then replaced, and the
     * whole list is saved.
     */
    public void updateFacility(ApiUpdateFacilityRequest request, BADetails current, boolean observed, boolean retreatPending)
    {
        ApiBA info = getBAInfo();

        if(!request.getInitialsCabinet().equals("")) {
            current.getNetworkInfo().setInitialsCabinet(request.getInitialsCabinet());
        }
        if(!request.getCable().equals("")) {
            current.getNetworkInfo().setCable(request.getCable());
        }
        if(!request.getBox().equals("")) {
            current.getNetworkInfo().setBox(request.getBox());
        }

        if(!request.getPrimaryPair().equals("")) {
            current.getNetworkInfo().setPrimaryPair(request.getPrimaryPair());
        }
        else if(observed || retreatPending) {
            // With an empty primary pair and an empty secondary pair, the primary pair becomes the
            // empty string here.
            current.getNetworkInfo().setPrimaryPair(request.getSecondaryPair()); //Mirrors into the field
        }

        if(!request.getSecondaryPair().equals("")) {
            current.getNetworkInfo().setSecondaryPair(request.getSecondaryPair());
        }

        List<BADetails> listInfo = info.getBAs();

        int i = -1;
        for(int n = 0; n < listInfo.size(); n++) {
            if(listInfo.get(n).getGeneral().getNumber().equals(current.getGeneral().getNumber()))
            {
                i = n;
                break;
            }
        }

        if(i != -1) {
            listInfo.set(i, current);
        }

        info.setBa(listInfo);
        saveBAInfo(info);
    }

    /**
     * Stores the flag for a name as "1" or "0" in the shared flag record, starting from an empty
     * map when no record exists yet. The other names already in the record are kept.
     */
    public void storeNoticeFlag(String name, boolean flag)
    {
        HashMap<String, String> map = loadPendencyFlags();
        if(map == null) {
            map = new HashMap<>();
        }

        if(flag) {
            map.put(name, "1");
        }
        else {
            map.put(name, "0");
        }

        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson parser = builder.create();
        String jsonResponse = parser.toJson(map);
        ParametrizedDBInfo info = new ParametrizedDBInfo("SHARED_CLIENTE_PEND_LIMT_HAS_BEEN_REACHED", jsonResponse);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    /**
     * Writes to the same record and with the same encoding as storeNoticeFlag, so both methods
     * share one set of names, and isFlagSet reads flags set through either.
     */
    public void storePendencyLimitFlag(String name, boolean flag)
    {
        HashMap<String, String> map = loadPendencyFlags();
        if(map == null) {
            map = new HashMap<>();
        }

        if(flag) {
            map.put(name, "1");
        }
        else {
            map.put(name, "0");
        }

        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson parser = builder.create();
        String jsonResponse = parser.toJson(map);
        ParametrizedDBInfo info = new ParametrizedDBInfo("SHARED_CLIENTE_PEND_LIMT_HAS_BEEN_REACHED", jsonResponse);
        ParametrizedInfoDatabase.getInstance(context).save(info);
    }

    /**
     * Returns true only when the stored value is exactly "1"; a missing record, a missing name or
     * "0" all give false.
     */
    public boolean isFlagSet(String id)
    {
        HashMap<String, String> map = loadPendencyFlags();
        return map != null && map.get(id) != null && map.get(id).equals("1");
    }

    /**
     * Returns null rather than an empty map when no record exists, which is why both store methods
     * and isFlagSet check for null.
     */
    private HashMap<String, String> loadPendencyFlags()
    {
        ParametrizedDBInfo dbInfo = ParametrizedInfoDatabase.getInstance(context).findByName("SHARED_CLIENTE_PEND_LIMT_HAS_BEEN_REACHED");
        if(dbInfo != null) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            Type type = new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {}.getType();
            return parser.fromJson(dbInfo.getJson(), type);
        }
        else {
            return null;
        }
    }

    /**
     * Looks a BA up through consultParams with the number under "numBA". The result is posted as a
     * RegionHolder and an error as a NameCountHolder. The method returns 2 once the request has
     * been handed to the executor, and 0 when the token is empty or legacy is unavailable.
     */
    public int fetchBaByNumber(String orderNumber) {
        int networkRequest = 0;
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                Map<String, String> map = new HashMap<>();
                map.put("numBA", orderNumber);
                Call<DataResponse<VeloxConsultStatus>> apiCallAdd = api.consultParams(map, SessionPrefs.getUserToken(context));
                new RequestExecutor<VeloxConsultStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RegionHolder((VeloxConsultStatus) response));
                    }

                    @Override
                    public void onError(ApiError error) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
                    }
                });
                // The value changes only after the request has been passed on, so a 0 tells the
                // caller that no events will come from this call.
                networkRequest =  2;
            }
        }

        return networkRequest;
    }

    /**
     * Posts the same RegionHolder and NameCountHolder events as fetchBaByNumber, but passes the BA
     * number straight to fetchConsultParamsStatus and returns nothing, so callers cannot tell when
     * a guard stopped the request.
     */
    public void fetchBaDetails(String baNumber) {
        if (!TextUtils.isEmpty(SessionPrefs.getUserToken(context))) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                Call<DataResponse<VeloxConsultStatus>> apiCallAdd = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchConsultParamsStatus(SessionPrefs.getUserToken(context), baNumber);
                new RequestExecutor<VeloxConsultStatus>().executeWithResponse(context, apiCallAdd, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RegionHolder((VeloxConsultStatus) response));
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
