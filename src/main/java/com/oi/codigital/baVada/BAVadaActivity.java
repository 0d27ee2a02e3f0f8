/*
 * Drives the step-by-step work screen for one order: it fills a header from the order details and
 * shows the container fragment that the presenter picks for each numbered step. The activity is
 * the listener for every fragment it hosts. Most callbacks wrap form answers in a string map and
 * pass them to the presenter together with the current order. Shared state is the cached order,
 * which is reloaded from the presenter on refresh or back, and the chosen technology, which is
 * also kept in preferences for each order number. Other shared state is the pending screen action
 * and the last triage result and selected codes. The presenter must exist before the order is
 * read, and the event bus is registered on resume and released on destroy.
 */
package com.oi.codigital.baVada;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.ba.BaPresenterImpl;
import com.oi.codigital.ba.BaResult;
import com.oi.codigital.ba.BaScreen;
import com.oi.codigital.ba.BaView;
import com.oi.codigital.ba.actionsBA.ListActionsBAFragment;
import com.oi.codigital.ba.networkConfigurationList.ListNetworkConfigurationFragment;
import com.oi.codigital.baVada.baVadaActivityFragment.BAVadaActivityFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingActivityInfoFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingClientInfoFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingDigitalTestFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingEletricTestFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingFieldAssistDetailsFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingFieldAssistFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingRATFragment;
import com.oi.codigital.baVada.baVadaClosingTramitFragment.BAVadaClosingTramitActivityInfoFragment;
import com.oi.codigital.baVada.baVadaClosingTramitFragment.BAVadaClosingTramitFacilityTestFragment;
import com.oi.codigital.baVada.baVadaClosingTramitFragment.BAVadaClosingTramitFragment;
import com.oi.codigital.baVada.baVadaEquipmentFragment.BAVadaEquipmentFragment;
import com.oi.codigital.baVada.baVadaFacilityActionFragment.BAVadaFacilityActionDetailsFragment;
import com.oi.codigital.baVada.baVadaFacilityActionFragment.BAVadaFacilityActionFragment;
import com.oi.codigital.baVada.baVadaFacilityActionFragment.BAVadaOpticalFacilityActionDetailsFragment;
import com.oi.codigital.baVada.baVadaFacilityFragment.BAVadaFacilityFragment;
import com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment.BAVadaMaterialsEquipActionChangeEquipFragment;
import com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment.BAVadaMaterialsEquipActionFragment;
import com.oi.codigital.baVada.closing.BAVadaClosingPresenter;
import com.oi.codigital.baVada.navaResultAnalysisParams.NavaResultAnalysisParamsErrorFragment;
import com.oi.codigital.baVada.navaResultAnalysisParams.NavaResultAnalysisParamsSuccessFragment;
import com.oi.codigital.baVada.vadaMainFragment.VadaMainFragment;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.fragments.generic.answerOneQuestion.AnswerOneQuestionFragment;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.voicer.incomplete.IncompleteFragmentInterface;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.StringPair;
import com.oi.codigital.model.VadaActions;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.nava.Nava;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.presenter.callback.MapCallback;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The listener interfaces mostly pair a fragment's buttons with one presenter call, so adding a
 * fragment to the flow means adding its interface here and routing its data through the presenter.
 */
