/*
 * Reads and links the decoder number tied to a ba and phone, with replies typed as Pulse and
 * delivered to the caller's ApiCallback through RequestExecutor. Both methods send only when a
 * non-empty session token exists and RepositoryHelper.isLegacyAvailable holds.
 */
package com.oi.codigital.model.decoder.number;

import android.content.Context;

import com.oi.codigital.model.countdown.Pulse;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class DecoderNumberRepository {
    private Context context;

    public DecoderNumberRepository(Context context) {
        this.context = context;
    }

    /**
     * Reads prefs on every call, so a token saved or cleared elsewhere takes effect on the next
     * request.
     */
    public String getSessionToken(){

        return SessionPrefs.getUserToken(this.context);
    }

    /**
     * Passes ba and phone directly as arguments to fetchPulseDth, with no body.
     */
    public void fetchNumberDecoder(String ba, String phone, ApiCallback pulseCallback) {
        if (getSessionToken() != null &&
                !getSessionToken().isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<Pulse>> call = service.fetchPulseDth(SessionPrefs.getUserToken(this.context), ba, phone);
            new RequestExecutor<Pulse>().executeWithResponse(this.context, call, pulseCallback);
        }
    }

    /**
     * The map keys are the field names sent in the body and must stay exactly as spelled. phone is
     * sent under origin and decoder under numerDecoder.
     */
    public void linkDecoderNumber(String ba, String phone, String decoder, ApiCallback pulseCallback) {
        if(getSessionToken() != null &&
                !getSessionToken().isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);

            Map<String, String> codeData = new HashMap<>();
            codeData.put("baNumber", ba);
            codeData.put("origin", phone);
            codeData.put("numerDecoder", decoder);

            Call<DataResponse<Pulse>> call = service.postPulseDth(SessionPrefs.getUserToken(this.context), codeData);
            new RequestExecutor<Pulse>().executeWithResponse(this.context, call, pulseCallback);
        }
    }
}
