/*
 * Reads and writes decoder registry records for a phone, returning DecoderRegistry to the caller's
 * ApiCallback through RequestExecutor. fetchRegistry and fetchRegistryDetails differ only in
 * endpoint: fetchDecoderExchangeStatus versus fetchDecoderConsultInfos. registerDecoder posts a
 * DecoderPairingInfo through registerDecoderEquipment. Each method requires only a non-empty
 * session token, with no RepositoryHelper.isLegacyAvailable check, and returns without calling
 * back when that guard fails.
 */
package com.oi.codigital.model.decoder.registry;

import android.content.Context;

import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.registry.DecoderRegistry;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.pairing2.DecoderPairingInfo;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;

import retrofit2.Call;

public class DecoderRegistryRepository {
    private Context context;
    private AppUtils settings;

    public DecoderRegistryRepository(Context context) {
        this.context = context;
    }

    /**
     * Takes the same phone and accessTicket inputs as fetchRegistryDetails; only the backend
     * endpoint changes.
     */
    public void fetchRegistry(String phone, String accessTicket, ApiCallback apiCallback) {
        if (getSessionToken() != null && !getSessionToken().isEmpty()) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderRegistry>> call = service.fetchDecoderExchangeStatus(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            new RequestExecutor<DecoderRegistry>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    public void fetchRegistryDetails(String phone, String accessTicket, ApiCallback apiCallback) {
        if (getSessionToken() != null && !getSessionToken().isEmpty()) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderRegistry>> call = service.fetchDecoderConsultInfos(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            new RequestExecutor<DecoderRegistry>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    /**
     * Returns the prefs token unchanged; each request method reads it twice in its guard and once
     * more for the call.
     */
    public String getSessionToken(){
        return SessionPrefs.getUserToken(this.context);
    }

    /**
     * decoderPairingInfo is sent as the request payload, while phone and accessTicket travel as
     * separate arguments.
     */
    public void registerDecoder(DecoderPairingInfo decoderPairingInfo, String phone, String accessTicket,  ApiCallback apiCallback) {
        if (getSessionToken() != null && !getSessionToken().isEmpty()) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderRegistry>> call = service.registerDecoderEquipment(SessionPrefs.getUserToken(this.context), phone, accessTicket, decoderPairingInfo);
            new RequestExecutor<DecoderRegistry>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    /**
     * Prints context, and prints the settings field under the label commons.
     */
    @Override
    public String toString() {
        return "DecoderRegistryRepository{" +
                "context=" + context +
                ", commons=" + settings +
                '}';
    }
}
