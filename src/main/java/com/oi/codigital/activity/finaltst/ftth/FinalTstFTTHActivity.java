/*
 * Runs the FTTH final test as an activity that forwards almost every user action and fragment
 * callback to a FinalTestPresenter, which it builds from the intent's InstallSession and origin
 * before the base class is created. The status number of the presenter's current InstallSession
 * decides which step or form is shown. This class branches on that status when droplist answers,
 * buttons, the info icon or the back key arrive. Three pending strings (message, note, reason) and
 * the current session live in the presenter; they are written to saved state and read back from
 * extras under the same keys. Several branches first show a confirmation dialog and submit only
 * from its OK handler, keeping the dialog in a field so the handler can dismiss it.
 */
package com.oi.codigital.activity.finaltst.ftth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.a.a.a.i_2;

import com.oi.codigital.activity.base.BaseGenericPendencyActivity;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.base.trycontact.TryContactView;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.ftthfinaltest.FtthFinalTestFragment;
import com.oi.codigital.ftthfinaltest.FtthFinalTestListener;
import com.oi.codigital.fragments.finaltstFTTH.FinalTstFTTHInputTextFragment;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.droplist.DropList;
import com.oi.codigital.fragments.generic.droplist.GenericDroplistFragment;
import com.oi.codigital.fragments.generic.finalTestParamError.GenericParamErrorListener;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactNumberFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.model.InstallSession;
import com.oi.codigital.model.ValueList;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.oi.codigital.finaltest.presenter.FinalTestPresenter;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.view.activity.GenericConsultResultDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class FinalTstFTTHActivity extends BaseGenericPendencyActivity implements
        TryContactView,
        ResultListener,
        CountdownFinishListener,
        GenericParamErrorListener,
        FtthFinalTestListener,
        GenericDroplistFragment.OnDropListActionListener,
        SelectableItemFragment.SelectableItemFragmentListener,
        OrientationTecVirtualFragment.OrientationTecVirtualFragmentListener,
        FinalTstFTTHInputTextFragment.FinalTstFTTHInputTextFragmentListener,
        OrientationMinhaOiFragment.OrientationMinhaOiFragmentListener
{

    /**
     * Created in initPresenter, which runs before super.onCreate; every callback below uses it
     * without a null check.
     */
    private FinalTestPresenter presenter;
    public static final String FTTH_STATUS_PRESENTER = "FTTH_STATUS_PRESENTER";
    public static final String FTTH_STATUS = "FTTH_STATUS";
    public static final String ORIGIN = "ORIGIN";
    public static final String WIFI_ORIENTATION_CONFIRM = "WIFI_ORIENTATION_CONFIRM";
    public static final String NO_ORIENTATION_REASON = "NO_ORIENTATION_REASON";
    public static final String RESPONSABLE_NAME = "RESPONSABLE_NAME";

    /**
     * Cleared by onRetry and set again by onNext; while it is false, onBackPressed ignores the
     * back key entirely.
     */
    private boolean backPressEnabled = true;
    /**
     * Holds the last confirmation dialog so each anonymous OK handler can dismiss it before
     * submitting; showing a new dialog overwrites the reference.
     */
    private Dialog dialog;

    private void submitNameAndDetail(String points, String equipment) {
        presenter.submitNameAndDetail(points, equipment);
    }

    private void submitChoice(String option) {
        presenter.submitChoice(option);
    }

    private void submitTypeAndValue(String points, String smartTv) {
        presenter.submitTypeAndValue(points, smartTv);
    }

    private void submitFullContact(String message, String note, String reason) {
        presenter.submitFullContact(message, note, reason);
    }

    private void requestRetry() {
        presenter.requestRetry();
    }

    /**
     * Packs the session under FTTH_STATUS and the origin under ORIGIN. getInstallSession and
     * getOrigin read the same keys, falling back to null and an empty string.
     */
    public static Intent newIntent(Context context, InstallSession installSession, String origin) {
        Intent intent = new Intent(context, FinalTstFTTHActivity.class);

        Bundle extras = new Bundle();
        extras.putParcelable(FTTH_STATUS,installSession);
        extras.putString(ORIGIN,origin);
        intent.putExtras(extras);
        return intent;
    }

    private String getOrigin(){ return getIntentExtra(ORIGIN,String.class,""); };

    private InstallSession getInstallSession(){ return getIntentExtra(FTTH_STATUS,InstallSession.class,null); };

    /**
     * Builds the presenter from the launch extras and at once submits the presenter's PA request
     * and contact options with an empty tag, so the request starts before any step is shown.
     */
    private void initPresenter(){
        presenter = new FinalTestPresenter(this,getOrigin(), getInstallSession());
        submitRequestWithTag(presenter.buildPaRequest(),presenter.buildContactOptions(),"");
    }

    /**
     * The back icon and the left area both lead to onBackPressed, the info icon and the right area
     * both lead to onInfoClicked, and the middle area shows the final test title.
     */
    @Override
    public void initViews() {
        ImageView ivBack = new ImageView(this);
        ivBack.setImageResource(R.drawable.voltar_branco);
        i_2.v(ivBack, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        headerLeftArea.addView(ivBack);
        headerLeftArea.setPadding(dpToPx(20.0F), dpToPx(20.0F), dpToPx(20.0F), dpToPx(20.0F));
        headerLeftArea.setVisibility(View.VISIBLE);
        i_2.v(headerLeftArea, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView ivInfo = new ImageView(this);
        ivInfo.setImageResource(R.drawable.ic_info_cinza_claro);
        i_2.v(ivInfo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInfoClicked();
            }
        });
        headerRightArea.addView(ivInfo);
        headerRightArea.setPadding(dpToPx(0.0F), dpToPx(10.0F), dpToPx(10.0F), dpToPx(10.0F));
        // Starts hidden; hideLoader makes the info area visible and onSkip hides it again.
        headerRightArea.setVisibility(View.GONE);
        i_2.v(headerRightArea, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInfoClicked();
            }
        });

        TextView tvTitle = new TextView(this);
        setHeaderTitle(tvTitle);
        getHeaderTitle().setTextColor(Color.WHITE);
        getHeaderTitle().setText(getString(R.string.final_test));
        headerMiddleArea.addView(getHeaderTitle());
        headerMiddleArea.setPadding(0, 0, 0, 0);
        headerMiddleArea.setVisibility(View.VISIBLE);
    }


    /**
     * Reuses the base class's contact-found handling instead of a separate loader.
     */
    @Override
    public void showLoader() {
        onContactFound();
    }

    @Override
    public void showStep(int step) {
        getChecklistFragment().setCurrentStep(step);
    }

    /**
     * Passes the presenter's service title and detail to the consult result dialog activity. Each
     * section heading is added only when its text is non-empty, while both detail strings are
     * always passed.
     */
    @Override
    public void onConsultParamsClicked(){
        dismissFullScreenProgress();
        Intent it = new Intent(this,GenericConsultResultDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("textTitle",getString(R.string.final_test_ftth_param_param_result));
        String serviceStr = presenter.getServiceTitle();
        String servicePreStatusStr = presenter.getServiceDetail();
        if(!servicePreStatusStr.equals("")){
            bundle.putString("textConsultTypeParams",getString(R.string.final_test_ftth_param_param_result_title));
        }
        if(!serviceStr.equals("")){
            bundle.putString("textConsultTypeDiagnostic",getString(R.string.final_test_ftth_param_diagnostic_title));
        }
        bundle.putString("textDetailsParams",servicePreStatusStr);
        bundle.putString("textDetailsDiagnostic",serviceStr);
        it.putExtras(bundle);
        startActivity(it);
    }

    /**
     * Re-enables back navigation and shows the back area again, undoing onRetry.
     */
    @Override
    public void onNext() {
        backPressEnabled =true;
        headerLeftArea.setVisibility(View.VISIBLE);
    }



    @Override
    public void resetHeader() {
        super.resetHeader();
    }

    @Override
    public void onSkip() {
        getHeaderRightArea().setVisibility(View.GONE);
    }

    @Override
    public void onBackButtonClicked(String text) {

    }

    /**
     * Only two button texts are acted on, compared case-insensitively with string resources; any
     * other text does nothing.
     */
    @Override
    public void onYellowButtonClicked(String text) {
        if(text.equalsIgnoreCase(getString(R.string.to_consult_params))){
            presenter.recheckParams();
        }else if(text.equalsIgnoreCase(getString(R.string.back_initial))){
            goToInitialScreen();
        }
    }

    /**
     * createByPassFragment and createCompleteFragment both ask the presenter for the password
     * release fragment and differ only in the flag: true here, false in createCompleteFragment.
     */
    @Override
    public Fragment createByPassFragment() {
        return presenter.buildPasswordReleaseFragment(true);
    }

    @Override
    public void showPhoneNumber(String number) {
        showSimpleDialog(getString(R.string.attention),number,"OK",this);
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Returns two checklist entries in this order: consult params, then release password.
     * onChecklistReady shows them from step 0, and showTerms builds the same list.
     */
    @Override
    public ArrayList<String> getAnswers() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.consult_params));
        items.add(getString(R.string.release_password));
        return items;
    }

    @Override
    public void onTryContactRequested() {
        presenter.loadParams();
    }

    @Override
    public GenericResult buildDeniedInfo() {
        return presenter.buildNotApprovedInfo(false, false);
    }

    @Override
    public void onSubmit() {
        getChecklistFragment().hideRoot();
    }

    @Override
    public void onConfirm(String option) {
        presenter.submitOrientation(option);
    }


    /**
     * Branches on the current session status and reads the droplist fields that belong to that
     * status's form. Status 5 or 6 reads the connected-computer answer, 3 or 4 the smart TV and
     * points answers, 7 the equipment and points answers, 27 the no-reason answer, and 25 the
     * unified Wi-Fi orientation answer. Any other status does nothing.
     */
    @Override
    public void onActionClicked(GenericDroplistFragment fragment) {
        final int status = presenter.getCurrentResult().getStatus();
        final boolean trocaONT = presenter.getCurrentResult().isTrocaONT();
        // When the answer is "sim" in any case and isTrocaONT is false, the choice is submitted
        // only from the dialog's OK handler; otherwise it is submitted at once. Unlike the other
        // dialogs, this one is shown with the flag set to true.
        if(status == 5 || status == 6){
            final String option = fragment.getValueFor(getString(R.string.final_test_ftth_connected_computer));
            if(option != null && option.toLowerCase().equals("sim") && !trocaONT){                    String message = getString(R.string.final_test_ftth_form_certidao_nascimento_data);
                String positiveText = getString(R.string.ok);
                dismissFullScreenProgress();
                dialog = showConfirmDialog(getString(R.string.attention),
                        message,
                        positiveText,
                        this,
                        true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                submitChoice(option);
                            }
                        });
            }else {
                submitChoice(option);
            }

        }else if(status == 3 || status == 4){
            final String smartOption = fragment.getValueFor(getString(R.string.final_test_ftth_connected_smart_tv));
            final String dropOption = fragment.getValueFor(getString(R.string.final_test_ftth_number_of_points));
            // Follows the same rule for the smart TV answer, and both the points value and the
            // smart TV value are submitted together.
            if(smartOption != null && smartOption.toLowerCase().equals("sim") && !trocaONT) {
                String message = getString(R.string.final_test_ftth_form_certidao_nascimento_data);
                String positiveText = getString(R.string.ok);
                dismissFullScreenProgress();
                dialog = showConfirmDialog(getString(R.string.attention),
                        message,
                        positiveText,
                        this,
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                submitTypeAndValue(dropOption,smartOption);
                            }
                        });
            }else{
                submitTypeAndValue(dropOption,smartOption);
            }

        }else if(status == 7){
            // When the chosen equipment has values in the configuration (see isAnswerFilled), the
            // points are fixed at "1 ponto" instead of being read from the form. This status
            // always goes through the confirmation dialog.
            final String equipOption = fragment.getValueFor(getString(R.string.final_test_ftth_equip_conectado_ont_cabeado));
            final String pointOption = isAnswerFilled(equipOption) ? "1 ponto" : fragment.getValueFor(getString(R.string.final_test_ftth_number_of_points));
            String message = getString(R.string.final_test_ftth_form_certidao_nascimento_data);
            String positiveText = getString(R.string.ok);
            dismissFullScreenProgress();
            dialog = showConfirmDialog(getString(R.string.attention),
                    message,
                    positiveText,
                    this,
                    false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            submitNameAndDetail(pointOption,equipOption);
                        }
                    });
        } else if(27 == status){
            // The answer is first stored as the pending note. If the final test is enabled, all
            // three pending strings are sent; otherwise step 26 is shown. A null answer stops
            // here.
            final String option = fragment.getValueFor(getString(R.string.final_test_ftth_wifi_orientation_no_reason));
            presenter.setPendingNote(option);
            if(presenter.getPendingNote() != null){
                if(presenter.isFinalTestEnabled()){
                    submitFullContact(presenter.getPendingMessage(),presenter.getPendingNote(),presenter.getPendingReason());
                }else{
                    presenter.showStep(26,0);
                }
            }
        } else if(25 == status){
            // Stores the answer as the pending message. For "sim", the full contact is sent when
            // the final test is enabled; otherwise step 26 is shown when the service name matches
            // the release action string. "não" shows step 27. Example: the answer "Não" lowercases
            // to "não", so step 27 is shown and nothing is sent.
            final String answer = fragment.getValueFor(getString(R.string.final_test_ftth_wifi_orientation_unified));
            presenter.setPendingMessage(answer);
            String pendingMessage = presenter.getPendingMessage();
            if(pendingMessage != null && pendingMessage.toLowerCase().equals("sim")) {
                String service = presenter.getServiceName();
                presenter.getServiceCategory();
                if (presenter.isFinalTestEnabled()) {
                    submitFullContact(presenter.getPendingMessage(),presenter.getPendingNote(),presenter.getPendingReason());
                } else if(service.equalsIgnoreCase(getString(R.string.final_test_action_type_liberar))){
                    presenter.showStep(26,0);
                }
            }
            if(pendingMessage != null && pendingMessage.toLowerCase().equals("não")){
                presenter.showStep(27,0);
            }
        }

    }

    /**
     * Stores the name as the pending reason. When isTrocaONT is false, the full contact is sent
     * from the dialog's OK handler; when it is true, only the reason is kept and nothing is sent.
     */
    @Override
    public void onNameSubmitted(String name) {
        presenter.setPendingReason(name);
        if(!presenter.getCurrentResult().isTrocaONT()){
            String message = getString(R.string.final_test_ftth_form_certidao_nascimento_data);
            String positiveText = getString(R.string.ok);
            dismissFullScreenProgress();
            dialog = showConfirmDialog(getString(R.string.attention),
                    message,
                    positiveText,
                    this,
                    false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            submitFullContact(presenter.getPendingMessage(),presenter.getPendingNote(),presenter.getPendingReason());
                        }
                    });
        }
    }

    /**
     * noDdd is true only for an isBaMigOrInst session that is not selecting for WhatsApp. For
     * example, isBaMigOrInst true with selectForWhatsapp false gives noDdd true.
     */
    @Override
    public Fragment createChooseContactFragment() {
        List<ApiPhoneRequest> phons = presenter.getCurrentResult().getVoicerContacts();
        boolean selectForWhatsapp = presenter.getCurrentResult().shouldSelectContactForWhatsapp();
        boolean isBaMigOrInst = presenter.getCurrentResult().isBaMigOrInst();
        boolean noDdd = !selectForWhatsapp && isBaMigOrInst;
        return ChooseContactNumberFragment.newInstance(this,phons, getString(R.string.request_contact_client), noDdd, selectForWhatsapp, getString(R.string.select_number));
    }

    /**
     * When the countdown ends, the presenter retries the parameter check.
     */
    @Override
    public void onCountdownFinished() {
        presenter.retryParams();
    }

    @Override
    public Fragment createCompleteFragment() {
        return presenter.buildPasswordReleaseFragment(false);
    }

    /**
     * Locks back navigation, moves the checklist to step 1, then starts the contact attempt for
     * the session's PA id.
     */
    @Override
    public void showSuccess() {
        onRetry();
        showStep(1);
        showTryContactFragment(presenter.getCurrentResult().getPaId());
    }

    @Override
    public DropList resolveDropList(String title, String subTitle) {
       return presenter.buildSmartTvDroplist(title,subTitle);
    }

    /**
     * With more than one back stack entry, it pops one and inspects the new top fragment of the
     * container; with one or none, it closes the activity.
     */
    @Override
    public void onBackPressed() {
        if(backPressEnabled) {
            if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStackImmediate();
                // On return to either orientation fragment, the summary is shown when the final
                // test is disabled, and then the back stack is emptied.
                if(getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrientationTecVirtualFragment || getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrientationMinhaOiFragment){
                    if(!presenter.isFinalTestEnabled()) {
                        showSummary();
                    }
                    clearBackStack();
                } else if(getSupportFragmentManager().findFragmentById(R.id.container) instanceof GenericDroplistFragment && presenter.getCurrentResult().getStatus() == 28){
                    clearBackStack();
                    InstallSession result = presenter.getCurrentResult();
                    result.setStatus(25);
                    presenter.setCurrentResult(result);
                }
                // Shows the header info area again after every pop.
                hideLoader();
            } else {
                finishActivity();
            }
        }
    }


    /**
     * Finds the first connected ONT equipment entry whose key equals the selected option and
     * reports whether that entry's values list is non-null. When no key matches, including a null
     * option, it returns false.
     */
    public boolean isAnswerFilled(String optionSelected) {
        for(ValueList item: presenter.getCurrentResult().getConfiguration().getConnectedOntEquipment()){
                if(item.getKey().equals(optionSelected)){
                    if(item.getValues() != null) {
                        return true;
                    }else{
                        return false;
                    }
                }
        }
        return false;
    }



    /**
     * The presenter must exist before the base class runs, because onExtrasReceived and other
     * overrides use it. The initial step, taken from the launch session's status and timer ETA, is
     * shown only on a fresh start and not when recreated from saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null){
            presenter.showStep(getInstallSession().getStatus(),getInstallSession().getTimerETA());
        }

    }

    /**
     * Restores the pending strings from the keys that onSaveInstanceState writes; a missing key
     * sets that string to null. The session is replaced only when a saved one is present;
     * otherwise the launch session is kept.
     */
    @Override
    protected void onExtrasReceived(Bundle extras) {
        presenter.setPendingMessage(extras.getString(WIFI_ORIENTATION_CONFIRM));
        presenter.setPendingNote(extras.getString(NO_ORIENTATION_REASON));
        presenter.setPendingReason(extras.getString(RESPONSABLE_NAME));
        if(extras.getParcelable(FTTH_STATUS_PRESENTER) != null) {
            presenter.setCurrentResult((InstallSession) extras.getParcelable(FTTH_STATUS_PRESENTER));
        }
    }

    /**
     * Shows a fragment held in pendingFragment once the activity has resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(pendingFragment != null){
            showFragmentInContainer(pendingFragment,getFragmentTag(), true);
        }
    }



    /**
     * Writes the presenter state before calling super, under the keys that onExtrasReceived reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(WIFI_ORIENTATION_CONFIRM,presenter.getPendingMessage());
        outState.putString(NO_ORIENTATION_REASON,presenter.getPendingNote());
        outState.putString(RESPONSABLE_NAME,presenter.getPendingReason());
        outState.putParcelable(FTTH_STATUS_PRESENTER,presenter.getCurrentResult());
        super.onSaveInstanceState(outState);
    }

    /**
     * onSendClicked shows step 103, while onSend shows step 106.
     */
    @Override
    public void onSendClicked() {
        presenter.showStep(103,0);
    }

    @Override
    public void onSend() {
        presenter.showStep(106,0);
    }

    /**
     * Blocks the back key and hides the back area until onNext runs.
     */
    @Override
    public void onRetry() {
        backPressEnabled = false;
        headerLeftArea.setVisibility(View.INVISIBLE);
    }

    /**
     * Status 25 opens step 28, statuses 105, 106 and 107 open step 107, and any other status opens
     * step 104.
     */
    public void onInfoClicked(){
        int status = presenter.getCurrentResult().getStatus();
        if(25 == status){
            presenter.showStep(28,0);
        }else if(status == 106 || status == 105 || status == 107) {
            presenter.showStep(107,0);
        }else{
            presenter.showStep(104,0);
        }
    }

    /**
     * At status 110, the chosen number goes to the presenter to send the birth certificate; at any
     * other status, the base class handles the selection.
     */
    @Override
    public void onNumberSelected(String phone, String type){
        if(presenter.getCurrentResult().getStatus() == 110){
            presenter.sendBirthCertificate(phone);
        }else{
            super.onNumberSelected(phone,type);
        }
    }

    /**
     * Updates the loading header with the attempt number and shows the calling header, then builds
     * the contact fragment from the support model's number and activity.
     */
    @Override
    public Fragment createTryContactFragment(String paId) {
        updateLoadingHeader(getAttemptNumber());
        headerCalling.setVisibility(View.VISIBLE);
        return TryContactFragment.newInstanceOf(paId,getSupportModel().getGeneral().getNumber(),getSupportModel().getGeneral().getActivity(),FtthFinalTestFragment.class);
    }

    @Override
    public void hideLoader() {
        getHeaderRightArea().setVisibility(View.VISIBLE);
    }

    /**
     * Handles only the consult params and proceed texts. Proceed checks the session permissions in
     * a fixed order to pick the next step.
     */
    @Override
    public void onButtonClick(String text) {
        final InstallSession currentResult = presenter.getCurrentResult();
        if(text.equalsIgnoreCase(getString(R.string.consult_params))){
            presenter.recheckParams();
        }else if(text.equalsIgnoreCase(getString(R.string.btn_proceed))){
            // With the equipment permission and the final test enabled, step 25 is shown if
            // getCanMakeWifiOrientationStep allows it; otherwise a retry is requested.
            if(currentResult.hasEquipConectadoONTCabeadoPermission()) {
                if(presenter.isFinalTestEnabled()) {
                    if (currentResult.getCanMakeWifiOrientationStep()) {
                        presenter.showStep(25,0);
                    }else{
                        requestRetry();
                    }
                }else{
                    // With the final test disabled, step 7 comes first if allowed, then step 25,
                    // then the session request. In assisted mode, each of these goes through the
                    // alert dialog first.
                    if(currentResult.getCanMakeEquipConectadoONTCabeadoStep()){
                        if(presenter.isAssistedMode()){
                            String title = getString(R.string.attention);
                            String message = getString(R.string.final_test_ftth_alert_nok);
                            String positiveText = getString(R.string.ok);
                            dismissFullScreenProgress();
                            dialog = showConfirmDialog(title, message, positiveText, this, false, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    presenter.showStep(7,0);
                                }
                            });
                        }else {
                            presenter.showStep(7, 0);
                        }
                    }
                    else {
                        if(currentResult.getCanMakeWifiOrientationStep()){
                            if(presenter.isAssistedMode()){
                                String title = getString(R.string.attention);
                                String message = getString(R.string.final_test_ftth_alert_nok);
                                String positiveText = getString(R.string.ok);
                                dismissFullScreenProgress();
                                dialog = showConfirmDialog(title, message, positiveText, this, false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        presenter.showStep(25,0);
                                    }
                                });
                            }else {
                                presenter.showStep(25, 0);
                            }
                        }
                        else {
                            // Example: in assisted mode with isBaMigOrInst false, the alert is
                            // shown and then step 102. With isBaMigOrInst true, or outside
                            // assisted mode, the session is requested directly.
                            boolean noDdd = !presenter.getCurrentResult().isBaMigOrInst();
                            if(presenter.isAssistedMode() && noDdd){
                                String title = getString(R.string.attention);
                                String message = getString(R.string.final_test_ftth_alert_nok);
                                String positiveText = getString(R.string.ok);
                                dismissFullScreenProgress();
                                dialog = showConfirmDialog(title, message, positiveText, this, false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        presenter.showStep(102,0);
                                    }
                                });
                            }else{
                                presenter.requestSession();
                            }
                        }
                    }
                }
            }else{
                // Without the equipment permission, step 5 is shown if getCanMakeONTConectadoStep
                // allows it; otherwise step 3 is shown.
                if(currentResult.getCanMakeONTConectadoStep()) {
                        presenter.showStep(5, 0);
                }else{
                    presenter.showStep(3, 0);
                }
            }
        }
    }


    /**
     * Locks back navigation, then resubmits the PA request only when the session has at least one
     * voicer contact; a null or empty list goes to onRetryRequested instead.
     */
    public void sendContactRequest(){
        onRetry();
        List<ApiPhoneRequest> phons = presenter.getCurrentResult().getVoicerContacts();
        if(phons != null && phons.size() > 0){
            submitRequest(presenter.buildPaRequest(),presenter.buildContactOptions());
        }else{
            onRetryRequested();
        }
    }

    @Override
    public void showInvalid() {
        sendContactRequest();
    }

    @Override
    public void onChecklistReady(ActivityChecklistFragment fragment) {
        fragment.showChecklist(getAnswers());
        fragment.setCurrentStep(0);
    }

    /**
     * Shows the message in an alert whose OK button returns to the initial screen; this dialog is
     * not stored in the dialog field.
     */
    @Override
    public void showTitle(String message) {
        showConfirmDialog(getString(R.string.attention),
                message,
                "OK", this, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToInitialScreen();
                    }
                });
    }

    @Override
    public void showSummary() {
        getChecklistFragment().showRoot();
    }

    /**
     * Each call returns a new repository bound to this activity.
     */
    @Override
    public BARepository getPreferences() {
        return new BARepository(this);
    }

    @Override
    public void clearBackStack() {
        super.clearBackStack();
    }

    @Override
    public void onStatusReceived(PaStatusHolder response) {
        super.onStatusReceived(response);
    }

    /**
     * Does nothing when there is no checklist fragment.
     */
    @Override
    public void showTerms() {
        ActivityChecklistFragment checklist = getChecklistFragment();
        if(checklist != null) {
            ArrayList<String> items = new ArrayList<>();
            items.add(getString(R.string.consult_params));
            items.add(getString(R.string.release_password));
            checklist.showChecklist(items);
        }
    }

    @Override
    public TryContactFragment getTryContactFragment(){
        return findFragmentById(R.id.container,TryContactFragment.class);
    }

    /**
     * For any item other than the back-to-initial text, with a session present, contact is
     * retried, or the limit message is shown once the call limit is reached. The back-to-initial
     * item, or a null session, goes to the initial screen.
     */
    @Override
    public void onIncompleteActionSelected(String item){
        final InstallSession session = presenter.getCurrentResult();
        if(!getString(R.string.back_initial).equalsIgnoreCase(item) && session != null){

            if(session.hasReachedCallLimit()){
                showTitle(getString(R.string.limit_recalls));
            }else{
                sendContactRequest();
            }
        }else{
            goToInitialScreen();
        }
    }


}
