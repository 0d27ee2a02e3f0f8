/*
 * Drives the health checklist screen: loadChecklists fetches sections through the checklist
 * source, stores them and shows one in a ChecklistFragment, while checkAptitude sends the held
 * Checklist and stores whether the returned result is INAPTO in session prefs before showing it.
 * The service and the trace entry are created on first use and then reused, so the fetch and the
 * save share one TraceEntry. loadChecklists and checkAptitude call the view without a null check,
 * so they need a non-null view; only showChecklistFragment returns early when it is null.
 */
package com.oi.codigital.healthCheck.presenter;

import com.oi.codigital.checkList.ChecklistFragment;
import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.healthCheck.view.HealthCheckView;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.CheckListSource;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class HealthCheckPresenter {

    private HealthCheckView view;
    /**
     * Null until a fetch returns at least one section; each later such fetch replaces it whole.
     */
    private ArrayList<ChecklistSection> checklistItems;
    /**
     * Starts as an empty Checklist set by the constructor and is the object checkAptitude sends to
     * the service.
     */
    private Checklist checklist;
    /**
     * Index of the section to show; no code here changes it from 0, so the first fetched section
     * is the one shown.
     */
    private int currentIndex = 0;
    private CheckListSource service;
    private TraceEntry requestInfo;

    public HealthCheckPresenter(HealthCheckView view){
        this.view = view;
        setChecklist(new Checklist());
    }

    /**
     * The section comes from currentIndex rather than from step, and the fragment is built with
     * the flag true and the label Salvar before the view is checked.
     */
    public void showChecklistFragment(int step){
        ChecklistSection checklistItem = getChecklistItems().get(currentIndex);
        ChecklistFragment fragment = ChecklistFragment.newInstance(checklistItem, true, "Salvar");
        if(view == null){
            return;
        }

        view.clearBackStack();
        view.showFragmentInContainer(fragment, "", true);
        view.refresh();
    }

    public Checklist getChecklist() {
        return checklist;
    }

    public void loadChecklists(){
        view.hideError();
        // On success the sections replace the current list and the first one is shown. On failure,
        // or with no sections, the list is left as it was and only an error toast appears.
        getService().fetchChecklistItems(view.getContext(), getRequestInfo(), new ApiCallback<ArrayList<ChecklistSection>>() {
            @Override
            public void onSuccess(ArrayList<ChecklistSection> list) {
                if (list == null || list.isEmpty()) {
                    view.refresh();
                    view.showToast(view.getFormattedString(R.string.health_security_check_get_error));
                    return;
                }
                setChecklistItems(list);
                showChecklistFragment(0);
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showToast(view.getFormattedString(R.string.health_security_check_get_error));
            }
        });
    }

    public ArrayList<ChecklistSection> getChecklistItems() {
        return checklistItems;
    }
    
    public CheckListSource getService() {
        // Created on first use and reused afterwards, so the fetch and the save go through the
        // same source object.
        if (service == null){
            service = new CheckListSource();
        }
        return service;
    }

    public TraceEntry getRequestInfo() {
        // Built once from the technician registration read from session prefs, then reused for
        // every fetch and save for the life of this presenter.
        if (requestInfo == null){
            requestInfo = new TraceEntry("HEALTH_CHECK", TraceId.TRACEIDENUM_HEALTH, null, SessionPrefs.getTechRegistration(view.getContext()));
        }
        return requestInfo;
    }
    
    public void checkAptitude(){
        view.hideError();
        getService().saveChecklist(view.getContext(), getChecklist(), getRequestInfo(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a case-insensitive match of INAPTO stores true; any other string, such as
                // APTO, stores false. The flag is saved before the result is shown.
                SessionPrefs.setTechInapto(view.getContext(), result.equalsIgnoreCase("INAPTO"));
                view.showResult(result);
                view.refresh();
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showToast(view.getFormattedString(R.string.health_check_apto_error));
            }
        });
    }

    public void setChecklist(Checklist checklist) {
        this.checklist = checklist;
    }

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it later are seen
     * here.
     */
    public void setChecklistItems(ArrayList<ChecklistSection> checklistItems) {
        this.checklistItems = checklistItems;
        checklistItems.size();
    }
}
