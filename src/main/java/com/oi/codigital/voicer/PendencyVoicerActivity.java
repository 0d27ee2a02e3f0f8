/*
 * Follows an automated voice-call request for a pending work order. It turns each status the call
 * reports into a fragment screen and keeps a checklist fragment in step. Status reaches
 * voicerStatus as an EventBus event or is replayed from saved preferences by resumeSavedCall.
 * voicerStatus adjusts and persists it, handleVoicerStatus maps it to a VoicerStatus, and
 * navigateTo builds and shows the matching fragment. While a call is still pending, retryRunnable
 * is re-posted on the handler with a 9-second delay to ask again. The presenter, the
 * PaRequestHolder statics and the RaHelper preferences are state shared by these methods, and the
 * exit paths clear them.
 */
package com.oi.codigital.voicer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.vtal.codigital.R;
import com.oi.codigital.activity.voicer.VoicerDismissible;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.baVada.BAVadaActivity;
import com.oi.codigital.events.BaHolder;
import com.oi.codigital.events.ContactInfoHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.finalTestVlx.FinalTestVlxActivity;
import com.oi.codigital.fragments.voicer.completeseller.CompleteSellerFragment;
import com.oi.codigital.fragments.voicer.incomplete.IncompleteFragmentInterface;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.PendencyReference;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.DataRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiPaStatusClientResponseField;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.presenter.timer.ResultListener;
import com.oi.codigital.presenter.timer.TimerListener;
import com.oi.codigital.presenter.timer.TimerView2;
import com.oi.codigital.seller.contact.countdown.SellerContactCountdown;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.chooseContactClient.ChooseContactClientFragment;
import com.oi.codigital.voicer.clientNoContact.VoicerClientNoContactFragment;
import com.oi.codigital.voicer.dialogs.VoicerNotCompleteDialogActivity;
import com.oi.codigital.voicer.houseClosed.VoicerHouseClosedFragment;
import com.oi.codigital.voicer.pendencynotconfirmed.VoicerPendencyNotConfirmFragment;
import com.oi.codigital.voicer.uratestconfirmed.VoicerUraTestConfirmFragment;
import com.oi.codigital.voicer.voicerbypass.VoicerByPassUsedFragment;
import com.oi.codigital.voicer.voicerclientreferenceaddressresponse.FragmentVoicerClientReferenceAddressResponse;
import com.oi.codigital.voicer.voicernotcontact.VoicerNotContactFragment;
import com.oi.codigital.voicer.voicerpendencyclosed.VoicerPendencyClosedFragment;
import com.oi.codigital.voicer.voicerpendencyconfirm.VoicerPendencyConfirmFragment;
import com.oi.codigital.voicer.voicerpendencyrequest.VoicerPendencyRequestFragment;
import com.oi.codigital.voicer.voicerplataformcontact.VoicerPlatformContactFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenter's view, the incomplete-fragment callback, the timer view and the
 * platform-contact actions, so fragments and the presenter drive navigation by calling back into
 * this activity.
 */
public class PendencyVoicerActivity extends BaseDialogActivity implements PendencyVoicerView, IncompleteFragmentInterface, TimerView2, VoicerPlatformContactFragment.ContactActions {
    /**
     * Result code that finishWithStatus passes to setResult when the activity was started for a
     * result.
     */
    public static final int PENDENCY_VOICER = 10;

