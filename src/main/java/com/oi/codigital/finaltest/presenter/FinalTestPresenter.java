/*
 * Drives a step-by-step final-test screen flow from server replies. Requests go through a lazily
 * built ServiceRequests with the work-order number, the origin and the bypass flag, and each reply
 * arrives in an ApiCallback that usually stores the returned InstallSession and calls showStep.
 * showStep turns the integer status into a fragment for the view's container and also updates the
 * progress, top and bottom bars. Answers the user gives on those fragments (droplist choices,
 * orientation options, a phone for the certificate) are posted back through the submit methods,
 * and most of their replies re-enter showStep. The held session is shared state: showStep reads
 * its configuration and final-test result and writes the new status into it, so a session must be
 * held before any step is shown.
 */
package com.oi.codigital.finaltest.presenter;

import androidx.fragment.app.Fragment;

import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiFragment;
import com.oi.codigital.appOrientation.fragments.OrientationMinhaOiInfoFragment;
import com.oi.codigital.base.trycontact.TryContactView;
import com.oi.codigital.fragments.finaltstFTTH.FinalTstFTTHInputTextFragment;
import com.oi.codigital.fragments.finaltstFTTH.FinalTstFTTHWIFIOrientationInfoFragment;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.droplist.DropList;
import com.oi.codigital.fragments.generic.droplist.GenericDroplistFragment;
import com.oi.codigital.fragments.generic.finalTestParamError.GenericParamErrorFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactNumberFragment;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.FtthOntConnectedBody;
import com.oi.codigital.model.FtthSmartTvBody;
import com.oi.codigital.model.FtthTestPointsBody;
import com.oi.codigital.model.FinalTestFtthConfiguration;
import com.oi.codigital.model.InstallSession;
import com.oi.codigital.model.PendencyFlowAction;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.ValueList;
import com.oi.codigital.model.WifiOrientationBody;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.model.parcelable.SurveyQuestion;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.ServiceRequests;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualFragment;
import com.oi.codigital.tecVirtual.fragments.OrientationTecVirtualInfoFragment;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that owns the current InstallSession and talks to the view only through
 * TryContactView. The same view object is also handed to the base presenter.
 */
public class FinalTestPresenter extends PendencyBasePresenter {
    /**
     * Built on first use by getApi. Read it through getApi rather than this field, which stays
     * null until then.
     */
    private ServiceRequests api;
    /**
     * The session behind the current step. Callbacks replace it with server replies, and showStep
     * changes its status in place.
     */
    private InstallSession currentResult;
    private TryContactView view;
    /**
     * Passed unchanged as the origin argument of every request and of the PA request.
     */
    private String origin;
    /**
     * These three pending values are only stored and returned by the presenter itself.
     */
    private String pendingMessage;
    private String pendingNote;
    private String pendingReason;

    public FinalTestPresenter(TryContactView tryContactView, String origin, InstallSession installSession) {
        super(tryContactView);
        this.view = tryContactView;
        this.origin = origin;
        this.currentResult = installSession;
    }

    public String getPendingReason() {
        return this.pendingReason;
    }

    public void setPendingReason(String pendingReason) {
        this.pendingReason = pendingReason;
    }

    public void setPendingMessage(String pendingMessage) {
        this.pendingMessage = pendingMessage;
    }

    public void setPendingNote(String pendingNote) {
        this.pendingNote = pendingNote;
    }

    public InstallSession getCurrentResult() {
        return this.currentResult;
    }

    public void setCurrentResult(InstallSession installSession) {
        this.currentResult = installSession;
    }

    /**
     * Lazily creates the client with the view's context, so the view must be able to give a
     * context on the first request.
     */
    public ServiceRequests getApi() {
        if (this.api == null) {
            this.api = new ServiceRequests(this.view.getContext());
        }
        return this.api;
    }

    /**
     * Every label this presenter builds goes through the view's formatter, including calls that
     * pass an empty argument array.
     */
    @Override
    public String getString(int resId, Object... formatArgs) {
        return this.view.getFormattedString(resId, formatArgs);
    }

    /**
     * Errors from replies are shown through the view's title, not as a dialog.
     */
    public void showError(String message) {
        this.view.showTitle(message);
    }

    /**
     * Reads the bypass setting from the work-order configs. It is sent as the flag on most
     * requests and it also forces onSubmit in updateProgressBar for every status.
     */
    public Boolean isFinalTestEnabled() {
        return this.view.getOrCreateWorkOrder().getConfigs().isBypassCovid();
    }

    public BARepository getTestContext() {
        return this.view.getPreferences();
    }

    /**
     * Same work-order number that several methods read inline before calling the API.
     */
    public String getPhoneNumber() {
        return this.view.getOrCreateWorkOrder().getGeneral().getNumber();
    }

    public String getOrigin() {
        return this.origin;
    }

    /**
     * The four service getters below read the held session's final-test result, so they need both
     * of them to be non-null.
     */
    public String getServiceName() {
        return getCurrentResult().getFinalTestResult().getActionValue();
    }

    public String getServiceCategory() {
        return getCurrentResult().getFinalTestResult().getDiagnosticCode();
    }

