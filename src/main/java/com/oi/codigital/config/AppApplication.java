/*
 * Runs process-wide setup when the app process starts: a crash logger that wraps the previous
 * default handler, the SmiHelper sponsored-data SDK, the default Calligraphy font, Timber logging,
 * a Crashlytics environment key, session registration, AppDynamics outside production, and the
 * shared Picasso instance. The class passes itself to SmiHelper.initSponsoredData. The SmiCallback
 * result handler stores its verdict in a static flag, which callers read through isSdAvailable.
 * MultiDex is installed in attachBaseContext, which the platform calls before onCreate.
 */
package com.oi.codigital.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import c.a.a.a.h_2;

import com.lordatra.smi.SmiCallback;
import com.lordatra.smi.SmiHelper;
import com.lordatra.smi.SmiResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oi.codigital.crash.UncaughtExceptionLogger;
import com.oi.codigital.logging.LogTree;
import com.oi.codigital.network.HttpClientFactory;
import com.oi.codigital.util.SessionPrefs;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.vtal.codigital.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Runs the process-wide startup once, in onCreate; onResult(SmiResult) is the callback that keeps
 * sdAvailable up to date.
 */
public class AppApplication extends Application implements SmiCallback {

    private static LordatraListener listener;
    /**
     * Stays false until onResult reports the state "SD_AVAILABLE". Each later callback overwrites
     * it, so any other state clears it again.
     */
    private static boolean sdAvailable;

    /**
     * Builds the Picasso instance that all image loads share. Picasso accepts a singleton only
     * once, so this runs a single time, last in onCreate.
     */
    private void initPicasso() {
        Picasso.Builder builder = new Picasso.Builder(this);
        // Images are fetched through the OkHttp client from
        // HttpClientFactory.createAuthenticatedClient instead of Picasso's default downloader.
        final OkHttp3Downloader downloader = new OkHttp3Downloader(HttpClientFactory.createAuthenticatedClient(this));
        builder.downloader(downloader);

        // The memory cache limit is in bytes, so 5000000 allows about 4.8 MB of decoded bitmaps.
        final LruCache memoryCache = new LruCache(5000000);
        builder.memoryCache(memoryCache);
        Picasso picasso = builder.build();
        // Colored source indicators appear only outside production, so with BASE_ENVIROMENT set to
        // "PROD" they are off.
        picasso.setIndicatorsEnabled(!AppConfig.isProdEnvironment());
        Picasso.setSingletonInstance(picasso);
    }

    public static boolean isSdAvailable() {
        return sdAvailable;
    }

    private void initSdk(String sdk_key, String app_id, boolean is_freemium) {
        SmiHelper.initSponsoredData(sdk_key, this, app_id, -1, false);
    }

    public static void setListener(LordatraListener lordatraListener) {
        listener = lordatraListener;
    }

    /**
     * Any exception thrown while building or starting the configuration is logged with its stack
     * trace and swallowed, so a failure here does not stop app startup.
     */
    private void startAppDynamics() {

        Log.d("AppDynamics", "startAppDynamycsInstrumentation");
        try {
            c.a.a.a.a.b_2 appDeumConfig = c.a.a.a.a.a();
            appDeumConfig.b("YOUR_APPDYNAMICS_APP_KEY");
            appDeumConfig.d(this);
            appDeumConfig.c("https://eum-collector.example:7002");
            appDeumConfig.e(true);
            appDeumConfig.f(1);

            h_2.j(appDeumConfig.a());
        } catch (Exception e) {
            Log.e("AppDynamics", "Start AppDynamics ERROR : " + e.getMessage() + "\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onResult(SmiResult smiResult) {
        // The state is matched by its enum text, ignoring case, instead of by a constant of a
        // fixed enum type.
        Enum state = smiResult.getNetworkType();
        sdAvailable = state.toString().equalsIgnoreCase("SD_AVAILABLE");

        Log.d("Lordatra", "SD State: " + state);
        Log.d("Lordatra", "Reason : " + smiResult.getErrorCode());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so that failures in the setup steps below reach it; the previous default
        // handler is passed to the new one.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger(Thread.getDefaultUncaughtExceptionHandler()));
        initSdk(getResources().getString(R.string.sdkKey), getResources().getString(R.string.userId), true);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getResources().getString(R.string.simplonRegular))
                .setFontAttrId(R.attr.fontPath)
                .build());

        timber.log.Timber.plant(new LogTree());
        FirebaseCrashlytics.getInstance().setCustomKey("ENVIRONMENT", AppConfig.BASE_ENVIROMENT);
        SessionPrefs.reportSessionRegistration(this);
        // With BASE_ENVIROMENT set to "PROD", isProdEnvironment is true and AppDynamics is
        // skipped.
        if (!AppConfig.isProdEnvironment()) {
            startAppDynamics();
        }
        initPicasso();
    }

    public interface LordatraListener {
    }
}
