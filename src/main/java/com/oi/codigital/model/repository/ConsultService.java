package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.ContactInfoHolder;
import com.oi.codigital.events.ContractHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Responsible to call api services for consult vlx and notify screens
 */
public class ConsultService {

    private Context context;

    public ConsultService(Context context) {
        this.context = context;
    }

    /**
     * Calls vlx test and notify screens
     *
     * @param baNumber, the ba number of the order
     * @param superType, the super type
     */
    public void consultVlxAndNotify(String baNumber,
                                    int superType) {

        // Each method here needs a non-empty token and legacy availability. Otherwise it returns
        // with no request, no event and no callback call.
        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty() ||
            !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        //get a retrofit service
        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        //creates call responsible to call vlx test api
        Map<String, String> params = new HashMap<>();
        params.put("numBA", baNumber);
        // superType is sent as a decimal string, so 2 becomes "2".
        params.put("superType", String.valueOf(superType));

        Call<DataResponse<VeloxTestResult>> vlxCall = codigitalApi.consultFinalTestVlx(params,
                SessionPrefs.getUserToken(context));

        //calls vlx test and handle the callback, in order to update screens
        RequestExecutor<VeloxTestResult> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, vlxCall, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new ContractHolder((VeloxTestResult) o));
            }

            @Override
            public void onError(ApiError error) {
                // Unlike the delegation errors, this NameCountHolder carries the error code as
                // well as the message.
                EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
            }
        });
    }

    /**
     * Call vlx test and hand the response to the callback
     *
     * @param baNumber, the order's ba
     * @param superType, the super type
     * @param callback the call back for handling the response
     */
    public void consultVlx(String baNumber,
                           int superType,
                           ApiCallback callback) {

        // Same request as consultVlxAndNotify, but the result goes to the given callback. No Call
        // is returned, so the caller cannot cancel it.
        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty() ||
            !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        //get a retrofit service
        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        //creates call responsible to call vlx test api
        Map<String, String> params = new HashMap<>();
        params.put("numBA", baNumber);
        params.put("superType", String.valueOf(superType));

        Call<DataResponse<VeloxTestResult>> vlxCall = codigitalApi.consultFinalTestVlx(params,
                SessionPrefs.getUserToken(context));

        //calls vlx test and hands the response to the callback
        RequestExecutor<VeloxTestResult> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, vlxCall, callback);
    }

    /**
     * Fetch a vlx status during the procedure and notify the screen when data is available.
     *
     * @param vlxId, the vlx identifier
     * @param step, the procedure's step
     */
    public void fetchVlxStatusAndNotify(String vlxId,
                                        int step) {

        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty() ||
            !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        //creates call for fetch vlx status
        Call<DataResponse<FinalTestConsultVlx>> call =
                RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchFinalTestVlxStatus(
                        SessionPrefs.getUserToken(context),
                        vlxId,
                        step);

        //instantiate the service to call fetch vlx status
        RequestExecutor<FinalTestConsultVlx> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                // Status results arrive as ContactInfoHolder, a different event type from the
                // ContractHolder sent by consultVlxAndNotify.
                EventBus.getDefault().post(new ContactInfoHolder((FinalTestConsultVlx) o));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
            }
        });
    }

    /**
     * Callback variant of fetchVlxStatusAndNotify, with the same token and legacy gate.
     */
    public void fetchVlxStatus(String vlxId,
                               int step,
                               ApiCallback callback) {

        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty() ||
            !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        //creates call for fetch vlx status
        Call<DataResponse<FinalTestConsultVlx>> call =
                RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchFinalTestVlxStatus(
                        SessionPrefs.getUserToken(context),
                        vlxId,
                        step);

        //instantiate the service to call fetch vlx status
        RequestExecutor<FinalTestConsultVlx> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);
    }

    /**
     * Executes technician virtual test
     *
     * @param baNumber, the ba number
     * @param response, the response
     * @param callback, the callback for handle the response
     */
    public void consultTecVirtual(String baNumber,
                                  String regTecnico,
                                  String response,
                                  boolean isMinhaOi,
                                  ApiCallback callback) {

        if (SessionPrefs.getUserToken(context) == null || SessionPrefs.getUserToken(context).isEmpty() ||
            !RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("response", response);
        // The flag is sent only when true, as "1". When false the key is absent rather than "0".
        if (isMinhaOi){
            params.put("isMinhaOi", "1");
        }

        //creates call for the technician virtual test
        Call<DataResponse<FinalTestConsultVlx>> call =
                RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).consultTecVirtualParams(
                        SessionPrefs.getUserToken(context),
                        baNumber,
                        regTecnico,
                        params);

        //executes the call and hands the response to the callback
        RequestExecutor<FinalTestConsultVlx> callbackExecutor = new RequestExecutor<>();
        callbackExecutor.executeWithResponse(context, call, callback);
    }


}
