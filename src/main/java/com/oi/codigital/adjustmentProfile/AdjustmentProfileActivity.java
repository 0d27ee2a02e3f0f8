/*
 * Drives the adjustment-profile flow for the current BA, or service order, as one activity whose
 * container shows one step screen at a time. It fetches the profile status through AccountLookup
 * and routes it in handleAdjustProfile. A final-test status of 14 moves on to the VLX final-test
 * branch, which handleConsultResult routes by step number. Service answers come back as EventBus
 * events, received only between onResume and onPause. Per-BA flags in AdjustProfilePrefs and the
 * stored VLX result in FinalTestVlxHelper carry state across restarts and other activities. The
 * close-BA path builds a PA request in PaRequestHolder and sends it through PendencyService;
 * onPaRequestSuccess handles the answer.
 */
package com.oi.codigital.adjustmentProfile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.adjustmentProfile.countDownAdjustmentProfile.CountDownFragment;
import com.oi.codigital.adjustmentProfile.initAdjustmentProfile.InitFragment;
import com.oi.codigital.adjustmentProfile.resultAdjustmentProfile.ErrorFragment;
import com.oi.codigital.adjustmentProfile.resultAdjustmentProfile.SuccessFragment;
import com.oi.codigital.events.AccountHolder;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.ContractHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.fragments.ba.CloseBAErrorFragment;
import com.oi.codigital.fragments.ba.CloseBAFragment;
import com.oi.codigital.fragments.ba.CloseBASuccessFragment;
import com.oi.codigital.fragments.finaltestvlx.analysisparams.AnalysisParamsFragment;
import com.oi.codigital.fragments.finaltestvlx.analysisparams.AnalysisParamsFragmentListener;
import com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse.CountDownWaitResponseFragment;
import com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse.CountDownWaitResponseFragmentListener;
import com.oi.codigital.fragments.finaltestvlx.endfinaltestvlx.EndFinalTestVlxFragment;
import com.oi.codigital.fragments.finaltestvlx.endfinaltestvlx.EndFinalTestVlxFragmentListener;
import com.oi.codigital.fragments.finaltestvlx.requestauthorization.RequestAuthorizationFragment;
import com.oi.codigital.fragments.finaltestvlx.requestauthorization.RequestAuthorizationFragmentListener;
import com.oi.codigital.fragments.finaltestvlx.resultanalysisparams.ResultAnalysisParamsErrorFragment;
import com.oi.codigital.fragments.finaltestvlx.resultanalysisparams.ResultAnalysisParamsErrorFragmentListener;
import com.oi.codigital.fragments.finaltestvlx.resultanalysisparams.ResultAnalysisParamsSuccessFragment;
import com.oi.codigital.fragments.finaltestvlx.resultanalysisparams.ResultAnalysisParamsSuccessFragmentListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.AdjustmentProfile;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.repository.AccountLookup;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.ConsultService;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.resultParamsConsult.ResultParamsConsultActivity;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.util.AdjustProfilePrefs;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdjustmentProfileActivity extends BaseDialogActivity implements
        InitFragment.InitFragmentListener,
        SuccessFragment.SuccessFragmentListener,
        ErrorFragment.ErrorFragmentListener,
        CountDownFragment.CountDownListener,
        AnalysisParamsFragmentListener,
        CountDownWaitResponseFragmentListener,
        ResultAnalysisParamsErrorFragmentListener,
        ResultAnalysisParamsSuccessFragmentListener,
        RequestAuthorizationFragmentListener,
        CloseBASuccessFragment.Host,
        CloseBAErrorFragment.Host,
        CloseBAFragment.ActionListener,
        EndFinalTestVlxFragmentListener {

    /**
     * Preference key under which handleConsultResult stores the final authorization outcome for
     * the follow-up screens.
     */
    private static final String FOLLOW_VOICER_STATUS_FINAL = "FOLLOW_VOICER_STATUS_FINAL";
    /**
     * Extra key that onOpenResultParams uses to pass the stored VLX consult to
     * ResultParamsConsultActivity.
     */
    private static final String RESULT_CONSULT_PARAMS = "resultConsultParams";
    private static final String TITLE_HEADER_VOICER = "TITLE_HEADER_VOICER";
    /**
     * Notice key sent by sendFinishBaNotice when the technician declines to go on with the final
     * test.
     */
    private static final String ADJUST_PROFILE_FINISHBA_NOT_ACCEPT = "ADJUST_PROFILE_FINISHBA_NOT_ACCEPT";
    /**
     * Fallback dialog text that handleConsultResult shows for any step it has no case for.
     */
    private static final String errorMessage = "Houve um erro de comunicação com o servidor";
    /**
     * Group name and action name; together they select this flow's entry among the BA actions for
     * getItem, isBaFinishAllowed and sendConfigParams.
     */
    private static final String CONFIG_RETE = "Configuração de Rede";
    private static final String AJUSTE_PROFILE = "Ajuste de Profile";

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Each service and repository field is created lazily by its getter, so there is one instance
     * per activity.
     */
    private AccountLookup adjustmentRequester;
    private BARepository profileRequestManager;
    private ConsultService registerManager;
    private PendencyService paManager;
    /**
     * Set from the intent in handleIntent. When true, loadVoicerList builds the completed
     * checklist and step 12 goes straight to the voicer pendency.
     */
    private boolean authorizedFinalTestVlx = false;
    /**
     * Once set after a direct PA answer, isBackBlocked makes onBackPressed ignore every back
     * press.
     */
    private boolean processError = false;
    /**
     * Set by each close-BA screen. onResume reads it so that a pending authorization does not
     * reload the profile over the close screen.
     */
    private boolean closingBa = false;
    ActivityChecklistFragment checklistFragment;
    private FinalTestVlxHelper consultController;

    @BindView(R.id.btn_ba_back) ImageView btn_ba_back;
    @BindView(R.id.headerCheckList) RelativeLayout headerCheckList;
    @BindView(R.id.appBarLayout) LinearLayout appBarLayout;

    /**
     * Holds the dialog made by showCancelDialog so its button listeners can dismiss it. While this
     * is null, the buttons do nothing.
     */
    private Dialog dialog;

    /**
     * An intent without extras, or without comesFromOtherActivity, leads to a fresh fetch. With
     * that flag, the parcelable profile from the caller is routed directly and no request is made.
     */
    private void handleIntent() {
        if (getIntent().getExtras() != null) {
            // This must run before routing, because handleAdjustProfile and the checklist branches
            // read the flag.
            if (getIntent().getBooleanExtra("AuthorizedFinalTestVlx", false)) {
                setAuthorizedFinalTest(true);
            }
            if (getIntent().getBooleanExtra("comesFromOtherActivity", false)) {
                AdjustmentProfile adjust = getIntent().getParcelableExtra("adjustProfile");
                handleAdjustProfile(adjust);
            } else {
                loadAdjustmentProfile();
            }
        } else {
            loadAdjustmentProfile();
        }
    }

    /**
     * Lazily creates the helper that stores and loads VLX final-test results per BA. Every call in
     * this class passes 2 as its last argument.
     */
    private FinalTestVlxHelper getConsultController() {
        if (consultController == null) {
            consultController = new FinalTestVlxHelper(this);
        }
        return consultController;
    }

    /**
     * loadAdjustmentProfile can be called from the background thread that onResume starts, so UI
     * work is posted with runOnUiThread. The fetch result arrives later as an AccountHolder or
     * NameCountHolder event.
     */
    private void loadAdjustmentProfile() {
        // An empty BA number means there is no current BA, so nothing is fetched and the error
        // dialog is shown instead.
        if (getBaNumber().isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(getString(R.string.integration_error_message));
                }
            });
            return;
        }
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                showFullScreenProgress(getContext());
            }
        }));
        getAdjustmentRequester().fetchByNumber(getBaNumber());
    }

    /**
     * An empty message falls back to the generic integration error. Pressing OK returns to
     * MainActivity with CLEAR_TOP, which leaves this flow.
     */
    private void showErrorDialog(String s) {
        String message = s.isEmpty() ? getString(R.string.integration_error_message) : s;
        String title = getString(R.string.attention);
        String dismiss = "OK";
        showDialog(title, message, dismiss, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }, true);
    }

    /**
     * The factory methods set the header state before returning their fragment, so the header has
     * already changed when replaceFragment commits the transaction.
     */
    private androidx.fragment.app.Fragment createAnalysisParamsFragment() {
        showHeader();
        return AnalysisParamsFragment.newInstance();
    }

    /**
     * Runs only when hasReason is true for this BA. It then clears the per-BA flag written by
     * updateBaStatus and submits the decline notice in the background, without a progress screen.
     */
    private void sendFinishBaNotice() {
        if(isBaCloseAllowed()){
            updateBaStatus(false);
            FormSubmitter submitter = new FormSubmitter(getContext());
            Map<String, String> params = new HashMap<>();
            params.put("noticeKey", ADJUST_PROFILE_FINISHBA_NOT_ACCEPT);
            params.put("baNumber", getBaNumber());
            submitter.submitSilently(params, BooleanActionHolder.UpdateTarget.FINAL_TEST);
        }
    }

    /**
     * Asks the BA's action configuration whether this flow's action carries the
     * canFinishBaAdjustProfile flag. Case 13 of handleAdjustProfile uses this.
     */
    private boolean isBaFinishAllowed(){
        return getConfigRepository().hasActionFlag(
                getAdjustmentSession().getBaActions(), CONFIG_RETE, AJUSTE_PROFILE, "canFinishBaAdjustProfile");
    }

    /**
     * The close screens set closingBa and keep only the app bar visible, hiding the checklist
     * header.
     */
    private void showCloseBaError() {
        setClosingBa(true);
        showAppBarOnly();
        replaceFragment(new CloseBAErrorFragment(), true);
    }

    /**
     * The button with the cancel label sends the finish notice. The go-on label reloads the
     * checklist and returns to the analysis-params screen. onSuccessCloseBARequested opens this
     * dialog when a VLX final test is permitted but the stored result is not at step 14.
     */
    public void showCancelDialog() {
        String title = getString(R.string.attention);
        String message = getString(R.string.closeBA_confirmation);
        String promptBack = getString(R.string.btn_cancel);
        String actionNo = getString(R.string.btn_go_on);

        View.OnClickListener onClickPositive = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    // false makes loadVoicerList choose from the authorized flag alone.
                    loadVoicerList(false);
                    replaceFragment(createAnalysisParamsFragment(), true);
                }
            }
        };

        View.OnClickListener onClickNegative = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    sendFinishBaNotice();
                }
            }
        };

        dialog = showTwoButtonDialog(title, message, promptBack, onClickNegative, actionNo, onClickPositive, this);
    }

    private void showCloseBaSuccess() {
        setClosingBa(true);
        showAppBarOnly();
        replaceFragment(new CloseBASuccessFragment(), true);
    }

    /**
     * Returns a new BADetails each call; here it serves only to run the action-lookup helpers.
     */
    private BADetails getConfigRepository() {
        return new BADetails();
    }

    /**
     * Every call in this class passes back as true. The current entry is popped before the new one
     * is pushed, so the back stack holds at most one entry. For example, a first call pops nothing
     * and leaves a count of 1, and each later call pops that entry and pushes another, so the
     * count stays 1. commitAllowingStateLoss lets event handlers change screens even after the
     * state has been saved.
     */
    private void replaceFragment(androidx.fragment.app.Fragment fragment, boolean back) {
        if (back) {
            getSupportFragmentManager().popBackStack();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Loads the completed checklist before showing the authorization request screen.
     */
    private androidx.fragment.app.Fragment createRequestAuthorization() {
        showHeader();
        loadVoicerGroup();
        return RequestAuthorizationFragment.newInstance();
    }

    /**
     * The number of checklist items is used as the step position for the final status.
     */
    private int getVoicerCount() {
        return getChecklistFragment().getCheckList().size();
    }

    /**
     * With an authorized final test, or when the caller passes true, the checklist is built with
     * true and set with 1. Otherwise it is built with false and set with 0. clearSteps runs first,
     * so nothing from the previous checklist state is carried into the new one.
     */
    private void loadVoicerList(boolean countDownLoaded) {
        getChecklistFragment().clearSteps();
        if (isAuthorizedFinalTest() || countDownLoaded) {
            ArrayList<String> list = ChecklistProvider.buildAnalysisItems(getContext(), true);
            getChecklistFragment().setChecklist(list, 1);
        } else {
            ArrayList<String> list = ChecklistProvider.buildAnalysisItems(getContext(), false);
            getChecklistFragment().setChecklist(list, 0);
        }
    }

    /**
     * The same checklist setup as the authorized branch of loadVoicerList, without the condition.
     */
    public void loadVoicerGroup() {
        getChecklistFragment().clearSteps();
        ArrayList<String> list = ChecklistProvider.buildAnalysisItems(getContext(), true);
        getChecklistFragment().setChecklist(list, 1);
    }

    /**
     * eta is passed unchanged to the waiting countdown screen. In handleConsultResult it comes
     * from the consult's effect ETA for step 4.
     */
    private androidx.fragment.app.Fragment createCountDownWaitFragment(long eta) {
        showAppBarOnly();
        return CountDownWaitResponseFragment.newInstance(eta);
    }

    private androidx.fragment.app.Fragment createResultErrorFragment(int errorCode, long eta) {
        hideHeader();
        return ResultAnalysisParamsErrorFragment.newInstance(errorCode, eta);
    }

    private androidx.fragment.app.Fragment createResultSuccessFragment(int errorCode) {
        showHeader();
        return ResultAnalysisParamsSuccessFragment.newInstance(errorCode);
    }

    private androidx.fragment.app.Fragment createEndFinalTestFragment(boolean actionError) {
        return EndFinalTestVlxFragment.newInstance(actionError);
    }

    /**
     * The end-of-final-test screen confirms, and the flow moves on to the voicer pendency
     * activity.
     */
    @Override
    public void onFinalResultConfirmed() {
        showVoicerPendency();
    }

    @Override
    public void onRequestLiberty() {
        replaceFragment(createRequestAuthorization(), true);
    }

    /**
     * Marks the given checklist position as current, then shows the end screen. closeBaError comes
     * from the consult's isOSUnica.
     */
    private void showFinalStatus(final int voicerPosition, final boolean closeBaError) {
        showHeader();
        getChecklistFragment().setCurrentStep(voicerPosition);
        replaceFragment(createEndFinalTestFragment(closeBaError), true);
    }

    private void showInitFragment() {
        hideHeader();
        replaceFragment(new InitFragment(), true);
    }

    /**
     * Looks up this flow's entry in the current BA's actions. A null result sends statuses 13 and
     * 14 to the plain success screen with status 11.
     */
    private FlowItem getItem() {
        return getConfigRepository().findActionDetail(
                getAdjustmentSession().getBaActions(), CONFIG_RETE, AJUSTE_PROFILE);
    }

    @Override
    public void onDescriptionSubmitted(String description) {
        sendFinalTestRequest(description);
    }

    @Override
    public void onCloseConfirmed(String reason, String description) {
        sendDirectRequest(reason, description);
    }

    /**
     * Only status is passed to the success screen; allowCloseBa is not forwarded to it.
     */
    private void showSuccessFragment(String status, boolean allowCloseBa) {
        hideHeader();
        replaceFragment(SuccessFragment.newInstance(status), true);
    }

    public void hideHeader() {
        appBarLayout.setVisibility(View.GONE);
        headerCheckList.setVisibility(View.GONE);
    }

    private void showErrorFragment(String status, String comment) {
        hideHeader();
        replaceFragment(ErrorFragment.newInstance(status, comment), true);
    }

    private void showCountDown(int time) {
        showAppBarOnly();
        replaceFragment(CountDownFragment.newInstance(time), true);
    }

    /**
     * The guard avoids a second registration when onResume runs again without a matching
     * unregister.
     */
    private void registerEventBus() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public boolean isAuthorizedFinalTest() {
        return authorizedFinalTestVlx;
    }

    /**
     * Marks the adjustment as not running, saves the header title for the voicer screen, and
     * starts PendencyVoicerActivity from the second-to-last checklist step. For example, a
     * five-item checklist starts at position 3. Its result comes back through onActivityResult.
     */
    private void showVoicerPendency() {
        updateAdjustmentStatus(false);
        RaHelper.savePrefString(this, getString(R.string.adjustmentProfileInit), TITLE_HEADER_VOICER);
        ArrayList<String> checkList = getChecklistFragment().getCheckList();
        int fromPosition = checkList.size() - 2;
        Intent voicerIntent = PendencyVoicerActivity.newIntentWithSteps(this, checkList, fromPosition);
        voicerIntent.putExtra("isVoicerGroup2", true);
        voicerIntent.putExtra("CONFIRMATION_CLIENT", true);
        voicerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(voicerIntent, 0);
    }

    /**
     * Returns an empty string when there is no current BA or no general data. Callers treat empty
     * as no BA.
     */
    private String getBaNumber() {
        return getAdjustmentSession() != null && getAdjustmentSession().getGeneral() != null ? getAdjustmentSession().getGeneral().getNumber() : "";
    }

    /**
     * The AdjustProfilePrefs helpers below each create a new instance and key their values by the
     * current BA number.
     */
    private boolean isBaCloseAllowed() {
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();
        return prefs.hasReason(getContext(), getBaNumber());
    }

    private void updateAdjustmentStatus(boolean running) {
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();
        prefs.setReason(getContext(), getBaNumber(), running);
    }

    private void updateBaStatus(boolean authorized) {
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();
        prefs.setReasonFlag(getContext(), getBaNumber(), authorized);
    }

    /**
     * When the repository has no current BA, this finishes the activity and opens MainActivity,
     * but the null is still returned to the caller.
     */
    private BADetails getAdjustmentSession() {
        if (getProfileRequestManager().getCurrentBA() == null) {
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return getProfileRequestManager().getCurrentBA();
    }

    /**
     * A pending authorization makes onResume reload the profile instead of marking the adjustment
     * as running.
     */
    private boolean isAuthorizationPending() {
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();
        return prefs.hasReasonFlag(getContext(), getBaNumber());
    }

    @Override
    public void onCloseBARequested() {
        showCloseBa();
    }

    /**
     * Nothing happens while back is blocked. With one entry on the stack, which replaceFragment
     * keeps as the usual case, the activity finishes rather than popping to an empty container.
     */
    @Override
    public void onBackPressed() {
        if (!isBackBlocked()) {
            if ((getSupportFragmentManager().getBackStackEntryCount() == 1)) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Three conditions must all hold for the stored result to be checked: the permission saved in
     * onSuccess, a final-test value of "1" and a VLX product. If any of them is false, the
     * close-BA screen opens directly.
     */
    @Override
    public void onSuccessCloseBARequested() {
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();
        if(prefs.hasPermission(getContext(), getBaNumber()) && getAdjustmentSession().getGeneral().getFinalTest().equals("1") && getAdjustmentSession().getGeneral().getProduct().equalsIgnoreCase("VLX")) {
            VeloxTestResult vlxTestResult = getConsultController().loadVlxParams(getAdjustmentSession().getGeneral().getNumber(), 2);
            // Step 14 is one of the steps that handleConsultResult records as approved, so the BA
            // can be closed. A missing or other step asks first through showCancelDialog.
            if (vlxTestResult != null && vlxTestResult.getStep() == 14){
                showCloseBa();
            }else {
                showCancelDialog();
            }
        }else {
            showCloseBa();
        }
    }

    private void showCloseBa() {
        setClosingBa(true);
        showAppBarOnly();
        replaceFragment(CloseBAFragment.newInstance(), true);
    }

    @Override
    public void onCountDownFinished() {
        loadAdjustmentProfile();
    }

    private AccountLookup getAdjustmentRequester() {
        if (adjustmentRequester == null) {
            adjustmentRequester = new AccountLookup(this);
        }
        return adjustmentRequester;
    }

    private ConsultService getRegisterManager() {
        if (registerManager == null) {
            registerManager = new ConsultService(this);
        }
        return registerManager;
    }

    private BARepository getProfileRequestManager() {
        if (profileRequestManager == null) {
            profileRequestManager = new BARepository(this);
        }
        return profileRequestManager;
    }

    private PendencyService getPaManager() {
        if (paManager == null) {
            paManager = new PendencyService(this);
        }
        return paManager;
    }

    /**
     * Fills PaRequestHolder from the action's configured fields, choosing each value by its CRM
     * code without regard to case. DESC takes the description, MOT the init text, MAT the user's
     * enrollment, and RSR the reason only when the reason is non-empty. The final-test path passes
     * an empty reason, so RSR is skipped there. Codes other than these four add nothing.
     */
    private void sendConfigParams(String reason, String description) {
        List<FieldTechEntry> configParams = getConfigRepository().findActionItems(getAdjustmentSession().getBaActions(), CONFIG_RETE, AJUSTE_PROFILE);
        if (configParams != null && !configParams.isEmpty()) {
            for (FieldTechEntry configParamsItem : configParams) {
                if (configParamsItem.getNameCRM().equalsIgnoreCase("DESC")) {
                    PaRequestHolder.addItemWithValue(
                            configParamsItem.getName(), configParamsItem.getDisplay(),
                            description, configParamsItem.getNameCRM());
                }
                if (configParamsItem.getNameCRM().equalsIgnoreCase("MOT")) {
                    PaRequestHolder.addItemWithValue(
                            configParamsItem.getName(), configParamsItem.getDisplay(),
                            getString(R.string.adjustmentProfileInit), configParamsItem.getNameCRM());
                }
                if (configParamsItem.getNameCRM().equalsIgnoreCase("MAT")) {
                    PaRequestHolder.addItemWithValue(
                            configParamsItem.getName(), configParamsItem.getDisplay(),
                            SessionPrefs.getUserEnrollment(this), configParamsItem.getNameCRM());
                }
                if (configParamsItem.getNameCRM().equalsIgnoreCase("RSR")) {
                    if (!reason.isEmpty()) {
                        PaRequestHolder.addItemWithValue(
                                configParamsItem.getName(), configParamsItem.getDisplay(),
                                reason, configParamsItem.getNameCRM());
                    }
                }
            }
        }
    }

    /**
     * Builds a FINAL_TEST request from the shared PaRequestHolder. The filled components are reset
     * first so that values from an earlier attempt are not sent again. The
     * REQUEST_PENDENCY_CONTROLLER target routes the answer to the first branch of
     * onPaRequestSuccess.
     */
    private void sendFinalTestRequest(String description) {
        // cleaning pa before edited
        if (PaRequestHolder.getPaRequest() != null) {
            PaRequestHolder.getPaRequest().setFilledComponents(new ArrayList<>());
        }

        PaRequestHolder.setType(ApiPARequest.PAType.FINAL_TEST);
        // The components must be filled before getPaRequest is read, so the request already holds
        // them when the other fields are set.
        sendConfigParams("", description);

        ApiPARequest baRequest = PaRequestHolder.getPaRequest();
        VeloxTestResult consult = getConsultController().loadVlxParams(getBaNumber(), 2);
        baRequest.setVeloxConsult(consult.getVeloxConsult());
        baRequest.setNumber(getBaNumber());
        baRequest.setSource(ApiPARequest.Source.FINAL_TEST);
        baRequest.setOrigin(ApiPARequest.Source.ADJUST_PROFILE.toString());
        showFullScreenProgress(this);
        getPaManager().requestPaRegister(baRequest, RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER);
    }

    /**
     * The direct close uses the same reset-then-fill steps, but sets the click code from this
     * flow's action and tags the request with DIRECT_PENDENCY_CONTROLLER. A missing stored consult
     * leaves the Velox consult unset.
     */
    private void sendDirectRequest(String rsr, String description) {
        showFullScreenProgress(this);
        // cleaning pa before edited
        if (PaRequestHolder.getPaRequest() != null) {
            PaRequestHolder.getPaRequest().setFilledComponents(new ArrayList<>());
        }
        PaRequestHolder.setType(ApiPARequest.PAType.DIRECT);
        sendConfigParams(rsr, description);
        ApiPARequest baRequest = PaRequestHolder.getPaRequest();
        VeloxTestResult consult = getConsultController().loadVlxParams(getBaNumber(), 2);
        if(consult != null)
            baRequest.setVeloxConsult(consult.getVeloxConsult());
        baRequest.setClickCode(getItem().getClickCode());
        baRequest.setNumber(getBaNumber());
        baRequest.setSource(ApiPARequest.Source.ADJUST_PROFILE);
        baRequest.setOrigin(ApiPARequest.Source.ADJUST_PROFILE.toString());
        getPaManager().requestPaRegister(baRequest, RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER);
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onTimeUp() {
        loadAdjustmentProfile();
    }

    @Override
    public void onRetryRequested() {
        requestAdjustmentCheck();
    }

    @OnClick(R.id.btnBackClick)
    public void btnBackClick(){
        onBackPressed();
    }

    /**
     * Used by the start and retry buttons. It asks the service by BA number and reports an empty
     * number with the error dialog.
     */
    private void requestAdjustmentCheck() {
        if (getBaNumber().isEmpty()) {
            showErrorDialog(getString(R.string.integration_error_message));
        } else {
            showFullScreenProgress(getContext());
            getAdjustmentRequester().fetchByBaNumber(getBaNumber());
        }
    }

    /**
     * Opens the parameter-result screen with the Velox consult from the stored final-test result.
     */
    @Override
    public void onOpenResultParams() {
        Intent intentResult = new Intent(getContext(), ResultParamsConsultActivity.class);
        VeloxTestResult consult = getConsultController().loadVlxParams(getBaNumber(), 2);
        intentResult.putExtra(RESULT_CONSULT_PARAMS, consult.getVeloxConsult());
        startActivity(intentResult);
    }

    @Override
    public void onStartRequested() {
        requestAdjustmentCheck();
    }

    //receiver of ADJUSTMENT PROFILE from service
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccess(AccountHolder holder) {
        // Runs on the main thread for a profile answer, then routes it by status and removes the
        // progress screen that the fetch showed.
        AdjustmentProfile adjust = holder.getAccount();
        // The final test is saved only when the service sent one. The permission is always stored
        // per BA and is read again by onSuccessCloseBARequested.
        if(adjust.getFinalTestVlx() != null)
            getConsultController().saveVlxResult(getBaNumber(), adjust.getFinalTestVlx(), 2);
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();
        prefs.setPermission(this, getBaNumber(), adjust.isFinalTestPermission());
        handleAdjustProfile(adjust);
        dismissFullScreenProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(NameCountHolder name) {
        // The service's name text is logged remotely and then shown. An empty text falls back to
        // the generic message.
        RemoteLogger.logError(this, "Adjust Profile", "Error on adjust profile: " + name.getName(), null, null);
        showErrorDialog(name.getName());
    }

    /**
     * Routes by the status string. "0" shows the init screen. "1" shows a countdown whose length
     * is the orientation number parsed as an int. "11" shows success. "13" keeps status 13 only
     * when the action exists and may finish the BA; otherwise it shows 11. "14" goes on to the VLX
     * final-test branch. "12" and "51" to "54" show the error screen with the orientation text.
     * Anything else shows the error dialog.
     */
    private void handleAdjustProfile(AdjustmentProfile adjust) {
        switch (adjust.getStatus()) {
            case "0":
                showInitFragment();
                break;
            case "1":
                showCountDown(Integer.parseInt(adjust.getNumberOrientation()));
                break;
            case "11":
                showSuccessFragment(adjust.getStatus(), false);
                break;
            case "13":
                if(getItem() != null && isBaFinishAllowed())
                    showSuccessFragment(adjust.getStatus(), adjust.isFinalTestPermission());
                else
                    showSuccessFragment("11", false);
                break;
            case "14":
                // A supervisor-approved final test builds the completed checklist even when the
                // authorized flag is false.
                loadVoicerList(adjust.getFinalTestVlx() != null && adjust.getFinalTestVlx().isSupervisorApproved());
                if(getItem() != null && adjust.getFinalTestVlx() != null)
                    handleConsultResult(adjust.getFinalTestVlx());
                else{
                    showSuccessFragment("11", false);
                }
                break;
            case "12":
            case "51":
            case "52":
            case "53":
            case "54":
                showErrorFragment(adjust.getStatus(), adjust.getNumberOrientation());
                break;
            default:
                showErrorDialog(getString(R.string.integration_error_message));
                break;
        }
    }

    //receiver of FINALTEST from service
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessFinalTestVlxRequest(ContractHolder holder){
        // A null contract is ignored, and any progress screen stays up. Otherwise the result is
        // copied into a FinalTestConsultVlx, then stored and routed.
        VeloxTestResult vlx = holder.getContract();
        if(vlx == null) return;
        FinalTestConsultVlx result = new FinalTestConsultVlx();

        result.fillFrom(vlx);
        handleFinalTestResult(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaRequestSuccess(RegisterActionHolder holder){
        if(holder.getTarget() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER){
            if(holder.getRegister().getRegisterId() != null){
                // Saves the request and its register id, makes that id the current key, then
                // replaces this activity with the authorization-status screen.
                updateAdjustmentStatus(true);
                PendencyService paManager = new PendencyService(this);
                paManager.savePaRequest(PaRequestHolder.getPaRequest(), null);
                RaHelper.setCurrentKey(holder.getRegister().getRegisterId());
                paManager.saveRegisterId(holder.getRegister().getRegisterId());
                finish();
                Intent intent = new Intent(getContext(), StatusAuthorizationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dismissFullScreenProgress();
            }
        }else if(holder.getTarget() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER){
            // The direct path clears the stored final-test result for this BA before showing the
            // outcome.
            getConsultController().saveVlxResult(getBaNumber(), null, 2);
            boolean hasError = false;
            // A register id equal to ERROR_ON_CLICK_PROCESS counts as a failed close. Any other
            // answer, including a null register, shows the success screen.
            if(holder.getRegister() != null && holder.getRegister().getRegisterId() != null && holder.getRegister().getRegisterId().equals("ERROR_ON_CLICK_PROCESS")){
                hasError = true;
            }
            dismissFullScreenProgress();
            btn_ba_back.setVisibility(View.GONE);
            // From here on, back is blocked, so the user can leave only through the close screens'
            // own actions.
            setProcessError(true);
            if (hasError) {
                showCloseBaError();
            } else {
                showCloseBaSuccess();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaError(StringActionHolder holder){
        if(holder != null)
            showErrorDialog(holder.getText());
    }

    public void showHeader() {
        appBarLayout.setVisibility(View.VISIBLE);
        headerCheckList.setVisibility(View.VISIBLE);
    }

    /**
     * With an empty BA number, nothing is saved or routed, and the progress screen is not
     * dismissed.
     */
    private void handleFinalTestResult(FinalTestConsultVlx vlx) {
        if (!getBaNumber().isEmpty()) {
            String baNumber = getBaNumber();
            FinalTestVlxHelper controller = getConsultController();
            controller.saveVlxResult(baNumber, vlx, 2);
            handleConsultResult(vlx);
            dismissFullScreenProgress();
        }
    }

    /**
     * Records the authorization outcome and picks a screen by step. Steps 21 and 14 are approved,
     * 17 is denied and 16 used a bypass; each shows the final status. Step 12 goes to the voicer
     * pendency when authorized or supervisor-approved, and otherwise to the success result. Step 4
     * waits with the effect ETA. Steps 8, 3, 5, 10, 11, 15 and 18 show the error result with the
     * enabled ETA. Steps 0 and 2 go back to analysis. Step 13 reports the recall limit. A null
     * consult finishes the activity.
     */
    private void handleConsultResult(FinalTestConsultVlx consult) {
        if (consult != null) {
            switch (consult.getStep()) {
                case 21:
                    RaHelper.putPrefString(getContext(), AuthorizationStatus.APPROVED.toString(), FOLLOW_VOICER_STATUS_FINAL);
                    showFinalStatus(getVoicerCount(), consult.isOSUnica());
                    break;
                case 17:
                    RaHelper.putPrefString(getContext(), AuthorizationStatus.DENIED.toString(), FOLLOW_VOICER_STATUS_FINAL);
                    // A denial points two steps earlier. For example, five checklist items give
                    // position 3.
                    showFinalStatus((getVoicerCount() - 2), consult.isOSUnica());
                    break;
                case 14:
                    RaHelper.putPrefString(getContext(), AuthorizationStatus.APPROVED.toString(), FOLLOW_VOICER_STATUS_FINAL);
                    showFinalStatus(getVoicerCount(), consult.isOSUnica());
                    break;
                case 16:
                    RaHelper.putPrefString(getContext(), AuthorizationStatus.BYPASSUSED.toString(), FOLLOW_VOICER_STATUS_FINAL);
                    showFinalStatus(getVoicerCount(), consult.isOSUnica());
                    break;
                case 12:
                    if (isAuthorizedFinalTest() || consult.isSupervisorApproved()) {
                        showVoicerPendency();
                    } else {
                        replaceFragment(createResultSuccessFragment(consult.getValidation()), true);
                    }
                    break;
                case 4:
                    replaceFragment(createCountDownWaitFragment(consult.getEffectETA()), true);
                    break;
                case 8:
                    replaceFragment(createResultErrorFragment(consult.getStep(), consult.getEnabledETA()), true);
                    break;
                case 3:
                case 5:
                case 11:
                case 10:
                case 18:
                case 15:
                    replaceFragment(createResultErrorFragment(consult.getStep(), consult.getEnabledETA()), true);
                    break;
                case 0:
                case 2:
                    replaceFragment(createAnalysisParamsFragment(), true);
                    break;
                case 13:
                    showErrorDialog(getString(R.string.limit_recalls));
                    break;
                default:
                    showErrorDialog(errorMessage);
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * With a BA number, this asks the consult service again for the VLX result. Without one, it
     * returns to MainActivity in a new task and finishes.
     */
    private void restartAdjustment() {
        if (!getBaNumber().isEmpty()) {
            showFullScreenProgress(getContext());
            String baNumber = getBaNumber();
            ConsultService manager = getRegisterManager();
            manager.consultVlxAndNotify(baNumber, 2);
        } else {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    /**
     * Called before the consult starts; it marks the adjustment as not running.
     */
    @Override
    public void onPrepareConsult() {
        updateAdjustmentStatus(false);
    }

    @Override
    public void onParamsConfirmed() {
        restartAdjustment();
    }

    @Override
    public void onInvalidInput() {
        String text = getString(R.string.can_act_information);
        showSimpleDialog(getString(R.string.attention), text, null, this);
    }

    /**
     * Any returned intent, whatever its codes, reloads the profile so the screen matches the
     * current status. A null intent leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            loadAdjustmentProfile();
        }
    }

    /**
     * ButterKnife must bind before any header helper touches the views. The intent is handled only
     * on first creation, because after a restore the fragment manager brings back the previous
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjustment_profile);
        ButterKnife.bind(this, this);
        // Called before handleIntent, so it runs before any result is loaded or saved in this
        // creation.
        getConsultController().setFinalTestType(getBaNumber(), 2);
        if (savedInstanceState == null) {
            handleIntent();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Registration comes first so that events from the reload can be received. The preference
     * reads run on a background thread; loadAdjustmentProfile posts its UI work back itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A pending authorization reloads the profile unless a close-BA screen is showing.
                // In every other case the adjustment is marked as running, which onDestroy undoes.
                if(isAuthorizationPending() && !isClosingBa()) {
                    loadAdjustmentProfile();
                } else {
                    updateAdjustmentStatus(true);
                }
            }
        }).start();

    }

    /**
     * Unregistering here means that service answers posted while the activity is paused are not
     * delivered to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        updateAdjustmentStatus(false);
        super.onDestroy();
    }

    public void setChecklistFragment(ActivityChecklistFragment checklist) {
        checklistFragment = checklist;
    }

    public void setAuthorizedFinalTest(boolean authorizedFinalTestVlx) {
        this.authorizedFinalTestVlx = authorizedFinalTestVlx;
    }

    public boolean isBackBlocked() {
        return processError;
    }

    public void setProcessError(boolean processError) {
        this.processError = processError;
    }

    /**
     * Found lazily in the headerChecklistSteps container and cached. Every checklist helper above
     * goes through this getter.
     */
    public ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null) {
            setChecklistFragment((ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps));
        }
        return checklistFragment;
    }

    @OnClick(R.id.btn_ba_back)
    public void onBack() {
        onBackPressed();
    }

    public void setClosingBa(boolean closingBa) {
        this.closingBa = closingBa;
    }

    public boolean isClosingBa() {
        return closingBa;
    }

    /**
     * Keeps the app bar visible and hides the checklist header; used by the countdown and close-BA
     * screens.
     */
    public void showAppBarOnly() {
        appBarLayout.setVisibility(View.VISIBLE);
        headerCheckList.setVisibility(View.GONE);
    }

}
