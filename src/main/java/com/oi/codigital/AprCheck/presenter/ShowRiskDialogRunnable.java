/*
 * Builds and shows the risk dialog for a status 2 APR response; handleStatus runs it on the UI
 * thread. The risk type picks the texts and the button action. "IMINENTE" and the moderate default
 * both open the generic pendency screen, while "SEM RISCO" confirms the form and returns to the
 * main screen. The dialog is stored on the presenter so the listeners can dismiss it.
 */
package com.oi.codigital.AprCheck.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.view.BaseDialogActivity;

class ShowRiskDialogRunnable implements Runnable {
    final AprCheckPresenter presenter;
    final Context context;
    final ApiAPR apiResponse;
    final BADetails baDetails;
    final Activity activity;
    /**
     * Edit-mode flag from handleStatus. It is passed to showConfirmDialog and read by
     * GenericPendencyClickListener.
     */
    final boolean dismissible;

    ShowRiskDialogRunnable(AprCheckPresenter presenter, Context context, ApiAPR apiResponse, BADetails baDetails, Activity activity, boolean dismissible) {
        this.presenter= presenter;
        this.context = context;
        this.apiResponse = apiResponse;
        this.baDetails = baDetails;
        this.activity = activity;
        this.dismissible = dismissible;
    }

    @Override
    public void run() {
        View.OnClickListener onClickListener = new GenericPendencyClickListener(this);
        String title = "Atenção";
        String messageBody = "Atividade com potencial \nRisco Moderado.";
        String buttonDismissText = "Solicitar Autorização";
        // A null risk type throws here. The comparisons are exact and case-sensitive, so any other
        // value keeps the moderate texts.
        if(apiResponse.getTypeOfRisk().equals("IMINENTE")){
            title = "Atividade Bloqueada – Risco Iminente";
            messageBody = "Realize o pendenciamento\nda atividade. O seu supervisor \nserá notificado.";
            buttonDismissText = "Prosseguir com o pendenciamento";
            onClickListener = new GenericPendencyClickListener(this);
        }else if(apiResponse.getTypeOfRisk().equals("SEM RISCO")){
            messageBody = "Formulário Registrado \ncom sucesso!";
            buttonDismissText = "Ok";
            onClickListener = new MainActivityClickListener(this);
        }
        // The context must be a BaseDialogActivity for this cast to succeed.
        presenter.dialog = ((BaseDialogActivity) context).showConfirmDialog(title, messageBody, buttonDismissText, context, dismissible, onClickListener);
    }
}
