/*
 * Lets the user describe a location failure, optionally with a photo, and submit it as a
 * pending-approval request. The LOCATION_FAIL extra picks the title and image, and takePhoto
 * decides whether a photo can be added and whether one is required. Submitting fills
 * PaRequestHolder and sends it through PendencyService. The screen then waits on EventBus. A
 * RegisterActionHolder or StringActionHolder tagged LOCATION_FAIL_DESC_DIALOG_CONTROLLER either
 * stores the request and opens LocationApprovalRequestDialogActivity or shows the error. Any
 * StringHolder is shown as a connection error. The subscription runs from onCreate to onPause and
 * is restored in onResume.
 */
package com.oi.codigital.pendencyClient.locationFailDescDialog;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.base.SnapPhotoActivity;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.RegisterActionHolder.RegisterNext;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencyClient.dialogs.LocationApprovalRequestDialogActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationFailDescDialogActivity extends SnapPhotoActivity {
    /**
     * Extra and saved-state key for the failure type; it is the same LOCATION_FAIL key that
     * LocationFailDialogActivity reads.
     */
    public static final String ERROR_TYPE = "LOCATION_FAIL";
    public static final String TAKE_PHOTO = "TAKE_PHOTO";
    public static final String CURRENT_PHOTO = "CURRENT_PHOTO";

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Set by onExtrasReceived and by showFailInfo for the three recognised types; it is sent as
     * TypeGeoPA and used to build the geo header.
     */
    private String errorType;
    private Dialog dialog;
    private EncodedPhoto photo;

    /**
     * Read from the pendency_pa_ba_need_sup extra; when true, the request also carries
     * messageToSup.
     */
    private boolean needSupervisor = false;

    /**
     * Stays empty when the message_to_sup extra is absent, so the supervisor item never gets a
     * null value.
     */
    private String messageToSup = "";

    /**
     * Decides whether the add-photo control is visible, whether a photo is needed to enable
     * sending, and which PendencyService call sendRequest makes.
     */
    boolean takePhoto;

    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;

    @BindView(R.id.txtDescription)
    EditText txtDescription;

    @BindView(R.id.txtDialogLocationFail)
    TextView txtDialogLocationFail;

    @BindView(R.id.imageLocationFail)
    ImageView imgLocationFail;

    @BindView(R.id.btnRequest)
    Button btnRequest;

    @BindView(R.id.photoIcon)
    ImageView photoIcon;

    @BindView(R.id.removePhoto)
    View removePhoto;

    @BindView(R.id.add_photo)
    View addPhoto;

    /**
     * Puts only the failure type and the photo flag; the supervisor extras read in onCreate must
     * be added by the caller.
     */
    public static Intent newIntent(Context context, String errorType, boolean takePhoto) {
        Intent intent = new Intent(context, LocationFailDescDialogActivity.class);
        intent.putExtra(ERROR_TYPE, errorType);
        intent.putExtra(TAKE_PHOTO, takePhoto);
        return intent;
    }

    @OnTextChanged(value = R.id.txtDescription, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTxtDescriptionChanged(CharSequence text, int start, int before, int count) {

        // Counts down from a budget of 150, so typing 30 characters shows 120 remaining; the
        // number is not clamped here.
        int remainingChars = 150 - txtDescription.getText().toString().length();

        viewQtdCharacters.setText(remainingChars + " caracteres restantes");

        updateRequestButton();

    }

    // A photo is only required when takePhoto is set; a description is always required.
    private void updateRequestButton() {
        boolean photoOn = photo != null;
        boolean enablePhoto = takePhoto;
        boolean descOK = !txtDescription.getText().toString().isEmpty();

        // With takePhoto true and a description typed, the button stays disabled until
        // onEncodedPhoto stores a photo. With takePhoto false, any non-empty description enables
        // it. An empty description disables it in every case.
        btnRequest.setEnabled((enablePhoto && photoOn && descOK) || (!enablePhoto && descOK));
    }

    /**
     * Fires on the same text change as onTxtDescriptionChanged and is called first, so the
     * photo-aware result of updateRequestButton is the one that remains.
     */
    @OnTextChanged(value = R.id.txtDescription, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTxtEnrollmentChanged(CharSequence text, int start, int before, int count) {

        if (!txtDescription.getText().toString().isEmpty()) {
            btnRequest.setEnabled(true);
        } else {
            btnRequest.setEnabled(false);
        }

    }

    @OnClick(R.id.btnRequest)
    void onClickRequest() {
        // The full-screen progress started here is hidden again by showErrorMessage when an error
        // or no-network event arrives.
        showProgress();

        // The waiting marker item is added only when RaHelper reports a client count for this
        // context.
        if (RaHelper.hasClientCount(getContext())) {
            PaRequestHolder.addItem("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
        }

        // Items go into the shared PaRequestHolder, whose built request both sendRequest and
        // onRequested read later.
        PaRequestHolder.addItemWithValue("description", "Descrição", txtDescription.getText().toString(), "DESC");
        PaRequestHolder.addItem("TypeGeoPA", "TypeGeoPA", errorType);

        // Only requests that need a supervisor carry the message, which may be empty.
        if(needSupervisor) {
            PaRequestHolder.addItemWithValue("ba_message_to_sup_field", "ba_message_to_sup_description", messageToSup, "MSGSUP");
        }

        new PendencyService(this).saveTypeGeo(RaHelper.getGeoHeader(this, errorType));
        // Disabled so a second tap cannot resend while the call is pending; Error and onNoNetwork
        // enable it again, and success closes the screen.
        btnRequest.setEnabled(false);

        sendRequest(PaRequestHolder.getPaRequest(), takePhoto);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_fail_description);
        ButterKnife.bind(this);
        registerBus();

        final BARepository baRepository = new BARepository(getContext());

        // The failure type from the launch intent must be non-null, since showFailInfo calls
        // equals on it.
        String locationFail = getIntent().getStringExtra(ERROR_TYPE);
        showFailInfo(locationFail);

        getIntent().getIntExtra("pendency_pa_ba_number_relapse", 0);
        needSupervisor  = getIntent().getBooleanExtra("pendency_pa_ba_need_sup", false);
        messageToSup    = getIntent().getStringExtra("message_to_sup") != null ? getIntent().getStringExtra("message_to_sup") : "";

        // Sets the initial button state because the text watcher fires only on changes; with no
        // description, the button starts disabled.
        updateRequestButton();
    }

    private void registerBus() {
        eventBus.register(this);
        new BARepository(getContext());
    }

    /**
     * Reverses onEncodedPhoto. It restores the camera icon, hides and disables remove, enables
     * add, drops the photo and recomputes the send button, so with takePhoto set, sending is
     * blocked again.
     */
    private void resetPhoto() {

        photoIcon.setImageResource(R.drawable.camera_ico);
        removePhoto.setVisibility(View.INVISIBLE);
        removePhoto.setEnabled(false);
        addPhoto.setEnabled(true);
        photo = null;

        updateRequestButton();

    }

    @Override
    public void onEncodedPhoto(EncodedPhoto photo) {
        photoIcon.setImageResource(R.drawable.camera_check);
        removePhoto.setVisibility(View.VISIBLE);
        removePhoto.setEnabled(true);
        // Only one photo is held at a time, because add stays disabled until the photo is removed.
        addPhoto.setEnabled(false);
        this.photo = photo;

        updateRequestButton();
    }

    @Override
    public void onCaptureFailed() {

        showErrorMessage(getString(R.string.error_saving_photo));

    }

    @OnClick(R.id.add_photo)
    public void onClickAddPhoto() {
        launchCamera();
    }

    @OnClick(R.id.removePhoto)
    public void onClickRemovePhoto() {
        // dialog is assigned before either button can be tapped, so both listeners can dismiss it;
        // only yes discards the photo.
        View.OnClickListener yesClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();

                resetPhoto();

            }
        };

        View.OnClickListener noClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        };

        dialog = showTwoButtonDialog(getString(R.string.attention),
                getString(R.string.delete_photo_confirm),
                getString(R.string.no), noClick,
                getString(R.string.yes), yesClick, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already registered the activity, so the first onResume skips this block. It
        // runs only when the screen returns after onPause; it then re-subscribes and calls
        // resetSession.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
            resetSession();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, events posted on the bus are not delivered to this screen.
        eventBus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void Error(StringActionHolder event) {

        getActivity();
        // Only errors tagged for this screen are handled and the rest are ignored; the message is
        // logged remotely before it is shown.
        if (event.getAction() == RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER) {
            RemoteLogger.logError(getActivity(), "FalhaLocalização", "Erro: " + event.getText(), null, null);
            showErrorMessage(event.getText());
            btnRequest.setEnabled(true);
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder stringHolder) {
        getActivity();
        RemoteLogger.logError(getActivity(), "FalhaLocalização", "Erro de conexão: " + stringHolder.getValue(), null, null);
        showErrorMessage(stringHolder.getValue());
        btnRequest.setEnabled(true);
    }

    public void showProgress() {
        showFullScreenProgress(this);
    }

    public void hideProgress() {
        dismissFullScreenProgress();
    }

    public void showErrorMessage(String message) {

        String title = getString(R.string.attention);

        // Every error path ends here, which also dismisses the progress started by onClickRequest.
        showSimpleDialog(title, message, null, getContext());

        hideProgress();
    }


    @Subscribe
    public void onRequested(final RegisterActionHolder request) {

        getActivity();
        // On success for this screen, the register id becomes RaHelper's current key, which
        // LocationApprovalRequestDialogActivity marks FOLLOW_REQUEST when it is created. The
        // request, the session and the id are persisted before the approval dialog starts and this
        // screen finishes.
        if (request.getTarget() == RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER) {

            Intent intent = new Intent(getContext(), LocationApprovalRequestDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            RaHelper.setCurrentKey(request.getRegister().getRegisterId());

            PendencyService pendencyService = new PendencyService(getContext());
            pendencyService.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());
            pendencyService.saveRegisterId(request.getRegister().getRegisterId());

            getContext().startActivity(intent);

            closeScreen();

        }

    }

    public Activity getActivity() {
        return this;
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void sendRequest(final ApiPARequest request, boolean takePhoto) {

        // When takePhoto is false the photo may be null, but it is attached either way.
        request.setPhoto(photo);

        PendencyService pendencyService = new PendencyService(getContext());

        // Both calls pass this screen's tag, the value that Error and onRequested compare against.
        if (takePhoto)
            pendencyService.requestPaPhoto(request, RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER);
        else
            pendencyService.requestPaRegister(request, RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same keys that onExtrasReceived reads back.
        outState.putString(ERROR_TYPE, errorType);
        outState.putBoolean(TAKE_PHOTO, takePhoto);
        outState.putParcelable(CURRENT_PHOTO, photo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        errorType = extras.getString(ERROR_TYPE);
        takePhoto = extras.getBoolean(TAKE_PHOTO, false);
        photo     = extras.getParcelable(CURRENT_PHOTO);
    }

    /**
     * Recognised types also set errorType. Any other value leaves errorType as onExtrasReceived
     * set it, and the title and image as the layout defines them.
     */
    public void showFailInfo(String locationFail){
        if (locationFail.equals("LOCATION_NOT_FOUND_FAIL")){
            errorType = "LOCATION_NOT_FOUND_FAIL";
            txtDialogLocationFail.setText(getString(R.string.location_not_found));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.location_fail));
        } else if (locationFail.equals("LOCATION_WRONG_RADIUS")){
            errorType = "LOCATION_WRONG_RADIUS";
            txtDialogLocationFail.setText(getString(R.string.out_of_radius));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.radius_fail));
        } else if (locationFail.equals("LOCATION_GOOGLE_NOT_FOUND")){
            errorType = "LOCATION_GOOGLE_NOT_FOUND";
            txtDialogLocationFail.setText(getString(R.string.location_client_google_not_found));
            imgLocationFail.setImageDrawable(getResources().getDrawable(R.drawable.client_google_fail));
        }

        // GONE makes the control take no space when no photo is wanted; the result depends on
        // takePhoto already holding its value.
        addPhoto.setVisibility(takePhoto ? View.VISIBLE : View.GONE);
    }

}
