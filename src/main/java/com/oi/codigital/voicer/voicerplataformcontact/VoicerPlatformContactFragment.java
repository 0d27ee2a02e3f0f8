/*
 * Shows the client name and service type of the current BA while a voicer contact is in progress,
 * and lets the user cancel that contact. The presenter comes from setPendencyVoicer or from the
 * host PendencyVoicerActivity. onCreateView binds the views, schedules the view's retry action,
 * loads the BA unless the ISADMIN argument is true, and registers on the default EventBus. A tap
 * on cancel asks PendencyService for the PA status of the followed voicer. If cancelling is
 * allowed, goToMainScreen ends the call and restarts at MainActivity; otherwise the host's
 * ContactActions shows the error, and a StringHolder event ends the call and shows its text.
 */
package com.oi.codigital.voicer.voicerplataformcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoicerPlatformContactFragment extends Fragment {
    View rootView;
    PendencyVoicerPresenter pendencyVoicer;

    @BindView(R.id.sendContactTitle)
    TextView sendContactTitle;
    @BindView(R.id.tv_client_name_voicer)
    TextView tvClientName;
    @BindView(R.id.tv_service_type_voicer)
    TextView tvServiceType;
    @BindView(R.id.label_tvClientName)
    TextView label_tvClientName;
    @BindView(R.id.label_tvServiceType)
    TextView label_tvServiceType;
    @BindView(R.id.btnCancelPendencyVoicer)
    Button btnCancelPendencyVoicer;

    /**
     * Created with the constructing thread's Looper; it holds the delayed retry action that
     * onDestroy cancels.
     */
    Handler handler = new Handler();

    private PendencyService cancelService;
    private BADetails customerData;

    /**
     * Host activity cast in onAttach; it receives cancel errors and the PA status returned when
     * cancelling is refused.
     */
    private ContactActions contactListener;
    /**
     * Stays null when the ISADMIN argument is true, and every read of it checks for null.
     */
    private BARepository clientManager;

    private EventBus eventBus = EventBus.getDefault();

    public void setPendencyVoicer(PendencyVoicerPresenter pendencyVoicer) {
        this.pendencyVoicer = pendencyVoicer;
    }

    @OnClick(R.id.btnCancelPendencyVoicer)
    void cancel() {
        // Disabled while the request is pending, so repeated taps send one request; both refusal
        // paths in the callback enable it again.
        btnCancelPendencyVoicer.setEnabled(false);
        cancelService.fetchPaStatus(pendencyVoicer.getFollowedVoicer(), createCancelCallback());
    }

    /**
     * Reached after a permitted cancel or from the error action: it ends the call, clears the
     * selection, counts the contact, then restarts the app at MainActivity.
     */
    private void goToMainScreen() {
        pendencyVoicer.getView().finishCall();
        pendencyVoicer.getView().clearSelection();

        BADetails details = clientManager != null ? clientManager.getCurrentBA() : null;

        if (details != null) {
            if (details.getGeneral() != null) {
                // The contact is counted only for a non-empty BA number; without a repository, as
                // in an admin session, counting is skipped.
                if (details.getGeneral().getNumber() != null && !details.getGeneral().getNumber().isEmpty()) {
                    pendencyVoicer.countContact(details.getGeneral().getNumber());

                }
            }

        }

        Intent intent = new Intent(getContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK ends the current task, including the pendency screens,
        // and makes MainActivity the root of a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement ContactActions; any other context makes this cast throw
        // ClassCastException.
        contactListener = (ContactActions) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onCreateView also registers this subscriber, and EventBus throws on a duplicate
        // registration. The check prevents that.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Receives every StringHolder posted to the default bus while registered, that is from
     * onCreateView until onPause and again after each onResume.
     */
    @Subscribe
    public void onNoNetwork(StringHolder stringHolder) {
        // The event can arrive after detach; without an activity nothing is logged or shown.
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "TryingConnectVoicer",
                    stringHolder.getValue(), clientManager != null ? clientManager.getCurrentBA() : null, null);

            finishPendencyActivity();
            showMessage(stringHolder.getValue());
        }
    }
    public void finishPendencyActivity() {
        ((PendencyVoicerActivity) getActivity()).finishCall();
    }

    public void showMessage(String message) {
       ((PendencyVoicerActivity) getActivity()).showMessage(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_voicer_platform_contact, container, false);

        // A presenter from setPendencyVoicer takes priority and its view's loading indicator is
        // hidden; otherwise the host PendencyVoicerActivity supplies one.
        if (pendencyVoicer == null) pendencyVoicer = ((PendencyVoicerActivity) getActivity()).getPresenter();
        else pendencyVoicer.getView().hideLoading();

        ButterKnife.bind(this, rootView);
        // run the view's retry action after 9 seconds
        handler.postDelayed(pendencyVoicer.getView().getRetryAction(), 9000L);

        // With ISADMIN true no BA is loaded, so customerData stays null and updateContactViews
        // hides the client and service rows.
        if (getArguments() == null || (getArguments() != null && !getArguments().getBoolean("ISADMIN"))) {
            clientManager = new BARepository(getContext());
            customerData = clientManager.getCurrentBA();
        }
        cancelService = new PendencyService(getContext());

        eventBus.register(this);

        updateContactViews();

        return rootView;
    }

    /**
     * Answers can arrive after the fragment is detached, so the views are touched only while
     * isAdded holds.
     */
    private ApiCallback<ApiPAStatus> createCancelCallback() {
        return new ApiCallback<ApiPAStatus>() {
            @Override
            public void onError(ApiError error) {
                if (isAdded()) {
                    btnCancelPendencyVoicer.setEnabled(true);
                    // The error carries an action whose click leaves for MainActivity just as a
                    // permitted cancel does.
                    contactListener.showErrorWithAction(
                            getString(R.string.error_canceling_voicer), createCancelClickListener());
                }

            }
            @Override
            public void onSuccess(ApiPAStatus status) {
                // A null status counts as not cancellable and falls to the error branch, which
                // hands that null status to showCancelStatus.
                if (status != null && status.isCanCancel()) goToMainScreen();
                else if (isAdded()) {
                    btnCancelPendencyVoicer.setEnabled(true);
                    contactListener.showErrorWithAction(getString(R.string.error_canceling_voicer), null);
                    contactListener.showCancelStatus(status);
                }
            }
        };
    }
    private View.OnClickListener createCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMainScreen();
            }
        };
    }

    /**
     * A view is left unchanged when its source field is null; only a missing customerData hides
     * the rows.
     */
    private void updateContactViews() {

            if (customerData != null) {
                if ((customerData.getClientInfo() != null)
                        && (customerData.getClientInfo().getClientName() != null)) {
                    tvClientName.setText(customerData.getClientInfo().getClientName());
                }
                if (customerData.getGeneral() != null) {
                    // When isVada is true, type and product are joined by one space, e.g.
                    // typeService A and product B give A B; otherwise the activity is shown.
                    if (customerData.isVada()) {
                        String typeService = customerData.getGeneral().getTypeService();
                        String product = customerData.getGeneral().getProduct();
                        if (typeService != null && product != null) {

                            String serviceType = typeService + " " + product;
                            tvServiceType.setText(serviceType);
                        }
                    } else if (customerData.getGeneral().getActivity() != null) {
                        tvServiceType.setText(customerData.getGeneral().getActivity());
                    }
                }
            } else {
                label_tvClientName.setVisibility(View.GONE);
                label_tvServiceType.setVisibility(View.GONE);
                tvClientName.setVisibility(View.GONE);
                tvServiceType.setVisibility(View.GONE);
            }

        // A non-empty FOLLOW_VOICER_CONTACTTHESELLER preference swaps the title and button text
        // for the seller-contact strings.
        if (!RaHelper.getPref(getContext(), "FOLLOW_VOICER_CONTACTTHESELLER").isEmpty()) {
            sendContactTitle.setText(getString(R.string.try_contact_seller));
            btnCancelPendencyVoicer.setText(getString(R.string.cancel_contact_generic));

        }
        if (getActivity() != null) {
            PendencyVoicerActivity activity = (PendencyVoicerActivity) getActivity();
            // Only a final test together with status code 3 hides cancel; either one alone keeps
            // it visible.
            if (activity.isFinalTest() &&  activity.getStatusCode() == 3 ) {
                btnCancelPendencyVoicer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending message, including the retry action posted in
        // onCreateView if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        eventBus.unregister(this);
    }

    public interface ContactActions {
        void showErrorWithAction(String message, View.OnClickListener action);
        void showCancelStatus(ApiPAStatus status);
    }
}
