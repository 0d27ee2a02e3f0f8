/*
 * Sends requests about a ba and its origin to the backend and hands the replies to a caller's
 * ApiCallback. Each request method reads the user token from SessionPrefs, builds a CodigitalApi
 * service through RetrofitFactory, and gives the Retrofit call to a new RequestExecutor, which
 * runs it with the stored Context. fetchBaDetails, fetchBaByOrigin, fetchBaOrigin and fetchBaInfo
 * also require RepositoryHelper.isLegacyAvailable, while updateBaStatus checks only the token.
 * When a guard fails the method returns silently and the callback is never called, so callers must
 * not wait on it.
 */
package com.oi.codigital.model.decoder.ba;

import android.content.Context;

import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import retrofit2.Call;

import java.util.HashMap;

public class BaStatusRepository {
    /**
     * Only state, used for prefs, Retrofit setup and request execution alike.
     */
    private Context context;

    public BaStatusRepository(Context context) {
        this.context = context;
    }

    /**
     * Sends phone and accessTicket as separate arguments to fetchResetStatusV2. The token is read
     * from prefs three times per call: twice in the guard and once for the request.
     */
    public void fetchBaDetails(String phone, String accessTicket, ApiCallback baApiCallback) {
        if (getSessionToken() != null &&
                !getSessionToken().isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<PortResetInfo>> call = service.fetchResetStatusV2(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            new RequestExecutor<PortResetInfo>().executeWithResponse(this.context, call, baApiCallback);
        }
    }

    /**
     * Returns the stored token as is; callers in this class treat null and empty alike as no
     * session.
     */
    public String getSessionToken(){
        return SessionPrefs.getUserToken(this.context);
    }

    /**
     * Sends ba and origin as a two-key map body to resetV2. fetchBaOrigin and fetchBaInfo build
     * the same map but target verifyResetV2 and unblockAccess2.
     */
    public void fetchBaByOrigin(String ba, String origin, ApiCallback baApiCallback) {
        if (SessionPrefs.getUserToken(this.context) != null &&
                !SessionPrefs.getUserToken(this.context).isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            HashMap<String, String> codeData = new HashMap<>();

            codeData.put("ba", ba);
            codeData.put("origin", origin);
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<PortResetInfo>> call = service.resetV2(SessionPrefs.getUserToken(this.context), codeData);

            new RequestExecutor<PortResetInfo>().executeWithResponse(this.context, call, baApiCallback);
        }
    }

    public void fetchBaOrigin(String ba, String origin, ApiCallback baApiCallback) {
        if (SessionPrefs.getUserToken(this.context) != null &&
                !SessionPrefs.getUserToken(this.context).isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            HashMap<String, String> codeData = new HashMap<>();

            codeData.put("ba", ba);
            codeData.put("origin", origin);
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<PortResetInfo>> call = service.verifyResetV2(SessionPrefs.getUserToken(this.context), codeData);
            new RequestExecutor<PortResetInfo>().executeWithResponse(this.context, call, baApiCallback);
        }
    }

    public void fetchBaInfo(String ba, String origin, ApiCallback baApiCallback) {
        if (SessionPrefs.getUserToken(this.context) != null &&
                !SessionPrefs.getUserToken(this.context).isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            HashMap<String, String> codeData = new HashMap<>();

            codeData.put("ba", ba);
            codeData.put("origin", origin);
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<PortResetInfo>> call = service.unblockAccess2(SessionPrefs.getUserToken(this.context), codeData);
            new RequestExecutor<PortResetInfo>().executeWithResponse(this.context, call, baApiCallback);
        }
    }

    /**
     * Reads the token once and skips the isLegacyAvailable check that the other methods need. The
     * int status travels as its decimal string, so 3 becomes "3", and the reply is typed as
     * Object, so its data is not parsed into a model.
     */
    public void updateBaStatus(String ba, String origin, int status, ApiCallback baApiCallback) {
        String token = SessionPrefs.getUserToken(this.context);
        if (token != null &&
                !token.isEmpty()) {
            HashMap<String, String> codeData = new HashMap<>();

            codeData.put("ba", ba);
            codeData.put("origin", origin);
            codeData.put("status", String.valueOf(status));

            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<Object>> call = service.updateResetStatus(token, codeData);
            new RequestExecutor<Object>().executeWithResponse(this.context, call, baApiCallback);
        }
    }
}
