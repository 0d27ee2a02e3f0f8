/*
 * Shows how far a PA authorization request for the current BA has progressed and acts on its final
 * result. onCreate starts ValidateStatusPaService and loads the BA, either from BARepository or
 * later through a BaHolder event. It then fills the header, attaches four step fragments and asks
 * for the PA status. Status replies arrive as PaStatusHolder events on the default EventBus, and
 * handleStatusUpdate moves the fragments through the sent, received, read and closed steps. On
 * APPROVED or DENIED it stops the polling service and gives the approve fragment a message and an
 * action label from getActionLabel; handleAction later compares that label by string to pick the
 * next screen or request. State is shared through the presenter, PaRequestHolder and RaHelper
 * preferences, and most exits wipe it first with clearFollowUp.
 */
package com.oi.codigital.statusauthorization;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.config.ApplicationConstants;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.activity.portreset.PortResetActivity;
import com.oi.codigital.adjustmentProfile.AdjustmentProfileActivity;
import com.oi.codigital.events.BaHolder;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.CancelPAResultHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.SuspendApprovedHolder;
import com.oi.codigital.finalTestVlx.FinalTestVlxActivity;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.RequestActions;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiCancelPAResult;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyClient.contactTenant.ContactTenantActivity;
import com.oi.codigital.pendencyClient.sendGeoPhoto.SendGeoPhotoActivity;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.pendencynetwork.dialogs.PendencySuccessDialogActivity;
import com.oi.codigital.statusauthorization.service.ValidateStatusPaService;
import com.oi.codigital.supervisor.observation.SupervisorObservationDialogActivity;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.fragment.ApproveStatusSolicitationFragment;
import com.oi.codigital.view.activity.fragment.ReadStatusSolicitationFragment;
import com.oi.codigital.view.activity.fragment.ReceivedStatusSolicitationFragment;
import com.oi.codigital.view.activity.fragment.SendStatusSolicitationFragment;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StatusAuthorizationActivity extends BaseDialogActivity implements StatusAuthorizationView {

    /**
     * The process-wide default bus. initData registers without a check, onResume registers only
     * when not yet registered, and onPause and onDestroy unregister, so events posted while the
     * screen is paused are not delivered here.
     */
    private EventBus eventBus = EventBus.getDefault();
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txtHeaderStatus)
    TextView txtHeaderStatus;

    @BindView(R.id.sentSolicitationFragment)
    LinearLayout sentSolicitationFragment;

    @BindView(R.id.ba_major_details)
    LinearLayout ba_major_details;

    /**
     * Alternative header for VADA BAs; initData, onReturnBAs and showHeader show it instead of
     * ba_major_details when baModel.isVada() is true.
     */
    @BindView(R.id.ba_vada_major_details)
    ConstraintLayout ba_vada_major_details;
    @BindView(R.id.ba_vada_designation)
    TextView ba_vada_designation;
    @BindView(R.id.ba_vada_product)
    TextView ba_vada_product;
    @BindView(R.id.ba_vada_status)
    TextView ba_vada_status;
    @BindView(R.id.ba_vada_img)
    ImageView ba_vada_img;
    @BindView(R.id.ba_vada_schedulled)
    TextView ba_vada_schedulled;
    @BindView(R.id.ba_vada_priority)
    TextView ba_vada_priority;
    @BindView(R.id.ba_vada_repetead)
    TextView ba_vada_repetead;

    /**
     * Regular, non-VADA header fields, filled only by the non-VADA branch of populateHeader.
     */
    @BindView(R.id.txtBaScheduled)
    TextView txtBaScheduled;
    @BindView(R.id.txtBaFromProcon)
    TextView txtBaFromProcon;
    @BindView(R.id.txtBaPhone)
    TextView txtBaPhone;
    @BindView(R.id.txtBaCustomerContract)
    TextView txtBaCustomerContract;
    @BindView(R.id.txtBaProduct)
    TextView txtBaProduct;
    @BindView(R.id.txtBaRepetead)
    TextView txtBaRepetead;
    @BindView(R.id.btnRefresh)
    ImageButton btnRefresh;
    @BindView(R.id.btBackArea)
    LinearLayout btBackArea;
    @BindView(R.id.btnCallSupervisor)
    Button btnCallSupervisor;
    @BindView(R.id.btnCancellPA)
    Button btnCancellPA;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Current BA from BARepository; it is null until initData or onReturnBAs loads it, and
     * showHeader, populateHeader and routeToConfirmation dereference it without a check.
     */
    BADetails baModel;
    /**
     * Set in onCreate to a StatusAuthorizationStore; it holds the BA id used for every PA request
     * and the status description saved on a final result.
     */
    StatusAuthorizationModel presenter;
    /**
     * The four step fragments are created only once the BA is known, so handleStatusUpdate relies
     * on initFragments having run before any status reply arrives.
     */
    SendStatusSolicitationFragment sendFragment;
    ReceivedStatusSolicitationFragment receivedFragment;
    ReadStatusSolicitationFragment readFragment;
    ApproveStatusSolicitationFragment approveFragment;
    private AssociatesLoader supervisorCallController;
    private BARepository baController;
    private PendencyService pendencyController;
    /**
     * Holds the most recent alert dialog so that the click listeners in
     * onGetCurrentResponsiblePhoneNumber and followPendency can dismiss it.
     */
    private Dialog dialog;
    /**
     * PA id returned by SendGeoPhotoActivity; onActivityResult keeps the previous value when a
     * result carries no data, and openContactTenant forwards it to ContactTenantActivity.
     */
    private String geoReasonPhotoPaId = null;
    /**
     * Set by callToCRV just before dialing, so that the next onResume, after the phone call, sends
     * the user to MainActivity instead of back to this screen.
     */
    boolean returnToMain;
    private boolean callInProgress;
    /**
     * Latest status received in statusBA; it is saved and restored under "API_PA_STATUS" so
     * followPendency can still read its filled components after the activity is recreated.
     */
    ApiPAStatus paStatus = null;

    /**
     * Order matters here: the presenter must exist before restoreSession writes the BA id into it,
     * and ButterKnife.bind must run before configureToolbar and initData, because both use bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_authorization);

        // Starts the polling service that handleStatusUpdate checks with isServiceRunning;
        // onDestroy stops it, and so does a final APPROVED or DENIED result.
        Intent serviceIntent = new Intent(getBaseContext(), ValidateStatusPaService.class);
        startService(serviceIntent);

        StatusAuthorizationStore store = new StatusAuthorizationStore(this);
        setPresenter(store);
        presenter.onDismiss();
        restoreSession();

        ButterKnife.bind(this);
        configureToolbar();
        btBackArea.setVisibility(View.GONE);
        initData();
    }

    /**
     * Chooses the toolbar color and title. Outside the final test VLX flow the defaults stay.
     * Inside it, adjustment profile types 2, 3 and 4 switch to colorPrimaryReset and to the
     * adjustmentProfileInit, guided_service or port_reset title. Example: type 4 gives the reset
     * color and the port_reset title, while type 1 or 0 keeps colorPrimary and StatusSolicitation.
     */
    private void configureToolbar() {
        int color = getResources().getColor(R.color.colorPrimary);
        int titleResource = R.string.StatusSolicitation;

        if (isFinalTestVlx()) {
            int adjustmentProfileType = getAdjustmentProfileType();

            if (adjustmentProfileType == 2) {
                color = getResources().getColor(R.color.colorPrimaryReset);
                titleResource = R.string.adjustmentProfileInit;
            } else if (adjustmentProfileType == 3) {
                color = getResources().getColor(R.color.colorPrimaryReset);
                titleResource = R.string.guided_service;
            } else if (adjustmentProfileType == 4) {
                color = getResources().getColor(R.color.colorPrimaryReset);
                titleResource = R.string.port_reset;
            }
        }
        toolbar.setBackgroundColor(color);
        toolbarTitle.setText(titleResource);
    }

    /**
     * Called only when saved state exists, so paStatus keeps its null default on a fresh start.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        paStatus = (ApiPAStatus) savedInstanceState.getParcelable("API_PA_STATUS");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("API_PA_STATUS", paStatus);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * The returnToMain check comes before super.onResume, so returning from a CRV call opens
     * MainActivity and finishes this screen; the bus registration below still runs for the rest of
     * this resume.
     */
    @Override
    protected void onResume() {
        // After a call to the CRV the flow goes back to the main screen
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        super.onResume();
        // initData already registered during onCreate, and onResume follows it on the first start,
        // so the guard stops a second registration.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Stops the polling service started in onCreate when the activity goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);

        Intent serviceIntent = new Intent(getBaseContext(), ValidateStatusPaService.class);
        stopService(serviceIntent);
    }

    /**
     * Has two paths to the same rendering sequence. When BARepository already holds a BA, the
     * screen is rendered at once. Otherwise a BA request targeted at STATUS_AUTHORIZATION_ACTIVITY
     * is sent, and onReturnBAs finishes the work. The fragments are created and attached before
     * requestStatus, so the status reply always finds them.
     */
    private void initData() {
        eventBus.register(this);

        baController = new BARepository(this);
        pendencyController = new PendencyService(this);

        baModel = baController.getCurrentBA();

        if (baModel == null) {
            showLoadingIndicator();
            baController.requestBAEvent(BaHolder.BaTarget.STATUS_AUTHORIZATION_ACTIVITY);
        } else {
            presenter.setBa(baModel);
            // The regular header is made INVISIBLE rather than GONE, so it keeps its layout space
            // while the VADA block is shown.
            if(baModel.isVada()){
                ba_vada_major_details.setVisibility(View.VISIBLE);
                ba_major_details.setVisibility(View.INVISIBLE);
            }
            populateHeader();
            initFragments();
            attachFragments();
            requestStatus();
        }
    }

    /**
     * Resumes a request in progress. A null or empty current key, which is what clearFollowUp
     * leaves behind, means there is nothing to restore. pendencyController is created later in
     * initData, so a separate PendencyService saves the register id here.
     */
    void restoreSession() {
        String key = RaHelper.getCurrentKey();
        if (key == null || key.isEmpty()) {
            return;
        }

        presenter.setBaId(key);
        new PendencyService(this).saveRegisterId(key);
    }

    @OnClick(R.id.btnCancellPA)
    void cancellPA() {
        cancelPA();
    }

    /**
     * Sends the cancel request for the presenter's BA id; the reply arrives as a
     * CancelPAResultHolder in onCancelSuccess.
     */
    public void cancelPA() {
        showLoadingIndicator();

        pendencyController.cancelPa(presenter.getBaId());
    }

    /**
     * Acts only when the returned status is CANCELLED: follow-up state is cleared and the user
     * goes back to MainActivity; any other status returns without changes.
     */
    @Subscribe
    public void onCancelSuccess(CancelPAResultHolder holder) {
        getHostActivity();

        if (!holder.getResult().getStatus().equals(ApiCancelPAResult.Status.CANCELLED)) {
            return;
        }

        clearFollowUp();
        Intent intent = new Intent(this, MainActivity.class);
        getContext();
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btnRefresh)
    void refreshBAs() {
        refreshFragment();
    }

    /**
     * Hides the sent solicitation panel and asks for the status again; the reply updates the
     * fragments through statusBA.
     */
    @OnClick(R.id.btnRefresh)
    public void refreshFragment() {
        showLoadingIndicator();
        requestStatus();
        showHeader();
    }

    /**
     * Shows whichever header block matches the BA kind and hides the sent solicitation panel;
     * baModel must already be loaded.
     */
    @OnClick(R.id.ba_major_details)
    public void showHeader() {
        sentSolicitationFragment.setVisibility(View.INVISIBLE);
        if(baModel.isVada()){
            ba_vada_major_details.setVisibility(View.VISIBLE);
        } else {
            ba_major_details.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btBackArea)
    void backBAs() {
        onBackPressed();
    }

    @OnClick({R.id.btnBack})
    void proceedBack() {
        onBackPressed();
    }

    /**
     * Does not call super, so the system back key does nothing; backBAs and proceedBack route here
     * and therefore also leave the screen open.
     */
    @Override
    public void onBackPressed()
    {
        return;
    }

    /**
     * Swaps the header for the sent solicitation panel and sets its caption.
     */
    public void showSendStatus() {
        txtHeaderStatus.setText(getString(R.string.send_status_solicitation));
        sentSolicitationFragment.setVisibility(View.VISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);
    }

    /*** Data population ***/
    public void populateHeader() {
        // Any exception while reading the BA, for example a missing general or client section, is
        // caught and logged remotely, and the header stays partly filled rather than crashing the
        // screen.
        try {
            if(baModel.isVada()){
                ba_vada_designation.setText(baModel.getClientInfo().getDesignation());
                ba_vada_product.setText(baModel.getGeneral().getTypeService());
                ba_vada_status.setText(baModel.getGeneral().getStatus());
                ba_vada_schedulled.setText(baModel.getGeneral().getScheduledWithClientDescription());
                ba_vada_priority.setText(baModel.getGeneral().getOperationalPriorityDescription());
                ba_vada_repetead.setText(baModel.getGeneral().getVadaNumberRelapseDescription());

                // The pause and next-day status strings are compared ignoring case and take
                // precedence over directorial priority; every other status gets the default tool
                // icon.
                String status = baModel.getGeneral().getStatus();
                if(status.equalsIgnoreCase("Em Pausa")){
                    ba_vada_img.setImageResource(R.drawable.pausa);
                }else if(status.equalsIgnoreCase("Ativ. Dia Seguinte")) {
                    ba_vada_img.setImageResource(R.drawable.relogio_dia_seguinte);
                } else if(baModel.getGeneral().isDirectorialPriority()){
                    ba_vada_img.setImageResource(R.drawable.warning_red);
                } else{
                    ba_vada_img.setImageResource(R.drawable.tool_ba);
                }
            }else {
                // A DTH BA shows its customer contract in place of a phone. Other BAs show the
                // physical number from network info, or a ten-zero placeholder when network info
                // is missing.
                if (baModel.isDth()) {
                    showCustomerContract(baModel.getClientInfo().getCustomerContract());
                } else {
                    if (baModel.getNetworkInfo() != null) {
                        setPhone(PhoneCache.formatPhone(String.valueOf(baModel.getNetworkInfo().getPhysicalNumber())));
                    } else {
                        setPhone(PhoneCache.formatPhone("0000000000"));
                    }
                }
                setProduct(baModel.getGeneral().getActivity());
                setScheduled(baModel.getGeneral().getScheduledWithClientDescription());
                setFromProcon(baModel.getGeneral().getOperationalPriorityDescription());
                setRepeated(baModel.getGeneral().getNumberRelapseDescription());
            }
        } catch (Exception e) {
            getHostActivity();
            RemoteLogger.logError(this, "ValidarAutorizacaoPA", "Erro populate Header Information: " + e.getMessage() + " -  StackTrace: " + Arrays.toString(e.getStackTrace()), baModel, null);
        }
    }

    /**
     * The phone and the customer contract share one slot, so showing one always hides the other.
     */
    public void setPhone(String phone) {
        txtBaPhone.setText(PhoneCache.formatPhone(phone));
        txtBaPhone.setVisibility(View.VISIBLE);
        txtBaCustomerContract.setVisibility(View.GONE);
    }

    /**
     * The reverse of setPhone: the contract becomes visible and the phone is removed from the
     * layout.
     */
    public void showCustomerContract(String customerContract) {
        txtBaCustomerContract.setText(customerContract);
        txtBaPhone.setVisibility(View.GONE);
        txtBaCustomerContract.setVisibility(View.VISIBLE);
    }

    public void setProduct(String product) {
        txtBaProduct.setText(product);
    }

    public void setFromProcon(String fromProcon) {
        txtBaFromProcon.setText(fromProcon);
    }

    public void setRepeated(String repeated) {
        txtBaRepetead.setText(repeated);
    }

    public void setScheduled(String scheduled) {
        txtBaScheduled.setText(scheduled);
    }
    // --- Data population ---

    @Override
    public Context getContext() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @OnClick(R.id.btnCallSupervisor)
    void btnCallSupervisor() {
        callSupervisor();
    }

    /**
     * Reply to the AssociatesLoader lookup started in callSupervisor. Clearing callInProgress
     * first lets later status updates hide the progress again. A delegated contact is announced in
     * an alert naming the delegate's role and name, and the number is dialed only after the user
     * taps "Prosseguir"; otherwise the number is dialed at once.
     */
    @Subscribe
    public void onGetCurrentResponsiblePhoneNumber(Delegate delegate) {
        callInProgress = false;
        hideLoadingIndicator();
        if (delegate.isDelegated()) {
            String message = "Este contato será realizado para o " + delegate.getRole().toLowerCase() + " " + delegate.getName() + ", pois suas solicitações de autorização foram delegadas à ele.";
            String phoneNumber = delegate.getContact();
            // The dialog is kept in the field so its own listener can dismiss it before dialing
            // the captured phoneNumber.
            dialog = createAlertDialog(getString(R.string.attention), message, "Prosseguir", this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    startCall(StatusAuthorizationActivity.this, intent);
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + delegate.getContact()));
            startCall(this, intent);
        }
    }

    /**
     * Receives every ApiError posted on the bus while this screen is registered, and falls back to
     * dialing the supervisor contact saved in SessionPrefs.
     */
    @Subscribe
    public void onGetCurrentResponsiblePhoneNumberError(ApiError error) {
        callInProgress = false;
        hideLoadingIndicator();

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(getContext())));
        startCall(this, intent);
    }

    public void callSupervisor() {
        showLoadingIndicator();
        // While this flag is set, handleStatusUpdate skips its closing hideLoadingIndicator. Both supervisor
        // lookup responses clear it.
        callInProgress = true;

        // The getMatricula value of the work order is the key for the supervisor lookup; when it
        // is null or empty the user is sent to the initial screen and no lookup is made.
        String supervisorNumber = getOrCreateWorkOrder().getMatricula();

        if (supervisorNumber == null || supervisorNumber.isEmpty()) {
            goToInitialScreen();
            return;
        }

        // A new loader is made for each call; its answer comes back as a Delegate or an ApiError
        // event.
        supervisorCallController = new AssociatesLoader(this);
        supervisorCallController.callSupervisor(supervisorNumber);
    }

    /**
     * A confirm dialog whose button clears the follow-up state and returns to MainActivity, so a
     * missing request ends this flow.
     */
    public void showNotFoundAlert(String title) {
        showConfirmDialog(getString(R.string.attention), title, null, this, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingIndicator();
                clearFollowUp();
                Intent intent = new Intent(StatusAuthorizationActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /***** Events *****/
    @Subscribe
    public void onNotFoundBAs(NavigationHolder data) {
        getHostActivity();

        // NavigationHolder events are shared with other screens; only those aimed at this activity
        // are handled.
        if (!data.getScreen().equals(BaHolder.BaTarget.STATUS_AUTHORIZATION_ACTIVITY)) {
            return;
        }

        getHostActivity();
        RemoteLogger.logError(this, "Main", "Erro ao tentar consultar BAs: " + data.getName(), null, null);
        showError("A consulta de BAs não ocorreu com sucesso");
        hideLoadingIndicator();
    }

    @Subscribe
    public void onReturnBAs(BaHolder data) {
        getHostActivity();

        // BA replies for other targets are ignored. The BA itself is read again from the
        // repository rather than from the event, and then the same rendering sequence as in
        // initData runs.
        if (!data.getTarget().equals(BaHolder.BaTarget.STATUS_AUTHORIZATION_ACTIVITY)) {
            return;
        }

        hideLoadingIndicator();
        baModel = baController.getCurrentBA();

        presenter.setBa(baModel);
        if(baModel.isVada()){
            ba_vada_major_details.setVisibility(View.VISIBLE);
            ba_major_details.setVisibility(View.INVISIBLE);
        }
        populateHeader();
        initFragments();
        attachFragments();
        requestStatus();
    }

    @Subscribe
    public void statusBA(PaStatusHolder holder) {
        getHostActivity();
        // paStatus is stored before handling, so onSaveInstanceState and followPendency see the
        // latest status even if handling fails.
        this.paStatus = holder.getStatus();
        handleStatusUpdate(holder);
    }

    @Subscribe
    public void onGetStatusError(NameCountHolder data) {
        getHostActivity();
        getHostActivity();
        RemoteLogger.logError(this, "ValidarAutorizacaoPA", "onGetStatusError: " + data.getName(), baModel, null);

        // A count of 510 gets the not-found alert, which leaves for MainActivity; every other
        // count gets a plain error dialog and the screen stays open.
        if (data.getCount() == 510) {
            showNotFoundAlert(data.getName());
            return;
        }

        showError(data.getName());
    }

    /**
     * Connection failures are logged with the current BA and shown as an error, which also
     * re-enables the approve fragment's action button.
     */
    @Subscribe
    public void onNoNetwork(StringHolder data) {
        getHostActivity();
        getHostActivity();
        RemoteLogger.logError(this, "ValidarAutorizacaoPA", "Erro de conexão: " + data.getValue(), baModel, null);

        showError(data.getValue());
    }

    @Subscribe
    public void approvedFinalizeBA(SuspendApprovedHolder data) {
        getHostActivity();

        // Reply to suspendApproved from the finalize_pendency branch of handleAction; approvals
        // for other targets are ignored.
        if (!data.getTarget().equals(SuspendApprovedHolder.ApprovalTarget.STATUS_AUTHORIZATION_CONTROLLER_APPROVAL)) {
            return;
        }

        Intent intent = new Intent(this, PendencySuccessDialogActivity.class);

        // Only fields marked with Gson's @Expose are serialized into the "REQUEST_PENDCY_ANSWER"
        // extra; fields without the annotation are left out of the JSON.
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        String result = gsonBuilder.create().toJson(data.getRequest());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REQUEST_PENDCY_ANSWER", result);
        startActivity(intent);
        finish();
    }

    /**
     * Fresh instances on every call; attachFragments replaces the four containers, so a repeated
     * load does not stack fragments.
     */
    public void initFragments() {
        sendFragment = new SendStatusSolicitationFragment();
        receivedFragment = new ReceivedStatusSolicitationFragment();
        readFragment = new ReadStatusSolicitationFragment();
        approveFragment = new ApproveStatusSolicitationFragment();
    }

    /**
     * The reply is handled by statusBA, which hides the progress shown here unless a supervisor
     * call is starting.
     */
    public void requestStatus() {
        showLoadingIndicator();
        pendencyController.requestPaRegisterWithReply(presenter.getBaId(), PaStatusHolder.PaTarget.STATUS_AUTHORIZATION_CONTROLLER);
    }

    /**
     * One transaction replaces all four containers. commit is asynchronous, so the fragment views
     * may not exist yet when this method returns.
     */
    public void attachFragments() {
        showLoadingIndicator();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sendStatusSolicitationFragment, sendFragment);
        transaction.replace(R.id.receivedStatusSolicitationFragment, receivedFragment);
        transaction.replace(R.id.readStatusSolicitationFragment, readFragment);
        transaction.replace(R.id.aprovedStatusSolicitationFragment, approveFragment);

        transaction.commit();
    }

    public void setPresenter(StatusAuthorizationModel presenter) {
        this.presenter = presenter;
    }

    /**
     * GONE removes both buttons from the layout; they are shown while approval is pending and
     * hidden once a final result arrives.
     */
    public void setActionButtonsVisible(boolean visible) {
        if (visible) {
            btnCallSupervisor.setVisibility(View.VISIBLE);
            btnCancellPA.setVisibility(View.VISIBLE);
            return;
        }

        btnCallSupervisor.setVisibility(View.GONE);
        btnCancellPA.setVisibility(View.GONE);
    }

    /***** Solicitation section *****/
    public void handleStatusUpdate(PaStatusHolder holder) {
        // Status events are only acted on while the polling service runs. Once a final APPROVED or
        // DENIED result stops the service below, later status events only close the progress
        // through hideLoadingIndicator, so one result is never applied twice.
        if (!isServiceRunning(ValidateStatusPaService.class)) {
            if (!callInProgress) {
                hideLoadingIndicator();
            }
            return;
        }
        // The status value chooses the branch, and the sent, received, read and closed timestamps
        // in actions feed the fragments.
        AuthorizationStatus status = holder.getStatus().getStatus();

        RequestActions actions = holder.getStatus().getActions();
        switch (status) {
            case WAITINGFORAPPROVAL:
                // Shows the furthest step reached, checking read, then received, then sent.
                // Example: read true gives send done, received END and read RECEIVED; only
                // received true marks received and shows the header. If none is true, only the
                // buttons change.
                try {
                    if(actions.getRead().getStatus()) {
                        sendFragment.updateSendState(false, RaHelper.toTime(actions.getSent().getDatetime()));
                        receivedFragment.updateStatus(AuthorizationStep.END, RaHelper.toTime(actions.getReceived().getDatetime()));
                        readFragment.updateStatus(AuthorizationStep.RECEIVED, RaHelper.toTime(actions.getRead().getDatetime()));
                    } else if(actions.getReceived().getStatus()) {
                        sendFragment.updateSendState(false, RaHelper.toTime(actions.getSent().getDatetime()));
                        receivedFragment.updateStatus(AuthorizationStep.RECEIVED, RaHelper.toTime(actions.getReceived().getDatetime()));
                        showHeader();
                    } else if (actions.getSent().getStatus()) {
                        sendFragment.updateSendState(true, RaHelper.toTime(actions.getSent().getDatetime()));
                        receivedFragment.updateStatus(AuthorizationStep.START, RaHelper.toTime(actions.getReceived().getDatetime()));
                    }
                    setActionButtonsVisible(true);
                }catch (ParseException exception){
                    // RaHelper.toTime throws ParseException on an unreadable timestamp; the error
                    // dialog also hides the progress.
                    showError(exception.getMessage());
                }
                break;
            case APPROVED:
                try {
                    // Only for a client pendency that is pending-of-waiting and does not need CRV:
                    // follow-up state is cleared and a dialog offers PendencyClientActivity with
                    // isPendencyWaiting. Any exception here is swallowed, and execution falls
                    // through into the DENIED case.
                    if(!isCrvRequired() && isClientPendency() && holder.getStatus().isPendingOfWaiting()){
                        clearFollowUp();
                        StatusAuthorizationActivity activity = StatusAuthorizationActivity.this;
                        String title = getString(R.string.attention);
                        String message = getString(R.string.pendency_of_waiting_alert);
                        showConfirmDialog(title, message,"ok", this, Boolean.FALSE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, PendencyClientActivity.class);
                                intent.putExtra("isPendencyWaiting", true);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Do nothing...
                }
                // An approved request also shows the final result
            case DENIED:
                try {
                    // On a final result all earlier steps are drawn as finished, using each step's
                    // own timestamp.
                    readFragment.updateStatus(AuthorizationStep.END, RaHelper.toTime(actions.getRead().getDatetime()));
                    receivedFragment.updateStatus(AuthorizationStep.END, RaHelper.toTime(actions.getReceived().getDatetime()));
                    sendFragment.updateSendState(false, RaHelper.toTime(actions.getSent().getDatetime()));

                    // The description must be stored before updateStatus below, because that call
                    // reads it back through presenter.getBaStatus().
                    presenter.setBaStatus(holder.getStatus().getDescription());
                    String resultMessage = getResultMessage(holder.getStatus());
                    String actionLabel = getActionLabel(holder.getStatus());
                    // Shows a dialog only for APPROVED when the client gave up; otherwise nothing
                    // happens.
                    showCRVAlert(holder.getStatus());

                    String closedTime = RaHelper.toTime(actions.getClosed().getDatetime());
                    approveFragment.updateStatus(presenter.getBaStatus(), resultMessage, holder.getStatus().getStatus(), actionLabel, closedTime, isGeoPending());
                    // A ParseException thrown by any toTime call above skips this stop, so the
                    // service keeps running and the next status reply is processed again.
                    Intent serviceIntent = new Intent(getBaseContext(), ValidateStatusPaService.class);
                    stopService(serviceIntent);

                    setActionButtonsVisible(false);
                    // A GEO result marks the location as validated, and on an approval that needs
                    // CRV it also sends the supervisor notice.
                    if (holder.getStatus().getType() == ApiPARequest.PAType.GEO) {
                        notifyGeoApproved(status);
                        LocationHelper.setLocationValidated(this, true);
                    }

                } catch (ParseException exception) {
                    showError(exception.getMessage());
                }
                break;
            default:
                break;
        }
        // While a supervisor call is starting, hideLoadingIndicator is left for the call handlers.
        if (!callInProgress) {
            hideLoadingIndicator();
        }
    }

    /**
     * Sends the notice only for an APPROVED status when isCrvRequired is true.
     */
    private void notifyGeoApproved(AuthorizationStatus status) {
        if (isCrvRequired() && status == AuthorizationStatus.APPROVED) {
            sendGeoValidatedNotice();
        }
    }

    /**
     * Returns an empty string for statuses other than APPROVED and DENIED; otherwise the text
     * depends only on whether the request type is GEO.
     */
    private String getResultMessage(ApiPAStatus status) {
        String message = "";

        if (status.getStatus().equals(AuthorizationStatus.APPROVED)) {
            if (status.getType() == ApiPARequest.PAType.GEO) {
                message = getString(R.string.approved_request_geo);
            } else {
                message = getString(R.string.approved_request_net);
            }
        } else if (status.getStatus().equals(AuthorizationStatus.DENIED)) {
            if (status.getType() == ApiPARequest.PAType.GEO) {
                message = getString(R.string.denied_request_geo);
            } else {
                message = "Sua solicitação de pendenciamento não foi aprovada. \nProssiga com o serviço.";
            }
        }

        return message;
    }

    /**
     * Every label returned here must match a branch in handleAction, which compares by string. For
     * APPROVED the first match wins: a VADA BA with a non-RISK type, then a client
     * pending-of-waiting case, then the request type. Example: a NETWORK approval whose session
     * needs client contact gives request_contact_client. DENIED always gives
     * open_supervidor_description.
     */
    private String getActionLabel(ApiPAStatus status) {
        String message = "";

        if (status.getStatus().equals(AuthorizationStatus.APPROVED)) {

            if (baModel.isVada() && status.getType() != ApiPARequest.PAType.RISK) {
                message = getString(R.string.btn_proceed);
            } else if (isClientPendency() && status.isPendingOfWaiting() && !isCrvRequired()) {
                message = getString(R.string.ask_pendency);
                // Stores the pending-of-waiting flag; startVoicerPendency later reads it through
                // hasClientCount and adds a PENDING_WAITING item to the request.
                RaHelper.putClientCount(this, status.isPendingOfWaiting());
            } else if (status.getType() == ApiPARequest.PAType.FINAL_TEST) {
                message = getString(R.string.request_contact_client);
            } else if (status.getType() == ApiPARequest.PAType.GEO) {
                // GEO decisions in order: a client giveup leads to CRV. A FACTOR source leads to
                // confirmation, contact, finalize or describe, depending on the session. A CLIENT
                // source with a geo photo leads to the photo step. The remaining session flags
                // choose the rest.
                FlowItem paSession = getCurrentPendencyState();

                if (paSession.isClientGiveup()) {
                    message = getString(R.string.call_to_CRV);
                } else if ((status.getType() == ApiPARequest.PAType.GEO && status.getSource().equals(ApiPARequest.Source.FACTOR.toString()))) {
                    if (status.getSource().equals(ApiPARequest.Source.FACTOR.toString())) {
                        if (paSession.isConfirmationFlow()) {
                            message = getString(R.string.follow_to_confirmation);
                        } else if (paSession.needsClientContact()) {
                            message = getString(R.string.request_contact_client);
                        } else if (paSession.canFinalize() && ((status.getSource().equals(ApiPARequest.Source.FACTOR.toString())))) {
                            message = getString(R.string.finalize_pendency);
                            // Finalizing from a FACTOR GEO approval also removes the cancel
                            // button.
                            btnCancellPA.setVisibility(View.GONE);
                        } else {
                            message = getString(R.string.describePendency);
                        }
                    }
                } else if (status.getSource().equals(ApiPARequest.Source.CLIENT.toString()) && paSession.isGeoPhoto()) {
                    message = getString(R.string.client_pendency_send_geo_photo_send_photos_step);
                } else if (paSession.isConfirmationFlow() || paSession.isVoicerGroup3()) {
                    message = getString(R.string.follow_to_confirmation);
                } else if (paSession.needsClientContact()) {
                    message = getString(R.string.request_contact_client);
                } else if (paSession.isContactTenant()) {
                    message = getString(R.string.client_pendency_contact_tenant_request);
                } else {
                    message = getString(R.string.describePendency);
                }
            } else if (status.getType() == ApiPARequest.PAType.TECHNICAL) {
                FlowItem paSession = getCurrentPendencyState();

                if (status.getType() != ApiPARequest.PAType.GEO && status.getType() != ApiPARequest.PAType.TECHNICAL) {
                    message = getString(R.string.finalize_pendency);
                } else {
                    // paSession can be null here and is checked: confirmation and voicer group 3
                    // lead to the confirmation label, a session needing client contact to the
                    // contact label, and anything else to finalize.
                    if (paSession != null && (paSession.isConfirmationFlow() || paSession.isVoicerGroup3())) {
                        message = getString(R.string.follow_to_confirmation);
                    } else if ((!status.getSource().equals(ApiPARequest.Source.FACTOR.toString()) && status.getType() == ApiPARequest.PAType.GEO) || (paSession != null && paSession.needsClientContact())) {
                        message = getString(R.string.request_contact_client);
                    } else {
                        message = getString(R.string.finalize_pendency);
                    }
                }
            } else if (status.getType() == ApiPARequest.PAType.NETWORK) {
                // NETWORK and CLIENT approvals share the same rule: confirmation flow or voicer
                // group 3, then client contact, else finalize, which is also used when there is no
                // session.
                FlowItem paSession = getCurrentPendencyState();

                if (paSession != null) {
                    if (paSession.isConfirmationFlow() || paSession.isVoicerGroup3()) {
                        message = getString(R.string.follow_to_confirmation);
                    } else {
                        if (paSession.needsClientContact()) {
                            message = getString(R.string.request_contact_client);
                        } else {
                            message = getString(R.string.finalize_pendency);
                        }
                    }
                } else {
                    message = getString(R.string.finalize_pendency);
                }
            } else if (status.getType() == ApiPARequest.PAType.CLIENT) {
                FlowItem paSession = getCurrentPendencyState();

                if (paSession != null) {
                    if (paSession.isConfirmationFlow() || paSession.isVoicerGroup3()) {
                        message = getString(R.string.follow_to_confirmation);
                    } else {
                        if (paSession.needsClientContact()) {
                            message = getString(R.string.request_contact_client);
                        } else {
                            message = getString(R.string.finalize_pendency);
                        }
                    }
                } else {
                    message = getString(R.string.finalize_pendency);
                }
            } else if(status.getType() == ApiPARequest.PAType.RISK)  {
                // RISK approvals lead to followPendency, which reads the next pendency fields from
                // paStatus.
                message = getString(R.string.follow_pendency);
            } else {
                message = getString(R.string.finalize_pendency);
            }

        } else if (status.getStatus().equals(AuthorizationStatus.DENIED)) {
            message = getString(R.string.open_supervidor_description);
        }

        return message;
    }

    /**
     * Prefers the session in PaRequestHolder and falls back to the item stored by
     * pendencyController; it may still return null.
     */
    private FlowItem getCurrentPendencyState() {
        FlowItem paSession = PaRequestHolder.getSession();
        if (paSession == null && pendencyController != null) {
            paSession = pendencyController.getRequestItem();
        }
        return paSession;
    }

    private void showCRVAlert(ApiPAStatus status) {
        if (status.getStatus().equals(AuthorizationStatus.APPROVED) && isCrvRequired()) {
            String title = StatusAuthorizationActivity.this.getString(R.string.attention);
            String message = StatusAuthorizationActivity.this.getString(R.string.CRV_contact_message_without_option);
            showSimpleDialog(title, message, "OK", this);
        }
    }

    /**
     * Re-enables the approve fragment's action button so the user can retry, and always hides the
     * progress.
     */
    public void showError(String title) {
        showSimpleDialog(getString(R.string.attention), title, null, this);
        if (approveFragment != null) {
            approveFragment.enableActionButton();
        }
        hideLoadingIndicator();
    }

    /**
     * Dispatches on the label set by getActionLabel or setNextStepLabel. Each branch compares with
     * a resource string, except the "Avançar" literal. Most branches clear the follow-up state
     * before moving on, so restoreSession will not resume this request.
     */
    public void handleAction(String label) {
        if (label.equals(getString(R.string.open_supervidor_description))) {
            clearFollowUp();
            Intent intent = new Intent(this, SupervisorObservationDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("PENDENCY_DESCRIPTION", presenter.getBaStatus());
            startActivity(intent);
        } else if (label.equals(getString(R.string.finalize_pendency))) {
            clearFollowUp();
            showLoadingIndicator();
            // The reply is handled by approvedFinalizeBA, which opens the success dialog screen.
            pendencyController.suspendApproved(presenter.getBaId(), SuspendApprovedHolder.ApprovalTarget.STATUS_AUTHORIZATION_CONTROLLER_APPROVAL);
        } else if (label.equals(getString(R.string.follow_to_confirmation))) {
            clearFollowUp();
            clearPendencyData();
            routeToConfirmation();
        } else if (label.equals(getString(R.string.follow_pendency))) {
            clearFollowUp();
            clearPendencyData();
            followPendency();
        } else if (label.equals(getString(R.string.request_contact_client))) {
            ApiPARequest paRequest = PaRequestHolder.getPaRequest();

            int finalTestType;

            // Chooses the final test screen. A nonzero adjustment profile type from
            // FinalTestVlxHelper is used as it is. Otherwise the type is 1, unless a MOT
            // component's value equals the adjustmentProfileInit text (2) or the port_reset text
            // (4). Example: MOT equal to the port_reset text gives 4 and opens PortResetActivity;
            // type 3 hits the default case and opens nothing.
            if ("Final_Test_Vlx".equalsIgnoreCase(getPendencyType()) || (paRequest != null && paRequest.getType() == ApiPARequest.PAType.FINAL_TEST)) {
                if (getAdjustmentProfileType() != 0) {
                    finalTestType = getAdjustmentProfileType();
                } else {
                    // Falls back to the final test unless a motive selects another flow
                    finalTestType = 1;
                    if ((paRequest.getFilledComponents() != null) && !paRequest.getFilledComponents().isEmpty()) {

                        for (FieldRequestTech paItem : paRequest.getFilledComponents()) {
                            if (paItem != null && paItem.getKeyCRM().equalsIgnoreCase("MOT") && paItem.getValue().equalsIgnoreCase(getString(R.string.adjustmentProfileInit))) {
                                finalTestType = 2;
                                break;
                            }
                            if (paItem != null && paItem.getKeyCRM().equalsIgnoreCase("MOT") && paItem.getValue().equalsIgnoreCase(getString(R.string.port_reset))) {
                                finalTestType = 4;
                                break;
                            }
                        }

                    }
                }

                switch (finalTestType) {
                    case 1:
                        Intent finalTestVlx = new Intent(this, FinalTestVlxActivity.class);
                        // finish only marks the activity for closing, so the startActivity call
                        // that follows still runs.
                        finish();
                        finalTestVlx.putExtra("AuthorizedFinalTestVlx", true);
                        startActivity(finalTestVlx);
                        break;
                    case 2:
                        Intent adjustmentProfile = new Intent(this, AdjustmentProfileActivity.class);
                        finish();
                        adjustmentProfile.putExtra("AuthorizedFinalTestVlx", true);
                        startActivity(adjustmentProfile);
                        break;
                    case 4:
                        Intent portReset = new Intent(this, PortResetActivity.class);
                        finish();
                        portReset.putExtra("AuthorizedFinalTestVlx", true);
                        startActivity(portReset);
                        break;
                    default:
                        break;
                }
            } else {
                // Outside the final test flow, the pendency data is reset and a voicer request is
                // built and registered.
                clearFollowUp();
                clearPendencyData();
                startVoicerPendency();
            }
        } else if (label.equals(getString(R.string.ask_pendency))) {
            // Nothing to do for this action
        } else if (label.equals("Avançar")) {
            clearFollowUp();
            clearPendencyData();
            routeToConfirmation();
        } else if (label.equals(getString(R.string.call_to_CRV))) {
            callToCRV();
        } else if (label.equals(getString(R.string.describePendency))) {
            clearFollowUp();
            // Only a CLIENT source opens the client pendency screen in describe mode; for other
            // sources only the follow-up state is cleared.
            if (PaRequestHolder.getPaRequest().getSource() == ApiPARequest.Source.CLIENT) {
                Intent intent = new Intent(this, PendencyClientActivity.class);
                finish();
                intent.putExtra("DESCRIBE_PENDENCYCLIENT", true);
                startActivity(intent);
            }
        } else if (label.equals(getString(R.string.client_pendency_send_geo_photo_send_photos_step))) {
            Intent intent = new Intent(this, SendGeoPhotoActivity.class);
            // Matched in onActivityResult to read the geo photo result.
            startActivityForResult(intent, ApplicationConstants.SEND_GEO_REASON_PHOTO_REQUEST_CODE);
        } else if (label.equals(getString(R.string.client_pendency_contact_tenant_request))) {
            openContactTenant();
        }
    }

    /**
     * Only the geo photo request code is told apart; any other result with data is read as a
     * confirmation or voicer reply and routed by pendency type, "Técnica" first, then "Rede".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the geo photo screen
        if (requestCode == ApplicationConstants.SEND_GEO_REASON_PHOTO_REQUEST_CODE) {
            if (data != null) {
                geoReasonPhotoPaId = data.getStringExtra("GEO_REASON_PHOTO_PA_ID");
            }
            // The PA id can also come from an earlier result, because a null data intent leaves
            // the field unchanged.
            if (geoReasonPhotoPaId != null) {
                FlowItem paSession = PaRequestHolder.getSession();
                setNextStepLabel(paSession);
            }
            // The approve fragment's buttons are re-enabled whether or not a PA id came back.
            approveFragment.enableAllButtons();
        } else if (data != null) {
            String statusSolicitationResponse = data.getStringExtra("statusRequestResponse");

            if ("Técnica".equals(getPendencyType())) {
                handleTechnicalResult(statusSolicitationResponse);
                return;
            }

            if ("Rede".equals(getPendencyType())) {
                handleNetworkResult(statusSolicitationResponse);
            }
        }
    }

    /**
     * Matches "APPROVED" ignoring case and then follows the same path as the finalize_pendency
     * label.
     */
    private void handleNetworkResult(String statusSolicitationResponse) {
        if (statusSolicitationResponse != null && statusSolicitationResponse.equalsIgnoreCase("APPROVED")) {
            handleAction(getString(R.string.finalize_pendency));
        }
    }

    /**
     * Uses the same priorities as the GEO branch of getActionLabel, without the photo step:
     * confirmation or voicer group 3, then client contact, then contact tenant, else finalize. The
     * result replaces the approve fragment's action text.
     */
    private void setNextStepLabel(FlowItem paSession) {
        String actionText;

        if (paSession.isConfirmationFlow() || paSession.isVoicerGroup3()) {
            actionText = getString(R.string.follow_to_confirmation);
        } else {
            if (paSession.needsClientContact()) {
                actionText = getString(R.string.request_contact_client);
            } else if (paSession.isContactTenant()) {
                actionText = getString(R.string.client_pendency_contact_tenant_request);
            } else {
                actionText = getString(R.string.finalize_pendency);
            }
        }

        approveFragment.setActionText(actionText);
    }

    /**
     * Unlike the network case, "APPROVED" must match exactly here; on a match the technical
     * pendency screen opens with its description shown and this screen closes.
     */
    private void handleTechnicalResult(String statusSolicitationResponse) {
        if (statusSolicitationResponse != null && statusSolicitationResponse.equals("APPROVED")) {
            clearFollowUp();
            Intent intent = new Intent(this, PendencyTechnicalActivity.class);
            intent.putExtra("shouldShowDescription", true);
            startActivity(intent);
            finish();
        }
    }

    private void followPendency() {
        String nextPendencySource = null;
        String nextPendencyMotive = null;
        String nextPendencyItem = null;

        // Reads the three next-pendency fields from the last status; if a key repeats, its last
        // value wins, and a missing key stays null.
        for (FieldRequestTech field : paStatus.getFilledComponents()) {

            if (field.getKey().equalsIgnoreCase("nextPendencySource")) {
                nextPendencySource = field.getValue();
            } else if (field.getKey().equalsIgnoreCase("nextPendencyMotive")) {
                nextPendencyMotive = field.getValue();
            } else if (field.getKey().equalsIgnoreCase("nextPendencyItem")) {
                nextPendencyItem = field.getValue();
            }
        }

        if (nextPendencySource != null) {
            // Locale.ROOT lowercases without locale-specific rules, so "CLIENTE" becomes "cliente"
            // on any device and the exact equals test below still matches.
            nextPendencySource = nextPendencySource.toLowerCase(Locale.ROOT);
        }

        // "vada" and "tup" sources block the activity: a confirm dialog opens MainActivity and
        // then dismisses itself. "cliente" opens the client pendency screen with tab index
        // getMaxRadius(1). Any other value, including null, opens the external factor screen with
        // getMaxRadius(2).
        if ((nextPendencySource != null && nextPendencySource.equalsIgnoreCase("vada"))) {
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StatusAuthorizationActivity.this, MainActivity.class);
                    StatusAuthorizationActivity.this.startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            dialog = showConfirmDialog("Atividade Bloqueada \u2013 Risco Moderado", "Entre em contato com o CL para pendenciar a atividade", "Ok", this, false, listener);

        } else if ((nextPendencySource != null && nextPendencySource.equalsIgnoreCase("tup"))) {
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StatusAuthorizationActivity.this, MainActivity.class);
                    StatusAuthorizationActivity.this.startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            dialog = showConfirmDialog("Atividade Bloqueada \u2013 Risco Moderado", "Entre em contato com o CO para prosseguir com o pendenciamento.", "Ok", this, false, listener);

        } else if ((nextPendencySource != null && nextPendencySource.equals("cliente"))) {
            PendencyHelper.setPendencyTabIndex(getOrCreateWorkOrder().getMaxRadius(1));
            Intent intent = PendencyClientActivity.createIntent(
                    StatusAuthorizationActivity.this,
                    ApiPARequest.Source.APR.toString(),
                    nextPendencyMotive,
                    nextPendencyItem
            );
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            PendencyHelper.setPendencyTabIndex(getOrCreateWorkOrder().getMaxRadius(2));
            Intent intent = PendencyExternalFactorActivity.createIntent(
                    StatusAuthorizationActivity.this,
                    ApiPARequest.Source.APR.toString(),
                    false,
                    nextPendencyMotive,
                    nextPendencyItem
            );
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Resets the presenter status and the follow-up preferences. The empty current key makes
     * restoreSession skip resuming on the next create.
     */
    public void clearFollowUp() {
        presenter.clearBaStatus();
        RaHelper.savePrefString(this, "", "FOLLOW_VOICER");
        RaHelper.savePrefString(this, "", "FOLLOW_REQUEST");
        RaHelper.savePrefString(this, null, "TITLE_HEADER_VOICER");
        RaHelper.setCurrentKey("");

        String[] prefsToErase = new String[]{
                "FOLLOW_VOICER_CONTACTTHESELLER", "FOLLOW_VOICER_SELLERNAME", "FOLLOW_VOICER_SELLERPSR"
        };

        RaHelper.removePrefs(this, prefsToErase);
    }

    /**
     * Returns the stored pendency type string, which callers compare with the literals "Cliente",
     * "Rede", "Técnica", "Fatores Ext." and "Final_Test_Vlx".
     */
    private String getPendencyType() {
        return PendencyHelper.getPendencyType(this);
    }

    private boolean isClientPendency() {
        return "Cliente".equals(getPendencyType());
    }

    /**
     * True for the "Final_Test_Vlx" type, matched ignoring case, or for a held request of type
     * FINAL_TEST.
     */
    private boolean isFinalTestVlx() {
        ApiPARequest pendencyRequest = PaRequestHolder.getPaRequest();

        return "Final_Test_Vlx".equalsIgnoreCase(getPendencyType())
                || (pendencyRequest != null && pendencyRequest.getType() == ApiPARequest.PAType.FINAL_TEST);
    }

    /**
     * Falls back to the controller's stored request when PaRequestHolder holds none; only the GEO
     * type returns true.
     */
    private boolean isGeoPending(){
        ApiPARequest pendencyRequest = PaRequestHolder.getPaRequest();
        if (pendencyRequest == null) {
            pendencyRequest = pendencyController.getRequest();
        }
        if(!pendencyRequest.getType().equals(ApiPARequest.PAType.GEO))
            return false;
        return true;
    }

    /**
     * Removes the description, coordinates, geo type and technician name from the held request,
     * then adds the user's enrollment again, so the next request still carries it under "MAT".
     */
    private void clearPendencyData() {
        PaRequestHolder.removeItem("description");
        PaRequestHolder.removeItem("lat");
        PaRequestHolder.removeItem("long");
        PaRequestHolder.removeItem("TypeGeoPA");
        PaRequestHolder.removeItem("geoclientlat");
        PaRequestHolder.removeItem("geoclientlong");
        PaRequestHolder.removeItem("techName");

        getHostActivity();
        PaRequestHolder.addItemWithValue("matricula", "Matrícula", SessionPrefs.getUserEnrollment(this), "MAT");
    }

    /**
     * CRV is tied to the session's client giveup flag; without a session it is false.
     */
    private boolean isCrvRequired() {
        FlowItem paSession = getCurrentPendencyState();
        return paSession != null && paSession.isClientGiveup();
    }

    /**
     * Sends a supervisor notice that the geo location was validated. DTH BAs use the client-giveup
     * key and no PA id; others use the plain key plus the register id. baModel is reloaded first
     * if it is still null. The form is submitted with the STCNOTICE_REGISTER target.
     */
    private void sendGeoValidatedNotice() {
        Map<String, String> data = new HashMap<>();

        if (baModel == null) {
            baModel = baController.getCurrentBA();
        }

        if (PendencyHelper.isDth(baModel)) {
            data.put("noticeKey", "GEO_VALIDADA_SUPERVISOR_DESISTENCIA_CLIENTE_DTH");
        } else {
            data.put("noticeKey", "GEO_VALIDADA_SUPERVISOR");
            data.put("paID", pendencyController.getRegisterId());
        }

        data.put("baNumber", baModel.getGeneral().getNumber());
        data.put("pendType", getPendencyType());

        new FormSubmitter(this).submitSilently(data, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);
    }

    /**
     * Clears the follow-up and pendency data, then opens the contact tenant screen with the geo
     * photo PA id; this screen is not finished here.
     */
    private void openContactTenant() {
        clearFollowUp();
        clearPendencyData();

        Intent intent = new Intent(this, ContactTenantActivity.class);
        intent.putExtra("GEO_REASON_PHOTO_PA_ID", geoReasonPhotoPaId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Starts from the CRV_phone resource and replaces it with the display value of any "tel_crv"
     * field entry; the loop does not break, so the last match wins.
     */
    private String getCRVPhone() {
        String phone = getString(R.string.CRV_phone);
        List<FieldTechEntry> incomeEntries = PaRequestHolder.getSession().getFieldEntries();

        if (incomeEntries != null) {
            for (FieldTechEntry field : incomeEntries) {
                if (field.getName().equals("tel_crv")) {
                    phone = field.getDisplay();
                }
            }
        }
        return phone;
    }

    /**
     * A client pendency opens PendencyClientActivity and finishes this screen; for VADA the
     * current session is passed as a Parcelable. Every other type opens the voicer with a header
     * title preference and a group flag, and is started for result with request code 0 while this
     * screen stays open, so onActivityResult receives the answer.
     */
    private void routeToConfirmation() {
        Intent intent;

        if ("Cliente".equals(getPendencyType())) {
            intent = new Intent(this, PendencyClientActivity.class);
            if(baModel.isVada()){
                intent.putExtra("CLIENTINFOVADA", true);
                intent.putExtra("SELECTVADAITEM", (Parcelable) getCurrentPendencyState());
            } else {
                intent.putExtra("CONFIRMATION_CLIENT", true);
            }
        } else {
            String pendencyType = getPendencyType();
            if ("Rede".equalsIgnoreCase(pendencyType)) {
                RaHelper.putPrefString(this, getString(R.string.PendencyNet), "TITLE_HEADER_VOICER");
                intent = PendencyVoicerActivity.newIntent(getContext());
            } else if ("Fatores Ext.".equals(pendencyType)) {
                RaHelper.putPrefString(this, getString(R.string.pendency_external_fact), "TITLE_HEADER_VOICER");
                ArrayList<String> pendencies = new ArrayList<>();
                intent = PendencyVoicerActivity.newIntentWithSteps(getContext(), pendencies, 3);
            } else {
                RaHelper.putPrefString(this, getString(R.string.pendency_technical), "TITLE_HEADER_VOICER");
                ArrayList<String> pendencies = new ArrayList<>();
                intent = PendencyVoicerActivity.newIntentWithSteps(getContext(), pendencies, 3);
            }
            FlowItem pendencyState = getCurrentPendencyState();
            if (pendencyState != null && pendencyState.isVoicerGroup3()) {
                intent.putExtra("isVoicerGroup3", true);
            } else {
                intent.putExtra("isVoicerGroup2", true);
            }

            intent.putExtra("CONFIRMATION_CLIENT", true);
            startActivityForResult(intent, 0);
            return;
        }

        startActivity(intent);
        finish();
    }

    private void startVoicerPendency() {
        ApiPARequest paRequest = PaRequestHolder.getPaRequest();
        FlowItem paSession = PaRequestHolder.getSession();
        // When PaRequestHolder holds no request, both the request and the session are taken from
        // the controller, so they always come from the same source.
        if (paRequest == null) {
            paRequest = pendencyController.getRequest();
            paSession = pendencyController.getRequestItem();
        }

        Intent intent;
        // Each flag is true when the origin is "INSPECTION" or "APR" with the matching source.
        // Example: origin "APR" with source FACTOR sets only isOutsideApr and opens the external
        // factor voicer. A "Rede" type with none of these flags opens no screen, but the request
        // below is still registered.
        boolean isFieldApr = paRequest.getOrigin().equals("INSPECTION") && paRequest.getSource().equals(ApiPARequest.Source.CLIENT) || paRequest.getOrigin().equals("APR") && paRequest.getSource().equals(ApiPARequest.Source.CLIENT);
        boolean isOutsideApr = paRequest.getOrigin().equals("INSPECTION") && paRequest.getSource().equals(ApiPARequest.Source.FACTOR) || paRequest.getOrigin().equals("APR") && paRequest.getSource().equals(ApiPARequest.Source.FACTOR);
        boolean isTechnicalApr = paRequest.getOrigin().equals("INSPECTION") && paRequest.getSource().equals(ApiPARequest.Source.TECHNICAL) || paRequest.getOrigin().equals("APR") && paRequest.getSource().equals(ApiPARequest.Source.TECHNICAL);
        if ("Cliente".equals(getPendencyType()) || isFieldApr) {
            intent = new Intent(this, PendencyVoicerActivity.class);
            startActivity(intent);
        } else if ("Fatores Ext.".equals(getPendencyType()) || isOutsideApr) {
            RaHelper.putPrefString(this, getString(R.string.pendency_external_fact), "TITLE_HEADER_VOICER");
            ArrayList<String> pendencies = new ArrayList<>();

            startActivityForResult(PendencyVoicerActivity.newIntentWithSteps(this, pendencies, 3), 0);
        } else if ("Técnica".equals(getPendencyType()) || isTechnicalApr) {
            RaHelper.putPrefString(this, getString(R.string.pendency_technical), "TITLE_HEADER_VOICER");

            ArrayList<String> pieces = new ArrayList<>();
            intent = PendencyVoicerActivity.newIntentWithSteps(this, pieces, 3);
            // paSession is dereferenced here, so the technical path needs a session from the
            // holder or the controller.
            if (paSession.isVoicerGroup3()) {
                intent.putExtra("isVoicerGroup3", true);
            } else {
                intent.putExtra("isVoicerGroup2", true);
            }
            startActivityForResult(intent, 0);
        }

        if (RaHelper.hasClientCount(this)) {
            paRequest.add("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
        }

        // The source is overwritten from the pendency type after the screen was chosen, so the
        // saved request reflects the stored type rather than the source it arrived with.
        String pendencyType = getPendencyType();
        if ("Cliente".equalsIgnoreCase(pendencyType)) {
            paRequest.setSource(ApiPARequest.Source.CLIENT);
        } else if ("Fatores Ext.".equalsIgnoreCase(pendencyType)) {
            paRequest.setSource(ApiPARequest.Source.FACTOR);
        } else if ("Técnica".equalsIgnoreCase(pendencyType)) {
            paRequest.setSource(ApiPARequest.Source.TECHNICAL);
        } else if ("Rede".equalsIgnoreCase(pendencyType)) {
            paRequest.setSource(ApiPARequest.Source.NETWORK);
        }

        if (paSession != null && paSession.isClosedHousePilot()) {
            paRequest.add("PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA");
        }


        // The request is completed from the BA and the session, marked as VOICER, saved with the
        // session, and registered; the reply goes to the voicer controller target.
        ApiPARequest request = paRequest.fillWithRequestInformation(baModel, paSession, this);
        request.setType(ApiPARequest.PAType.VOICER);

        pendencyController.savePaRequest(request, paSession);
        pendencyController.requestPaRegister(request, RegisterActionHolder.RegisterNext.VOICER_CONTROLLER);
    }

    /**
     * returnToMain is set before dialing, so onResume sends the user to the main screen once the
     * call returns.
     */
    private void callToCRV() {
        clearFollowUp();
        returnToMain = true;
        callPhone(getCRVPhone());
    }

    /**
     * Looks up the final test type by the work order's BA number; handleAction treats 0 as not set
     * and falls back to the MOT components.
     */
    private int getAdjustmentProfileType() {
        String number = getOrCreateWorkOrder().getGeneral().getNumber();

        FinalTestVlxHelper finalTestVlxHelper = new FinalTestVlxHelper(this);
        return finalTestVlxHelper.getFinalTestType(number);
    }

    /**
     * Scans the running services for a matching class name; on newer Android releases
     * getRunningServices reports only this app's own services, which covers
     * ValidateStatusPaService.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