    public String getServiceDetail() {
        return getCurrentResult().getFinalTestResult().getParameters();
    }

    public String getServiceTitle() {
        return getCurrentResult().getFinalTestResult().getTranslatedMessage();
    }

    /**
     * True only when the held session reports isBaMigOrInst and the user's stored permissions
     * include the Wi-Fi orientation permission. buildNotApprovedInfo uses it to pick its texts.
     */
    public Boolean isWifiOrientationEnabled() {
        return Boolean.valueOf(getCurrentResult().isBaMigOrInst() && SessionPrefs.getAccessPermissions(this.view.getContext()).contains(UserProfile.Permission.TF_FTTH_WIFI_ORIENTATION));
    }

    /**
     * Does nothing when there is no view. The customer-info reply itself is not used: on success
     * the next-step callback chains into retryParams, which fetches the details that decide the
     * step.
     */
    public void requestSession() {
        TryContactView tryContactView = this.view;
        if (tryContactView != null) {
            tryContactView.hideError();
            getApi().fetchCustomerInfo(getPhoneNumber(), getOrigin(), createNextStepCallback());
        }
    }

    /**
     * Unlike the other request methods, this one does not check the view for null before reading
     * the work order. The status reply goes through the retry callback.
     */
    public void requestRetry() {
        getApi().fetchStatus(this.view.getOrCreateWorkOrder().getGeneral().getNumber(), getOrigin(), isFinalTestEnabled(), createRetryCallback());
    }

    /**
     * Fetches details with the step callback and clears the shown error first. The reply both
     * refreshes the view and shows its step.
     */
    public void retryParams() {
        loadDetails(createStepCallback(), true);
    }

    /**
     * Fetches the services and lets the recheck callback store the reply and show its step. A null
     * reply only refreshes the view.
     */
    public void recheckParams() {
        TryContactView tryContactView = this.view;
        if (tryContactView != null) {
            tryContactView.hideError();
            getApi().fetchServices(getPhoneNumber(), getOrigin(), isFinalTestEnabled(), createRecheckCallback());
        }
    }

    /**
     * Same detail fetch as retryParams, but the error is left visible. A reply with status 24
     * makes the try-contact screen poll instead of showing a step.
     */
    public void loadParams() {
        loadDetails(createRefreshCallback(), false);
    }

    /**
     * The flag tells the server whether the answer comes from the Minha Oi screens. Status 106 or
     * 107 gives true, while for example status 103 (the virtual-technician list) gives false.
     */
    public void submitOrientation(String option) {
        String number = this.view.getOrCreateWorkOrder().getGeneral().getNumber();
        String origin = getOrigin();
        int status = this.currentResult.getStatus();
        boolean isMinhaOiStep = status == 106 || status == 107;
        this.view.hideError();
        getApi().submitForm(number, origin, isMinhaOiStep, isFinalTestEnabled(), option, createPhoneCallback());
    }

    /**
     * With no view, no request is sent, so apiCallback is never called. hideError lets callers
     * choose whether an earlier error stays visible during the fetch.
     */
    public void loadDetails(ApiCallback<InstallSession> apiCallback, boolean hideError) {
        TryContactView tryContactView = this.view;
        if (tryContactView != null) {
            if (hideError) {
                tryContactView.hideError();
            }
            getApi().fetchDetails(getPhoneNumber(), getOrigin(), isFinalTestEnabled(), apiCallback);
        }
    }

