/*
 * Runs a port-reset flow screen. On creation it builds a presenter on a background thread, then on
 * the main thread it either resumes a reset passed in by another activity or asks the presenter to
 * confirm a new reset. Results come back as EventBus events, which are registered in onResume and
 * unregistered in onPause, and as callbacks from the fragments shown in the container. A Velox
 * consult result is stored per port number through the toolbar helper, and onPlanLoaded then
 * routes it by step code to a fragment, an end screen, a voicer activity or an error dialog.
 * Pendency requests are built in the shared PaRequestHolder and sent through PendencyService, and
 * the reply's target picks between leaving for the authorization status screen and showing a
 * close-BA result; per-port flags in PortResetStore decide whether startup confirms the reset
 * again.
 */
package com.oi.codigital.activity.portreset;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.activity.finaltst.voz.FinalTstVozActivity;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.ContractHolder;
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
import com.oi.codigital.portreset.PortResetPresenter;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.VlxConsultResult;
import com.oi.codigital.model.repository.ConsultService;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.decoder.ba.BaStatusRepository;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.presenter.fragment.FragmentView;
import com.oi.codigital.presenter.fragment.dialog.DialogView;
import com.oi.codigital.presenter.fragment.loading.LoadingView;
import com.oi.codigital.presenter.fragment.progress.ProgressView;
import com.oi.codigital.presenter.fragment.refresh.RefreshView;
import com.oi.codigital.resultParamsConsult.ResultParamsConsultActivity;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PortResetStore;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util.RaHelper;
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

/**
 * Implements the listener interfaces of every fragment it hosts, so each screen calls back into
 * this activity directly; most callbacks forward to the presenter or to the request builders
 * below.
 */
