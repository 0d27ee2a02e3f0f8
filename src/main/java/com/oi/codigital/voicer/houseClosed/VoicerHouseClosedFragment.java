/*
 * Shows the "house closed" screen, offers a call to a support line and polls the backend about the
 * current BA while the screen is visible. onCreateView binds the views, joins the default
 * EventBus, loads the current BA and sets the error text. The lifecycle callbacks leave and rejoin
 * the bus, and they drive retryRunnable through the shared Handler h. The runnable asks the
 * repository for the BA by number, and the answer arrives as a BaHolder in validateBaStatus. That
 * method returns to the home screen when no BAs come back and otherwise schedules another poll.
 */
package com.oi.codigital.voicer.houseClosed;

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

import com.oi.codigital.events.BaHolder;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.ControllerActionHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.tester.MainTesterActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoicerHouseClosedFragment extends Fragment {

    @BindView(R.id.txtVoicerNotContactTitle)
    TextView textNotContactTitle;

    @BindView(R.id.txtViewInfo)
    TextView textViewInfo;

    @BindView(R.id.btnActionVoicer)
    TextView btnActionVoicer;

    @BindView(R.id.btnBackToInitialScreen)
    TextView btnBackToInitialScreen;

    @BindView(R.id.clientPendencyPerson)
    ImageView clientPendencyPerson;

    private BARepository repository;

    private BADetails pendency;

    /**
     * Subscribers below receive events only while registered, from onCreateView or onResume until
     * onPause or onStop.
     */
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Every retry is posted on this handler, so onStop's removeCallbacks cancels all pending posts
     * of retryRunnable at once.
     */
    Handler h = new Handler();

    /**
     * Set by onPause and onStop and cleared by onResume. While it is true, retries and navigation
     * errors are deferred instead of handled.
     */
    private boolean paused = false;


    View rootView;

    PendencyVoicerPresenter presenter;

    /**
     * Picks the home activity by role. A URA admin is checked first and goes to
     * MainTesterActivity, then TECNICO goes to MainActivity, then SUPERVISOR or GERENTE goes to
     * MainSupervisorActivity. Any other profile starts nothing.
     */
    private void redirectToHome() {

        Boolean isAdmin = SessionPrefs.isUraAdmin(getContext());
        String userProfile = SessionPrefs.getUserProfile(getContext());

        if (isAdmin) {
            Intent it = new Intent(getActivity(),MainTesterActivity.class);
            startActivity(it);
        }else if(userProfile.equals(UserRole.TECNICO.toString())) {
            Intent it = new Intent(getActivity(),MainActivity.class);
            startActivity(it);
        }else if(userProfile.equals(UserRole.SUPERVISOR.toString()) || userProfile.equals(UserRole.GERENTE.toString())) {
            Intent it = new Intent(getActivity(),MainSupervisorActivity.class);
            startActivity(it);
        }
    }

    /**
     * Returns true only when the client is confirmed, the first filled component with value "Local
     * Fechado" is found, and the session marks the closed-house pilot. Every other path returns
     * false.
     */
    private boolean isLocalClosed(){

        boolean success = false;

        if (getPresenter().isClientConfirmed()) {

            PendencyService pendencyService = new PendencyService(getActivity());

            if(PaRequestHolder.getPaRequest() == null){
                // Requested only when PaRequestHolder holds no request, because the loop below
                // reads the request from there.
                pendencyService.getRequest();
            }

            // Only the first "Local Fechado" component decides the result
            for (FieldRequestTech fieldRequestTech : PaRequestHolder.getPaRequest().getFilledComponents()) {
                if (fieldRequestTech.getValue().equals("Local Fechado")) {

                    if(PaRequestHolder.getSession() == null){
                        // The session is requested the same way, and only once a matching
                        // component has been found.
                        pendencyService.getRequestItem();
                    }

                    success = PaRequestHolder.getSession().isClosedHousePilot();
                    break;
                }
            }
        }

        return success;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        getPresenter().getView().hideLoading();

        super.onResume();

        // A resume after a pause or stop restarts polling after 9000 ms. The first resume after
        // creation has paused false and schedules nothing here.
        if(paused){
            h.postDelayed(retryRunnable, 9000);
        }

        paused = false;

        // onCreateView already calls register on the bus, and the isRegistered check keeps a
        // resume from repeating that call.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        // Cancels pending retries, unlike onPause.
        h.removeCallbacks(retryRunnable);
        eventBus.unregister(this);
    }

    public BADetails getPendency() {
        // Loads the BA lazily from the repository. A null result stays null and is fetched again
        // on the next call.
        if (pendency == null) setPendency(getRepository().getCurrentBA());
        return pendency;
    }

    public BARepository getRepository() {
        // Creates the repository on first use with the current context, unless one was injected
        // through setRepository.
        if (repository == null) setRepository(new BARepository(getContext()));
        return repository;
    }

    public PendencyVoicerPresenter getPresenter(){
        if(presenter == null){
            // The cast assumes the host is a PendencyVoicerActivity. A presenter injected through
            // setPresenter is kept instead.
            presenter = ((PendencyVoicerActivity) getActivity()).getPresenter();
        }
        return presenter;
    }

    public void setPendency(BADetails pendency) {
        this.pendency = pendency;
    }

    public void setRepository(BARepository repository) {
        this.repository = repository;
    }

    public void setPresenter(PendencyVoicerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets the call-error text, relabels the action button and makes it visible. onCreateView
     * calls this, so the screen always opens in this state.
     */
    public void showCallErrorInfo(){

        textViewInfo.setText(getString(R.string.msg_voicer_error_call_co));
        btnActionVoicer.setText(getString(R.string.contact_co));

        btnActionVoicer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen(){
        getPresenter().getView().finishCall();
        getPresenter().getView().clearSelection();

        // A contact is counted only when the pendency is not confirmed and the place is not
        // reported closed. For example, an unconfirmed pendency with no "Local Fechado" component
        // counts one contact for the BA number.
        if(!getPresenter().isPendencyConfirmed() && !isLocalClosed()){
            BADetails badetails = getPendency();
            if(badetails != null){
                getPresenter().countContact(badetails.getGeneral().getNumber());
            }
        }
        redirectToHome();
    }

    public void callSupervisor() {
        // Schedules a BA poll 100000 ms after the call is placed.
        h.postDelayed(retryRunnable, 100000);

        BADetails brDet = getRepository().getCurrentBA();

        String numPhone;

        // Region "R1" uses the first configured number and every other region uses the second.
        // Each falls back to a fixed number when the configured set or the entry is null.
        if (brDet.getRegion().equals("R1")) {

            if (brDet.getConfigs().getCoPhoneNumbers() != null && brDet.getConfigs().getCoPhoneNumbers().getFirstResult() != null) {
                numPhone = brDet.getConfigs().getCoPhoneNumbers().getFirstResult();
            } else {
                numPhone = "0800 555 0100";
            }

        } else {

            if (brDet.getConfigs().getCoPhoneNumbers() != null && brDet.getConfigs().getCoPhoneNumbers().getSecondResult() != null) {
                numPhone = brDet.getConfigs().getCoPhoneNumbers().getSecondResult();
            } else {
                numPhone = "0800 555 0199";
            }
        }

        // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without that
        // permission, startActivity throws a SecurityException.
        Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numPhone));
        startActivity(intentCall);

    }

    @Subscribe
    public void onNotFoundBAs(NavigationHolder holder) {
        // Handled only for the VOICER_NOT_CONTACT target and when getActivity() is non-null.
        if (getActivity() != null && holder.getScreen().equals(BaHolder.BaTarget.VOICER_NOT_CONTACT)) {

            // While paused, the error is not shown and the poll is rescheduled 9000 ms later.
            if (!paused) {
                RemoteLogger.logError(getActivity(), "VoicerNotContactFragment", "Erro: " + holder.getName(), pendency, null);
                getPresenter().getView().showMessage(holder.getName());
                getPresenter().getView().hideLoading();
            } else {
                h.postDelayed(retryRunnable, 9000);
            }

        }
    }

    // Polls the BA status while the screen is active and the network is available
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The search runs only when both checks hold and the screen is not paused. Otherwise
            // the runnable reposts itself every 100000 ms until onStop removes it.
            boolean ignoreSearch = RepositoryHelper.hasNetworkConnection(getContext()) && RepositoryHelper.isLegacyCompatible(getContext());

            if (!paused && ignoreSearch) {
                // The lookup uses the VOICER_NOT_CONTACT target, so the answer reaches
                // validateBaStatus and the error subscribers of this screen.
                getRepository().fetchBAByNumberEvent(getPendency().getGeneral().getNumber(), BaHolder.BaTarget.VOICER_NOT_CONTACT);
            } else {
                h.postDelayed(retryRunnable, 100000);
            }
        }
    };

    @Subscribe
    public void onNotSuccess(ControllerActionHolder holder) {
        // Events aimed at other update targets are ignored.
        if (getActivity() != null && holder.getTarget().equals(BooleanActionHolder.UpdateTarget.VOICER_NOT_CONTACT)) {
            RemoteLogger.logError(getActivity(), "VoicerNotContactFragment", "Erro: " + holder.getText(), pendency, null);
            getPresenter().getView().showMessage(holder.getText());
            getPresenter().getView().hideLoading();
        }
    }

    @Subscribe
    public void validateBaStatus(BaHolder holder) {
        if (holder.getTarget() == BaHolder.BaTarget.VOICER_NOT_CONTACT) {
            // An empty result ends the flow through backToInitialScreen. A non-empty result
            // schedules the next poll 100000 ms later, so polling continues for as long as BAs
            // come back.
            if (holder.getBa().getBAs().size() == 0) {
                backToInitialScreen();
            } else {
                h.postDelayed(retryRunnable, 100000);
            }
        }
    }

    @Subscribe
    public void onReturn(BooleanActionHolder holder) {
        if (getActivity() != null) {
            holder.getTarget().equals(BooleanActionHolder.UpdateTarget.VOICER_NOT_CONTACT);
        }
    }

    @OnClick(R.id.btnActionVoicer)
    void pendencyVoicer() {
        // The action button only places the support call.
        callSupervisor();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voicer_house_closed, container, false);
        // Binding has to come before showCallErrorInfo, which writes to the bound views.
        ButterKnife.bind(this, rootView);

        // The fragment joins the bus here, which is why onResume checks before making the same
        // call.
        eventBus.register(this);

        // A new repository replaces any injected earlier, and the pendency is reloaded from it, so
        // each view creation starts from the current BA.
        setRepository(new BARepository(getContext()));
        setPendency(getRepository().getCurrentBA());

        showCallErrorInfo();

        return rootView;
    }
}