    /**
     * Order matters here. The new status is written into the held session before the three bar
     * updates run, and those updates happen even when no fragment follows. timerEta is
     * step-specific: the minimum answers for status 1 and the countdown value for status 21.
     */
    public void showStep(int status, int timerEta) {
        // Exactly one fragment (or none) is chosen per call. The three model objects below are
        // built each time but filled only by the branches that need them.
        Fragment fragment;
        GenericResult genericResult = new GenericResult();
        NumberedNote numberedNote = new NumberedNote();
        SurveyQuestion surveyQuestion = new SurveyQuestion();
        // The configuration is captured before the status changes. The droplist and
        // selectable-item cases read it.
        FinalTestFtthConfiguration configuration = getCurrentResult().getConfiguration();
        InstallSession session = getCurrentResult();
        // Writes into the same session object. Re-setting it keeps currentResult pointing at the
        // object whose status was just changed.
        session.setStatus(status);
        setCurrentResult(session);
        // The bar updates run before the view null check below.
        updateProgressBar(status);
        updateTopBar(status);
        updateBottomBar(status);
        TryContactView tryContactView = this.view;
        if (tryContactView != null) {
            // Tells the view a new step is starting before the fragment is chosen.
            tryContactView.onNext();
            // The owner system of the current BA decides the variants for statuses 102, 103 and
            // 104.
            String ownerSystem = getTestContext().getCurrentBA().getGeneral().getOwnerSystem();
            // By default the previous fragment is replaced. Statuses 104, 28 and 107 clear this
            // flag below so their screen stacks on top.
            boolean popPrevious = true;
            // Status 30 is the approved result. The consult tag and icon are added only when the
            // server sent a non-empty translated message.
            if (status == 30) {
                // In assisted mode the view also shows its success state besides the result
                // fragment.
                if (isAssistedMode()) {
                    this.view.showSuccess();
                }
                genericResult.setCode(R.drawable.test_final_vlx_success);
                genericResult.setTitle(getString(R.string.result_final_text_vlx_approved, new Object[0]));
                genericResult.setMessage(getString(R.string.result_final_text_vlx_approved_text, new Object[0]));
                if (!getCurrentResult().getFinalTestResult().getTranslatedMessage().isEmpty()) {
                    genericResult.setPriority(R.drawable.icon_consult_pairs);
                    genericResult.setTag(getString(R.string.final_test_ftth_param_error_net_consult, new Object[0]));
                }
                genericResult.setPositiveLabel(getString(R.string.btn_proceed, new Object[0]));
                fragment = ResultFragment.newInstance(genericResult);
                advanceProgress(R.string.consult_params);
            } else if (status == 110) {
                List<ApiPhoneRequest> list = getCurrentResult().getWhatsappContacts();
                fragment = ChooseContactNumberFragment.newInstance(this.view.getContext(), list, this.view.getContext().getString(R.string.send_birth_certificate), true, false, getString(R.string.select_phone_birth_cert, new Object[0]));
                advanceProgress(R.string.release_password);
            } else if (status != 20) {
                switch (status) {
                    case 0:
                        fragment = buildAnalysisFragment();
                        break;
                    // For status 1, timerEta becomes the minimum answers. The maximum-answers and
                    // maximum-choices fields carry a string id and a drawable id, and the subtitle
                    // gets "09:59" as its format argument.
                    case 1:
                        surveyQuestion.setQuestionType(R.drawable.test_final_vlx);
                        surveyQuestion.setTitle(getString(R.string.final_test_ftth_param_error_net, new Object[0]));
                        surveyQuestion.setSubtitle(getString(R.string.final_test_ftth_param_error_net_explain, "09:59"));
                        surveyQuestion.setMultipleChoice(true);
                        surveyQuestion.setMinAnswers(timerEta);
                        surveyQuestion.setMaxAnswers(R.string.final_test_ftth_param_error_net_explain);
                        surveyQuestion.setMaxChoices(R.drawable.icon_consult_pairs);
                        surveyQuestion.setFooter(getString(R.string.final_test_ftth_param_error_net_consult, new Object[0]));
                        surveyQuestion.setButtonText(getString(R.string.to_consult_params, new Object[0]));
                        surveyQuestion.setRequired(true);
                        fragment = GenericParamErrorFragment.newInstance(surveyQuestion);
                        break;
                    // Status 2 is the plain parameter-error screen with only a consult button,
                    // without the timer or footer of status 1.
                    case 2:
                        surveyQuestion.setQuestionType(R.drawable.test_final_vlx);
                        surveyQuestion.setTitle(getString(R.string.final_test_ftth_param_error, new Object[0]));
                        surveyQuestion.setSubtitle(getString(R.string.final_test_ftth_param_error_explain, new Object[0]));
                        surveyQuestion.setButtonText(getString(R.string.to_consult_params, new Object[0]));
                        fragment = GenericParamErrorFragment.newInstance(surveyQuestion);
                        break;
                    // Statuses 3 to 7 are droplists, and buildDroplist picks the list from the
                    // status.
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        fragment = buildDroplistFragment(configuration, status);
                        break;
                    default:
                        switch (status) {
                            // Status 21 shows a countdown that starts from timerEta.
                            case 21:
                                numberedNote.setText(getString(R.string.final_test_ftth_waiting, new Object[0]));
                                numberedNote.setNumber(timerEta);
                                fragment = GenericCountdownFragment.newInstance(numberedNote);
                                break;
                            // Statuses 22 and 23 (and 202 below) put the view in retry mode and
                            // show the pendency screen, whose builder also sets the view step to
                            // 1.
                            case 22:
                            case 23:
                                this.view.onRetry();
                                fragment = buildPendencyFragment();
                                break;
                            // Status 24 leaves the container as it is and only shows success.
                            case 24:
                                this.view.showSuccess();
                                fragment = null;
                                break;
                            // Status 25 lists the Wi-Fi orientation keys. Status 27 lists the
                            // reasons stored under the "não" orientation.
                            case 25:
                            case 27:
                                fragment = buildDroplistFragment(configuration, status);
                                break;
                            case 26:
                                fragment = FinalTstFTTHInputTextFragment.newInstance();
                                break;
                            case 28:
                                fragment = FinalTstFTTHWIFIOrientationInfoFragment.newInstance();
                                break;
                            default:
                                switch (status) {
                                    // The password-release builder already calls advanceProgress
                                    // with the same label, so both calls compute the same step
                                    // number.
                                    case 100:
                                        fragment = buildPasswordReleaseFragment(false);
                                        advanceProgress(R.string.release_password);
                                        break;
                                    case 101:
                                        fragment = buildPasswordReleaseFragment(true);
                                        advanceProgress(R.string.release_password);
                                        break;
                                    // isAssistedMode returns isHideVoicer, so in this branch the
                                    // flag passed on is true. Outside assisted mode it is false.
                                    case 102:
                                        if (isAssistedMode()) {
                                            boolean e = getCurrentResult().getFinalTestResult().isHideVoicer();
                                            advanceProgress(R.string.release_password);
                                            fragment = OrientationTecVirtualFragment.newInstance(ownerSystem, e);
                                            break;
                                        } else {
                                            advanceProgress(R.string.release_password);
                                            fragment = OrientationTecVirtualFragment.newInstance(ownerSystem, false);
                                            break;
                                        }
                                    // When the owner system equals the new-fiber label (ignoring
                                    // case), the list gets the Oi header and an "Enviar" button.
                                    // Otherwise the plain list is shown.
                                    case 103:
                                        if (ownerSystem.equalsIgnoreCase(getString(R.string.final_test_new_fiber))) {
                                            fragment = SelectableItemFragment.newInstanceWithTitle(configuration.getVirtualTecMessages(), this.view.getContext().getString(R.string.oi_e_header_items), "Enviar");
                                            break;
                                        } else {
                                            fragment = SelectableItemFragment.newInstance(configuration.getVirtualTecMessages());
                                            break;
                                        }
                                    // Status 104 stacks on the current screen because popPrevious
                                    // is cleared for it below.
                                    case 104:
                                        fragment = OrientationTecVirtualInfoFragment.newInstance(ownerSystem);
                                        break;
                                    // Same rule as 102: the hide flag is true in assisted mode and
                                    // false otherwise.
                                    case 105:
                                        if (isAssistedMode()) {
                                            boolean hideVoicer = getCurrentResult().getFinalTestResult().isHideVoicer();
                                            advanceProgress(R.string.release_password);
                                            fragment = OrientationMinhaOiFragment.newInstance(hideVoicer);
                                            break;
                                        } else {
                                            advanceProgress(R.string.release_password);
                                            fragment = OrientationMinhaOiFragment.newInstance(false);
                                            break;
                                        }
                                    // Status 106 is the Minha Oi list. Answers sent from it reach
                                    // submitOrientation with the Minha Oi flag set.
                                    case 106:
                                        fragment = SelectableItemFragment.newInstanceWithTitle(configuration.getVirtualTecMessages(), this.view.getContext().getString(R.string.minha_oi_header_items), "Enviar");
                                        break;
                                    case 107:
                                        fragment = OrientationMinhaOiInfoFragment.newInstance();
                                        break;
                                    default:
                                        switch (status) {
                                            // Statuses 200 and 203 differ only in their title.
                                            // Both block the network and offer only a return to
                                            // the start.
                                            case 200:
                                                surveyQuestion.setQuestionType(R.drawable.test_final_vlx);
                                                surveyQuestion.setTitle(getString(R.string.final_test_ftth_param_error, new Object[0]));
                                                surveyQuestion.setSubtitle(getString(R.string.final_test_ftth_param_error_net_block, new Object[0]));
                                                surveyQuestion.setButtonText(getString(R.string.back_initial, new Object[0]));
                                                fragment = GenericParamErrorFragment.newInstance(surveyQuestion);
                                                break;
                                            // 201 uses the generic title, 204 the Wi-Fi title, and
                                            // 205 the Wi-Fi title in its first-try form. The last
                                            // two differ only when Wi-Fi orientation is enabled.
                                            case 201:
                                                fragment = buildNotApprovedFragment(true, false);
                                                advanceProgress(R.string.consult_params);
                                                break;
                                            case 202:
                                                this.view.onRetry();
                                                fragment = buildPendencyFragment();
                                                break;
                                            case 203:
                                                surveyQuestion.setQuestionType(R.drawable.test_final_vlx);
                                                surveyQuestion.setTitle(getString(R.string.final_test_ftth_param_error_net, new Object[0]));
                                                surveyQuestion.setSubtitle(getString(R.string.final_test_ftth_param_error_net_block, new Object[0]));
                                                surveyQuestion.setButtonText(getString(R.string.back_initial, new Object[0]));
                                                fragment = GenericParamErrorFragment.newInstance(surveyQuestion);
                                                break;
                                            case 204:
                                                fragment = buildNotApprovedFragment(false, false);
                                                advanceProgress(R.string.consult_params);
                                                break;
                                            case 205:
                                                fragment = buildNotApprovedFragment(false, true);
                                                advanceProgress(R.string.consult_params);
                                                break;
                                            // An unlisted status still replaces the container,
                                            // with an empty fragment.
                                            default:
                                                fragment = new Fragment();
                                                break;
                                        }
                                }
                        }
                }
            } else {
                // Status 20 moves progress to the consult label and marks the view invalid without
                // changing the container.
                advanceProgress(R.string.consult_params);
                this.view.showInvalid();
                fragment = null;
            }
            // Only statuses 20 and 24 leave fragment null, so for them nothing is placed in the
            // container.
            if (fragment != null) {
                if (status == 104 || status == 28 || status == 107) {
                    popPrevious = false;
                }
                this.view.showFragmentInContainer(fragment, "", popPrevious);
            }
        }
    }