    /**
     * Extra key under which the AuthorizationStatus name goes back to the caller or on to
     * PendencyTechnicalActivity.
     */
    public static final String STATUS_REQUEST_RESPONSE = "statusRequestResponse";
    /**
     * Presenter shared with the fragments built in navigateTo; it also holds the followed register
     * id that retryRunnable polls.
     */
    PendencyVoicerPresenter voicerPresenter;
    /**
     * Work order cached by getPendency; refreshHeader reads it to choose between the Vada panel
     * and the regular details panel.
     */
    private BADetails pendency;
    /**
     * Gate for handleVoicerStatus. onCreate sets it true and onGetErrors sets it false, after
     * which handleVoicerStatus returns at once.
     */
    private boolean statusEnabled;
    /**
     * Created lazily by getStatusHelper; onSuccess uses it to store Vlx results.
     */
    private FinalTestVlxHelper statusHelper;
    /**
     * Created in onCreate before the checklist is built, because loadCheckListSteps and
     * getCheckListInitialStep read its request item; retryRunnable replaces it with a new instance
     * on each poll.
     */
    private PendencyService pendencyService;
    /**
     * Store of per-number call attempt counts, read and written through getContactCounts and
     * saveContactCounts, and used by resolveDestination.
     */
    private TriedPendencyStore callCounters;
    /**
     * Last dialog shown by showErrorDialog or showExitConfirmation; the retry and exit listeners
     * dismiss whatever dialog it holds at click time.
     */
    private Dialog attentionDialog;
    /**
     * When true, the next fragment replaces the holder without a back-stack entry; onCreate sets
     * it so the first screen is not on the back stack, and showFragment resets it after one use.
     */
    boolean skipBackStack;

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so any method that touches
     * them must run after that call.
     */
    @BindView(R.id.appbarlayout)
    LinearLayout appbarlayout;
    /**
     * Countdown installed by navigateTo for the APPROVEDSELLER and NOANSWERTEC screens; the
     * TimerView2 methods forward to it, and startTimer drops it.
     */
    private TimerListener callController;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.header_loading_view)
    TextView txtViewHeaderLoading;
    @BindView(R.id.header_calling)
    LinearLayout headerCalling;
    @BindView(R.id.ba_vada_major_details)
    ConstraintLayout ba_vada_major_details;
    @BindView(R.id.ba_vada_img)
    ImageView ba_vada_img;
    @BindView(R.id.ba_vada_product)
    TextView ba_vada_product;
    @BindView(R.id.ba_vada_status)
    TextView ba_vada_status;
    @BindView(R.id.ba_vada_repetead)
    TextView ba_vada_repetead;
    @BindView(R.id.ba_vada_priority)
    TextView ba_vada_priority;
    @BindView(R.id.ba_vada_schedulled)
    TextView ba_vada_schedulled;
    @BindView(R.id.ba_vada_designation)
    TextView ba_vada_designation;

    @BindView(R.id.ba_major_details)
    LinearLayout ba_major_details;
    @BindView(R.id.txtPendencyClientPhone)
    TextView txtBaPhone;
    @BindView(R.id.txtPendencyClientProduct)
    TextView txtBaProduct;
    @BindView(R.id.txtPendencyClientFromProcon)
    TextView txtBaFromProcon;
    @BindView(R.id.txtPendencyClientRepetead)
    TextView txtBaRepetead;
    @BindView(R.id.txtPendencyClientScheduled)
    TextView txtBaScheduled;
    @BindView(R.id.btn_ba_back)
    ImageView btn_ba_back;

    /**
     * Fragment whose transaction threw in showFragment; onPostResume tries to show it again.
     */
    private Fragment pendingFragment;
    /**
     * Checklist fragment found in the layout by id and cached by getChecklistFragment.
     */
    private ActivityChecklistFragment checklistFragment;
    @BindView(R.id.btn_refresh)
    ImageButton btnRefresh;
    @BindView(R.id.txtBaCustomerContract)
    TextView txtBaCustomerContract; //Contrato de cliente

    /**
     * Tag of the fragment being shown. navigateTo resets it to empty and sets it only for
     * PENDENCY_REQUEST, which is the tag hideKeyboard looks up.
     */
    private String pendingFragmentTag;
    /**
     * Registered in onCreate and onResume, unregistered in onPause, onStop and onDestroy.
     */
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Handler bound to the thread that creates the activity; here it only posts and removes
     * retryRunnable.
     */
    Handler handler = new Handler();
    /**
     * True between onPause or onStop and the next onResume. The error handlers use it to poll
     * again quietly instead of showing dialogs while the screen is not visible.
     */
    private boolean stopped = false;
    /**
     * Cleared by disableBack; while it is false, canNavigateBack returns false.
     */
    private boolean backAllowed = true;
    /**
     * Preference key that onDestroy resets to 0.
     */
    private String recallCountKey = "NUMBER_OF_RECALL_OPTION_PENDENCY";
    /**
     * Group flags checked by the second-call rule in voicerStatus; enableVoicerGroup2 and
     * enableVoicerGroup3 also persist them when true.
     */
    boolean voicerGroup2 = false;
    boolean voicerGroup3 = false;
    /**
     * Set when the CHOOSE_CONTACT screen is built, so errors from the confirmation request can
     * dismiss it.
     */
    private VoicerDismissible chooseContactFragment = null;
    /**
     * When true, each CONFIRMATION_CLIENT registration increments the NUMBER_OF_RECALLS
     * preference.
     */
    boolean recallPending = false;
    /**
     * Status last passed to handleVoicerStatus, after any saved description has been filled in.
     */
    private ApiPAStatus lastStatus;
    public TimerListener getCallController() {
        return callController;
    }

    public void setCallController(TimerListener callController) {
        this.callController = callController;
    }
    /**
     * Seller screen that receives countdown results through onResult; it is set together with
     * callController when a seller screen is built.
     */
    private ResultListener sellerFragment;
    public void setLastStatus(ApiPAStatus lastStatus) {
        this.lastStatus = lastStatus;
    }
    public ApiPAStatus getLastStatus() {
        return lastStatus;
    }

    /**
     * Used by showErrorDialog: the retry button schedules a new status query 9 seconds later and
     * closes the dialog.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            /**
             * Consulta o status novamente após 9 segundos
             */
            handler.postDelayed(retryRunnable, 9000);
            if (attentionDialog != null)
                attentionDialog.dismiss();
        }
    };

    /**
     * Consulta novamente o status do voicer para o registro atual.
     */
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls the register id the presenter follows and passes VOICE_CONTROLLER as the
            // target, which is the target voicerStatus handles.
            String registerId = voicerPresenter.getFollowedVoicer();
            pendencyService = new PendencyService(PendencyVoicerActivity.this);
            pendencyService.requestPaRegisterWithReply(registerId, PaStatusHolder.PaTarget.VOICE_CONTROLLER);
        }
    };

    /**
     * Picks the toolbar title and colour. Only in a final-test flow does getStatusCode change
     * them: codes 2, 3 and 4 get their own title and the reset colour, and any other code keeps
     * the defaults. Code 3 also hides the details panel and the checklist and disables back. Must
     * run after ButterKnife.bind because it touches bound views.
     */
    private void applyToolbarStyle() {
        int titleId = R.string.StatusSolicitation;
        int color = getResources().getColor(R.color.colorPrimary);
        if (isFinalTest())
            switch (getStatusCode()) {
                case 2:
                    titleId = R.string.adjustmentProfileInit;
                    color = getResources().getColor(R.color.colorPrimaryReset);
                    break;
                case 3:
                    titleId = R.string.guided_service;
                    color = getResources().getColor(R.color.colorPrimaryReset);
                    ba_major_details.setVisibility(View.GONE);
                    getChecklistFragment().hideRoot();
                    disableBack();
                    break;
                case 4:
                    titleId = R.string.port_reset;
                    color = getResources().getColor(R.color.colorPrimaryReset);
                    break;
            }
        toolbar.setBackgroundColor(color);
        toolbarTitle.setText(titleId);
    }
    /**
     * Creates the helper on first use and reuses it afterwards.
     */
    private FinalTestVlxHelper getStatusHelper() {
        if (statusHelper == null) {
            statusHelper = new FinalTestVlxHelper(getContext());
        }
        return statusHelper;
    }

    /**
     * Installs a new PendencyVoicerPresenterImpl bound to this activity; onCreate and getPresenter
     * call it.
     */
    public void setVoicerController(PendencyVoicerPresenter voicerPresenter) {
        this.voicerPresenter = new PendencyVoicerPresenterImpl(this);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, PendencyVoicerActivity.class);
    }

    /**
     * Builds an intent carrying the checklist steps and the starting index that loadInitialSteps
     * reads back. The cast requires the list to be an ArrayList, otherwise it throws
     * ClassCastException.
     */
    public static Intent newIntentWithSteps(Context context, List<String> checkListSteps, int initialSteps) {
        Intent intent = new Intent(context, PendencyVoicerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("initialSteps", initialSteps);
        bundle.putStringArrayList("checkListSteps", (ArrayList<String>) checkListSteps);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * With extras, the intent's steps are used, and setupCheckList falls back to the provider when
     * they are null or empty. Without extras, the checklist comes straight from the provider and
     * starts at the contact-seller index.
     */
    private void loadInitialSteps() {
        ArrayList<String> steps;
        Bundle args = getIntent().getExtras();
        int initial;
        if (args != null) {
            steps = args.getStringArrayList("checkListSteps");
            initial = args.getInt("initialSteps");
            setupCheckList(steps, initial);
        } else {
            getChecklistFragment().clearSteps();
            getChecklistFragment().setChecklist(loadCheckListSteps(), getCheckListInitialStep());
        }
    }

    /**
     * True only when the caller used startActivityForResult; createStatusListener depends on it.
     */
    private boolean isCalledForResult() {
        return getCallingActivity() != null;
    }

    /**
     * Loads the work order once and caches it in the field.
     */
    private BADetails getPendency() {
        if (pendency == null) {
            pendency = getCurrentWorkOrder();
        }
        return pendency;
    }

    private void showPendencyRequest() {
        setStatus(VoicerStatus.PENDENCY_REQUEST);
    }

    /**
     * Sends the held PA request again to ask for contact with the seller. On success it follows
     * the new register id, saves WAITINGFORCONTACT and the contact-seller flag that
     * showCallingHeader and resumeSavedCall read, advances the checklist and returns to the
     * platform-try screen. Failures go through Error with the confirmation action, so they are
     * shown only while the activity is visible.
     */
    private void requestSellerContact() {
        showLoadingIndicator();
        setVoicerGroup2(true);
        Activity activity = getActivity();
        PendencyService pendencyService = new PendencyService(activity);
        pendencyService.requestPaRegisterCallback(PaRequestHolder.getPaRequest(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister register = (ApiRegister) data;
                voicerPresenter.followVoicer(register.getRegisterId(), activity);
                RaHelper.putPrefString(activity, AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");
                RaHelper.putPrefString(activity, "1", "FOLLOW_VOICER_CONTACTTHESELLER");
                enableVoicerGroup2(true);
                getChecklistFragment().goToNextStep();
                setStatus(VoicerStatus.PLATFORM_TRY);
            }

            @Override
            public void onError(ApiError apiError) {
                StringActionHolder error = new StringActionHolder(apiError.getMessage(), RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
                Error(error);
            }
        });
    }

    private void showCallingWithoutPoints() {
        String loadingMessage = getString(R.string.calling_client_without_points);
        txtViewHeaderLoading.setText(loadingMessage);
    }

    /**
     * Returns the status name to the caller under STATUS_REQUEST_RESPONSE with result code
     * PENDENCY_VOICER, then closes.
     */
    private void finishWithStatus(AuthorizationStatus status) {
        Intent output = new Intent();
        output.putExtra(STATUS_REQUEST_RESPONSE, status.toString());
        setResult(PENDENCY_VOICER, output);
        finish();
    }

    /**
     * Move o passo de contato com o vendedor para antes do último passo do checklist.
     */
    private void moveContactSellerLast() {
        // Keeps every step except the last in order, leaving out the contact-seller step, then
        // appends contact-seller and the old last step; for example [A, contact, B, Done] becomes
        // [A, B, contact, Done]. The current step index is kept as is. The list must not be empty,
        // because its last index is read.
        int currentStep = getChecklistFragment().getCurrentStep();
        ArrayList<String> steps = getChecklistFragment().getCheckList();
        ArrayList<String> orderedSteps = new ArrayList<>();
        int lastIndex = steps.size() - 1;
        for (int i = 0; i < lastIndex; i++) {
            if (!steps.get(i).equals(getString(R.string.contact_seller))) {
                orderedSteps.add(steps.get(i));
            }
        }
        orderedSteps.add(getString(R.string.contact_seller));
        orderedSteps.add(steps.get(lastIndex));
        setupCheckList(orderedSteps, currentStep);
    }

    /**
     * Exit used for DISCONNECTED. With network, it saves the pendency as denied, with the
     * work-order number, the followed register id and the request's click code (empty when no
     * request is held). It then clears the follow preferences, opens MainActivity, drops the held
     * request and finishes.
     */
    private void goToMainActivity() {
        BADetails model = getOrCreateWorkOrder();
        if (RepositoryHelper.hasNetworkConnection(this)) {
            PendencyReference reference = new PendencyReference();
            reference.setNumber(model.getGeneral().getNumber());
            reference.setRegisterId(voicerPresenter.getFollowedVoicer());
            reference.setPendencyCode(PaRequestHolder.getPaRequest() != null ? PaRequestHolder.getPaRequest().getClickCode() : "");
            getPendencyService().saveDeniedPendency(reference);
        }
        RaHelper.putPrefString(this, "", "FOLLOW_VOICER");
        String[] keys = {"FOLLOW_VOICER_CONTACTTHESELLER", "FOLLOW_VOICER_SELLERNAME", "FOLLOW_VOICER_SELLERPSR",
                "FOLLOW_VOICER_REASON", "FOLLOW_VOICER_BY_PASS_ERROR", "FOLLOW_VOICER_ERROR_MESSAGE",
                "FOLLOW_VOICER_ERROR_CAN_TRY_AGAIN_GROUP_2"};
        RaHelper.removePrefs(this, keys);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Cleared only after the denied reference above has read the click code from it.
        PaRequestHolder.setPaRequest(null);
        clearSelection();
    }

    /**
     * Hands the status to PendencyTechnicalActivity, clears the follow preferences through
     * finishCall and closes this screen through clearSelection.
     */
    private void openPendencyTechnical(AuthorizationStatus status) {
        Intent intent = new Intent(this, PendencyTechnicalActivity.class);
        intent.putExtra(STATUS_REQUEST_RESPONSE, status.toString());
        startActivity(intent);
        voicerPresenter.getView().finishCall();
        voicerPresenter.getView().clearSelection();
    }

    /**
     * Troca o status por casa fechada quando a chamada foi aprovada (com casa fechada),
     * teve número errado ou não foi atendida.
     */
    private AuthorizationStatus resolveHouseClosedStatus(AuthorizationStatus status) {
        // Example: WRONGNUMBER or NOANSWER always become HOUSECLOSEDSTATUS. APPROVED becomes
        // HOUSECLOSEDSTATUS only when the work order's configs enable the house-closed approved
        // bypass. Any other status, such as DENIED, comes back unchanged.
        BADetails model = getOrCreateWorkOrder();
        return (status == AuthorizationStatus.APPROVED
                || status == AuthorizationStatus.WRONGNUMBER
                || status == AuthorizationStatus.NOANSWER)
                && (status != AuthorizationStatus.APPROVED || model.getConfigs().isHouseClosedApprovedBypass())
                ? AuthorizationStatus.HOUSECLOSEDSTATUS : status;
    }

    /**
     * Hiding the loading state here means switching to the calling header, not dismissing the
     * progress dialog.
     */
    @Override
    public void hideLoading() {
        showCallingHeader();
    }

    public void setBaProduct(String product) {
        txtBaProduct.setText(product);
    }

    /**
     * Every screen change without extra data goes through navigateTo with null.
     */
    @Override
    public void setStatus(VoicerStatus status) {
        navigateTo(status, null);
    }

    public void setBaRepeated(String repeated) {
        txtBaRepetead.setText(repeated);
    }

    public void setBaScheduled(String scheduled) {
        txtBaScheduled.setText(scheduled);
    }

    public void setBaFromProcon(String fromProcon) {
        txtBaFromProcon.setText(fromProcon);
    }

    @Override
    public void finishCall() {
        /**
         * Limpa todas preferências relacionadas ao PA realizado pelo voicer.
         */
        RaHelper.putPrefString(this, "", "FOLLOW_VOICER");
        RaHelper.putPrefString(this, "", "FOLLOW_VOICER_STATUS");
        RaHelper.putPrefString(this, "", "isVoicerGroup2");
        // Clearing the current key makes resumeSavedCall return false on the next start.
        RaHelper.setCurrentKey("");
        String[] keys = {"FOLLOW_VOICER_CONTACTTHESELLER", "FOLLOW_VOICER_SELLERNAME", "FOLLOW_VOICER_SELLERPSR",
                "FOLLOW_VOICER_STATUS_DESCRIPTION", "isVoicerGroup3"};
        RaHelper.removePrefs(this, keys);
    }


    /**
     * EventBus handler for request failures, also called directly by the seller and close
     * requests. For the voicer-controller action it shows the error while visible and, while
     * stopped, polls again after 9 seconds. For the client-confirmation action it dismisses the
     * choose-contact screen and shows the error, and does nothing while stopped. Other actions are
     * ignored.
     */
    @Subscribe
    public void Error(StringActionHolder error) {
        /**
         * Trata cenário de chamada do voicer_controller com erro
          */
        Activity activity = getActivity();
        if (error.getAction() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER) {
            if (!stopped) {
                hideLoadingIndicator();
                RemoteLogger.logError(activity, "PendenciamentoVoicer", "Erro: " + error.getText(), getCurrentWorkOrder(), null);
                showMessage(error.getText());
            } else
                handler.postDelayed(retryRunnable, 9000);
        }

        /**
         * Trata cenário de confirmação de contato do cliente com erro
          */
        else if (error.getAction() == RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY) {
            if (!stopped) {
                if (chooseContactFragment != null) chooseContactFragment.dismiss();
                hideLoadingIndicator();
                RemoteLogger.logError(activity, "PendenciamentoVoicer", "Erro: " + error.getText(), getCurrentWorkOrder(), null);
                showMessage(error.getText());
            }
        }
    }

    /**
     * Restores a call that was being followed. It follows the saved current key, then, if the
     * saved status is neither empty nor WAITINGFORCONTACT and the pendency type is neither of the
     * two final-test types, rebuilds an ApiPAStatus from the preferences voicerStatus saved and
     * replays handleVoicerStatus. Returns true only in that replay case.
     */
    boolean resumeSavedCall() {
        String currentKey = RaHelper.getCurrentKey();
        if (currentKey == null || currentKey.isEmpty()) {
            return false;
        }
        voicerPresenter.followVoicer(currentKey, this);
        String statusString = RaHelper.getPref(this, "FOLLOW_VOICER_STATUS");
        // valueOf requires the preference to hold an AuthorizationStatus constant name, otherwise
        // it throws IllegalArgumentException.
        if (!statusString.equals("") && AuthorizationStatus.valueOf(statusString) != AuthorizationStatus.WAITINGFORCONTACT){
            if (!getPendencyType().equalsIgnoreCase("Final_Test_Vlx")  &&
                    !getPendencyType().equalsIgnoreCase("FINAL_TEST_VOZ")){
                AuthorizationStatus status = AuthorizationStatus.valueOf(RaHelper.getPref(this, "FOLLOW_VOICER_STATUS"));
                String contactSeller = RaHelper.getPref(this, "FOLLOW_VOICER_CONTACTTHESELLER");
                ApiPAStatus paStatus = new ApiPAStatus();
                // Any non-empty saved value counts as true here, which matches the "1" and
                // "bypass" values written elsewhere.
                if (!contactSeller.isEmpty()) paStatus.setContactSeller(true);
                String pendencyReason = RaHelper.getPref(this, "FOLLOW_VOICER_REASON");
                if (!pendencyReason.isEmpty()) paStatus.setReason(pendencyReason);
                String byPassError = RaHelper.getPref(this, "FOLLOW_VOICER_BY_PASS_ERROR");
                if (!byPassError.isEmpty()) paStatus.setByPassError(true);
                String voicerErrorMessage = RaHelper.getPref(this, "FOLLOW_VOICER_ERROR_MESSAGE");
                if (!voicerErrorMessage.isEmpty()) paStatus.setErrorMessage(voicerErrorMessage);
                String canTryAgainCallGroup2 = RaHelper.getPref(this, "FOLLOW_VOICER_ERROR_CAN_TRY_AGAIN_GROUP_2");
                // Only the exact text "true" enables the group-2 retry; an empty value gives
                // false.
                paStatus.setCanRetryCallGroup2(canTryAgainCallGroup2.equals("true"));
                handleVoicerStatus(status, paStatus);
                refreshHeader();
                return true;
            }
        }
        return false;
    }

    @Override
    public void saveContactCounts(HashMap<String, Integer> contactCounts) {
        callCounters.saveTriedPendency(contactCounts);
    }

    /**
     * Checklist items for the current pendency type. They come from the in-memory session item or,
     * when there is none, from the service's saved request item.
     */
    private ArrayList<String> loadCheckListSteps() {
        FlowItem saved = PaRequestHolder.getSession();
        if (saved == null)
            saved = pendencyService.getRequestItem();
        ChecklistProvider provider = new ChecklistProvider();
        ArrayList<String> steps = provider.getItemsForType(this, getPendencyType(), saved);
        return steps;
    }

    /**
     * Shows the given steps starting at initialSteps; a null or empty list falls back to the
     * provider's steps, starting at the contact-seller index.
     */
    private void setupCheckList(ArrayList<String> checkListSteps, int initialSteps) {
        if (checkListSteps != null && !checkListSteps.isEmpty()) {
            getChecklistFragment().clearSteps();
            getChecklistFragment().showChecklist(checkListSteps);
            getChecklistFragment().setCurrentStep(initialSteps);
        } else {
            getChecklistFragment().clearSteps();
            getChecklistFragment().setChecklist(loadCheckListSteps(), getCheckListInitialStep());
        }
    }

    /**
     * Looks up the fragment in the layout once; later calls reuse the cached reference.
     */
    private ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null) {
            checklistFragment = (ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.checkList);
        }
        return checklistFragment;
    }
    /**
     * Builds the fragment for a screen, wires it to the shared presenter and shows it. The three
     * seller-failure screens and VOICERCONTACTTHESELLER all reuse InCompleteFragment with
     * different texts and icons; their button labels come back through onIncompleteActionSelected.
     * A status with no case shows a message instead of a fragment.
     */
    public void navigateTo(VoicerStatus status, Object data) {
        // The progress indicator is shown and dismissed within this call; only the fragment commit
        // is posted to the UI thread.
        showLoadingIndicator();
        boolean noFragment = false;
        Fragment notheFound = null;
        GenericResult status_options = new GenericResult();
        // Reset on each call, so only the PENDENCY_REQUEST fragment carries a tag.
        pendingFragmentTag = "";
        switch (status) {
            case NOT_CONNECT:
                notheFound = new VoicerNotContactFragment();
                ((VoicerNotContactFragment) notheFound).setVoicerController(voicerPresenter);
                break;
            case CHOOSE_CONTACT:
                notheFound = new ChooseContactClientFragment();
                ((ChooseContactClientFragment) notheFound).attachPresenter(voicerPresenter);
                chooseContactFragment = (VoicerDismissible) notheFound;
                break;
            case PENDENCY_CONF:
                // Gets a listener only when the activity was started for a result, otherwise null.
                notheFound = VoicerPendencyConfirmFragment.newInstance(createStatusListener());
                ((VoicerPendencyConfirmFragment) notheFound).setVoicerController(voicerPresenter);
                break;
            case PENDENCY_NOT_CONF:
                notheFound = new VoicerPendencyNotConfirmFragment();
                ((VoicerPendencyNotConfirmFragment) notheFound).setVoicerPresenter(voicerPresenter);
                break;
            case PENDENCY_REQUEST:
                notheFound = new VoicerPendencyRequestFragment();
                ((VoicerPendencyRequestFragment) notheFound).setVoicerService(voicerPresenter);
                pendingFragmentTag = VoicerStatus.PENDENCY_REQUEST.toString();
                break;
            case PENDENCY_CLOSED:
                notheFound = new VoicerPendencyClosedFragment();
                ((VoicerPendencyClosedFragment) notheFound).setVoicerController(voicerPresenter);
                break;
            case BY_PASS:
                notheFound = VoicerByPassUsedFragment.newInstance(createStatusListener());
                ((VoicerByPassUsedFragment) notheFound).setPresenter(voicerPresenter);
                break;
            case PLATFORM_TRY:
                showCallingWithoutPoints();
                notheFound = new VoicerPlatformContactFragment();
                VoicerPlatformContactFragment callIntent = (VoicerPlatformContactFragment) notheFound;
                callIntent.setPendencyVoicer(voicerPresenter);
                // Forwards the launch extras, which may be null, as the fragment's arguments.
                if (this.getIntent() != null) callIntent.setArguments(this.getIntent().getExtras());
                break;
            case CALL_INTERRUPTED:
                // Sets the presenter's pendency state with the first flag true and no message,
                // then shows the same screen as NOT_CONNECT.
                voicerPresenter.setPendencyState(true, null, false, false);
                notheFound = new VoicerNotContactFragment();
                ((VoicerNotContactFragment) notheFound).setVoicerController(voicerPresenter);
                break;
            case APPROVEDSELLER: {
                notheFound = CompleteSellerFragment.newInstance();
                sellerFragment = (CompleteSellerFragment) notheFound;
                // A fresh countdown each time a seller screen is built; the TimerView2 methods
                // forward to it.
                setCallController(new SellerContactCountdown(this));
                break;
            }
            case CLIENTNOCONTACT:
                notheFound = new VoicerClientNoContactFragment();
                ((VoicerClientNoContactFragment) notheFound).setPresenter(voicerPresenter);
                break;
            case URATESTOK:
                notheFound = new VoicerUraTestConfirmFragment();
                ((VoicerUraTestConfirmFragment) notheFound).setPresenter(voicerPresenter);
                break;
            case HOUSECLOSED:
                notheFound = new VoicerHouseClosedFragment();
                ((VoicerHouseClosedFragment) notheFound).setPresenter(voicerPresenter);
                break;
            case VOICERCONTACTTHESELLER:
                status_options.setCode(R.drawable.without_contact_client);
                status_options.setTitle(getString(R.string.nocontact_client_final));
                String name = RaHelper.getPref(this, "FOLLOW_VOICER_SELLERNAME");
                String psr = RaHelper.getPref(this, "FOLLOW_VOICER_SELLERPSR");
                status_options.setMessage(getString(R.string.will_try_contact_seller, psr + " - " + name));
                status_options.setPositiveLabel(getString(R.string.request_contact_seller));
                status_options.setNegativeLabel(getString(R.string.back_initial));
                status_options.setDontUseBackgroundColor(true);
                // Reorders the checklist so the contact-seller step sits just before the last one.
                moveContactSellerLast();
                notheFound = InCompleteFragment.newInstance(status_options);
                break;
            case NOANSWERTEC:
                notheFound = CompleteSellerFragment.newInstance();
                sellerFragment = (CompleteSellerFragment) notheFound;
                setCallController(new SellerContactCountdown(this));
                break;
            case NOANSWERSELLER:
                status_options.setCode(R.drawable.without_contact_client);
                status_options.setTitle(getString(R.string.cant_contact_seller));
                status_options.setMessage(getString(R.string.network_pendency_bypass_sub_message));
                status_options.setPositiveLabel(getString(R.string.follow_pendency));
                status_options.setDontUseBackgroundColor(true);
                notheFound = InCompleteFragment.newInstance(status_options);

                break;
            case BYPASSUSEDSELLER:
                status_options.setCode(R.drawable.client_alert);
                status_options.setTitle(getString(R.string.cant_contact_seller));
                status_options.setMessage(getString(R.string.network_pendency_bypass_sub_message));
                status_options.setPositiveLabel(getString(R.string.follow_pendency));
                status_options.setDontUseBackgroundColor(true);
                notheFound = InCompleteFragment.newInstance(status_options);

                break;
            case VOICERERRORSELLER:
                status_options.setCode(R.drawable.client_not_pendency);
                status_options.setTitle(getString(R.string.cant_contact_seller));
                status_options.setMessage(getString(R.string.network_pendency_bypass_sub_message));
                status_options.setPositiveLabel(getString(R.string.follow_pendency));
                status_options.setDontUseBackgroundColor(true);
                notheFound = InCompleteFragment.newInstance(status_options);
                break;
            case VOICERCLIENTRESPONSE:
                // Expects data to be an ApiPaStatusClientResponseField; handleVoicerStatus passes
                // the status's client response.
                ApiPaStatusClientResponseField clientResponseField = (ApiPaStatusClientResponseField)data;
                notheFound = FragmentVoicerClientReferenceAddressResponse
                        .newInstance(clientResponseField.getMessage(), clientResponseField.getLocation());
                 break;
            default:
                // No fragment is shown, and the placeholder fragment is discarded.
                noFragment = true;
                showMessage(getString(R.string.NoFragmentFoud));
                notheFound = new Fragment();
        }
        hideLoadingIndicator();
        if (!noFragment) {
            showFragment(notheFound, pendingFragmentTag);
        }
    }

    /**
     * Starting index of the checklist: the provider's contact-seller index for the same type and
     * session item that loadCheckListSteps uses.
     */
    private int getCheckListInitialStep() {
        FlowItem saved = PaRequestHolder.getSession();
        if (saved == null)
            saved = pendencyService.getRequestItem();
        ChecklistProvider provider = new ChecklistProvider();
        return provider.getContactSellerIndex(this, getPendencyType(), saved);
    }

    @Override
    public void showCancelStatus(ApiPAStatus status) {
        voicerStatus(new PaStatusHolder(status, PaStatusHolder.PaTarget.VOICE_CONTROLLER));
    }

    public void setRecallPending(boolean recallPending) {
        this.recallPending = recallPending;
    }

    /**
     * Asks before leaving the guided flow; "yes" runs clearSession. The listeners read
     * attentionDialog when clicked, and by then it holds this dialog.
     */
    public void showExitConfirmation() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionDialog.dismiss();
                    }
                };

                View.OnClickListener confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSession();
                        attentionDialog.dismiss();
                    }
                };

                attentionDialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit_ask),
                        getString(R.string.no), cancelListener,
                        getString(R.string.yes), confirmListener, PendencyVoicerActivity.this);
            }
        });
    }

    /**
     * Listener handed to the confirm and bypass screens. It is null unless the activity was
     * started for a result; in that case it lets them finish with a status, check the final-test
     * flow or jump to another screen. The log prints true when the listener is null.
     */
    private VoicerStepListener createStatusListener() {
        Log.d("BOOLEAN_LISTENER: ", "Value: " + !isCalledForResult());
        return !isCalledForResult() ? null : new VoicerStepListener() {
            @Override
            public void onStatus(AuthorizationStatus status) {
                finishWithStatus(status);
            }

            @Override
            public boolean isFinalTestFlow() {
                return isFinalTest();
            }

            @Override
            public void goToRequestedScreen(VoicerStatus status) {
                setStatus(status);
            }
        };
    }

    /**
     * A non-empty TITLE_HEADER_VOICER preference overrides the given title.
     */
    public void setTitleHeader(String title) {
        String titleHeader = RaHelper.getPrefString(this, "TITLE_HEADER_VOICER");
        if (!titleHeader.equals("")) {
            toolbarTitle.setText(titleHeader);
        } else {
            toolbarTitle.setText(title);
        }

    }

    /**
     * Shows the calling header instead of the details. When the contact-seller flag is saved, the
     * text says the seller is being called; otherwise the text set earlier stays.
     */
    public void showCallingHeader() {
        String contactSeller = RaHelper.getPref(this, "FOLLOW_VOICER_CONTACTTHESELLER");
        if (!contactSeller.isEmpty()) {
            String titleHeader = getString(R.string.seller).toLowerCase();
            titleHeader = getString(R.string.calling, titleHeader);
            txtViewHeaderLoading.setText(titleHeader);
        }
        headerCalling.setVisibility(View.VISIBLE);
        ba_major_details.setVisibility(View.GONE);
    }

    /**
     * Sends the held PA request; on success it stores the register data on the presenter and shows
     * the closed screen. Errors use the confirmation action, so they are shown only while the
     * activity is visible.
     */
    public void requestClosePendency() {
        showLoadingIndicator();
        ApiPARequest request = PaRequestHolder.getPaRequest();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiRegister e = (ApiRegister) data;
                voicerPresenter.setRegisterData(e);
                setStatus(VoicerStatus.PENDENCY_CLOSED);
            }

            @Override
            public void onError(ApiError apiError) {
                StringActionHolder error = new StringActionHolder(apiError.getMessage(), RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY);
                Error(error);
            }
        };
        getPendencyService().requestPaRegisterCallback(request, callback);
    }

    public void setVoicerGroup2(boolean isVoicerGroup2) {
        this.voicerGroup2 = isVoicerGroup2;
    }

    /**
     * True when the saved request item exists and is flagged by isCallCo; voicerStatus then passes
     * statuses through resolveHouseClosedStatus.
     */
    private boolean isRequestFlagged() {
        FlowItem requested = getPendencyService().getRequestItem();
        return requested != null && requested.isCallCo();
    }

    /**
     * Maps an adjusted status to the next screen. It first makes sure PaRequestHolder holds the
     * request and the session, loading them from the service when missing. It fills an empty
     * description from the saved one and stores paStatus as the last status. When the status asks
     * for contact with the seller, APPROVED, BYPASSUSED and VOICERERROR become their seller
     * variants.
     */
    public void handleVoicerStatus(AuthorizationStatus status, ApiPAStatus paStatus) {
        // Ignored once onGetErrors has disabled status handling.
        if (!statusEnabled)
            return;
        ApiPARequest request = PaRequestHolder.getPaRequest();
        if (request == null) {
            request = pendencyService.getRequest();
            PaRequestHolder.setPaRequest(request);
        }
        if (PaRequestHolder.getSession() == null) {
            PaRequestHolder.setSession(pendencyService.getRequestItem());
        }
        voicerPresenter.setClientConfirmed(false);
        String statusDescription = RaHelper.getPref(this, "FOLLOW_VOICER_STATUS_DESCRIPTION");
        if (!statusDescription.isEmpty() && (paStatus.getStatusDescription() == null || paStatus.getStatusDescription().isEmpty())) {
            paStatus.setStatusDescription(statusDescription);
        }
        setLastStatus(paStatus);
        // Example: APPROVED with isContactSeller true becomes APPROVEDSELLER; the switch then
        // records APPROVED and shows the seller screen with its countdown.
        if (paStatus.isContactSeller()) {
            if (status == AuthorizationStatus.APPROVED)
                status = AuthorizationStatus.APPROVEDSELLER;
            else if (status == AuthorizationStatus.BYPASSUSED) {
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "BYPASSUSED", "VOICER");
                status = AuthorizationStatus.BYPASSUSEDSELLER;
            } else if (status == AuthorizationStatus.VOICERERROR)
                status = AuthorizationStatus.VOICERERRORSELLER;
            else if (status == AuthorizationStatus.NOANSWERSELLER) {
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "NOANSWERSELLER", "VOICER");
            }

        }

        switch (status) {
            case CANCELLED:
            case VOICERERROR:
                // A voice final test goes to not-confirmed, and a status reporting no contacts
                // goes to the no-contact screen. Otherwise the presenter receives the error
                // message, the bypass flag and the group-2 retry flag before the not-connected
                // screen.
                if (isFinalTestVoz()) {
                    setStatus(VoicerStatus.PENDENCY_NOT_CONF);
                    return;
                } else if (paStatus.isVoicerNoContacts()) {
                    setStatus(VoicerStatus.CLIENTNOCONTACT);
                    return;
                }
                voicerPresenter.setPendencyState(true, paStatus.getErrorMessage(), paStatus.isByPassError(), paStatus.canRetryCallGroup2());
                setStatus(VoicerStatus.NOT_CONNECT);
                return;
            case NOANSWERTEC:
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "NOANSWERTEC", "VOICER");
                setStatus(VoicerStatus.NOANSWERTEC);
                return;
            case DENIED:
                // A request whose source text equals Final_Test, ignoring case, ends the activity
                // and returns the status to the caller instead of showing a screen.
                if (request.getSource() != null && request.getSource().toString().equalsIgnoreCase("Final_Test")) {
                    finishWithStatus(AuthorizationStatus.DENIED);
                    return;
                }
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "DENIED", "VOICER");
                setStatus(VoicerStatus.PENDENCY_NOT_CONF);
                return;
            case NOANSWER:
                // In a final-test flow the follow preferences are cleared first, so the call is
                // not resumed later.
                if (isFinalTest()) {
                    finishCall();
                    setStatus(VoicerStatus.PENDENCY_NOT_CONF);
                    return;
                }
                voicerPresenter.setClientConfirmed(true);
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "NOANSWER", "VOICER");
                setStatus(VoicerStatus.NOT_CONNECT);
                return;
            case WRONGNUMBER:
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "WRONGNUMBER", "VOICER");
                setStatus(VoicerStatus.NOT_CONNECT);
                return;
            case APPROVED:
                if (request.getSource() != null && request.getSource().toString().equalsIgnoreCase("Final_Test")) {
                    finishWithStatus(AuthorizationStatus.APPROVED);
                    return;
                }
                // This reason sends an approved call to the pendency request screen instead of the
                // confirmation screen.
                if (paStatus.getReason() != null && paStatus.getReason().equals("PEND_CLIENTE_ENDERECO_NAO_ENCONTRADO")) {
                    PaRequestHolder.addItemWithValue("VOICER", "VOICER", "APPROVED", "VOICER");
                    setStatus(VoicerStatus.PENDENCY_REQUEST);
                    return;
                }
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "APPROVED", "VOICER");
                setStatus(VoicerStatus.PENDENCY_CONF);
                return;
            case BYPASSUSED:
                if (request.getSource() != null && request.getSource().toString().equalsIgnoreCase("Final_Test")) {
                    finishWithStatus(AuthorizationStatus.BYPASSUSED);
                    return;
                }
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "BYPASSUSED", "VOICER");
                setStatus(VoicerStatus.BY_PASS);
                return;
            case MISSEDCALL:
                // When the presenter's sent flag is set (onCreate derives it from the saved denied
                // pendency), a missed call stores the noAnswer note and opens the not-complete
                // dialog instead.
                if (voicerPresenter.isRequestSent()) {
                    voicerPresenter.setVoicerNote("noAnswer");
                    Intent intent = new Intent(this, VoicerNotCompleteDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "MISSEDCALL", "VOICER");
                setStatus(VoicerStatus.CALL_INTERRUPTED);
                return;
            case DISCONNECTED:
                goToMainActivity();
                return;
            case HOUSECLOSEDSTATUS:
                setStatus(VoicerStatus.HOUSECLOSED);
                return;
            case CONTACTTHESELLER:
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "CONTACTTHESELLER", "VOICER");
                PaRequestHolder.addItemWithValue("CONTACTTHESELLER", "CONTACTTHESELLER", "CONTACTTHESELLER", "CONTACTTHESELLER");
                setStatus(VoicerStatus.VOICERCONTACTTHESELLER);
                return;
            case APPROVEDSELLER:
                PaRequestHolder.addItemWithValue("VOICER", "VOICER", "APPROVED", "VOICER");
                setStatus(VoicerStatus.APPROVEDSELLER);
                return;
            case NOMORENUMBERSTOCALL:
                // No numbers left to call: the same not-connected screen, with the presenter also
                // marked as repeated.
                voicerPresenter.setPendencyState(true, null, false, false);
                voicerPresenter.setRepeated(true);
                setStatus(VoicerStatus.NOT_CONNECT);
                return;
            case URATESTSUCCESSFUL:
                setStatus(VoicerStatus.URATESTOK);
                return;
            case NOANSWERSELLER:
                setStatus(VoicerStatus.NOANSWERSELLER);
                return;
            case BYPASSUSEDSELLER:
                setStatus(VoicerStatus.BYPASSUSEDSELLER);
                return;
            case VOICERERRORSELLER:
                setStatus(VoicerStatus.VOICERERRORSELLER);
                return;
            case WAITINGFORCONTACT:
                // Still waiting: if the client has already answered, that answer is shown;
                // otherwise control leaves the switch and polling continues.
                if(paStatus.getClientResponse().hasResponse()){
                    this.navigateTo(VoicerStatus.VOICERCLIENTRESPONSE, paStatus.getClientResponse());
                    return;
                }
                break;
            default:
                /**
                 * Não faz nada
                 * */
        }
        // Reached by WAITINGFORCONTACT without a client answer and by any status with no case; the
        // calling header stays up and the status is asked again 9 seconds later.
        showCallingHeader();
        handler.postDelayed(retryRunnable, 9000);

    }

    /**
     * Clearing the selection here simply closes the screen.
     */
    @Override
    public void clearSelection() {
        finish();
    }

    /**
     * The timer callbacks forward to the countdown installed in navigateTo; this one resets it and
     * then drops it.
     */
    @Override
    public void startTimer() {
        getCallController().onReset();
        setCallController(null);
    }

    /**
     * Leaves the guided flow. It audits the saved guided state for the client number, clears it,
     * then asks the repository to update the BA number. It goes to the initial screen whether that
     * update succeeds or fails.
     */
    public void clearSession() {
        final BADetails model = getOrCreateWorkOrder();
        String clientNumber = PendencyHelper.getClientNumber(model);
        showFullScreenProgress(this);

        GuidedServiceStore store = new GuidedServiceStore();

        final GuidedService guided = store.loadGuidedState(this, clientNumber);
        saveBaStatus(guided);
        store.clearGuidedState(this, clientNumber);

        getContext();
        DataRepository repository = new DataRepository(this);
        repository.updateBaNumber(clientNumber, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                goToInitialScreen();
            }

            @Override
            public void onError(ApiError error) {
                goToInitialScreen();
            }
        });


    }

    /**
     * Shows an attention dialog whose button runs retryClickListener, which closes it and polls
     * again after 9 seconds.
     */
    public void showErrorDialog(String message) {
        String title = getString(R.string.attention);
        attentionDialog = createAlertDialog(title, message, null, this, retryClickListener);
        hideLoadingIndicator();
    }

    @Override
    public void stopTimer() {
        getCallController().onStart();
    }

    /**
     * Back works only in a final-test flow, and only while disableBack has not run.
     */
    public boolean canNavigateBack() {
        boolean isFinalTest = isFinalTest();
        if (!backAllowed)
            return false;
        return isFinalTest;
    }

    @Override
    public void tick() {
        getCallController().onTick();
    }

    /**
     * Countdown results reach the seller fragment on the UI thread; sellerFragment is set when an
     * APPROVEDSELLER or NOANSWERTEC screen has been built.
     */
    @Override
    public void onResult(final String message, final boolean finished) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sellerFragment.onResult(message, finished);
            }
        });
    }

    /**
     * Next step after a status. The technical type, matched exactly including the accented letter,
     * opens the technical screen. The external-factors type does nothing. Any other type shows the
     * pendency request screen.
     */
    public void continuePendency(AuthorizationStatus status) {
        switch (getPendencyType()) {
            case "T\u00e9cnica":
                openPendencyTechnical(status);
                break;
            case "Fatores Ext.":
                break;
            default:
                setStatus(VoicerStatus.PENDENCY_REQUEST);
                break;
        }
    }

    /**
     * Hides the soft keyboard only while the tagged pendency request fragment is visible and some
     * view has focus. Returns whether the keyboard was hidden, and false in every other case.
     */
    public boolean hideKeyboard() {
        InputMethodManager imm;
        View view;
        Fragment f = (VoicerPendencyRequestFragment) getSupportFragmentManager().findFragmentByTag(VoicerStatus.PENDENCY_REQUEST.toString());
        if (f != null && f.isVisible()) {
            view = getCurrentFocus();
            if (view != null) {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return false;
    }

    /**
     * Uses runOnUiThread, so it can be called from any thread.
     */
    @Override
    public void reset() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setStatus(VoicerStatus.PENDENCY_REQUEST);
            }
        });
    }

    /**
     * Commits on the UI thread with commitAllowingStateLoss. If the transaction throws, the
     * fragment is kept in pendingFragment and shown again from onPostResume with the current
     * pendingFragmentTag.
     */
    private void showFragment(final Fragment fragment, final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    pendingFragment = null;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The flag is consumed here, so only one transaction skips the back stack.
                    if (skipBackStack) {
                        skipBackStack = false;
                    } else {
                        transaction.addToBackStack(null);
                    }
                    transaction.replace(R.id.holderFragment, fragment, tag);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    pendingFragment = fragment;
                }
            }
        });
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @Override
    public HashMap<String, Integer> getContactCounts() {
        return callCounters.getTriedPendency();
    }

    /**
     * Labels where a phone number comes from: the cached origin for this work order when one is
     * known. With no cached origin, a phone equal to the work order's getPa() gives "TERMINAL",
     * and any other phone gets the empty or null origin back.
     */
    public String resolveDestination(String phone) {
        BADetails pendency = getOrCreateWorkOrder();
        // Creates the store if onCreate has not already done so.
        if (callCounters == null) {
            callCounters = new TriedPendencyStore(this);
        }
        String dialIndex = PhoneCache.getPhoneOrigin(pendency.getGeneral().getNumber(), callCounters, phone);
        return (dialIndex == null || dialIndex.isEmpty()) && pendency.getPa().equals(phone) ? "TERMINAL" : dialIndex;
    }

    @Override
    public void pauseTimer() {
        getCallController().onPause();
    }

    public boolean isVoicerGroup2() {
        return voicerGroup2;
    }


    public boolean isVoicerGroup3() {
        return voicerGroup3;
    }

    /**
     * Asks a new helper for the final-test type saved for this work-order number;
     * applyToolbarStyle switches on the result.
     */
    public int getStatusCode() {
        return new FinalTestVlxHelper(this).getFinalTestType(getOrCreateWorkOrder().getGeneral().getNumber());
    }

    /**
     * Pendency type read through PendencyHelper; the branches in this class compare it ignoring
     * case, except continuePendency.
     */
    public String getPendencyType() {
        return PendencyHelper.getPendencyType(this);
    }

    /**
     * Clears the follow preferences and returns to the initial screen, on the UI thread.
     */
    @Override
    public void resumeTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PendencyHelper.clearFollowVoicerPrefs(PendencyVoicerActivity.this);
                goToInitialScreen();
            }
        });
    }

    /**
     * Hides the back button and blocks back navigation for the rest of this activity's life.
     */
    public void disableBack() {
        btn_ba_back.setVisibility(View.GONE);
        backAllowed = false;
    }

    /**
     * True when the pendency type is Cliente, ignoring case.
     */
    public boolean isClientOnly() {
        return PendencyHelper.getPendencyType(this).equalsIgnoreCase("Cliente");
    }

    /**
     * @return true if the current flow is Final Test Vlx or the request comes from the final test.
     */
    public boolean isFinalTest() {
        String pendencyType = PendencyHelper.getPendencyType(this);
        ApiPARequest req = PaRequestHolder.getPaRequest();
        // Example: a pendency type of FINAL_TEST_VOZ with no held request gives false, while any
        // type combined with a held request whose source is FINAL_TEST gives true.
        return pendencyType.equalsIgnoreCase("Final_Test_Vlx") || (req != null && req.getSource() == ApiPARequest.Source.FINAL_TEST);
    }

    public boolean isFinalTestVoz() {
        return PendencyHelper.getPendencyType(this).equalsIgnoreCase("FINAL_TEST_VOZ");
    }

    /**
     * Asks AppUtils whether this activity is still alive.
     */
    @Override
    public boolean isRunning() {
        return (new AppUtils()).isActivityAlive(this);
    }

    public boolean isRecallPending() {
        return recallPending;
    }

    @Override
    public PendencyVoicerPresenter getPresenter() {
        // Creates the presenter on first use if onCreate has not installed one yet.
        if (voicerPresenter == null) {
            setVoicerController(new PendencyVoicerPresenterImpl(this));
        }
        return voicerPresenter;
    }

    @Override
    public void onExpired() {
        getCallController().onFinish();
    }

    /**
     * Advances the checklist; when it has no steps, it is rebuilt from the provider instead of
     * advanced.
     */
    public void goToNextCheckStep() {
        ArrayList<String> steps = getChecklistFragment().getCheckList();
        if (steps == null || steps.isEmpty()) {
            resetCheckList();
            getChecklistFragment().setChecklist(loadCheckListSteps(), getCheckListInitialStep());
        } else
            getChecklistFragment().goToNextStep();
    }

    /**
     * Empties the checklist and shows it with no steps.
     */
    public void resetCheckList() {
        getChecklistFragment().clearSteps();
        getChecklistFragment().showChecklist(null);
    }

    @Override
    public Runnable getRetryAction() {
        return retryRunnable;
    }

    /**
     * Callbacks given to the confirm and bypass fragments. onStatus finishes with a result,
     * isFinalTestFlow reports isFinalTest, and goToRequestedScreen calls setStatus.
     */
    public interface VoicerStepListener {
        public void onStatus(AuthorizationStatus status);

        public boolean isFinalTestFlow();

        public void goToRequestedScreen(VoicerStatus status);
    }

    /**
     * Sends the guided state to the repository's audit with a null callback.
     */
    public void saveBaStatus(GuidedService guidedService) {
        DataRepository repo = new DataRepository(this);
        repo.audit(guidedService, null);
    }

    /**
     * Back button: follows the same rule as onBackPressed, but does nothing when back is not
     * allowed.
     */
    @OnClick(R.id.btn_ba_back)
    public void onPress() {
        if (canNavigateBack()) {
            goToInitialScreen();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Setup order matters. Views are bound before the toolbar is styled, and the presenter exists
     * before any handler or screen uses it. pendencyService is created before loadInitialSteps
     * because the checklist fallback reads its request item. statusEnabled must be true before
     * resumeSavedCall replays a status, and skipBackStack keeps the first screen off the back
     * stack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendency_voicer);
        ButterKnife.bind(this);
        applyToolbarStyle();
        btnRefresh.setVisibility(View.GONE);
        btn_ba_back.setVisibility(View.GONE);

        setVoicerController(new PendencyVoicerPresenterImpl(this));
        /** Ouvir eventos do EventBus */
        eventBus.register(this);
        // Details load unless the launch extras carry ISADMIN set to true.
        if (getIntent().getExtras() == null || (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("ISADMIN")))
            loadBaDetails();
        pendencyService = new PendencyService(this);
        callCounters = new TriedPendencyStore(this);
        pendency = getPendency();
        // The presenter's sent flag comes from the saved denied pendency; handleVoicerStatus reads
        // it for MISSEDCALL.
        voicerPresenter.setRequestSent(voicerPresenter.markRequestSent(pendencyService.getDeniedPendency()));
        voicerPresenter.onDismiss();
        skipBackStack = true;
        statusEnabled = true;
        // Vada work orders show their own panel in place of the regular details.
        if (pendency != null && pendency.isVada()) {
            ba_major_details.setVisibility(View.GONE);
            ba_vada_major_details.setVisibility(View.VISIBLE);
        }
        loadInitialSteps();
        // A register id passed in the intent is followed right away.
        String registerId = getIntent().getStringExtra("REGISTERID");
        if (registerId != null) {
            voicerPresenter.followVoicer(registerId, this);
        }
        enableVoicerGroup2(getIntent().getBooleanExtra("isVoicerGroup2", false));
        boolean confirmOnly = getIntent().getBooleanExtra("CONFIRMATION_CLIENT", false);
        boolean _isVoicerGroup3 = getIntent().getBooleanExtra("isVoicerGroup3", false);
        enableVoicerGroup3(_isVoicerGroup3);
        // A client-confirmation launch shows the no-contact screen for clients without contact,
        // and otherwise the choose-contact screen, with the back button only where canNavigateBack
        // allows it. For any other launch, a saved call is resumed; failing that, the note
        // decides: none starts a platform try, noAnswer shows not-connected, and any other note
        // shows nothing.
        if (confirmOnly) {
            BADetails model = getOrCreateWorkOrder();
            if (PendencyHelper.isNoContactClient(model, this)) {
                setStatus(VoicerStatus.CLIENTNOCONTACT);
            } else {
                if (canNavigateBack())
                    btn_ba_back.setVisibility(View.VISIBLE);
                setStatus(VoicerStatus.CHOOSE_CONTACT);
            }
        } else if (!resumeSavedCall()) {
            String voicerNote = voicerPresenter.getVoicerNote();
            if (voicerNote == null) {
                setStatus(VoicerStatus.PLATFORM_TRY);
            } else if ("noAnswer".equalsIgnoreCase(voicerNote)) {
                setStatus(VoicerStatus.NOT_CONNECT);
            }
        }
    }

    /**
     * Persists the flag only when true; finishCall removes it again.
     */
    private void enableVoicerGroup3(boolean isVoicerGroup3) {
        this.voicerGroup3 = isVoicerGroup3;
        if (this.voicerGroup3) {
            RaHelper.putPrefString(this, "isVoicerGroup3", "isVoicerGroup3");
        }
    }

    private void enableVoicerGroup2(boolean isVoicerGroup2) {
        this.voicerGroup2 = isVoicerGroup2;
        if (this.voicerGroup2) {
            RaHelper.putPrefString(this, "isVoicerGroup2", "isVoicerGroup2");
        }
    }

    /**
     * Stops polling and event delivery, and resets the recall-count and second-call preferences so
     * the next session starts from them empty.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(retryRunnable);
        eventBus.unregister(this);
        RaHelper.putPrefInt(this, 0, recallCountKey);
        RaHelper.putPrefString(this, "", "IS_SECOND_CALL");
        super.onDestroy();
    }

    /**
     * Método chamado pela eventBus para tratar os erros da consulta de status do voicer.
     */
    @Subscribe
    public void onGetErrors(NameCountHolder error) {
        Activity activity = getActivity();

        // A count of exactly 13 is logged as info and polled again after 9 seconds. Any other
        // count is final: status handling is disabled, the pendency state is set, and the
        // not-connected screen and the error message are shown.
        if (error != null) {
            if (error.getCount() == 13) {
                RemoteLogger.logInfo(activity, "ERROR_GET_STATUS", "ERROR CONSULTING VOICER STATUS", getCurrentWorkOrder());
                handler.postDelayed(retryRunnable, 9000);
            } else {
                RemoteLogger.logError(activity, "PendenciamentoVoicer", error.getName(), getCurrentWorkOrder(), null);
                hideLoadingIndicator();
                statusEnabled = false;
                refreshHeader();
                voicerPresenter.setPendencyState(true, null, false, false);
                setStatus(VoicerStatus.NOT_CONNECT);
                showMessage(error.getName());
            }
        }
    }

    /**
     * Handles a Vlx consult result: stores it for this work-order number, switches the saved
     * pendency type to Final_Test_Vlx so later isFinalTest checks return true, and opens
     * FinalTestVlxActivity. A null result is ignored.
     */
    @Subscribe
    public void onSuccess(ContactInfoHolder bavada) {
        FinalTestConsultVlx result = bavada.getInfo();
        if (result == null) return;

        final String flowItem = getOrCreateWorkOrder().getGeneral().getNumber();

        getStatusHelper().saveVlxResult(flowItem, result, 1);


        Context context = getContext();
        Intent intent = new Intent(context, FinalTestVlxActivity.class);

        getContext();
        PendencyHelper.savePendencyType("Final_Test_Vlx", context);

        startActivity(intent);
        hideLoadingIndicator();


    }

    /**
     * Método chamado pela eventBus para manipulação de erros de rede.
     */
    @Subscribe
    public void onNoNetwork(StringHolder errorRede) {
        Activity activity = getActivity();

        // While visible, a network error is logged and shown in a retry dialog; while stopped, the
        // status is simply polled again after 9 seconds.
        if (!stopped) {
            RemoteLogger.logError(activity, "PendenciamentoVoicer", errorRede.getValue(), getCurrentWorkOrder(), null);
            hideLoadingIndicator();
            showErrorDialog(errorRede.getValue());
        } else {
            handler.postDelayed(retryRunnable, 9000);
        }
    }

    @Subscribe
    public void onNotFoundBAs(NavigationHolder navigate) {
        // Every failure is logged, but a dialog is shown only when the event's screen is this
        // activity.
        RemoteLogger.logError(this, "BA_Activity", "Erro ao tentar retornar BAs: " + navigate.getName(), getCurrentWorkOrder(), null);
        if (navigate.getScreen().equals(BaHolder.BaTarget.PENDENCY_VOICER_ACTIVITY)) {
            hideLoadingIndicator();
            showErrorDialog(navigate.getName());
        }
    }

    /**
     * Polling stops while paused; onResume decides whether to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopped = true;
        handler.removeCallbacks(retryRunnable);
        eventBus.unregister(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A fragment whose commit failed earlier is shown once the activity has resumed.
        if (pendingFragment != null)
            showFragment(pendingFragment, pendingFragmentTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, polling restarts only when a status is saved and it is not one of the
        // settled statuses listed. Example: a saved WAITINGFORCONTACT restarts polling, while a
        // saved APPROVED does not. The bus is registered again because onPause and onStop
        // unregistered it.
        if (stopped) {
            if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").isEmpty()) {
                if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(AuthorizationStatus.NOANSWER.toString()))
                    if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(AuthorizationStatus.APPROVED.toString()))
                        if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(AuthorizationStatus.HOUSECLOSEDSTATUS.toString()))
                            if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(VoicerStatus.APPROVEDSELLER.toString()))
                                if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(AuthorizationStatus.CONTACTTHESELLER.toString()))
                                    if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(VoicerStatus.NOANSWERSELLER.toString()))
                                        if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(VoicerStatus.NOANSWERTEC.toString()))
                                            if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(VoicerStatus.BYPASSUSEDSELLER.toString()))
                                                if (!RaHelper.getPref(this, "FOLLOW_VOICER_STATUS").equals(VoicerStatus.VOICERERRORSELLER.toString()))
                                                    handler.postDelayed(retryRunnable, 9000);
            }
        }
        stopped = false;
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    @Subscribe
    public void onReturnBAs(BaHolder navigate) {
        // Reloads the header details when the work orders were returned for this screen.
        if (navigate.getTarget().equals(BaHolder.BaTarget.PENDENCY_VOICER_ACTIVITY)) {
            loadBaDetails();
            hideLoadingIndicator();
        }
    }

    @Override
    protected void onStop() {
        // Marks the activity stopped and stops event delivery until onResume.
        super.onStop();
        stopped = true;
        eventBus.unregister(this);
    }

    /**
     * Handles registration of a new call. For the voicer controller, it follows the new register
     * and saves WAITINGFORCONTACT; during a platform try it also schedules the first poll and
     * clears the platform-try and recall flags, which lets voicerStatus process later answers. For
     * client confirmation, it follows the register, persists group 2, counts a recall when one is
     * pending and shows the platform-try screen.
     */
    @Subscribe
    public void voicerRegistered(RegisterActionHolder action) {
        if (action.getTarget() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER) {
            /**
             * Acompanha o registro e marca o status como aguardando contato
             */
            voicerPresenter.followVoicer(action.getRegister().getRegisterId(), this);
            RaHelper.putPrefString(this, AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");
            if (voicerPresenter.isPlatformTry()) {
                /**
                 * Consulta o status novamente após 9 segundos
                 */
                handler.postDelayed(retryRunnable, 9000);
                voicerPresenter.setTryPlatform(false);
                // Expects a request to be held in PaRequestHolder at this point.
                PaRequestHolder.getPaRequest().setRecall(false);
            }
        } else if (action.getTarget() == RegisterActionHolder.RegisterNext.CONFIRMATION_CLIENT_DIALOG_ACTIVITY) {
            voicerPresenter.followVoicer(action.getRegister().getRegisterId(), this);
            RaHelper.putPrefString(this, AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");
            if (isVoicerGroup2()) {
                enableVoicerGroup2(true);
            }
            if (isRecallPending()) {
                int recallCount = RaHelper.getPrefInt(this, "NUMBER_OF_RECALLS");
                recallCount++;
                RaHelper.putPrefInt(this, recallCount, "NUMBER_OF_RECALLS");
            }
            setStatus(VoicerStatus.PLATFORM_TRY);
        }
    }

    /**
     * Status answers for the controller target are processed only outside a platform try and while
     * visible. On a second call outside groups 2 and 3, any non-waiting status becomes DENIED
     * unless it is CANCELLED, CONTACTTHESELLER, or APPROVED after the client confirmed the
     * pendency. The status and its seller, reason, bypass, error and retry fields are saved so
     * resumeSavedCall can replay them, then handleVoicerStatus picks the screen.
     */
    @Subscribe
    public void voicerStatus(PaStatusHolder holder) {
        Activity activity = getActivity();
        /**
         * Trata o status retornado pela consulta ao voicer
          */
        if (holder.getTarget() == PaStatusHolder.PaTarget.VOICE_CONTROLLER) {
            if (!voicerPresenter.isPlatformTry() && !stopped) {
                /**
                 * Atualiza o header no layout
                 */
                refreshHeader();
                if (holder.getStatus().getStatus() != null) {
                    /**
                     * Faz algumas mudanças no status recebido.
                    **/
                    AuthorizationStatus status = holder.getStatus().getStatus();
                    /** Segunda chamada com status diferente de "aguardando contato",
                     * fora dos grupos 2 e 3 do voicer*/
                    String isSecondCall = RaHelper.getPref(this, "IS_SECOND_CALL");
                    // Example: with IS_SECOND_CALL set to client_confirms_pendency, an APPROVED
                    // answer stays APPROVED, and becomes HOUSECLOSEDSTATUS only for a flagged
                    // request whose configs enable the bypass. On the same second call, a NOANSWER
                    // answer becomes DENIED.
                    if (!isSecondCall.equals("") && status != AuthorizationStatus.WAITINGFORCONTACT && !isVoicerGroup2() && !isVoicerGroup3()) {
                        status = AuthorizationStatus.DENIED;
                        /** Confirma pendência e encerra de sucesso */
                        if (isSecondCall.equals("client_confirms_pendency") && holder.getStatus().getStatus().equals(AuthorizationStatus.APPROVED)) {
                            status = AuthorizationStatus.APPROVED;
                            if (isRequestFlagged()) {
                                status = resolveHouseClosedStatus(status);
                            }
                        }
                        /** Mantém o cancelamento */
                        if (holder.getStatus().getStatus().equals(AuthorizationStatus.CANCELLED)) {
                            status = AuthorizationStatus.CANCELLED;
                        }
                        /** Mantém o pedido de contato com o vendedor */
                        if (holder.getStatus().getStatus().equals(AuthorizationStatus.CONTACTTHESELLER)) {
                            status = AuthorizationStatus.CONTACTTHESELLER;
                        }
                        /** Caso contrário, o sistema marca como não realizada.*/
                    }
                    /** Fora da segunda chamada, ajusta o status quando o pedido está marcado.*/
                    else {
                        // Outside the second-call rule, any non-waiting status of a flagged
                        // request goes through resolveHouseClosedStatus.
                        if (status != AuthorizationStatus.WAITINGFORCONTACT && isRequestFlagged()) {
                            status = resolveHouseClosedStatus(status);
                        }
                    }
                    // Saved before the screen changes, so resumeSavedCall and onResume see the
                    // latest status.
                    RaHelper.putPrefString(this, status.toString(), "FOLLOW_VOICER_STATUS");
                    /**
                     * Salva a descrição do status.
                     */
                    if (holder.getStatus() != null && holder.getStatus().getStatusDescription() != null && !holder.getStatus().getStatusDescription().isEmpty())
                        RaHelper.putPrefString(this, holder.getStatus().getStatusDescription(), "FOLLOW_VOICER_STATUS_DESCRIPTION");
                    else
                        RaHelper.putPrefString(this, "", "FOLLOW_VOICER_STATUS_DESCRIPTION");

                    if (status.equals(AuthorizationStatus.CONTACTTHESELLER)){
                        RaHelper.putPrefString(this,holder.getStatus().getSellerName(), "FOLLOW_VOICER_SELLERNAME");
                        RaHelper.putPrefString(this,holder.getStatus().getSellerPsr(), "FOLLOW_VOICER_SELLERPSR");
                    }
                    /**
                     * Salva a razão vinda do controller.
                     */
                    if (holder.getStatus() != null && holder.getStatus().getReason() != null)
                        RaHelper.putPrefString(this, holder.getStatus().getReason(), "FOLLOW_VOICER_REASON");
                    /**
                     * Verifica se foi usado bypass
                     */
                    if (holder.getStatus() != null && holder.getStatus().isByPassError())
                        RaHelper.putPrefString(this, "bypass", "FOLLOW_VOICER_BY_PASS_ERROR");
                    /**
                     * Salva a mensagem de erro.
                     */
                    if (holder.getStatus() != null && holder.getStatus().getErrorMessage() != null)
                        RaHelper.putPrefString(this, holder.getStatus().getErrorMessage(), "FOLLOW_VOICER_ERROR_MESSAGE");
                    // Saved as the text true or false; resumeSavedCall compares it with "true".
                    if (holder.getStatus() != null)
                        RaHelper.putPrefString(this, holder.getStatus().canRetryCallGroup2() + "", "FOLLOW_VOICER_ERROR_CAN_TRY_AGAIN_GROUP_2");
                    handleVoicerStatus(status, holder.getStatus());
                } else
                    setStatus(VoicerStatus.CALL_INTERRUPTED);
            }

            // Runs even when the status was not processed above, so the waiting header keeps
            // updating.
            try {
                /**
                 * Atualiza o header com o tempo restante da tentativa.
               */
                if (holder.getStatus().getStatus() != null && holder.getStatus().getStatus().equals(AuthorizationStatus.WAITINGFORCONTACT)) {
                    if (holder.getStatus().isContactSeller()) {
                        String contactThe = getString(R.string.seller).toLowerCase();
                        String callingNetwork = getString(R.string.calling, contactThe);
                        txtViewHeaderLoading.setText(callingNetwork);
                    } else {
                        String callingNetwork = getString(R.string.calling_client_without_points);
                        int secondsUntilCall = holder.getStatus().getSecondsUntilCallAttemptExpires();
                        // Rounds up to whole minutes: 150 seconds gives 2.5 and shows 3 minutes.
                        // Zero or less shows the fixed one-minute text instead.
                        if (secondsUntilCall > 0) {
                            double secondsUntilCallDouble = (double) secondsUntilCall;
                            secondsUntilCallDouble = secondsUntilCallDouble / 60.0;
                            callingNetwork += ", aguarde mais " + (int) Math.ceil(secondsUntilCallDouble) + " minutos";
                        } else {
                            callingNetwork += "\nAguarde mais 1 minuto";
                        }
                        txtViewHeaderLoading.setText(callingNetwork);
                    }
                }
            } catch (Exception e) {
                // Failures while building the header text are only logged.
                RemoteLogger.logError(activity, "PendenciamentoVoicer", "Erro ao atualizar o número de tentativas - " + e.getMessage() + " - Stacktrace " + Arrays.toString(e.getStackTrace()), getCurrentWorkOrder(), null);
            }
        }
    }

    /**
     * Hides the calling header and shows the details panel, except for Vada work orders, whose
     * regular panel stays hidden.
     */
    public void refreshHeader() {
        headerCalling.setVisibility(View.GONE);
        if (pendency != null && pendency.isVada())
            ba_major_details.setVisibility(View.GONE);
        else
            ba_major_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the initial screen only when canNavigateBack allows it; otherwise it only
        // tries to hide the keyboard.
        if (canNavigateBack()) {
            goToInitialScreen();
        } else hideKeyboard();
    }

    /**
     * Fills the header from the work order by kind. FTTH shows the GPON access, DTH the customer
     * contract, and Vada fills its own panel and returns early; any other kind shows the formatted
     * physical number. The non-Vada kinds then fill product, schedule, priority, relapse and
     * title. Any exception is logged instead of thrown.
     */
    public void loadBaDetails() {
        BADetails model = getOrCreateWorkOrder();
        try {
            if (model.isFtth())
                showPhone(model.getGeneral().getGponAccess());
            else if (model.isDth())
                showCustomerContract(model.getClientInfo().getCustomerContract());
            else if (model.isVada()) {
                ba_vada_designation.setText(model.getClientInfo().getDesignation());
                ba_vada_product.setText(model.getGeneral().getTypeService());
                ba_vada_status.setText(model.getGeneral().getStatus());
                ba_vada_schedulled.setText(model.getGeneral().getScheduledWithClientDescription());
                ba_vada_priority.setText(model.getGeneral().getOperationalPriorityDescription());
                ba_vada_repetead.setText(model.getGeneral().getVadaNumberRelapseDescription());
                String statusDescription = model.getGeneral().getStatus();
                // Icon choice, checked in this order: paused status, next-day status, directorial
                // priority, and otherwise the default tool icon.
                if (statusDescription.equalsIgnoreCase("Em Pausa")) {
                    ba_vada_img.setImageResource(R.drawable.pausa);
                } else if (statusDescription.equalsIgnoreCase("Ativ. Dia Seguinte")) {
                    ba_vada_img.setImageResource(R.drawable.relogio_dia_seguinte);
                } else if (model.getGeneral().isDirectorialPriority()) {
                    ba_vada_img.setImageResource(R.drawable.warning_red);
                } else {
                    ba_vada_img.setImageResource(R.drawable.tool_ba);
                }
                return;
            } else
                showPhone(PhoneCache.formatPhone(String.valueOf(model.getNetworkInfo().getPhysicalNumber())));
            setBaProduct(model.getGeneral().getActivity());
            setBaScheduled(model.getGeneral().getScheduledWithClientDescription());
            setBaFromProcon(model.getGeneral().getOperationalPriorityDescription());
            setBaRepeated(model.getGeneral().getNumberRelapseDescription());
            setTitleHeader(getContext().getString(R.string.PendencyClient));
        } catch (Exception e) {
            RemoteLogger.logError(getActivity(), "PendenciamentoVoicer", "BA NetworkInfo Nula - " + e.getMessage() + " - Stacktrace " + Arrays.toString(e.getStackTrace()), getCurrentWorkOrder(), null);
        }

    }

    public void showCustomerContract(String customerContract) {
        txtBaCustomerContract.setText(customerContract);
        txtBaPhone.setVisibility(View.GONE);
        txtBaCustomerContract.setVisibility(View.VISIBLE);
    }
    /**
     * Phone and contract share one slot; showing one hides the other.
     */
    public void showPhone(String phone) {
        txtBaPhone.setText(PhoneCache.formatPhone(phone));
        txtBaPhone.setVisibility(View.VISIBLE);
        txtBaCustomerContract.setVisibility(View.GONE);
    }

    /**
     * Opens BAVadaActivity with ENCERRAMENTO_RAT_EXTRA set to 21 and closes this screen.
     */
    public void openBAVada(Context context) {
        Intent intent = new Intent(context, BAVadaActivity.class);
        intent.putExtra("ENCERRAMENTO_RAT_EXTRA", 21);
        startActivity(intent);
        finish();
    }

    //////////////////////////MESSAGES AND DIALOG/////////////////////////
    @Override
    public void showErrorWithAction(String message, View.OnClickListener action) {
        // With an action, the dialog runs it on OK; without one, the exit variant of the alert is
        // used.
        if (action != null)
            showDialog(getString(R.string.attention), message, "OK", this, action, true);
        else
            showAlertWithExit(getString(R.string.attention), message, "OK", this);
    }

    @Override
    public void showMessage(String message) {
        String title = getString(R.string.attention);
        // Showing a message also dismisses the progress indicator.
        showSimpleDialog(title, message, null, this);
        hideLoadingIndicator();
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    /**
     * Creates the service on demand when onCreate has not already done so.
     */
    public PendencyService getPendencyService() {
        if (pendencyService == null) {
            pendencyService = new PendencyService(this);
        }
        return pendencyService;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Matches the chosen button label against the texts navigateTo gave InCompleteFragment. The
     * request-contact label asks for the seller, the follow-pendency label shows the request
     * screen, and any other label, such as back-to-start, clears the follow preferences and goes
     * to the initial screen.
     */
    @Override
    public void onIncompleteActionSelected(final String action) {
        if (getString(R.string.request_contact_seller).equalsIgnoreCase(action)) {
            requestSellerContact();
        } else if (getString(R.string.follow_pendency).equalsIgnoreCase(action)) {
            showPendencyRequest();
        } else {
            PendencyHelper.clearFollowVoicerPrefs(this);
            goToInitialScreen();

        }
    }

}
