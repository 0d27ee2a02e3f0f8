/*
 * Screen where a technician types a description (with a 250-character countdown) and optionally
 * attaches up to five evidence photos, then submits one of three requests chosen by the flow type:
 * an inspection record for NOTIFICACAO or INTERDICAO, unblock evidence for UNBLOCK_TECH_TYPE, or
 * otherwise a pendency approval request assembled in the shared PaRequestHolder. createIntent
 * packs the flow type, photo requirement, photo cap, BA number and extra data; onExtrasReceived
 * reads them back and onSaveInstanceState writes them along with the current photos. Camera
 * callbacks grow the photo list, and every change to photos or text recomputes the visible photo
 * slots and whether the submit button is enabled. Approval results arrive over EventBus,
 * registered in onResume and unregistered in onPause, and onRequested routes a successful approval
 * to the next screen by flow type and next pendency source.
 */
package com.oi.codigital.genericDescPendency;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.base.SnapPhotoActivity;
import com.oi.codigital.base3.BaseView;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.inspectionCheck.InspectionCheckActivity;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.UnblockTech;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.Inspection;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.HealthCheckSender;
import com.oi.codigital.model.repository.InspectionRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyClient.dialogs.LocationApprovalRequestDialogActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GenericDescPendencyActivity extends SnapPhotoActivity implements BaseView {

    /**
     * True when at least one photo is required before submitting; it also decides whether the
     * add-photo area is shown and which send call sendApprovalRequest uses.
     */
    boolean takePhoto;
    @BindView(R.id.addPhotoText)
    TextView addPhotoTextView;
    @BindView(R.id.generic_pendency_desc)
    TextView generic_pendency_desc;
    @BindView(R.id.generic_pendency_desc_add_photo)
    ConstraintLayout generic_pendency_desc_add_photo;
    @BindView(R.id.generic_pendency_desc_button)
    Button generic_pendency_desc_button;
    @BindView(R.id.generic_pendency_desc_edit)
    EditText generic_pendency_desc_edit;
    @BindView(R.id.generic_pendency_desc_photo_1)
    ConstraintLayout generic_pendency_desc_photo_1;
    @BindView(R.id.generic_pendency_desc_photo_2)
    ConstraintLayout generic_pendency_desc_photo_2;
    @BindView(R.id.generic_pendency_desc_photo_3)
    ConstraintLayout generic_pendency_desc_photo_3;
    @BindView(R.id.generic_pendency_desc_photo_4)
    ConstraintLayout generic_pendency_desc_photo_4;
    @BindView(R.id.generic_pendency_desc_photo_5)
    ConstraintLayout generic_pendency_desc_photo_5;
    @BindView(R.id.generic_pendency_desc_qtd_char)
    TextView generic_pendency_desc_qtd_char;
    @BindView(R.id.generic_pendency_image)
    ImageView generic_pendency_image;
    @BindView(R.id.generic_pendency_title)
    TextView generic_pendency_title;
    private String flowType;
    private int maxPhotos;
    /**
     * Stays null until a photo is added or a saved list is restored; read it through getPhotos,
     * which turns null into an empty list.
     */
    private List<EncodedPhoto> photos;
    /**
     * Holds whichever dialog was shown last, so the shared dismissListener and the remove-photo
     * confirmations close the right one.
     */
    private Dialog dialog;
    private String baNumber;
    /**
     * Free-form values forwarded to the inspection repository; the unblock flow reads the
     * "techRegister" key from it.
     */
    private HashMap<String, String> extraData;
    public static final String FLOW_TYPE = "FLOW_TYPE";
    public static final String TAKE_PHOTO = "TAKE_PHOTO";
    public static final String QTD_PHOTO = "QTD_PHOTO";
    public static final String CURRENT_PHOTO_LIST = "CURRENT_PHOTO_LIST";
    public static final String BA_NUMBER = "BA_NUMBER";
    public static final String EXTRA_DADOS = "EXTRA_DADOS";
    private boolean needSupervisor = false;
    /**
     * Set just before an approval request is sent and cleared by the Error and onNoNetwork
     * subscribers, so the button cannot send a second request while one is pending.
     */
    private boolean requestInFlight = false;
    private String supervisorMessage = "";
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Shared "No" handler for the five remove-photo confirmations: it only closes the dialog and
     * leaves the photo list unchanged.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Central rule for the submit button: it is enabled only when no request is pending, the
     * description is non-empty and, if photos are required, at least one photo is attached.
     * Example: takePhoto true, 0 photos, text "x" gives false; adding one photo makes it true.
     */
    private void updateButtonState() {
        boolean hasPhotos = getPhotos().size() > 0;
        boolean needsPhotos = takePhoto;
        boolean hasText = !generic_pendency_desc_edit.getText().toString().isEmpty();

        boolean enabled = !requestInFlight && ((needsPhotos && hasPhotos && hasText) || (!needsPhotos && hasText));
        generic_pendency_desc_button.setEnabled(enabled);
    }

    /**
     * Builds the launch intent; it does not set CURRENT_PHOTO_LIST, so a fresh launch starts with
     * no photos.
     */
    public static Intent createIntent(Context context, String flow, boolean takePhoto, int maxPhotos, String baNumber, HashMap<String, String> extraData) {
        Intent intent = new Intent(context, GenericDescPendencyActivity.class);
        intent.putExtra(FLOW_TYPE, flow);
        intent.putExtra(TAKE_PHOTO, takePhoto);
        intent.putExtra(QTD_PHOTO, maxPhotos);
        intent.putExtra(BA_NUMBER, baNumber);
        intent.putExtra(EXTRA_DADOS, extraData);
        return intent;
    }

    /**
     * Used only by the inspection flow; on success the confirmation dialog's OK leads to the
     * inspection check screen, and on error the loading overlay is removed before the message is
     * shown.
     */
    private ApiCallback<List<EncodedPhoto>> createUploadCallback() {
        return new ApiCallback<List<EncodedPhoto>>() {
            @Override
            public void onError(ApiError error) {
                hideLoading();
                showError(getString(R.string.inspection_register_error));
            }

            @Override
            public void onSuccess(List<EncodedPhoto> response) {
                hideLoading();
                showDialog(getString(R.string.attention), getString(R.string.formularioChecklistSalvo),
                        getString(R.string.ok), getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openInspectionCheck();
                            }
                        }, false);
            }
        };
    }

    /**
     * CLEAR_TOP finishes every activity above an existing InspectionCheckActivity, this screen
     * included, so the inspection flows return there instead of stacking a new copy.
     */
    private void openInspectionCheck() {
        Intent intent = new Intent(this, InspectionCheckActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Camera result from the base photo activity: the photo is appended and stored back through
     * setPhotos, so the first photo replaces the null field with a real list; then slots and
     * button are refreshed.
     */
    @Override
    public void onEncodedPhoto(EncodedPhoto photo) {
        List<EncodedPhoto> photos = getPhotos();
        photos.add(photo);
        setPhotos(photos);
        updatePhotoViews();
        updateButtonState();
    }

    /**
     * Handles a failed registration reported for the APR action only; it logs the text remotely,
     * shows it, and releases the pending flag so the user can retry.
     */
    @Subscribe
    public void Error(StringActionHolder stringHolder) {
        if (stringHolder.getAction() == RegisterActionHolder.RegisterNext.APR) {
            RemoteLogger.logError(getHostActivity(), "GenericDescPendencyAcitivity", "Erro: " + stringHolder.getText(), null, null);
            showError(stringHolder.getText());
            requestInFlight = false;
            generic_pendency_desc_button.setEnabled(true);
        }
    }

    @Override
    public void onCaptureFailed() {
        showError(getString(R.string.error_saving_photo));
    }

    /**
     * Attaches the current photo list (the raw field, so it is null when no photo was ever added)
     * and tags the request with an APR_CHECK trace built from the request number and the stored
     * technician registration. The result is expected back on the event bus: onRequested handles a
     * RegisterActionHolder targeted at APR and Error handles a StringActionHolder with that
     * action.
     */
    public void sendApprovalRequest(ApiPARequest paRequest) {
        paRequest.setPhotos(photos);

        PendencyService pendencyService = new PendencyService(this);
        TraceId traceIdEnum = TraceId.TRACEIDENUM_APR;
        TraceEntry apr_check = new TraceEntry("APR_CHECK", traceIdEnum, paRequest.getNumber(), SessionPrefs.getTechRegistration(getContext()));

        // Only the photo-requiring variant sends the trace entry; the other call sends the request
        // alone.
        if (takePhoto) {
            pendencyService.requestPaRegisterWithTrace(paRequest, RegisterActionHolder.RegisterNext.APR, apr_check);
        } else {
            pendencyService.requestPaRegister(paRequest, RegisterActionHolder.RegisterNext.APR);
        }
    }

    /**
     * Sends the justification text and photos as unblock evidence for the registration stored
     * under "techRegister" in extraData, traced as HEALTH_CHECK with no request number.
     */
    public void sendUnblockTechRequest() {
        String registration = extraData.get("techRegister");

        UnblockTech unblockTech = new UnblockTech();
        unblockTech.setOrigin("UNBLOCK_TECH");
        unblockTech.setRegistration(registration);
        unblockTech.setSupervisorDescription(generic_pendency_desc_edit.getText().toString());
        unblockTech.setAuthorized(String.valueOf(true));
        unblockTech.setPhotos(photos);

        TraceEntry traceEntry = new TraceEntry("HEALTH_CHECK", TraceId.TRACEIDENUM_HEALTH, null, registration);
        HealthCheckSender healthCheckSender = new HealthCheckSender(this);
        healthCheckSender.sendTechEvidence(unblockTech, traceEntry, createHealthCallback());
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Returns a new empty list when nothing is stored; that list is not kept, so callers that add
     * to it must call setPhotos for the change to persist.
     */
    public List<EncodedPhoto> getPhotos() {
        if (photos == null) {
            return new ArrayList<>();
        }
        return photos;
    }

    /**
     * Both outcomes end the screen with RESULT_OK: success finishes at once, while an error first
     * shows the server message and finishes only when its OK button is tapped.
     */
    public ApiCallback<FieldWorker> createHealthCallback() {
        return new ApiCallback<FieldWorker>() {
            @Override
            public void onError(ApiError error) {
                hideProgress();
                showConfirmDialog(
                        getString(R.string.attention),
                        error.getMessage(),
                        getString(R.string.ok),
                        getContext(),
                        false,
                        createCloseListener()
                );
            }

            @Override
            public void onSuccess(FieldWorker fieldWorker) {
                hideProgress();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    public View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    /**
     * Resolves a view id from its resource name at run time, which lets updatePhotoViews address
     * the numbered photo slots in a loop.
     */
    public int getViewIdByName(String name) {
        Context context = getContext();
        return getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * The index is the slot number minus one, as passed by the five remove handlers; List.remove
     * throws if the index is not below the current photo count.
     */
    public void removePhoto(int index) {
        List<EncodedPhoto> photos = getPhotos();
        photos.remove(index);
        setPhotos(photos);
        updateButtonState();
    }

    /**
     * Builds an INSPECTION record with the photos and hands it, with the BA number and extraData,
     * to the inspection repository; the upload callback then hides the overlay and either confirms
     * or shows an error.
     */
    public void sendInspectionRequest() {
        Inspection inspection = new Inspection();
        inspection.setOrigin("INSPECTION");
        inspection.setPhotos(photos);

        TraceId traceIdEnum = TraceId.TRACEIDENUM_INSPECTION;
        TraceEntry inspection_check = new TraceEntry("INSPECTION", traceIdEnum, null, SessionPrefs.getTechRegistration(getContext()));

        InspectionRepository repository = new InspectionRepository();
        showLoading();
        repository.loadTechRegisterEntries(this, inspection, baNumber, extraData, inspection_check, createUploadCallback());
    }

    public void setPhotos(List<EncodedPhoto> photos) {
        this.photos = photos;
    }

    public void showLoading() {
        showFullScreenProgress(this);
    }

    /**
     * Shows the progress as taken/maximum until the cap is reached. Example: 2 photos with
     * maxPhotos 3 gives the capture text plus " (2/3)"; at 3 photos it switches to the "all
     * included" text.
     */
    public void updatePhotoCounter() {
        List<EncodedPhoto> photos = getPhotos();
        if (photos.size() == maxPhotos) {
            addPhotoTextView.setText(getString(R.string.fotos_incluidas));
        } else {
            addPhotoTextView.setText(getString(R.string.tirar_foto_da_evidencia) + " (" + photos.size() + "/" + maxPhotos + ")");
        }
    }

    /**
     * Shows one slot per stored photo among the first maxPhotos slots. Example: maxPhotos 3 and 2
     * photos shows slots 1 and 2 and hides slot 3; slots above maxPhotos keep the hidden state set
     * in configureByFlowType.
     */
    public void updatePhotoViews() {
        updatePhotoCounter();
        List<EncodedPhoto> photos = getPhotos();
        // Photo slots are looked up by their numbered view id names
        for (int i = 0; i < maxPhotos; i++) {
            int number = i + 1;
            // The cap of 5 in onExtrasReceived keeps the number within the five slots named
            // generic_pendency_desc_photo_1 to _5.
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(getViewIdByName("generic_pendency_desc_photo_" + number));
            if (number <= photos.size()) {
                constraintLayout.setVisibility(View.VISIBLE);
            } else {
                constraintLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs flowType, takePhoto and maxPhotos from onExtrasReceived and the bound views, so it
     * runs after ButterKnife.bind in onCreate. All five slots start hidden because no photo is
     * shown yet, and the add-photo area is removed entirely when photos are not required.
     */
    public void configureByFlowType() {
        updatePhotoCounter();
        generic_pendency_desc_photo_1.setVisibility(View.GONE);
        generic_pendency_desc_photo_2.setVisibility(View.GONE);
        generic_pendency_desc_photo_3.setVisibility(View.GONE);
        generic_pendency_desc_photo_4.setVisibility(View.GONE);
        generic_pendency_desc_photo_5.setVisibility(View.GONE);
        if (!takePhoto) {
            generic_pendency_desc_add_photo.setVisibility(View.GONE);
        }
        String str = flowType;
        // Starts outside the 1–5 range used below, so a flow type matching none of the cases falls
        // through to the default branch; a null flowType makes the String switch throw.
        char c = 65535;
        switch (str) {
            case "MODERADO":
                c = 1;
                break;
            case "IMINENTE":
                c = 2;
                break;
            case "INTERDICAO":
                c = 3;
                break;
            case "NOTIFICACAO":
                c = 4;
                break;
            case "UNBLOCK_TECH_TYPE":
                c = 5;
                break;
        }
        // Every branch hides the image and title; the branches differ only in hint, label and
        // button text. MODERADO and the default share the same texts, INTERDICAO and NOTIFICACAO
        // share the inspection button, and UNBLOCK_TECH_TYPE asks for a justification instead of a
        // risk description.
        switch (c) {
            case 1:
                generic_pendency_image.setVisibility(View.GONE);
                generic_pendency_title.setVisibility(View.GONE);
                generic_pendency_desc_edit.setHint(R.string.describRisk);
                generic_pendency_desc.setText(R.string.description);
                generic_pendency_desc_button.setText(getString(R.string.pendency_request));
                return;
            case 2:
                generic_pendency_image.setVisibility(View.GONE);
                generic_pendency_title.setVisibility(View.GONE);
                generic_pendency_desc_edit.setHint(R.string.describRisk);
                generic_pendency_desc.setText(R.string.description);
                generic_pendency_desc_button.setText(getString(R.string.follow_pendency));
                return;
            case 3:
            case 4:
                generic_pendency_image.setVisibility(View.GONE);
                generic_pendency_title.setVisibility(View.GONE);
                generic_pendency_desc_edit.setHint(R.string.describRisk);
                generic_pendency_desc.setText(R.string.description);
                generic_pendency_desc_button.setText(getString(R.string.inspection_register));
                return;
            case 5:
                generic_pendency_image.setVisibility(View.GONE);
                generic_pendency_title.setVisibility(View.GONE);
                generic_pendency_desc_edit.setHint(R.string.describJustification);
                generic_pendency_desc.setText(R.string.text_view_justification);
                generic_pendency_desc_button.setText(getString(R.string.photo_save));
                return;
            default:
                generic_pendency_image.setVisibility(View.GONE);
                generic_pendency_title.setVisibility(View.GONE);
                generic_pendency_desc_edit.setHint(R.string.describRisk);
                generic_pendency_desc.setText(R.string.description);
                generic_pendency_desc_button.setText(getString(R.string.pendency_request));
                return;
        }
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        this.flowType = extras.getString(FLOW_TYPE);
        this.takePhoto = extras.getBoolean(TAKE_PHOTO, false);
        int maxPhotos = extras.getInt(QTD_PHOTO, 1);
        this.maxPhotos = maxPhotos;
        if (maxPhotos >= 5) {
            maxPhotos = 5;
        }
        this.maxPhotos = maxPhotos;
        // Restores photos from CURRENT_PHOTO_LIST, written by onSaveInstanceState; on a fresh
        // launch the key is absent and photos stays null.
        this.photos = extras.getParcelableArrayList(CURRENT_PHOTO_LIST);
        this.baNumber = extras.getString(BA_NUMBER);
        this.extraData = (HashMap) extras.get(EXTRA_DADOS);
    }

    @Override
    public void onBackPressed() {
        if (flowType.equalsIgnoreCase("NOTIFICACAO")
                || flowType.equalsIgnoreCase("INTERDICAO")) {
            openInspectionCheck();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.generic_pendency_desc_add_photo)
    public void onClickAddPhoto() {
        if (getPhotos().size() < maxPhotos) {
            launchCamera();
        }
    }

    @OnClick(R.id.removePhoto1)
    public void onClickRemovePhoto1() {
        dialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.delete_evidence_photo_confirm),
                getString(R.string.no), dismissListener, getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        removePhoto(0);
                        updatePhotoViews();
                    }
                }, this);
    }

    @OnClick(R.id.removePhoto2)
    public void onClickRemovePhoto2() {
        dialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.delete_evidence_photo_confirm),
                getString(R.string.no),
                dismissListener, getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        removePhoto(1);
                        updatePhotoViews();
                    }
                }, this);
    }

    @OnClick(R.id.removePhoto3)
    public void onClickRemovePhoto3() {
        dialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.delete_evidence_photo_confirm),
                getString(R.string.no), dismissListener, getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        removePhoto(2);
                        updatePhotoViews();
                    }
                }, this);
    }

    @OnClick(R.id.removePhoto4)
    public void onClickRemovePhoto4() {
        dialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.delete_evidence_photo_confirm),
                getString(R.string.no), dismissListener, getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        removePhoto(3);
                        updatePhotoViews();
                    }
                }, this);
    }

    @OnClick(R.id.removePhoto5)
    public void onClickRemovePhoto5() {
        dialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.delete_evidence_photo_confirm),
                getString(R.string.no), dismissListener, getString(R.string.yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        removePhoto(4);
                        updatePhotoViews();
                    }
                }, this);
    }

    @OnClick(R.id.generic_pendency_desc_button)
    void onClickRequest() {
        if (flowType.equalsIgnoreCase("NOTIFICACAO")
                || flowType.equalsIgnoreCase("INTERDICAO")) {
            showLoading();
            sendInspectionRequest();
            return;
        }

        if (flowType.equalsIgnoreCase("UNBLOCK_TECH_TYPE")) {
            showLoading();
            sendUnblockTechRequest();
            return;
        }

        showLoading();

        // When RaHelper reports a client count, a PENDING_WAITING item is added before the motive
        // and description items.
        if (RaHelper.hasClientCount(this)) {
            PaRequestHolder.addItem("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
        }
        PaRequestHolder.addItemWithValue("motivo", "Motivo", flowType, "MOT");
        PaRequestHolder.addItemWithValue("description", "Descrição", generic_pendency_desc_edit.getText().toString(), "DESC");
        // The request is filled with the current work order data before the optional supervisor
        // message is added.
        PaRequestHolder.getPaRequest().fillWithRequestInformationWithoutItem(getOrCreateWorkOrder());

        if (this.needSupervisor) {
            PaRequestHolder.addItemWithValue("ba_message_to_sup_field", "ba_message_to_sup_description", this.supervisorMessage, "MSGSUP");
        }

        // The button is blocked before the request goes out so repeated taps cannot send
        // duplicates; only the Error and onNoNetwork subscribers unblock it.
        requestInFlight = true;
        generic_pendency_desc_button.setEnabled(false);
        sendApprovalRequest(PaRequestHolder.getPaRequest());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_desc_pendency_activity);
        ButterKnife.bind(this);
        new BARepository(this);
        getIntent().getIntExtra("pendency_pa_ba_number_relapse", 0);
        this.needSupervisor = getIntent().getBooleanExtra("pendency_pa_ba_need_sup", false);
        this.supervisorMessage = getIntent().getStringExtra("message_to_sup");

        configureByFlowType();
        updateButtonState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onNoNetwork(StringHolder holder) {
        RemoteLogger.logError(getHostActivity(), "FalhaLocalização", "Erro de conexão: " + holder.getValue(), null, null);
        showError(holder.getValue());
        requestInFlight = false;
        generic_pendency_desc_button.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onRequested(RegisterActionHolder holder) {
        if (holder.getTarget() == RegisterActionHolder.RegisterNext.APR) {
            String str = this.flowType;
            int intevent = -1;
            switch (str.hashCode()) {
                case 158538147:
                    if (str.equals("IMINENTE")) {
                        intevent = 1;
                        break;
                    }
                    break;
                case 163769117:
                    if (str.equals("MODERADO")) {
                        intevent = 0;
                        break;
                    }
                    break;
            }
            switch (intevent) {
                case 0:
                    // MODERADO: the new register id becomes RaHelper's current key, the PA
                    // request, session and register id are saved through PendencyService, and the
                    // location approval screen replaces this one.
                    Intent intent = new Intent(this, LocationApprovalRequestDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    RaHelper.setCurrentKey(holder.getRegister().getRegisterId());
                    PendencyService pendencyService = new PendencyService(this);
                    pendencyService.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());
                    pendencyService.saveRegisterId(holder.getRegister().getRegisterId());
                    startActivity(intent);
                    closeScreen();
                    return;
                case 1:
                    // IMINENTE: the next step depends on the returned pendency source,
                    // lower-cased. "vada" and "tup" block the activity with a dialog whose OK
                    // opens MainActivity without finishing this screen; "cliente" opens the client
                    // pendency screen; any other source opens the external-factor screen.
                    final String source = holder.getRegister().getNextPendencySource().toLowerCase(Locale.ROOT);
                    if (source.equalsIgnoreCase("vada")) {
                        View.OnClickListener okListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GenericDescPendencyActivity.this, MainActivity.class);
                                startActivity(intent);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        };
                        Dialog showConfirmDialog = showConfirmDialog("Atividade Bloqueada – Risco Iminente",
                                "Entre em contato com o CL para pendenciar a atividade",
                                "Ok", getContext(), false, okListener);
                        this.dialog = showConfirmDialog;
                        return;
                    } else if (source.equalsIgnoreCase("tup")) {
                        View.OnClickListener okListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GenericDescPendencyActivity.this, MainActivity.class);
                                startActivity(intent);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        };
                        Dialog showConfirmDialog2 = showConfirmDialog("Atividade Bloqueada – Risco Iminente",
                                "Entre em contato com o CO para prosseguir com o pendenciamento.",
                                "Ok", getContext(), false, okListener);
                        this.dialog = showConfirmDialog2;
                        return;
                    } else if (source.equals("cliente")) {
                        // Sets the pendency tab index from the work order before opening the
                        // client screen with the next motive and item returned by the
                        // registration.
                        PendencyHelper.setPendencyTabIndex(getOrCreateWorkOrder().getMaxRadius(1));
                        Intent clientIntent = PendencyClientActivity.createIntent(this, ApiPARequest.Source.APR.toString(), holder.getRegister().getNextPendencyMotive(), holder.getRegister().getNextPendencyItem());
                        clientIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(clientIntent);
                        closeScreen();
                        return;
                    } else {
                        // Same as the client path, but with getMaxRadius(2) for the tab index and
                        // the external-factor screen as the target.
                        PendencyHelper.setPendencyTabIndex(getOrCreateWorkOrder().getMaxRadius(2));
                        Intent externalFactorIntent = PendencyExternalFactorActivity.createIntent(this, ApiPARequest.Source.APR.toString(), false, holder.getRegister().getNextPendencyMotive(), holder.getRegister().getNextPendencyItem());
                        externalFactorIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(externalFactorIntent);
                        closeScreen();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
            getDataProvider();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(FLOW_TYPE, flowType);
        outState.putBoolean(TAKE_PHOTO, takePhoto);
        outState.putInt(QTD_PHOTO, maxPhotos);
        outState.putParcelableArrayList(CURRENT_PHOTO_LIST, (ArrayList) photos);
        outState.putString(BA_NUMBER, baNumber);
        outState.putSerializable(EXTRA_DADOS, extraData);
        super.onSaveInstanceState(outState);
    }

    @OnTextChanged(R.id.generic_pendency_desc_edit)
    void onTxtEnrollmentChanged(CharSequence text, int start, int before, int count) {
        if (!generic_pendency_desc_edit.getText().toString().isEmpty()) {
            generic_pendency_desc_button.setEnabled(!requestInFlight);
        } else {
            generic_pendency_desc_button.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.generic_pendency_desc_edit)
    void ongeneric_pendency_desc_editChanged(CharSequence text, int start, int before, int count) {
        // Counts down from 250. Example: 40 typed characters shows "210 caracteres restantes".
        int limit = 250 - generic_pendency_desc_edit.getText().toString().length();
        generic_pendency_desc_qtd_char.setText(limit + " caracteres restantes");
        updateButtonState();
    }

    public void hideLoading() {
        dismissFullScreenProgress();
    }

    /**
     * Also removes the full-screen overlay, so error paths need no separate hideLoading call.
     */
    public void showError(String message) {
        showSimpleDialog(getString(R.string.attention), message, null, getContext());
        hideLoading();
    }

    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