    /**
     * Statuses 102, 103, 105, 106 and 25 hide the loader. Every other status calls onSkip.
     */
    public void updateBottomBar(int status) {
        if (status == 103 || status == 106 || status == 102 || status == 105 || status == 25) {
            this.view.hideLoader();
        } else {
            this.view.onSkip();
        }
    }

    /**
     * The list screens and info screens (103, 104, 106, 107, 28) only reset the header. Every
     * other status clears the back stack.
     */
    public void updateTopBar(int status) {
        if (status == 103 || status == 106 || status == 104 || status == 107 || status == 28) {
            this.view.resetHeader();
        } else {
            this.view.clearBackStack();
        }
    }

    /**
     * Returns null unless title matches the smart TV label, ignoring case. When it does match,
     * smartTvKey must equal a smart TV key, because a missing key makes findItemByName return null
     * before getValues is called.
     */
    public DropList buildSmartTvDroplist(String title, String smartTvKey) {
        if (!this.view.getContext().getString(R.string.final_test_ftth_connected_smart_tv).equalsIgnoreCase(title)) {
            return null;
        }
        // The entry whose key matches smartTvKey supplies the options under the number-of-points
        // title. For example, a key with values 1, 2 and 3 gives a three-item droplist.
        return buildDroplistFromList(findItemByName(getCurrentResult().getConfiguration().getSmartTvConnected(), smartTvKey).getValues(), getString(R.string.final_test_ftth_number_of_points, new Object[0]));
    }

