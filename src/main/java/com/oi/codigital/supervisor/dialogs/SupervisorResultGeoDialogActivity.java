/*
 * Shows whether a geolocation request was approved or rejected, using the boolean "REQUEST_STATUS"
 * extra to pick the title, message and icon. The only way out is the close button, which returns
 * to the supervisor main screen.
 */
package com.oi.codigital.supervisor.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class SupervisorResultGeoDialogActivity extends BaseDialogActivity {

    @BindView(R.id.txtDialog) TextView txtDialog;
    @BindView(R.id.txtMsgDialog) TextView txtMsgDialog;
    @BindView(R.id.imageStatus) ImageButton imageStatus;

    private void showStatus(boolean status) {
        if (status) {
            this.txtDialog.setText(R.string.geo_approved);
            this.txtMsgDialog.setText(R.string.geo_approved_desc);
            this.imageStatus.setBackgroundResource(R.drawable.check_round_green);
        } else {
            this.txtDialog.setText(R.string.geo_not_approved);
            this.txtMsgDialog.setText(R.string.geo_not_approved_desc);
            this.imageStatus.setBackgroundResource(R.drawable.error_red);
        }
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainSupervisorActivity so that it comes
     * back on top. finish also closes this dialog.
     */
    @OnClick(R.id.btnCloseDialog) void onCloseClick() {
        Intent nextScreen = new Intent(this, MainSupervisorActivity.class);
        nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextScreen);
        finish();
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_supervisor_request_geo_info);
        ButterKnife.bind(this);

        // A missing extra counts as approved.
        boolean status = getIntent().getBooleanExtra("REQUEST_STATUS", true);

        showStatus(status);

    }

    @Override public Context getContext() {
        return this;
    }

    /**
     * Left empty so the back key does nothing and the user must press close.
     */
    @Override public void onBackPressed() {
    }
}
