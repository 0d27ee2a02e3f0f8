/*
 * Shows the result of a pendency request for the current BA as a dialog. onCreate parses one of
 * two JSON intent extras into approvedBaAnswer or registerAnswer, binds the views and calls
 * showResultMessage. showResultMessage picks a failure or success icon and HTML text, and gets the
 * reason from buildReasonText, which reads the "motivo" and "acao" items held by PaRequestHolder.
 * The system back key does nothing, so the go-back button is the way out: it reopens MainActivity,
 * finishes the dialog and clears the held request.
 */
package com.oi.codigital.pendencynetwork.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.supportmodels.ApiRequestSuspendApprovedBA;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

/**
 * A dialog activity whose only outside inputs are the intent extras, the current BA from
 * PendencyHelper and the request stored in PaRequestHolder.
 */
public class PendencySuccessDialogActivity extends BaseDialogActivity {
    @BindView(R.id.txtDialogOnPendetSucess)
    TextView txtDialogOnPendetSucess;
    @BindView(R.id.image_view_pendency_status)
    ImageView imgViewPendencyStatus;

    /**
     * At most one of these two answers is set by onCreate; both stay null when neither extra
     * carries JSON.
     */
    ApiRegister registerAnswer;
    ApiRequestSuspendApprovedBA approvedBaAnswer;

    private void showResultMessage() {
        StringBuilder textBuilder = new StringBuilder();
        String baNumber = PendencyHelper.getCurrentBA(this);

        // Failure is chosen when either answer carries the marker "ERROR_ON_CLICK_PROCESS", in the
        // status or in the register id. With both answers null, the success text is shown.
        if ((approvedBaAnswer != null && approvedBaAnswer.getStatus() != null && approvedBaAnswer.getStatus().equals("ERROR_ON_CLICK_PROCESS")) ||
                (registerAnswer != null && registerAnswer.getRegisterId() != null && registerAnswer.getRegisterId().equals("ERROR_ON_CLICK_PROCESS"))
                ) {

            imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_failure));
            textBuilder.append("Não foi possível pendenciar o BA de número <b>");
            textBuilder.append(baNumber);
            textBuilder.append("</b> como <b>");
            textBuilder.append(buildReasonText());
            textBuilder.append("</b>.");
            textBuilder.append("<br><br>");
            textBuilder.append(getResources().getString(R.string.please_call_to_co_pendency));
        } else {
            imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_success));
            textBuilder.append("O BA de número <b>");
            textBuilder.append(baNumber);
            textBuilder.append("</b> foi pendenciado como <b>");
            textBuilder.append(buildReasonText());
            textBuilder.append("</b>.");
        }

        // The overload that takes FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            txtDialogOnPendetSucess.setText(Html.fromHtml(textBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            txtDialogOnPendetSucess.setText(Html.fromHtml(textBuilder.toString()));

    }

    /**
     * If no request is held, PendencyService is asked for it before the items are read. With
     * motivo "A" and acao "B" the result is "A - B". An empty acao, a null acao or one equal to
     * motivo gives motivo alone, which may be null.
     */
    public String buildReasonText() {
        if (PaRequestHolder.getPaRequest() == null) {
            new PendencyService(getActivity()).getRequest();
        }

        String motivo = PaRequestHolder.getItemValue("motivo");
        String acao = PaRequestHolder.getItemValue("acao");
        StringBuilder strBuilder = new StringBuilder();

        if (motivo != null && acao != null && !acao.isEmpty() && !motivo.equals(acao))
            return strBuilder.append(motivo).append(" - ").append(acao).toString();

        return motivo;
    }

    @OnClick(R.id.btnDialogGoBack)
    void onClickBack() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK brings an existing MainActivity to the front and removes the
        // activities stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        onFinishing();
        finish();
        // The held request is cleared after the dialog finishes, so the next flow starts with none
        // and buildReasonText would request it again.
        PaRequestHolder.setPaRequest(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ba_pendent_success);

        if(getIntent() != null) {

            GsonBuilder builder = new GsonBuilder();
            // Only fields annotated with @Expose are read from the JSON.
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson parser = builder.create();

            String requestJson = getIntent().getStringExtra("REQUEST_PENDCY_ANSWER");

            // REQUEST_PENDCY_ANSWER wins; REQUEST_DIRECT_PENDCY_ANSWER is read only when the first
            // is missing or empty.
            if(requestJson != null && !requestJson.equals("")) {
                this.approvedBaAnswer = parser.fromJson(requestJson,ApiRequestSuspendApprovedBA.class);
            } else {

                requestJson = getIntent().getStringExtra("REQUEST_DIRECT_PENDCY_ANSWER");

                if(requestJson != null && !requestJson.equals("")) {
                    this.registerAnswer = parser.fromJson(requestJson,ApiRegister.class);
                }
            }
        }

        // Binding must come before showResultMessage, which writes to the bound TextView and
        // ImageView.
        ButterKnife.bind(this);
        showResultMessage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Passed to PendencyService in buildReasonText.
     */
    public Activity getActivity() {
        return this;
    }

    public void onFinishing() {

    }

    /**
     * Overridden without calling super, so the back key never closes the result.
     */
    @Override
    public void onBackPressed() {
        //Nothing to do here. No back action on result
    }
}