public class BAVadaActivity extends BaseDialogActivity
        implements BAVadaView,
        VadaMainFragment.VadaMainFragmentListener,
        BAVadaActivityFragment.VadaActivityFragmentListener,
        BAVadaFacilityFragment.FacilityFragmentListener,
        BAVadaEquipmentFragment.EquipmentListener,
        SelectableItemFragment.SelectableItemFragmentListener,
        BAVadaFacilityActionFragment.BAVadaFacilityActionFragmentListener,
        BAVadaFacilityActionDetailsFragment.FacilityDetailsListener,
        BAVadaOpticalFacilityActionDetailsFragment.BAVadaOpticalFacilityActionDetailsFragmentListener,
        BAVadaMaterialsEquipActionFragment.BAVadaMaterialsEquipActionFragmentListener,
        BAVadaMaterialsEquipActionChangeEquipFragment.BAVadaMaterialsEquipActionChangeEquipFragmentListener,
        BAVadaClosingFragment.ClosingListener,
        BAVadaClosingClientInfoFragment.ClientInfoListener,
        BAVadaClosingActivityInfoFragment.BAVadaClosingActivityInfoFragmentListener,
        BAVadaClosingEletricTestFragment.EletricTestListener,
        BAVadaClosingFieldAssistFragment.FieldAssistListener,
        BAVadaClosingFieldAssistDetailsFragment.FieldAssistListener,
        BAVadaClosingRATFragment.ClosingRATListener,
        BAVadaClosingTramitFragment.ClosingTramitListener,
        BAVadaClosingTramitActivityInfoFragment.ActivityInfoListener,
        AnswerOneQuestionFragment.AnswerOneQuestionListener,
        BAVadaClosingTramitFacilityTestFragment.FacilityTestListener,
        IncompleteFragmentInterface,
        CountdownFinishListener,
        BaView,
        NavaResultAnalysisParamsSuccessFragment.NavaResultAnalysisParamsSuccessFragmentListener,
        NavaResultAnalysisParamsErrorFragment.NavaResultAnalysisParamsErrorFragmentListener,
        BAVadaNavaAnalysisParamsFragment.NavaParamsListener,
        MapCallback,
        BAVadaClosingDigitalTestFragment.DigitalTestListener {

    // Cached copy of the presenter's current order; reassigned in onCreate, refreshVadaFragment,
    // onBackAction and onShowActions, and lazily loaded in several callbacks when it is still
    // null.
    BADetails vadaOrder;
    // Owns step navigation and every network send; getClosingModel delegates to it, so it must be
    // built before the order is first read.
    BAVadaClosingPresenter presenter;
    // Returned by getSelectedItem; showScreenFailure and the error helpers call setLoading(false)
    // on it whenever they stop a screen request early.
    BaPresenterImpl actionBarController;

    // Remembers which action-bar screen was requested while the technology options dialog is open,
    // so onOptionSelected can replay the request once a choice is made.
    private BaScreen pendingAction;

    @BindView(R.id.ba_vada_designation)
    TextView ba_vada_designation;

    @BindView(R.id.ba_vada_product)
    TextView ba_vada_product;

    @BindView(R.id.ba_vada_status)
    TextView ba_vada_status;

    @BindView(R.id.ba_vada_schedulled)
    TextView ba_vada_schedulled;

    @BindView(R.id.ba_vada_priority)
    TextView ba_vada_priority;

    @BindView(R.id.ba_vada_repetead)
    TextView ba_vada_repetead;

    @BindView(R.id.header_title_text_view)
    TextView header_title_text_view;

    @BindView(R.id.ba_vada_img)
    ImageView ba_vada_img;

    @BindView(R.id.btn_ba_back)
    ImageButton btn_ba_back;
    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    @BindView(R.id.ba_refresh_area)
    LinearLayout ba_refresh_area;
    @BindView(R.id.ba_refresh_button)
    ImageButton ba_refresh_button;

    // Empty means no technology chosen yet; the options dialog sets "fibraOptica" or "cobre", and
    // navigateBack and goToFibraOrDefault branch on "fibraOptica".
    private String selectedTechnology = "";
    // Default bus instance; registration happens in onResume rather than here.
    private EventBus eventBus = EventBus.getDefault();

  @BindView(R.id.container_header)
    FrameLayout container_header;

    // Set by onAnswerChecked and reported back to fragments through isConfirmed.
    boolean selectableEnabled = false;
    // Last triage actions passed to showData; fragments read it through getFacilityData and get
    // null until showData has run.
    VadaActions triageResult = null;
    // Codes chosen in the selectable item list; null until setCodes runs, and read by the step-8
    // fragment through getSelectedCodes.
    List<String> selectedItems = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba_vada);

        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this, this);
        // Created before getClosingModel below, which reads the order from this presenter.
        presenter = new BAVadaClosingPresenter(this);

        this.initActionBarController(new BaPresenterImpl(this));
        this.actionBarController.onDismiss();

        // From here on the header and all callbacks use this order snapshot until one of the
        // refresh paths replaces it.
        this.vadaOrder = getClosingModel();

        // Resets the stored NUMBER_OF_RECALLS counter to 0 each time the activity is created.
        RaHelper.putPrefInt(this, 0, "NUMBER_OF_RECALLS");

        //Bind view details
        this.bindVadaDetails();

        // Only the first creation picks a starting step; on recreation the container fragments
        // restored by the fragment manager are kept as they are.
        if (savedInstanceState == null) {
            // An intent extra ENCERRAMENTO_RAT_EXTRA equal to 21 starts the flow at step 21;
            // otherwise it starts at step 0.
            if (isClosingRatExtra(getIntent()))
                presenter.showStep(21);
            else
                this.presenter.showStep(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so the bus stops delivering events once the
        // activity is destroyed.
        eventBus.unregister(this);
    }

    // Runs for each StringHolder posted on the default bus while registered: it hides the
    // full-screen progress and shows the event's text as a toast.
    @Subscribe
    public void onNoNetwork(StringHolder noNetworkEvent) {
        this.dismissFullScreenProgress();
        showToast(noNetworkEvent.getValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws when an already
        // registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            this.eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    // The back area and the back button both go through onBackPressed, so they get the same
    // fragment-aware back handling as the system back key.
    @OnClick(R.id.ba_back_area)
    void proceedBackActionBackArea() {
        this.onBackPressed();
    }

    @OnClick(R.id.btn_ba_back)
    void proceedBackActionBackButton() {
        this.onBackPressed();
    }

    // Replaces actionBarController with a new BaPresenterImpl bound to this activity.
    public void initActionBarController(BaPresenter baPresenter) {
        this.actionBarController = new BaPresenterImpl(this);
    }

    // Copies client and general fields of the order into the header. The icon is chosen in a fixed
    // order: paused status, then next-day status, then directorial priority, then the default tool
    // icon. For example, a paused order with directorial priority still shows the pause icon.
    public void bindVadaDetails() {
        ba_vada_designation.setText(vadaOrder.getClientInfo().getDesignation());
        ba_vada_product.setText(vadaOrder.getGeneral().getTypeService());
        ba_vada_status.setText(vadaOrder.getGeneral().getStatus());
        ba_vada_schedulled.setText(vadaOrder.getGeneral().getScheduledWithClientDescription());
        ba_vada_priority.setText(vadaOrder.getGeneral().getOperationalPriorityDescription());
        ba_vada_repetead.setText(vadaOrder.getGeneral().getVadaNumberRelapseDescription());
        String status = vadaOrder.getGeneral().getStatus();
        // Both sides are upper-cased, so the comparison ignores case: a status of "em pausa"
        // matches here.
        if (status.toUpperCase().equals("Em Pausa".toUpperCase())) {
            ba_vada_img.setImageResource(R.drawable.pausa);
        } else if (status.toUpperCase().equals("Ativ. Dia Seguinte".toUpperCase())) {
            ba_vada_img.setImageResource(R.drawable.relogio_dia_seguinte);
        } else if (vadaOrder.getGeneral().isDirectorialPriority()) {
            ba_vada_img.setImageResource(R.drawable.warning_red);
        } else {
            ba_vada_img.setImageResource(R.drawable.tool_ba);
        }
    }

    // Loading is shown through the refresh area, so hiding it just collapses that area.
    @Override
    public void hideLoading() {
        this.ba_refresh_area.setVisibility(View.GONE);
    }

    @Override
    public void showBackArea() {
        this.btn_ba_back.setVisibility(View.VISIBLE);
        this.ba_back_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshArea() {
        this.ba_refresh_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSn2Assisted() {
        this.presenter.showSn2AssistedStep();
    }

    // Builds the callback for the voicer registration. On error it dismisses the progress and
    // shows an attention dialog. On success it stores the register id as the current key, records
    // WAITINGFORCONTACT under FOLLOW_VOICER_STATUS, opens the pendency voicer screen and finishes
    // this activity.
    public ApiCallback<ApiRegister> createRegisterCallback() {
        return new ApiCallback<ApiRegister>() {
            @Override
            public void onError(ApiError error) {
              BAVadaActivity.this.dismissFullScreenProgress();
              BAVadaActivity.this.showSimpleDialog(
                        getString(R.string.attention),
                        getString(R.string.error_creating_voicer),
                        getString(R.string.ok),
                        getContext());
            }

            @Override
            public void onSuccess(ApiRegister response) {
                RaHelper.setCurrentKey(response.getRegisterId());

                RaHelper.putPrefString(getContext(), AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");

                Intent intent = PendencyVoicerActivity.newIntent(BAVadaActivity.this);
                startActivity(intent);
                finish();
            }
        };
    }

    // Requests a voicer registration for this order with a fixed closing motive. The pendency type
    // is saved first, then a client-sourced VOICER request carrying the order number and a single
    // motive field is built. The request is placed in PaRequestHolder, saved without a callback,
    // and registered with the callback above.
    public void sendCgsClosingRequest() {
        String motive = getString(R.string.motivo_encerramento_vada_cgs);
        getContext();
        PendencyHelper.savePendencyType("ENCERRAMENTO_REP_VADA_CGS", this);
        String orderNumber = vadaOrder.getGeneralNumber();
        PendencyService service = new PendencyService(this);
        ApiPARequest request = new ApiPARequest();
        request.setSource(ApiPARequest.Source.CLIENT);
        request.setNumber(orderNumber);
        request.add("motivo", "Motivo", motive, "MOT");
        request.setType(ApiPARequest.PAType.VOICER);
        PaRequestHolder.setPaRequest(request);
        service.savePaRequest(request, null);
        service.requestPaRegisterCallback(request, createRegisterCallback());
    }

    @Override
    public BaPresenterImpl getSelectedItem() {
        return this.actionBarController;
    }

    @Override
    public void refresh() {
        // empty method
    }

    // Reloads the order and pushes it to the container fragment, but only when the lookup finds a
    // fragment that implements BAVadaSelectionListener.
    @Override
    public void refreshVadaFragment() {
        this.vadaOrder = this.getClosingModel();

        BAVadaSelectionListener selectedActionFragment = findFragmentById(R.id.container, BAVadaSelectionListener.class);
        if (selectedActionFragment != null) {
            selectedActionFragment.onSelected(this.vadaOrder);
        }
    }

    // Reloads the order and redraws the header so it matches any status change made in the steps
    // that were left.
    @Override
    public void onBackAction() {
        this.vadaOrder = this.getClosingModel();
        this.bindVadaDetails();
    }

    // Central dispatcher for the action-bar screens. It applies several gates in order before
    // mapping the action to a step number or a presenter request. The gates are a stored
    // integration error for this order, a technology choice for OS orders, a pending systemic
    // closing status, and attempt limits.
    @Override
    public void showScreenFailure(BaScreen action) {

        String product = this.vadaOrder.getGeneral().getProduct();
        String convertedProduct = this.vadaOrder.getGeneral().getConvertedProduct();
        String convertedService = this.vadaOrder.getGeneral().getConvertedService();
        String vadaStatus = vadaOrder.getGeneral().getStatus();
        String orderNumber = vadaOrder.getGeneral().getNumber();
        // Order number stored under CLOSING_INTEGRATION_ERROR_BA; when it equals this order's
        // number, only the integration error is shown and no action runs.
        String encIntegrationErrorOrderNumber = RaHelper.getPrefString(this, "CLOSING_INTEGRATION_ERROR_BA");

        // True only when the converted product is VADA, the converted service is OS, and the
        // action is closing, facility configuration or materials and equipment.
        boolean isVadaOs = convertedProduct.equals("VADA") && convertedService.equals("OS") &&
                (action.equals(BaScreen.ENCERRAMENTO) ||
                        action.equals(BaScreen.FACILITYCONFIGURATION) ||
                        action.equals(BaScreen.MATERIALSANDEQUIPMENT));

        if (orderNumber.equals(encIntegrationErrorOrderNumber)) {
            this.showPrincipalIntegrationError();
        } else {
            // These orders need a technology: first the in-memory choice is tried, then the choice
            // stored for this order number. If both are empty, the options dialog opens and the
            // request waits in pendingAction.
            if (isVadaOs) {
                this.pendingAction = action;
                if (this.selectedTechnology.isEmpty()) {
                    this.selectedTechnology = this.readStoredTechKey();
                    if (this.selectedTechnology.isEmpty()) {
                        this.showTechnologyOptions();
                        return;
                    }
                }
            }

            // A missing status or close record counts as 0 attempts, so a fresh order is never
            // blocked here.
            int closingAttempts = (this.presenter.getCurrentStatus() == null || this.presenter.getCurrentStatus().getClose() == null)
                    ? 0 : this.presenter.getCurrentStatus().getClose().getnAttempts();

            int tramitAttempts = (this.presenter.getCurrentStatus() == null || this.presenter.getCurrentStatus().getTramit() == null)
                    ? 0 : this.presenter.getCurrentStatus().getTramit().getnAttempts();

            // The checks run in this order and each one stops the request with a toast. For
            // example, with 2 closing attempts every action, including TYPEPENDENCY, is refused.
            if (vadaStatus.equals("Aguardando Encerramento Sistêmico")) {
                showToast(getString(R.string.encerramento_pendente_aviso));
                getSelectedItem().setLoading(false);
            } else if (closingAttempts >= 2) {
                showToast(getString(R.string.encerramento_attempts_exceeded));
                getSelectedItem().setLoading(false);
            } else if (tramitAttempts >= 2) {
                showToast(getString(R.string.tramitacao_attempts_exceeded));
                getSelectedItem().setLoading(false);
            } else if (action.equals(BaScreen.TYPEPENDENCY)) {
                this.presenter.showStep(37);
            } else if (action.equals(BaScreen.FACILITYCONFIGURATION)) {
                this.presenter.showStep(3);
            } else if (action.equals(BaScreen.MATERIALSANDEQUIPMENT)) {
                // Materials routing: VADA/OS orders send the technology, and a VADA product or
                // converted product with service RET asks for materials status. Other VADA orders
                // go to step 6, product CP goes to step 7, and anything else goes to step 6.
                if (isVadaOs) {
                    this.presenter.sendEncOsAcessoTech("materialsAndEquipment", this.selectedTechnology);
                } else {
                    if (product.equals("VADA") || convertedProduct.equals("VADA")) {
                        if (convertedService.equalsIgnoreCase("RET")) {
                            this.presenter.requestMaterialsStatus("retMaterialsAndEquipment");
                        } else {
                            this.presenter.showStep(6);
                        }
                    } else if (product.equals("CP"))
                        this.presenter.showStep(7);
                    else
                        this.presenter.showStep(6);
                }
            } else if (action.equals(BaScreen.ENCERRAMENTO)) {
                // The technology-aware closing check is used only for VADA/OS orders; every other
                // order uses the plain closing status check.
                if (isVadaOs) {
                    this.presenter.checkCloseWithTech(this.vadaOrder, this.selectedTechnology);
                } else {
                    this.presenter.checkCloseStatus(this.vadaOrder);
                }
            } else if (action.equals(BaScreen.TRAMIT)) {
                this.presenter.checkTramitStatus(this.vadaOrder);
            } else if (action.equals(BaScreen.APR)) {
                this.presenter.sendAprCheck(this.vadaOrder);
            }
        }
    }

    // The header is hidden while a submitted form is in progress and shown again by clearFields,
    // which onBackPressed also calls on returning to the main fragment.
    @Override
    public void onSubmitClicked() {
        container_header.setVisibility(View.GONE);
    }

    @Override
    public void clearFields() {
        container_header.setVisibility(View.VISIBLE);
    }

    // Requests the materials list for the chosen category, passing true as the presenter's second
    // argument.
    @Override
    public void onContinue(String category) {
        this.presenter.requestMaterialsList(category, true);
    }

    @Override
    public void showData(VadaActions data) {
        triageResult = data;
    }

    // Packs the eta and distance inputs, moves the order to its next status, and then dismisses
    // the dialog.
    @Override
    public void onInputConfirmed(DialogFragment dialog, String eta, String distance) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("eta", eta);
        dataMap.put("distance", distance);
        this.onStatusChange(vadaOrder.getGeneral().getNextStatus(), vadaOrder, dataMap);
        dialog.dismiss();
    }

    @Override
    public void onInputCancelled(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void saveAnswers(Map<String, String> dataMap) {
        presenter.sendSavedAnswers(vadaOrder, dataMap);
    }

    // Uses the same {"answer"} map shape as sendAnswer but a different presenter call, which also
    // receives the key.
    @Override
    public void onAnswerDeclined(String answer, String key) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("answer", answer);

        presenter.sendWithListener(vadaOrder, dataMap, key);
    }

    @Override
    public void sendAnswer(String answer, String key) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("answer", answer);

        presenter.sendFacilityResult(vadaOrder, dataMap, key);
    }

    // Forwards only the facility, with the current order, to the presenter to open its details.
    @Override
    public void openFacilityDetailsForAnswer(String answer, String facility) {
        presenter.openFacilityDetails(vadaOrder, facility);
    }

    // Reuses sendAnswer, with the facility used as the key.
    @Override
    public void openFacilityActionsForAnswer(String answer, String facility) {
        sendAnswer(answer, facility);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @Override
    public void onVerifyError(String message) {
        showMessage(message);
    }

    @Override
    public void submitFacility(Map<String, String> dataMap, String flag) {
        presenter.sendFacilityStatus(vadaOrder, dataMap, flag);
    }

    @Override
    public void submitAnswers(HashMap<String, String> dataMap, String key) {
        presenter.sendFacilityAnswers(vadaOrder, dataMap, key);
    }

    // Sends with flag "close" and the closing error text as the message; submitDigitalTest sends
    // exactly the same request.
    @Override
    public void submitAccessData(Map<String, String> dataMap) {
        String error = getText(R.string.encerramento_error_message).toString();
        presenter.sendFacilityMessage(vadaOrder, dataMap, "close", error);
    }

    @Override
    public void submitFacilityDetails(Map<String, String> dataMap) {
        presenter.sendMaterialsResult(vadaOrder, dataMap);
    }

    @Override
    public void submitFacilityTest(Map<String, String> dataMap) {
        presenter.sendTramitPending(vadaOrder, dataMap);
    }

    @Override
    public void submitNetworkData(Map<String, String> dataMap) {
        presenter.sendTestData(vadaOrder, dataMap);
    }

    @Override
    public void submitActivityInfo(Map<String, String> dataMap) {
        presenter.sendActivityData(vadaOrder, dataMap);
    }

    @Override
    public void submitReason(Map<String, String> dataMap) {
        presenter.sendTramitData(vadaOrder, dataMap);
    }

    @Override
    public VadaActions getFacilityData() {
        return this.triageResult;
    }

    @Override
    public List<String> getSelectedCodes() {
        return this.selectedItems;
    }

    // Keeps the choice in memory and in preferences, dismisses the dialog, and replays the waiting
    // screen request. Because selectedTechnology is no longer empty, showScreenFailure then gets
    // past the technology gate. pendingAction is set by showScreenFailure before the dialog opens;
    // other actions are ignored.
    @Override
    public void onOptionSelected(DialogFragment dialog, String technology) {
        this.selectedTechnology = technology;
        this.saveTechKey(this.vadaOrder, technology);
        dialog.dismiss();
        switch (this.pendingAction) {
            case FACILITYCONFIGURATION:
                this.showScreenFailure(this.pendingAction);
                break;
            case MATERIALSANDEQUIPMENT:
                this.showScreenFailure(this.pendingAction);
                break;
            case ENCERRAMENTO:
                this.showScreenFailure(this.pendingAction);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnswerChecked(boolean confirmed) {
        this.selectableEnabled = confirmed;
    }

    @Override
    public boolean isConfirmed() {
        return this.selectableEnabled;
    }

    // Maps the materials action type to the flag name that the presenter saves the answer under.
    // Several application types share one flag, and types not listed keep the empty name.
    @Override
    public void onNegativeAnswer(String answer, BAVadaClosingPresenter.MaterialsEquipmentActionType type) {

        String flagName = "";
        switch (type) {
            case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_FIBRA:
                flagName = "matOsAcessoFibraDrop";
                break;
            case MATERIALS_EQUIPMENT_APPLICATION:
            case MATERIALS_EQUIPMENT_APPLICATION_TYPE:
            case MATERIALS_EQUIPMENT_FIBRA_APPLICATION:
                flagName = "matOsAcessoApplicationEquip";
                break;
            case MATERIALS_EQUIPMENT_FE:
                flagName = "matOsAcessoCobreFE";
                break;
            case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_COBRE:
                flagName = "matOsAcessoCobreCCE";
                break;
        }

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("answer", answer);

        presenter.sendMaterialsSaveWithName(vadaOrder, dataMap, flagName);
    }

    // Returns to step 50 when fibre was chosen and to step 4 otherwise; a null technology also
    // takes step 4.
    public void navigateBack() {

        if (this.selectedTechnology != null && this.selectedTechnology.equals("fibraOptica"))
            this.presenter.showStep(50);
        else
            this.presenter.showStep(4);
    }

    // Reads a fresh order rather than the cache, so actions added since the last refresh are
    // counted; with no actions a toast is shown instead of step 2.
    @Override
    public void onShowActions() {
        BADetails vadaDetails = getClosingModel();
        if (vadaDetails.getBaActions().size() == 0)
            showToast(getString(R.string.vada_no_action));
        else
            this.presenter.showStep(2);
    }

    @Override
    public void setPosition(int position) {
        this.presenter.showStep(position);
    }

    // Codes are stored before step 8 is shown, so the next fragment can read them through
    // getSelectedCodes.
    @Override
    public void setCodes(List<String> codes) {
        this.selectedItems = codes;
        this.presenter.showStep(8);
    }

    // Goes back only when the selectable item list is on top, so another screen is never popped by
    // mistake.
    @Override
    public void closeSelectableItem() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof SelectableItemFragment) {
            this.onBackPressed();
        }
    }

    public void goToFacilityAction() {
        this.presenter.showStep(4);
    }

    public void goToFibraAction() {
        this.presenter.showStep(50);
    }

    @Override
    public void submitPendency(Map<String, String> dataMap, String motive) {
    }

    // Client numbers in the three listed categories get the principal-integration message, and all
    // others get the tramit variant. Both carry the second-attempt suffix, and loading is turned
    // off because the request ends here.
    private void showPrincipalIntegrationError() {

        List<String> principalClientNumbers = Arrays.asList("ESPECIALIZADO", "ATACADO", "NORMAL");

        String errorMessage = (principalClientNumbers.contains(this.vadaOrder.getClientNumber())) ?
                getString(R.string.close_vada_error_principal_integration) :
                getString(R.string.close_vada_error_principal_integration_tramit);

        showToast(this.appendSecondAttemptError(errorMessage));
        getSelectedItem().setLoading(false);
    }

    // Each pair holds a label and a stored value; the value ("fibraOptica" or "cobre") is what
    // onOptionSelected saves. Loading is turned off while the flow waits for the user's choice.
    private void showTechnologyOptions() {

        ArrayList<StringPair> technologyList = new ArrayList<>();
        technologyList.add(new StringPair("Fibra Óptica", "fibraOptica"));
        technologyList.add(new StringPair("Cobre", "cobre"));
        showRadioOptions(
                technologyList,
                getString(R.string.activity_technology_option)
        );
        getSelectedItem().setLoading(false);
    }

    // The refresh area and the refresh button both trigger a new order check through the
    // presenter.
    private void reloadBa() {
        this.presenter.requestBaCheck();
    }

    @OnClick(R.id.ba_refresh_area)
    void refreshBAAreaClicked() {
        this.reloadBa();
    }

    @OnClick(R.id.ba_refresh_button)
    void refreshBAButtonClicked() {
        this.reloadBa();
    }

    // The stored value is "<order number>:<technology>"
    private String readStoredTechKey() {

        // Returns the stored technology only when the stored order number matches this order;
        // otherwise it returns an empty string. For example, a stored "123:cobre" yields "cobre"
        // for order 123 and "" for order 456.
        if (this.vadaOrder != null) {
            String techString = RaHelper.getPrefString(this, "ENC_OS_ACESSO_TECH_KEY");
            String activityId = this.vadaOrder.getGeneralNumber();
            if (!techString.isEmpty()) {
                String[] techKeyComponents = techString.split(":");
                return (activityId.equals(techKeyComponents[0])) ? techKeyComponents[1] : "";
            }
        }
        return "";
    }

    // Writes "<order number>:<technology>" under a single key, so saving for one order replaces
    // the choice stored for any other; nothing is written when either value is null.
    private void saveTechKey(BADetails orderDetails, String technology) {
        if (orderDetails != null && technology != null) {
            String key = orderDetails.getGeneralNumber();
            String data = key + ":" + technology;
            RaHelper.savePrefString(this, data, "ENC_OS_ACESSO_TECH_KEY");
        }
    }

    private boolean isClosingRatExtra(Intent intent) {
        // The default of -1 is used when the extra is absent, so only an explicit 21 starts at the
        // RAT step.
        return intent.getIntExtra("ENCERRAMENTO_RAT_EXTRA", -1) == 21;
    }

    // Joins the primary message, a space and the second-attempt text; for example, "A" becomes "A
    // <secondary text>".
    private String appendSecondAttemptError(String primaryError) {

        StringBuilder error = new StringBuilder(primaryError);
        error.append(" ");
        error.append(getString(R.string.close_vada_error_sencond_attempt_secondary_text));

        return error.toString();
    }

    public void goToClosingAction() {
        this.presenter.showStep(51);
    }

    // Picks the next step for a confirmed materials path; types not listed keep step 2. For
    // example, the copper OS access type leads to step 56 and the fibre application type to step
    // 65.
    @Override
    public void onPathConfirmed(BAVadaClosingPresenter.MaterialsEquipmentActionType type) {
        int step = 2;
        switch (type) {
            case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_COBRE:
                step = 56;
                break;
            case MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_FIBRA:
                step = 63;
                break;
            case MATERIALS_EQUIPMENT_FE:
                step = 58;
                break;
            case MATERIALS_EQUIPMENT_FIBRA_APPLICATION:
                step = 65;
                break;
        }
        this.presenter.showStep(step);
    }

    @Override
    public void goToFibraOrDefault() {
        // Fibre choice leads to step 62; any other or missing technology leads to step 5.
        if (this.selectedTechnology != null && this.selectedTechnology.equals("fibraOptica"))
            this.presenter.showStep(62);
        else {
            this.presenter.showStep(5);
        }
    }

    // navigateTo, replaceScreen and showResult do nothing here; navigation goes through the
    // presenter's steps instead.
    @Override
    public void navigateTo(BaScreen screen) {

    }

    @Override
    public void replaceScreen(BaScreen screen) {

    }

    @Override
    public void showResult(BaResult result) {

    }

    @Override
    public void startActivityFor(Intent intent) {
        this.startActivity(intent);
    }

    // Shows the message in a dialog titled "Atenção" with a null button text, then calls refresh.
    @Override
    public void showMessage(String message) {
      this.getContext();
        this.showSimpleDialog("Atenção", message, null, this);
        this.refresh();
    }

    // The action text is compared, ignoring case, with the localized send and back labels. Send
    // finishes or closes with an empty map, and back clears the voicer follow-up preferences and
    // returns to the initial screen. Any other text does nothing.
    @Override
    public void onIncompleteActionSelected(String action) {

        String sendAction = getString(R.string.send);
        String backAction = getString(R.string.back_initial);

        if (sendAction.equalsIgnoreCase(action)) {
            Map<String, String> dataMap = new HashMap<>();
            presenter.sendCloseOrFinish(vadaOrder, dataMap);
        } else if (backAction.equalsIgnoreCase(action)) {
            PendencyHelper.clearFollowVoicerPrefs(this);
            goToInitialScreen();
        }
    }

    @Override
    public void submitClientInfo(Map<String, String> dataMap) {
        presenter.sendCloseCheck(vadaOrder, dataMap);
    }

    @Override
    public void submitManagedNetworkTest(Map<String, String> dataMap) {
        presenter.sendCloseDetails(vadaOrder, dataMap);
    }

    @Override
    public void onArrivalConfirmed() {
        presenter.showStep(1);
    }

    @Override
    public void onFinish() {
        this.presenter.showStep(55);
    }

    @Override
    public void onManagedNetworkTestYes() {
        presenter.showFieldAssistDetailsStep();
    }

    @Override
    public void onCloseReported() {
        presenter.showFieldAssistStep();
    }

    @Override
    public void onParamsRequested() {
        if (this.vadaOrder == null)
            this.vadaOrder = getClosingModel();

        presenter.checkAndRefresh(vadaOrder);
    }

    @Override
    public void onOpenParams() {
      Nava navaInfo = (presenter.getCurrentStatus() != null) ? presenter.getCurrentStatus().getNavaIntegration() : null;
        if (navaInfo != null) {
            Intent intent = new Intent(getContext(), BAVadaResultTriagemNAVAParamsActivity.class);
            Bundle params = new Bundle();
            params.putString("acessoPE", navaInfo.getAcessoPeStatus());
            params.putString("ping", navaInfo.getPingStatus());
            params.putString("interface", navaInfo.getInterfaceStatus());
            params.putString("resultNavaTriagemKey", navaInfo.getResultNavaTriagemKey());
            params.putString("resultNavaTriagemStatus", navaInfo.getResultNavaTriagemStatus());
            intent.putExtras(params);
            startActivity(intent);
        }
    }

    @Override
    public void submitRepairData(Map<String, String> dataMap) {
        presenter.sendClosePrimary(vadaOrder, dataMap);
    }

    // Both back controls are hidden before the closing request goes out.
    @Override
    public void submitClosing(Map<String, String> dataMap) {
        btn_ba_back.setVisibility(View.GONE);
        ba_back_area.setVisibility(View.GONE);
        presenter.sendCloseOrFinish(vadaOrder, dataMap);
    }

    // Every motive ends in the same primary closing send with the given map.
    @Override
    public void submitAnswer(Map<String, String> dataMap, String motive) {
        switch (motive) {
            case "ENCERRAMENTO_FINAL_TST_FLAG":
                break;
        }
        presenter.sendClosePrimary(vadaOrder, dataMap);
    }

    @Override
    public void submitDigitalTest(Map<String, String> dataMap) {
        String error = getText(R.string.encerramento_error_message).toString();
        presenter.sendFacilityMessage(vadaOrder, dataMap, "close", error);
    }


    @Override
    public void submitClosingAssistance(Map<String, String> dataMap) {
        presenter.sendClosingAssistance(vadaOrder, dataMap);
    }

    @Override
    public void submitSn2Assistance(Map<String, String> dataMap) {
        this.presenter.sendSn2Assistance(this.vadaOrder, dataMap);
    }

    @Override
    public void submitVoicerAssistance(Map<String, String> dataMap) {
        presenter.sendCloseRecord(vadaOrder, dataMap);
    }


    @Override
    public void submitTramitAssistance(Map<String, String> dataMap) {
        presenter.sendTramitAssistance(vadaOrder, dataMap);
    }

    // Always reads through the presenter, so callers get its current order rather than the cached
    // vadaOrder.
    @Override
    public BADetails getClosingModel() {
        return this.presenter.currentOrder();
    }

    @Override
    public void onProceed() {
        // Fills the cache when the activity has not loaded the order yet, because the presenter
        // call needs a non-null order.
        if (this.vadaOrder == null)
            this.vadaOrder = getClosingModel();

        presenter.checkClosingStatus(vadaOrder);
    }

    @Override
    public void onRetry() {
        if (this.vadaOrder == null)
            this.vadaOrder = getClosingModel();

        // Like onProceed, but asks the presenter to close and check again.
        presenter.closeAndCheck(vadaOrder);
    }

    @Override
    public void onCountdownFinished() {

      // Expects the presenter's current status and its close record to be present, and uses the
      // close status code to choose the next step.
      int status = this.presenter.getCurrentStatus().getClose().getStatus();
        presenter.requestNavigationStep(this.vadaOrder, status);
    }

    @Override
    public void onTramitAssisted() {
        this.presenter.showTramitStart();
    }

    @Override
    public void setHeaderTitle(String title) {
        header_title_text_view.setText(title);
    }

    @Override
    public void onClosingInfo(Map<String, String> dataMap) {
        this.presenter.sendClosingInfo(this.vadaOrder, dataMap);
    }

    // Wraps the reason as "motive" and moves the order to its next status.
    @Override
    public void onConfirm(String reason) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("motive", reason);
        this.presenter.sendStatusChange(vadaOrder.getGeneral().getNextStatus(), vadaOrder, dataMap);
    }

    @Override
    public void onStatusChange(String status, BADetails details, Map<String, String> dataMap) {
        this.presenter.sendStatusChange(status, details, dataMap);
    }

    @Override
    public void onParamsReceived(Map<String, String> dataMap) {

        // Loads the order when it is missing, then sends the received parameters as a closing
        // attempt.
        if (this.vadaOrder == null)
            this.vadaOrder = getClosingModel();

        this.presenter.sendCloseAttempt(this.vadaOrder, dataMap);

    }

    @Override
    public void onNextClicked() {
        Map<String, String> dataMap = new HashMap<>();
        // An empty map is sent with flag "close" and the NAVA triage consult error text as the
        // message.
        String wrongFlow = getText(R.string.nava_triage_consult_error).toString();

        if (this.vadaOrder == null)
            this.vadaOrder = getClosingModel();

        this.presenter.sendFacilityMessage(vadaOrder, dataMap, "close", wrongFlow);
    }

    @Override
    public void onAnswerSubmitted(String answer, String key) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("answer", answer);

        // Answers are saved under the key given by the fragment, unlike onNegativeAnswer, which
        // derives a flag name from the action type.
        this.presenter.sendMaterialsSave(this.vadaOrder, dataMap, key);
    }

    // Back handling depends on the top fragment. Countdown and incomplete screens ignore back, and
    // a closing screen unwinds to the actions list. With more than one back stack entry, one entry
    // is popped and the UI is adjusted for the new top; otherwise the activity finishes.
    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (fragment instanceof GenericCountdownFragment || fragment instanceof InCompleteFragment) {
            return;
        } else if (fragment instanceof BAVadaClosingFragment) {
            this.popClosingFragments();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // The pop is immediate, so the next lookup already sees the fragment now on top.
            getSupportFragmentManager().popBackStackImmediate();
            Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (topFragment instanceof VadaMainFragment) {
                this.clearFields();
                showRefreshArea();
            } else if (topFragment instanceof ListNetworkConfigurationFragment || topFragment instanceof ListActionsBAFragment) {
                setHeaderTitle(getString(R.string.activity_consult));
            } else if (topFragment instanceof BAVadaClosingFieldAssistFragment) {
                // When back lands on the field assist screen from any screen other than its
                // details, the remaining closing screens are popped as well. From the details
                // screen, back stops at field assist.
                if (!(fragment instanceof BAVadaClosingFieldAssistDetailsFragment))
                    this.popClosingFragments();
            }
        } else
            this.finish();
    }

    @Override
    public void showLoadingIndicator() {
        // empty method
    }

    @Override
    public void setLoadingVisible(boolean status) {
        // empty method
    }

    // Pops one entry at a time until the actions list is on top; it expects a
    // ListActionsBAFragment to be present in the back stack.
    @Override
    public void popClosingFragments() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        while (!(fragment instanceof ListActionsBAFragment)) {
            // Each pop is synchronous, so findFragmentById below sees the new top fragment on
            // every pass.
            getSupportFragmentManager().popBackStackImmediate();
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

}
