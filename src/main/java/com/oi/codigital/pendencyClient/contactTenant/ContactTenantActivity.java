/*
 * Runs the screen that asks the tenant to approve a request and waits for the answer. onCreate
 * either registers a new tenant request through PendencyService or reuses a register id passed in
 * the intent. In both cases it starts a ten-second polling loop on a one-thread scheduler. Each
 * poll calls pollCallStatus, which updates the waiting text or, on APPROVED, DENIED or NOANSWER,
 * clears the polling flag and redraws the screen through showStatus. The flag is shared between
 * the callbacks and the scheduled task, and the scheduler stops once the task sees the flag
 * cleared, or in onDestroy.
 */
package com.oi.codigital.pendencyClient.contactTenant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.events.StringHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactTenantActivity extends BaseDialogActivity {

    /**
     * Runs only the polling task. It is shut down from inside that task once polling is false, and
     * again in onDestroy.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    @BindView(R.id.header_title_text_view)
    TextView appBarTitle;
    @BindView(R.id.appHeaderCalling)
    View appHeaderCalling;
    @BindView(R.id.txtHeaderLoading)
    TextView txtHeaderLoading;
    @BindView(R.id.ba_back_area)
    View backButton;
    @BindView(R.id.ba_refresh_area)
    View refreshButton;
    @BindView(R.id.image_client)
    ImageView clientImage;
    @BindView(R.id.title_contact)
    TextView contactTitle;
    @BindView(R.id.label_description)
    TextView descriptionLabel;
    @BindView(R.id.layout_service)
    LinearLayout serviceLayout;
    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.primaryButton)
    Button primaryButton;
    @BindView(R.id.secondaryButton)
    Button secondaryButton;
    /**
     * Starts true and is cleared only when a final status arrives. The scheduled task reads it
     * before each poll.
     */
    private boolean polling = true;
    private PendencyService pendencyController;
    /**
     * Comes from the "REGISTERID" intent extra, or from the register response in
     * requestContactTenant. confirmTenant uses it to cancel the request.
     */
    private String registerId;
    private BADetails clientPendency;
    private BARepository sessionModel;

    /**
     * Stores an empty string under "FOLLOW_TENANT", the same key requestContactTenant fills with
     * the register id. It then opens MainActivity with CLEAR_TASK and NEW_TASK, so the current
     * task, this screen included, is replaced.
     */
    private void goToMain() {
        RaHelper.putPrefString(this, "", "FOLLOW_TENANT");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Called once per scheduler tick. Final statuses end polling. WAITINGFORAPPROVAL only
     * refreshes the header text, and any other status leaves the screen unchanged.
     */
    private void pollCallStatus(String registerId) {
        pendencyController.fetchPaStatusCallback(registerId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                ApiPAStatus result = (ApiPAStatus) response;
                if (result.getStatus() == AuthorizationStatus.APPROVED ||
                        result.getStatus() == AuthorizationStatus.DENIED ||
                        result.getStatus() == AuthorizationStatus.NOANSWER) {
                    polling = false;
                    showStatus(result.getStatus());
                } else if (result.getStatus() == AuthorizationStatus.WAITINGFORAPPROVAL) {
                    // Integer division rounds down, and the text shows one more minute. For
                    // example, 150 s gives 2, which shows 3; 60 s gives 1, which shows 2; 59 s
                    // gives 0, which shows the "wait more" text.
                    int remainingMinutes = result.getTimeRemaining() / 60;
                    if (remainingMinutes > 0)
                        txtHeaderLoading.setText(getString(R.string.client_pendency_contact_tenant_calling_wait_minutes, remainingMinutes + 1));
                    else
                        txtHeaderLoading.setText(getString(R.string.client_pendency_contact_tenant_calling_wait_more));
                }
            }

            @Override
            public void onError(ApiError error) {
                // A failed poll only shows a dialog. The polling flag stays true, so the next tick
                // tries again.
                showInfoDialog(error.getMessage());
            }
        });
    }

    /**
     * Fills the shared request with description and timeoutInSeconds items, both read from the
     * session's "contactTenant" action. It marks the request as TENANT and saves it before
     * registering it, and the progress overlay stays up until either callback runs.
     */
    private void requestContactTenant() {
        showFullScreenProgress(this);
        ApiPARequest paRequest = PaRequestHolder.getPaRequest();
        FlowItem session = PaRequestHolder.getSession();
        paRequest.add("description", "Description", session.findAction("contactTenant").getDescription(), "description");
        paRequest.add("timeoutInSeconds", "timeoutInSeconds", session.findAction("contactTenant").getName(), "timeoutInSeconds");
        paRequest.setType(ApiPARequest.PAType.TENANT);
        pendencyController.savePaRequest(paRequest, session);

        pendencyController.requestPaRegisterCallback(paRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiRegister registerData = (ApiRegister) result;
                registerId = registerData.getRegisterId();
                // Keeps the new id under "FOLLOW_TENANT". Polling starts only after this, because
                // every poll needs the id.
                RaHelper.putPrefString(ContactTenantActivity.this, registerId, "FOLLOW_TENANT");
                dismissFullScreenProgress();
                startPolling(registerId);
            }

            @Override
            public void onError(ApiError error) {
                dismissFullScreenProgress();
                // A failed registration leaves no id to poll, so the dialog's only action returns
                // to the main screen.
                createAlertDialog(getString(R.string.attention), error.getMessage(), "Ok", ContactTenantActivity.this, (view) -> {
                    goToMain();
                });
            }
        });
    }

    /**
     * Redraws the shared views for one status. Each case turns on, or hides, the parts it needs.
     * WAITINGFORAPPROVAL falls into the default branch, which leaves the calling header visible
     * and binds the primary button to confirmTenant.
     */
    private void showStatus(AuthorizationStatus authorizationStatus) {
        appBarTitle.setText(R.string.PendencyClient);
        txtHeaderLoading.setText(R.string.client_pendency_contact_tenant_calling);
        backButton.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);

        switch (authorizationStatus) {
            case APPROVED:
                clientImage.setImageResource(R.drawable.client_confirm_pendency);
                contactTitle.setText(R.string.client_pendency_contact_tenant_confirm);
                descriptionLabel.setText(R.string.msg_follow_pendency);
                primaryButton.setText(R.string.follow_pendency);

                descriptionLabel.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                serviceLayout.setVisibility(View.GONE);
                appHeaderCalling.setVisibility(View.GONE);

                i_2.v(primaryButton, view -> openPendencyClient());
                i_2.v(secondaryButton, view -> goToMain());
                break;
            // The secondary button and the description text are left as the layout or an earlier
            // status set them.
            case DENIED:
                clientImage.setImageResource(R.drawable.without_contact_client);
                contactTitle.setText(R.string.client_pendency_contact_tenant_not_confirm);
                primaryButton.setText(R.string.back_initial);

                descriptionLabel.setVisibility(View.VISIBLE);
                serviceLayout.setVisibility(View.GONE);
                appHeaderCalling.setVisibility(View.GONE);

                i_2.v(primaryButton, view -> goToMain());
                break;
            case NOANSWER:
                clientImage.setImageResource(R.drawable.client_confirm_pendency);
                contactTitle.setText(R.string.client_pendency_contact_tenant_expired);
                descriptionLabel.setText(R.string.msg_follow_pendency);
                primaryButton.setText(R.string.follow_pendency);

                descriptionLabel.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                serviceLayout.setVisibility(View.GONE);
                appHeaderCalling.setVisibility(View.GONE);

                i_2.v(primaryButton, view -> openPendencyClient());
                i_2.v(secondaryButton, view -> goToMain());
                break;
            default:
                i_2.v(primaryButton, view -> confirmTenant());
                break;
        }

        // When no BA or no general section is loaded, the service-type row is hidden. A null
        // activity leaves the row's current text in place.
        if (clientPendency != null && clientPendency.getGeneral() != null) {
            String activity = clientPendency.getGeneral().getActivity();
            if (activity != null) serviceType.setText(activity);
        } else {
            serviceType.setVisibility(View.GONE);
        }
    }

    /**
     * The first run starts at once. Later runs start 10 s after the previous run returns. Once
     * polling is false, the next run shuts the scheduler down instead of polling.
     */
    private void startPolling(String registerId) {
        Runnable pollingTask = () -> {
            if (!polling) {
                scheduler.shutdown();
                return;
            }

            pollCallStatus(registerId);
        };
        scheduler.scheduleWithFixedDelay(pollingTask, 0, 10, TimeUnit.SECONDS);
    }

    /**
     * super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Cancels the pending request for registerId. The button stays disabled while the call runs
     * and is enabled again only if the cancel fails.
     */
    void confirmTenant() {
        primaryButton.setEnabled(false);

        pendencyController.cancelPaWithCallback(registerId, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                goToMain();
            }

            @Override
            public void onError(ApiError error) {
                primaryButton.setEnabled(true);
                showInfoDialog(error.getMessage());
            }
        });
    }

    /**
     * Finishes this screen before starting PendencyClientActivity with DESCRIBE_PENDENCYCLIENT set
     * to true.
     */
    void openPendencyClient() {
        Intent intent = new Intent(this, PendencyClientActivity.class);
        intent.putExtra("DESCRIBE_PENDENCYCLIENT", true);
        this.finish();
        startActivity(intent);
    }

    /**
     * ButterKnife.bind must run before showStatus, which uses the bound views. The BA is loaded
     * before showStatus fills in the service type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voicer_platform_contact_tenant);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        getContext();
        sessionModel = new BARepository(this);
        clientPendency = sessionModel.getCurrentBA();
        pendencyController = new PendencyService(this);
        registerId = getIntent().getStringExtra("REGISTERID");

        // Draws the waiting state before any network call, so the calling header shows at once.
        showStatus(AuthorizationStatus.WAITINGFORAPPROVAL);

        // No id means a fresh request. With an id, polling resumes at once, and the session is
        // restored from the service when PaRequestHolder has none.
        if (registerId == null) {
            requestContactTenant();
        } else {
            startPolling(registerId);
            if (PaRequestHolder.getSession() == null) {
                PaRequestHolder.setSession(pendencyController.getRequestItem());
            }
        }
    }

    /**
     * Stops the polling thread and the event subscription along with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        scheduler.shutdown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives StringHolder events from EventBus while the activity is registered. It closes any
     * progress overlay and shows the event's text.
     */
    @Subscribe
    public void registerNoNetworking(StringHolder holder) {
        dismissFullScreenProgress();
        showInfoDialog(holder.getValue());
    }
}
