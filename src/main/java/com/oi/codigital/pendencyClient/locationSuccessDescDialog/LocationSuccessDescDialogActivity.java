/*
 * Collects a text description, and a photo when required, to go with a location failure, then
 * sends it as a client request and waits for the reply on the default EventBus. Text changes and
 * photo capture both re-evaluate whether the request button is enabled. A click fills
 * PaRequestHolder, saves the geo header, disables the button and sends the request tagged with
 * this screen's target. Error subscribers show a dialog and re-enable the button. A matching
 * success stores the register id and request, opens LocationApprovalRequestDialogActivity and
 * finishes this screen. The bus is registered in onCreate and onResume and unregistered in onPause
 * and onDestroy.
 */
package com.oi.codigital.pendencyClient.locationSuccessDescDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class LocationSuccessDescDialogActivity
    extends SnapPhotoActivity
{
    /**
     * These values match the literal keys that onExtrasReceived reads and onSaveInstanceState
     * writes.
     */
    public static final String CURRENT_PHOTO = "CURRENT_PHOTO";
    public static final String ERROR_TYPE = "LOCATION_FAIL";
    public static final String TAKE_PHOTO = "TAKE_PHOTO";
    @BindView(R.id.btnRequest)
    Button btnRequest;
    /**
     * Set by onEncodedPhoto or restored from extras, and attached to every request in sendRequest,
     * even when it is null.
     */
    private EncodedPhoto currentPhoto;
    @BindView(R.id.imageLocationSuccess)
    ImageView imgLocationSuccess;
    private String locationFail;
    private String messageToSup =  "";
    /**
     * When true, onClickRequest adds the message-to-supervisor item to the request.
     */
    private boolean needSup = false;
    private EventBus eventBus = EventBus.getDefault();
    private String motivoToSup = "";
    /**
     * When true, the button needs a photo and sendRequest uses the photo endpoint.
     */
    boolean takePhoto;
    @BindView(R.id.txtDescription)
    EditText txtDescription;
    @BindView(R.id.txtDialogLocationSuccess)
    TextView txtDialogLocationSuccess;
    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;
    
    /**
     * When a photo is required the button is enabled only with both a photo and non-empty text;
     * otherwise text alone decides. For example, takePhoto true, no photo and text "x" leaves it
     * disabled.
     */
    private void updateRequestButton()
    {
      boolean enabled = true;
      boolean hasPhoto;
      if (currentPhoto != null) {
        hasPhoto = true;
      } else {
        hasPhoto = false;
      }
      boolean photoRequired = takePhoto;
      boolean hasDescription = enabled;
      if (txtDescription.getText().toString().isEmpty()) {
        hasDescription = false;
      }
      Button button = btnRequest;
      if (photoRequired)
      {
        enabled = hasPhoto;
        if (hasPhoto)
        {
          enabled = hasPhoto;
          enabled = hasDescription;
        }
      }
      else
      {
        enabled = hasDescription;
      }
      button.setEnabled(enabled);
    }
    
    /**
     * The extra key is the same string as ERROR_TYPE, and onExtrasReceived reads it back into
     * locationFail.
     */
    public static Intent createIntent(Context context, String errorType)
    {
      Intent intent = new Intent(context, LocationSuccessDescDialogActivity.class);
      intent.putExtra("LOCATION_FAIL", errorType);
      return intent;
    }
    
    private void registerEventBus()
    {
      eventBus.register(this);
      new BARepository(getContext());
    }
    
    /**
     * Acts only on replies tagged with this screen's target. It re-enables the button that
     * onClickRequest disabled so the user can retry.
     */
    @Subscribe
    public void Error(StringActionHolder holder) {
      if (holder.getAction() == RegisterActionHolder.RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER)
      {
        RemoteLogger.logError(getContext(), "FalhaLocalização", "Erro: " + holder.getText(), null, null);
        showError(holder.getText());
        btnRequest.setEnabled(true);
      }
    }
    
    public Activity getHostActivity()
    {
      return this;
    }
    
    @Override
    public Context getContext()
    {
      return this;
    }
    
    public void hideProgress()
    {
      dismissFullScreenProgress();
    }
    
    @Override
    public void onCaptureFailed()
    {
      showError(getString(R.string.error_saving_photo));
    }
    
    @Override
    public void onEncodedPhoto(EncodedPhoto photo)
    {
      currentPhoto = photo;
      updateRequestButton();
    }
    
    /**
     * Unlike Error, this makes no target check, so any StringHolder posted while registered shows
     * a dialog and re-enables the button.
     */
    @Subscribe
    public void onNoNetwork(StringHolder holder) {
      RemoteLogger.logError(getContext(), "FalhaLocalização", "Erro de conexão: " + holder.getValue(), null, null);
      showError(holder.getValue());
      btnRequest.setEnabled(true);
    }
    
    @Subscribe
    public void onRequested(RegisterActionHolder holder) {
      // Both the request and the register id are saved before the approval dialog starts and this
      // screen finishes.
      if (holder.getTarget() == RegisterActionHolder.RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER)
      {
        Intent intent = new Intent(getContext(), LocationApprovalRequestDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RaHelper.setCurrentKey(holder.getRegister().getRegisterId());
        PendencyService pendencyService = new PendencyService(getContext());
        pendencyService.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());
        pendencyService.saveRegisterId(holder.getRegister().getRegisterId());
        startActivity(intent);
        finishDialog();
      }
    }
    
    /**
     * Both endpoints receive this screen's target, so their replies reach Error and onRequested.
     */
    public void sendRequest(ApiPARequest request, boolean withPhoto) {
      request.setPhoto(currentPhoto);
      PendencyService pendencyService = new PendencyService(getContext());
      if (withPhoto)
      {
        pendencyService.requestPaPhoto(request, RegisterActionHolder.RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER);
        return;
      }
      pendencyService.requestPaRegister(request, RegisterActionHolder.RegisterNext.LOCATION_FAIL_DESC_DIALOG_CONTROLLER);
    }
    
    @OnTextChanged(callback=OnTextChanged.Callback.TEXT_CHANGED, value={R.id.txtDescription})
    void onTxtDescriptionChanged(CharSequence text, int start, int before, int count)
    {
      // The counter counts down from 150, so 20 typed characters show "130 caracteres restantes".
      int remaining = 150 - txtDescription.getText().toString().length();
      viewQtdCharacters.setText(remaining + " caracteres restantes");
      updateRequestButton();
    }
    
    /**
     * This reacts to the same view. The binding calls it before onTxtDescriptionChanged, so the
     * result of updateRequestButton is the one that stays.
     */
    @OnTextChanged(callback=OnTextChanged.Callback.TEXT_CHANGED, value={R.id.txtDescription})
    void onTxtEnrollmentChanged(CharSequence text, int start, int before, int count)
    {
      if (!txtDescription.getText().toString().isEmpty())
      {
        btnRequest.setEnabled(true);
        return;
      }
      btnRequest.setEnabled(false);
    }
    
    /**
     * Also dismisses the full-screen progress, so every error path clears it.
     */
    public void showError(String message)
    {
      showSimpleDialog(getString(R.string.attention), message, null, this);
      hideProgress();
    }
    
    public void finishDialog()
    {
      finish();
    }
    
    public void hideKeyboard()
    {
      getHelper().hideKeyboard(this, getCurrentFocus());
    }
    
    @OnClick({R.id.btnRequest})
    void onClickRequest()
    {
      // Items are added in a fixed order: the optional PENDING_WAITING item, then the description,
      // then the reason, and the supervisor message only when needSup is set.
      hideKeyboard();
      PaRequestHolder.setType(ApiPARequest.PAType.CLIENT);
      if (RaHelper.hasClientCount(getContext())) {
        PaRequestHolder.addItem("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
      }
      PaRequestHolder.addItemWithValue("description", "Descrição", txtDescription.getText().toString(), "DESC");
      PaRequestHolder.addItem("motivo", "motivo", motivoToSup);
      if (needSup) {
        PaRequestHolder.addItemWithValue("ba_message_to_sup_field", "ba_message_to_sup_description", messageToSup, "MSGSUP");
      }
      PendencyService pendencyService = new PendencyService(getContext());
      pendencyService.saveTypeGeo(RaHelper.getGeoHeader(getContext(), locationFail));
      // The button stays disabled until an error handler re-enables it or a success finishes the
      // screen, which blocks duplicate sends.
      btnRequest.setEnabled(false);
      sendRequest(PaRequestHolder.getPaRequest(), takePhoto);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_location_success_description);
      ButterKnife.bind(this);
      registerEventBus();
      new BARepository(getContext());
      int pendencyPaBaNumberRelapse = getIntent().getIntExtra("pendency_pa_ba_number_relapse", 0);
      // Defaults to false when the extra is absent, so no supervisor item is added.
      needSup = getIntent().getBooleanExtra("pendency_pa_ba_need_sup", false);
      // getStringExtra gives null when the extra is absent, so the empty string is used then.
      messageToSup = getIntent().getStringExtra("message_to_sup") != null ? getIntent().getStringExtra("message_to_sup") : "";
      motivoToSup = getIntent().getStringExtra("PENDENCY_PA_BA_MOTIVO_TO_SUP") != null ? getIntent().getStringExtra("PENDENCY_PA_BA_MOTIVO_TO_SUP") : "";
      // Sets the starting state before any text is typed. With an empty description the button
      // starts disabled.
      updateRequestButton();
    }
    
    @Override
    protected void onDestroy()
    {
      super.onDestroy();
      eventBus.unregister(this);
    }
    
    @Override
    protected void onExtrasReceived(Bundle extras)
    {
      super.onExtrasReceived(extras);
      locationFail = extras.getString("LOCATION_FAIL");
      takePhoto = extras.getBoolean("TAKE_PHOTO", false);
      currentPhoto = ((EncodedPhoto)extras.getParcelable("CURRENT_PHOTO"));
    }
    
    @Override
    protected void onPause()
    {
      super.onPause();
      // No subscriber method runs while the activity is paused, so a reply posted then is not
      // handled here.
      eventBus.unregister(this);
    }
    
    @Override
    protected void onResume()
    {
      super.onResume();
      // onCreate has already registered before the first onResume. EventBus throws when the same
      // subscriber registers twice, so this check is needed.
      if (!eventBus.isRegistered(this))
      {
        eventBus.register(this);
        new BARepository(getContext());
      }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
      // These are stored under the keys onExtrasReceived reads, so the description context and
      // photo survive recreation.
      outState.putString("LOCATION_FAIL", locationFail);
      outState.putBoolean("TAKE_PHOTO", takePhoto);
      outState.putParcelable("CURRENT_PHOTO", currentPhoto);
      super.onSaveInstanceState(outState);
    }
  }
