/*
 * Runs the network-pendency part of the DSL-off guided service: it restores saved state, takes a
 * description, sends a PA request, follows its authorization, then confirms or cancels the
 * pendency and shows a result. Each step is a string tag stored in the current test's fragment
 * field, and goToStep routes to the matching screen. Shared state is the current test, the last
 * created fragments (used to re-enable buttons), networkList (built during restore and merged into
 * the request) and the refreshOnResume gate for saving. restoreState is the entry point and leads
 * through resumeFlow to restoreNetworkPend or goToStep, and networkList must be set before a
 * request is sent. Every async callback checks the view again before touching the screen.
 */
package com.oi.codigital.guidedservice.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinalTestVlxActivity;
import com.oi.codigital.base.navigation.screen.ModelScreenView;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.SuspendApprovedHolder;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusAuthorizationFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.model.ActionCallback;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.supportmodels.ApiRequestSuspendApprovedBA;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.PendencyHelper;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class NotConnectedDslOffPendencyPresenter extends BasePresenter {

    /**
     * Step tags: goToStep stores them in the current test's fragment field and uses them as
     * fragment tags, and a restored state resumes at the stored tag.
     */
    public static final String FOLLOW_STATUS_AUTHORIZATION = "ACOMPANHAR_SOLICITACAO_DE_AUTORIZACAO";
    public static final String REQUEST_AUTHORIZATION_SUCCESS = "RESULTADO_SOLICITACAO_AUTORIZACAO";
    public static final String PENDENCY_WITH_SUCCESS = "PENDENCIAR_COM_SUCESSO";
    public static final String PENDENCY_WITH_ERROR = "ERRO_AO_PENDENCIAR";
    public static final String DESCRIPTION = "RSR_DESCRIPTION";

    /**
     * Returned by getView; the null checks throughout this class test this field.
     */
    private ModelScreenView screenView;

    /**
     * The last created fragments, kept so the isShown checks and refreshVisibleFragment can reach
     * whichever one is on screen.
     */
    private ResultFragment resultFragment;
    private FollowStatusAuthorizationFragment followStatusFragment;
    private DescriptionFragment descriptionFragment;

    /**
     * Guided-service fields plus the reason built in restoreNetworkPend; buildPaRequest appends it
     * after the user's fields.
     */
    private List<FieldRequestTech> networkList;
    /**
     * While true, saveGuidedServiceState writes the state; cancelPendency sets it false after its
     * last save, just before leaving for another activity.
     */
    private Boolean refreshOnResume = true;

    /**
     * setView fills the field that getView in this class returns.
     */
    public NotConnectedDslOffPendencyPresenter(ModelScreenView view) {
        this.attachView(view);
        this.setView(view);
    }


    /**
     * Re-enables the visible fragment's buttons and shows progress before the call. The supervisor
     * is looked up by the selected line's getMatricula value; without one, only the view's
     * showProgress runs.
     */
    public void requestSupervisorCall(){
        if(getView()==null){
            return;
        }
        refreshVisibleFragment();
        showProgress();
        if(getSelectedLine()!=null && getSelectedLine().getMatricula()!=null){
            String number = getSelectedLine().getMatricula();
            getSupervisorRepository().callSupervisorWithCallback(number, new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    if(getView()==null){
                        return;
                    }
                    dismissProgress();
                    // The success body is cast to Delegate, so any other type fails here.
                    Delegate delegate = (Delegate) object;
                    getView().showTask(delegate);
                }

                @Override
                public void onError(ApiError error) {
                    if(getView()==null){
                        return;
                    }
                    dismissProgress();
                    showMessage(error.getMessage());
                }
            });
        }else{
            getView().showProgress();
        }
    }

    /**
     * Cancels the request stored under registerIdAuthorization. On success, an item whose field
     * name matches the internal-plant transfer text reopens the DSL-off activity at
     * REPASSAR_BD_PLANTA_INTERNA, set both in the state and as an intent extra. Any other named
     * item moves to the final-test activity, and a missing item restarts the process.
     */
    public void cancelPendency() {
        if(getView()==null){
            return;
        }
        showProgress();
        getPaService().cancelPaWithCallback(getCurrentTest().getRegisterIdAuthorization(), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                if(getCurrentTest()!=null && getCurrentTest().getSelectedItem()!=null && getCurrentTest().getSelectedItem().getFieldName()!=null){
                    Intent intent;
                    if(getCurrentTest().getSelectedItem().getFieldName().equalsIgnoreCase(getString(R.string.guided_service_transfer_internal_plant))){
                        getCurrentTest().setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF.toString());
                        getCurrentTest().setFragment("REPASSAR_BD_PLANTA_INTERNA");
                        intent = createNotConnectedIntent();
                        intent.putExtra("GUIDED_SERVICE_SET_FRAGMENT", "REPASSAR_BD_PLANTA_INTERNA");
                    }else{
                        getCurrentTest().setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_FINAL_TEST_VLX.toString());
                        intent = createFinalTestIntent();
                    }

                    // Must run before setRefreshOnResume(false), because the save is skipped once
                    // that flag is false.
                    saveGuidedServiceState();
                    setRefreshOnResume(false);
                    startActivity(intent);
                }else{
                    startProcess();
                }
            }

            @Override
            public void onError(ApiError error) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * The tag is written to the state before dispatching, so even an unknown tag is recorded
     * before startProcess runs. Tags are matched exactly here, unlike the case-insensitive action
     * checks elsewhere.
     */
    public void goToStep(String tag){
        if(getView()==null){
            return;
        }
        getCurrentTest().setFragment(tag);
        switch (tag){
            case REQUEST_AUTHORIZATION_SUCCESS:
            case PENDENCY_WITH_SUCCESS:
            case PENDENCY_WITH_ERROR:
                showPendencyResult(tag);
                break;
            case DESCRIPTION:
                showDescription();
                break;
            case FOLLOW_STATUS_AUTHORIZATION:
                showFollowStatus();
                break;
            default:
                startProcess();
                break;
        }
    }

    /**
     * The authorization screen offers follow_request and call_supervisor, which handleFollowAction
     * routes. The two pendency screens offer back_initial, which handleButtonAction routes by the
     * stored step.
     */
    public void showPendencyResult(String tag) {
        if(getView()==null){
            return;
        }
        GenericResult result = new GenericResult();
        switch (tag){
            case REQUEST_AUTHORIZATION_SUCCESS:
                result.setCode(R.drawable.pendency_failure);
                result.setTitle(getString(R.string.pendency_request_authorization, PendencyHelper.getClientNumber(getSelectedLine())));
                result.setMessage(getString(R.string.sent_approval_solicitation_sub));
                result.setPositiveLabel(getString(R.string.follow_request));
                result.setNegativeLabel(getString(R.string.call_supervisor));
                showFragment(createResultFragment(result), REQUEST_AUTHORIZATION_SUCCESS, true);
                break;
            case PENDENCY_WITH_SUCCESS:
                result.setCode(R.drawable.pendency_success);
                result.setTitle(buildPendencyMessage(true));
                result.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(result), PENDENCY_WITH_SUCCESS, true);
                break;
            case PENDENCY_WITH_ERROR:
                result.setCode(R.drawable.pendency_failure);
                result.setTitle(buildPendencyMessage(false));
                result.setPositiveLabel(getString(R.string.back_initial));
                showFragment(createResultFragment(result), PENDENCY_WITH_ERROR, true);
                break;
            default:
                getView().showProgress();
                break;
        }
    }

    public Boolean isDescriptionShown(){
        return getDescriptionFragment()!=null && getDescriptionFragment().isVisible();
    }

    public Boolean getRefreshOnResume() {
        return refreshOnResume;
    }

    public DescriptionFragment getDescriptionFragment() {
        return descriptionFragment;
    }

    public List<FieldRequestTech> getNetworkList() {
        return networkList;
    }

    /**
     * Creates a new fragment on each call and caches it, replacing the one isFollowStatusShown
     * checks.
     */
    public FollowStatusAuthorizationFragment showFollowStatusFragment(String registerId, String finalizeButton, String backButton) {
        this.setFollowStatusFragment(FollowStatusAuthorizationFragment.newInstanceWithBackText(registerId, finalizeButton, backButton));
        return getFollowStatusFragment();
    }

    public Intent createFinalTestIntent() {
        return new Intent(getContext(), NotConnectedDslOffFinalTestVlxActivity.class);
    }

    public Intent createNotConnectedIntent() {
        return new Intent(getContext(), NotConnectedDslOffActivity.class);
    }

    /**
     * The user's fields come first, then networkList, which must already be set. When the selected
     * item has field entries, the request is filled from the line and the item; otherwise only the
     * item's click code is copied. Type, source and origin are fixed for this flow.
     */
    public ApiPARequest buildPaRequest(List<FieldRequestTech> filledRequest) {
        List<FieldRequestTech> allRequests = new ArrayList<>();
        allRequests.addAll(filledRequest);
        allRequests.addAll(getNetworkList());

        ApiPARequest request = new ApiPARequest();
        if(getCurrentTest().getSelectedItem()!=null && getCurrentTest().getSelectedItem().getFieldEntries()!=null){
            request.fillWithRequestInformation(getSelectedLine(), getCurrentTest().getSelectedItem(),getContext());
        }else{
            request.setClickCode(getCurrentTest().getSelectedItem().getClickCode());
        }
        request.setNumber(PendencyHelper.getClientNumber(getSelectedLine()));
        request.setFilledComponents(allRequests);
        request.setType(ApiPARequest.PAType.NETWORK);
        request.setSource(ApiPARequest.Source.NETWORK);
        request.setOrigin(ApiPARequest.Source.GUIDED_SERVICE.toString());
        return request;
    }

    public ResultFragment getResultFragment() {
        return resultFragment;
    }


    /**
     * Cached so isResultShown and refreshVisibleFragment see the fragment being shown.
     */
    public ResultFragment createResultFragment(GenericResult result) {
        this.setResultFragment(ResultFragment.newInstance(result));
        return getResultFragment();
    }

    public FollowStatusAuthorizationFragment getFollowStatusFragment() {
        return followStatusFragment;
    }

    /**
     * Polls the request status by registerIdAuthorization. A null body only shows progress. A
     * status is passed on only while the follow-status fragment is on screen; otherwise it is
     * dropped and progress is left as it was. A failure with no error object ends at the exit
     * notice.
     */
    public void fetchPaStatus() {
        if(getView()==null){
            return;
        }
        getPaService().fetchPaStatusCallback(getCurrentTest().getRegisterIdAuthorization(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                if(getView()!=null && object==null){
                    getView().showProgress();
                    return;
                }
                PaStatusHolder holder = new PaStatusHolder((ApiPAStatus) object, null);
                if(getView() != null && isFollowStatusShown()){
                    getFollowStatusFragment().handleResponse(holder);
                    dismissProgress();
                }
            }

            @Override
            public void onError(ApiError error) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                if(error!=null){
                    showMessage(error.getMessage());
                }else{
                    showExitGuidedServiceNotice();
                }
            }
        });
    }

    /**
     * The third format argument is always empty; success and failure differ only in the string
     * resource used.
     */
    public String buildPendencyMessage(boolean isSuccess) {
        String clientNumber = PendencyHelper.getClientNumber(getSelectedLine());
        String itemName = getCurrentTest().getSelectedItem().getName();
        if (isSuccess) {
            return getString(R.string.pendency_success,
                    clientNumber, itemName, "");
        }
        return getString(R.string.pendency_failure,
                clientNumber, itemName, "");
    }


    public ModelScreenView getView() {
        return screenView;
    }

    /**
     * The field label is the same pendency_request text that handleRequestAction compares against
     * to send the request.
     */
    public void showDescription() {
        if(getView()==null){
            return;
        }
        TextInputConfig config = new TextInputConfig();
        config.setMultiline(true);
        config.setLabel(getString(R.string.pendency_request));
        this.setDescriptionFragment(DescriptionFragment.newInstance(config));

        showFragment(getDescriptionFragment(), DESCRIPTION, true);
    }


    /**
     * Any action other than pendency_request goes back.
     */
    public void handleRequestAction(String action, List<FieldRequestTech> filledRequest) {
        if(getView()==null){
            return;
        }
        if(action.equalsIgnoreCase(getString(R.string.pendency_request))){
            sendPaRequest(filledRequest);
        }else{
            goBack();
        }
    }

    /**
     * back_initial depends on the stored step: after PENDENCY_WITH_SUCCESS it restarts the
     * process, and on any other step, such as PENDENCY_WITH_ERROR or the follow-status screen, it
     * shows the exit notice. Actions that match no branch are ignored.
     */
    public void handleButtonAction(String action) {
        if(getView()==null){
            return;
        }
        if(action.equalsIgnoreCase(getString(R.string.cancel_pa))){
            cancelPendency();
        }else if(action.equalsIgnoreCase(getString(R.string.finalize_pendency))){
            confirmPendency();
        }else if(action.equalsIgnoreCase(getString(R.string.back_initial)) && !getCurrentTest().getFragment().equalsIgnoreCase(PENDENCY_WITH_SUCCESS)){
            showExitGuidedServiceNotice();
        }else if(action.equalsIgnoreCase(getString(R.string.back_initial)) && getCurrentTest().getFragment().equalsIgnoreCase(PENDENCY_WITH_SUCCESS)){
            startProcess();
        }else if(action.equalsIgnoreCase(getString(R.string.call_supervisor))){
            requestSupervisorCall();
        }
    }

    /**
     * Actions that match no branch only call the view's showProgress.
     */
    public void handleFollowAction(String action) {
        if(getView()==null){
            return;
        }
        if(action.equalsIgnoreCase(getString(R.string.follow_request))){
            goToStep(FOLLOW_STATUS_AUTHORIZATION);
        }else if(action.equalsIgnoreCase(getString(R.string.call_supervisor))){
            requestSupervisorCall();
        }else if(action.equalsIgnoreCase(getString(R.string.back_initial))){
            startProcess();
        }else{
            getView().showProgress();
        }

    }

    /**
     * The follow-status buttons carry finalize_pendency and back_initial, and handleButtonAction
     * routes both.
     */
    public void showFollowStatus() {
        if(getView()==null){
            return;
        }
        showFragment(showFollowStatusFragment(getCurrentTest().getRegisterIdAuthorization(), getString(R.string.finalize_pendency), getString(R.string.back_initial)), FOLLOW_STATUS_AUTHORIZATION, false);
    }

    /**
     * This getter and getSupervisorRepository both read from the view, so they need a non-null
     * view.
     */
    public PendencyService getPaService(){
        return getView().getConfigModel();
    }


    /**
     * Every outcome ends on a result step. A CONFIRMED status, in any case, leads to
     * PENDENCY_WITH_SUCCESS. A null body, any other status or a failed call leads to
     * PENDENCY_WITH_ERROR.
     */
    public void confirmPendency() {
        if(getView() == null){
            return;
        }
        showProgress();
        getPaService().suspendApprovedCallback(getCurrentTest().getRegisterIdAuthorization(), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                if(object==null){
                    goToStep(PENDENCY_WITH_ERROR);
                    return;
                }
                SuspendApprovedHolder holder = new SuspendApprovedHolder((ApiRequestSuspendApprovedBA) object, null);
                String status = holder.getRequest().getStatus();
                if(status.equalsIgnoreCase("CONFIRMED")){
                    goToStep(PENDENCY_WITH_SUCCESS);
                }else{
                    goToStep(PENDENCY_WITH_ERROR);
                }
            }

            @Override
            public void onError(ApiError error) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                goToStep(PENDENCY_WITH_ERROR);
            }
        });
    }


    /**
     * On success the returned register id becomes registerIdAuthorization, which cancelPendency,
     * fetchPaStatus and confirmPendency read later, and the test's options are replaced by one
     * ActionCallback.
     */
    public void sendPaRequest(List<FieldRequestTech> filledRequest) {
        if(getView() == null){
            return;
        }
        ApiPARequest request = buildPaRequest(filledRequest);
        if(request==null){
            getView().showProgress();
            return;
        }
        showProgress();
        getPaService().requestPaRegisterCallback(request, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                RegisterActionHolder holder = new RegisterActionHolder((ApiRegister) object, null);
                String registerId = holder.getRegister().getRegisterId();
                ActionCallback callback = new ActionCallback();
                // onError receives the register id and onSuccess receives the FACTOR type name.
                callback.onError(registerId);
                callback.onSuccess(ApiPARequest.PAType.FACTOR.toString());
                List<ActionCallback> options = new ArrayList<>();
                options.add(callback);
                getCurrentTest().setOptions(options);
                getCurrentTest().setRegisterIdAuthorization(registerId);
                goToStep(REQUEST_AUTHORIZATION_SUCCESS);
            }

            @Override
            public void onError(ApiError error) {
                if(getView()==null){
                    return;
                }
                dismissProgress();
                if(error!=null){
                    showMessage(error.getMessage());
                }else{
                    showExitGuidedServiceNotice();
                }
            }
        });
    }


    @Override
    public void startProcess() {
        saveRecord(getCurrentTest());
        super.startProcess();
    }

    /**
     * The checks run in this order, and only the first visible fragment is re-enabled.
     */
    public void refreshVisibleFragment() {
        if(isResultShown()){
            getResultFragment().enableButtons();
        }else if(isDescriptionShown()){
            getDescriptionFragment().enableActionButton();
        }else if(isFollowStatusShown()){
            getFollowStatusFragment().enableButtons();
        }
    }

    public Boolean isResultShown(){
        return getResultFragment()!=null && getResultFragment().isVisible();
    }

    public void saveGuidedServiceState(){
        // Saves only when a view and a current test exist, the step is not DESCRIPTION (a null
        // step still saves), and refreshOnResume is true.
        if(getView() != null && getCurrentTest()!=null && (getCurrentTest().getFragment()==null || !getCurrentTest().getFragment().equalsIgnoreCase(DESCRIPTION)) && getRefreshOnResume()){
            getHelper().saveGuidedState(getContext(), getCurrentTest());
        }
    }

    public void setRefreshOnResume(Boolean refreshOnResume) {
        this.refreshOnResume = refreshOnResume;
    }

    public void setDescriptionFragment(DescriptionFragment descriptionFragment) {
        this.descriptionFragment = descriptionFragment;
    }


    public void setNetworkList(List<FieldRequestTech> networkList) {
        this.networkList = networkList;
    }


    /**
     * Each missing piece restarts the process: no bundle or an empty GUIDED_SERVICE_PEND_NETWORK
     * name, no resolved status, or no NETWORK reasons for it. Otherwise the saved name picks a
     * reason, networkList becomes the test's guided-service fields plus that reason's buildMotivo
     * entry, and a found reason opens the description step.
     */
    public void restoreNetworkPend(Bundle savedInstanceState) {
        if(savedInstanceState==null || savedInstanceState.getString("GUIDED_SERVICE_PEND_NETWORK", "").isEmpty()){
            startProcess();
            return;
        }
        if(resolveStatus()==null){
            startProcess();
            return;
        }
        List<FlowItem> networkItems = getTracker().findReasons(resolveStatus(), "NETWORK");
        if(networkItems==null || networkItems.isEmpty()){
            startProcess();
            return;
        }
        FlowItem select = findByName(networkItems, savedInstanceState.getString("GUIDED_SERVICE_PEND_NETWORK"));
        // networkList is set before select is checked, so it is set even when no name matched and
        // the process restarts.
        List<FieldRequestTech> currentFields = new ArrayList<>();
        currentFields.addAll(getCurrentTest().getGuidedServiceFields());
        currentFields.add(getTracker().buildMotivo(select));
        setNetworkList(currentFields);
        if(select==null){
            startProcess();
        }else{
            getCurrentTest().setSelectedItem(select);
            goToStep(DESCRIPTION);
        }
    }

    public void setResultFragment(ResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    /**
     * A state already marked NOT_CONNECTED_DSL_OFF_PEND_NETWORK resumes at its stored step.
     * Otherwise it is marked so and rebuilt from the bundle, so a state saved later takes the
     * first branch.
     */
    public void resumeFlow(Bundle savedInstanceState) {
        if(getCurrentTest().getActivityName()!=null && getCurrentTest().getActivityName().equalsIgnoreCase(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_PEND_NETWORK.toString())){
            if(getCurrentTest().getActivityName().equalsIgnoreCase(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_PEND_NETWORK.toString())){
                goToStep(getCurrentTest().getFragment());
            }
        }else{
            getCurrentTest().setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_PEND_NETWORK.toString());
            restoreNetworkPend(savedInstanceState);
        }
    }

    public void setFollowStatusFragment(FollowStatusAuthorizationFragment followStatusFragment) {
        this.followStatusFragment = followStatusFragment;
    }

    public void setView(ModelScreenView view) {
        this.screenView = view;
    }

    /**
     * Without a local record the process starts over; otherwise the record becomes the current
     * test and resumeFlow decides the step.
     */
    public void restoreState(Bundle savedInstanceState) {
        GuidedService state = getLocalRecord();
        if(state==null){
            startProcess();
        }else{
            setCurrentTest(state);
            resumeFlow(savedInstanceState);
        }
    }

    public Boolean isFollowStatusShown(){
        return getFollowStatusFragment()!=null && getFollowStatusFragment().isVisible();
    }

    public AssociatesLoader getSupervisorRepository(){
        return getView().getSessionModel();
    }

}
