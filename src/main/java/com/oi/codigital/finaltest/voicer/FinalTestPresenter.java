/*
 * Drives the final-test screen of a voice check. It keeps the last consult result, the origin, the
 * page title and a return flag, which restoreState fills from a Bundle or from defaults.
 * navigateByStatus uses the stored result to submit the contact request and pass a status holder
 * to the view. When no result is stored, it fetches one through the service. The fetch callback
 * stores the result and calls onStatus, which runs navigateByStatus again with that result and
 * refreshes the view. The in-flight call is kept so that cancelRequest can make late callbacks do
 * nothing. The remaining methods map authorization states to fragments and build the GenericResult
 * texts for approved, not-approved, no-contact and error screens.
 */
package com.oi.codigital.finaltest.voicer;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiInfoFragment;
import com.oi.codigital.base.status.StatusListener;
import com.oi.codigital.base.status.StatusView;
import com.oi.codigital.config.AppConfig;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyFlowAction;
import com.oi.codigital.model.VlxConsultResult;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.PaService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualInfoFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class FinalTestPresenter extends PendencyBasePresenter implements StatusListener {

    /**
     * Set in the constructor and used for every UI call and every support-model read, so it must
     * be non-null before any other method runs.
     */
    StatusView view;

    /**
     * The last consult result, null until it is restored from the Bundle or fetched;
     * navigateByStatus treats null as "fetch first", while createFragment, sendFinalTest and the
     * build methods read it without a check.
     */
    private VlxConsultResult status;

    /**
     * Sent with the status fetch and placed on every request built by createRequest; restoreState
     * defaults it to the FINAL_TEST source name.
     */
    private String origin;

    private String pageTitle;

    private boolean canReturn;

    private PaService service;

    /**
     * The in-flight status fetch; callbacks from createCallback act only while this is non-null
     * and not canceled, and they clear it before dispatching.
     */
    Call pendingRequest;

    public FinalTestPresenter(StatusView view) {
        super(view);
        this.view = view;
    }

    /**
     * Created lazily on first use and then reused for every fetch and answer.
     */
    public PaService getService() {
        if (service == null) {
            service = new PaService();
        }
        return service;
    }

    public VlxConsultResult getConsultResult() {
        return status;
    }

    /**
     * The BA number comes from the support model; the returned Call is kept so cancelRequest and
     * the callback guard can see it.
     */
    public void requestStatus(StatusListener listener, Context context) {
        String ba = view.getSupportModel().getGeneral().getNumber();
        pendingRequest = getService().fetchVozStatus(ba, getOrigin(), context,
                createCallback(listener));
    }

    /**
     * Returns the client id only outside production and null in production.
     */
    public String getClientId() {
        if (!AppConfig.isProdEnvironment()) {
            return view.getSupportModel().getGeneral().getClientID();
        } else {
            return null;
        }
    }

    /**
     * The owner-system value is what the tec-virtual fragments receive as their number; the status
     * must be non-null because switching on a null enum throws NullPointerException.
     */
    public Fragment createFragment(AuthorizationStatus status) {

        String number = view.getSupportModel().getGeneral().getOwnerSystem();

        switch (status) {

            case TEC_VIRTUAL:
                return OrientationTecVirtualFragment.newInstance(number, false);

            case APPROVED:
                return createApprovedFragment();

            case TEC_VIRTUAL_INFO:
                return OrientationTecVirtualInfoFragment.newInstance(number);

            case TEC_VIRTUAL_SELECTABLE_ITEM:
                // Needs a stored status; getConsultResult() is not null-checked here.
                return SelectableItemFragment.newInstance(getConsultResult().getTecVirtualRecomendationResponses());

            case MINHA_OI:
                return OrientationMinhaOiFragment.newInstance(false);

            case MINHA_OI_INFO:
                return OrientationMinhaOiInfoFragment.newInstance();

            case MINHA_OI_SELECTABLE_ITEM:
                return SelectableItemFragment.newInstance(getConsultResult().getTecVirtualRecomendationResponses());
        }

        // Any status without its own case falls back to the same approved screen as APPROVED.
        return createApprovedFragment();

    }

    /**
     * The title is HTML. For example, with texts A and B and password 1234 it becomes
     * "A<br/><br/>B <b>1234</b>". Building it also moves the step counter to the release-password
     * answer.
     */
    public Fragment createApprovedFragment() {

        GenericResult result = new GenericResult();
        result.setPositiveLabel(getString(R.string.back_initial));
        result.setCode(R.drawable.final_test_ok);
        result.setDontUseBackgroundColor(true);

        String number = view.getSupportModel().getGeneral().getPassword();

        result.setTitle(String.format("%s<br/><br/>%s <b>%s</b>",
                getString(R.string.approved_client_final),
                getString(R.string.approved_client_final_desc),
                number));

        updateCounter(R.string.release_password);

        return InCompleteFragment.newInstance(result);

    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Callback for answerVoz. Unlike createCallback, it has no pendingRequest guard. On success it
     * stores the result and calls onStatus, which navigates from the new stored result. On error
     * it refreshes the view before showing the message.
     */
    public ApiCallback createStatusCallback() {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object o) {

                VlxConsultResult result = (VlxConsultResult) o;

                setConsultResult(result);

                PaStatusHolder holder = new PaStatusHolder(result.getVoicerStatus(), PaStatusHolder.PaTarget.FINAL_TESTE_LAST_SCREEN);

                FinalTestPresenter.this.onStatus(holder);
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showMessage(error.getMessage());
            }
        };
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public StatusView getView() {
        return view;
    }

    public boolean getCanReturn() {
        return canReturn;
    }

    /**
     * The shown step is one past the label's position among the view's answers. For example, a
     * label found at index 2 shows step 3.
     */
    public void updateCounter(int labelResource) {
        int index = findIndex(view.getAnswers(), getString(labelResource));
        view.showStep(index + 1);
    }

    /**
     * Labels are matched case-insensitively against localized strings, so the button text set in
     * the GenericResult builders selects the branch; any other label does nothing.
     */
    public void handleAction(String label) {

        if (getString(R.string.back_initial)
                .equalsIgnoreCase(label)) {
            view.showProgress();
        } else if (getString(R.string.request_contact_client)
                .equalsIgnoreCase(label)) {
            // The counter is reset to step 0 before the contact request is submitted again.
            view.showStep(0);
            view.submitRequest(createRequest(), buildContactChoices());
        }
    }

    /**
     * Clearing the field as well as canceling it makes any callback that still arrives from this
     * call skip its work.
     */
    public void cancelRequest() {

        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            this.pendingRequest = null;
        }
    }

    /**
     * toClient is true only when the stored status code is 5; the answer is handled by
     * createStatusCallback.
     */
    public void sendFinalTest(String status){
        boolean toClient = getConsultResult().getStatus() == 5;
        getService().answerVoz(view.getSupportModel().getGeneral().getNumber(), view.getContext(), ApiPARequest.Source.FINAL_TEST.toString(), status, toClient, createStatusCallback());
    }

    public void setCanReturn(boolean canReturn) {
        this.canReturn = canReturn;
    }

    public void setConsultResult(VlxConsultResult result) {
        this.status = result;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPreviousBa(String previousBa) {

    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Title and origin fall back to defaults whether or not a Bundle is given. canReturn defaults
     * to true only when a Bundle exists; without one it keeps its current value.
     */
    public void restoreState(Bundle bundle) {

        String defaultTitle = getString(R.string.final_test);
        String defaultOrigin = ApiPARequest.Source.FINAL_TEST.toString();

        if (bundle != null) {
            setPreviousBa(bundle.getString("PREVIOUS_BA"));
            setPageTitle(bundle.getString("PAGE_TITLE", defaultTitle));
            setOrigin(bundle.getString("ORIGIN", defaultOrigin));
            // A missing STATUS entry leaves the result null, so the next navigateByStatus fetches
            // it.
            setConsultResult(bundle.getParcelable("STATUS"));

            // A COLOR of 0, which is also what getInt returns when the key is absent, leaves the
            // toolbar color unchanged.
            int color = bundle.getInt("COLOR");
            if (color != 0) {
                view.setToolbarColor(color);
            }

            setCanReturn(bundle.getBoolean("CAN_RETURN", true));

        } else {
            setPageTitle(defaultTitle);
            setOrigin(defaultOrigin);
        }

    }

    /**
     * The holder argument is not read; navigation is derived again from the stored consult result.
     */
    @Override
    public void onStatus(PaStatusHolder status) {

        navigateByStatus();

        view.refresh();

    }

    @Override
    public void onStatusError(NameCountHolder error) {

        // Counts 13 and 14 keep the user on screen with the error name shown; any other count, or
        // a null holder, exits to the main screen.
        if (error != null) {

            if (error.getCount() == 13) {
                view.showMessage(error.getName());
            } else if (error.getCount() == 14) {
                view.showMessage(error.getName());
            } else {
                view.exitToMain();
            }
        } else {
            view.exitToMain();
        }

    }

    /**
     * Same content as buildVoicerErrorInfo with only the image replaced.
     */
    public GenericResult buildAlertInfo() {
        GenericResult result = buildVoicerErrorInfo();
        result.setCode(R.drawable.client_alert);

        return result;
    }

    public GenericResult buildNoContactInfo() {

        GenericResult result = new GenericResult();
        result.setCode(R.drawable.without_contact_client);
        result.setTitle(getString(R.string.nocontact_client_final));
        result.setMessage(getString(R.string.noanswer_client_final_desc));

        // Status 52 offers only the back button; otherwise the positive button is the contact
        // request that handleAction resubmits, and back becomes the negative button.
        if (getConsultResult().getStatus() == 52) {
            result.setPositiveLabel(getString(R.string.back_initial));
        } else {
            result.setPositiveLabel(getString(R.string.request_contact_client));
            result.setNegativeLabel(getString(R.string.back_initial));
        }

        result.setDontUseBackgroundColor(true);

        return result;
    }

    public GenericResult buildNotApprovedInfo() {

        GenericResult result = new GenericResult();
        result.setCode(R.drawable.final_test_nok);
        result.setPositiveLabel(getString(R.string.back_initial));
        result.setDontUseBackgroundColor(true);

        // A non-null voicer status whose isDeniedVlx is true selects the "not working" texts;
        // everything else gets the generic not-approved texts.
        if (getConsultResult().getVoicerStatus() != null && getConsultResult().getVoicerStatus().isDeniedVlx()) {
            result.setTitle(getString(R.string.finaltest_ba_velox_not_working));
            result.setMessage(getString(R.string.finaltest_ba_velox_not_working_fixed));

            // With the skill-set flag set, the message stays as just assigned. Without it, the
            // message depends on whether the voicer's encSuccessful flag is true.
            boolean voicerFlag = SessionPrefs.getSkillSetFlag(view.getContext());

            if (voicerFlag) {
                result.setMessage(getString(R.string.finaltest_ba_velox_not_working_fixed));
            } else {
                if (getConsultResult().getVoicerStatus().getEncSuccessful()) {
                    result.setCode(R.drawable.client_confirm_pendency);
                    // The BA is inserted bold as a format argument. For example, number 123
                    // becomes "<b>BA 123</b>".
                    result.setMessage(getString(R.string.finaltest_ba_passed_on, "<b>" + ("BA " + view.getSupportModel().getGeneral().getNumber()) + "</b>"));
                } else {
                    result.setMessage(getString(R.string.not_finished_final_desc));
                }
            }
        } else {
            result.setTitle(getString(R.string.not_approved_client_final));
            result.setMessage(getString(R.string.not_approved_client_final_desc));
        }

        return result;
    }

    public GenericResult buildVoicerErrorInfo() {
        GenericResult result = new GenericResult();
        result.setCode(R.drawable.without_contact_client);
        result.setTitle(getString(R.string.nocontact_client_final));
        result.setMessage(getString(R.string.msg_voicer_error_info_final_test));
        result.setPositiveLabel(getString(R.string.back_initial));
        result.setDontUseBackgroundColor(true);
        return result;
    }

    /**
     * Status 0 submits the request untagged and stops there. Any other status submits it tagged
     * with the PA id and then sends a holder to the view. Status 11 targets the last screen and
     * advances the counter, and other statuses target the voice controller.
     */
    public void navigateByStatus() {
        if (getConsultResult() != null) {

            if (getConsultResult().getStatus() == 0) {
                view.submitRequest(createRequest(), buildContactChoices());
            } else {
                view.submitRequestWithTag(createRequest(), buildContactChoices(),
                        getConsultResult().getPaId());

                PaStatusHolder holder;

                if (getConsultResult().getStatus() == 11) {
                    this.updateCounter(R.string.release_password);

                    holder = new PaStatusHolder(
                            getConsultResult().getVoicerStatus(),
                            PaStatusHolder.PaTarget.FINAL_TESTE_LAST_SCREEN);

                } else {
                    holder = new PaStatusHolder(getConsultResult().getVoicerStatus(),
                            PaStatusHolder.PaTarget.VOICE_CONTROLLER);
                }

                view.onStatusResponse(holder);
            }

        } else {
            view.hideError();
            // The presenter passes itself as listener, so a successful fetch returns through
            // onStatus into this method with a stored result.
            requestStatus(this, view.getContext());
        }
    }

    /**
     * Handles requestStatus results. Status 11 advances the counter and targets the last screen;
     * any other status targets the try-contact-client event. Errors are wrapped in a
     * NameCountHolder built from the message alone.
     */
    public ApiCallback createCallback(StatusListener listener) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object o) {

                if (pendingRequest != null && !pendingRequest.isCanceled()) {

                    pendingRequest = null;

                    VlxConsultResult result = (VlxConsultResult) o;

                    setConsultResult(result);

                    PaStatusHolder status;

                    if (result.getStatus() == 11) {
                        updateCounter(R.string.release_password);

                        status = new PaStatusHolder(result.getVoicerStatus(), PaStatusHolder.PaTarget.FINAL_TESTE_LAST_SCREEN);

                    } else {
                        status = new PaStatusHolder(result.getVoicerStatus(), PaStatusHolder.PaTarget.VOICER_TRY_CONTACT_CLIENTE_EVENT);
                    }

                    listener.onStatus(status);
                }

            }

            @Override
            public void onError(ApiError error) {
                if (pendingRequest != null && !pendingRequest.isCanceled()) {
                    pendingRequest = null;
                    listener.onStatusError(new NameCountHolder(error.getMessage()));
                }
            }
        };
    }

    /**
     * Adds three fields, each with a key, label, value and short code. The origin field uses its
     * own key as label, the phone field starts with an empty value, and the reason field carries
     * the formatted final-test text.
     */
    @Override
    public ApiPARequest createRequest() {
        ApiPARequest request = new ApiPARequest();
        request.setSource(ApiPARequest.Source.FINAL_TEST);
        request.setType(ApiPARequest.PAType.VOICER);
        request.setOrigin(getOrigin());
        request.setNumber(view.getSupportModel().getGeneral().getNumber());
        String label = "direct_phone_origin";
        request.add("direct_phone_origin", label, "", "ORIGIN");
        request.add("direct_phone", "Telefone", "", "TEL");
        request.add("motivo", "Motivo", view.getFormattedString(R.string.final_test), "MOT");
        return request;
    }

    /**
     * Holds a single action, chooseClientContact, whose value is the string "true".
     */
    public FlowItem buildContactChoices() {
        FlowItem item = new FlowItem();

        List<PendencyFlowAction> actions = new ArrayList<>();
        PendencyFlowAction action = new PendencyFlowAction();
        action.setName("chooseClientContact");
        action.setValue(Boolean.toString(true));
        actions.add(action);

        item.setActions(actions);

        return item;
    }

}
