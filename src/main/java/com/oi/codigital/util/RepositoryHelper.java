/*
 * Network and app-lifecycle helpers: posting dialog and message events on the default EventBus,
 * checking connectivity, and restarting into the splash screen with a cleared session. checkUpdate
 * fetches a string from UserRepository and opens it as a URI in a custom tab. It reads the token
 * before clearing the session, and the callback built by createUriCallback routes the result
 * either to the custom tab or to the caller's onError.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.oi.codigital.activity.splash.SplashActivity;
import com.oi.codigital.events.ControllerRequestHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.UserRepository;
import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;

public class RepositoryHelper {

    /**
     * Returns true for any context.
     */
    @Deprecated
    public static boolean isLegacyAvailable(Context context) {
        return true;
    }

    /**
     * Returns true for any context.
     */
    @Deprecated
    public static boolean isLegacyCompatible(Context context) {
        return true;
    }

    /**
     * Posts the four values as one ControllerRequestHolder on the default EventBus.
     */
    public static void postDialog(String argument, ControllerRequestHolder.RequestTarget target, String title, String message) {
        EventBus.getDefault().post(new ControllerRequestHolder(argument, target, title, message));
    }

    /**
     * On success, the response is parsed as a URI and opened in a custom tab, with the caller's
     * callback passed on. On error, the error is passed to the caller's onError.
     */
    private static ApiCallback<String> createUriCallback(Context context, ApiCallback<String> callback) {
        return new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Uri uri = Uri.parse(response);

                CustomTabsLauncher launcher = new CustomTabsLauncher();
                launcher.openInCustomTab(uri, context, callback);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        };


    }

    /**
     * False for a null context, no active network, or any exception while querying; true only for
     * an active network that is connected.
     */
    public static boolean hasNetworkConnection(Context context) {

        boolean result = false;
        try {

            if (context != null) {

                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                result = activeNetworkInfo != null && activeNetworkInfo.isConnected();


            }
        } catch (Exception e) {

            Log.d("RepositoryHelper", "hasNetworkValidation: " + e.getMessage());
        }

        return result;
    }

    public static void postNotCompatible(Context context) {
        EventBus.getDefault().post(new StringHolder(context.getString(R.string.not_compatible_desc)));
    }

    public static void postBetaVersion(Context context) {
        EventBus.getDefault().post(new StringHolder(context.getString(R.string.new_beta_version_desc)));
    }

    /**
     * Clears the session before launch. NEW_TASK lets a non-Activity context start the screen, and
     * together with CLEAR_TASK it removes the existing task so the splash screen becomes its root.
     */
    public static void restartToSplash(Context context) {
        SessionPrefs.clearSession(context);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the admin token when it is not empty and the user token otherwise; both are read before
     * clearSession, which runs before the fetch.
     */
    public static void checkUpdate(Context context, ApiCallback<String> mainCallback) {

        String adminToken = SessionPrefs.getAdminToken(context);
        String paToken = adminToken.equals("") ? SessionPrefs.getUserToken(context) : adminToken;
        SessionPrefs.clearSession(context);

        new UserRepository(context).fetchSingleString(paToken, createUriCallback(context, mainCallback));
    }
}