public class PortResetActivity extends BaseDialogActivity implements FragmentView, RefreshView, ProgressView, DialogView,
        AnalysisParamsFragmentListener, CountDownWaitResponseFragmentListener, ResultAnalysisParamsErrorFragmentListener,
        ResultAnalysisParamsSuccessFragmentListener, RequestAuthorizationFragmentListener,
        CloseBASuccessFragment.Host, CloseBAErrorFragment.Host, CloseBAFragment.ActionListener,
        EndFinalTestVlxFragmentListener, LoadingView {

    /**
     * Container of the checklist fragment whose item count drives getStepCount and the step
     * numbers given to the end screen; hidden at startup and by refresh, shown by showHeader.
     */
    @BindView(R.id.headerChecklistSteps)
    RelativeLayout headerCheckList;
    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;
    @BindView(R.id.ba_refresh_area)
    protected LinearLayout refreshArea;
    @BindView(R.id.ba_back_area)
    protected LinearLayout backArea;
    @BindView(R.id.header_title_text_view)
    protected TextView headerTitle;
    private BaStatusRepository baStatusRepository;
    /**
     * Created lazily by getToolbarHelper; stores and loads consult results keyed by port number,
     * always with the type value 4 in this class.
     */
    private FinalTestVlxHelper finalTestVlxHelper;
    @BindView(R.id.btn_ba_back)
    ImageView btn_ba_back;
    /**
     * Written on the worker thread in initPresenter and read on the main thread, hence volatile;
     * it is null until that thread assigns it and again after onDestroy, and every method that
     * reads the port number depends on it.
     */
    private volatile PortResetPresenter presenter;
    /**
     * Holds the confirmation dialog built in hideMessage so its two button handlers can dismiss
     * it; each call replaces the reference.
     */
    private Dialog dialog;
    /**
     * Registered in onResume and unregistered in onPause, so events posted while the screen is
     * paused are not delivered here.
     */
    private EventBus eventBus = EventBus.getDefault();
    private ConsultService consultService;
    private ActivityChecklistFragment checklistFragment;
    /**
     * Set from the "AuthorizedFinalTestVlx" intent extra; when true, step 12 skips the success
     * fragment and setLoading builds the authorized checklist.
     */
    private boolean authorizedFinalTestVlx = false;
    /**
     * Set true whenever a close-BA screen is shown; while true, the startup block records the
     * reset reason instead of confirming the reset again.
     */
    private boolean busy = false;
    private PendencyService pendencyService;

    /**
     * Creates the consult service on first use and reuses it afterwards, so requestVlxConsult
     * always talks to one instance.
     */
    private ConsultService getConsultService() {
        if (consultService == null)
            consultService = new ConsultService(getContext());

        return consultService;
    }

    /**
     * Reads the per-port reset reason flag, keyed by the presenter's port number, so the presenter
     * must already exist; at startup a set flag with busy false makes the screen confirm the reset
     * again.
     */
    private boolean isPortResetFlagSet() {
        return new PortResetStore(getContext())
                .hasPortResetReasonFlag(getContext(), getPresenter()
                        .getPortNumber());
    }

    /**
     * Reads the reset reason itself, which is separate from the flag; submitFinishBANotAccepted
     * posts its notice only when this is set.
     */
    private boolean isPortResetReasonSet() {
        return new PortResetStore(getContext())
                .hasPortResetReason(getContext(), getPresenter()
                        .getPortNumber());
    }

    /**
     * The checklist size is the last step index used by approved end screens; with 6 items an
     * approved result marks step 6 and a denied one step 4.
     */
    private int getStepCount() {
        return getChecklistFragment().getCheckList().size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_reset);
        // Binding must come before setupHeader, which writes to the bound header views.
        ButterKnife.bind(this, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupHeader();
        // The presenter is built off the main thread, so until that thread finishes getPresenter
        // returns null.
        loadPortResetAsync(getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        // Clears the stored reset reason for this port only when a presenter exists, because
        // setPortResetReason reads the port number from it; the reference is dropped right after.
        if (getPresenter() != null)
            setPortResetReason(false);
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Callable from any thread; the visibility change is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    appBarLayout.setVisibility(View.VISIBLE);
                } else {
                    appBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Acts only when the port number is non-empty. It stores the result under that port with type
     * 4 before routing it, so later loadVlxParams calls in the request builders and
     * onOpenResultParams read this consult; with an empty port number the progress overlay stays
     * shown.
     */
    private void handleVlxConsult(FinalTestConsultVlx result) {
        if (!getPresenter().getPortNumber().isEmpty()) {
            String registerId = getPresenter().getPortNumber();
            getToolbarHelper().saveVlxResult(registerId, result, 4);

            onPlanLoaded(result);
            dismissFullScreenProgress();
        }
    }

    /**
     * An empty text falls back to the generic integration error message; the OK action returns to
     * MainActivity.
     */
    private void showErrorDialog(String text) {
        String message = !text.isEmpty() ?
                text :
                getString(R.string.integration_error_message);
        showDialog(
                getString(R.string.attention),
                message,
                "OK",
                this,
                view -> {
                    Intent i = new Intent(this, MainActivity.class);
                    // CLEAR_TOP removes the activities above an existing MainActivity in the task,
                    // this one included.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                },
                true
        );
    }

    /**
     * Runs on the main thread after the presenter is built. A true "comesFromOtherActivity" extra
     * means a PortResetInfo parcel was passed; the presenter adopts it and continues from its
     * status instead of confirming a new reset. With no extras or without that flag, the reset is
     * confirmed; the authorization extra is read only when extras exist.
     */
    public void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            Intent intent = getIntent();
            boolean isFromOutSideActivity = intent.getBooleanExtra("comesFromOtherActivity", false);

            if (isFromOutSideActivity) {
                PortResetInfo info = (PortResetInfo) intent.getParcelableExtra("portReset");

                getPresenter().setResetInfo(info);
                // handleStatus reads the status back through the presenter, so the parcel stored
                // just above must be present.
                getPresenter().handleStatus(getPresenter().getResetInfo().getStatus());
            } else {
                confirmPortReset();
            }

            if (intent.getBooleanExtra("AuthorizedFinalTestVlx", false))
                setAuthorizedFinalTestVlx(true);
        } else {
            confirmPortReset();
        }
    }

    private void confirmPortReset() {
        getPresenter().confirmReset();
    }

    private void registerEventBus() {
        // EventBus throws when one subscriber registers twice, and onResume runs on every return
        // to the screen, hence the check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Builds a FINAL_TEST pendency in the shared PaRequestHolder and sends it; the reply comes
     * back as a RegisterActionHolder targeted at REQUEST_PENDENCY_CONTROLLER and is handled in
     * onPaRequestSuccess.
     */
    private void submitPendencyRequest(String text) {
        // Empties the components left by an earlier request, so addHeaderItems starts from an
        // empty list and does not append duplicates.
        if (PaRequestHolder.getPaRequest() != null) {
            PaRequestHolder.getPaRequest().setFilledComponents(new ArrayList<>());
        }

        PaRequestHolder.setType(ApiPARequest.PAType.FINAL_TEST);

        // An empty substatus makes addHeaderItems skip the RSR field, so this path fills only
        // DESC, MOT and MAT.
        addHeaderItems("", text);

        ApiPARequest request = PaRequestHolder.getPaRequest();
        // Attaches the consult stored under this port by handleVlxConsult.
        request.setVeloxConsult(getToolbarHelper()
                .loadVlxParams(getPresenter().getPortNumber(), 4).getVeloxConsult());
        request.setNumber(getPresenter().getPortNumber());
        request.setSource(ApiPARequest.Source.FINAL_TEST);
        request.setOrigin(ApiPARequest.Source.RESET.toString());

        // The overlay stays until onPaRequestSuccess or onPaError handles the reply.
        showFullScreenProgress(this);

        this.getPendencyService().requestPaRegister(request, RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER);
    }

    /**
     * Looks up the fields of the work-order action under "Configuração de Rede" / "Reset de Porta"
     * and fills those whose CRM name matches, ignoring case: DESC gets the description, MOT the
     * port-reset label, MAT the user enrollment and RSR the substatus. Other fields are ignored,
     * and a null or empty list adds nothing.
     */
    private void addHeaderItems(String substatus, String desc) {
        BADetails details = new BADetails();
        List<FieldTechEntry> fields = details.findActionItems(
                getOrCreateWorkOrder().getBaActions(),
                "Configura\u00e7\u00e3o de Rede", "Reset de Porta");

        if (fields != null && !fields.isEmpty()) {
            for (FieldTechEntry field : fields) {
                if (field.getNameCRM().equalsIgnoreCase("DESC"))
                    PaRequestHolder.addItemWithValue(field.getName(), field.getDisplay(),
                            desc, field.getNameCRM());

                if (field.getNameCRM().equalsIgnoreCase("MOT"))
                    PaRequestHolder.addItemWithValue(field.getName(), field.getDisplay(),
                            getContext().getString(R.string.port_reset), field.getNameCRM());

                if (field.getNameCRM().equalsIgnoreCase("MAT"))
                    PaRequestHolder.addItemWithValue(field.getName(), field.getDisplay(),
                            SessionPrefs.getUserEnrollment(this), field.getNameCRM());

                // RSR is added only for a non-empty substatus, which only submitDirectRequest
                // passes.
                if (field.getNameCRM().equalsIgnoreCase("RSR") && !substatus.isEmpty())
                    PaRequestHolder.addItemWithValue(field.getName(), field.getDisplay(),
                            substatus, field.getNameCRM());
            }
        }
    }

    private Fragment createAnalysisParamsFragment() {
        // Showing the header is a side effect of building the fragment, so it happens at the
        // moment of creation.
        showHeader();
        return AnalysisParamsFragment.newInstance();
    }

    private void showCloseBAError() {
        // Marking busy and hiding the checklist come before the swap; busy changes the startup
        // branch in loadPortResetAsync.
        setBusy(true);
        refresh();
        showFragment(new CloseBAErrorFragment(), true);
    }

    private void showCloseBASuccess() {
        setBusy(true);
        refresh();
        showFragment(new CloseBASuccessFragment(), true);
    }

    /**
     * With popPrevious true, the top entry is popped at once, before the replace. The stack
     * therefore keeps only the newest screen rather than one entry per step. On an empty stack the
     * pop does nothing.
     */
    private void showFragment(Fragment fragment, boolean popPrevious) {
        if (popPrevious) {
            FragmentManager fm = getSupportFragmentManager();
            // The immediate pop finishes synchronously, so the removal is complete before the new
            // transaction is built.
            fm.popBackStackImmediate();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);

        // Each shown fragment adds one back-stack entry, which the next call with popPrevious true
        // removes.
        transaction.addToBackStack(null);
        // commit is asynchronous; the replace takes effect on a later main-thread pass.
        transaction.commit();
    }

    private Fragment createCountdownFragment(long effectETA) {
        // The countdown is shown with the app bar visible and the checklist hidden.
        refresh();
        return CountDownWaitResponseFragment.newInstance(effectETA);
    }

    private Fragment createEndFragment(boolean isNetwork) {
        return EndFinalTestVlxFragment.newInstance(isNetwork);
    }

    private Fragment createResultErrorFragment(int step, long effectETA) {
        // The error screen hides both the app bar and the checklist.
        hideHeader();
        return ResultAnalysisParamsErrorFragment.newInstance(step, effectETA);
    }

    private void runOnMainThread(Runnable command) {
        // runOnUiThread runs the command at once when already on the main thread; otherwise it
        // posts it to the main queue in order.
        runOnUiThread(command);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Receives a Velox test result on the main thread. A null contract is ignored and leaves the
     * progress overlay shown; otherwise the result is converted into a FinalTestConsultVlx and
     * routed through handleVlxConsult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessFinalTestVlxRequest(ContractHolder holder) {
        VeloxTestResult result = holder.getContract();
        if (result == null) return;

        FinalTestConsultVlx vlx = new FinalTestConsultVlx();
        vlx.fillFrom(result);
        handleVlxConsult(vlx);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaError(StringActionHolder holder) {
        if (holder != null) {
            showErrorDialog(holder.getText());
        }
    }

    /**
     * Chooses by reply target. For REQUEST_PENDENCY_CONTROLLER with a register id, it saves the
     * request and the id, then leaves for StatusAuthorizationActivity. For
     * DIRECT_PENDENCY_CONTROLLER, it shows the close-BA error or success screen. Any other target
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaRequestSuccess(RegisterActionHolder holder) {
        if (holder.getTarget() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER &&
                holder.getRegister().getRegisterId() != null) {

            // Records that a reset reason is pending for this port before the screen is left.
            setPortResetReason(true);

            Context context = this;
            PendencyService service = new PendencyService(context);
            service.savePaRequest(PaRequestHolder.getPaRequest(), null);
            // The returned register id is stored both as the RaHelper current key and through the
            // pendency service.
            RaHelper.setCurrentKey(holder.getRegister().getRegisterId());
            service.saveRegisterId(holder.getRegister().getRegisterId());

            // finish only marks the activity as finishing, so the start of the status screen and
            // the dismiss below still run.
            finish();

            Intent i = new Intent(context, StatusAuthorizationActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

            dismissFullScreenProgress();
        } else if (holder.getTarget() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
            // Overwrites the consult stored for this port with null once a direct close has been
            // answered.
            getToolbarHelper().saveVlxResult(getPresenter().getPortNumber(), null, 4);

            // An error is signalled only by the literal id "ERROR_ON_CLICK_PROCESS"; a null
            // register or id counts as success.
            boolean isError = holder.getRegister() != null &&
                    holder.getRegister().getRegisterId() != null &&
                    holder.getRegister().getRegisterId().equals("ERROR_ON_CLICK_PROCESS");

            dismissFullScreenProgress();

            // Hides the back button so the close-BA result screen offers no way back.
            btn_ba_back.setVisibility(View.GONE);
            setBusyFlag(true);

            if (isError) {
                showCloseBAError();
            } else {
                showCloseBASuccess();
            }
        }
    }

    public void setBusyFlag(boolean busy) {
        // Sem efeito nesta tela.
    }

    /**
     * Sets the checklist step before swapping in the end fragment; the network flag comes from
     * isOSUnica.
     */
    private void showEndScreen(int step, boolean isNetwork) {
        showHeader();
        getChecklistFragment().setCurrentStep(step);
        showFragment(createEndFragment(isNetwork), true);
    }

    @Override
    public void onPlanLoaded(FinalTestConsultVlx result) {
        if (result != null) {
            switch (result.getStep()) {
                case 14:
                case 21:
                    RaHelper.putPrefString(this,
                            AuthorizationStatus.APPROVED.toString(),
                            "FOLLOW_VOICER_STATUS_FINAL");
                    showEndScreen(getStepCount(), result.isOSUnica());
                    break;
                case 16:
                    RaHelper.putPrefString(this,
                            AuthorizationStatus.BYPASSUSED.toString(),
                            "FOLLOW_VOICER_STATUS_FINAL");
                    showEndScreen(getStepCount(), result.isOSUnica());
                    break;
                case 17:
                    RaHelper.putPrefString(this,
                            AuthorizationStatus.DENIED.toString(),
                            "FOLLOW_VOICER_STATUS_FINAL");
                    // A denial marks the step two short of the end: with 6 checklist items the end
                    // screen shows step 4.
                    showEndScreen(getStepCount() - 2, result.isOSUnica());
                    break;
                case 12:
                    // The success fragment appears only when neither the intent extra nor the
                    // result carries approval; otherwise the flow goes straight to the voicer.
                    if (!isAuthorizedFinalTestVlx() && !result.isSupervisorApproved())
                        showFragment(createAnalysisSuccessFragment(result.getValidation()), true);
                    else
                        showVoicerGroup2();
                    break;
                case 3:
                case 5:
                case 8:
                case 10:
                case 11:
                case 15:
                case 18:
                    // These codes share one error screen, which receives the code and the enabled
                    // ETA.
                    showFragment(createResultErrorFragment(
                            result.getStep(),
                            result.getEnabledETA()), true
                    );
                    break;
                case 0:
                case 2:
                    // Codes 0 and 2 restart parameter analysis with the header shown.
                    showFragment(createAnalysisParamsFragment(), true);
                    break;
                case 4:
                    // When the countdown ends, onCountDownFinished confirms the reset again, which
                    // can bring a new consult back here.
                    showFragment(createCountdownFragment(result.getEffectETA()), true);
                    break;
                case 13:
                    // Code 13 shows the recall limit message, whose OK returns to MainActivity.
                    showErrorDialog(getString(R.string.limit_recalls));
                    break;
                default:
                    showErrorDialog("Houve um erro de comunica\u00e7\u00e3o com o servidor");
                    break;
            }
        } else {
            finish();
        }
    }

    private Fragment createAnalysisSuccessFragment(int validation) {
        showHeader();
        return ResultAnalysisParamsSuccessFragment.newInstance(validation);
    }

    public void setChecklistFragment(ActivityChecklistFragment checklist) {
        checklistFragment = checklist;
    }

    public ActivityChecklistFragment getChecklistFragment() {
        // findFragmentById returns null when no fragment sits in that container; in that case
        // nothing is cached and the next call looks again.
        if (checklistFragment == null) {
            setChecklistFragment((ActivityChecklistFragment)
                    getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps));
        }

        return checklistFragment;
    }

    /**
     * Writes the reset reason for the current port; it reads the port number from the presenter,
     * so it must not run before initPresenter or after onDestroy.
     */
    private void setPortResetReason(boolean value) {
        new PortResetStore(getContext())
                .setPortResetReason(getContext(),
                        getPresenter().getPortNumber(), value);
    }

    /**
     * Writes the separate reason flag; submitFinishBANotAccepted is the only caller shown, and it
     * clears the flag.
     */
    private void setPortResetReasonFlag(boolean value) {
        new PortResetStore(getContext())
                .setPortResetReasonFlag(getContext(), getPresenter().getPortNumber(), value);
    }

    /**
     * Builds a DIRECT pendency, with the substatus and the click code of the work-order action,
     * source RESET, and the stored consult when one exists. The reply arrives targeted at
     * DIRECT_PENDENCY_CONTROLLER, and the progress overlay is shown before any of this.
     */
    private void submitDirectRequest(String substatus, String description) {
        showFullScreenProgress(this);

        if (PaRequestHolder.getPaRequest() != null) {
            PaRequestHolder.getPaRequest().setFilledComponents(new ArrayList<>());
        }

        PaRequestHolder.setType(ApiPARequest.PAType.DIRECT);

        addHeaderItems(substatus, description);

        ApiPARequest request = PaRequestHolder.getPaRequest();
        // The consult is attached only when one is stored for this port; otherwise the request
        // goes without it.
        if (getToolbarHelper()
                .loadVlxParams(getPresenter().getPortNumber(), 4) != null)
            request.setVeloxConsult(getToolbarHelper()
                    .loadVlxParams(getPresenter().getPortNumber(), 4).getVeloxConsult());

        request.setClickCode(getItem().getClickCode());
        request.setNumber(getPresenter().getPortNumber());
        request.setSource(ApiPARequest.Source.RESET);
        request.setOrigin(ApiPARequest.Source.RESET.toString());
        getPendencyService().requestPaRegister(request, RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER);
    }

    private PendencyService getPendencyService() {
        // Created on first use and cached; onPaRequestSuccess builds its own separate instance
        // instead.
        if (pendencyService == null)
            pendencyService = new PendencyService(this);

        return pendencyService;
    }

    @Override
    public BaStatusRepository getConfig() {
        if (baStatusRepository == null) {
            baStatusRepository = new BaStatusRepository(this);
        }

        return baStatusRepository;
    }

    @Override
    public FlowItem getItem() {
        return new BADetails()
                .findActionDetail(getOrCreateWorkOrder().getBaActions(), "Configura\u00e7\u00e3o de Rede", "Reset de Porta");
    }

    @Override
    public void refresh() {
        // Posted to the main thread, so callers on any thread may use it; it leaves the app bar
        // visible and the checklist hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setVisibility(View.VISIBLE);
                headerCheckList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setLoading(boolean isAuthorized) {
        getChecklistFragment().clearSteps();

        if (isAuthorizedFinalTestVlx() || isAuthorized) {
            ArrayList<String> checkList = ChecklistProvider.buildAnalysisItems(getContext(), true);
            getChecklistFragment().setChecklist(checkList, 1);
        } else {
            ArrayList<String> checkList = ChecklistProvider.buildAnalysisItems(getContext(), false);
            getChecklistFragment().setChecklist(checkList, 0);
        }
    }

    @Override
    public FinalTestVlxHelper getToolbarHelper() {
        // Created on first use; every consult save and load in this class goes through this
        // instance.
        if (finalTestVlxHelper == null) {
            finalTestVlxHelper = new FinalTestVlxHelper(getContext());
        }

        return finalTestVlxHelper;
    }

    @Override
    public void clearData() {
        showFullScreenProgress(this);
    }

    public void setupHeader() {
        // The back and refresh areas stay hidden on this screen; the checklist stays hidden until
        // showHeader runs.
        headerTitle.setText(R.string.port_reset);
        backArea.setVisibility(View.GONE);
        refreshArea.setVisibility(View.GONE);
        headerCheckList.setVisibility(View.GONE);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setPresenter(PortResetPresenter presenter) {
        // Called from the worker thread in initPresenter.
        this.presenter = presenter;
    }

    public PortResetPresenter getPresenter() {
        return presenter;
    }

    public void showHeader() {
        // Posted to the main thread, so fragment builders may call it from anywhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setVisibility(View.VISIBLE);
                headerCheckList.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setVisibility(View.GONE);
                headerCheckList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onConfirm() {
        getPresenter().goToDefaultScreen();
    }

    @Override
    public void onDescriptionSubmitted(String description) {
        submitPendencyRequest(description);
    }

    @Override
    public void onRequestLiberty() {
        showFragment(createRequestAuthorizationFragment(), true);
    }

    @Override
    public void onCloseConfirmed(String substatus, String description) {
        submitDirectRequest(substatus, description);
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    @Override
    public void onExitRequested() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void loadChecklistSteps() {
        // Same checklist as setLoading with an authorized flag: the authorized items starting at
        // step 1.
        getChecklistFragment().clearSteps();
        ArrayList<String> checkList = ChecklistProvider.buildAnalysisItems(getContext(), true);
        getChecklistFragment().setChecklist(checkList, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored; any result carrying data, whatever its request or
        // result code, confirms the reset again, including the return from the voicer started with
        // request code 0.
        if (data == null) return;

        confirmPortReset();
    }

    @Override
    public void onFinalResultConfirmed() {
        showVoicerGroup2();
    }

    private void showVoicerGroup2() {
        // Clears the reset reason and stores the voicer header title before leaving. The voicer
        // starts at the second-to-last checklist item: with 6 items, index 4.
        setPortResetReason(false);

        RaHelper.savePrefString(this, getString(R.string.port_reset), "TITLE_HEADER_VOICER");

        ArrayList<String> items = getChecklistFragment().getCheckList();
        int startAt = items.size() - 2;
        Intent intent = PendencyVoicerActivity
                .newIntentWithSteps(getContext(), items, startAt);

        intent.putExtra("isVoicerGroup2", true);
        intent.putExtra("CONFIRMATION_CLIENT", true);
        // setFlags replaces any flags already set on the intent returned by newIntentWithSteps.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivityForResult(intent, 0);
    }

    @Override
    public void onDefaultResetRequested() {
        getPresenter().requestDefaultReset();
    }

    @Override
    public void showMessage(String msg) {
        showSimpleDialog(getString(R.string.attention), msg, "OK", this);
    }

    @Override
    public void hideMessage() {
        dialog = showTwoButtonDialog(getString(R.string.attention),
                getString(R.string.closeBA_confirmation),
                getString(R.string.btn_cancel),
                view -> {
                    if (dialog != null) {
                        dialog.dismiss();
                        submitFinishBANotAccepted();
                    }
                },
                getString(R.string.btn_go_on),
                view -> {
                    if (dialog != null) {
                        dialog.dismiss();
                        setLoading(false);
                        getPresenter().updatePortStatus();
                        // The product "VLX", matched without regard to case, goes to parameter
                        // analysis here; any other product opens the voice final test with no
                        // status.
                        if (getOrCreateWorkOrder().getGeneral().getProduct().equalsIgnoreCase("VLX")) {
                            showFragment(createAnalysisParamsFragment(), true);
                        } else {
                            this.onAccountLoaded(null);
                        }
                    }
                },
                this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissDialog() {
        dismissFullScreenProgress();
    }

    /**
     * Registra o aviso de finalização do BA não aceita.
     */
    private void submitFinishBANotAccepted() {
        // Posts only when a reset reason is stored. The flag is cleared first so the next startup
        // does not confirm the reset again, and the notice is sent silently with the port number
        // as the BA number.
        if (isPortResetReasonSet()) {
            setPortResetReasonFlag(false);
            FormSubmitter submitter = new FormSubmitter(getContext());
            Map<String, String> parameters = new HashMap<>();
            parameters.put("noticeKey", "RESET_DE_PORTA_FINISHBA_NOT_ACCEPT");
            parameters.put("baNumber", getPresenter().getPortNumber());
            submitter.submitSilently(parameters, BooleanActionHolder.UpdateTarget.FINAL_TEST);
        }
    }

    @Override
    public void onCancel() {
        getPresenter().navigateByStatus();
    }

    @Override
    public void onInvalidInput() {
        String message = getString(R.string.can_act_information);

        // A null button text is passed to the simple dialog here.
        showSimpleDialog(getString(R.string.attention), message, null, this);
    }

    @Override
    public void onAccountLoaded(VlxConsultResult info) {
        Intent i = new Intent(this, FinalTstVozActivity.class);
        i.putExtra("ORIGIN", getPresenter().getOrigin());
        i.putExtra("PAGE_TITLE", getString(R.string.port_reset));
        i.putExtra("COLOR", getResources().getColor(R.color.colorPrimaryReset));
        i.putExtra("CAN_RETURN", false);

        if(info!=null){
            i.putExtra("STATUS", info);
        }

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onCountDownFinished() {
        confirmPortReset();
    }

    @Override
    public void returnToInitialScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToInitialScreen();
            }
        });
    }

    /**
     * Both main-thread tasks are posted from the worker thread in order, so handleIntentExtras,
     * posted inside initPresenter, always runs before the check block below.
     */
    public void loadPortResetAsync(Bundle extras) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initPresenter(extras);

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the presenter already reports an attached fragment, the progress
                        // overlay is shown and the reset is confirmed once more.
                        if (getPresenter() != null &&
                                getPresenter().getCurrentFragment() != null &&
                                getPresenter().getCurrentFragment().isAdded()) {
                            clearData();
                            getPresenter().confirmReset();
                        }

                        // A stored flag while not busy confirms the reset again; otherwise the
                        // reset reason is marked as pending for this port.
                        if (isPortResetFlagSet() && !isBusy()) {
                            confirmPortReset();
                        } else {
                            setPortResetReason(true);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Inicializa o presenter e trata os extras recebidos.
     *
     * @param extras Bundle
     */
    public void initPresenter(Bundle extras) {
        // Runs on the worker thread. The presenter is built from the extras before the helper
        // records final-test type 4 for its port number, and only then is the extras handling
        // posted to the main thread.
        setPresenter(new PortResetPresenter(this, extras));
        getToolbarHelper().setFinalTestType(
                getPresenter().getPortNumber(), 4);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleIntentExtras(extras);
            }
        });
    }

    @Override
    public void onOpenResultParams() {
        Intent i = new Intent(getContext(), ResultParamsConsultActivity.class);
        // Passes the consult stored under this port to the result screen; handleVlxConsult must
        // have saved it first.
        i.putExtra("resultConsultParams", getToolbarHelper()
                .loadVlxParams(getPresenter().getPortNumber(), 4).getVeloxConsult());
        startActivity(i);
    }

    @Override
    public void onComplete() {
        getPresenter().confirmReset();
    }

    private Fragment createRequestAuthorizationFragment() {
        // Building the fragment also shows the header and loads the authorized checklist.
        showHeader();
        loadChecklistSteps();

        return RequestAuthorizationFragment.newInstance();
    }

    @Override
    public void onPrepareConsult() {
        setPortResetReason(false);
    }

    public boolean isAuthorizedFinalTestVlx() {
        return authorizedFinalTestVlx;
    }

    public void setAuthorizedFinalTestVlx(boolean value) {
        authorizedFinalTestVlx = value;
    }

    @Override
    public void onCloseBARequested() {
        showEmpty();
    }

    @Override
    public void showEmpty() {
        setBusy(true);
        refresh();
        showFragment(CloseBAFragment.newInstance(), true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // After each resume, the base class's current fragment is shown again in the container
        // under its tag.
        if (getCurrentFragment() != null) {
            showFragmentInContainer(getCurrentFragment(), getFragmentTag(), true);
        }
    }

    /**
     * With a port number, shows progress and asks the consult service for a type-4 consult;
     * onSuccessFinalTestVlxRequest is the handler shown here that turns a ContractHolder into a
     * routed consult. With an empty port number, returns to MainActivity and finishes.
     */
    private void requestVlxConsult() {
        if (!getPresenter().getPortNumber().isEmpty()) {
            showFullScreenProgress(this);
            String portNumber = getPresenter().getPortNumber();
            getConsultService().consultVlxAndNotify(portNumber, 4);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onParamsConfirmed() {
        requestVlxConsult();
    }

}
