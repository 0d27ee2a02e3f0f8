/*
 * Runs a final-test flow for the current BA. A numeric step is stored locally in a
 * VeloxTestResult, read through getFinalTestState and written by updateStatus, and dispatchStatus
 * turns that step into a fragment, a header layout and a refresh-area state. Server answers arrive
 * either through the ApiCallback built in createConsultCallback or through EventBus holders; both
 * save the new step and call dispatchStatus again. Fragment listener callbacks and the back button
 * move the stored step forward or back. The activity registers with EventBus in onResume and
 * unregisters in onPause, and three one-shot flags decide whether onResume reloads the status from
 * the server.
 */
package com.oi.codigital.finalTestVlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiInfoFragment;
import com.oi.codigital.events.ContactInfoHolder;
import com.oi.codigital.events.ContractHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.fragments.finaltestvlx.analysisparams.AnalysisParamsFragment;
import com.oi.codigital.fragments.finaltestvlx.analysisparams.AnalysisParamsFragmentListener;
import com.oi.codigital.fragments.finaltestvlx.choosetypefinaltest.ChooseTypeFinalTestFragment;
import com.oi.codigital.fragments.finaltestvlx.choosetypefinaltest.ChooseTypeFinalTestFragmentListener;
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
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.ConsultService;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.resultParamsConsult.ResultParamsConsultActivity;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualInfoFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts each step fragment in R.id.container and serves as the listener for all of them, so every
 * user action comes back here and the activity picks the next step.
 */
