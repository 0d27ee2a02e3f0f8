/*
 * Wraps the inspection endpoints: loading and saving inspection status, listing technicians and
 * role entries, and uploading inspection photos for a technician register. Every method follows
 * one pattern. It reads the user token from session preferences and stops early if the token is
 * null or empty. Otherwise it builds the call through a Retrofit instance from RetrofitFactory and
 * passes it, with the caller's callback, to a new RequestExecutor. Each request also carries two
 * values taken from the supplied TraceEntry, so trace must be non-null once a token exists; the
 * class holds no state and takes the context on each call.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.Inspection;
import com.oi.codigital.model.PairHolder;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiInspectionStatus;
import com.oi.codigital.model.supportmodels.ApiTechnicianBas;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspectionRepository {

    /**
     * Returns the started call so the caller keeps a handle to it, for example to cancel it;
     * returns null, without ever calling the listener, when no token is stored.
     */
    public retrofit2.Call<DataResponse<ApiInspectionStatus>> loadInspectionStatus(Context context,
                                                                         String techmId,
                                                                         String managerId,
                                                                         TraceEntry trace,
                                                                         ApiCallback<ApiInspectionStatus> responseListener) {

        String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return null;
        }

        // techmId and managerId are sent exactly as given, with no null or empty check.
        retrofit2.Call<DataResponse<ApiInspectionStatus>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .callInspection(userToken, techmId, managerId, trace.getPrimary(), trace.resolve(context));

        RequestExecutor<ApiInspectionStatus> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, responseListener);

        return apiCall;
    }

    /**
     * Fetches ApiTechnicianBas entries filtered by the inspection checklist origins; with no token
     * there is no request and no callback.
     */
    public void loadAllTechnicians(Context context,
                                   TraceEntry trace,
                                   ApiCallback<ArrayList<ApiTechnicianBas>> responseListener) {
        String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return;
        }

        // The same checklist keys also filter loadInspectionIds, so changing
        // getInspectionChecklistOrigins affects both requests.
        String[] FILTER = ApplicationConstants.getInspectionChecklistOrigins();

        retrofit2.Call<DataResponse<ArrayList<ApiTechnicianBas>>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .fetchSuperBasAndTechs(userToken, FILTER, trace.getPrimary(), trace.resolve(context));

        RequestExecutor<ArrayList<ApiTechnicianBas>> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, responseListener);
    }

    /**
     * Fetches string ids for technicianName under the fixed role "inspection", narrowed by the
     * same checklist-origin filter that loadAllTechnicians sends.
     */
    public void loadInspectionIds(Context context,
                                  String technicianName,
                                  TraceEntry trace,
                                  ApiCallback<ArrayList<String>> responseListener) {

        String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return;
        }

        String[] FILTER = ApplicationConstants.getInspectionChecklistOrigins();
        String ROLE = "inspection";

        retrofit2.Call<DataResponse<ArrayList<String>>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .fetchTechniciansByRole(userToken, technicianName, ROLE, FILTER, trace.getPrimary(), trace.resolve(context));

        RequestExecutor<ArrayList<String>> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, responseListener);
    }

    /**
     * Uses the same "inspection" role as loadInspectionIds but sends neither a technician name nor
     * the checklist-origin filter, only the role and the trace values.
     */
    public void loadInspectionNames(Context context,
                                    TraceEntry trace,
                                    ApiCallback<ArrayList<String>> responseListener) {

        String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return;
        }

        String ROLE = "inspection";

        retrofit2.Call<DataResponse<ArrayList<String>>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .fetchTechnicianRoles(userToken, ROLE, trace.getPrimary(), trace.resolve(context));

        RequestExecutor<ArrayList<String>> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, responseListener);
    }

    /**
     * Saves the answers in checklist for the pair in virtualTechMan, whose first and second values
     * go out as the two ids after the token; returns the call, or null when no token exists, in
     * which case responseCallback is never called.
     */
    public retrofit2.Call<DataResponse<ApiInspectionStatus>> updateInspectionStatus(Context context,
                                                                           Checklist checklist,
                                                                           PairHolder virtualTechMan,
                                                                           int inspectionMode,
                                                                           TraceEntry trace,
                                                                           ApiCallback<ApiInspectionStatus> responseCallback) {

        final String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return null;
        }

        // Resolved once here and shared by both branches, where the other methods call resolve
        // inline.
        String radarId = trace.resolve(context);
        retrofit2.Call<DataResponse<ApiInspectionStatus>> apiCall = null;

        CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        // mode 1 saves the checklist answers, any other mode the extra answers
        if (inspectionMode == 1) {
            apiCall = api.saveInspectionChecklistAnswers(userToken, virtualTechMan.getFirst(), virtualTechMan.getSecond(), checklist, trace.getPrimary(), radarId);
        } else {
            // Any value other than exactly 1 lands here; for example 0, 2 and -1 all save extra
            // answers.
            apiCall = api.saveInspectionExtraAnswers(userToken, virtualTechMan.getFirst(), virtualTechMan.getSecond(), checklist, trace.getPrimary(), radarId);
        }

        RequestExecutor<ApiInspectionStatus> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, responseCallback);

        return apiCall;

    }

    /**
     * Sends inspection and techCommand to the multi-photo upload endpoint; the reply, a list of
     * EncodedPhoto, goes to responseListener.
     */
    public void loadTechRegisterEntries(Context context,
                                        Inspection inspection,
                                        String techCommand,
                                        HashMap<String, String> queryMap,
                                        TraceEntry trace,
                                        ApiCallback<List<EncodedPhoto>> responseListener) {
        String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return;
        }

        // Only the "techRegister" entry of queryMap is read: a missing key sends null, and a null
        // queryMap throws before any request is made.
        retrofit2.Call<DataResponse<List<EncodedPhoto>>> dataApiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .uploadInspectionMultiPhoto(userToken, queryMap.get("techRegister"), techCommand, inspection, trace.getPrimary(), trace.resolve(context));

        RequestExecutor<List<EncodedPhoto>> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, dataApiCall, responseListener);
    }

    /**
     * Looks up ApiTechnicianBas entries for the selected value, which is sent without any check.
     */
    public void loadTechniciansFor(Context context,
                                   String selected,
                                   TraceEntry trace,
                                   ApiCallback<ArrayList<ApiTechnicianBas>> responseListener) {

        String userToken = SessionPrefs.getUserToken(context);

        if (userToken == null || userToken.isEmpty()) {
            return;
        }

        retrofit2.Call<DataResponse<ArrayList<ApiTechnicianBas>>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .searchBasOfTechnician(userToken, selected, trace.getPrimary(), trace.resolve(context));

        RequestExecutor<ArrayList<ApiTechnicianBas>> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, responseListener);

    }
}
