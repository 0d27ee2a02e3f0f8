/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit interface; a Retrofit instance
 * generates its implementation, and each method returns an unexecuted Call that the caller runs
 * once with execute or enqueue, or clones to run again. Nearly every method sends a token in the
 * Authorization header and identifies the record through path segments or a body map. Every reply
 * is wrapped in DataResponse, except the two APK downloads, and the type argument decides what the
 * converter builds from the payload. The methods share no state, since each request is built only
 * from its own arguments. Many resources come in pairs under one path prefix: an action endpoint
 * and a status or fetch endpoint, such as consultParams and consultParams/status/{numBA}.
 */
package com.oi.codigital.service;

import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.pairing.DecoderPairingData;
import com.oi.codigital.pairing2.DecoderPairingInfo;
import com.oi.codigital.events.AvailabilityResponse;
import com.oi.codigital.events.CanProceedResponse;
import com.oi.codigital.events.PendingWaitingHolder;
import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.model.AdjustmentProfile;
import com.oi.codigital.model.InstallSession;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.GeocodingConfig;
import com.oi.codigital.model.FinalTestDth;
import com.oi.codigital.model.LocationPhotoInfo;
import com.oi.codigital.model.FtthTestPointsBody;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FtthSmartTvBody;
import com.oi.codigital.model.FtthOntConnectedBody;
import com.oi.codigital.model.VadaActions;
import com.oi.codigital.model.VadaStatusChange;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.WifiOrientationBody;
import com.oi.codigital.model.RelapseStatus;
import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.decoder.install.DecoderBody;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.pairing.DecoderPairing;
import com.oi.codigital.model.countdown.Pulse;
import com.oi.codigital.model.registry.DecoderRegistry;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.speedtest.SpeedTestResult;
import com.oi.codigital.model.VlxConsultResult;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.BypassUraConfig;
import com.oi.codigital.model.CountRange;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.ServiceLocation;
import com.oi.codigital.model.Inspection;
import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.VeloxConsultStatus;
import com.oi.codigital.model.EqnServiceStatus;
import com.oi.codigital.model.UnblockTech;
import com.oi.codigital.model.DefectList;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.DocumentInfo;
import com.oi.codigital.model.RequestData;
import com.oi.codigital.model.ServiceEvent;
import com.oi.codigital.model.Document;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.model.supportmodels.ApiAssociates;
import com.oi.codigital.model.supportmodels.ApiAuthorizationRequest;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.model.supportmodels.ApiBAStatus;
import com.oi.codigital.model.supportmodels.ApiCRMPhoneRequest;
import com.oi.codigital.model.supportmodels.ApiCampaignCodes;
import com.oi.codigital.model.supportmodels.ApiCanStartPendencyResult;
import com.oi.codigital.model.supportmodels.ApiCancelPAResult;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;
import com.oi.codigital.model.supportmodels.ApiCommonRequest;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.model.supportmodels.ApiDTHStatus;
import com.oi.codigital.model.supportmodels.ApiDashboardStatus;
import com.oi.codigital.model.supportmodels.ApiEQNStatus;
import com.oi.codigital.model.supportmodels.ApiInspectionStatus;
import com.oi.codigital.model.supportmodels.ApiLogRequest;
import com.oi.codigital.model.supportmodels.ApiMenuFaq;
import com.oi.codigital.model.supportmodels.ApiModemPortConsult;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.model.supportmodels.ApiOnlineBillingData;
import com.oi.codigital.model.supportmodels.ApiOnlineBillingRequest;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiPairRequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;
import com.oi.codigital.model.supportmodels.ApiRecallRequest;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.supportmodels.ApiRequestSuspendApprovedBA;
import com.oi.codigital.model.supportmodels.ApiRetrieveMessageResponse;
import com.oi.codigital.model.supportmodels.ApiSetDefectRequest;
import com.oi.codigital.model.supportmodels.ApiStatusRain;
import com.oi.codigital.model.supportmodels.ApiSupervisors;
import com.oi.codigital.model.supportmodels.ApiTechnicianBas;
import com.oi.codigital.model.supportmodels.ApiTechnicianEnrollmentRequest;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityResponse;
import com.oi.codigital.model.supportmodels.ApiUraTest;
import com.oi.codigital.model.supportmodels.ApiUraTestRequest;
import com.oi.codigital.model.supportmodels.ApiUserRequest;
import com.oi.codigital.model.supportmodels.ChangeCDOPortResponse;
import com.oi.codigital.model.supportmodels.GuidedServiceRequest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relative paths in the annotations are resolved against the base URL of the Retrofit instance
 * that creates this interface, so a leading path segment here never starts with a slash.
 */
public interface CodigitalApi {

	/**
	 * Takes the body before the token, which is the reverse of most methods here. Retrofit binds
	 * arguments by their annotations, so the order only changes the Java call site, where callers
	 * must pass the map first.
	 */
	@POST("consultParams")
	Call<DataResponse<VeloxConsultStatus>> consultParams(
			@Body Map<String, String> params,
	        @Header("Authorization") String token);

	@POST("consultParams/tecVirtual/{numBA}/{origin}")
	Call<DataResponse<FinalTestConsultVlx>> consultTecVirtualParams(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String redial,
			@Body Map<String, String> body);

	/**
	 * Returns the same VeloxConsultStatus model as consultParams, so one type holds both the reply
	 * to the POST and the state read back by this GET for the same numBA.
	 */
	@GET("consultParams/status/{numBA}")
	Call<DataResponse<VeloxConsultStatus>> fetchConsultParamsStatus(
			@Header("Authorization") String token,
			@Path("numBA") String ba);

	/**
	 * The token again comes second. The reply type, VeloxTestResult, differs from the
	 * FinalTestConsultVlx returned by the status call below.
	 */
	@POST("consultParams/finalTestVlx")
	Call<DataResponse<VeloxTestResult>> consultFinalTestVlx(
			@Body Map<String, String> consultParams,
			@Header("Authorization") String token);

	/**
	 * The int superType is written into the path as decimal text, so ba "123" and superType 2 give
	 * finalTestVlx/status/123/2.
	 */
	@GET("consultParams/finalTestVlx/status/{numBA}/{superType}")
	Call<DataResponse<FinalTestConsultVlx>> fetchFinalTestVlxStatus(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("superType") int superType);

	/**
	 * A GET with no body. The test is selected only by the ba and origin path segments.
	 */
	@GET("v2/finaltestvoz/{ba}/{origin}")
	Call<DataResponse<VlxConsultResult>> fetchFinalTestVoz(
	        @Header("Authorization") String token,
	        @Path("ba") String ba,
	        @Path("origin") String redial);

	/**
	 * Carries the virtual-technician answer as a flat string map and returns the same
	 * VlxConsultResult model as fetchFinalTestVoz.
	 */
	@POST("v2/finaltestvoz/tecVirtualAnswerVoz/{numBA}/{origin}")
	Call<DataResponse<VlxConsultResult>> answerVozTecVirtual(
	        @Header("Authorization") String token,
	        @Path("numBA") String ba,
	        @Path("origin") String redial,
			@Body Map<String, String> body);

	/**
	 * Follows the same pattern as answerVozTecVirtual under the finalTestDTH prefix, and its reply
	 * shares the FinalTestDth model with fetchFinalTestDth.
	 */
	@POST("finalTestDTH/tecVirtualAnswerDTH/{ba}/{origin}")
	Call<DataResponse<FinalTestDth>> answerTecVirtualDth(
			@Header("Authorization") String token,
			@Path("ba") String ba,
			@Path("origin") String redial,
			@Body Map<String, String> body);

