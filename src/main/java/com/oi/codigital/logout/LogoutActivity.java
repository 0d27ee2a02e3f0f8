/*
 * Shows a logout confirmation dialog with two buttons wired through ButterKnife. Confirming clears
 * the WebView cookies, stops ValidateNewPaService, cancels the PA alarm and stops the push
 * service, then finishes with RESULT_OK. Cancelling finishes with RESULT_CANCELED and changes
 * nothing.
 */
package com.oi.codigital.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.backgroundService.paService.PaAlarmScheduler;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.supervisor.service.ValidateNewPaService;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class LogoutActivity extends BaseDialogActivity {

    @BindView(R.id.btnCancelar)
    Button btnCancelar;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    public void logout(Context context) {
        // Clears every cookie in the app's WebView cookie store, so web pages loaded later start
        // without the old cookies.
        CookieManager.getInstance().removeAllCookie();

        finishLoggedOut();
    }

    /**
     * Sends the result and finishes activity.
     */
    public void finishLoggedOut(){
        // The result is set before finish() so the launching screen receives RESULT_OK in its
        // result callback; set after finishing, it would not be delivered.
        setResult(RESULT_OK, new Intent());
        stopService(new Intent(getBaseContext(), ValidateNewPaService.class));;
        PaAlarmScheduler.cancelPaAlarm(this);
        new NotificationRepository2(this).stopPushService();
        finish();
    }

    @OnClick(R.id.btnCancelar)
    void cancelar(){
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick(R.id.btnConfirm)
    void confirm(){

        logout(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logout_dialog);
        // Must follow setContentView, because binding looks up both buttons in the inflated layout
        // and fails if either is absent.
        ButterKnife.bind(this);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context.
        return this;
    }
}
