/*
 * Shows a splash layout and, half a second after creation, asks a lazily built LoginPresenter to
 * turn the launch intent into the next screen's intent. That intent is started on the UI thread
 * only when canShowDialog allows it. When a HAS_NEW_VERSION request comes back with RESULT_OK, the
 * presenter resolves the stored login instead, and the activity finishes once it gets an intent.
 * VIEW intents delivered to a running instance replace the current intent and are only logged.
 */
package com.oi.codigital.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.oi.codigital.base.activity.ActivityView;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.login.LoginPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class AuthActivity extends BaseDialogActivity implements ActivityView {

    /**
     * Posted from onCreate with a 500 ms delay. It reads getIntent() only when it runs, so an
     * intent stored by onNewIntent before then is the one handled.
     */
    public final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = getNavigator().handleLoginIntent(getIntent());
            getContext();
            startIntentSafely(AuthActivity.this, intent);
        }
    };
    private LoginPresenter navigator;

    /**
     * Created on first use and reused afterwards, so the runnable and onActivityResult share one
     * presenter.
     */
    public LoginPresenter getNavigator() {
        if (this.navigator == null) {
            this.navigator = new LoginPresenter(this);
        }
        return this.navigator;
    }

    /**
     * Nothing runs when canShowDialog rejects the context, and a null intent is skipped inside the
     * posted runnable.
     */
    public void startIntentSafely(final Context context, final Intent launchIntent) {
        if (canShowDialog(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }
            });
        }
    }

    @Override
    public void navigateBack() {
        restartSession();
    }

    @Override
    public String getFormattedString(int resourceId, Object... formatArgs) {
        return getString(resourceId, formatArgs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only HAS_NEW_VERSION with RESULT_OK resolves the stored login. The activity
        // finishes only when an intent was actually produced.
        if (requestCode == ApplicationConstants.HAS_NEW_VERSION && resultCode == RESULT_OK) {
            Intent launchIntent = getNavigator().resolveStoredLogin();
            if (launchIntent != null) {
                getContext();
                startIntentSafely(this, launchIntent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The Handler takes the looper of the thread running onCreate, the main thread, so
        // launchRunnable runs there.
        new Handler().postDelayed(this.launchRunnable, 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls, including the delayed launchRunnable, see this
        // intent.
        setIntent(intent);
        String action = intent.getAction();
        String data = intent.getDataString();
        // Any intent that is not VIEW or has no data string stops here, after it has been stored.
        if (!"android.intent.action.VIEW".equals(action) || data == null) {
            return;
        }
        try {
            Log.d("onNEWINTENT", data.toLowerCase());
        } catch (Exception e) {
            Log.e("onNEWINTENT", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
