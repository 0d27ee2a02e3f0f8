/*
 * Shows a splash screen and, after a 3-second delay, routes the user onward. launchTask checks
 * availability through the lazily created LoginPresenter. It then either starts an intent resolved
 * from a stored login or opens an auth URI in a custom tab, and every path ends by finishing the
 * splash. The delay is posted in onCreate, cancelled in onStop and posted again in onRestart, so
 * the task never fires while the screen is stopped.
 */
package com.oi.codigital.activity.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.oi.codigital.base.activity.ActivityView;
import com.oi.codigital.login.LoginPresenter;
import com.oi.codigital.util.CustomTabsLauncher;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class SplashActivity extends BaseDialogActivity implements ActivityView {

    private LoginPresenter browserLauncher;
    private AppUtils splashConfig;
    private Handler launchHandler;

    /**
     * Created on first use and shared by launchTask and openHomeScreen.
     */
    public LoginPresenter getBrowserLauncher() {
        if (browserLauncher == null) {
            browserLauncher = new LoginPresenter(this);
        }
        return browserLauncher;
    }

    public void openHomeScreen() {
        Uri url = getBrowserLauncher().buildAuthUri();
        // Opens the tab with the application context, then finishes so that back does not return
        // to the splash.
        new CustomTabsLauncher().openInCustomTab(url, getApplicationContext(),null);
        finish();
    }

    @Override
    public AppUtils getHelper() {
        if (splashConfig == null) {
            splashConfig = new AppUtils();
        }
        return splashConfig;
    }

    @Override
    public void navigateBack() {
        // Back navigation is delegated to restartSession.
        restartSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        launchHandler = new Handler();
        launchHandler.postDelayed(launchTask, 3000L);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop removed the pending task, so returning to the screen re-posts it with a fresh
        // 3-second delay. Without this the splash would stay open indefinitely.
        launchHandler.postDelayed(launchTask, 3000L);
    }

    @Override
    protected void onStop() {
        launchHandler.removeCallbacks(launchTask);
        super.onStop();
    }

    @Override
    public void hideError() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        String url = intent.getDataString();
        // Only view intents that carry a URL are logged, in lower case.
        if (Intent.ACTION_VIEW.equals(action) && url != null) {
            try {
                Log.d("onNEWINTENT", url.toLowerCase());
            }catch (Exception e) {
                Log.e("onNEWINTENT", e.getMessage());
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getFormattedString(int id, Object... parameters) {
        return null;
    }

    @Override
    public Dialog showTwoButtonDialog(String title, String message, String positiveButton, View.OnClickListener positiveAction, String negativeButton, View.OnClickListener negativeAction, Context context) {
        return null;
    }

    // Runs after the splash delay: opens the stored login intent, or the auth page when there is none.
    public final Runnable launchTask = new Runnable() {
        public void run() {
            if (!getBrowserLauncher().isNetworkAvailable()) {
                // The dialog's button finishes the activity, so the user leaves the splash with no
                // further launch attempt.
                showDialog("Chrome indisponível",
                        "Por favor, verifique se o navegador está habilitado e tente novamente.",
                        "OK",
                        getContext(),
                        view -> finish(),
                        false);
                return;
            }
            Intent intent = getBrowserLauncher().resolveStoredLogin();
            if (intent != null) {
                startActivity(intent);
                finish();
            } else {
                openHomeScreen();
            }
        }
    };
}
