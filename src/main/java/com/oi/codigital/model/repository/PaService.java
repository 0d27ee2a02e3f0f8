package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.VlxConsultResult;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Delegate the calls to voz api services
 */
public class PaService {

    /**
     * Fetch voz status and hand the response to the callback.
     *
     * @param taId, the identifier
     * @param messageId, the message identifier
     * @param context, the android context
     * @return the call, or null without a user token
     */
    public Call<DataResponse<VlxConsultResult>> fetchVozStatus(String taId,
                                                               String messageId,
                                                               Context context,
                                                               ApiCallback callback) {

        // Returns null without a user token, and the callback is never called then, so callers
        // must null-check the result. This class keeps no state; the context comes with each call.
        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty()) {
            return null;
        }

        //creates call for fetch voz status
        Call<DataResponse<VlxConsultResult>> call =
                RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchFinalTestVoz(
                        SessionPrefs.getUserToken(context),
                        taId,
                        messageId);

        //executes the call and hands the response to the callback
        RequestExecutor<VlxConsultResult> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);

        // Returns the same Call already handed to the executor, so the caller can keep it, for
        // example to cancel it.
        return call;
    }

    /**
     * Answer voz status and hand the response to the callback.
     *
     * @param taId, the identifier
     * @param messageId, the message identifier
     * @param context, the android context
     */
    public void answerVoz(String taId,
                          Context context,
                          String messageId,
                          String response,
                          boolean isMinhaOi,
                          ApiCallback callback) {

        // Same token-only gate as fetchVozStatus. There is no legacy-availability check, unlike
        // ConsultService.
        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("response", response);
        // The flag is sent only when true, as "1". When false the key is absent.
        if (isMinhaOi){
            params.put("isMinhaOi", "1");
        }

        //creates call for answer voz
        Call<DataResponse<VlxConsultResult>> call =
                RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).answerVozTecVirtual(
                        SessionPrefs.getUserToken(context),
                        taId,
                        messageId,
                        params);

        //executes the call and hands the response to the callback
        RequestExecutor<VlxConsultResult> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);
    }


}
