/*
 * Lets a supervisor approve or deny a pending PA request and sends the decision. onCreate reads
 * the list position, the approve flag and the final-test flag, and configureLiberationView picks
 * the selector rows, header and button text from those flags and the request type. The supervisor
 * enters a description and, where shown, a reason and a criterion chosen in
 * SpinnerSelecionDialogActivity; sending stays disabled until every visible field is filled.
 * Sending first fetches the BA status. An Active BA is then handed to SupervisorConfirmODCActivity
 * or sent through PendencyService, and the RegisterHolder reply opens a result dialog.
 */
package com.oi.codigital.supervisor.crmForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import c.a.a.a.i_2;

import com.oi.codigital.events.BaStatusHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegisterHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.supervisor.confirmODC.SupervisorConfirmODCActivity;
import com.oi.codigital.supervisor.dialogs.SupervisorResultGeoDialogActivity;
import com.oi.codigital.supervisor.dialogs.SupervisorResultPendencyDialogActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CRMFormActivity extends BaseDialogActivity implements CRMFormPresenterContract {

    /**
     * True when the STATUS_PA_LIBERATION extra asks for approval, false for denial; it picks the
     * layout, the criteria list, the approved flag and the reply target.
     */
    boolean liberationStatus;
    /**
     * From the isFinalTestVlx extra. In approval mode it hides every selector row, and it lets a
     * missing request skip the return to the main screen; it is passed on to the next screens.
     */
    boolean finalTest;
    //listas uteis para exibir dados no Dialog de seleção (spinner)
    private ArrayList<String> reasonOptions;
    /**
     * Refilled on each criteria click from getReasonsApproved and offered only when approving.
     */
    private ArrayList<String> criteriaOptions;
    /**
     * Refilled on each criteria click from getReasonsDenied and offered only when denying.
     */
    private ArrayList<String> secondaryCriteriaOptions;

    /**
     * ButterKnife. Bindings
     */
    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.txtDescription)
    EditText txtDescription;

    @BindView(R.id.textReason)
    TextView textReason;

    @BindView(R.id.textCriteriaReason)
    TextView textCriteriaReason;

    @BindView(R.id.editCriteriaTextReason)
    EditText editCriteriaTextReason;

    @BindView(R.id.viewBaProduct)
    TextView viewBaProduct;

    @BindView(R.id.textViewSentHour)
    TextView viewSentHour;

    @BindView(R.id.viewReason)
    TextView viewReason;

    @BindView(R.id.viewTechName)
    TextView viewTechName;

    @BindView(R.id.btn_liberation_pendency)
    Button btnLiberationPendency;

    /**
     * Remaining-characters counter; it stays hidden unless configureLiberationView shows it,
     * though updateRemainingChars writes to it on every change.
     */
    @BindView(R.id.requestRiskQtdChar)
    TextView requestRiskQtdChar;

    @BindView(R.id.textViewHeaderTitle)
    TextView headerTitle;

    @BindView(R.id.refreshAreaLinearLayout)
    LinearLayout refreshArea;

    /**
     * Presenter and eventBus.
     */

    // eventbus instance to register events.
    private EventBus eventBus = EventBus.getDefault();

    // Presenter of supervisor status change.
    private CRMFormContract presenter;

    /**
     * Shows header to warn supervisor if this technician registered location error
     */
    private void showLocationError() {
        try {
            // Any exception here, including a null result or request, is swallowed, so the header
            // simply stays hidden.
            String locationError = RaHelper.getOtherTypesGeoError(this.getContext(), getPresenter().getSelectedRa());
            if (!locationError.isEmpty()) {
                LinearLayout headerLocationError = (LinearLayout) this.findViewById(R.id.authorization_header_location_error);
                TextView headerText = (TextView) this.findViewById(R.id.authorization_header_location_error_text_view);
                headerLocationError.setVisibility(View.VISIBLE);
                headerText.setText(locationError);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows a recurrence warning header for the selected request.
     */
    private void showRecurrenceWarning() {
        try {
            // Same pattern as showLocationError: the recurrence header appears only when RaHelper
            // reports a message for the supervisor, and failures leave it hidden.
            if (RaHelper.hasMessageToSup(getPresenter().getSelectedRa())) {
                LinearLayout headerRecurrence = (LinearLayout) this.findViewById(R.id.authorization_header_recurrence_warn);
                headerRecurrence.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Listener that opens the selection dialog with the reasons list.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Salva a lista de reasons na lista reasonsOptions
            reasonOptions = presenter.getSelectedRa().getReasons();
            //Chama outra acitivy (spinner) passando uma lista e recendo uma string.
            Intent callActivity = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            callActivity.putStringArrayListExtra("LIST_STRING_SPINNER", reasonOptions);
            // Request code 1 is matched in onActivityResult, which writes the chosen string back
            // into editTextReason.
            startActivityForResult(callActivity, 1);
        }
    };

    /**
     * Listener that opens the selection dialog with the criteria list.
     */
    private View.OnClickListener criteriaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            criteriaOptions = presenter.getSelectedRa().getReasonsApproved();
            secondaryCriteriaOptions = presenter.getSelectedRa().getReasonsDenied();
            Intent callActivity = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            // One criteria field serves both modes: approval offers getReasonsApproved and denial
            // offers getReasonsDenied.
            if(liberationStatus) {
                callActivity.putStringArrayListExtra("LIST_STRING_SPINNER", criteriaOptions);
            } else {
                callActivity.putStringArrayListExtra("LIST_STRING_SPINNER", secondaryCriteriaOptions);
            }
            // Request code 25 routes the picked string to editCriteriaTextReason in
            // onActivityResult.
            startActivityForResult(callActivity, 25);
        }
    };

    /**
     * Shows the details of the selected request.
     */
    private void showRequestDetails() {
        try {
            ImageView btnCall = (ImageView) this.findViewById(R.id.btn_call);
            btnCall.setVisibility(View.VISIBLE);
            if (getPresenter().getSelectedRa() != null) {
                this.setReason(RaHelper.getHeader(this.getContext(), getPresenter().getSelectedRa()));
                // RaHelper.toTime may throw ParseException. The catch below then skips the
                // product, the technician and both warning headers, logs remotely and shows an
                // alert.
                this.setSentHour(getString(R.string.send_at, RaHelper.toTime(getPresenter().getSelectedRa().getDateCreated())));
                // The product line is set only when the request has a BA with general data.
                if (getPresenter().getSelectedRa().getBa() != null && getPresenter().getSelectedRa().getBa().getGeneral() != null) {
                    this.setBaProduct(getPresenter().getSelectedRa().getBa().getGeneral().getActivity());
                }

                if (getPresenter().getSelectedRa().getTechnician() != null) {
                    this.setTechName(getString(R.string.tech) + " " + getPresenter().getSelectedRa().getTechnician().getTechName());

                }
            }

            showLocationError();
            showRecurrenceWarning();


        } catch (ParseException e) {
            RemoteLogger.logError(this, "SupervisorChangeStatus", "Não foi possível converter" +
                    "a data de  requisição: " + e.getMessage(), null, e);
            String cannotLoadRequest = getString(R.string.attention);
            String cannotLoadDesc = getString(R.string.errorConvertingDate);
            this.showAlert(cannotLoadRequest, cannotLoadDesc);
        }
    }

    /**
     * Same navigation as leaveScreen but without unregistering from the bus; onPause unregisters
     * afterwards.
     */
    private void goToMainSupervisor() {
        Intent goMain = new Intent(this, MainSupervisorActivity.class);
        goMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goMain);
        finish();
    }
    /**
     * Loads ra position when activity is created.
     */
    private void loadPAFromIntent() {
        // A missing intent, missing extras or any exception from setPosition all send the
        // supervisor back to the main screen.
        try {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    getPresenter().setPosition(getIntent().getExtras().getInt("ra_position"));
                } else {
                    this.leaveScreen();
                }
            } else {
                this.leaveScreen();
            }
        } catch (Exception e) {
            this.leaveScreen();
        }
    }

    /**
     * Hides all four selector views first, so each branch below only has to reveal what its mode
     * needs.
     */
    private void configureLiberationView(boolean liberationStatus, boolean finalTest) {
        //por padrão não aparecer, e dependendo do tipo de baRequest ele se tornará visible
        textReason.setVisibility(View.GONE);
        editTextReason.setVisibility(View.GONE);
        textCriteriaReason.setVisibility(View.GONE);
        editCriteriaTextReason.setVisibility(View.GONE);

        // Approval in a final test only changes texts and shows no selectors, so a description
        // alone enables sending.
        if (liberationStatus) {
            //Se é usado em um teste final ou não
            if (finalTest) {
                btnLiberationPendency.setText(R.string.liberty_pendency);
                headerTitle.setText(R.string.liberation_final_test);
            } else {
                //Se for do tipo Risco ou não
                if (getPresenter().getSelectedRa().getType().equals(ApiPARequest.PAType.RISK)) {
                    // Risk approvals show the counter and cap the description at 250 characters,
                    // the same limit updateRemainingChars uses for RISK.
                    btnLiberationPendency.setText(R.string.finalize_solicitation);
                    headerTitle.setText(R.string.liberation_risk);
                    requestRiskQtdChar.setVisibility(View.VISIBLE);
                    txtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
                } else {
                    // Plain pendency approval shows each selector row only when its list is
                    // non-null and non-empty, and the send button then also needs that field
                    // filled.
                    btnLiberationPendency.setText(R.string.liberty_pendency);
                    headerTitle.setText(R.string.liberation_pendency);
                    //verifica primeiro se existem reasons, se hover ele será visível
                    if (getPresenter().getSelectedRa().getReasons() != null
                            && !getPresenter().getSelectedRa().getReasons().isEmpty()) {
                        textReason.setVisibility(View.VISIBLE);
                        editTextReason.setVisibility(View.VISIBLE);
                        i_2.v(editTextReason, reasonClickListener);
                    }
                    //verifica se existem reasonsCriteria, se houver ela será Visível
                    if (getPresenter().getSelectedRa().getReasonsApproved() != null
                            && !getPresenter().getSelectedRa().getReasonsApproved().isEmpty()) {
                        textCriteriaReason.setVisibility(View.VISIBLE);
                        editCriteriaTextReason.setVisibility(View.VISIBLE);
                        i_2.v(editCriteriaTextReason, criteriaClickListener);
                    }
                }
            }
        } else {
            //muda o titulo da opção carregada
            this.btnLiberationPendency.setText(R.string.finalize_solicitation);
            // Denial uses getReasonsDenied for the criteria row; the 250-character cap and counter
            // apply only to a risk request that has no denial criteria.
            this.headerTitle.setText(R.string.text_view_not_authorize);
            //verifica se existem reasonsCriteria, se houver ela será Visível
            if (getPresenter().getSelectedRa().getReasonsDenied() != null
                    && !getPresenter().getSelectedRa().getReasonsDenied().isEmpty()) {
                textCriteriaReason.setVisibility(View.VISIBLE);
                editCriteriaTextReason.setVisibility(View.VISIBLE);
                i_2.v(editCriteriaTextReason, criteriaClickListener);

            } else {
                if(getPresenter().getSelectedRa().getType().equals(ApiPARequest.PAType.RISK)) {
                    requestRiskQtdChar.setVisibility(View.VISIBLE);
                    txtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
                }
            }
        }

    }


    public void sendPAStatus(String description, String reason, boolean liberationStatus, String criteriaReason) {
        this.showLoadingIndicator();
        // The presenter fills the body from the selected request and the entered texts, then the
        // approved flag is set here. For example a denial goes out with approved false and
        // CRM_FORM_DENY_CONTROLLER, which success turns into REQUEST_STATUS false.
        ApiChangePAStatusRequest body = getPresenter().buildChangeStatusRequest(getPresenter().getSelectedRa(),
                description, reason, criteriaReason);
        PendencyService repository = new PendencyService(this.getContext());
        if (liberationStatus) {
            body.setApproved(true);
            repository.changePaStatus(body, RegisterHolder.RegisterTarget.CRM_FORM_CONTROLLER);
        } else {
            body.setApproved(false);
            repository.changePaStatus(body, RegisterHolder.RegisterTarget.CRM_FORM_DENY_CONTROLLER);
        }
    }

    public void submitLiberation(String description, String reason, boolean liberationStatus, String criteriaReason) {
        // Only approvals of a BA with a non-empty ODC detour through SupervisorConfirmODCActivity,
        // which sends the approval itself. Denials and BAs without an ODC are sent here at once.
        if(!TextUtils.isEmpty(getPresenter().getSelectedRa().getBa().getGeneral().getODC()) && liberationStatus) {
            Intent intent = new Intent(this.getContext(), SupervisorConfirmODCActivity.class);
            intent.putExtra("SUPERVISOR_JUSTIFICATION", description);
            intent.putExtra("SUPERVISOR_REASON", reason);
            intent.putExtra("isFinalTestVlx", finalTest);
            intent.putExtra("ra_position", getPresenter().getPosition());
            startActivity(intent);
        } else {
            sendPAStatus(description, reason, liberationStatus, criteriaReason);
        }

    }

    public Intent createResultIntent() {
        // GEO requests get the geo result dialog; every other type gets the pendency result
        // dialog.
        if (getPresenter().getSelectedRa().getType().equals(ApiPARequest.PAType.GEO)) {
            return new Intent(this.getContext(), SupervisorResultGeoDialogActivity.class);
        } else {
            return new Intent(this.getContext(), SupervisorResultPendencyDialogActivity.class);
        }
    }

    public CRMFormContract getPresenter() {
        // Lazy path for calls made before onCreate sets the presenter. setPresenter must run
        // before loadPAFromIntent, because that method calls getPresenter again and would
        // otherwise recurse.
        if (presenter == null) {
            setPresenter(new CRMFormPresenter(this));

            loadPAFromIntent();
        }
        return presenter;
    }

    @Override
    public void leaveScreen() {
        // Unregister event bus.
        eventBus.unregister(this);
        // Unregisters first so no more bus events reach a finishing screen; NEW_TASK with
        // CLEAR_TOP closes the activities above an existing MainSupervisorActivity.
        Intent intent = new Intent(this, MainSupervisorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void setBaProduct(String activity) {
        this.viewBaProduct.setText(activity);
    }


    public void setPresenter(CRMFormContract presenter) {
        this.presenter = presenter;
    }



    public void setSentHour(String sentHour) {
        this.viewSentHour.setText(sentHour);
    }



    public void setReason(String reason) {
        this.viewReason.setText(reason);
    }


    public void setTechName(String techName) {
        this.viewTechName.setText(techName);
    }


    public void showAlert(String title, String message) {
        showSimpleDialog(title, message, null, this);
        // Also closes the loader, so a caller that showed it can report an error through this
        // method alone.
        hideLoadingIndicator();
    }


    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    void updateRemainingChars(){
        int textLen= this.txtDescription.getText().toString().length();
        // The limit is 150 by default and 250 for RISK requests. For example, 40 characters in a
        // risk description give "210 caracteres restantes".
        int maxLen = 150;
        if(getPresenter().getSelectedRa().getType().equals(ApiPARequest.PAType.RISK)){
            maxLen=250;
        }
        this.requestRiskQtdChar.setText((maxLen-textLen)+" caracteres restantes");
    }
    @OnTextChanged(R.id.txtDescription)
    void activateLiberationBtn() {
        // Runs on every description change. The button is enabled only when the description has a
        // non-blank character and every visible selector field is non-empty; a description of only
        // spaces keeps it disabled.
        updateRemainingChars();
        //habilita o botão se houver texto na descrição
        if (this.txtDescription.getText().toString().trim().length() < 1) {
            this.btnLiberationPendency.setEnabled(false);
        } else if ((this.editTextReason.getVisibility() == View.VISIBLE && this.editTextReason.getText().toString().equals(""))
                || (this.editCriteriaTextReason.getVisibility() == View.VISIBLE && this.editCriteriaTextReason.getText().toString().equals(""))) {
            this.btnLiberationPendency.setEnabled(false);
        } else {
            this.btnLiberationPendency.setEnabled(true);
        }
    }

    @OnClick(R.id.ba_back_area)
    void backBAs() {
        this.onBackPressed();
    }
    @Subscribe
    public void error(NameCountHolder errorHolder) {
        // Logs the event name remotely, then shows the same name through showAlertWithExit.
        RemoteLogger.logError(this.getActivity(), "CRMForm", "Erro: " + errorHolder.getName(), null, null);
        String errorStr = errorHolder.getName();
        showAlertWithExit("Atenção", errorStr, null, this);
    }

    @OnClick(R.id.btnLiberationPendency)
    void liberationPendency() {
        String description = this.txtDescription.getText().toString();

        //Verifica se o campo de descrição foi preenchido

        if (description.trim().length() < 1) {
            // Because of the trim, a description of only spaces counts as blank.
            showAlert("Atenção", getString(R.string.all_fields_must_be_filled));
        } else {
            //Inicia loading indicando ação, e ativa a chamada do serevice para consultar o status da conta
            this.showLoadingIndicator();
            AccountRepository repository = new AccountRepository(this);
            if (this.getPresenter().getSelectedRa() != null) {
                // The send is deferred: statusPA continues once a BaStatusHolder event tagged
                // CRMFORM arrives.
                repository.fetchBaStatus(this.presenter.getSelectedRa().getRecordId(), BaStatusHolder.BaAction.CRMFORM);

            } else {
                // With no selected request there is nothing to send, so the screen is left.
                this.leaveScreen();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String general_str = null;
        // Only picker results are handled; a cancelled picker leaves the fields and the button
        // unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    general_str = data.getStringExtra("LIST_STRING_SPINNER");
                    this.editTextReason.setText(general_str);
                    // Setting the reason text does not fire the description's text-changed
                    // handler, so the enable rule is rechecked here. This block only ever enables,
                    // and it requires a non-blank description and a criteria field that is hidden
                    // or filled.
                    if (this.txtDescription.getText().toString().trim().length() > 0) {
                        if (this.editCriteriaTextReason.getVisibility() != View.VISIBLE) {
                            this.btnLiberationPendency.setEnabled(true);
                        } else if (!this.editCriteriaTextReason.getText().toString().equals("")) {
                            this.btnLiberationPendency.setEnabled(true);
                        }
                    }
                }
                break;
            case 25:
                if (resultCode == Activity.RESULT_OK) {
                    general_str = data.getStringExtra("LIST_STRING_SPINNER");
                    this.editCriteriaTextReason.setText(general_str);
                    // Mirror of case 1 for the criteria field: enabling also needs the reason
                    // field to be hidden or filled.
                    if (this.txtDescription.getText().toString().trim().length() > 0) {
                        if (this.editTextReason.getVisibility() != View.VISIBLE) {
                            this.btnLiberationPendency.setEnabled(true);
                        } else if (!this.editTextReason.getText().toString().equals("")) {
                            this.btnLiberationPendency.setEnabled(true);
                        }
                    }
                }
                break;
            default:
                break;
        };
    }

    @OnClick(R.id.btn_ba_back)
    void onBackBtnClicked() {
        this.onBackPressed();
    }

    /**
     * Binds the views, registers on the event bus and loads the selected request.
     *
     * @param bundle Instance preservation.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set content view.
        setContentView(R.layout.activity_crmform);

        // Bind views.
        ButterKnife.bind(this);
        // Enregister event bus
        if (!eventBus.isRegistered(this)) {
            // Guarded because EventBus rejects registering the same subscriber twice.
            eventBus.register(this);
        }

        // Set before the first getPresenter call so the lazy creation path there does not run.
        setPresenter(new CRMFormPresenter(this));

        // getInt and getBoolean yield 0 and false when an extra is absent, which means position 0
        // in denial mode and not a final test.
        getPresenter().setPosition(getIntent().getExtras().getInt("ra_position"));
        liberationStatus = getIntent().getExtras().getBoolean("STATUS_PA_LIBERATION");
        finalTest = getIntent().getExtras().getBoolean("isFinalTestVlx");

        // A missing request sends the supervisor back only when this is not a final test.
        if(getPresenter().getSelectedRa()==null&&!finalTest) {
            goToMainSupervisor();
        }
        else {

            configureLiberationView(liberationStatus, finalTest);

            getPresenter().onDismiss();

            showRequestDetails();

            // INVISIBLE rather than GONE, so the area still takes its layout space.
            this.refreshArea.setVisibility(View.INVISIBLE);

            // Starts disabled; activateLiberationBtn and onActivityResult enable it once the
            // required fields are filled.
            this.btnLiberationPendency.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        //Chama o destroy da superclasse
        super.onDestroy();

        //unregister event bus
        this.eventBus.unregister(this);
    }

    @Subscribe
    public void onNoNetwork(StringHolder result) {
        // showAlert also hides the loader, so a network failure during sending ends the loading
        // state.
        showAlert("Atenção", result.getValue());
    }

    @Override
    public void onPause() {
        // Unregister event bus.
        eventBus.unregister(this);
        // Super call.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Super call.
        super.onResume();

        // Verify if is already registered on event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Reset identifiers.
            eventBus.register(this);
            // onCreate already registered, so only a resume after onPause reaches this point,
            // re-registering and calling resetSession.
            resetSession();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @Subscribe
    public void statusPA(BaStatusHolder eventHolder) {
        // Hides the loader for every BaStatusHolder event, including events for other actions.
        this.hideLoadingIndicator();
        if (eventHolder.getAction().equals(BaStatusHolder.BaAction.CRMFORM)) {
            // Stop loading
            this.hideLoadingIndicator();
            String description = null;
            String reason = null;
            String criteriaReason = null;
            //Verifica se pendecia ro PA. Caso não tenha permite a tela.
            //Se houver pendencia ativa mostra um alert e não libera a tela CRM.
            if (eventHolder.getStatus().getStatus() != null && eventHolder.getStatus().getStatus().equalsIgnoreCase("Active")) {
                // Only an Active status, in any letter case, goes on to submit; a null or other
                // status shows ba_unavailable. Reason and criteria are read only from visible
                // fields, so hidden ones are sent as null, as in a final test where both stay
                // null.
                description = this.txtDescription.getText().toString();
                if (this.editTextReason.getVisibility() == View.VISIBLE) {
                    reason = this.editTextReason.getText().toString();
                }
                if (this.editCriteriaTextReason.getVisibility() == View.VISIBLE) {
                    criteriaReason = this.editCriteriaTextReason.getText().toString();
                }
                submitLiberation(description, reason, this.liberationStatus, criteriaReason);
            } else {
                String title = getString(R.string.attention);
                String message = getString(R.string.ba_unavailable);
                this.showAlertWithExit(title, message, null, this);
            }
        }
    }

    @Subscribe
    public void success(RegisterHolder successHolder) {
        //Tratamento feito apenas se for do tipo CRMFormActivity
        if (successHolder.getTarget().equals(RegisterHolder.RegisterTarget.CRM_FORM_CONTROLLER)) {
            // Approval reply opens the result dialog with REQUEST_STATUS true. While
            // SupervisorConfirmODCActivity is in front, this activity has passed onPause and is
            // unregistered, so that screen's reply with the same target is not handled here.
            this.hideLoadingIndicator();
            Intent intent = this.createResultIntent();
            intent.putExtra("REQUEST_STATUS", true);
            intent.putExtra("isFinalTestVlx", finalTest);
            intent.putExtra("ra_position", getPresenter().getPosition());
            startActivity(intent);
        } else if (successHolder.getTarget().equals(RegisterHolder.RegisterTarget.CRM_FORM_DENY_CONTROLLER)) {
            // Denial reply uses the same extras with REQUEST_STATUS false; RegisterHolder events
            // with any other target are ignored.
            this.hideLoadingIndicator();
            Intent intent = this.createResultIntent();
            intent.putExtra("REQUEST_STATUS", false);
            intent.putExtra("isFinalTestVlx", finalTest);
            intent.putExtra("ra_position", getPresenter().getPosition());
            startActivity(intent);
        }
    }

    public Activity getActivity() {
       return this;
    }

    @Override public Context getContext() {
        return this;
    }
}
