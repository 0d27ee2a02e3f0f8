/*
 * Drives the DTH final-test flow from integer status codes held in a FinalTestDth result.
 * handleStatus is the central step: for a code it toggles the header, back stack and calling area,
 * then picks and shows that code's fragment, or hands codes 0 and 1 to the view. Voicer service
 * responses (token requests and number responses) replace the stored result and feed its status
 * back into handleStatus; the one exception is status 1 from the try-contact call, which makes the
 * try-contact screen poll again. The presenter also builds the PA and contact request models that
 * the activity submits.
 */
package com.oi.codigital.finaltstDTH.presenter;

import androidx.fragment.app.Fragment;

import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiInfoFragment;
import com.oi.codigital.finaltstDTH.FinalTstDTHView;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.model.FinalTestDth;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyFlowAction;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.AuthRequests;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualInfoFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class FinalTstDTHPresenter extends PendencyBasePresenter {

    private String origin;
    /**
     * Latest consult result; it starts as the intent value and is replaced by setConsultResult and
     * by both API callbacks, so getConsultResult returns the newest one.
     */
    private FinalTestDth status;
    /**
     * Created lazily by getVoicerService.
     */
    private AuthRequests voicerService;
    FinalTstDTHView view;

    public FinalTstDTHPresenter(FinalTstDTHView view, String origin, FinalTestDth status) {
        super(view);
        this.view = view;
        this.origin = origin;
        this.status = status;
    }

    public String getOrigin() {
        return origin;
    }

    public FinalTestDth getConsultResult() {
        return status;
    }

    /**
     * Used by loadInitial. On success the result is stored first, so the view callbacks see it;
     * status 1 schedules another poll instead of moving on, and any other status ends the contact
     * phase through finishFlow, then shows that status's screen.
     */
    public ApiCallback<FinalTestDth> createTryContactCallback() {
        return new ApiCallback<FinalTestDth>() {
            @Override
            public void onError(ApiError error) {
                showError(error.getMessage());
            }

            @Override
            public void onSuccess(FinalTestDth result) {
                setConsultResult(result);
                if (result.getStatus() == 1) {
                    recallContact();
                } else {
                    view.finishFlow();
                    handleStatus(result.getStatus());
                }
            }
        };
    }

    /**
     * Statuses 3, 4, 6 and 7 reset the header; any other code, e.g. 2, clears the back stack.
     */
    public void updateBackVisibility(int status) {
        boolean resetsHeader = status == 3 || status == 6;
        if (!resetsHeader && (status == 4 || status == 7)) {
            resetsHeader = true;
        }
        if (resetsHeader) {
            view.resetHeader();
        } else {
            view.clearBackStack();
        }
    }

    /**
     * Statuses 2, 4, 5 and 7 show the calling area; all others hide it.
     */
    public void updateCallingVisibility(int status) {
        boolean callingVisible = status == 2 || status == 5;
        if (!callingVisible && (status == 4 || status == 7)) {
            callingVisible = true;
        }
        if (callingVisible) {
            view.showCalling();
        } else {
            view.hideCalling();
        }
    }

    /**
     * Statuses 3, 4, 6 and 7 hide the checklist root through showStatusView; others show it
     * through showTryContactLoading.
     */
    public void updateHeaderVisibility(int status) {
        boolean statusVisible = status == 3 || status == 6;
        if (!statusVisible && (status == 4 || status == 7)) {
            statusVisible = true;
        }

        if (statusVisible) {
            view.showStatusView();
        } else {
            view.showTryContactLoading();
        }
    }

    public ApiPARequest createApiPARequest() {
        return new ApiPARequest();
    }

    public GenericResult createRequestModel() {
        return new GenericResult();
    }

    public FlowItem createPendencyModel() {
        return new FlowItem();
    }

    /**
     * Maps a string resource to its position in the view's contact options and sets the step one
     * past it; with the activity's list, release_password sits at index 1, so the step becomes 2.
     */
    public void selectNextStep(int status) {
        ArrayList<String> options = view.getContactOptions();
        String op = getString(status);
        int index = findIndex(options, op);
        view.setCurrentStep(index + 1);
    }

    /**
     * Does nothing when the container holds no try-contact fragment.
     */
    public void recallContact() {
        TryContactFragment fragment = view.getTryContactFragment();
        if (fragment != null) {
            fragment.schedulePoll();
        }
    }

    /**
     * The work order number is sent as the document number and the origin as the order id;
     * labeless is true only while the stored status is 5. Any shown error is hidden before the
     * call.
     */
    public void sendNumberRequest(String number) {
        String docNumber = view.getOrCreateWorkOrder().getGeneral().getNumber();
        String orderId = getOrigin();
        boolean labeless = status.getStatus() == 5;

        view.hideError();
        getVoicerService().sendResponse(docNumber, orderId, number, labeless, createCallback());
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setConsultResult(FinalTestDth status) {
        this.status = status;
    }

    public void showError(String message) {
        view.showAlert(message);
    }

    public void handleStatus(int status) {
        // These three updates run first for every code, including codes the switch ignores.
        updateHeaderVisibility(status);
        updateBackVisibility(status);
        updateCallingVisibility(status);
        final Fragment fragment;
        if (view == null) return;
        view.showHeaderLeft();

        // Owner system from the support model, passed to the tec virtual orientation and info
        // screens in cases 2 and 3.
        String number = view.getSupportModel().getGeneral().getOwnerSystem();

        switch (status) {
            // 11 and 12 approve the client: the title embeds the password in bold HTML, and the
            // step moves past release_password.
            case 11:
            case 12: {
                GenericResult model = createRequestModel();
                model.setPositiveLabel(getString(R.string.back_initial));
                model.setCode(R.drawable.final_test_ok);
                model.setDontUseBackgroundColor(true);
                String password = view.getSupportModel().getGeneral().getPassword();
                model.setTitle(getString(R.string.final_test_ftth_client_approved_click_pass) +
                        " <b>" + password + "</b>.");
                selectNextStep(R.string.release_password);
                fragment = InCompleteFragment.newInstance(model);
                break;
            }

            // 53 means not approved, and the step returns to 0.
            case 53: {
                GenericResult model = createRequestModel();
                model.setCode(R.drawable.final_test_nok);
                model.setPositiveLabel(getString(R.string.back_initial));
                model.setDontUseBackgroundColor(true);
                model.setTitle(getString(R.string.not_approved_client_final));
                model.setMessage(getString(R.string.guided_service_voicer_denied_second_text));
                view.setCurrentStep(0);
                fragment = InCompleteFragment.newInstance(model);
                break;
            }

            // 51 and 52 mean no contact with the client; the positive button asks for contact
            // again and the negative one returns to the start.
            case 51:
            case 52: {
                GenericResult model = createRequestModel();
                model.setCode(R.drawable.without_contact_client);
                model.setPositiveLabel(getString(R.string.request_contact_client));
                model.setNegativeLabel(getString(R.string.back_initial));
                model.setDontUseBackgroundColor(true);
                model.setTitle(getString(R.string.nocontact_client_final));
                model.setMessage(getString(R.string.msg_follow_pendency_final_test_vlx));
                view.setCurrentStep(0);
                fragment = InCompleteFragment.newInstance(model);
                break;
            }

            case 2:
                selectNextStep(R.string.release_password);
                fragment = OrientationTecVirtualFragment.newInstance(number, false);
                break;

            case 3:
                fragment = OrientationTecVirtualInfoFragment.newInstance(number);
                break;

            case 5:
                // Writes 5 into the stored result so that onInfoClick picks the Minha Oi info
                // screen and sendNumberRequest sets labeless.
                this.status.setStatus(status);
                selectNextStep(R.string.release_password);
                fragment = OrientationMinhaOiFragment.newInstance(false);
                break;

            case 6:
                fragment = OrientationMinhaOiInfoFragment.newInstance();
                break;

            case 4:
                fragment = SelectableItemFragment.newInstance(getConsultResult().getTecVirtualRecomendationResponses());
                break;

            case 7: {
                fragment = SelectableItemFragment.newInstanceWithTitle(
                        getConsultResult().getTecVirtualRecomendationResponses(),
                        view.getContext().getString(R.string.minha_oi_header_items),
                        "Enviar");
                break;
            }

            // 0 and 1 show no fragment here; the view restarts the call or shows the initial
            // try-contact state.
            case 0:
                view.onRetryFlow();
                fragment = null;
                break;

            case 1:
                view.showInitialState();
                fragment = null;
                break;

            default:
                fragment = null;
                break;
        }

        if (fragment != null) {
            // Info screens 3 and 6 are shown without popping the previous screen.
            boolean popPrevious = status != 3 && status != 6;
            view.showFragmentInContainer(fragment, "", popPrevious);
        }
    }

    /**
     * Used for number responses. The view is refreshed on every path; a null result shows the
     * generic error, otherwise the result is stored and its status handled.
     */
    public ApiCallback<FinalTestDth> createCallback() {
        return new ApiCallback<FinalTestDth>() {
            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(error.getMessage());
            }

            @Override
            public void onSuccess(FinalTestDth status) {
                if (status != null) {
                    setConsultResult(status);
                    view.refresh();
                    handleStatus(status.getStatus());
                } else {
                    view.refresh();
                    showError(view.getFormattedString(R.string.error_generico));
                }
            }
        };
    }

    public String getPhoneNumber() {
        return view.getOrCreateWorkOrder().getGeneral().getNumber();
    }

    /**
     * PA request for a voicer final test with the origin and the support-model number, plus three
     * fields: the phone origin, an empty phone, and the reason set to the final-test text.
     */
    public ApiPARequest buildPaRequest() {
        ApiPARequest request = createApiPARequest();

        request.setSource(ApiPARequest.Source.FINAL_TEST);
        request.setType(ApiPARequest.PAType.VOICER);

        request.setOrigin(getOrigin());

        request.setNumber(view.getSupportModel().getGeneral().getNumber());
        request.add("direct_phone_origin", "direct_phone_origin", "", "ORIGIN");
        request.add("direct_phone", "Telefone", "", "TEL");
        request.add("motivo", "Motivo", view.getFormattedString(R.string.final_test), "MOT");

        return request;
    }

    /**
     * Contact request with a single action, chooseClientContact set to "true".
     */
    public FlowItem buildContactRequest() {
        FlowItem flowItem = createPendencyModel();

        List<PendencyFlowAction> actions = new ArrayList<>();
        PendencyFlowAction action = new PendencyFlowAction();

        action.setName("chooseClientContact");
        action.setValue(Boolean.toString(true));
        actions.add(action);
        flowItem.setActions(actions);

        return flowItem;
    }

    /**
     * Built from the view's context on first use and reused afterwards.
     */
    public AuthRequests getVoicerService() {
        if (voicerService == null) {
            voicerService = new AuthRequests(view.getContext());
        }
        return voicerService;
    }


    /**
     * reset only decides whether a shown error is hidden first; the token request uses the work
     * order number and the origin and reports to cb.
     */
    public void loadHistory(ApiCallback<FinalTestDth> cb, boolean reset) {
        if (view == null) return;
        if (reset) {
            view.hideError();
        }
        getVoicerService().requestToken(getPhoneNumber(), getOrigin(), cb);
    }

    /**
     * Initial load that leaves any error shown and uses the try-contact callback.
     */
    public void loadInitial() {
        loadHistory(createTryContactCallback(), false);
    }

}
