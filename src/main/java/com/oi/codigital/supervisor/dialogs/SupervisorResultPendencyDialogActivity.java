/*
 * Shows whether a pendency, solicitation or final test was approved or rejected. onCreate reads
 * the status, a final-test flag and a list position from the intent, then takes the matching
 * request from RaHelper's list. showStatus picks the title, message and icon from the status, the
 * flag and the request type. Back is ignored, and the close button returns to the supervisor main
 * screen.
 */
package com.oi.codigital.supervisor.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class SupervisorResultPendencyDialogActivity extends BaseDialogActivity{

    @BindView(R.id.txtDialog) TextView txtDialog;
    @BindView(R.id.txtMsgDialog) TextView txtMsgDialog;
    @BindView(R.id.btnCloseDialog) Button btnCloseDialog;
    @BindView(R.id.imageStatus) ImageButton imageStatus;

    private boolean finalTest;
    /**
     * Must be set before showStatus runs, because showStatus reads its type even for final tests.
     */
    private BaRequest pendency;

    /**
     * The title depends first on finalTest and then on whether the type is RISK. The message
     * depends on the type only when the request is approved. For example, approved, not a final
     * test and RISK gives solicitation_approved with msg_technical_next_pendency, while any
     * rejection gives msg_technical_actual_service.
     */
    private void showStatus(boolean status, boolean finalTest) {
        if (status){
            if (finalTest){
                this.txtDialog.setText(R.string.final_test_approved);
            } else {
                if(pendency.getType().equals(ApiPARequest.PAType.RISK)){
                    this.txtDialog.setText(R.string.solicitation_approved);
                } else {
                    this.txtDialog.setText(R.string.pendency_approved);
                }
            }
            if(pendency.getType().equals(ApiPARequest.PAType.RISK)){
                this.txtMsgDialog.setText(R.string.msg_technical_next_pendency);
            } else {
                this.txtMsgDialog.setText(R.string.msg_technical_next_service);
            }
            this.imageStatus.setBackgroundResource(R.drawable.check_round_green);
        } else {
            if (finalTest){
                this.txtDialog.setText(R.string.final_test_not_approved);
            } else {
                if(pendency.getType().equals(ApiPARequest.PAType.RISK)){
                    this.txtDialog.setText(R.string.solicitation_not_approved);
                } else {
                    this.txtDialog.setText(R.string.pendency_not_approved);
                }
            }
            this.txtMsgDialog.setText(R.string.msg_technical_actual_service);
            this.imageStatus.setBackgroundResource(R.drawable.error_red);
        }
    }

    @OnClick(R.id.btnCloseDialog) void onCloseClick() {
        Intent nextScreen = new Intent(this, MainSupervisorActivity.class);

        // Clears any activities above an existing MainSupervisorActivity and brings it back to the
        // top; this dialog then finishes.
        nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextScreen);
        finish();
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_supervisor_pendency_info);
        ButterKnife.bind(this);

        // A missing status counts as approved, and a missing final-test flag counts as not a final
        // test.
        boolean status = getIntent().getBooleanExtra("REQUEST_STATUS", true);
        finalTest = getIntent().getBooleanExtra("isFinalTestVlx", false);
        int raPosition = getIntent().getIntExtra("ra_position", 0);
        // The list must hold an entry at raPosition, which defaults to 0, or get throws.
        pendency = RaHelper.getPaList().get(raPosition);

        showStatus(status, finalTest);
    }

    @Override public Context getContext() {
        return this;
    }

    /**
     * Left empty so the back key cannot dismiss the result.
     */
    @Override public void onBackPressed() {
    }
}
