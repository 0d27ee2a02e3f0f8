package com.oi.codigital.ba.dialogs;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

/**
 * Dialog shown when the client pendency is not allowed for the BA; its only button goes back to
 * the home screen of the user's role.
 */
public class PendencyUnavailableDialogActivity extends BaseDialogActivity {

    @OnClick(R.id.btnDialogGoBack)
    void onClickRequest() {
        goToInitialScreen();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pendency_unavailable);
        ButterKnife.bind(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