    /**
     * Wraps the list built for this status in a generic droplist fragment.
     */
    public Fragment buildDroplistFragment(FinalTestFtthConfiguration finalTestFtthConfiguration, int status) {
        return GenericDroplistFragment.newInstance(buildDroplist(finalTestFtthConfiguration, status));
    }

    /**
     * Status 5 or 6 lists the computer options, 7 the ONT equipment keys, 3 or 4 the smart TV
     * keys, 25 the Wi-Fi orientation keys. Any other status, in practice 27, lists the values
     * under the "não" key. Empty configuration lists give a droplist with no values.
     */
    public DropList buildDroplist(FinalTestFtthConfiguration finalTestFtthConfiguration, int status) {
        ArrayList arrayList = new ArrayList();
        String string;
        if (!(status == 5 || status == 6)) {
            if (status == 7) {
                string = this.view.getContext().getString(R.string.final_test_ftth_equip_conectado_ont_cabeado);
                for (ValueList entry : finalTestFtthConfiguration.getConnectedOntEquipment()) {
                    arrayList.add(entry.getKey());
                }
            } else if (status == 3 || status == 4) {
                string = this.view.getContext().getString(R.string.final_test_ftth_connected_smart_tv);
                for (ValueList entry : finalTestFtthConfiguration.getSmartTvConnected()) {
                    arrayList.add(entry.getKey());
                }
            } else {
                if (status == 25) {
                    string = this.view.getContext().getString(R.string.final_test_ftth_wifi_orientation_unified);
                    for (ValueList entry : finalTestFtthConfiguration.getWifiOrientations()) {
                        arrayList.add(entry.getKey());
                    }
                } else {
                    string = this.view.getContext().getString(R.string.final_test_ftth_wifi_orientation_no_reason);
                    for (ValueList next : finalTestFtthConfiguration.getWifiOrientations()) {
                        // Keys are lowercased before comparing, so "Não" or "NÃO" also match. If
                        // several entries match, their values are joined in order.
                        if (next.getKey().toLowerCase().equals("não")) {
                            arrayList.addAll(next.getValues());
                        }
                    }
                }
            }
            return buildDroplistFromList(arrayList, string);
        }
        // The computer list is a plain string list, so its options are copied as they are, with no
        // key lookup.
        string = this.view.getContext().getString(R.string.final_test_ftth_connected_computer);
        for (String option : finalTestFtthConfiguration.getComputerOntConnected()) {
            arrayList.add(option);
        }
        return buildDroplistFromList(arrayList, string);
    }

    /**
     * Sends the wired-computer answer. The reply goes through the retry callback, which shows a
     * form message instead of a step when the status is 4 or 6.
     */
    public void submitChoice(String computerConnectedWired) {
        FtthOntConnectedBody ftthOntConnectedBody = new FtthOntConnectedBody(computerConnectedWired);
        String number = this.view.getOrCreateWorkOrder().getGeneral().getNumber();
        String origin = getOrigin();
        getApi().fetchOffers(number, origin, isFinalTestEnabled(), ftthOntConnectedBody, createRetryCallback());
    }

    /**
     * Sends the points count with the smart TV answer. Its reply is handled the same way, through
     * the retry callback.
     */
    public void submitTypeAndValue(String pointsNumber, String smartTvWired) {
        FtthSmartTvBody ftthSmartTvBody = new FtthSmartTvBody(pointsNumber, smartTvWired);
        String number = this.view.getOrCreateWorkOrder().getGeneral().getNumber();
        String origin = getOrigin();
        getApi().fetchPlanDetails(number, origin, isFinalTestEnabled(), ftthSmartTvBody, createRetryCallback());
    }

