/*
 * Turns a level and message into a LogItem stamped with the device model, always writes it to
 * Timber at error level under the caller's module tag, and then tries to upload it. The upload
 * must pass several gates in order. First come shouldSend and RepositoryHelper.isLegacyCompatible
 * in log. Then sendLog needs a non-empty user token and RepositoryHelper.isLegacyAvailable.
 * Failing the compatibility gate leads to logLocalSave instead. The request runs asynchronously
 * and its outcome goes only to logcat, so callers never get a result.
 */
package com.oi.codigital.model.repository;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.oi.codigital.model.LogItem;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiLogRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class AuditLogRepository {
    Context context;

    public AuditLogRepository(Context context) {
        this.context = context;
    }

    public void log(int level, String moduleName, String logMsg) {

        LogItem log = createLog(level, logMsg);
        // The Timber line is written at error level whatever level was passed in, and before any
        // decision about sending.
        timber.log.Timber.tag(moduleName).e(log.toString());
        if (shouldSend(log.getLogLevel())) {
            if (RepositoryHelper.isLegacyCompatible(context)) {
                timber.log.Timber.tag("AuditRespository").d("Enviando log!!!");
                sendLog(log);
            } else {
                logLocalSave();
            }
        }

    }

    /**
     * Returns true for every level, so each log goes on to the compatibility check.
     */
    private static boolean shouldSend(int logLevel) {
        return true;
    }

    private static LogItem createLog(int level, String msg) {
        LogItem log = new LogItem();
        log.setLogLevel(level);
        log.setLogMessage(msg);
        log.setDeviceModel(Build.MODEL);

        return log;
    }

    private void sendLog(LogItem item) {

        // Only an empty-string token stops the upload here; the token is read again for the
        // request itself.
        if (!"".equals(SessionPrefs.getUserToken(context))){
            if (RepositoryHelper.isLegacyAvailable(context)){

                retrofit2.Call<DataResponse<Object>> apiCall = RetrofitFactory.createRetrofit(context)
                        .create(CodigitalApi.class)
                        .sendGeoAudit(SessionPrefs.getUserToken(context), buildRequest(item));
                new RequestExecutor<>().executeWithResponse(context, apiCall, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.d("AuditRepository", "onSuccess");
                    }

                    @Override
                    public void onError(ApiError error) {
                        Log.d("AuditRepository", "onError");
                    }
                });

            }
        }
    }

    private ApiLogRequest buildRequest(LogItem item) {
        ApiLogRequest request = new ApiLogRequest();
        // The request carries exactly this one item in its logs list.
        request.getLogs().add(item);

        return request;
    }

    /**
     * Writes only a debug line; the LogItem is not passed in here.
     */
    private static void logLocalSave() {
        timber.log.Timber.tag("AuditRepository").d("Salvando log no BANCO!!!");
    }
}
