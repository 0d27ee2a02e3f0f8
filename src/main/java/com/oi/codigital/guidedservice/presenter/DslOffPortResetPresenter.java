/*
 * Drives the port-reset screens of the DSL-off guided service and links each reset outcome to the
 * stored guided-service state. handleStatus sends each status code to the start, timer or result
 * screen. showResultScreen first stores whether the reset succeeded, then fills a GenericResult
 * through the build methods. navigateByStatus picks the next step: the default reset, the
 * recovered path through applyResetDoor, or the try-another-modem screen. Ending the flow audits
 * the state, clears it, updates the BA number and returns to the main screen. Collaborators are
 * created lazily, and all context and navigation go through the IntentHandler given to the
 * constructor.
 */
package com.oi.codigital.guidedservice.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffActivity;
import com.oi.codigital.base.navigation.screen.IntentHandler;
import com.oi.codigital.fragments.portreset.result.ResultPortResetFragment;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.DataRepository;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.portreset.PortResetPresenter;
import com.oi.codigital.util.ReasonHelper;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.List;

public class DslOffPortResetPresenter extends PortResetPresenter {

    /**
     * The view from the constructor; every context lookup and launch uses it, and the async paths
     * return early when it is null.
     */
    private IntentHandler intentHandler;
    /**
     * This field and the two after it are created on first use by their getters, so read them
     * through the getters, never the fields.
     */
    private DataRepository portResetService;
    private GuidedServiceStore guidedServiceHelper;
    private ReasonHelper resetDoorFinder;
    /**
     * Last state loaded and updated by setResultSuccess.
     */
    private GuidedService currentResult;

    public DslOffPortResetPresenter(IntentHandler view, Bundle savedInstanceState) {
        super(view, savedInstanceState);
        this.intentHandler = view;
    }

    @Override
    public void goToDefaultScreen() {
        this.showTryAnotherModem();
    }

    @Override
    public void navigateByStatus() {
        switch (getResetInfo().getStatus()){
            case 0:
                this.requestDefaultReset();
                break;
            case 11:
                this.showInternetRecovered();
                break;
            case 54:
            case 55:
            case 56:
                this.showTryAnotherModem();
                break;
            default:
                super.navigateByStatus();
                break;
        }
    }

    /**
     * Built with the view's context, so the view must be set on the first call.
     */
    public DataRepository getPortResetService() {
        if(portResetService==null){
            portResetService = new DataRepository(getContext());
        }
        return portResetService;
    }

    /**
     * Clears the stored guided state for the port, then updates the BA number and returns to the
     * main screen whether the update succeeds or fails. With no port number nothing happens, and
     * the error is not hidden either.
     */
    public void runPortReset() {
        if(intentHandler==null){
            return;
        }
        if(getPortNumber()!=null){
            intentHandler.hideError();
            getGuidedServiceHelper().clearGuidedState(getContext(), getPortNumber());
            getPortResetService().updateBaNumber(getPortNumber(), new ApiCallback() {

                @Override
                public void onSuccess(Object object) {
                    // The view may have been dropped while the request ran; navigation is skipped
                    // in that case.
                    if(intentHandler==null){
                        return;
                    }
                    goToMain();
                }

                @Override
                public void onError(ApiError error) {
                    if(intentHandler==null){
                        return;
                    }
                    goToMain();
                }
            });
        }
    }

    /**
     * The result is audited first; runPortReset then clears the stored state and leaves for the
     * main screen.
     */
    public void finishWithResult(GuidedService guidedService) {
        this.saveResult(guidedService);
        this.runPortReset();
    }

    /**
     * Needs a non-null view; code that may run late checks intentHandler before it gets here.
     */
    public Context getContext(){
        return intentHandler.getContext();
    }

    public GuidedService loadCurrentResult(){
        return this.getGuidedServiceHelper().loadGuidedState(intentHandler.getContext(), getPortNumber());
    }

    public GuidedServiceStore getGuidedServiceHelper() {
        if(guidedServiceHelper==null){
            guidedServiceHelper = new GuidedServiceStore();
        }
        return guidedServiceHelper;
    }

    public ReasonHelper getResetDoorFinder() {
        if(resetDoorFinder==null){
            resetDoorFinder = new ReasonHelper();
        }
        return resetDoorFinder;
    }

    public void goToMain(){
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, and
        // setFlags replaces any flags the intent already had.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.launchIntent(intent);
    }