	@GET("finalTestDTH/{ba}/{origin}")
	Call<DataResponse<FinalTestDth>> fetchFinalTestDth(
	        @Header("Authorization") String token,
	        @Path("ba") String ba,
	        @Path("origin") String redial);

	@GET("finalTestFTTHV2/status/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> getFinalTestFtthV2Status(
	        @Header("Authorization") String token,
	        @Path("numBA") String ba,
	        @Path("origin") String redial,
	        @Query("traceId") String traceId);

    /**
     * The V3 status call declares no traceId parameter, so its URL never carries a query string.
     * That is the only signature difference from the V2 form.
     */
    @GET("finalTestFTTHV3/status/{numBA}/{origin}")
    Call<DataResponse<InstallSession>> getFinalTestFtthV3Status(
            @Header("Authorization") String token,
            @Path("numBA") String ba,
            @Path("origin") String redial);

	/**
	 * Returns InstallSession like every FTTH V2 and V3 method in this interface, so callers can
	 * handle the replies of the whole audit flow with one model.
	 */
	@GET("finalTestFTTHV2/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> fetchFinalTestV2(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String redial,
			@Query("traceId") String traceId);

    /**
     * Same shape as fetchFinalTestV2, minus traceId.
     */
    @GET("finalTestFTTHV3/{numBA}/{origin}")
    Call<DataResponse<InstallSession>> fetchFinalTestV3(
            @Header("Authorization") String token,
            @Path("numBA") String ba,
            @Path("origin") String redial);

	/**
	 * Neither tecVirtual variant takes traceId, unlike the V2 fetch and status calls.
	 */
	@POST("finalTestFTTHV2/tecVirtual/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> answerTecVirtualV2(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin,
			@Body Map<String, String> body);

	/**
	 * Identical to answerTecVirtualV2 apart from the V3 prefix.
	 */
	@POST("finalTestFTTHV3/tecVirtual/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> answerTecVirtualV3(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin,
			@Body Map<String, String> body);

	/**
	 * The FtthSmartTvBody object is serialized by the converter configured on the Retrofit
	 * instance. traceId goes in the query string and is dropped when null.
	 */
	@POST("finalTestFTTHV2/auditForm/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormV2(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String redial,
			@Body FtthSmartTvBody smartTvBody,
			@Query("traceId") String traceId);

    /**
     * Sends the same FtthSmartTvBody as auditFormV2, without the traceId query.
     */
    @POST("finalTestFTTHV3/auditForm/{numBA}/{origin}")
    Call<DataResponse<InstallSession>> auditFormV3(
            @Header("Authorization") String token,
            @Path("numBA") String ba,
            @Path("origin") String redial,
            @Body FtthSmartTvBody smartTvBody);

