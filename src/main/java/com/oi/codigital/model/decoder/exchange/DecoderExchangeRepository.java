/*
 * Queries, submits and confirms a decoder exchange for a phone, returning DecoderExchange data to
 * the caller's ApiCallback via RequestExecutor. Every request method first requires a non-empty
 * session token and RepositoryHelper.isLegacyAvailable; otherwise it returns without calling back.
 * The methods share no state besides the Context, so the order of status, submit and confirm is
 * left to the caller.
 */
package com.oi.codigital.model.decoder.exchange;

import android.content.Context;

import com.oi.codigital.model.decoder.install.DecoderBody;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;

import retrofit2.Call;

import java.util.HashMap;

public class DecoderExchangeRepository {
    private Context context;
    private AppUtils settings;

    public DecoderExchangeRepository(Context context) {
        this.context = context;
    }

    /**
     * Always builds the fetchDecoderStatusDetails call, then replaces it with
     * fetchDecoderConsultDetails carrying the body {"isResetPrevious": true} when confirmOnRepeat
     * is true. A Retrofit Call does nothing until executed, so only the call held at the end is
     * sent.
     */
    public void fetchExchangeStatus(String phone, String accessTicket, boolean confirmOnRepeat, ApiCallback apiCallback) {
        if (getSessionToken() != null && !getSessionToken().isEmpty() && RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);

            Call<DataResponse<DecoderExchange>> call = service.fetchDecoderStatusDetails(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            if (confirmOnRepeat) {
                HashMap<String, Boolean> map = new HashMap<>();
                map.put("isResetPrevious", true);
                call = service.fetchDecoderConsultDetails(SessionPrefs.getUserToken(this.context), phone, accessTicket, map);
            }
            new RequestExecutor<DecoderExchange>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    /**
     * Posts decoderBody to installDecoder together with phone and accessTicket.
     */
    public void submitExchange(DecoderBody decoderBody, String phone, String accessTicket, ApiCallback apiCallback) {
        if (getSessionToken() != null &&
                !getSessionToken().isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderExchange>> call = service.installDecoder(SessionPrefs.getUserToken(this.context), phone, accessTicket, decoderBody);
            new RequestExecutor<DecoderExchange>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    /**
     * Fetches through fetchDecoderDetails with no body, so confirmation depends only on the token,
     * phone and accessTicket.
     */
    public void confirmExchange(String phone, String accessTicket, ApiCallback apiCallback) {
        if (getSessionToken() != null &&
                !getSessionToken().isEmpty() &&
                RepositoryHelper.isLegacyAvailable(this.context)) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderExchange>> call = service.fetchDecoderDetails(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            new RequestExecutor<DecoderExchange>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    /**
     * Returns the raw prefs value; if it is null or empty, the request methods send nothing.
     */
    public String getSessionToken(){
        return SessionPrefs.getUserToken(this.context);
    }

    /**
     * Prints context, and prints the settings field under the label commons.
     */
    @Override
    public String toString() {
        return "DecoderExchangeRepository{" +
                "context=" + context +
                ", commons=" + settings +
                '}';
    }
}
