/*
 * Drives the final-test screen flow of a guided service: it shows result, description and
 * follow-status screens and routes their button presses. Each screen is chosen by a state name
 * that navigateTo writes into the shared GuidedService record and then renders. A consult call
 * (consultParams or loadPendingRequest) returns a step number; handleResult and handleErrorCode
 * map that step to the next state or activity. From ERR_VALIDATE_2 the user can fill a description
 * and submit an authorization request. The returned register id is stored on the record and reused
 * by the follow, refresh and cancel calls.
 */
package com.oi.codigital.guidedservice.presenter;

import android.content.Intent;

import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinishBaActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPendNetworkActivity;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusAuthorizationFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.ActionCallback;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.ConsultService;
import com.oi.codigital.model.VeloxTestResult;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.base.navigation.screen.ScreenPresenterView;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class FinalTestVlxPresenter extends BasePresenter {

    /**
     * These values are the state keys passed to navigateTo, stored through setFragment and used as
     * fragment tags. loadPendingRequest compares the stored key case-insensitively against
     * FOLLOW_STATUS_AUTHORIZATION.
     */
    public static final String WELCOME = "ANALISAR_PARAMETROS";
    public static final String VALIDATE = "PARAMETROS_APROVADOS";
    public static final String DESCRIPTION_REQUEST_AUTHORIZATION = "SOLICITAR_APROVACAO";
    public static final String FOLLOW_STATUS_AUTHORIZATION = "ACOMPANHAR_SOLICITACAO_DE_AUTORIZACAO";
    public static final String REQUEST_AUTHORIZATION_SUCCESS = "RESULTADO_SOLICITACAO_AUTORIZACAO";

    public static final String ERR_CONSULT_1 = "ERRO_NA_PRIMEIRA_CONSULTA";
    public static final String ERR_CONSULT_2 = "ERRO_NA_SEGUNDA_CONSULTA";

    public static final String ERR_VALIDATE_1 = "ERRO_NA_PRIMEIRA_VALIDACAO";
    public static final String ERR_VALIDATE_2 = "ERRO_NA_SEGUNDA_VALIDACAO";

    public static final String VOICER_DENIED = "CLIENTE_NEGA_VOICER";
    public static final String VOICER_APPROVED = "CLIENTE_APROVA_VOICER";
    public static final String VOICER_BY_PASS = "BY_PASS_ATIVADO";

    /**
     * Created lazily by getGuidedHelper; the constructor's first call to getGuidedHelper creates
     * it.
     */
    protected FinalTestVlxHelper vlxHelper;
    /**
     * Set by createFollowStatusFragment; refreshStatus and closeFragments only act on it while it
     * is non-null and visible.
     */
    private FollowStatusAuthorizationFragment followStatusFragment;
    private DescriptionFragment descriptionFragment;
    /**
     * The working record for this flow: it holds the current state name, the authorization
     * register id, the params-valid flag and the extra request fields. setCurrentTest can replace
     * it.
     */
    private GuidedService guidedService;
    private GuidedServiceStore guidedStore;

    /**
     * Callbacks check this for null before touching the UI, and getRequestService and
     * getAssociatesLoader read their services from it.
     */
    protected ScreenPresenterView view;
    protected ResultFragment resultFragment;

    public FinalTestVlxPresenter(ScreenPresenterView view) {
        attachView(view);
        this.view = view;
        // The same type value 3 is also passed to consultVlx and fetchVlxStatus below.
        getGuidedHelper().setFinalTestType(getDocumentNumber(), 3);
        PendencyHelper.savePendencyType("Final_Test_Vlx",getContext());
        guidedStore = new GuidedServiceStore();
        // guidedService must be assigned here, before navigateTo(WELCOME), because navigateTo
        // writes the state name into it.
        guidedService = getLocalRecord();
        guidedService.setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_FINAL_TEST_VLX.toString());
        navigateTo(WELCOME);
    }

    private AssociatesLoader getAssociatesLoader() {
        return view.getSessionModel();
    }

    /**
     * Despite its name, this looks up the supervisor for the selected line's matricula and shows
     * the returned Delegate. onFollowAction calls it for the call-supervisor button.
     */
    public void requestAuthorizationStatus() {
        if (view == null) return;
        showProgress();
        getAssociatesLoader().callSupervisorWithCallback(getSelectedLine().getMatricula(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    dismissProgress();
                    view.showTask((Delegate) result);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (view != null) {
                    dismissProgress();
                    showInfo(apiError.getMessage());
                }
            }
        });
    }

    /**
     * Cancels the authorization request identified by the stored register id. On success the flow
     * returns to ERR_VALIDATE_2, so the user can choose again between requesting authorization and
     * pending the network.
     */
    public void cancelRequest() {
        if (view == null) return;
        showProgress();
        getRequestService().cancelPaWithCallback(guidedService.getRegisterIdAuthorization(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    dismissProgress();
                    navigateTo(ERR_VALIDATE_2);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (view != null) {
                    dismissProgress();
                    showInfo(apiError.getMessage());
                }
            }
        });
    }

    /**
     * The name is stored on the record before the switch. An unknown name is therefore still saved
     * even though the flow then goes back.
     */
    public void navigateTo(String stateName) {
        guidedService.setFragment(stateName);
        switch (stateName) {
            case WELCOME:
            case VALIDATE:
            case ERR_CONSULT_1:
            case ERR_CONSULT_2:
            case ERR_VALIDATE_1:
            case ERR_VALIDATE_2:
            case VOICER_APPROVED:
            case VOICER_DENIED:
            case VOICER_BY_PASS:
            case REQUEST_AUTHORIZATION_SUCCESS:
                showState(stateName);
                break;
            // A new follow fragment is built each time, with the register id as its label, so it
            // always tracks the latest stored request.
            case FOLLOW_STATUS_AUTHORIZATION:
                guidedService.setFragment(FOLLOW_STATUS_AUTHORIZATION);
                FollowStatusAuthorizationFragment followStatusFragment = createFollowStatusFragment(guidedService.getRegisterIdAuthorization(), getString(R.string.btn_continue), getString(R.string.back_initial));
                showFragment(followStatusFragment, FOLLOW_STATUS_AUTHORIZATION, false);
                break;
            // Names with no case here, such as DESCRIPTION_REQUEST_AUTHORIZATION, lead to goBack
            // instead of a screen.
            default:
                goBack();
                break;
        }
    }

    // Maps the step code returned by the consult service to the next screen.
    public void handleErrorCode(int errorCode) {
        // Without a selected line every step goes back. Steps 8 and 12 both mark the params as
        // valid, then branch on the line's finalTest value. For example, step 8 with "1" shows
        // ERR_VALIDATE_2, and step 8 with any other value opens the finish activity. Steps with no
        // case here (such as 1, 6, 7 or 9) go back. Steps 4 and 13 only reach this switch when it
        // is called directly, because handleResult intercepts them first.
        if (getSelectedLine() == null) {
            goBack();
            return;
        }
        switch (errorCode) {
            case 0:
            case 2:
                navigateTo(WELCOME);
                break;
            case 3:
            case 10:
            case 18:
                navigateTo(ERR_CONSULT_2);
                break;
            case 5:
            case 15:
                navigateTo(ERR_VALIDATE_1);
                break;
            case 8:
                guidedService.setFinalTestVlxParamsIsValid(true);
                if (getSelectedLine().getGeneral().getFinalTest().equals("1")) {
                    navigateTo(ERR_VALIDATE_2);
                } else openFinishActivity();
                break;
            case 11:
                navigateTo(ERR_CONSULT_1);
                break;
            case 12:
                guidedService.setFinalTestVlxParamsIsValid(true);
                // The save happens before navigateTo(VALIDATE), so at that moment the record's
                // fragment field still holds the earlier state name.
                persistFlow();
                if (getSelectedLine().getGeneral().getFinalTest().equals("1")) {
                    navigateTo(VALIDATE);
                } else openFinishActivity();
                break;
            case 14:
                // Step 14 opens the finish activity with no extras. Step 16 opens the same
                // activity and adds the bypass flag.
                startActivity(new Intent(getContext(), NotConnectedDslOffFinishBaActivity.class));
                break;
            case 16:
                Intent byPassIntent = new Intent(getContext(), NotConnectedDslOffFinishBaActivity.class );
                byPassIntent.putExtra("GUIDED_SERVICE_VOICER_BY_PASS", true);
                startActivity(byPassIntent);
                break;
            case 17:
                navigateTo(VOICER_DENIED);
                break;
            default:
                goBack();
                break;
        }
    }

    /**
     * Each case fills a GenericResult with an icon, title, optional message and button labels. The
     * label texts are exactly the strings onResultAction matches. There is no default case, so a
     * name outside these cases shows nothing.
     */
    protected void showState(String state) {
        GenericResult result = new GenericResult();
        switch (state) {
            case WELCOME:
                result.setCode(R.drawable.teste_final_cinza);
                result.setTitle(getString(R.string.consult_params_first_text));
                result.setPositiveLabel(getString(R.string.consult_params));
                showFragment(createResultFragment(result), WELCOME, true);
                break;
            case VALIDATE:
                result.setCode(R.drawable.test_final_vlx_success);
                result.setTitle(getString(R.string.validate_first_text));
                result.setMessage(getString(R.string.validate_second_text));
                result.setPositiveLabel(getString(R.string.request_contact_client));
                showFragment(createResultFragment(result), VALIDATE, true);
                break;
            case ERR_CONSULT_1:
                result.setCode(R.drawable.test_final_vlx);
                result.setTitle(getString(R.string.err_consult_1_first_text));
                result.setMessage(getString(R.string.err_consult_1_second_text));
                result.setPositiveLabel(getString(R.string.consult_params));
                showFragment(createResultFragment(result), ERR_CONSULT_1, true);
                break;
            case ERR_CONSULT_2:
                result.setCode(R.drawable.test_final_vlx);
                result.setTitle(getString(R.string.err_consult_2_first_text));
                result.setMessage(getString(R.string.err_consult_2_second_text));
                result.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(result), ERR_CONSULT_2, true);
                break;
            case ERR_VALIDATE_1:
                result.setCode(R.drawable.test_final_vlx);
                result.setTitle(getString(R.string.err_validate_params));
                result.setMessage(getString(R.string.err_validate_1_second_text));
                result.setPositiveLabel(getString(R.string.consult_params));
                showFragment(createResultFragment(result), ERR_VALIDATE_1, true);
                break;
            case ERR_VALIDATE_2:
                result.setCode(R.drawable.test_final_vlx);
                result.setTitle(getString(R.string.err_validate_params));
                result.setMessage(getString(R.string.err_validate_2_second_text));
                // This screen has two buttons. The yellow one leads to the description form and
                // the white one leads to the pend-network activity.
                result.setPositiveLabel(getString(R.string.err_validate_2_btn_yellow_text));
                result.setNegativeLabel(getString(R.string.err_validate_2_btn_white_text));
                showFragment(createResultFragment(result), ERR_VALIDATE_2, true);
                break;
            case REQUEST_AUTHORIZATION_SUCCESS:
                result.setCode(R.drawable.pendency_failure);
                // The title is formatted with the document number, so the request screen names the
                // customer document it refers to.
                result.setTitle(getString(R.string.pendency_request_authorization, getDocumentNumber()));
                result.setMessage(getString(R.string.sent_approval_solicitation_sub));
                result.setPositiveLabel(getString(R.string.follow_request));
                result.setNegativeLabel(getString(R.string.call_supervisor));
                showFragment(createResultFragment(result), REQUEST_AUTHORIZATION_SUCCESS, true);
                break;
            case VOICER_APPROVED:
                result.setCode(R.drawable.client_approved_voicer);
                result.setTitle(getString(R.string.guided_service_voicer_approved_first_text));
                result.setMessage(getString(R.string.guided_service_voicer_approved_second_text));
                result.setPositiveLabel(getString(R.string.closeBA_button));
                result.setNegativeLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(result), VOICER_APPROVED, true);
                break;
            case VOICER_DENIED:
                result.setCode(R.drawable.client_not_pendency);
                result.setTitle(getString(R.string.guided_service_voicer_denied_first_text));
                result.setMessage(getString(R.string.guided_service_voicer_denied_second_text));
                result.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(result), VOICER_DENIED, true);
                break;
            case VOICER_BY_PASS:
                result.setCode(R.drawable.client_alert);
                result.setTitle(getString(R.string.nocontact_client_final));
                result.setPositiveLabel(getString(R.string.closeBA_button));
                showFragment(createResultFragment(result), VOICER_BY_PASS, true);
                break;
        }
    }

    public void loadPendingRequest() {
        // If the saved state is the follow screen, it is reopened directly and no consult call is
        // made. Otherwise the pending status is fetched and its step and ETA are routed through
        // handleResult, just like a fresh consult. A null result goes back.
        if (guidedService.getFragment().equalsIgnoreCase(FOLLOW_STATUS_AUTHORIZATION)) {
            navigateTo(FOLLOW_STATUS_AUTHORIZATION);
        } else {
            showProgress();
            new ConsultService(getContext()).fetchVlxStatus(getDocumentNumber(), 3, new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    FinalTestConsultVlx consultResult = (FinalTestConsultVlx) result;
                    dismissProgress();
                    if (consultResult == null) goBack();
                    else handleResult(consultResult.getStep(), consultResult.getEffectETA());
                }

                @Override
                public void onError(ApiError apiError) {
                    dismissProgress();
                    showInfo(apiError.getMessage());
                }
            });
        }
    }

    /**
     * Opened by the yellow button on ERR_VALIDATE_2. The form's label is that same yellow-button
     * text, so when the form's action comes back through handleAuthorizationAction, it matches the
     * first branch and calls submitRequest.
     */
    public void showDescription() {
        TextInputConfig config = new TextInputConfig();
        config.setLineCount(R.drawable.test_final_vlx);
        config.setPattern(getString(R.string.err_validate_params));
        config.setErrorMessage(getString(R.string.err_validate_2_sub_text));
        config.setText(getString(R.string.description));
        config.setHint(getString(R.string.description));
        config.setLabel(getString(R.string.err_validate_2_btn_yellow_text));
        descriptionFragment = DescriptionFragment.newInstance(config);
        showFragment(descriptionFragment, DESCRIPTION_REQUEST_AUTHORIZATION, true);
    }

    public FinalTestVlxHelper getGuidedHelper() {
        if (vlxHelper == null) vlxHelper = new FinalTestVlxHelper(getContext());
        return vlxHelper;
    }

    public FollowStatusAuthorizationFragment createFollowStatusFragment(String label, String firstButtonLabel, String secondButtonLabel) {
        followStatusFragment = FollowStatusAuthorizationFragment.newInstanceWithBackText(label, firstButtonLabel, secondButtonLabel);
        return followStatusFragment;
    }

    /**
     * Reads from the view without a null check; the public callers in this class test view for
     * null first.
     */
    public PendencyService getRequestService() {
        return view.getConfigModel();
    }

    protected ResultFragment createResultFragment(GenericResult genericResult) {
        resultFragment = ResultFragment.newInstance(genericResult);
        return resultFragment;
    }

    /**
     * The status is forwarded only when followStatusFragment is set and isVisible() is true.
     * Otherwise the response is dropped and dismissProgress() is not called.
     */
    public void refreshStatus() {
        if (view == null) return;
        // This call does not show progress itself; it relies on whatever progress the caller or
        // the follow fragment already shows.
        getRequestService().fetchPaStatusCallback(guidedService.getRegisterIdAuthorization(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The holder wraps the PA status with a null second argument before the visible
                // follow fragment receives it.
                PaStatusHolder holder = new PaStatusHolder((ApiPAStatus) result, null);

                if (view != null) {
                    if (followStatusFragment != null && followStatusFragment.isVisible()) {
                        followStatusFragment.handleResponse(holder);
                        dismissProgress();
                    }
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (view != null) {
                    dismissProgress();
                    showInfo(apiError.getMessage());
                }
            }
        });
    }

    /**
     * Step 13 only shows the recall-limit toast. Step 4 hands the ETA to the view. Every other
     * step goes through handleErrorCode. For example, step 12 with finalTest "1" shows VALIDATE.
     * With no selected line nothing follows the dismissProgress() call.
     */
    public void handleResult(int step, Long eta) {
        dismissProgress();
        // Step 13 is tested before the selected-line check, so the recall-limit message appears
        // even when no line is selected.
        if (step == 13) showMessage(getString(R.string.limit_recalls) + "\n" + getString(R.string.guided_service_will_exit));
        else if (getSelectedLine() != null) {
            if (step == 4) view.setSelectedId(eta);
            else handleErrorCode(step);
        }
    }

    /**
     * The action name is compared case-insensitively with string resources. The yellow-button text
     * submits the request, back-initial runs handleBack, and any other name goes back.
     */
    public void handleAuthorizationAction(String name, List<FieldRequestTech> fields) {
        if (view == null) return;
        if (name.equalsIgnoreCase(getString(R.string.err_validate_2_btn_yellow_text))) {
            submitRequest(fields);
        } else if (name.equalsIgnoreCase(getString(R.string.back_initial))) {
            handleBack();
        } else {
            goBack();
        }
    }

    /**
     * Names that match none of these labels are ignored. Continue moves to VALIDATE. Both
     * authorization-denied and back-initial ask before leaving the guided service.
     */
    public void onFollowAction(String name) {
        if (name.equalsIgnoreCase(getString(R.string.cancel_pa))) {
            cancelRequest();
        } else if (name.equalsIgnoreCase(getString(R.string.btn_continue))) {
            navigateTo(VALIDATE);
        } else if (name.equalsIgnoreCase(getString(R.string.guided_service_authorization_denied)) || name.equalsIgnoreCase(getString(R.string.back_initial))) {
            askToExitGuidedService();
        } else if (name.equalsIgnoreCase(getString(R.string.call_supervisor))) {
            requestAuthorizationStatus();
        }
    }

    /**
     * Routes result-screen buttons by their label text. The consult-params button appears on
     * WELCOME, ERR_CONSULT_1 and ERR_VALIDATE_1. Labels with no branch here, such as
     * follow_request, call_supervisor or closeBA_button, do nothing in this method.
     */
    public void onResultAction(String name) {
        if (name.equalsIgnoreCase(getString(R.string.consult_params))) {
            consultParams();
        } else if (name.equalsIgnoreCase(getString(R.string.request_contact_client))) {
            view.onProceed();
        } else if (name.equalsIgnoreCase(getString(R.string.err_validate_2_btn_yellow_text))) {
            showDescription();
        } else if (name.equalsIgnoreCase(getString(R.string.err_validate_2_btn_white_text))) {
            openPendNetworkActivity();
        } else if (name.equalsIgnoreCase(getString(R.string.back_initial))) {
            handleBack();
        }
    }

    public void submitRequest(List<FieldRequestTech> fields) {
        if (view == null) return;
        // The stored fields are copied into a new list, so appending the form's fields does not
        // add to the record's own list.
        List<FieldRequestTech> guidedFields = new ArrayList<>(guidedService.getGuidedServiceFields());
        guidedFields.addAll(fields);
        final ApiPARequest apiPARequest = new ApiPARequest();

        // With a selected item that has a click code, the request is filled from the line and the
        // item. Otherwise only the document number is set.
        if (guidedService.getSelectedItem() != null && guidedService.getSelectedItem().getClickCode() != null) {
            apiPARequest.fillWithRequestInformation(getSelectedLine(), guidedService.getSelectedItem(), getContext());
        } else apiPARequest.setNumber(getDocumentNumber());

        apiPARequest.setFilledComponents(guidedFields);
        apiPARequest.setType(ApiPARequest.PAType.FINAL_TEST);
        apiPARequest.setSource(ApiPARequest.Source.FINAL_TEST);
        apiPARequest.setOrigin(ApiPARequest.Source.GUIDED_SERVICE.toString());

        showProgress();
        getRequestService().requestPaRegisterCallback(apiPARequest, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    dismissProgress();
                    final RegisterActionHolder actionHolder = new RegisterActionHolder((ApiRegister) result, null);
                    // The returned register id becomes the authorization id. The follow screen,
                    // refreshStatus and cancelRequest all read it from the record afterwards.
                    String actionRegister = actionHolder.getRegister().getRegisterId();
                    // The register id and the FINAL_TEST_VLX type name are passed into a single
                    // ActionCallback, which replaces the record's option list as its only entry.
                    ActionCallback action = new ActionCallback();
                    action.onError(actionRegister);
                    action.onSuccess(ApiPARequest.PAType.FINAL_TEST_VLX.toString());
                    List<ActionCallback> actionList = new ArrayList<>();
                    actionList.add(action);
                    guidedService.setOptions(actionList);
                    guidedService.setRegisterIdAuthorization(actionRegister);
                    navigateTo(FOLLOW_STATUS_AUTHORIZATION);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (view != null) {
                    dismissProgress();
                    showMessage(apiError.getMessage());
                }
            }
        });
    }

    /**
     * Runs a new consult, unlike loadPendingRequest which fetches an existing status. Both send
     * the step and ETA to handleResult, and a null response goes back.
     */
    protected void consultParams() {
        showProgress();
        new ConsultService(getContext()).consultVlx(getDocumentNumber(), 3, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                dismissProgress();
                VeloxTestResult result = (VeloxTestResult) response;
                if (result == null) goBack();
                else handleResult(result.getStep(), result.getEffectETA());
            }

            @Override
            public void onError(ApiError apiError) {
                dismissProgress();
                showInfo(apiError.getMessage());
            }
        });
    }

    /**
     * Only the first visible fragment, checked in the order result, description, follow status,
     * has its buttons re-enabled.
     */
    public void closeFragments() {
        if (resultFragment != null && resultFragment.isVisible()) {
            resultFragment.enableButtons();
        } else if (descriptionFragment != null && descriptionFragment.isVisible()) {
            descriptionFragment.enableActionButton();
        } else if (followStatusFragment != null && followStatusFragment.isVisible()) {
            followStatusFragment.enableButtons();
        }
    }

    /**
     * Skips the save when the view is gone or no local record exists. Otherwise the current
     * guidedService, including its state name, is written to the store.
     */
    public void persistFlow() {
        if (view == null || getLocalRecord() == null) return;
        guidedStore.saveGuidedState(getContext(), guidedService);
    }

    /**
     * Only acts while the result fragment is visible. With one visible button it shows the exit
     * notice, and with two it asks the user to confirm leaving. Any other count does nothing.
     */
    public void handleBack() {
        if (resultFragment != null && resultFragment.isVisible()) {
            if (resultFragment.countVisibleButtons() == 1) showExitGuidedServiceNotice();
            else if (resultFragment.countVisibleButtons() == 2) askToExitGuidedService();
        }
    }

    public void openFinishActivity() {
        startActivity(new Intent(getContext(), NotConnectedDslOffFinishBaActivity.class));
    }

    public void openPendNetworkActivity () {
        Intent pendIntent = new Intent(getContext(), NotConnectedDslOffPendNetworkActivity.class);
        // The pend-network activity receives a transfer message string under this extra key.
        pendIntent.putExtra("GUIDED_SERVICE_PEND_NETWORK", getString(R.string.guided_service_transfer_cabist));
        startActivity(pendIntent);
    }

    /**
     * The record is saved before the base class starts the process, so the current state is
     * persisted first.
     */
    @Override
    public void startProcess() {
        saveRecord(guidedService);
        super.startProcess();
    }

    /**
     * Replaces the working record wholesale. Later navigation, saves and requests use the new
     * object, while the constructor's WELCOME state was written to the earlier one.
     */
    @Override
    public void setCurrentTest(GuidedService guidedService) {
        this.guidedService = guidedService;
    }
}
