/*
 * Port-reset screen used inside the guided service, built on PortResetActivity. It overrides the
 * header setup to show the guided-service title and hide back and refresh, and it disables back
 * navigation. It installs a DslOffPortResetPresenter built from the saved state and has it act on
 * the current reset status at once. Intents it is handed are started on the UI thread.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oi.codigital.activity.portreset.PortResetActivity;
import com.oi.codigital.base.navigation.screen.IntentHandler;
import com.oi.codigital.guidedservice.presenter.DslOffPortResetPresenter;
import com.vtal.codigital.R;

public class NotConnectedDslOffPortResetActivity extends PortResetActivity implements IntentHandler {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the back and refresh areas after setting the title, then calls the inherited refresh.
     */
    @Override
    public void setupHeader () {
        headerTitle.setText(R.string.guided_service);
        backArea.setVisibility(View.GONE);
        refreshArea.setVisibility(View.GONE);
        refresh();
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
        // The presenter is created from savedInstanceState, and the status it restores is acted on
        // right away, so the screen matches that status without waiting for new input.
        setPresenter(new DslOffPortResetPresenter(this, savedInstanceState));
        getPresenter().handleStatus(getPresenter().getResetInfo().getStatus());
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Posts startActivity to the UI thread, so this can be called from any thread.
     */
    @Override
    public void handleIntent(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
            }
        });
    }
}
