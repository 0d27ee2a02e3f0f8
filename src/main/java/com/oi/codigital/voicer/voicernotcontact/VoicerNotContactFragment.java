/*
 * Shows the no-contact screen of the voicer flow for the current BA and handles its two buttons,
 * EventBus replies and one activity result. onCreateView binds the views, registers on the bus,
 * loads the current BA from a BARepository and picks one of three message layouts from the host
 * activity's pendency type. After a pause, connectionCheckTask polls the BA by number, and
 * validateBaStatus either returns to the role screen when no BAs come back or schedules the next
 * check in 100 s. The paused flag, the shared Handler and the bus registration are set by the
 * lifecycle methods and read by the task and the subscribers.
 */
package com.oi.codigital.voicer.voicernotcontact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.BaHolder;
import com.oi.codigital.events.BaHolder.BaTarget;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.BooleanActionHolder.UpdateTarget;
import com.oi.codigital.events.ControllerActionHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.tester.MainTesterActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.VoicerStatus;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoicerNotContactFragment extends Fragment {

    @BindView(R.id.btnActionVoicer)
    TextView btnActionVoicer;
    @BindView(R.id.btnBackToInitialScreen)
    TextView btnBackToInitialScreen;
    @BindView(R.id.clientPendencyPerson)
    ImageView clientPendencyPerson;
    @BindView(R.id.txtVoicerNotContactTitle)
    TextView textNotContactTitle;
    @BindView(R.id.txtViewInfo)
    TextView textViewInfo;
    View rootView;
    /**
     * Host activity, cast in onCreateView, so the fragment must live in a PendencyVoicerActivity.
     */
    PendencyVoicerActivity activity;
    PendencyVoicerPresenter voicerController;
    private BARepository pendencyRepository;
    private BADetails currentPendency;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment.
     */
    Handler handler = new Handler();
    /**
     * Set by onPause and onStop, cleared at the end of onResume. connectionCheckTask and
     * onNotFoundBAs read it to postpone work while the screen is hidden.
     */
    private boolean paused = false;
    /**
     * Set only by updateScreenByPendency. When true, the action button opens BA Vada instead of
     * the normal flow.
     */
    private boolean isEncerramentoCgs = false;

    // Re-checks the BA while the screen is active and connected, otherwise retries later
    public final Runnable connectionCheckTask = new Runnable() {
        @Override
        public void run() {
            // Both network access and legacy compatibility must hold. Failing either counts the
            // same as being paused.
            boolean isConnectionOk = RepositoryHelper.hasNetworkConnection(getContext()) && RepositoryHelper.isLegacyCompatible(getContext());
            if (paused || !isConnectionOk) {
                // Retries in 100 000 ms, that is 100 s.
                handler.postDelayed(connectionCheckTask, 100000);
            } else {
                // The BaTarget passed here is the one validateBaStatus and onNotFoundBAs filter
                // on.
                getPendencyRepository()
                        .fetchBAByNumberEvent(getCurrentPendency().getGeneral().getNumber(), BaTarget.VOICER_NOT_CONTACT);
            }
        }
    };

    @Override
    public void onResume() {
        // Hides any loading indicator left over from an earlier action each time the screen
        // returns.
        getVoicerController().getView().hideLoading();
        super.onResume();
        // The check is restarted after 9 s only when the fragment was paused before. The first
        // onResume therefore starts no polling.
        if (paused) {
            handler.postDelayed(connectionCheckTask, 9000);
        }
        // Cleared only after the test above, so that test still sees the state from before the
        // pause.
        paused = false;

        // onCreateView already calls register for this fragment, so the isRegistered check keeps
        // it from being called twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        // Drops any pending check so no fetch runs while stopped. onResume reposts it after 9 s.
        handler.removeCallbacks(connectionCheckTask);
        eventBus.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onStop, pending checks are not removed here. If one runs, paused makes it repost
        // after 100 s instead of fetching.
        paused = true;
        eventBus.unregister(this);
    }

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        // Ends the call and clears the selection before any contact is counted.
        getVoicerController().getView().finishCall();
        getVoicerController().getView().clearSelection();
        // A contact attempt is counted only when the pendency is not confirmed and no closed-local
        // case applies. A null BA skips the count but still navigates.
        if (!getVoicerController().isPendencyConfirmed() && !hasClosedLocalError()) {
            BADetails baDetails = getCurrentPendency();
            if (baDetails != null) {
                getVoicerController().countContact(baDetails.getGeneral().getNumber());
            }
        }
        // Navigation happens in every case, even when no count was made.
        navigateToRoleScreen();
    }

    private void navigateToRoleScreen() {
        Boolean isTester = SessionPrefs.isUraAdmin(getContext());
        String userRole = SessionPrefs.getUserProfile(getContext());

        // The tester flag takes precedence over the stored profile. A profile other than TECNICO,
        // SUPERVISOR or GERENTE starts no activity and leaves the user on this screen.
        if (isTester) {
            startActivity(new Intent(getActivity(), MainTesterActivity.class));
        } else if (userRole.equals(UserRole.TECNICO.toString())) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        } else if (userRole.equals(UserRole.SUPERVISOR.toString()) || userRole.equals(UserRole.GERENTE.toString())) {
            startActivity(new Intent(getActivity(), MainSupervisorActivity.class));
        }
    }

    public void callSupervisor() {
        getVoicerController().getView().finishCall();
        // Schedules the BA check for 100 s later, because the user leaves the app for the phone
        // call.
        handler.postDelayed(connectionCheckTask, 100000);

        String phone;

        // Region "R1" selects the first number, and any other region selects the second.
        if (getPendencyRepository().getCurrentBA().getRegion().equals("R1")) {
            phone = "0800 555 0100";
        } else
            phone = "0800 555 0101";
        // ACTION_CALL dials directly rather than opening the dialer, which needs the CALL_PHONE
        // permission.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code pendencyVoicer uses for PendencyClientActivity. Any other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ApplicationConstants.REQUEST_CODE_NEW_CONFIRMATION) {
            // Follows the register id returned by PendencyClientActivity, then marks the host
            // activity as voicer group 2 with status PLATFORM_TRY.
            voicerController.followVoicer(data.getStringExtra("REGISTERID"), (PendencyVoicerActivity) getActivity());
            ((PendencyVoicerActivity) getActivity()).setVoicerGroup2(true);
            ((PendencyVoicerActivity) getActivity()).setStatus(VoicerStatus.PLATFORM_TRY);
        }
    }

    // True when the client is confirmed, "Local Fechado" was filled in and the session flags it
    private boolean hasClosedLocalError() {
        // Only a confirmed client can be in the closed-local case.
        if (getVoicerController().isClientConfirmed()) {
            final PendencyService service = new PendencyService(getActivity());
            if (PaRequestHolder.getPaRequest() == null) {
                // The loop below reads the holder right after this call, so it has to be filled by
                // then.
                service.getRequest();
            }
            for (FieldRequestTech field : PaRequestHolder.getPaRequest().getFilledComponents()) {
                // The first filled component whose value is "Local Fechado" decides the result,
                // and later components are not checked.
                if (field.getValue().equals("Local Fechado")) {
                    if (PaRequestHolder.getSession() == null) {
                        service.getRequestItem();
                    }
                    // The session is loaded on demand in the same way before its closed-house
                    // pilot flag is returned.
                    return PaRequestHolder.getSession().isClosedHousePilot();
                }
            }
        }
        // False when the client is not confirmed or no component holds "Local Fechado".
        return false;
    }

    @Subscribe
    public void onNotFoundBAs(NavigationHolder navigation) {
        // Ignores events for other screens or arriving after the fragment is detached.
        if (getActivity() != null && navigation.getScreen().equals(BaTarget.VOICER_NOT_CONTACT)) {
            if (!paused) {
                // While visible, the not-found name is logged remotely and shown as a message.
                RemoteLogger.logError(getActivity(), "VoicerNotContactFragment", "Erro: " + navigation.getName(), currentPendency, null);
                getVoicerController().getView().showMessage(navigation.getName());
                getVoicerController().getView().hideLoading();
            } else {
                // While paused, the error is not shown, and the BA check is retried after 9 s.
                handler.postDelayed(connectionCheckTask, 9000);
            }
        }
    }

    @Subscribe
    public void onNotSuccess(ControllerActionHolder actionHolder) {
        // Failure replies tagged VOICER_NOT_CONTACT, such as from the form submitted by
        // pendencyVoicer, are logged and shown.
        if (getActivity() != null && actionHolder.getTarget().equals(UpdateTarget.VOICER_NOT_CONTACT)) {
            RemoteLogger.logError(getActivity(), "VoicerNotContactFragment", "Erro: " + actionHolder.getText(), currentPendency, null);
            getVoicerController().getView().showMessage(actionHolder.getText());
            getVoicerController().getView().hideLoading();
        }
    }

    @Subscribe
    public void onReturn(BooleanActionHolder booleanAction) {
        if (getActivity() != null && booleanAction.getTarget().equals(UpdateTarget.VOICER_NOT_CONTACT)) {
            // The holder's boolean is not read, so any reply for this target leads to calling the
            // supervisor.
            callSupervisor();
        }
    }

    @OnClick(R.id.btnActionVoicer)
    void pendencyVoicer() {
        // The checks run in a fixed order: closed-local first, then the CGS closing, then the
        // normal flow, which needs the host activity.
        if (hasClosedLocalError()) {
            FormSubmitter submitter = new FormSubmitter(getContext());
            Map<String, String> data = new HashMap<>();
            data.put("register_id", getVoicerController().getFollowedVoicer());
            data.put("fl_localFechado_semResposta", String.valueOf(true));
            // The reply comes back on the bus tagged VOICER_NOT_CONTACT and lands in onNotSuccess
            // or onReturn.
            submitter.submitForm(data, UpdateTarget.VOICER_NOT_CONTACT);
        } else if (isEncerramentoCgs) {
            activity.openBAVada(getContext());
        } else if (activity != null) {
            // With bypass, a new client confirmation opens, and its result returns through
            // onActivityResult under the same request code. Without it, the host moves to
            // PENDENCY_REQUEST.
            if (getVoicerController().isBypass()) {
                Intent intent = new Intent(activity, PendencyClientActivity.class);
                intent.putExtra("isNewConfirmation", true);
                startActivityForResult(intent, ApplicationConstants.REQUEST_CODE_NEW_CONFIRMATION);
            } else
                activity.setStatus(VoicerStatus.PENDENCY_REQUEST);
        }
    }

    @Subscribe
    public void validateBaStatus(BaHolder baHolder) {
        if (baHolder.getTarget() == BaTarget.VOICER_NOT_CONTACT) {
            // An empty BA list sends the user back through backToInitialScreen, which may also
            // count a contact. Any BA keeps the polling going every 100 s.
            if (baHolder.getBa().getBAs().size() == 0) {
                backToInitialScreen();
            } else {
                handler.postDelayed(connectionCheckTask, 100000);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voicer_not_contact, container, false);
        // Views are bound before updateScreenByPendency, which writes to them.
        ButterKnife.bind(this, rootView);
        // Registered here, so the first onResume finds it registered and skips a second register.
        eventBus.register(this);
        setPendencyRepository(new BARepository(getContext()));
        // Caches the repository's current BA, which getCurrentPendency and the error logs then
        // use.
        setCurrentPendency(getPendencyRepository().getCurrentBA());
        activity = (PendencyVoicerActivity) getActivity();
        updateScreenByPendency();
        return rootView;
    }

    /**
     * The BA is taken from the repository on first use when onCreateView has not set it yet.
     */
    public BADetails getCurrentPendency() {
        if (currentPendency == null) {
            setCurrentPendency(getPendencyRepository().getCurrentBA());
        }
        return currentPendency;
    }

    public void setCurrentPendency(BADetails currentPendency) {
        this.currentPendency = currentPendency;
    }

    public BARepository getPendencyRepository() {
        if (pendencyRepository == null) {
            setPendencyRepository(new BARepository(getContext()));
        }
        return pendencyRepository;
    }

    public void setPendencyRepository(BARepository pendencyRepository) {
        this.pendencyRepository = pendencyRepository;
    }

    public PendencyVoicerPresenter getVoicerController() {
        if (voicerController == null) {
            // Taken lazily from the host's presenter, which requires a PendencyVoicerActivity
            // host.
            voicerController = ((PendencyVoicerActivity) getActivity()).getPresenter();
        }
        return voicerController;
    }

    public void setVoicerController(PendencyVoicerPresenter voicerController) {
        this.voicerController = voicerController;
    }

    public void updateScreenByPendency() {
        // Without a host activity the type is empty, which selects the default messages. For
        // example, "encerramento_rep_vada_cgs" in any letter case sets the flag and shows the
        // proceed messages, while "Final_Test_Vlx" shows the final-test ones and leaves the flag
        // false.
        String pendencyType = activity != null ? activity.getPendencyType() : "";
        isEncerramentoCgs = pendencyType.equalsIgnoreCase("ENCERRAMENTO_REP_VADA_CGS");
        if (pendencyType.equalsIgnoreCase("Final_Test_Vlx"))
            showFinalTestMessages();
        else if (isEncerramentoCgs)
            showProceedMessages();
        else
            showDefaultMessages();
    }

    public void showDefaultMessages() {
        // Starts from the follow-pendency text, and the branches below may overwrite it.
        textViewInfo.setText(getString(R.string.msg_follow_pendency));
        if (getVoicerController() != null) {
            // A confirmed pendency that is not closed shows the error info and hides the action
            // button, and a repeated case also swaps the image.
            if (getVoicerController().isPendencyConfirmed() && !getVoicerController().isClosed()) {
                textViewInfo.setText(getString(R.string.msg_voicer_error_info));
                if (getVoicerController().isRepeated()) {
                    clientPendencyPerson.setImageResource(R.drawable.client_hasonly_terminal_pendency);
                }
                btnActionVoicer.setVisibility(View.GONE);
            } else if (hasClosedLocalError()) {
                textViewInfo.setText(getString(R.string.msg_voicer_error_call_co));
                btnActionVoicer.setText(getString(R.string.contact_co));
                btnActionVoicer.setVisibility(View.VISIBLE);
            }
            String callReason = getVoicerController().getCallReason();
            if (callReason != null) {
                // A call reason, when present, is formatted into the title.
                textNotContactTitle.setText(getString(R.string.nocontact_client_final_with_error, callReason));
            }
            // Checked last, so bypass overrides the earlier branches by hiding the info text and
            // relabeling the button for a new client contact.
            if (getVoicerController().isBypass()) {
                textViewInfo.setVisibility(View.GONE);
                btnActionVoicer.setText(R.string.new_contact_client);
            }
        }
    }

    /**
     * Same structure as showDefaultMessages with final-test texts. It does not check isClosed, the
     * call reason or bypass.
     */
    public void showFinalTestMessages() {
        textViewInfo.setText(getString(R.string.msg_follow_pendency_final_test_vlx));
        if (getVoicerController() != null) {
            if (getVoicerController().isPendencyConfirmed()) {
                textViewInfo.setText(getString(R.string.msg_voicer_error_info_final_test));
                if (getVoicerController().isRepeated()) {
                    clientPendencyPerson.setImageResource(R.drawable.client_hasonly_terminal_pendency);
                }
                btnActionVoicer.setVisibility(View.GONE);
            } else if (hasClosedLocalError()) {
                textViewInfo.setText(getString(R.string.msg_voicer_error_call_co_final_test));
                btnActionVoicer.setText(getString(R.string.contact_co));
                btnActionVoicer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showProceedMessages() {
        textViewInfo.setText(getString(R.string.encerramento_can_proceed));
        btnActionVoicer.setText(getString(R.string.encerramento_proceed));
        // Hiding the back button leaves the action button, which opens BA Vada, as the only way
        // forward.
        btnBackToInitialScreen.setVisibility(View.GONE);
    }
}
