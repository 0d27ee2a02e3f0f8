/*
 * Drives the APR checklist flow. showStep loads the sections from the stored API response and
 * shows one of them, or the risk review, through the view. completeStep stores the edited section
 * and advances currentIndex, and once every section is done sendForm posts the whole checklist.
 * handleStatus then branches on the response status: 1 shows or reopens the checklist, 2 shows the
 * risk dialog, 4 blocks or routes to a pendency screen, and 5 or 6 confirm and return to the main
 * screen. setApiResponse must be called before showStep, and setFormId before the first sendForm.
 * The dialog field is shared with the click listeners in this package so they can dismiss it.
 */
package com.oi.codigital.AprCheck.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.oi.codigital.AprCheck.AprCheckActivity;
import com.oi.codigital.AprCheck.aprCheckRiskReview.AprCheckRiskReviewFragment;
import com.oi.codigital.AprCheck.view.AprCheckView;
import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.checkList.ChecklistFragment;
import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AprService;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AprCheckPresenter {
    private AprCheckView view;
    private AprService apiService;
    private BARepository formRepository;
    String formId;
    ApiAPR apiResponse;
    String pendencyId;
    /**
     * Sections taken from the API response. They are replaced on every showStep, and totalSteps
     * follows their size.
     */
    private ArrayList<ChecklistSection> checklists;
    /**
     * Request body sent by sendForm, which first sets its checklist to the current sections.
     */
    private Checklist callback;
    private TraceEntry traceInfo;
    /**
     * Number of sections, set in setChecklists. completeStep sends the form once currentIndex
     * reaches this value.
     */
    private int totalSteps;
    int currentStep;
    /**
     * Index of the section on screen. It starts at 0, and only completeStep advances it.
     */
    private int currentIndex = 0;
    List<Question> riskQuestions = null;
    ChecklistSection currentChecklist;
    /**
     * Last dialog shown by handleStatus or ShowRiskDialogRunnable; the click listeners dismiss it
     * through this field.
     */
    Dialog dialog;

    private void sendForm(){
        // Copying the sections in before the call makes the request carry the answers stored by
        // completeStep.
        getCallback().setChecklist(getChecklists());

        getApiService().fetchAprWithCheck(view.getContext(), getCallback(), getFormId(), getTraceInfo(), new ApiCallback<ApiAPR>() {
            @Override
            public void onError(ApiError apiError) {
                // On error the view is only refreshed and a toast is shown; the work order is not
                // changed.
                view.refresh();
                view.showToast(view.getFormattedString(R.string.formularioChecklistErro));
            }

            @Override
            public void onSuccess(ApiAPR response) {
                BADetails details = view.getOrCreateWorkOrder();
                // Status 6 marks the APR as skipped and status 5 as completed. Any other status
                // clears both flags before the details are saved.
                details.setSkipApr(response.getStatus() == 6);
                details.setAprCompleted(response.getStatus() == 5);

                getFormRepository().replaceBAInfo(details);
                //ANALYZE APR RESPONSE
                handleStatus(view.getContext(), response, false, view.getOrCreateWorkOrder());
                view.refresh();
            }
        });
    }

    public void setRiskQuestions(List<Question> questions) {
        this.riskQuestions = questions;
    }

    /**
     * Reacts to an APR response by its status. It returns an intent only for status 1 with isEdit
     * true; every other path returns null and acts through runnables posted to the UI thread. For
     * statuses 2, 4, 5 and 6 the context must be an Activity, and wherever a dialog is shown it
     * must be a BaseDialogActivity, because of the casts.
     */
    public Intent handleStatus(final Context context, final ApiAPR response, final boolean isEdit, final BADetails model) {

        if(response.getStatus() == 1){
            if(!isEdit){
                showStep(0);
                return null;
            }
            Intent intent = new Intent(context, AprCheckActivity.class);
            return intent;
        }

        // The cast comes after status 1 is handled, so status 1 works with any Context.
        final Activity activity = (Activity) context;

        if(response.getStatus() == 2){
            // Clears the held request and marks the next pendency request as a RISK request from
            // APR before the dialog offers it.
            PaRequestHolder.setPaRequest(null);
            PaRequestHolder.setType(ApiPARequest.PAType.RISK);
            PaRequestHolder.setSource(ApiPARequest.Source.APR);
            PaRequestHolder.setOrigin(ApiPARequest.Source.APR.toString());
            // isEdit is passed on as the runnable's dismissible flag.
            activity.runOnUiThread(new ShowRiskDialogRunnable(this, context, response, model, activity, isEdit));
            return null;
        }

        if(response.getStatus() == 4){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent newIntent = null;
                    // Needs a non-null pendency source, since toLowerCase is called on it
                    // directly.
                    String pendencyMotivo = response.getPendencySource().toLowerCase(Locale.ROOT);
                    // "vada" and "tup" only show a blocking dialog and leave newIntent null.
                    // "cliente" and any other value open a pendency screen instead.
                    if(pendencyMotivo.equalsIgnoreCase("vada")){
                        View.OnClickListener onClickListener = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Outside edit mode the Ok button returns to the main screen; in
                                // edit mode it only closes the dialog.
                                if(!isEdit){
                                    Intent intent = new Intent(context, MainActivity.class);
                                    activity.startActivity(intent);
                                }
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                            }
                        };
                        String title = "Atividade Bloqueada – Risco Moderado";
                        // Any risk type other than exactly "IMINENTE" keeps the moderate title.
                        if(response.getTypeOfRisk().equals("IMINENTE")){
                            title = "Atividade Bloqueada – Risco Iminente";
                        }
                        dialog = ((BaseDialogActivity) context).showConfirmDialog(title, "Entre em contato com o CL para pendenciar a atividade", "Ok", context, isEdit, onClickListener);
                    }else{
                        if(pendencyMotivo.equalsIgnoreCase("tup")){
                            View.OnClickListener onClickListener = new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if(!isEdit){
                                        Intent intent = new Intent(context, MainActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    if(dialog != null){
                                        dialog.dismiss();
                                    }
                                }
                            };
                            String title = "Atividade Bloqueada – Risco Moderado";
                            if(response.getTypeOfRisk().equals("IMINENTE")){
                                title = "Atividade Bloqueada – Risco Iminente";
                            }
                            dialog = ((BaseDialogActivity) context).showConfirmDialog(title, "Entre em contato com o CO para prosseguir com o pendenciamento.", "Ok", context, isEdit, onClickListener);
                        }else if (pendencyMotivo.equalsIgnoreCase("cliente")){
                            // The pendency tab index is set from the work order before the client
                            // pendency screen opens.
                            PendencyHelper.setPendencyTabIndex(model.getMaxRadius(1));
                            newIntent = PendencyClientActivity.createIntent(context,ApiPARequest.Source.APR.toString(), response.getPendencyMotive(), response.getPendencyItem());
                        }else{
                            PendencyHelper.setPendencyTabIndex(model.getMaxRadius(2));
                            newIntent = PendencyExternalFactorActivity.createIntent(context,ApiPARequest.Source.APR.toString(), false, response.getPendencyMotive(), response.getPendencyItem());
                        }
                    }
                    if(newIntent != null) {
                        // With CLEAR_TOP, if the target activity is already in the task, the
                        // activities above it are closed.
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(newIntent);
                    }
                }
            });
            return null;
        }

        // Both success statuses show the same message. The button always goes to the main screen,
        // and the dialog is built with false whatever isEdit is.
        if(response.getStatus() == 5 || response.getStatus() == 6){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title = "Atenção";
                    String messageBody = "Formulário Registrado \ncom sucesso!";
                    String buttonDismissText = "Ok";
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MainActivity.class);
                            activity.startActivity(intent);
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        }
                    };
                    dialog = ((BaseDialogActivity) context).showConfirmDialog(title, messageBody, buttonDismissText, context, false, onClickListener);
                }
            });
            return null;
        }
        return null;
    }

    /**
     * Notes are required only when every question in the current section has a null or empty
     * description. The loop stops at the first question with text; for example, descriptions null,
     * "", "x" turn allEmpty false at the third. A section with no questions leaves allEmpty true.
     */
    public void updateNotesRequired() {
        ChecklistSection question = getChecklists().get(currentIndex);
        boolean allEmpty = true;
        for (int i = 0; allEmpty && i < question.getQuestions().size(); i++) {
            Question innerQuestion = question.getQuestions().get(i);
            if (innerQuestion.getDescription() == null || innerQuestion.getDescription().isEmpty()) {
                allEmpty = true;
            } else {
                allEmpty = false;
            }
        }
        view.setNotesRequired(allEmpty);
    }

    public void showStep(int step) {
        // Requires setApiResponse first. It also resets totalSteps to the response's section
        // count.
        setChecklists(getApiResponse().getChecklist());
        ChecklistSection checklist = getChecklists().get(currentIndex);
        Fragment stepFragment = null;
        updateNotesRequired();
        // Step 1 shows the risk review built from riskQuestions. Any other step shows the section
        // at currentIndex with a "Salvar" button, although that section is read for step 1 as
        // well.
        if (step == 1) {
            stepFragment = AprCheckRiskReviewFragment.newInstance(getRiskQuestions());
        } else {
            stepFragment = ChecklistFragment.newInstanceWithIndex(checklist, currentIndex, "Salvar");
        }

        // Without a view, nothing is shown and the fragment built above is dropped.
        if(view == null){
            return;
        }
        view.showLoading();

        if (stepFragment != null) {
            // The risk review does not pop the previous screen.
            boolean popPrevious = true;
            if(step == 1){
                popPrevious = false;
            }
            view.showFragmentInContainer(stepFragment, "", popPrevious);
        }
        view.refresh();
    }

    public void finishActivity(){
        view.finish();
    }

    public AprCheckPresenter(){}

    public ApiAPR getApiResponse() {
        return apiResponse;
    }

    public String getFormId() {
        return formId;
    }

    public BARepository getFormRepository() {
        // Created on first use; getApiService follows the same pattern.
        if(formRepository == null){
            formRepository = new BARepository();
        }
        return formRepository;
    }

    public Checklist getCallback() {
        return callback;
    }

    public ChecklistSection getCurrentChecklist() {
        return currentChecklist;
    }

    public String getPendencyId() {
        return pendencyId;
    }

    public ArrayList<ChecklistSection> getChecklists() {
        return checklists;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public List<Question> getRiskQuestions() {
        return riskQuestions;
    }

    public AprService getApiService(){
        if (apiService == null){
            apiService = new AprService();
        }
        return apiService;
    }

    public TraceEntry getTraceInfo() {
        if(traceInfo == null){
            // Built once, on first use, from the form id set at that moment. setFormId must
            // therefore come before the first sendForm.
            traceInfo = new TraceEntry("APR_CHECK", TraceId.TRACEIDENUM_APR, getFormId(), SessionPrefs.getTechRegistration(view.getContext()));
        }
        return traceInfo;
    }

    public boolean hasView(){
        return this.view != null;
    }

    /**
     * Stores the edited section and moves to the next index. For example, with 3 sections,
     * completing index 2 sets currentIndex to 3, which is not below totalSteps, so the form is
     * sent.
     */
    public void completeStep(ChecklistSection currentChecklist, int currentIndex) {
        view.hideError();
        getChecklists().set(currentIndex, currentChecklist);
        this.currentIndex = currentIndex+1;

        if (this.currentIndex < totalSteps) {
            this.showStep(0);
        } else {
            sendForm();
        }
    }

    public void setApiResponse(ApiAPR apiResponse) {
        this.apiResponse = apiResponse;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setCallback(Checklist callback) {
        this.callback = callback;
    }

    public void setCurrentChecklist(ChecklistSection currentChecklist) {
        this.currentChecklist = currentChecklist;
    }

    public void setPendencyId(String pendencyId) {
        this.pendencyId = pendencyId;
    }

    public void setChecklists(ArrayList<ChecklistSection> questions) {
        this.checklists = questions;
        // A null list throws here, because size() is called on it.
        this.totalSteps = questions.size();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Starts with an empty Checklist as the request body that sendForm later fills.
     */
    public AprCheckPresenter(AprCheckView view){
        this.view = view;
        setCallback(new Checklist());
    }
}
