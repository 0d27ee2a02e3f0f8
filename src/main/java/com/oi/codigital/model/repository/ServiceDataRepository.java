/*
 * Stateless wrapper over APR and technician endpoints. Each method takes the Context per call and
 * checks for a non-null, non-empty user token. Only then does it build a fresh Retrofit API and
 * hand the call, with the caller's callback, to RequestExecutor. Every request carries
 * traceData.getPrimary() and traceData.resolve(context), so traceData must be non-null whenever a
 * token exists. When the token check fails, no request is made and the callback is never invoked.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.model.supportmodels.ApiTechnicianBas;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.ArrayList;

public class ServiceDataRepository {

    /**
     * Returns the same Call that was handed to the executor, or null when there is no token, so
     * callers must null-check the result.
     */
    public retrofit2.Call<DataResponse<ApiAPR>> fetchApr(Context context, String baNumber, TraceEntry traceData, ApiCallback<ApiAPR> callback) {

        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {

            retrofit2.Call<DataResponse<ApiAPR>> apr = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class)
                    .fetchAprChecklistAnswers(SessionPrefs.getUserToken(context), baNumber, traceData.getPrimary(), traceData.resolve(context));
            new RequestExecutor<ApiAPR>().executeWithResponse(context, apr, callback);
            return apr;
        }
        return null;

    }

    public void fetchActiveTechnicians(Context context, TraceEntry traceData, ApiCallback<ArrayList<ApiTechnicianBas>> callback) {

        String token = SessionPrefs.getUserToken(context);

        if (token != null && !token.isEmpty()) {

            // Sends the APR check origins from ApplicationConstants along with the token;
            // fetchTechnicianSummary does the same through fetchSuperBasAndTechs.
            retrofit2.Call<DataResponse<ArrayList<ApiTechnicianBas>>> activeTechnicians = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class).fetchManagerBasAndTechs(token, ApplicationConstants.getAprCheckOrigins(), traceData.getPrimary(), traceData.resolve(context));
            new RequestExecutor<ArrayList<ApiTechnicianBas>>().executeWithResponse(context, activeTechnicians, callback);
        }

    }

    public void fetchTechnicianSummary(Context context, TraceEntry traceData, final ApiCallback<ArrayList<ApiTechnicianBas>> callback) {

        String token = SessionPrefs.getUserToken(context);
        if (token != null && !token.isEmpty()) {

            retrofit2.Call<DataResponse<ArrayList<ApiTechnicianBas>>> summary = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class).fetchSuperBasAndTechs(token, ApplicationConstants.getAprCheckOrigins(), traceData.getPrimary(), traceData.resolve(context));
            new RequestExecutor<ArrayList<ApiTechnicianBas>>().executeWithResponse(context, summary, callback);

        }

    }

    /**
     * checkKey is sent together with the fixed "apr" value and the APR check origins, while
     * fetchAprList sends "apr" without checkKey or origins.
     */
    public void fetchAprCodes(Context context, String checkKey, TraceEntry traceData, ApiCallback<ArrayList<String>> callback) {

        String token = SessionPrefs.getUserToken(context);
        if (token != null && !token.isEmpty()) {

            retrofit2.Call<DataResponse<ArrayList<String>>> summary = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class).fetchTechniciansByRole(token, checkKey, "apr", ApplicationConstants.getAprCheckOrigins(), traceData.getPrimary(), traceData.resolve(context));
            new RequestExecutor<ArrayList<String>>().executeWithResponse(context, summary, callback);

        }

    }

    public void fetchAprList(Context context, TraceEntry traceData, final ApiCallback<ArrayList<String>> callback) {

        String token = SessionPrefs.getUserToken(context);
        if (token != null && !token.isEmpty()) {

            retrofit2.Call<DataResponse<ArrayList<String>>> aprList = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class).fetchTechnicianRoles(token, "apr", traceData.getPrimary(), traceData.resolve(context));
            new RequestExecutor<ArrayList<String>>().executeWithResponse(context, aprList, callback);
        }

    }

    /**
     * searchCriteria is forwarded as given, with no trimming or empty check here.
     */
    public void fetchTechniciansBySearch(Context context, String searchCriteria, TraceEntry traceData, ApiCallback<ArrayList<ApiTechnicianBas>> callback) {

        String token = SessionPrefs.getUserToken(context);
        if (token != null && !token.isEmpty()) {

            retrofit2.Call<DataResponse<ArrayList<ApiTechnicianBas>>> summary = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class).searchBasOfTechnician(token, searchCriteria, traceData.getPrimary(), traceData.resolve(context));
            new RequestExecutor<ArrayList<ApiTechnicianBas>>().executeWithResponse(context, summary, callback);
        }

    }

}