    /**
     * Sends the points count with the ONT-connected answer, again through the retry callback.
     */
    public void submitNameAndDetail(String pointsNumber, String connectedOntWired) {
        FtthTestPointsBody ftthTestPointsBody = new FtthTestPointsBody(pointsNumber, connectedOntWired);
        String number = this.view.getOrCreateWorkOrder().getGeneral().getNumber();
        String origin = getOrigin();
        getApi().fetchPlans(number, origin, isFinalTestEnabled(), ftthTestPointsBody, createRetryCallback());
    }

    /**
     * Sends the Wi-Fi orientation, the reason given when there was none, and the responsible
     * person's name together in one body.
     */
    public void submitFullContact(String wifiOrientation, String noOrientationReason, String responsableName) {
        WifiOrientationBody wifiOrientationBody = new WifiOrientationBody(wifiOrientation, noOrientationReason, responsableName);
        String number = this.view.getOrCreateWorkOrder().getGeneral().getNumber();
        String origin = getOrigin();
        getApi().fetchOfferDetails(number, origin, isFinalTestEnabled(), wifiOrientationBody, createRetryCallback());
    }

    /**
     * Sends the chosen phone next to the work-order number. The certificate callback shows the
     * next step with a timer of 0.
     */
    public void sendBirthCertificate(String phone) {
        getApi().sendPhoneCode(getPhoneNumber(), phone, getOrigin(), isFinalTestEnabled(), createCertificateCallback());
    }

