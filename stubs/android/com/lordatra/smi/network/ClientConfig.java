// Stand-in for the sponsored-data SDK's client manager (not served by any registry): keeps the
// started state, session, host/URL lists, user agent and scheduler, works out the state and reports
// it to the context's SmiCallback. Without a carrier session sponsored data is never available.
package com.lordatra.smi.network;

import android.content.Context;
import android.webkit.WebView;

import com.lordatra.smi.ErrorCode;
import com.lordatra.smi.NetworkType;
import com.lordatra.smi.SmiCallback;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.util.RoamingState;
import com.lordatra.smi.util.SessionInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ClientConfig {
    static final List<String> hosts = new CopyOnWriteArrayList<>();
    static final List<String> urls = new CopyOnWriteArrayList<>();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "smi");
        thread.setDaemon(true);
        return thread;
    });
    static ScheduledFuture<?> pendingTask;
    private static volatile Context context;
    private static volatile String userId;
    private static volatile boolean started;
    private static volatile boolean refreshForced;
    private static volatile String userAgent;
    private static volatile WebView webView;
    private static ClientConfig client;

    SessionInfo session;

    private ClientConfig() {
    }

    String getUserAgent() {
        return userAgent;
    }

    public static synchronized void onServiceStarted(Context ctx, String id) {
        context = ctx;
        userId = id;
        started = true;
        client = new ClientConfig();
        SmiResult result = new SmiResult();
        checkAvailability(ctx, result, client.session);
        report(result);
    }

    public static void onServiceStartFailed() {
        started = false;
        SmiResult result = new SmiResult();
        result.setNetworkType(NetworkType.SD_NOT_AVAILABLE);
        result.setErrorCode(ErrorCode.SD_NOT_AVAILABLE_NO_SESSION);
        report(result);
    }

    public static boolean isServiceStarted() {
        return started;
    }

    static boolean isRefreshForced() {
        return refreshForced;
    }

    /** Sets the state into result; true when sponsored data can be used. */
    static boolean checkAvailability(Context ctx, SmiResult result, SessionInfo session) {
        if (RoamingState.isRoaming()) {
            result.setNetworkType(NetworkType.SD_NOT_AVAILABLE);
            result.setErrorCode(ErrorCode.SD_NOT_AVAILABLE_ROAMING);
        } else if (session == null) {
            result.setNetworkType(NetworkType.SD_NOT_AVAILABLE);
            result.setErrorCode(ErrorCode.SD_NOT_AVAILABLE_NO_SESSION);
        } else {
            result.setNetworkType(NetworkType.SD_AVAILABLE);
        }
        return result.getNetworkType() == NetworkType.SD_AVAILABLE;
    }

    /** Works the state out again and reports it. */
    static void reconnect() {
        refreshForced = false;
        SmiResult result = new SmiResult();
        checkAvailability(context, result, client != null ? client.session : null);
        report(result);
    }

    static void setWebView(WebView view) {
        webView = view;
    }

    static void onWebViewCreated(Context ctx, SmiResult result) {
        userAgent = webView.getSettings().getUserAgentString();
        checkAvailability(ctx, result, client != null ? client.session : null);
        report(result);
    }

    public static void onRoamingStarted() {
        reconnect();
    }

    public static void onRoamingEnded() {
        refreshForced = true;
        reconnect();
    }

    private static void report(SmiResult result) {
        Context ctx = context;
        if (ctx instanceof SmiCallback) {
            ((SmiCallback) ctx).onResult(result);
        }
    }
}
