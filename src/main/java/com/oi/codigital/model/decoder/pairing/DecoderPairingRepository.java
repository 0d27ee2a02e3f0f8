/*
 * Starts decoder pairing for a phone in one of two ways: a plain start via fetchDecoderStatusInfo,
 * or a start carrying DecoderPairingData via pairDecoderEquipment. Both return DecoderPairing to
 * the caller's ApiCallback through RequestExecutor. Both methods need only a non-empty session
 * token; unlike the exchange and ba repositories, they skip the RepositoryHelper.isLegacyAvailable
 * check.
 */
package com.oi.codigital.model.decoder.pairing;

import android.content.Context;

import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.pairing.DecoderPairing;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.pairing.DecoderPairingData;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;

import retrofit2.Call;

public class DecoderPairingRepository {
    private AppUtils settings;
    /**
     * Ten seconds and a label, set here and read in this class only by toString.
     */
    int timerSeconds = 10;
    String timerText = "DecoderPairingTimer";
    private Context context;

    public DecoderPairingRepository(Context context) {
        this.context = context;
    }

    /**
     * Sends phone and accessTicket with no body; a missing token means no request and no callback.
     */
    public void startPairing(String phone, String accessTicket, ApiCallback apiCallback) {
        if (getSessionToken() != null && !getSessionToken().isEmpty()) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderPairing>> call = service.fetchDecoderStatusInfo(SessionPrefs.getUserToken(this.context), phone, accessTicket);
            new RequestExecutor<DecoderPairing>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    public String getSessionToken(){
        return SessionPrefs.getUserToken(this.context);
    }

    /**
     * data goes to pairDecoderEquipment as the request payload, beside phone and accessTicket.
     */
    public void startPairingWithCode(String phone, String accessTicket,  DecoderPairingData data, ApiCallback apiCallback) {
        if (getSessionToken() != null && !getSessionToken().isEmpty()) {
            CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
            Call<DataResponse<DecoderPairing>> call = service.pairDecoderEquipment(SessionPrefs.getUserToken(this.context), phone, accessTicket, data);
            new RequestExecutor<DecoderPairing>().executeWithResponse(this.context, call, apiCallback);
        }
    }

    /**
     * Prints the timer fields under the labels segundos and timerTxt.
     */
    @Override
    public String toString() {
        return "DecoderPairingRepository{" +
                "context=" + context +
                ", commons=" + settings +
                ", segundos=" + timerSeconds +
                ", timerTxt='" + timerText + '\'' +
                '}';
    }
}
