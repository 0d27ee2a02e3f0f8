/*
 * Base class for guided-service presenters, forwarding UI work to an attached ScreenView. It
 * lazily creates a data repository and a guided-state store and reads the saved guided state keyed
 * by the selected line's client number. attachView must run before most methods: it sets the view
 * and replaces the store and reason tracker. Only startProcess and getString check for a missing
 * view; the other view calls dereference it directly.
 */
package com.oi.codigital.guidedservice.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base.navigation.screen.ScreenView;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.DataRepository;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.ReasonHelper;
import com.oi.codigital.guided.GuidedServiceStore;

import java.util.List;

public abstract class BasePresenter {

    /**
     * Created lazily through createRepository, which needs the view's activity context, so the
     * view must be attached first.
     */
    private DataRepository dataRepository;

    private ScreenView view;

    private GuidedService currentTest;

    /**
     * Replaced on every attachView and lazily created by getHelper; getLocalRecord reads the field
     * directly rather than through getHelper.
     */
    private GuidedServiceStore helper;

    private ReasonHelper tracker;

    protected void showMessage(String message) {
        view.showMessage(message);
    }

    protected void askToExitGuidedService() {
        view.askToExitGuidedService();
    }

    public void startActivity(Intent intent) {
        view.startIntent(intent);
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        view.startIntentForResult(intent, requestCode);
    }

    public DataRepository getDataRepository() {
        if (dataRepository == null) {
            dataRepository = this.createRepository();
        }
        return dataRepository;
    }

    protected void showFragment(Fragment fragment, String tag, boolean popPrevious) {
        view.showFragment(fragment, tag, popPrevious);
    }

    protected void dismissProgress() {
        view.refresh();
    }

    /**
     * Returns early with no view and does nothing when no line is selected. It clears the saved
     * guided state for the line's client number before updating the BA number. Success and failure
     * of that update both lead to showProgress, and the view is checked again because the callback
     * runs later.
     */
    public void startProcess() {

        if (view == null) {
            return;
        }

        BADetails selectedLine = getSelectedLine();

        if (selectedLine != null) {

            view.hideError();

            getHelper().clearGuidedState(getContext(), PendencyHelper.getClientNumber(selectedLine));

            getDataRepository().updateBaNumber(PendencyHelper.getClientNumber(selectedLine), new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (view != null) {
                        view.showProgress();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    if (view != null) {
                        view.showProgress();
                    }
                }
            });

        }
    }

    protected String getDocumentNumber() {
        return PendencyHelper.getClientNumber(getSelectedLine());
    }

    protected Context getContext() {
        return view.getActivityContext();
    }

    protected BADetails getSelectedLine() {
        return view.getModel();
    }

    /**
     * Uses the helper field directly, so it needs attachView (or an earlier getHelper) to have
     * created the store.
     */
    protected GuidedService getLocalRecord() {
        return helper.loadGuidedState(getContext(), PendencyHelper.getClientNumber(getSelectedLine()));
    }

    protected GuidedServiceStore getHelper() {
        if (helper == null) {
            helper = new GuidedServiceStore();
        }

        return helper;
    }

    public GuidedService getCurrentTest() {
        return currentTest;
    }

    public ReasonHelper getTracker() {
        return tracker;
    }

    /**
     * Returns the saved selected reason when a local record has one. Otherwise it calls goBack and
     * returns a fresh default Reason. The local record is loaded up to three times, once per call.
     */
    protected Reason resolveStatus() {
        Reason status = createDefaultStatus();

        if (getLocalRecord() != null && getLocalRecord().getSelectedReason() != null) {
            status = getLocalRecord().getSelectedReason();
        } else {
            goBack();
        }

        return status;
    }

    public DataRepository createRepository() {
         return new DataRepository(getContext());
    }

    /**
     * Compares field names case-insensitively and returns the first match, or null when none
     * matches; the list itself must be non-null.
     */
    public FlowItem findByName(List<FlowItem> items, String label) {

        for (FlowItem item : items) {
            if (item.getFieldName().equalsIgnoreCase(label)) {
                return item;
            }
        }

        return null;
    }

    protected Reason createDefaultStatus() {
        return new Reason();
    }

    /**
     * Without an attached view this returns an empty string instead of formatting.
     */
    protected String getString(int messageId, Object... args) {

        if (view != null) {
            return view.getFormattedString(messageId, args);
        } else {
            return "";
        }

    }

    protected void goBack() {
        view.showProgress();
    }

    public void saveRecord(GuidedService service) {
        getDataRepository().audit(service, null);
    }

    public void setCurrentTest(GuidedService guidedService) {
        this.currentTest = guidedService;
    }

    protected void createHelper() {
        helper = new GuidedServiceStore();
    }

    protected void createTracker() {
        tracker = new ReasonHelper();
    }

    /**
     * Each call discards the previous store and tracker, so state they held is not carried over to
     * the new view.
     */
    protected void attachView(ScreenView view) {
        this.view = view;

        createHelper();
        createTracker();
    }

    protected void showInfo(String message) {
        view.showToast(message);
    }

    protected void showProgress() {
        view.hideError();
    }

    protected void showExitGuidedServiceNotice() {
        view.showExitGuidedServiceNotice();
    }
}