public class FinalTestVlxActivity extends BaseDialogActivity implements
    AnalysisParamsFragmentListener,
    CountDownWaitResponseFragmentListener,
    EndFinalTestVlxFragmentListener,
    ResultAnalysisParamsErrorFragmentListener,
    ChooseTypeFinalTestFragmentListener,
    ResultAnalysisParamsSuccessFragmentListener,
    RequestAuthorizationFragmentListener,
    OrientationTecVirtualFragment.OrientationTecVirtualFragmentListener,
    SelectableItemFragment.SelectableItemFragmentListener,
    OrientationMinhaOiFragment.OrientationMinhaOiFragmentListener {

    @BindView(R.id.btn_ba_back)
    ImageButton btnBack;

    @BindView(R.id.headerCalling)
    LinearLayout headerCalling;

    @BindView(R.id.appbarlayout)
    LinearLayout appBarLayout;

    @BindView(R.id.ba_phone)
    TextView txtBaPhone;

    @BindView(R.id.headerChecklistSteps)
    RelativeLayout headerCheckList;

    @BindView(R.id.ba_major_details)
    LinearLayout baMajorDetails;

    @BindView(R.id.ba_product)
    TextView txtBaProduct;

    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;

    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;

    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;

    @BindView(R.id.header_title_text_view)
    TextView title;

    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;

    @BindView(R.id.ba_refresh_button)
    ImageButton refreshButton;

    /**
     * Created lazily by getConsultManager. updateStatus reads this field directly and relies on
     * getFinalTestState having created it just before.
     */
    protected FinalTestVlxHelper consultManager;

    /**
     * Created lazily by getConfigModel, which onSuccessConsult uses for the approval check.
     */
    PendencyService pendencyController;

    BARepository baRepository;

    /**
     * The current BA is cached here by bindConsultHeader and getConsult, and every consult-number
     * lookup reads it.
     */
    BADetails consult;
    /**
     * The checklist fragment in the header, looked up by id on first use in getChecklistFragment.
     */
    ActivityChecklistFragment checklistFragment;

    /**
     * While true, onResume skips the server reload. It is read from the intent only on first
     * creation and cleared in onPause and onStop, so it can suppress at most the first resume.
     */
    protected boolean consultStatus;

    /**
     * Set by onPrepareConsult. It makes the next onResume skip the reload once, and then onResume
     * clears it.
     */
    protected boolean orientacaoExibida;

    /**
     * Set by startVoicer so that the resume after the voicer activity does not reload. Any reload
     * after that screen comes from onActivityResult, which Android calls before onResume.
     */
    protected boolean voicerPending;

    protected ConsultService consultService;

    protected EventBus eventBus = EventBus.getDefault();

    /**
     * A confirmed final result hands the user straight to the voicer screen.
     */
    @Override
    public void onFinalResultConfirmed() {
        startVoicer();
    }

    /**
     * Shows a modal dialog whose OK button closes this activity. It is used for fatal steps and
     * error events.
     */
    protected void showErrorAndExit(String text) {
        showDialog(
            "Atenção",
            text,
            "OK",
            this,
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            },
            true);
    }

    /**
     * Returns false when no state is stored, for example when there is no current BA.
     */
    protected boolean hasAuthorization() {
        VeloxTestResult state = getFinalTestState();
        return state != null ? state.isSupervisorApproved() : false;
    }

    protected void startVoicer() {
        // The flag is set before the launch so that the onResume that follows the voicer screen
        // skips loadConsult.
        setVoicerPending(true);
        getContext();

        RaHelper.savePrefString(this, getString(R.string.final_test_vlx_title),"TITLE_HEADER_VOICER");

        ArrayList<String> steps = getChecklistFragment().getCheckList();

        // Starts the voicer at the second-to-last checklist item. For example, 6 items give
        // stepIndex 4.
        int stepIndex = steps.size() - 2;

        getContext();
        Intent intent = PendencyVoicerActivity.newIntentWithSteps(this, steps, stepIndex);
        intent.putExtra("isVoicerGroup2", true);
        intent.putExtra("CONFIRMATION_CLIENT", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0. onActivityResult reloads the status only when the voicer returns a
        // non-null data intent.
        startActivityForResult(intent, 0);
    }

    /**
     * Replaces the checklist with the authorized item set and marks step 1.
     * createRequestAuthFragment calls it before the authorization request fragment is shown.
     */
    public void sendVoicerList(){

        getChecklistFragment().clearSteps();

        getContext();
        ArrayList<String> steps = ChecklistProvider.buildAnalysisItems(this, true);
        getChecklistFragment().setChecklist(steps, 1);

    }

    /**
     * Shows all three header parts. showMainHeader hides the checklist, showHeaderOnly keeps only
     * the app bar, and hideMainHeader hides all three.
     */
    public void showMainLayout() {
        appBarLayout.setVisibility(View.VISIBLE);
        headerCheckList.setVisibility(View.VISIBLE);
        baMajorDetails.setVisibility(View.VISIBLE);
    }

    /**
     * The create* methods set the header layout as a side effect, so the header changes as soon as
     * the fragment is built, before showFragment runs.
     */
    protected Fragment createAnalysisParamsFragment() {

          showMainLayout();

          return AnalysisParamsFragment.newInstance();
        }

    /**
     * Reads the stored state, overwrites only its step and saves it back under the consult number,
     * with the same type argument 1 that every load and save here uses. When no state is stored,
     * state is null here.
     */
    public void updateStatus(int newStatus) {

          VeloxTestResult state = getFinalTestState();
          state.setStep(newStatus);
          consultManager.saveVlxParams(getConsultNumber(), state, 1);
        }

    protected Fragment createChooseTypeFragment() {
        showMainHeader();
        return ChooseTypeFinalTestFragment.newInstance();
    }

    /**
     * Reports whether the launching intent carried AuthorizedFinalTestVlx. It returns false when
     * there are no extras.
     */
    protected boolean isAuthorizedIntent() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getBoolean("AuthorizedFinalTestVlx", false) : false;
    }

    public void hideRefreshArea() {

        refreshArea.setVisibility(View.GONE);
    }

    /**
     * With popPrevious, the current top entry is popped first, so a step change replaces the top
     * screen and the back stack does not grow. commitAllowingStateLoss lets the transaction run
     * even after onSaveInstanceState, for example from a network callback, at the cost of that
     * change possibly being lost on restore.
     */
    protected void showFragment(final Fragment fragment, boolean popPrevious) {

          if (popPrevious) {
            getSupportFragmentManager().popBackStack();
          }

          dismissFullScreenProgress();
          FragmentTransaction t = getSupportFragmentManager().beginTransaction();
          t.replace(R.id.container, fragment);
          t.addToBackStack(null);
          t.commitAllowingStateLoss();
        }

    /**
     * endTime comes from the stored effect ETA. The countdown reports its end through
     * onCountDownFinished.
     */
    protected Fragment createCountDownFragment(long endTime) {

        showHeaderOnly();
        return CountDownWaitResponseFragment.newInstance(endTime);
    }

    /**
     * Routes the stored step to a screen. Every path that changes the step ends here, and without
     * stored state the activity closes.
     */
    protected void dispatchStatus() {

        VeloxTestResult status = getFinalTestState();

        if (status == null) {
          finish();
          return;
        }

        // The refresh area is updated before the switch, so each branch inherits the right
        // visibility.
        updateRefreshVisibility(status.getStep());

        switch (status.getStep()) {

          // Steps 0 and 2 show the parameter analysis. Step 2 is also what onSuccessConsult
          // rewrites step 19 to for approved BAs.
          case 0:
            case 2:
              showFragment(this.createAnalysisParamsFragment(), true);
              break;

            case 4:
              showFragment(createCountDownFragment(status.getEffectETA()), true);
              break;

            case 3:
            case 5:
              showFragment(createErrorFragment(status.getStep(), status.getEnabledETA()), true);
              break;

            // An approved step goes straight to the voicer when the intent or the stored state
            // grants authorization. Otherwise the success fragment is shown with the validation
            // value.
            case 12:

            if(isAuthorizedIntent() || hasAuthorization()){
               startVoicer();
            }else{
                showFragment(
                        createResultSuccessFragment(status.getValidation()), true);
            }

              break;

            // These steps share the error fragment with 3, 5 and 8. The fragment receives the step
            // itself and the enabled ETA, so it can tell them apart.
            case 10:
            case 11:
            case 15:
            case 18:
              showFragment(createErrorFragment(status.getStep(), status.getEnabledETA()), true);
              break;

            // Step 13 cannot be recovered from here. The limit message closes the activity.
            case 13:
              showErrorAndExit(getString(R.string.limit_recalls));
              break;

            case 8:
              showFragment(createErrorFragment(status.getStep(), status.getEnabledETA()), true);
              break;

            case 19:
              showFragment(this.createChooseTypeFragment(), true);
              break;

            // Steps 21, 16 and 17 store the authorization outcome under FOLLOW_VOICER_STATUS_FINAL
            // and show the end fragment. The checklist is marked at the item count, or at the
            // count minus 2 for a denial (7 items mark step 5).
            case 21:
            {
                getContext();
                RaHelper.savePrefString(this, AuthorizationStatus.APPROVED.toString(), "FOLLOW_VOICER_STATUS_FINAL");
                showResultFragment(getVoicerCount(), status.isOsUnica());
            }

              break;

            case 16:
            {
               getContext();
               RaHelper.savePrefString(this, AuthorizationStatus.BYPASSUSED.toString(), "FOLLOW_VOICER_STATUS_FINAL");
               showResultFragment(getVoicerCount(), status.isOsUnica());
            }
              break;

            case 17:
            {
               getContext();
               RaHelper.savePrefString(this, AuthorizationStatus.DENIED.toString(), "FOLLOW_VOICER_STATUS_FINAL");
               showResultFragment(getVoicerCount() - 2, status.isOsUnica());
            }
              break;

            // Step 14 is the tec virtual orientation and 22 its info page. Steps 20 and 24 are the
            // selectable items, 23 is the Minha Oi orientation and 25 its info page. onBackPressed
            // and retryConsult move between these pairs.
            case 14:
                showTecVirtualOrientation(getVoicerCount());
                break;

            case 22:
                showTecVirtualInfo();
                break;

            case 20:
            case 24:
                showSelectableItems();
                break;

            case 23:
                showOrientation(getVoicerCount());
                break;

            case 25:
                showOrientationInfo();
                break;

            // Any step not listed, such as 1, 6, 7, 9 or anything above 25, ends the screen with a
            // communication error.
            default:
            showErrorAndExit("Houve um erro de comunicação com o servidor");
        }
    }

    @OnClick(R.id.btn_ba_back)
    public void btnBackClick() {
        onBackPressed();
    }

    /**
     * Builds the end fragment without touching the header; showResultFragment sets the layout
     * before calling this.
     */
    protected Fragment createEndFragment(boolean osUnica) {
        return EndFinalTestVlxFragment.newInstance(osUnica);
    }

    /**
     * Error screens take the whole area, so all header parts are hidden.
     */
    protected Fragment createErrorFragment(int status, long eta) {
        hideMainHeader();
        return ResultAnalysisParamsErrorFragment.newInstance(status, eta);
    }

    /**
     * Created once on first use and reused for all status requests.
     */
    protected ConsultService getConsultService() {

        if (consultService == null) {
            getContext();
            consultService = new ConsultService(this);
        }

        return consultService;
    }

    protected FinalTestVlxHelper getConsultManager() {
        if (consultManager == null) {
            getContext();
            consultManager = new FinalTestVlxHelper(this);
        }
        return consultManager;
    }

    /**
     * Returns null when there is no current BA. Otherwise it loads from storage on each call and
     * caches nothing, so callers always see the last saved step.
     */
    protected VeloxTestResult getFinalTestState() {

          if (getConsult() != null) {
            String consultNumber = getConsultNumber();
            return getConsultManager().loadVlxParams(consultNumber, 1);
          }

          return null;
        }

    /**
     * On the first call the fragment is looked up by the headerChecklistSteps container and kept.
     * It is only available after setContentView.
     */
    public ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null)
            setChecklistFragment((ActivityChecklistFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.headerChecklistSteps));
        return checklistFragment;
    }

    /**
     * Requires getConsult() to be non-null.
     */
    protected String getConsultNumber() {
        return getConsult().getGeneral().getNumber();
    }

    public void hideMainHeader() {

        appBarLayout.setVisibility(View.GONE);
        headerCheckList.setVisibility(View.GONE);
        baMajorDetails.setVisibility(View.GONE);
    }

    public void showMainHeader() {

        appBarLayout.setVisibility(View.VISIBLE);
        headerCheckList.setVisibility(View.GONE);
        baMajorDetails.setVisibility(View.VISIBLE);
    }

    protected String getSecondBaNumber() {
        return getConsult().getGeneral().getSecondBANumber();
    }

    /**
     * Selecting both test types replaces the chooser with the parameter analysis screen.
     */
    @Override
    public void onBothTypesSelected() {

          showFragment(this.createAnalysisParamsFragment(), true);
        }

    protected void loadConsult() {

          if (!getConsultNumber().isEmpty()) {
            getContext();
            showFullScreenProgress(this);

            String consultNumber = getConsultNumber();

            getConsultService().fetchVlxStatusAndNotify(consultNumber, 1);
          } else {
            Intent i = new Intent(FinalTestVlxActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
          }
        }

    /**
     * The number of checklist items. Result and orientation screens use it as the index of the
     * step to mark.
     */
    protected int getVoicerCount() {

        return getChecklistFragment().getCheckList().size();
    }

    @Override
    public void onConfirm(String number) {
        requestConsult(number);
    }

    /**
     * On success, the server step is saved locally before dispatchStatus reads it back. A null
     * result or an error only shows a toast and leaves the current screen in place.
     */
    public ApiCallback<FinalTestConsultVlx> createConsultCallback() {
        return new ApiCallback<FinalTestConsultVlx>() {
          @Override
          public void onSuccess(FinalTestConsultVlx result) {
            dismissFullScreenProgress();

            if (result != null) {
              updateStatus(result.getStep());
              dispatchStatus();
            } else {
              showToast(getFormattedString(R.string.error_generico));
            }
          }

          @Override
          public void onError(ApiError error) {
            dismissFullScreenProgress();
            showToast(error.getMessage());
          }
        };
    }

    /**
     * Shows the full header, marks the given checklist item and replaces the top screen with the
     * end fragment.
     */
    protected void showResultFragment(int order, boolean osUnica) {

        showMainLayout();
        getChecklistFragment().setCurrentStep(order);
        showFragment(this.createEndFragment(osUnica), true);
    }

    /**
     * When the wait ends, the activity asks the server again and the new step decides the next
     * screen.
     */
    @Override
    public void onCountDownFinished() {
        loadConsult();
    }

    /**
     * This is not popped, so the orientation stays beneath it. onBackPressed relies on that for
     * step 25.
     */
    protected void showOrientationInfo() {
        showHeaderOnly();
        showFragment(OrientationMinhaOiInfoFragment.newInstance(), false);
    }

    /**
     * Marks that an orientation screen opened something, so returning to this activity does not
     * reload the status.
     */
    @Override
    public void onPrepareConsult() {

          setOrientacaoExibida(true);
        }

    protected void showOrientation(int order) {
        showMainLayout();
        getChecklistFragment().setCurrentStep(order);
        showFragment(OrientationMinhaOiFragment.newInstance(false), true);
    }

    /**
     * The recommendations come from the stored state. Because nothing is popped, back returns to
     * the screen below.
     */
    protected void showSelectableItems() {

        showHeaderOnly();
        showFragment(
                SelectableItemFragment
                        .newInstance(getFinalTestState().getVirtualRecommendations()),
                false);
    }

    /**
     * Pushed over the tec virtual orientation without popping. onBackPressed reads the fragment
     * beneath it for step 22.
     */
    protected void showTecVirtualInfo() {
        showHeaderOnly();
        showFragment(
                OrientationTecVirtualInfoFragment.newInstance(getConsult().getGeneral().getOwnerSystem()), false);
    }

    protected void showTecVirtualOrientation(int order) {
        showMainLayout();
        getChecklistFragment().setCurrentStep(order);
        showFragment(
                OrientationTecVirtualFragment.newInstance(getConsult().getGeneral().getOwnerSystem(), false), true);
    }

    @OnClick(R.id.ba_back_area)
    public void onBack() {
        onBackPressed();
    }

    /**
     * Shows the refresh area only on the orientation and selection steps 14, 23, 20 and 24 and
     * hides it on all others.
     */
    public void updateRefreshVisibility(int status) {

          boolean isStepCompleted = false;

          if (status == 14 || status == 23 || status == 20 || status == 24) {
            isStepCompleted = true;
          }

          if (isStepCompleted) {
            showRefreshArea();
          } else {
            hideRefreshArea();
          }
        }

    @Override
    public void onBackPressed() {

          // The activity closes when only one screen is stacked or when the end or Minha Oi
          // orientation screen is on top.
          Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

          if (getSupportFragmentManager().getBackStackEntryCount() == 1
              || fragment instanceof EndFinalTestVlxFragment
              || fragment instanceof OrientationMinhaOiFragment) {
            finish();
            return;
          }

          VeloxTestResult result = getFinalTestState();
          int status = result.getStep();

          // On an info page (22 or 25) the page is popped, and the fragment that is then in the
          // container decides the restored step. This keeps the stored step matched to the visible
          // screen.
          if (status == 22 || status == 25) {
            super.onBackPressed();

            Fragment newFragment = getSupportFragmentManager().findFragmentById(R.id.container);

            if (newFragment instanceof OrientationTecVirtualFragment) {
              updateStatus(14);
              showMainLayout();
            } else if (newFragment instanceof OrientationMinhaOiFragment) {
              updateStatus(23);
              showMainLayout();
            } else if (status == 22) {
              updateStatus(20);
              showHeaderOnly();
            } else {
              updateStatus(24);
              showHeaderOnly();
            }

            showRefreshArea();
          } else if (status == 20 || status == 24) {
            backToPreviousStep(status);
          } else {
            super.onBackPressed();
          }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_test_vlx);
        // Views must be bound before bindConsultHeader writes to them.
        ButterKnife.bind(this, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        bindConsultHeader();

        // Only first creation reads the extra and dispatches from stored state. On recreation the
        // fragment manager restores the screens, and onResume decides whether to reload.
        if (savedInstanceState == null) {

              Bundle bundle = getIntent().getExtras();

              if (bundle != null) {

                this.consultStatus = bundle.getBoolean("final_test_vlx_consult_status", false);
              }

              // Dispatches from local storage without a network call, then onResume normally
              // follows with loadConsult unless consultStatus was set.
              loadInitialConsult();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * An error event with text shows it and closes the screen. It runs on the main thread because
     * it opens a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(final StringActionHolder response) {

        if (response != null) {
            showErrorAndExit(response.getText());
        }
    }

    @Subscribe
    public void onErrorRequest(NameCountHolder nameCountHolder) {

        // A null holder falls back to the generic communication error.
        String text = (nameCountHolder != null)
                ? nameCountHolder.getName()
                : "Houve um erro de comunicação com o servidor";

        showErrorAndExit(text);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Clearing the flag makes the next onResume reload the status. Unregistering stops event
        // delivery while the activity is paused.
        setConsultStatus(false);
        eventBus.unregister(this);
    }

    /**
     * The refresh area and the button inside it trigger the same retry.
     */
    @OnClick(R.id.ba_refresh_area)
    public void onRefresh() {
        retryConsult();
    }

    @OnClick(R.id.ba_refresh_button)
    public void onRefreshButton() {
        retryConsult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestAuthorizationSuccess(RegisterActionHolder action) {

          // Reacts only to registrations requested by submitRequest, that is, those with the
          // REQUEST_PENDENCY_CONTROLLER target and a register id. Other RegisterActionHolder
          // events are ignored.
          if (action.getTarget() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER
              && action.getRegister().getRegisterId() != null) {

            getContext();
            PendencyService rnService = new PendencyService(this);
            // The pending request and the new register id are saved before the status screen
            // opens, because that screen follows the request from there.
            rnService.savePaRequest(PaRequestHolder.getPaRequest(), null);

            RaHelper.setCurrentKey(action.getRegister().getRegisterId());

            rnService.saveRegisterId(action.getRegister().getRegisterId());

            finish();

            getContext();
            Intent i = new Intent(this, StatusAuthorizationActivity.class);

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
          }
        }

    @Override
    protected void onResume() {

        super.onResume();
        // Registration comes before loadConsult so the answer event is not missed.
        registerEventBus();
        // The server is queried only when none of the three flags is set. The last two are
        // one-shot and are cleared right after, so the following resume reloads again.
        if (!getConsultStatus() && !getOrientationShown() && !getVoicerPending()) {
          loadConsult();
        }

        if (getOrientationShown()) {
            setOrientacaoExibida(false);
        }

        if (getVoicerPending()) {
            setVoicerPending(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {

        super.onStop();
        setConsultStatus(false);
    }

    @Subscribe
    public void onSuccessConsult(ContactInfoHolder holder) {

          FinalTestConsultVlx newConsult = holder.getInfo();

          if (newConsult == null) {
            return;
          }

          // For a BA whose second BA number is already final-test approved, step 19 (type chooser)
          // becomes 2, so the flow goes straight to the parameter analysis. Any other step is kept
          // as it is.
          boolean isDummyBa =
              getConfigModel().isFinalTestApproved(getSecondBaNumber()) && newConsult.getStep() == 19;

        if (isDummyBa) {
                  newConsult.setStep(2);
        }

          updateConsultData(newConsult);
        }

    /**
     * A contract result is turned into a FinalTestConsultVlx and then follows the same
     * save-and-dispatch path as onSuccessConsult.
     */
    @Subscribe
    public void onSuccessRequest(ContractHolder info) {

          VeloxTestResult newConsult = info.getContract();

          if (newConsult == null) {
            return;
          }

          FinalTestConsultVlx fptConsult = new FinalTestConsultVlx();
          fptConsult.fillFrom(newConsult);

          updateConsultData(fptConsult);
        }

    protected Fragment createResultSuccessFragment(int step) {

          showMainLayout();

          // The step argument carries the stored validation value that dispatchStatus passes in.
          Fragment resultAnalysisParamsSuccessFragment =
              ResultAnalysisParamsSuccessFragment.newInstance(step);
          return resultAnalysisParamsSuccessFragment;
        }

    @Override
    public void onSend() {
          // Moves to step 20, which dispatchStatus shows as the selectable items with the refresh
          // area visible.
          updateStatus(20);
        dispatchStatus();
    }

    public boolean getConsultStatus() {
        return consultStatus;
    }

    @Override
    public void onOpenResultParams() {
          getContext();
          Intent myIntent = new Intent(this, ResultParamsConsultActivity.class);
          // Hands the stored Velox consult to ResultParamsConsultActivity under the
          // resultConsultParams extra.
          myIntent.putExtra("resultConsultParams",
              getConsultManager().loadVlxParams(getConsultNumber(), 1).getVeloxConsult());
          startActivity(myIntent);
        }

    public boolean getOrientationShown() {
        return orientacaoExibida;
    }

    public boolean getVoicerPending() {
        return voicerPending;
    }

    @Override
    public void onSendClicked() {
          // Moves to step 24. requestConsult later sends that step as a supervisor step.
          updateStatus(24);
        dispatchStatus();
    }


    @Override
    public void onDescriptionSubmitted(String text) {
        submitRequest(text);
    }

    /**
     * Saves the whole result, rebuilds the checklist for the current authorization and routes to
     * the screen for the new step. With an empty consult number nothing is saved or shown.
     */
    protected void updateConsultData(FinalTestConsultVlx newConsult) {
        if (!getConsultNumber().isEmpty()) {
          String consultNumber = getConsultNumber();
          getConsultManager().saveVlxResult(consultNumber, newConsult, 1);
          refreshChecklist();
          dispatchStatus();
          dismissFullScreenProgress();
        }
    }

    @Override
    public void onRequestLiberty() {
        // Replaces the current screen with the authorization request form.
        showFragment(createRequestAuthFragment(), true);
    }

    protected void bindConsultHeader() {
        title.setText(getString(R.string.final_test_vlx));

        consult = getConsult();

        // The phone comes from the network info's physical number, converted with String.valueOf
        // before formatting.
        setPhoneText(PhoneCache.formatPhone(String.valueOf(consult.getNetworkInfo().getPhysicalNumber())));
        setProductText(consult.getGeneral().getActivity());
        setScheduledText(consult.getGeneral().getScheduledWithClientDescription());
        setFromProconText(consult.getGeneral().getOperationalPriorityDescription());
        setRepeatedText(consult.getGeneral().getNumberRelapseDescription());
        refreshButton.setImageResource(R.drawable.ic_info_cinza_claro);
        // The refresh area stays hidden until dispatchStatus reaches a step that shows it.
        refreshArea.setVisibility(View.GONE);
    }

    /**
     * The BA is fetched from the repository only while no BA is cached.
     */
    protected BADetails getConsult() {

        if (consult == null) {
            consult = getBaRepository().getCurrentBA();
        }

        return consult;
    }

    protected BARepository getBaRepository() {
        if (baRepository == null) {
            getContext();
            baRepository = new BARepository(this);
        }
        return baRepository;
    }

    protected Fragment createRequestAuthFragment() {

        showMainLayout();

        // The authorized checklist is loaded before the request form appears.
        sendVoicerList();

        return RequestAuthorizationFragment.newInstance();
    }

    protected void loadInitialConsult() {

        // Stores the final test type for this consult before the state is first read.
        getConsultManager().setFinalTestType(getConsultNumber(), 1);
        refreshChecklist();
        dispatchStatus();
    }

    /**
     * Called after the parameters are confirmed. It uses consultVlxAndNotify rather than the
     * status fetch, and the answer again comes through the EventBus handlers.
     */
    protected void loadPendingConsult() {
        if (!getConsultNumber().isEmpty()) {
            getContext();
            showFullScreenProgress(this);

            String consultNumber = getConsultNumber();
            getConsultService().consultVlxAndNotify(consultNumber, 1);
        } else {
            Intent i = new Intent(FinalTestVlxActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results with a data intent cause a reload. A screen that returns without data
        // leaves the current screen as it is.
        if (data != null) {
            loadConsult();
        }
    }

    /**
     * Authorization chooses both the item set and the starting step: the authorized items start at
     * 1 and the others at 0.
     */
    protected void refreshChecklist() {

        getChecklistFragment().clearSteps();

        if (isAuthorizedIntent() || hasAuthorization()) {
            getContext();
            ArrayList<String> steps = ChecklistProvider.buildAnalysisItems(this, true);
            getChecklistFragment().setChecklist(steps, 1);
        } else {

            getContext();
            ArrayList<String> steps = ChecklistProvider.buildAnalysisItems(this, false);
            getChecklistFragment().setChecklist(steps, 0);
        }
    }

    public void requestConsult(String number) {
        showFullScreenProgress(this);

        boolean isSupervisorStep = false;

        VeloxTestResult state = getFinalTestState();

        // A stored step of 24 marks the request as coming from the supervisor selection. Any other
        // step, or no state, sends false.
        if (state != null) isSupervisorStep = (state.getStep() == 24);

        // Unlike loadConsult, this request answers through the direct callback.
        getConsultService().consultTecVirtual(
            getConsultNumber(),
            ApiPARequest.Source.FINAL_TEST.toString(),
            number,
            isSupervisorStep,
            this.createConsultCallback()
        );
    }

    /**
     * Opens the info page that matches the current orientation. Steps 23 and 24 lead to 25 (Minha
     * Oi) and any other step leads to 22, so 14 leads to the tec virtual info page. Without stored
     * state nothing happens.
     */
    private void retryConsult(){

         VeloxTestResult state = getFinalTestState();

         if(state != null){
          int step = state.getStep();
          if (step == 23 || step == 24)
            updateStatus(25);
          else {
            updateStatus(22);
          }

          dispatchStatus();
        }
    }

    protected void registerEventBus() {

        // EventBus throws when the same subscriber registers twice, and onResume can run many
        // times.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Stores the orientation step that belongs below the selection screen (20 goes to 14, 24 goes
     * to 23), shows the full header and pops back to that screen.
     */
    private void backToPreviousStep(int status) {

        if(status == 20)
            updateStatus(14);
        else
            updateStatus(23);

        showMainLayout();
        super.onBackPressed();
    }

    public PendencyService getConfigModel() {

          if (pendencyController == null) {
            getContext();
            pendencyController = new PendencyService(this);
          }

          return pendencyController;
        }

    protected void submitRequest(String message) {

          if (PaRequestHolder.getPaRequest() != null) {
            // The shared request holder is reused between submissions, so its filled components
            // are reset before the new items are added.
            PaRequestHolder.getPaRequest().setFilledComponents(new ArrayList<>());
          }

          PaRequestHolder.setType(ApiPARequest.PAType.FINAL_TEST);
          PaRequestHolder.addItemWithValue("description", "Descrição", message, "DESC");

          getContext();

          PaRequestHolder.addItemWithValue("motivo", "Motivo", getString(R.string.final_test), "MOT");

          ApiPARequest request = PaRequestHolder.getPaRequest();

          // The number comes from the repository's current BA, and the Velox consult stored for it
          // is attached to the request.
          String baNumber = getBaRepository().getCurrentBA().getGeneral().getNumber();

          request.setVeloxConsult(getConsultManager()
              .loadVlxParams(baNumber, 1)
              .getVeloxConsult());

          request.setNumber(baNumber);

          request.setSource(ApiPARequest.Source.FINAL_TEST);
          request.setOrigin(ApiPARequest.Source.FINAL_TEST.toString());

          // The response arrives as a RegisterActionHolder with this target, which
          // onRequestAuthorizationSuccess handles.
          new PendencyService(this).requestPaRegister(request, RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER);
        }

    public void showRefreshArea() {
        refreshArea.setVisibility(View.VISIBLE);
    }

    public void setFromProconText(String text) {
        txtBaFromProcon.setText(text);
    }

    public void setPhoneText(String text) {
        txtBaPhone.setText(PhoneCache.formatPhone(text));
    }

    public void setProductText(String text) {
        txtBaProduct.setText(text);
    }

    public void setRepeatedText(String text) {
        txtBaRepetead.setText(text);
    }

    public void setScheduledText(String text) {
        txtBaScheduled.setText(text);
    }

    @Override
    public void onParamsConfirmed() {
        loadPendingConsult();
    }

    public void setConsultStatus(boolean status) {
        consultStatus = status;
    }

    public void setOrientacaoExibida(boolean orientationShown) {
        orientacaoExibida = orientationShown;
    }

    /**
     * Keeps only the app bar, used for full-area screens such as the countdown and the info pages.
     */
    public void showHeaderOnly() {
        appBarLayout.setVisibility(View.VISIBLE);
        headerCheckList.setVisibility(View.GONE);
        baMajorDetails.setVisibility(View.GONE);
    }

    public void setVoicerPending(boolean voicerPending) {
        this.voicerPending = voicerPending;
    }

    public void setChecklistFragment(ActivityChecklistFragment checklistFragment) {
        this.checklistFragment = checklistFragment;
    }

    /**
     * Returns this activity, so the getContext() calls elsewhere in this class have no effect.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCloseBARequested() {

    }
}
