/*
 * Drives a series of install-session steps on the server, each keyed by paId and clientId and
 * answered with an InstallSession through the caller's callback. Most methods choose a V3 endpoint
 * when isFromLight is true and a V2 endpoint when it is false, and several V2 endpoints also
 * receive a value from the shared TokenStore. Every method first needs a non-empty stored user
 * token, and all but sendPhoneCode also need RepositoryHelper.isLegacyAvailable. When a guard
 * fails, the method returns and the callback is never called. Otherwise the Call and callback are
 * handed to a RequestExecutor, which delivers the outcome.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.FtthOntConnectedBody;
import com.oi.codigital.model.FtthSmartTvBody;
import com.oi.codigital.model.FtthTestPointsBody;
import com.oi.codigital.model.InstallSession;
import com.oi.codigital.model.WifiOrientationBody;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util2.TokenStore;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import java.util.HashMap;
import java.util.Map;

public class ServiceRequests {

    /**
     * One TokenStore per ServiceRequests, created in the constructor. fetchPlanDetails,
     * fetchOfferDetails, fetchServices and fetchDetails each ask its getOrCreateCovidToken for a
     * value, passing paId, clientId and isFromLight.
     */
    private TokenStore signer;

    /**
     * Set by the constructor and used on each call for the token lookup, the legacy check,
     * building the API and the TokenStore requests.
     */
    private Context context;

    public ServiceRequests(Context context) {
        this.signer = new TokenStore();
        this.context = context;
    }

    /**
     * isFromLight is a boxed Boolean that the if unboxes, so it must be non-null or a
     * NullPointerException is thrown. True sends testPoints through
     * auditFormEquipConnectedOntWiredV3; false sends it through the V2 endpoint with the same
     * arguments. A null value fails after the API is built but before any Call exists.
     */
    public void fetchPlans(String paId, String clientId, Boolean isFromLight, FtthTestPointsBody testPoints, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                // Exactly one branch assigns it, so it is always set before the executor uses it.
                retrofit2.Call<DataResponse<InstallSession>> fetchFinalTestV3Call;
                if (isFromLight) {
                    fetchFinalTestV3Call =
                            api.auditFormEquipConnectedOntWiredV3(SessionPrefs.getUserToken(context), paId, clientId, testPoints);
                } else {
                    fetchFinalTestV3Call =
                            api.auditFormEquipConnectedOntWiredV2(SessionPrefs.getUserToken(context), paId, clientId, testPoints);
                }
                RequestExecutor<InstallSession> fetchFinalTestV3 = new RequestExecutor<>();
                fetchFinalTestV3.executeWithResponse(context, fetchFinalTestV3Call, callback);
            }
        }
    }

    /**
     * voicerFetchReqInfo is sent as the body. True selects auditFormV3 and false selects
     * auditFormV2, and only auditFormV2 also receives the TokenStore value. isFromLight must be
     * non-null here too.
     */
    public void fetchPlanDetails(String paId, String clientId, Boolean isFromLight, FtthSmartTvBody voicerFetchReqInfo, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // Fetched before the branch whatever isFromLight is, so TokenStore is consulted
                // even when the V3 call, which does not take the value, is chosen.
                String lastRtToken = signer.getOrCreateCovidToken(context, paId, clientId, isFromLight);
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> fetchVoicerInfoCall;
                if (isFromLight) {
                    fetchVoicerInfoCall =
                            api.auditFormV3(SessionPrefs.getUserToken(context), paId, clientId, voicerFetchReqInfo);
                } else {
                    fetchVoicerInfoCall =
                            api.auditFormV2(SessionPrefs.getUserToken(context), paId, clientId, voicerFetchReqInfo, lastRtToken);
                }
                RequestExecutor<InstallSession> fetchVoicerInfo = new RequestExecutor<>();
                fetchVoicerInfo.executeWithResponse(context, fetchVoicerInfoCall, callback);
            }
        }
    }

    /**
     * Sends ontConnectedBody through auditFormOntConnectedV3 when isFromLight is true and through
     * the V2 endpoint otherwise. No TokenStore value is involved.
     */
    public void fetchOffers(String paId, String clientId, Boolean isFromLight, FtthOntConnectedBody ontConnectedBody, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> fetchOfferInfoCall;
                if (isFromLight) {
                    fetchOfferInfoCall =
                            api.auditFormOntConnectedV3(SessionPrefs.getUserToken(context), paId, clientId, ontConnectedBody);
                } else {
                    fetchOfferInfoCall =
                            api.auditFormOntConnectedV2(SessionPrefs.getUserToken(context), paId, clientId, ontConnectedBody);
                }
                RequestExecutor<InstallSession> fetchOfferInfo = new RequestExecutor<>();
                fetchOfferInfo.executeWithResponse(context, fetchOfferInfoCall, callback);
            }
        }
    }

    /**
     * Sends the wifi body through auditFormWifiOrientationV3 or V2. As in fetchPlanDetails, only
     * the V2 call takes the TokenStore value, which is obtained first on both paths.
     */
    public void fetchOfferDetails(String paId, String clientId, Boolean isFromLight, WifiOrientationBody wifi, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                String lastRtToken = signer.getOrCreateCovidToken(context, paId, clientId, isFromLight);
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> fetchOfferDetailsCall;
                if (isFromLight) {
                    fetchOfferDetailsCall =
                            api.auditFormWifiOrientationV3(SessionPrefs.getUserToken(context), paId, clientId, wifi);
                } else {
                    fetchOfferDetailsCall =
                            api.auditFormWifiOrientationV2(SessionPrefs.getUserToken(context), paId, clientId, wifi, lastRtToken);
                }

                RequestExecutor<InstallSession> fetchOfferDetails = new RequestExecutor<>();
                fetchOfferDetails.executeWithResponse(context, fetchOfferDetailsCall, callback);
            }
        }
    }

    /**
     * Sends no body: it calls auditFormShowPasswordV3 or V2 with only the token, paId and
     * clientId.
     */
    public void fetchStatus(String paId, String clientId, Boolean isFromLight, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> fetchPinCall;
                if (isFromLight) {
                    fetchPinCall =
                            api.auditFormShowPasswordV3(SessionPrefs.getUserToken(context), paId, clientId);
                } else {
                    fetchPinCall =
                            api.auditFormShowPasswordV2(SessionPrefs.getUserToken(context), paId, clientId);
                }
                RequestExecutor<InstallSession> fetchPin = new RequestExecutor<>();
                fetchPin.executeWithResponse(context, fetchPinCall, callback);
            }
        }
    }

    /**
     * Calls fetchFinalTestV3 or fetchFinalTestV2. Only the V2 call adds the TokenStore value,
     * which is obtained before the branch.
     */
    public void fetchServices(String paId, String clientId, Boolean isFromLight, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                String lastRTtoken = signer.getOrCreateCovidToken(context, paId, clientId, isFromLight);
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> fetchSubmitTecCall;
                if (isFromLight) {
                    fetchSubmitTecCall =
                            api.fetchFinalTestV3(SessionPrefs.getUserToken(context), paId, clientId);
                } else {
                    fetchSubmitTecCall =
                            api.fetchFinalTestV2(SessionPrefs.getUserToken(context), paId, clientId, lastRTtoken);
                }
                RequestExecutor<InstallSession> fetchSubmitTec = new RequestExecutor<>();
                fetchSubmitTec.executeWithResponse(context, fetchSubmitTecCall, callback);
            }
        }
    }

    /**
     * Asks for the final test status through getFinalTestFtthV3Status or getFinalTestFtthV2Status;
     * only the latter takes the TokenStore value.
     */
    public void fetchDetails(String paId, String clientId, Boolean isFromLight, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                String lastRTtoken = signer.getOrCreateCovidToken(context, paId, clientId, isFromLight);
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> fetchFinalTestCall;
                if (isFromLight) {
                    fetchFinalTestCall =
                            api.getFinalTestFtthV3Status(SessionPrefs.getUserToken(context), paId, clientId);
                } else {
                    fetchFinalTestCall =
                            api.getFinalTestFtthV2Status(SessionPrefs.getUserToken(context), paId, clientId, lastRTtoken);
                }
                RequestExecutor<InstallSession> fetchFinalTest = new RequestExecutor<>();
                fetchFinalTest.executeWithResponse(context, fetchFinalTestCall, callback);
            }
        }
    }

    /**
     * fromMinhaOi is a primitive boolean while isFromLight is a boxed Boolean, so only isFromLight
     * can be null, and it must not be.
     */
    public void submitForm(String paId, String clientId, boolean fromMinhaOi,
                           Boolean isFromLight, String paintingResponse, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                // Example: paintingResponse "ok" with fromMinhaOi true gives
                // {"response":"ok","isMinhaOi":"1"}; with false only the response key is sent. The
                // map is built before the version is chosen, so V3 and V2 get the same body.
                Map<String, String> paintingRequest = new HashMap<>();
                paintingRequest.put("response", paintingResponse);
                if (fromMinhaOi) {
                    paintingRequest.put("isMinhaOi", "1");
                }
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> submitPaintingCall;
                if (isFromLight) {
                    submitPaintingCall = api.answerTecVirtualV3(SessionPrefs.getUserToken(context), paId, clientId, paintingRequest);
                } else {
                    submitPaintingCall = api.answerTecVirtualV2(SessionPrefs.getUserToken(context), paId, clientId, paintingRequest);
                }
                RequestExecutor<InstallSession> submitPainting = new RequestExecutor<>();
                submitPainting.executeWithResponse(context, submitPaintingCall, callback);
            }
        }
    }

    /**
     * Only the token guard applies here; RepositoryHelper.isLegacyAvailable is not checked. phone
     * is sent as {"phone": phone} to sendBirthCertV3 or sendBirthCertV2, chosen by isFromLight. In
     * this method's parameters phone comes before clientId, while the API call takes it last
     * inside the body.
     */
    public void sendPhoneCode(String paId, String phone, String clientId, Boolean isFromLight, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            Map<String, String> body = new HashMap<>();
            body.put("phone", phone);
            CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
            retrofit2.Call<DataResponse<InstallSession>> verifyPhoneCall;
            if (isFromLight) {
                verifyPhoneCall = api.sendBirthCertV3(SessionPrefs.getUserToken(context), paId, clientId, body);
            } else {
                verifyPhoneCall = api.sendBirthCertV2(SessionPrefs.getUserToken(context), paId, clientId, body);
            }
            RequestExecutor<InstallSession> verifyPhone = new RequestExecutor<>();
            verifyPhone.executeWithResponse(context, verifyPhoneCall, callback);
        }
    }

    /**
     * Takes no isFromLight and always calls updateVoicerStatusV2 with only the token, paId and
     * clientId, so there is no V3 path.
     */
    public void fetchCustomerInfo(String paId, String clientId, ApiCallback callback) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if (RepositoryHelper.isLegacyAvailable(context)) {
                CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                retrofit2.Call<DataResponse<InstallSession>> updateVoicerStatusV2Call =
                        api.updateVoicerStatusV2(SessionPrefs.getUserToken(context), paId, clientId);
                RequestExecutor<InstallSession> updateVoicerStatusV2 = new RequestExecutor<>();
                updateVoicerStatusV2.executeWithResponse(context, updateVoicerStatusV2Call, callback);
            }
        }
    }
}