    /**
     * Returns the first entry whose key matches ignoring case, or null when nothing matches, which
     * callers must handle.
     */
    public ValueList findItemByName(List<ValueList> list, String name) {
        for (ValueList next : list) {
            if (next.getKey().equalsIgnoreCase(name)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Looks up where the label sits in the view's answers and moves to the next position. For
     * example, a label at index 2 makes the view show step 3.
     */
    public void advanceProgress(int labelResId) {
        this.view.showStep(findIndex(this.view.getAnswers(), getString(labelResId, new Object[0])) + 1);
    }

    /**
     * Only acts when the view currently has a try-contact fragment. In that case its poll is
     * scheduled again.
     */
    public void refreshTryContact() {
        TryContactFragment tryContactFragment = this.view.getTryContactFragment();
        if (tryContactFragment != null) {
            tryContactFragment.schedulePoll();
        }
    }

    /**
     * Droplist, list and info statuses call onSubmit, as does every status while the bypass flag
     * is on. For example, status 30 with the flag off calls showSummary.
     */
    public void updateProgressBar(int status) {
        if (status == 3 || status == 4 || status == 103 || status == 106 || status == 104 || status == 107 || status == 25 || status == 28 || status == 27 || status == 26 || status == 5 || status == 6 || status == 7 || isFinalTestEnabled().booleanValue()) {
            this.view.onSubmit();
        } else {
            this.view.showSummary();
        }
    }

    /**
     * Wi-Fi orientation disabled: the generic not-approved title and text are used, and both flags
     * are ignored. Enabled: genericTitle selects the generic title over the Wi-Fi one. firstTry
     * matters only when genericTitle is false. It swaps in the first-try message, makes "new contact" the positive button and
     * moves "back to start" to the negative one.
     */
    public GenericResult buildNotApprovedInfo(boolean genericTitle, boolean firstTry) {
        // Starts from the back-to-start positive button. The first-try branch below replaces it.
        GenericResult genericResult = new GenericResult();
        genericResult.setCode(R.drawable.final_test_nok);
        genericResult.setPositiveLabel(getString(R.string.back_initial, new Object[0]));
        genericResult.setDontUseBackgroundColor(true);
        if (!isWifiOrientationEnabled().booleanValue()) {
            genericResult.setTitle(getString(R.string.not_approved_client_final, new Object[0]));
            genericResult.setMessage(getString(R.string.guided_service_voicer_denied_second_text, new Object[0]));
        } else {
            genericResult.setMessage(getString(R.string.not_approved_client_final_desc_wifi, new Object[0]));
            if (genericTitle) {
                genericResult.setTitle(getString(R.string.not_approved_client_final, new Object[0]));
            } else {
                genericResult.setTitle(getString(R.string.not_approved_client_final_wifi, new Object[0]));
                if (firstTry) {
                    genericResult.setMessage(getString(R.string.not_approved_client_final_desc_first_try, new Object[0]));
                    genericResult.setNegativeLabel(getString(R.string.back_initial, new Object[0]));
                    genericResult.setPositiveLabel(getString(R.string.new_contact_client, new Object[0]));
                }
            }
        }
        return genericResult;
    }

    /**
     * Builds a single-action flow item, chooseClientContact with the value "true".
     */
    public FlowItem buildContactOptions() {
        FlowItem flowItem = new FlowItem();
        ArrayList arrayList = new ArrayList();
        PendencyFlowAction pendencyFlowAction = new PendencyFlowAction();
        pendencyFlowAction.setName("chooseClientContact");
        pendencyFlowAction.setValue(Boolean.toString(true));
        arrayList.add(pendencyFlowAction);
        flowItem.setActions(arrayList);
        return flowItem;
    }

    /**
     * Stores the reply before showing its step, so showStep reads the new session. An error
     * refreshes the view and shows the message.
     */
    public ApiCallback<InstallSession> createStepCallback() {
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.showError(apiError.getMessage());
            }

            @Override
            public void onSuccess(InstallSession installSession) {
                FinalTestPresenter.this.setCurrentResult(installSession);
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.showStep(installSession.getStatus(), installSession.getTimerETA());
            }
        };
    }

    /**
     * Unlike the other callbacks, an error here does not refresh the view. Status 24 is stored but
     * sends control to the try-contact poll instead of showStep.
     */
    public ApiCallback<InstallSession> createRefreshCallback() {
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.showError(apiError.getMessage());
            }

            @Override
            public void onSuccess(InstallSession installSession) {
                FinalTestPresenter.this.setCurrentResult(installSession);
                if (installSession.getStatus() == 24) {
                    FinalTestPresenter.this.refreshTryContact();
                    return;
                }
                FinalTestPresenter.this.view.showLoader();
                FinalTestPresenter.this.showStep(installSession.getStatus(), installSession.getTimerETA());
            }
        };
    }

    /**
     * The error is hidden when the callback is created, which happens as the submit request is
     * sent, not when the reply arrives.
     */
    public ApiCallback<InstallSession> createRetryCallback() {
        this.view.hideError();
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.view.showPhoneNumber(FinalTestPresenter.this.view.getFormattedString(R.string.final_test_ftth_equip_conectado_ont_cabeado_try_again, new Object[0]));
            }

            @Override
            public void onSuccess(InstallSession installSession) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.setCurrentResult(installSession);
                // Statuses 4 and 6 mean the form answer was rejected. The message is shown and the
                // current screen stays, even though the reply is still stored.
                if (installSession.getStatus() == 4) {
                    FinalTestPresenter.this.view.showPhoneNumber(FinalTestPresenter.this.view.getFormattedString(R.string.final_test_ftth_form_error_message, new Object[0]));
                } else if (installSession.getStatus() == 6) {
                    FinalTestPresenter.this.view.showPhoneNumber(FinalTestPresenter.this.view.getFormattedString(R.string.final_test_ftth_form_ont_cabeado_error_message, new Object[0]));
                } else {
                    FinalTestPresenter.this.showStep(installSession.getStatus(), installSession.getTimerETA());
                }
            }
        };
    }

    /**
     * Ignores the reply body and chains to retryParams, so one session request causes two calls.
     */
    public ApiCallback<InstallSession> createNextStepCallback() {
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.showError(apiError.getMessage());
            }

            @Override
            public void onSuccess(InstallSession installSession) {
                FinalTestPresenter.this.retryParams();
            }
        };
    }

    /**
     * Hides the error when the callback is built. A failed send shows a fixed message instead of
     * the server's.
     */
    public ApiCallback<InstallSession> createCertificateCallback() {
        this.view.hideError();
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.view.showPhoneNumber("Erro ao enviar a certidão");
            }

            @Override
            public void onSuccess(InstallSession installSession) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.setCurrentResult(installSession);
                // The timer is forced to 0 whatever the reply holds.
                FinalTestPresenter.this.showStep(installSession.getStatus(), 0);
            }
        };
    }

    /**
     * The reply is not stored here. showStep writes the reply's status into the session already
     * held and uses the reply's timer. A null reply shows the generic error.
     */
    public ApiCallback<InstallSession> createPhoneCallback() {
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.showError(apiError.getMessage());
            }

            @Override
            public void onSuccess(InstallSession installSession) {
                if (installSession != null) {
                    FinalTestPresenter.this.view.refresh();
                    FinalTestPresenter.this.showStep(installSession.getStatus(), installSession.getTimerETA());
                    return;
                }
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter finalTestPresenter = FinalTestPresenter.this;
                finalTestPresenter.showError(finalTestPresenter.view.getFormattedString(R.string.error_generico, new Object[0]));
            }
        };
    }

    /**
     * Same error handling as the step callback.
     */
    public ApiCallback<InstallSession> createRecheckCallback() {
        return new ApiCallback<InstallSession>() {
            @Override
            public void onError(ApiError apiError) {
                FinalTestPresenter.this.view.refresh();
                FinalTestPresenter.this.showError(apiError.getMessage());
            }

            // The reply is stored before showStep runs, so the step reads its configuration and
            // final-test result. A null reply is neither stored nor shown.
            @Override
            public void onSuccess(InstallSession installSession) {
                FinalTestPresenter.this.view.refresh();
                if (installSession != null) {
                    FinalTestPresenter.this.setCurrentResult(installSession);
                    FinalTestPresenter.this.showStep(installSession.getStatus(), installSession.getTimerETA());
                }
            }
        };
    }

    /**
     * False when there is no session or final-test result. Otherwise it returns the hide-voicer
     * flag, so assisted mode and a hidden voicer are the same condition.
     */
    public boolean isAssistedMode() {
        if (getCurrentResult() == null || getCurrentResult().getFinalTestResult() == null) {
            return false;
        }
        return getCurrentResult().getFinalTestResult().isHideVoicer();
    }

    public String getPendingNote() {
        return this.pendingNote;
    }

    public String getPendingMessage() {
        return this.pendingMessage;
    }

    /**
     * Wraps the not-approved texts in an incomplete-result fragment.
     */
    public Fragment buildNotApprovedFragment(boolean genericTitle, boolean firstTry) {
        return InCompleteFragment.newInstance(buildNotApprovedInfo(genericTitle, firstTry));
    }

    /**
     * Status 0 screen: the grey icon, the parameter-analysis text and a consult-parameters button.
     */
    public Fragment buildAnalysisFragment() {
        GenericResult genericResult = new GenericResult();
        genericResult.setCode(R.drawable.teste_final_cinza);
        genericResult.setTitle(getString(R.string.params_analysis, new Object[0]));
        genericResult.setMessage(getString(R.string.final_test_ftth_explain_init, new Object[0]));
        genericResult.setPositiveLabel(getString(R.string.consult_params, new Object[0]));
        return ResultFragment.newInstance(genericResult);
    }

    /**
     * bypass picks the bypass icon over the success icon. The password is put into the title
     * wrapped in a <b> tag.
     */
    public Fragment buildPasswordReleaseFragment(boolean bypass) {
        String message;
        GenericResult genericResult = new GenericResult();
        genericResult.setPositiveLabel(getString(R.string.back_initial, new Object[0]));
        genericResult.setCode(bypass ? R.drawable.client_bypass_pendency : R.drawable.final_test_ok);
        genericResult.setDontUseBackgroundColor(true);
        // The password and the other general fields come from the view's support model, not from
        // the work order used by the requests.
        String password = this.view.getSupportModel().getGeneral().getPassword();
        genericResult.setTitle(getString(R.string.final_test_ftth_client_approved_click_pass, new Object[0]) + " <b>" + password + "</b>.");
        String typeService = this.view.getSupportModel().getGeneral().getTypeService();
        // A message is set only in assisted mode with base source FSL. A REP service gets the FSL
        // text, otherwise a CP converted product picks its own text. Putting the literal first in
        // that check means a null converted product gives false.
        if (isAssistedMode() && this.view.getSupportModel().getGeneral().getBaseSource().equalsIgnoreCase("FSL")) {
            if (typeService.equalsIgnoreCase("REP")) {
                message = getString(R.string.final_test_ftth_txt_senha_fsl_bd, new Object[0]);
            } else {
                message = "CP".equalsIgnoreCase(this.view.getSupportModel().getGeneral().getConvertedProduct()) ? getString(R.string.final_test_ftth_txt_senha_fsl_os_cp, new Object[0]) : getString(R.string.final_test_ftth_txt_senha_fsl_os, new Object[0]);
            }
            genericResult.setMessage(message);
        }
        // Advances the progress here, so each caller of this builder also moves the view to the
        // release-password step.
        advanceProgress(R.string.release_password);
        return InCompleteFragment.newInstance(genericResult);
    }

    /**
     * Besides building the fragment, this sets the view to step 1. The positive button asks for
     * client contact and the negative one returns to the start.
     */
    public Fragment buildPendencyFragment() {
        GenericResult genericResult = new GenericResult();
        genericResult.setCode(R.drawable.without_contact_client);
        genericResult.setPositiveLabel(getString(R.string.request_contact_client, new Object[0]));
        genericResult.setNegativeLabel(getString(R.string.back_initial, new Object[0]));
        genericResult.setDontUseBackgroundColor(true);
        genericResult.setTitle(getString(R.string.nocontact_client_final, new Object[0]));
        genericResult.setMessage(getString(R.string.msg_follow_pendency_final_test_vlx, new Object[0]));
        this.view.showStep(1);
        return InCompleteFragment.newInstance(genericResult);
    }

    /**
     * The given list becomes the droplist values as passed, under the given title and the select
     * placeholder.
     */
    public DropList buildDroplistFromList(List<String> list, String title) {
        DropList dropList = new DropList();
        dropList.setTitle(title);
        dropList.setPlaceHolder(this.view.getContext().getString(R.string.select));
        dropList.setValues(list);
        return dropList;
    }

    /**
     * A voicer PA request from the final-test source, using the support model's number. Of the
     * three fields, only the reason is prefilled, with the final-test label. Origin and phone
     * start empty.
     */
    public ApiPARequest buildPaRequest() {
        ApiPARequest apiPARequest = new ApiPARequest();
        apiPARequest.setSource(ApiPARequest.Source.FINAL_TEST);
        apiPARequest.setType(ApiPARequest.PAType.VOICER);
        apiPARequest.setOrigin(getOrigin());
        apiPARequest.setNumber(this.view.getSupportModel().getGeneral().getNumber());
        apiPARequest.add("direct_phone_origin", "direct_phone_origin", "", "ORIGIN");
        apiPARequest.add("direct_phone", "Telefone", "", "TEL");
        apiPARequest.add("motivo", "Motivo", this.view.getFormattedString(R.string.final_test, new Object[0]), "MOT");
        return apiPARequest;
    }
}