    /**
     * Rewrites the stored state so the DSL-off activity is set to the try-another-modem step, and
     * saves it before the launch so it is already stored when the activity starts.
     */
    public void showTryAnotherModem(){
        GuidedService guidedService = getGuidedServiceHelper().loadGuidedState(getContext(), getPortNumber());
        guidedService.setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF.toString());
        guidedService.setFragment("TESTAR_COM_OUTRO_MODEM");
        getGuidedServiceHelper().saveGuidedState(getContext(), guidedService);
        this.launchIntent(new Intent(getContext(), NotConnectedDslOffActivity.class));
    }

    /**
     * Sets the recovered step but does not save it here. applyResetDoor saves only when it finds a
     * reset-door item; otherwise the state is audited and then cleared.
     */
    public void showInternetRecovered(){
        GuidedService guidedService = getGuidedServiceHelper().loadGuidedState(getContext(), getPortNumber());
        guidedService.setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF.toString());
        guidedService.setFragment("INTERNET_VOLTOU_A_FUNCIONAR");
        this.applyResetDoor(guidedService);
    }

    public void saveResult(GuidedService guidedService){
        this.getPortResetService().audit(guidedService, null);
    }

    /**
     * Example: if the selected reason maps to [A, B] under RESETDOOR, A becomes the selected item
     * and both are added to the selected items (or become that list). The state is then saved and
     * the DSL-off activity opens. No selected reason or no match ends the flow through
     * finishWithResult.
     */
    public void applyResetDoor(GuidedService guidedService){
        if(guidedService.getSelectedReason()==null){
            this.finishWithResult(guidedService);
            return;
        }
        List<FlowItem> resetDoorAction = getResetDoorFinder().findReasons(guidedService.getSelectedReason(), "RESETDOOR");
        if(resetDoorAction==null || resetDoorAction.isEmpty()){
            this.finishWithResult(guidedService);
        }else{
            guidedService.setSelectedItem(resetDoorAction.get(0));
            if(guidedService.getAllItemsSelected()!=null ){
                // Adds to the list the state already holds, keeping earlier selections ahead of
                // the new items.
                guidedService.getAllItemsSelected().addAll(resetDoorAction);
            }else{
                guidedService.setAllItemsSelected(resetDoorAction);
            }
            this.getGuidedServiceHelper().saveGuidedState(getContext(), guidedService);
            this.launchIntent(new Intent(getContext(), NotConnectedDslOffActivity.class));
        }
    }

    /**
     * Reloads the stored state instead of reusing currentResult, so the flag is written onto
     * whatever was saved last.
     */
    public void setResultSuccess(boolean success){
        this.currentResult = this.loadCurrentResult();
        this.currentResult.setSuccessReset(success);
        this.getGuidedServiceHelper().saveGuidedState(intentHandler.getContext(), currentResult);
    }

    public void launchIntent(Intent intent) {
        intentHandler.handleIntent(intent);
    }

    @Override
    public void handleStatus(int code) {
        if(intentHandler==null){
            return;
        }
        switch (code){
            case 0:
                this.showInitialScreen(code);
                break;
            case 1:
            case 3:
            case 4:
                this.showTimerScreen(code);
                break;
            case 2:
            case 11:
            case 12:
            case 13:
            case 14:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                this.showResultScreen(code);
                break;
        }
    }

    @Override
    public void showResultScreen(int code) {
        if(intentHandler==null){
            return;
        }
        GenericResult result =  new GenericResult();
        switch (code){
            case 2:
                result = applyStatus(getResetInfo().getPortStatus(), result);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                this.setResultSuccess(true);
                buildSuccessState(result);
                break;
            case 51:
            case 52:
                this.setResultSuccess(false);
                buildFailState(result);
                break;
            case 53:
                buildNotFoundState(result);
                break;
            case 54:
            case 55:
                this.setResultSuccess(false);
                buildBlockedLimitState(result);
                break;
            case 56:
                buildNotFoundLimitState(result);
                break;
        }
        intentHandler.setEnabled(true);
        this.showFragment(this.createResultFragment(result), String.valueOf(code), false);
    }

    @Override
    public void showInitialScreen(int code) {
        if(intentHandler==null){
            return;
        }
        GenericResult result = new GenericResult();
        result.setCode(R.drawable.config_rede_cinza);
        result.setTitle(this.getString(R.string.port_reset_initial_screen_title));
        result.setMessage(this.getString(R.string.port_reset_initial_screen_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_initial_screen_yellow_button));
        this.showFragment(this.createStartFragment(result), String.valueOf(code), true);
    }

    @Override
    public GenericResult buildEnabledState(GenericResult result) {
        result.setCode(R.drawable.status_cinza);
        result.setTitle(this.getString(R.string.port_reset_enabled_title));
        result.setMessage(this.getString(R.string.port_reset_enabled_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_enabled_yellow_button));
        return result;
    }

    @Override
    public GenericResult buildNotFoundLimitState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_not_found);
        result.setTitle(this.getString(R.string.port_reset_not_found_limit_title));
        result.setMessage(this.getString(R.string.guided_service_port_reset_not_found_limit_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_not_found_limit_yellow_button));
        return result;
    }

    @Override
    public GenericResult buildNotFoundState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_not_found);
        result.setTitle(this.getString(R.string.port_reset_not_found_title));
        result.setMessage(this.getString(R.string.port_reset_not_found_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_not_found_yellow_button));
        return result;
    }

    @Override
    public GenericResult buildFailState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_fail);
        result.setTitle(this.getString(R.string.port_reset_fail_title));
        result.setMessage(this.getString(R.string.port_reset_fail_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_fail_yellow_button));
        return result;
    }

    @Override
    public GenericResult buildBlockedLimitState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_fail);
        result.setTitle(this.getString(R.string.port_reset_blocked_limit_title));
        result.setMessage(this.getString(R.string.guided_service_port_reset_blocked_limit_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_blocked_limit_yellow_button));
        return result;
    }

    @Override
    public Fragment createResultFragment(GenericResult result) {
        return ResultPortResetFragment.newInstance(result);
    }

    @Override
    public GenericResult buildSuccessState(GenericResult result) {
        result.setCode(R.drawable.ic_port_reset_result_success);
        result.setTitle(this.getString(R.string.port_reset_success_title));
        result.setMessage(this.getString(R.string.guided_service_port_reset_success_description));
        result.setPositiveLabel(this.getString(R.string.port_reset_success_yellow_button));
        result.setNegativeLabel(this.getString(R.string.port_reset_success_white_button));
        return result;
    }
}
