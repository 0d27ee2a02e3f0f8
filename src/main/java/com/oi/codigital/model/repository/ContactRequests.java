/*
 * Makes three calls that each return a List of DocumentInfo, keyed by paId and clientId. Each is
 * sent only when SessionPrefs holds a non-empty user token; otherwise the method returns without
 * calling back. Each builds the API from RetrofitFactory and passes the Call and callback to a
 * RequestExecutor. No RepositoryHelper.isLegacyAvailable check is made.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.model.DocumentInfo;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.List;

public class ContactRequests {

    /**
     * Set only by the constructor and read on every call, both for the token lookup and to build
     * the API.
     */
    private Context context;

    public ContactRequests(Context context) {
        this.context = context;
    }

    /**
     * Uploads encodedPhoto as the body of uploadEvidencePhoto and passes the returned DocumentInfo
     * list to callback.
     */
    public void fetchContacts(String paId, String clientId, EncodedPhoto encodedPhoto, ApiCallback<List<DocumentInfo>> callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<List<DocumentInfo>>> fetchContactsCall =
                    api.uploadEvidencePhoto(SessionPrefs.getUserToken(context), paId, clientId, encodedPhoto);
            RequestExecutor<List<DocumentInfo>> fetchContacts = new RequestExecutor<>();
            fetchContacts.executeWithResponse(context, fetchContactsCall, callback);
        }
    }

    public void searchContactsByName(String paId, String clientId, String parameters, ApiCallback<List<DocumentInfo>> callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            // The search text travels as a one-entry map under the key "name" and is sent through
            // submitEvidence. For example, parameters "abc" becomes {"name":"abc"}. A null
            // parameters is stored in the HashMap as a null value.
            HashMap<String, String> params = new HashMap<>();
            params.put("name", parameters);
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<List<DocumentInfo>>> fetchContactsCall =
                    api.submitEvidence(SessionPrefs.getUserToken(context), paId, clientId, params);
            RequestExecutor<List<DocumentInfo>> fetchContacts = new RequestExecutor<>();
            fetchContacts.executeWithResponse(context, fetchContactsCall, callback);
        }
    }

    /**
     * Takes no period or filter: fetchEvidence is queried only with the token, paId and clientId.
     */
    public void fetchContactsByPeriod(String paId, String clientId, ApiCallback<List<DocumentInfo>> callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<List<DocumentInfo>>> fetchContactsCall =
                    api.fetchEvidence(SessionPrefs.getUserToken(context), paId, clientId);
            RequestExecutor<List<DocumentInfo>> fetchContacts = new RequestExecutor<>();
            fetchContacts.executeWithResponse(context, fetchContactsCall, callback);
        }
    }
}