	@POST("finalTestFTTHV2/auditFormShowPassword/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormShowPasswordV2(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin);

	/**
	 * Declared as GET on the V3 prefix, unlike its V2 POST counterpart.
	 */
	@GET("finalTestFTTHV3/auditFormShowPassword/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormShowPasswordV3(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin);

	/**
	 * Only a V2 form of this endpoint is declared in the interface. It is a POST with an empty
	 * body that returns the updated InstallSession.
	 */
	@POST("finalTestFTTHV2/updateVoicerStatusAndChangeFragment/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> updateVoicerStatusV2(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin);

	/**
	 * The string map body goes out serialized as a flat object; no traceId is sent.
	 */
	@POST("finalTestFTTHV2/sendBirthCert/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> sendBirthCertV2(
	        @Header("Authorization") String token,
	        @Path("numBA") String ba,
	        @Path("origin") String redial,
	        @Body Map<String, String> body);

    /**
     * Same request as sendBirthCertV2 under the V3 prefix.
     */
    @POST("finalTestFTTHV3/sendBirthCert/{numBA}/{origin}")
    Call<DataResponse<InstallSession>> sendBirthCertV3(
            @Header("Authorization") String token,
            @Path("numBA") String ba,
            @Path("origin") String redial,
            @Body Map<String, String> body);

	/**
	 * Sends an FtthOntConnectedBody. The V2 and V3 forms have identical signatures.
	 */
	@POST("finalTestFTTHV2/auditFormONTConectado/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormOntConnectedV2(
	        @Header("Authorization") String token,
	        @Path("numBA") String ba,
	        @Path("origin") String redial,
	        @Body FtthOntConnectedBody ontConnected);

    /**
     * Mirrors auditFormOntConnectedV2 with the V3 prefix.
     */
    @POST("finalTestFTTHV3/auditFormONTConectado/{numBA}/{origin}")
    Call<DataResponse<InstallSession>> auditFormOntConnectedV3(
            @Header("Authorization") String token,
            @Path("numBA") String ba,
            @Path("origin") String redial,
            @Body FtthOntConnectedBody ontConnected);

	/**
	 * Posts test points as an FtthTestPointsBody. The path uses the Portuguese segment name as it
	 * stands.
	 */
	@POST("finalTestFTTHV2/auditFormEquipConectadoONTCabeado/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormEquipConnectedOntWiredV2(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin,
			@Body FtthTestPointsBody testPointsBody);

	/**
	 * Same body and placeholders as the V2 method, under the V3 prefix.
	 */
	@POST("finalTestFTTHV3/auditFormEquipConectadoONTCabeado/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormEquipConnectedOntWiredV3(
			@Header("Authorization") String token,
			@Path("numBA") String ba,
			@Path("origin") String origin,
			@Body FtthTestPointsBody testPointsBody);

	/**
	 * Unlike most other V2 posts, this one carries traceId, matching auditFormV2.
	 */
	@POST("finalTestFTTHV2/auditFormWIFIOrientation/{numBA}/{origin}")
	Call<DataResponse<InstallSession>> auditFormWifiOrientationV2(
	        @Header("Authorization") String token,
	        @Path("numBA") String ba,
	        @Path("origin") String redial,
	        @Body WifiOrientationBody wifiOrientation,
	        @Query("traceId") String traceId);

    /**
     * V3 form without traceId.
     */
    @POST("finalTestFTTHV3/auditFormWIFIOrientation/{numBA}/{origin}")
    Call<DataResponse<InstallSession>> auditFormWifiOrientationV3(
            @Header("Authorization") String token,
            @Path("numBA") String ba,
            @Path("origin") String redial,
            @Body WifiOrientationBody wifiOrientation);

	@GET("v2/eqn/{BA}/{origin}")
	Call<DataResponse<EqnServiceStatus>> fetchEqnV2(
	        @Header("Authorization") String token,
	        @Path("BA") String ba,
	        @Path("origin") String redial);

	/**
	 * Polls the V2 state for the same BA and origin that fetchEqnV2 and changeEqnV2 use.
	 */
	@GET("v2/eqn/status/{BA}/{origin}")
	Call<DataResponse<EqnServiceStatus>> fetchEqnStatusV2(
			@Header("Authorization") String token,
			@Path("BA") String ba,
			@Path("origin") String origin);

	/**
	 * The unversioned form takes no origin and answers with a different model than the V2 call.
	 */
	@GET("eqn/{BA}")
	Call<DataResponse<AvailabilityResponse>> fetchEqn(
			@Header("Authorization") String token,
			@Path("BA") String ba);

	/**
	 * DataResponse<Void> means only the envelope carries information; there is no payload object
	 * to read.
	 */
	@POST("eqn/removeEqnRedis")
	Call<DataResponse<Void>> removeEqnRedisCache(
			@Body Map<String, String> params,
			@Header("Authorization") String token);


	/**
	 * A POST with only the Authorization header, sent with an empty body. The reply payload is a
	 * String.
	 */
	@POST("auth/logout")
	Call<DataResponse<String>> logout(
	        @Header("Authorization") String token);

	/**
	 * The id is written as a single encoded path segment and selects one message. The list form
	 * below shares the ApiRetrieveMessageResponse type.
	 */
	@GET("message-stream/retrieve-message/{id}")
	Call<DataResponse<ApiRetrieveMessageResponse>> retrieveMessageById(
			@Header("Authorization") String token,
			@Path("id") String id);


	/**
	 * Same path as retrieveMessageById without the id segment.
	 */
	@GET("message-stream/retrieve-message")
	Call<DataResponse<ApiRetrieveMessageResponse>> retrieveMessages(@Header("Authorization") String token);

	/**
	 * Sends a string map to the stream identified by id. The reply has no payload.
	 */
	@POST("message-stream/send-message/{id}")
	Call<DataResponse<Void>> sendMessage(
			@Header("Authorization") String token,
			@Path("id") String id,
			@Body Map<String, String> body);

	/**
	 * The placeholder name NUMBER_BA is bound from baNumber.
	 */
	@GET("ba/rain/status/{NUMBER_BA}")
	Call<DataResponse<ApiStatusRain>> fetchRainStatus(
	        @Header("Authorization") String token,
	        @Path("NUMBER_BA") String baNumber);

	/**
	 * Takes only the token. The reply is an ApiDashboardStatus.
	 */
	@GET("admin/monitor")
	Call<DataResponse<ApiDashboardStatus>> adminMonitor(@Header("Authorization")String token);

	/**
	 * Unlike the FTTH endpoints, origin travels here as a query parameter, not a path segment, so
	 * a null origin is simply left out of the URL. The path says multipart, but the request is a
	 * single serialized ApiPARequest body.
	 */
	@POST("multipart/paMultiPhoto")
	Call<DataResponse<ApiRegister>> uploadPaMultiPhoto(
			@Header("Authorization") String token,
			@Body ApiPARequest paRequest,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * The map comes before the token, as in consultParams.
	 */
	@POST("notice")
	Call<DataResponse<Void>> sendNotice(@Body Map<String, String> params, @Header("Authorization") String token);

	/**
	 * Posts the same ApiPARequest type that uploadPaMultiPhoto and requestSupervisorAuthorization
	 * send, each to a different path.
	 */
	@POST("pa/request")
	Call<DataResponse<ApiRegister>> requestPa(
	        @Header("Authorization") String token,
	        @Body ApiPARequest apiPARequest);

    /**
     * Posts an ApiRecallRequest to call/restart. The reply is an ApiRegister, the same type as
     * requestPa.
     */
    @POST("call/restart")
    Call<DataResponse<ApiRegister>> restartCall(
            @Header("Authorization") String token,
            @Body ApiRecallRequest apiRecallRequest);

	/**
	 * Cancels through a string map. The reply is an ApiPAStatus rather than the ApiCancelPAResult
	 * that cancelPa returns.
	 */
	@POST("call/v2/cancel")
	Call<DataResponse<ApiPAStatus>> cancelCallV2(
			@Header("Authorization") String token,
			@Body Map<String, String> body);

	/**
	 * Kept on one line; it takes its own ApiPreApprovedPARequest body.
	 */
	@POST("pa/request/pre/approved")
	Call<DataResponse<ApiRegister>> requestPreApprovedPa(@Header("Authorization") String token, @Body ApiPreApprovedPARequest apiPAPreApprovedRequest);

	/**
	 * Takes a string map and returns ApiCRMPhoneRequest.
	 */
	@POST("pa/request/numbers")
	Call<DataResponse<ApiCRMPhoneRequest>> requestCrmPhoneNumbers(
			@Header("Authorization") String token,
			@Body Map<String, String> body);

	/**
	 * The Checklist body type is shared by the health, inspection, equipment and APR save
	 * endpoints, so a change to Checklist affects all of them.
	 */
	@POST("healthChecklist/saveChecklist")
	Call<DataResponse<String>> saveHealthChecklist(
			@Header("Authorization") String token,
			@Body Checklist checklist,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Declared with ArrayList rather than List, so the converter must produce an ArrayList for the
	 * payload.
	 */
	@GET("healthChecklist/getChecklist")
	Call<DataResponse<ArrayList<ChecklistSection>>> fetchHealthChecklist(@Header("Authorization") String token, @Query("origin") String origin, @Query("traceId") String traceId);

	/**
	 * The {techRegister} segment is filled from registrationCode.
	 */
	@GET("healthChecklist/getBlockingAnswers/{techRegister}")
	Call<DataResponse<List<FaqItem>>> fetchBlockingHealthAnswers(
			@Header("Authorization")String token,
			@Path("techRegister")String registrationCode,
			@Query("origin")String origin,
			@Query("traceId")String traceId);

	/**
	 * The matricula placeholder takes the registration argument, and the path carries two
	 * identifiers before the query parameters.
	 */
	@POST("inspectionChecklist/saveAnswers/{matricula}/{baNumber}")
	Call<DataResponse<ApiInspectionStatus>> saveInspectionChecklistAnswers(
			@Header("Authorization") String token,
			@Path("matricula") String registration,
			@Path("baNumber") String ba,
			@Body Checklist checklist,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Same signature as saveInspectionChecklistAnswers, differing only in the saveExtraAnswers
	 * segment.
	 */
	@POST("inspectionChecklist/saveExtraAnswers/{matricula}/{baNumber}")
	Call<DataResponse<ApiInspectionStatus>> saveInspectionExtraAnswers(
			@Header("Authorization") String token,
			@Path("matricula") String registration,
			@Path("baNumber") String ba,
			@Body Checklist checklist,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * REGISTER_ID is bound from registerId. The reply is an ApiBAStatus.
	 */
	@GET("super/ba/status/{REGISTER_ID}")
	Call<DataResponse<ApiBAStatus>> fetchSuperBaStatus(
			@Header("Authorization") String token,
			@Path("REGISTER_ID") String registerId);

	/**
	 * Both delegate calls take a string map and return no payload.
	 */
	@POST("super/delegate")
	Call<DataResponse<Void>> delegateSuper(@Header("Authorization") String token, @Body Map<String, String> body);

	/**
	 * Cancels a delegation made through delegateSuper, using a map of the same shape.
	 */
	@POST("super/delegate/cancel")
	Call<DataResponse<Void>> cancelSuperDelegate(@Header("Authorization") String token, @Body Map<String, String> body);

	/**
	 * Returns a FieldWorker, the same type that enableTechWithEvidence returns.
	 */
	@POST("super/enableTech")
	Call<DataResponse<FieldWorker>> enableSuperTech(
			@Header("Authorization") String token,
			@Body Map<String, String> body,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * The final segment is the literal true, and this variant sends a full SpeedTestResult body.
	 */
	@POST("wifiTest/audit/{baNumber}/{origin}/true")
	Call<DataResponse<SpeedTestResult>> auditWifiTestTrue(
			@Header("Authorization") String token,
			@Path("baNumber") String ba,
			@Path("origin") String redial,
			@Body SpeedTestResult speedTestResult);

	/**
	 * The literal false variant sends a string map instead of a SpeedTestResult, although both
	 * variants reply with SpeedTestResult.
	 */
	@POST("wifiTest/audit/{baNumber}/{origin}/false")
	Call<DataResponse<SpeedTestResult>> auditWifiTestFalse(
			@Header("Authorization") String token,
			@Path("baNumber") String ba,
			@Path("origin") String redial,
			@Body Map<String, String> params);

	/**
	 * The payload is deserialized as a List of SpeedTestServer.
	 */
	@GET("speedTestServers/{ba}/{origin}")
	Call<DataResponse<List<SpeedTestServer>>> fetchSpeedTestServers(
			@Header("Authorization") String token,
			@Path("ba") String ba,
			@Path("origin") String redial);

	/**
	 * Checks permission through a string map. The reply is an ApiCanStartPendencyResult.
	 */
	@POST("ba/check/permission")
	Call<DataResponse<ApiCanStartPendencyResult>> checkBaPermission(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * Posts an ApiChangePAStatusRequest. The reply is an ApiRegister.
	 */
	@POST("super/pa/change/status")
	Call<DataResponse<ApiRegister>> changeSuperPaStatus(
	        @Header("Authorization") String token,
	        @Body ApiChangePAStatusRequest body);

    /**
     * Returns no payload; only the envelope matters.
     */
    @POST("super/pa/change/read")
    Call<DataResponse<Void>> markSuperPaChangeRead(
            @Header("Authorization") String token,
            @Body Map<String, String> body);

	/**
	 * Both super associate lists use the ApiAssociates model.
	 */
	@GET("super/takenAssociatedByManager")
	Call<DataResponse<ApiAssociates>> fetchTakenAssociatesByManager(@Header("Authorization") String token);

	@GET("super/associated")
	Call<DataResponse<ApiAssociates>> fetchSuperAssociates(@Header("Authorization") String token);

	/**
	 * Takes only the token and returns an ApiAuthorizationRequest, the same type as
	 * fetchManagerPas.
	 */
	@GET("super/pa")
	Call<DataResponse<ApiAuthorizationRequest>> fetchSuperPa(@Header("Authorization") String token);

	/**
	 * Returns the siblings as an ApiSupervisors.
	 */
	@GET("super/siblings/all")
	Call<DataResponse<ApiSupervisors>> fetchSuperSiblings(@Header("Authorization") String token);

	@GET("super/getBasAndTechs")
	Call<DataResponse<ArrayList<ApiTechnicianBas>>> fetchSuperBasAndTechs(
			@Header("Authorization") String token,
			@Query("permissions") String[] permissions,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Delegates a technician through a string map and returns nothing.
	 */
	@POST("super/delegateTech")
	Call<DataResponse<Void>> delegateTech(
			@Header("Authorization") String token,
			@Body Map<String, String> body);

	/**
	 * The flow path segment selects the list, and the payload is a list of strings.
	 */
	@GET("technician/listRole/{flow}")
	Call<DataResponse<ArrayList<String>>> fetchTechnicianRoles(
			@Header("Authorization") String token,
			@Path("flow") String flow,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Counterpart of delegateTech, taking a map of the same shape.
	 */
	@POST("super/delegateTech/cancel")
	Call<DataResponse<Void>> cancelTechDelegate(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * A GET returning a Delegate model.
	 */
	@GET("super/tech/callSupervisor")
	Call<DataResponse<Delegate>> callSupervisorForTech(@Header("Authorization") String token);

	/**
	 * Body first, then token, then path. The same TechnicalPendency type goes out as the body and
	 * comes back as the payload.
	 */
	@POST("tup/pendencyTechnical/ba/{baNumber}")
	Call<DataResponse<TechnicalPendency>> updatePendencyTechnicalBa(
	        @Body TechnicalPendency technicalPendency,
	        @Header("Authorization") String token,
	        @Path("baNumber") String baNumber);

	/**
	 * Same as updatePendencyTechnicalBa, but keyed by terminal instead of BA number.
	 */
	@POST("tup/pendencyTechnical/terminal/{terminal}")
	Call<DataResponse<TechnicalPendency>> updatePendencyTechnicalTerminal(
			@Body TechnicalPendency technicalPendency,
			@Header("Authorization") String token,
			@Path("terminal") String terminal);

	/**
	 * The only PUT with no path parameter. The map comes before the token.
	 */
	@PUT("notification")
	Call<DataResponse<Void>> updateNotification(@Body Map<String, String> body, @Header("Authorization") String token);

	/**
	 * The data placeholder is filled from suffix, and tipo from type. Both are encoded as path
	 * segments.
	 */
	@GET("notification/{tipo}/{data}")
	Call<DataResponse<ApiNotification>> fetchNotificationByType(
	        @Header("Authorization")String authorization,
	        @Path("tipo")String type,
	        @Path("data")String suffix);

	/**
	 * A POST with no body. It replies with the same ApiNotification type as
	 * fetchNotificationByType.
	 */
	@POST("app/notification")
	Call<DataResponse<ApiNotification>> fetchAppNotification(@Header("Authorization") String token);

	/**
	 * Takes only the token and returns an ApiCampaignCodes.
	 */
	@GET("admin/campaign-codes")
	Call<DataResponse<ApiCampaignCodes>> fetchCampaignCodes(@Header("Authorization") String token);

	/**
	 * Enrolls a technician with an ApiTechnicianEnrollmentRequest. The reply is a UserProfile.
	 */
	@POST("admin")
	Call<DataResponse<UserProfile>> registerAdminTechnician(
	        @Header("Authorization") String token,
	        @Body ApiTechnicianEnrollmentRequest technicianRequest);

	/**
	 * Same path as the GET below. The POST writes a parameter map, the GET reads it, and both
	 * return BypassUraConfig.
	 */
	@POST("admin/changeparameter")
	Call<DataResponse<BypassUraConfig>> updateAdminParameter(
			@Body Map<String, String> params,@Header("Authorization") String token);

	/**
	 * Reads back the BypassUraConfig that updateAdminParameter writes.
	 */
	@GET("admin/changeparameter")
	Call<DataResponse<BypassUraConfig>> fetchAdminParameter(@Header("Authorization") String token);

	/**
	 * Sends an ApiUraTestRequest and returns an ApiUraTest.
	 */
	@POST("admin/test")
	Call<DataResponse<ApiUraTest>> runAdminUraTest(
			@Header("Authorization") String token,
			@Body ApiUraTestRequest testRequest);

	/**
	 * The map comes before the token. The reply is the older ApiEQNStatus model.
	 */
	@POST("eqn/troca")
	Call<DataResponse<ApiEQNStatus>> requestEqnTroca(@Body Map<String, String> body, @Header("Authorization") String token);

	/**
	 * The V2 change call puts the body first and replies with EqnServiceStatus, so its reply can
	 * be read with the same model as fetchEqnStatusV2.
	 */
	@POST("v2/eqn/change/{BA}/{origin}")
	Call<DataResponse<EqnServiceStatus>> changeEqnV2(
			@Body Map<String, String> body,
			@Header("Authorization") String token,
			@Path("BA") String ba,
			@Path("origin") String redial);

	/**
	 * Creates the CDO port order. The returned ChangeCDOPortResponse is also the model for the
	 * status call below.
	 */
	@POST("troca-porta-cdo/create-order")
	Call<DataResponse<ChangeCDOPortResponse>> createCdoPortOrder(
			@Header("Authorization") String token,
			@Body Map<String, String> body);

	/**
	 * {requestId} is bound from the argument called registerId.
	 */
	@GET("troca-porta-cdo/status/{requestId}")
	Call<DataResponse<ChangeCDOPortResponse>> fetchCdoPortStatus(
			@Header("Authorization") String token,
			@Path("requestId") String registerId);

	/**
	 * Posts an ApiPairRequest and returns a CountRange.
	 */
	@POST("pairs/consult")
	Call<DataResponse<CountRange>> consultPairs(
	        @Header("Authorization") String token,
	        @Body ApiPairRequest requestBody);

	/**
	 * Posts an ApiSetDefectRequest and returns no payload.
	 */
	@POST("pairs/defects/change")
	Call<DataResponse<Void>> changePairDefects(
	        @Header("Authorization") String token,
	        @Body ApiSetDefectRequest requestBody);

	/**
	 * Lists defects through a POST with a string map, not a GET. The reply is a DefectList.
	 */
	@POST("pairs/defects/list")
	Call<DataResponse<DefectList>> fetchPairDefects(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * Returns PortResetInfo, like the v2/reset endpoints.
	 */
	@POST("v2/unblock")
	Call<DataResponse<PortResetInfo>> unblockAccess2(
			@Header("Authorization") String token,
			@Body Map<String, String> requestBody);

	/**
	 * The trailing slash is kept in the resolved URL, so the request goes to .../v2/reset/
	 * exactly.
	 */
	@POST("v2/reset/")
	Call<DataResponse<PortResetInfo>> resetV2(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * Reads the state for a ba and origin pair, using the same PortResetInfo model as resetV2.
	 */
	@GET("v2/reset/{ba}/{origin}")
	Call<DataResponse<PortResetInfo>> fetchResetStatusV2(
			@Header("Authorization") String token,
			@Path("ba") String ba,
			@Path("origin") String redial);

	/**
	 * Posts a string map and returns PortResetInfo.
	 */
	@POST("v2/reset/verify")
	Call<DataResponse<PortResetInfo>> verifyResetV2(
			@Header("Authorization") String token, @Body Map<String, String> body);

	/**
	 * DataResponse<Object> leaves the payload untyped, so the converter decides its runtime shape
	 * and callers must cast it.
	 */
	@POST("v2/reset/updateStatus")
	Call<DataResponse<Object>> updateResetStatus(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * The body comes before the token.
	 */
	@POST("pa/notice")
	Call<DataResponse<Void>> sendPaNotice(@Body Map<String, String> body, @Header("Authorization") String token);

	/**
	 * Takes the token first and then the map. The reply is an ApiRequestSuspendApprovedBA.
	 */
	@POST("pa/suspend")
	Call<DataResponse<ApiRequestSuspendApprovedBA>> suspendPa(@Header("Authorization") String token, @Body Map<String, String> body);

	/**
	 * The path ends with a slash, which is kept in the request URL.
	 */
	@POST("pa/cancel/")
	Call<DataResponse<ApiCancelPAResult>> cancelPa(@Header("Authorization") String token, @Body Map<String, String> body);

	/**
	 * Returns ApiPAStatus, like forceApprovePa and cancelCallV2.
	 */
	@GET("pa/status/{REGISTER_ID}")
	Call<DataResponse<ApiPAStatus>> fetchPaStatus(
			@Header("Authorization") String token,
			@Path("REGISTER_ID") String registerId);

	/**
	 * A PUT carrying both a path id and a string map body.
	 */
	@PUT("pa/forceApprove/{REGISTER_ID}")
	Call<DataResponse<ApiPAStatus>> forceApprovePa(
			@Header("Authorization") String token,
			@Path("REGISTER_ID") String registerId,
			@Body Map<String, String> body);

	/**
	 * Returns a CanProceedResponse.
	 */
	@GET("pa/client/granted/{BA}")
	Call<DataResponse<CanProceedResponse>> fetchClientGrantedPa(@Header("Authorization") String token, @Path("BA") String ba);

	/**
	 * Returns a PendingWaitingHolder.
	 */
	@GET("pa/brokeThePendencyLimit/{BA}")
	Call<DataResponse<PendingWaitingHolder>> fetchBrokenPendencyLimit(@Header("Authorization") String token, @Path("BA") String ba);

	/**
	 * The POST writes the profile and the GET below reads it by BA. Both use AdjustmentProfile.
	 */
	@POST("adjustprofile")
	Call<DataResponse<AdjustmentProfile>> updateAdjustProfile(
			@Body Map<String, String> body,
			@Header("Authorization") String token);

	@GET("adjustprofile/{BA}")
	Call<DataResponse<AdjustmentProfile>> fetchAdjustProfile(
			@Header("Authorization") String token,
			@Path("BA") String ba);

	/**
	 * Posts an ApiUserRequest and returns no payload.
	 */
	@POST("authextradata")
	Call<DataResponse<Void>> updateAuthExtraData(
			@Header("Authorization") String token,
			@Body ApiUserRequest extraDataRequest);

	/**
	 * Sends the same request as postCurrentBaMap: same path, method and body type, differing only
	 * in the Java order of the parameters.
	 */
	@POST("ba/current")
	Call<DataResponse<ApiBA>> postCurrentBaForm(
			@Body Map<String, String> body,
			@Header("Authorization") String token);

	/**
	 * Token-first form of postCurrentBaForm.
	 */
	@POST("ba/current")
	Call<DataResponse<ApiBA>> postCurrentBaMap(
			@Header("Authorization") String token,
			@Body Map<String, String> body);

	/**
	 * Posts an ApiUpdateFacilityRequest and returns an ApiUpdateFacilityResponse.
	 */
	@POST("ba/facility")
	Call<DataResponse<ApiUpdateFacilityResponse>> updateBaFacility(
			@Header("Authorization") String token,
			@Body ApiUpdateFacilityRequest apiUpdateFacilityRequest);

	/**
	 * Reads details through a POST with a map. The reply is a BADetails.
	 */
	@POST("ba/facility/info")
	Call<DataResponse<BADetails>> fetchBaFacilityInfo(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	@GET("download/apk")
	Call<ResponseBody> downloadApk(@Query("beta") String isBetaVersion);

	@Streaming
	@GET("download/apk")
	Call<ResponseBody> downloadApkStream(@Query("beta") String isBetaVersion);

	/**
	 * The boolean path value is written as true or false, so isFromMap=true gives
	 * .../{origin}/true. flowOrigin is an optional query parameter.
	 */
	@GET("v2/pap/{baNumber}/{origin}/{isFromMap}")
	Call<DataResponse<ServiceLocation>> fetchPapStatusFromMap(
	        @Header("Authorization") String token,
	        @Path("baNumber") String ba,
	        @Path("origin") String redial,
	        @Path("isFromMap") boolean isFromMap,
	        @Query("flowOrigin") String flowOrigin);

	/**
	 * successful is likewise rendered as the literal true or false segment.
	 */
	@POST("v2/pap/auditPhoto/{baNumber}/{origin}/{successful}")
	Call<DataResponse<ServiceLocation>> auditPapPhoto(
	        @Header("Authorization") String token,
	        @Path("baNumber") String ba,
	        @Path("origin") String redial,
	        @Path("successful") boolean successful,
	        @Body Map<String, String> body);

	/**
	 * The two memInfo reads return the same LocationPhotoInfo model. Only the photo read takes
	 * origin.
	 */
	@GET("v2/memInfo/getMemInfo/{baNumber}")
	Call<DataResponse<LocationPhotoInfo>> fetchMemInfo(
			@Header("Authorization") String token,
			@Path("baNumber") String baNumber);

	@GET("v2/memInfo/getPhoto/{baNumber}/{origin}")
	Call<DataResponse<LocationPhotoInfo>> fetchMemInfoPhoto(
			@Header("Authorization") String token,
			@Path("baNumber") String baNumber,
			@Path("origin") String origin);

	/**
	 * A POST with no body, for which Retrofit sends an empty request body.
	 */
	@POST("v2/memInfo/auditMap/{baNumber}")
	Call<DataResponse<LocationPhotoInfo>> auditMemInfoMap(
			@Header("Authorization") String token,
			@Path("baNumber") String baNumber);

	/**
	 * Takes only the token and returns a GeocodingConfig.
	 */
	@GET("mapsVersionConfig")
	Call<DataResponse<GeocodingConfig>> fetchMapsVersionConfig(@Header("Authorization") String token);

	/**
	 * The dth/pulse paths reply with ApiDTHStatus, while the pulsedth endpoints use the Pulse
	 * model.
	 */
	@GET("dth/pulse/status/{BA}")
	Call<DataResponse<ApiDTHStatus>> fetchDthPulseStatus(@Header("Authorization") String token, @Path("BA") String ba);

	/**
	 * Create and consult share the RequestData body and the path parameters, differing only in the
	 * action segment.
	 */
	@POST("networkSupport/createSupportRequest/{numBA}/{origin}")
	Call<DataResponse<ServiceEvent>> createNetworkSupportRequest(
			@Header("Authorization") String token,
			@Body RequestData requestData,
			@Path("numBA") String ba,
			@Path("origin") String redial);

	/**
	 * Sends the same RequestData as createNetworkSupportRequest and returns a ServiceEvent.
	 */
	@POST("networkSupport/consultStatus/{numBA}/{origin}")
	Call<DataResponse<ServiceEvent>> consultNetworkSupportStatus(
			@Header("Authorization") String token,
			@Body RequestData requestData,
			@Path("numBA") String ba,
			@Path("origin") String redial);

	/**
	 * The map comes before the token.
	 */
	@POST("dth/pulse/send")
	Call<DataResponse<ApiDTHStatus>> sendDthPulse(@Body Map<String, String> params, @Header("Authorization") String token);

	/**
	 * Returns the ApiInspectionStatus model that the inspection save endpoints also return.
	 */
	@GET("inspectionChecklist/callInspection/{techRegistration}/{baNumber}")
	Call<DataResponse<ApiInspectionStatus>> callInspection(@Header("Authorization") String token, @Path("techRegistration") String techRegister, @Path("baNumber") String baNumber, @Query("origin") String origin, @Query("traceId") String traceId);

	/**
	 * Posts a Checklist with origin and traceId as query parameters. The reply has no payload.
	 */
	@POST("equipmentChecklist/saveAnswers")
	Call<DataResponse<Void>> saveEquipmentChecklistAnswers(
			@Header("Authorization") String token,
			@Body Checklist checklist,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Returns the questions as an ArrayList of ChecklistSection, the same shape as
	 * fetchHealthChecklist.
	 */
	@GET("equipmentChecklist/getQuestions")
	Call<DataResponse<ArrayList<ChecklistSection>>> fetchEquipmentChecklistQuestions(@Header("Authorization") String token, @Query("origin") String origin, @Query("traceId") String traceId);

    /**
     * The same GET path is also declared by fetchDecoderStatusDetails and fetchDecoderStatusInfo.
     * Each method deserializes the payload into its own type: DecoderRegistry here,
     * DecoderExchange and DecoderPairing there.
     */
    @GET("decoder/decoderExchange/status/{baNumber}/{origin}")
    Call<DataResponse<DecoderRegistry>> fetchDecoderExchangeStatus(
            @Header("Authorization")String authorization,
            @Path("baNumber")String baNumber,
            @Path("origin")String origin);

	/**
	 * Same shape as fetchSuperBasAndTechs, including the repeated permissions query, under the
	 * manager prefix.
	 */
	@GET("manager/getBasAndTechs")
	Call<DataResponse<ArrayList<ApiTechnicianBas>>> fetchManagerBasAndTechs(
			@Header("Authorization") String token,
			@Query("permissions") String[] permissions,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Takes only the token and returns an ApiAssociates.
	 */
	@GET("manager/associated")
	Call<DataResponse<ApiAssociates>> fetchManagerAssociates(@Header("Authorization") String token);

	/**
	 * The take and undo calls are POSTs with empty bodies. {SUPER_REGISTRATION} is filled from
	 * registerId.
	 */
	@POST("manager/takeSuper/{SUPER_REGISTRATION}")
	Call<DataResponse<Void>> takeSuper(
	        @Header("Authorization") String token,
	        @Path("SUPER_REGISTRATION") String registerId);

	/**
	 * Reverses takeSuper for the same registration and returns no payload.
	 */
	@POST("manager/undoTakeSuper/{SUPER_REGISTRATION}")
	Call<DataResponse<Void>> undoTakeSuper(
	        @Header("Authorization") String token,
	        @Path("SUPER_REGISTRATION") String registerId);

	/**
	 * Returns an ApiAuthorizationRequest, like fetchSuperPa.
	 */
	@GET("manager/pas")
	Call<DataResponse<ApiAuthorizationRequest>> fetchManagerPas(@Header("Authorization") String token);

	/**
	 * Mixes two path segments with three query parameters. permissions repeats once per array
	 * element.
	 */
	@GET("technician/listByRole/{role}/{flow}")
	Call<DataResponse<ArrayList<String>>> fetchTechniciansByRole(
	        @Header("Authorization") String token,
	        @Path("role") String role,
	        @Path("flow") String flow,
			@Query("permissions") String[] permissions,
			@Query("origin") String origin,
	        @Query("traceId") String traceId);

	/**
	 * The matricula segment is bound from registration.
	 */
	@GET("technician/searchBasOfTec/{matricula}")
	Call<DataResponse<ArrayList<ApiTechnicianBas>>> searchBasOfTechnician(
	        @Header("Authorization") String token,
	        @Path("matricula") String registration,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Returns an ApiModemPortConsult.
	 */
	@GET("pa/ba/modemPort/{baNumber}")
	Call<DataResponse<ApiModemPortConsult>> consultModemPort(
	        @Header("Authorization") String token,
	        @Path("baNumber") String ba);

	/**
	 * The older EQN status endpoint, returning ApiEQNStatus rather than EqnServiceStatus.
	 */
	@GET("eqn/status/{BA}")
	Call<DataResponse<ApiEQNStatus>> fetchEqnStatus(@Header("Authorization") String token, @Path("BA") String ba);

	/**
	 * Both log endpoints send an ApiLogRequest and leave the reply payload untyped as Object.
	 */
	@POST("audit/geo")
	Call<DataResponse<Object>> sendGeoAudit(@Header("Authorization") String token, @Body ApiLogRequest apiLogRequest);

	/**
	 * Same body and reply as sendGeoAudit under the error/front path.
	 */
	@POST("error/front")
	Call<DataResponse<Object>> sendFrontError(@Header("Authorization") String token, @Body ApiLogRequest apiLogRequest);

	/**
	 * Posts a string map and returns a RelapseStatus.
	 */
	@POST("newFtth/shouldContactSup")
	Call<DataResponse<RelapseStatus>> checkShouldContactSupervisor(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * Takes a string-to-string map and returns a VadaStatusChange.
	 */
	@POST("vada/changeActivityStatus")
	Call<DataResponse<VadaStatusChange>> changeVadaActivityStatus(
	        @Header("Authorization") String token,
	        @Body Map<String, String> body);

	/**
	 * Uses Map<String, Object>, which lets the body carry numbers, booleans or nested values,
	 * unlike the string maps elsewhere.
	 */
	@POST("vada/getActionInfo")
	Call<DataResponse<VadaActions>> fetchVadaActionInfo(
	        @Header("Authorization") String token,
	        @Body Map<String, Object> body);

	/**
	 * Same body and reply types as fetchVadaActionInfo.
	 */
	@POST("vada/saveActionInfo")
	Call<DataResponse<VadaActions>> saveVadaActionInfo(
	        @Header("Authorization") String token,
	        @Body Map<String, Object> body);

	/**
	 * Query parameters are appended in declaration order, so the URL reads
	 * ?traceId=...&origin=..., with any null one omitted.
	 */
	@GET("vada/getMaterialsAndEquipVadaModels/{NUMBER_BA}")
	Call<DataResponse<List<String>>> fetchVadaMaterialsAndEquip(
			@Header("Authorization") String token,
			@Path("NUMBER_BA") String ba,
			@Query("traceId") String traceId,
			@Query("origin") String origin);

	/**
	 * ORIGIN is uppercase in the placeholder and is bound from redial.
	 */
	@GET("vada/getIntegrationResult/{NUMBER_BA}/{ORIGIN}")
	Call<DataResponse<VadaActions>> fetchVadaIntegrationResult(
	        @Header("Authorization") String token,
	        @Path("NUMBER_BA") String ba,
	        @Path("ORIGIN") String redial,
			@Query("traceId") String traceId);

	/**
	 * The nava calls reuse the VadaActions model and the same object-valued map body.
	 */
	@POST("nava/testeTriagem")
	Call<DataResponse<VadaActions>> runNavaTesteTriagem(
	        @Header("Authorization") String token,
	        @Body Map<String, Object> body);

	/**
	 * Same body and reply types as runNavaTesteTriagem.
	 */
	@POST("nava/getTestStatus")
	Call<DataResponse<VadaActions>> fetchNavaTestStatus(
	        @Header("Authorization") String token,
	        @Body Map<String, Object> body);

	/**
	 * The POST submits evidence and the GET below lists it. Both answer with a list of
	 * DocumentInfo.
	 */
	@POST("evidence/{baNumber}/{origin}")
	Call<DataResponse<List<DocumentInfo>>> submitEvidence(
	        @Header("Authorization") String token,
	        @Path("baNumber") String ba,
	        @Path("origin") String redial,
	        @Body Map<String, String> body);

	/**
	 * The path says multipart, but the photo travels inside a single serialized EncodedPhoto body,
	 * not as separate parts.
	 */
	@POST("multipart/evidence/photo/{baNumber}/{origin}")
	Call<DataResponse<List<DocumentInfo>>> uploadEvidencePhoto(
			@Header("Authorization") String token,
			@Path("baNumber") String ba,
			@Path("origin") String redial,
			@Body EncodedPhoto evidencePhotoBody);

	/**
	 * Lists the evidence stored for the same ba and origin as submitEvidence.
	 */
	@GET("evidence/{baNumber}/{origin}")
	Call<DataResponse<List<DocumentInfo>>> fetchEvidence(
	        @Header("Authorization") String token,
	        @Path("baNumber") String ba,
	        @Path("origin") String redial);

	/**
	 * The cliente segment is fixed in the path. Only reason varies after it.
	 */
	@GET("pendencyItemValidation/{baNumber}/{origin}/cliente/{reason}")
	Call<DataResponse<Object>> validatePendencyItem(
			@Header("Authorization") String token,
			@Path("baNumber") String baNumber,
			@Path("origin") String origin,
			@Path("reason") String reason);

	/**
	 * The POST takes filters in a map. The paged GET below takes page and pageSize as int path
	 * segments, so page 0 and size 20 give orders/0/20.
	 */
	@POST("salesOrder/orders")
	Call<DataResponse<ArrayList<Order>>> fetchSalesOrders(
			@Header("Authorization") String token,
			@Body Map<String, String> body);

	@GET("salesOrder/orders/{page}/{pageSize}")
	Call<DataResponse<ArrayList<Order>>> fetchSalesOrdersPage(
			@Header("Authorization") String token,
			@Path("page") int page,
			@Path("pageSize") int pageSize);

	/**
	 * A POST with no body, sent as an empty request body.
	 */
	@POST("decoder/decoderExchange/consultInfos/{baNumber}/{origin}")
	Call<DataResponse<DecoderRegistry>> fetchDecoderConsultInfos(
	        @Header("Authorization") String token,
	        @Path("baNumber") String ba,
	        @Path("origin") String redial);

    /**
     * Shares its path with fetchDecoderDetails. This variant sends a Map<String, Boolean> body;
     * the other sends an empty one.
     */
    @POST("decoder/decoderExchange/consultDetails/{baNumber}/{origin}")
    Call<DataResponse<DecoderExchange>> fetchDecoderConsultDetails(
            @Header("Authorization") String token,
            @Path("baNumber") String ba,
            @Path("origin") String redial,
            @Body Map<String, Boolean> body);

    /**
     * The bodiless form of fetchDecoderConsultDetails.
     */
    @POST("decoder/decoderExchange/consultDetails/{baNumber}/{origin}")
    Call<DataResponse<DecoderExchange>> fetchDecoderDetails(
            @Header("Authorization") String token,
            @Path("baNumber") String ba,
            @Path("origin") String origin);

    /**
     * Same URL as fetchDecoderExchangeStatus, read as a DecoderExchange.
     */
    @GET("decoder/decoderExchange/status/{baNumber}/{origin}")
    Call<DataResponse<DecoderExchange>> fetchDecoderStatusDetails(
            @Header("Authorization")String authorization,
            @Path("baNumber")String baNumber,
            @Path("origin")String origin);

    /**
     * Same URL again, read as a DecoderPairing.
     */
    @GET("decoder/decoderExchange/status/{baNumber}/{origin}")
    Call<DataResponse<DecoderPairing>> fetchDecoderStatusInfo(
            @Header("Authorization")String authorization,
            @Path("baNumber")String baNumber,
            @Path("origin")String origin);

    /**
     * Posts DecoderPairingData and returns a DecoderPairing, the same type as
     * fetchDecoderStatusInfo.
     */
    @POST("decoder/decoderExchange/pairingEquipment/{baNumber}/{origin}")
    Call<DataResponse<DecoderPairing>> pairDecoderEquipment(
            @Header("Authorization") String authorization,
            @Path("baNumber")String baNumber,
            @Path("origin")String origin,
            @Body DecoderPairingData pairingData);

	/**
	 * Posts a DecoderPairingInfo body and returns a DecoderRegistry.
	 */
	@POST("decoder/decoderExchange/registerEquipment/{baNumber}/{origin}")
	Call<DataResponse<DecoderRegistry>> registerDecoderEquipment(
	        @Header("Authorization")String authorization,
	        @Path("baNumber")String baNumber,
	        @Path("origin")String origin,
	        @Body DecoderPairingInfo decoderRegistration);

	/**
	 * Posts a DecoderBody and returns a DecoderExchange.
	 */
	@POST("decoder/decoderExchange/installDecoder/{baNumber}/{origin}")
	Call<DataResponse<DecoderExchange>> installDecoder(
			@Header("Authorization")String authorization,
			@Path("baNumber")String ba,
			@Path("origin")String redial,
			@Body DecoderBody decoderBody);

	/**
	 * Posts a string map and returns a Pulse.
	 */
	@POST("pulsedth")
	Call<DataResponse<Pulse>> postPulseDth(
			@Header("Authorization") String authorization,
			@Body Map<String, String> body);

	/**
	 * Reads the Pulse for a ba and origin pair.
	 */
	@GET("pulsedth/{baNumber}/{origin}")
	Call<DataResponse<Pulse>> fetchPulseDth(
			@Header("Authorization") String authorization,
			@Path("baNumber")String ba,
			@Path("origin")String redial);

	/**
	 * Sends an UnblockTech object as one serialized body and returns a FieldWorker, like
	 * enableSuperTech.
	 */
	@POST("multipart/enableTechWithEvidence")
	Call<DataResponse<FieldWorker>> enableTechWithEvidence(
			@Header("Authorization") String authorization,
			@Body UnblockTech unblockTech,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * The APR call, save and read endpoints all return ApiAPR and take origin and traceId as query
	 * parameters.
	 */
	@GET("aprChecklist/callAPR/{baNumber}")
	Call<DataResponse<ApiAPR>> callApr(
			@Header("Authorization") String authorization,
			@Path("baNumber") String baNumber,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Posts a Checklist for the baNumber.
	 */
	@POST("aprChecklist/saveAnswers/{baNumber}")
	Call<DataResponse<ApiAPR>> saveAprChecklistAnswers(
			@Header("Authorization") String authorization,
			@Path("baNumber") String baNumber,
			@Body Checklist checklist,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Reads the saved answers with a GET.
	 */
	@GET("aprChecklist/getAnswers/{baNumber}")
	Call<DataResponse<ApiAPR>> fetchAprChecklistAnswers(
			@Header("Authorization") String authorization,
			@Path("baNumber") String baNumber,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

    /**
     * Returns the risk answers as a List of FaqItem, the same type as fetchBlockingHealthAnswers.
     */
    @GET("aprChecklist/getRiskAnswers/{techRegister}/{baNumber}")
    Call<DataResponse<List<FaqItem>>> fetchAprRiskAnswers(
            @Header("Authorization") String authorization,
            @Path("techRegister") String techRegister,
            @Path("baNumber") String baNumber,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * The audit is a POST with a GuidedService body, while the update below is a PUT with a
	 * GuidedServiceRequest. Both reply with ApiCommonRequest.
	 */
	@POST("guidedservice/audit")
	Call<DataResponse<ApiCommonRequest>> auditGuidedService(
	        @Header("Authorization") String authorization,
	        @Body GuidedService body);

	/**
	 * PUT on the guidedservice path.
	 */
	@PUT("guidedservice")
	Call<DataResponse<ApiCommonRequest>> updateGuidedService(
			@Header("Authorization") String authorization,
			@Body GuidedServiceRequest body);

	/**
	 * Sends an Inspection body and returns the photos as a list of EncodedPhoto.
	 */
	@POST("multipart/inspectionMultiPhoto/{techRegistration}/{baNumber}")
	Call<DataResponse<List<EncodedPhoto>>> uploadInspectionMultiPhoto(
			@Header("Authorization") String authorization,
			@Path("techRegistration") String techRegistration,
			@Path("baNumber") String baNumber,
			@Body Inspection inspectionBody,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * Takes the baNumber path segment and returns an ApiDBMUB.
	 */
	@GET("dbmub/{baNumber}")
	Call<DataResponse<ApiDBMUB>> fetchDbmub(@Header("Authorization")String authorization, @Path("baNumber")String baNumber);

	/**
	 * Sends the same ApiPARequest type as uploadPaMultiPhoto, with the same origin and traceId
	 * queries, to a different path.
	 */
	@POST("multipart/supervisorAuthorization")
	Call<DataResponse<ApiRegister>> requestSupervisorAuthorization(
			@Header("Authorization") String authorization,
			@Body ApiPARequest paRequest,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * The redisKey value is URL-encoded into one path segment, so a key containing a colon or
	 * slash is escaped, not split.
	 */
	@GET("tup/pendencyTechnical/key/{redisKey}/data")
	Call<DataResponse<TechnicalPendency>> fetchTechnicalDataHistoryAdmin(
			@Header("Authorization")String authorization, @Path("redisKey")String redisKey);

	/**
	 * All online billing endpoints return ApiOnlineBillingData. The reads are GETs.
	 */
	@GET("onlineBilling/ba/{baNumber}/data")
	Call<DataResponse<ApiOnlineBillingData>> fetchOnlineBillingData(
	        @Header("Authorization")String authorization,
	        @Path("baNumber")String ba);

	/**
	 * Reads the products available for the BA.
	 */
	@GET("onlineBilling/ba/{baNumber}/products/available")
	Call<DataResponse<ApiOnlineBillingData>> fetchAvailableOnlineBillingProducts(
	        @Header("Authorization")String authorization,
	        @Path("baNumber")String ba);

	/**
	 * Product updates use PUT with an ApiOnlineBillingRequest body.
	 */
	@PUT("onlineBilling/ba/{baNumber}/products")
	Call<DataResponse<ApiOnlineBillingData>> updateOnlineBillingProducts(
			@Header("Authorization")String authorization,
			@Path("baNumber")String ba,
			@Body ApiOnlineBillingRequest requestBody);

	/**
	 * Sending the access code uses POST with the same ApiOnlineBillingRequest body type.
	 */
	@POST("onlineBilling/ba/{baNumber}/accessCode/send")
	Call<DataResponse<ApiOnlineBillingData>> sendOnlineBillingAccessCode(
			@Header("Authorization")String authorization,
			@Path("baNumber")String ba,
			@Body ApiOnlineBillingRequest requestBody);

	/**
	 * The document id goes in the query string, so a null id is omitted rather than rejected.
	 */
	@GET("knowledge/getSpecificSSTInfo")
	Call<DataResponse<Document>> fetchSpecificSstInfo(
			@Header("Authorization")String authorization,
			@Query("id")String id,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * flowOrigin, origin and traceId are all optional queries, and each is dropped when null.
	 */
	@GET("knowledge/getSSTInformation")
	Call<DataResponse<List<Document>>> fetchSstInformation(
			@Header("Authorization") String authorization,
			@Query("flowOrigin") String flowOrigin,
			@Query("origin") String origin,
			@Query("traceId") String traceId);

	/**
	 * The only DataResponse method without an Authorization header or any parameter.
	 */
	@GET("app/faq")
	Call<DataResponse<ApiMenuFaq>> fetchFaq();

}
