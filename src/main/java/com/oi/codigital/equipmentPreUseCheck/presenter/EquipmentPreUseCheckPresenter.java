/*
 * Runs a step-by-step equipment pre-use checklist. loadChecklist fetches the sections, showStep
 * puts the current section (or the info screen) into the view, and saveAnswer stores an answered
 * section and moves on until the last one triggers submission. items, itemCount and currentIndex
 * are the shared state. setItems must run before showStep, saveAnswer or updateSaveState, since
 * all of them index into the list. The repository and trace entry are created lazily and reused
 * for both the fetch and the submit.
 */
package com.oi.codigital.equipmentPreUseCheck.presenter;

import androidx.fragment.app.Fragment;

import com.oi.codigital.checkList.CheckListInfoFragment;
import com.oi.codigital.checkList.ChecklistFragment;
import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.equipmentPreUseCheck.view.EquipmentPreUseCheckView;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.CheckListRepository;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class EquipmentPreUseCheckPresenter {

    private EquipmentPreUseCheckView view;
    private CheckListRepository service;
    private TraceEntry traceRequest;
    private Checklist checklist;
    /**
     * Sections in display order; saveAnswer replaces each answered section in its own slot.
     */
    private ArrayList<ChecklistSection> items;
    /**
     * Size of items taken when setItems runs; saveAnswer compares against it to find the last
     * section.
     */
    private int itemCount;
    /**
     * Position of the section being shown; saveAnswer moves it one past the section just answered.
     */
    private int currentIndex = 0;


    public EquipmentPreUseCheckPresenter(EquipmentPreUseCheckView view) {
        this.view = view;
        setChecklist(new Checklist());
    }

    private void saveChecklist() {
        // The answered sections are put on the checklist just before sending.
        getChecklist().setChecklist(getItems());
        getService().submitCheckList(view.getContext(), getChecklist(), getTraceRequest(), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                // Both outcomes refresh the view; only success ends the flow.
                view.refresh();
                view.finishChecklist();
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showToast(view.getFormattedString(R.string.formularioChecklistErro));
            }
        });
    }

    // index 1 shows the info screen, 2 the last section with the "Salvar" action, anything else a regular section
    public void showStep(int index) {
        // Defaults for a section step: pop the previous screen and use no tag.
        boolean popPrevious = true;
        String tag = "";
        Fragment fragment;
        if (index == 1) {
            fragment = CheckListInfoFragment.newInstance(getItems().get(currentIndex));
            view.setSaveEnabled(true);
            // Only the info step keeps the previous screen and carries a tag ("info").
            popPrevious = false;
            tag = "info";
        } else {
            ChecklistSection section = getItems().get(currentIndex);
            // Section steps recompute whether save is enabled from the current section's
            // questions.
            updateSaveState();
            if (index == 2) {
                fragment = ChecklistFragment.newInstanceWithIndex(section, currentIndex, "Salvar");
            } else {
                fragment = ChecklistFragment.newInstanceWithIndex(section, currentIndex, null);
            }
        }
        if (view == null) return;

        // Existing fragments are cleared before the new one is added.
        view.clearFragments();
        view.showFragmentInContainer(fragment, tag, popPrevious);
        view.refresh();
    }

    public Checklist getChecklist() {
        return checklist;
    }

    /**
     * On success the flow starts at currentIndex, which is 0 on a new presenter; an empty or null
     * section list shows the load error instead.
     */
    public void loadChecklist() {
        view.hideError();
        getService().fetchCheckListItems(view.getContext(), getTraceRequest(), new ApiCallback<ArrayList<ChecklistSection>>() {
            @Override
            public void onSuccess(ArrayList<ChecklistSection> data) {
                // An empty list is treated like a failed load, because every step reads items by
                // index.
                if (data == null || data.isEmpty()) {
                    view.refresh();
                    view.showToast(view.getFormattedString(R.string.health_security_check_get_error));
                    return;
                }
                setItems(data);
                showStep(0);
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showToast(view.getFormattedString(R.string.health_security_check_get_error));
            }
        });
    }

    public ArrayList<ChecklistSection> getItems() {
        return items;
    }

    public CheckListRepository getService() {
        if (service == null)
            service = new CheckListRepository();
        return service;
    }

    public TraceEntry getTraceRequest() {
        // Built once with SessionPrefs.getTechRegistration from the view's context; the same entry
        // then goes with both the fetch and the submit.
        if (traceRequest == null)
            traceRequest = new TraceEntry("EQUIP_CHECK", TraceId.TRACEIDENUM_EQUIP_PRE_USE, null, SessionPrefs.getTechRegistration(view.getContext()));
        return traceRequest;
    }

    public void showInfo() {
        showStep(1);
    }

    /**
     * Stores the answered section at index, then continues from index + 1. With itemCount 3:
     * saving index 0 gives 1, which is below 2, so a regular section shows. Saving index 1 gives
     * 2, which equals 2, so the last section with "Salvar" shows. Saving index 2 gives 3, and the
     * checklist is submitted.
     */
    public void saveAnswer(ChecklistSection section, int index) {
        view.hideError();
        getItems().set(index, section);
        currentIndex = index;

        currentIndex++;

        if (currentIndex < itemCount - 1)
            showStep(0);
        else if (currentIndex == itemCount - 1)
            showStep(2);
        else
            saveChecklist();
    }

    public void setChecklist(Checklist checklist) {
        this.checklist = checklist;
    }

    public void setItems(ArrayList<ChecklistSection> items) {
        this.items = items;
        // itemCount is fixed here, and items must be non-null.
        itemCount = items.size();
    }

    /**
     * Enables save only when no question in the current section has a non-empty description or a
     * non-empty descriptions list. The loop stops at the first question that has either. A section
     * with no questions leaves save enabled.
     */
    public void updateSaveState() {
        ChecklistSection section = getItems().get(currentIndex);
        boolean noneChecked = true;

        for (int i = 0; noneChecked && i < section.getQuestions().size(); i++) {
            Question question = section.getQuestions().get(i);
            if ((question.getDescription() == null || question.getDescription().isEmpty()) &&
                    (question.getDescriptions() == null || question.getDescriptions().isEmpty()))
                noneChecked = true;
            else
                noneChecked = false;
        }
        view.setSaveEnabled(noneChecked);
    }
}
