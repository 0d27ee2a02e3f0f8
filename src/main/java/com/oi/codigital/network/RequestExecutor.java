/*
 * Runs Retrofit calls asynchronously and delivers the outcome to an ApiCallback.
 * executeWithResponse sends every error through handleResponseCode, where special codes can log
 * out, post EventBus messages or show dialogs, often without calling the callback. executeWithData
 * calls the callback directly for every outcome. Both turn HTTP error bodies into ApiError through
 * parseResponseBody and map transport failures to codes -10, -9 or -32.
 */
package com.oi.codigital.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonSyntaxException;

import com.oi.codigital.events.ControllerRequestHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.TextHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.supervisor.service.ValidateNewPaService;
import com.oi.codigital.util.CustomTabsLauncher;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Class used to execute requests with standard error handling.
 */
public class RequestExecutor<T> {

    /**
     * Shared by every call on this instance. Each execute method overwrites it, so an earlier
     * request's callbacks use the most recently passed context.
     */
    private Context context;

    private Call currentCall;

    /**
     * Clears the stored session, opens the single-logout page in a Custom Tab, and finishes the
     * context when it is an Activity. Other contexts stay alive.
     */
    private static void logoutAndExit(Context context) {
        SessionPrefs.clearSession(context);

        Uri url = Uri.parse(com.oi.codigital.config.AppConfig.host("https://login.carrier.example/") + "nidp/saml2/slo/app/logout");
        CustomTabsLauncher launcher = new CustomTabsLauncher();

        launcher.openInCustomTab(url, context, null);

        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    /**
     * Parse the api error return.
     *
     * @param response    the api response
     * @param context     the context to use
     * @return    the parsed response
     */
    private ApiError parseResponseBody(Response<?> response, Context context) {
        // A whole new Retrofit (and its retrying client) is built on every error only to obtain a
        // Gson converter for ApiError.
        Retrofit noRetryRetrofit = RetrofitFactory.createRetrofit(context);

        Converter<ResponseBody, ApiError> converter = noRetryRetrofit.responseBodyConverter(ApiError.class, new Annotation[0]);

        ApiError returned;

        try {
            // Reads the error body, which Retrofit fills only for unsuccessful responses; the
            // success path never calls this.
            returned = converter.convert(response.errorBody());
        } catch (IOException e) {
            RemoteLogger.logError(this.context, "CoreService", "Erro de conversão: " + e.getMessage(), null, e);
            // The HTTP status stays as the code. Example: a 500 with an HTML body fails JSON
            // parsing and becomes ApiError(500) with the generic server-error message.
            returned = new ApiError(response.code(), "Houve um erro inesperado no servidor.");
        } catch (JsonSyntaxException e) {
            RemoteLogger.logError(this.context, "CoreService", "Erro de conversão: " + e.getMessage(), null, e);
            returned = new ApiError(response.code(), "Houve um erro inesperado no servidor.");
        }

        return returned;
    }

    /**
     * A standard way of handling errors.
     *
     * @param callback    the callback
     * @param typeError   the {@link ApiError} code
     * @param message     the message
     */
    private void notifyError(ApiCallback callback, int typeError, String message) {
        // Wraps a bare code in an ApiError so it goes through the same special-case handling as
        // server errors.
        handleResponseCode(callback, new ApiError(typeError), message);
    }

    /**
     * Handles the error codes.
     *
     * @param callback    the callback
     * @param error       the error to handle
     * @param message     the message
     */
    private void handleResponseCode(ApiCallback callback, ApiError error, String message) {
        // With a null callback nothing happens at all, including the logout and EventBus posts
        // below.
        if (callback == null) return;

        switch (error.getCode()) {
            // Codes 4011 and 5000 force a logout; the callback is never told.
            case 4011:
            case 5000: {
                context.stopService(new Intent(context, ValidateNewPaService.class));

                logoutAndExit(context);

                return;
            }
            case 4045: {
                // Posts the expired-session text, then breaks out, so the callback also receives
                // the error.
                EventBus.getDefault().post(new TextHolder("Sessão Expirada."));
                break;
            }
            case 4020: {
                // 4020 and 4030 only post an app-level notice and return without calling the
                // callback.
                RepositoryHelper.postNotCompatible(context);

                return;
            }
            case 4030: {
                RepositoryHelper.postBetaVersion(context);

                return;
            }
            case -10: {
                // A connection failure (-10) only posts a network-unavailable message; the
                // callback is not called.
                EventBus.getDefault().post(new StringHolder("Rede indisponível \n\n Verifique sua conexão com a internet."));

                return;
            }
            case -32:
                // Whichever way this branch goes, the callback gets the error. When the legacy
                // check passes, the message is first replaced with the can't-reach-service text.
                if (RepositoryHelper.isLegacyAvailable(context)) {
                    error.setMessage(context.getString(R.string.cantReachService));

                    callback.onError(error);

                    return;
                }
            break;
            case -9: {
                // Same as -32, but the replacement message is the network-unavailable text.
                if (RepositoryHelper.isLegacyAvailable(context)) {
                    error.setMessage(context.getString(R.string.networkUnavailable));

                    callback.onError(error);

                    return;
                }
            }
            break;
            case 900000: {
                // The server message is shown in a dialog aimed at BA_INTERDICTION, and the
                // callback is not called.
                RepositoryHelper.postDialog(message, ControllerRequestHolder.RequestTarget.BA_INTERDICTION, context.getString(R.string.attention), context.getString(R.string.ok));

                return;
            }
        }

        // Reached for any unlisted code and for the break cases above.
        callback.onError(error);
    }

    /**
     * A successful response without a body, or whose body holds null data, is treated as error
     * -20.
     */
    private void deliverBody(DataResponse<T> body, ApiCallback callback, String message) {
        if (callback == null) return;

        if (body != null && body.getData() != null)
            callback.onSuccess(body.getData());
        else notifyError(callback, -20, message);
    }

    /**
     * Use this when the app-wide reactions in handleResponseCode are wanted; the callback may then
     * never be invoked for some codes.
     */
    public void executeWithResponse(Context context, Call<DataResponse<T>> call, final ApiCallback<T> callback) {
        this.context = context;

        call.enqueue(new Callback<DataResponse<T>>() {
            @Override
            public void onResponse(Call<DataResponse<T>> call, Response<DataResponse<T>> response) {
                currentCall = null;

                if (response.isSuccessful())
                    deliverBody(response.body(), callback, "");
                else {
                    ApiError parsedResponse = parseResponseBody(response, RequestExecutor.this.context);

                    // The parsed message is passed on so code 900000 can show it in its dialog.
                    handleResponseCode(callback, parsedResponse, parsedResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DataResponse<T>> call, Throwable t) {
                currentCall = null;

                // Example: a DNS failure raises UnknownHostException, which maps to -9. When the
                // legacy check passes, the callback gets the network-unavailable text. Any
                // exception other than these two becomes -32.
                if (t instanceof ConnectException)
                    notifyError(callback, -10, t.getMessage());
                else if (t instanceof UnknownHostException)
                    notifyError(callback, -9, t.getMessage());
                else notifyError(callback, -32, t.getMessage());
            }
        });
    }

    /**
     * Same mapping as executeWithResponse, but no special handling: every outcome reaches the
     * callback, which must not be null because it is called without a check.
     */
    public void executeWithData(Context context, Call<DataResponse<T>> call, final ApiCallback<T> callback) {
        this.context = context;

        call.enqueue(new Callback<DataResponse<T>>() {
            @Override
            public void onResponse(Call<DataResponse<T>> call, Response<DataResponse<T>> response) {
                currentCall = null;

                // An empty body or null data gives ApiError(-20), the same code deliverBody uses.
                if (response.isSuccessful())
                    if (response.body() == null || response.body().getData() == null)
                        callback.onError(new ApiError(-20));
                    else callback.onSuccess(response.body().getData());
                else
                    callback.onError(parseResponseBody(response, RequestExecutor.this.context));
            }

            @Override
            public void onFailure(Call<DataResponse<T>> call, Throwable t) {
                currentCall = null;

                // These ApiErrors carry only a code; the Throwable's message is dropped.
                if (t instanceof ConnectException)
                    callback.onError(new ApiError(-10));
                else if (t instanceof UnknownHostException)
                    callback.onError(new ApiError(-9));
                else callback.onError(new ApiError(-32));
            }
        });
    }
}
