/*
 * Drives a multi-step inspection checklist screen. startInspection loads the inspection status for
 * a request, and handleStatus routes on its status code to a checklist section, a pendency
 * activity or a message. saveChecklist stores an edited section and submits the whole checklist.
 * Each server reply replaces the status and is routed again with the previous code, so a change
 * from 2 to 4 shows the saved dialog that leads to proceedAfterReview. That step picks, by user
 * role, either a profile selector or a technician list, both loaded through the lazily created
 * repository and trace entry. Fragments are swapped only through navigateTo.
 */
package com.oi.codigital.inspectionCheck.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.oi.codigital.checkList.CheckListInfoFragment;
import com.oi.codigital.checkList.ChecklistFragment;
import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.genericDescPendency.GenericDescPendencyActivity;
import com.oi.codigital.inspectionCheck.inspectionCheckReview.InspectionCheckReviewFragment;
import com.oi.codigital.inspectionCheck.view.InspectionCheckView;
import com.oi.codigital.model.PairHolder;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.InspectionRepository;
import com.oi.codigital.model.supportmodels.ApiInspectionStatus;
import com.oi.codigital.model.supportmodels.ApiTechnicianBas;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.readAprCheck.fragment.ReadAprCheckExpandableListView;
import com.oi.codigital.readAprCheck.fragment.SelectTecAPR;
import com.oi.codigital.spinnerSelecionDialogRecycle.model.SpinnerType;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.TokenStore;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspectionCheckPresenter {
    /**
     * Index of the section being shown; reset to 0 when status 1 arrives, or status 2 on the first load.
     */
    private int currentIndex = 0;
    /**
     * Receives every UI call made by this presenter, including those from the asynchronous
     * callbacks.
     */
    private InspectionCheckView view;
    /**
     * Last inspection status from the server; null until a load succeeds and replaced by each
     * successful load or update, so every method that reads it assumes a load has finished.
     */
    private ApiInspectionStatus status;
    private InspectionRepository repository;
    /**
     * Trace entry sent with every repository call; built once by getQuery.
     */
    private TraceEntry query;
    /**
     * Technicians shown by the LIST_TEC_BA screen; replaced by each successful loadTechnicians or
     * loadTechniciansByName.
     */
    private ArrayList<ApiTechnicianBas> technicians;
    /**
     * Request given to startInspection; both values go to the status load, and they are passed
     * again to the pendency screen.
     */
    private PairHolder request;
    /**
     * Profile names for the SELECT_TEC screen; once non-empty, loadProfiles reuses them without
     * another request.
     */
    private ArrayList<String> profiles;
    /**
     * Payload for updateInspectionStatus; created empty in the constructor and refilled with the
     * current sections before each submission.
     */
    private Checklist checklistData;
    ChecklistSection currentChecklist;
    /**
     * Kept so the confirm dialog's click handler can dismiss the dialog it belongs to.
     */
    private Dialog dialog;
    int checklistPosition;
    /**
     * Items for the review screen; null until setReviewItems is called.
     */
    List<Question> reviewItems = null;

    public InspectionCheckPresenter(InspectionCheckView view) {
        this.view = view;
        setChecklistData(new Checklist());
    }


    private void submitChecklist() {
        // Copies the sections, including the edit stored by saveChecklist, into the payload so the
        // request carries the latest answers.
        getChecklistData().setChecklist(getInspectionStatus().getChecklist());

        getInspectionService().updateInspectionStatus(view.getContext(), getChecklistData(), request, getInspectionStatus().getStatus(), getQuery(), new ApiCallback<ApiInspectionStatus>() {
            @Override
            public void onError(ApiError error) {
                // On failure the status is left unchanged and no fragment is replaced, so the
                // current section stays on screen.
                view.refresh();
                view.showToast(error.getMessage());
            }
            
            @Override
            public void onSuccess(ApiInspectionStatus data) {
                
                // Reads the old code before the reply replaces it; handleStatus needs it to tell a
                // fresh save (2 then 4) from a form that was already filled.
                int lastStatus = getInspectionStatus().getStatus();
                setInspectionStatus(data);
                handleStatus(lastStatus);
            }
        });
    }

    public void setChecklistPosition(int position) {
        this.checklistPosition = position;
    }

    public void setReviewItems(List<Question> items) {
        reviewItems = items;
    }

    /**
     * Routes by status code: 1 reopens the first section; 2 opens the current section (the first
     * on the first load) and hides the progress; 3 opens
     * the pendency screen; 4 confirms the save and moves on, or reports the form as already
     * filled; 5 reports another collaborator filled it. Any other code only refreshes. lastStatus
     * is null on the first load.
     */
    public void handleStatus(final Integer lastStatus) {
        view.refresh();
        
        if (getInspectionStatus().getStatus() == 1) {
            currentIndex = 0;
            navigateTo(InspectionScreen.INSPECTION_CHECK, false);
        } else if (getInspectionStatus().getStatus() == 2) {
            // Only the first load resets to the first section; after a save the index set by
            // saveChecklist is kept, so status 2 shows the next section.
            if (lastStatus == null) {
                currentIndex = 0;
            }
            navigateTo(InspectionScreen.INSPECTION_CHECK, true);
        } else if (getInspectionStatus().getStatus() == 3) {
            // The pendency screen receives the request's first value under techRegister, the
            // action type as text and the request's second value.
            HashMap<String, String> tecData = new HashMap<>();
            tecData.put("techRegister", request.getFirst());

            Intent intent = GenericDescPendencyActivity.createIntent(view.getContext(), getInspectionStatus().getTypeOfAction().toString(), true, 5, request.getSecond(), tecData);
            // Starts the activity in a new task and, if it is already running, finishes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.startActivity(intent);
        } else if (getInspectionStatus().getStatus() == 4) {

            // The null check must come first, because unboxing a null Integer for the == 2
            // comparison would throw.
            if (lastStatus != null && lastStatus == 2) {
                dialog = view.showConfirmDialog("Atenção", view.getFormattedString(R.string.formularioChecklistSalvo), "Ok", view.getContext(), Boolean.FALSE, new View.OnClickListener() {

                    public void onClick(View view) {
                        dialog.dismiss();
                        dialog = null;
                        // The click parameter shadows the field, so the presenter's view is
                        // reached through InspectionCheckPresenter.this.
                        InspectionCheckPresenter.this.view.hideProgress();
                        proceedAfterReview();
                    }
                });
            } else {
                view.showToast("O formulário de inspeção dessa atividade já foi preenchido");
            }
        } else if (getInspectionStatus().getStatus() == 5) {
            view.showToast("O formulário de inspeção dessa atividade já foi preenchido por outro colaborador");
        }
    }


    /**
     * Passes true to setLoading only when no question has a non-empty description or descriptions
     * list. The loop stops at the first question that has one, so a section with A (empty) and B
     * (described) gives false. A section with no questions gives true.
     */
    public void updateSaveState(ChecklistSection checklist) {
        boolean value = true;
        for (int i = 0; value && i < checklist.getQuestions().size(); i++) {
            Question question = checklist.getQuestions().get(i);
            if ((question.getDescription() != null && !question.getDescription().isEmpty()) || (question.getDescriptions() != null && !question.getDescriptions().isEmpty())) {
                value = false;
            } else {
                value = true;
            }
        }
        view.setLoading(value);
    }

    public void navigateTo(InspectionScreen screen, boolean reinitialized) {
        Fragment fragment;
        String tag = "";
        // Every screen starts with loading set; for INSPECTION_CHECK, updateSaveState then
        // overrides it from the section's content.
        view.setLoading(true);

        if (screen == InspectionScreen.INSPECTION_CHECK) {
            // currentIndex must be inside the section list; saveChecklist moves it one past the
            // saved position.
            ChecklistSection section = getInspectionStatus().getChecklist().get(currentIndex);
            updateSaveState(section);
            fragment = ChecklistFragment.newInstanceWithIndex(section, currentIndex, "Salvar");
            tag = "questions";
        } else if (screen == InspectionScreen.SELECT_TEC) {
            fragment = SelectTecAPR.newInstance(profiles, SpinnerType.SELECT_TEC_INSPECTION_TYPE);
            tag = "select_tec";
        } else if (screen == InspectionScreen.INFO_SCREEN) {
            fragment = CheckListInfoFragment.newInstance(getInspectionStatus().getChecklist().get(currentIndex));
            tag = "info";
        } else if (screen == InspectionScreen.REVIEW_SCREEN) {
            fragment = InspectionCheckReviewFragment.newInstance(getReviewItems());
            tag = "review";
        } else {
            fragment = ReadAprCheckExpandableListView.newInstance(technicians, "INSPECTION");
            tag = "bas";
        }

        // Only the status-2 route passes true; other screens leave the progress indicator as it
        // is.
        if (reinitialized) {
            view.hideProgress();
        }


        // Added without popping the previous fragment, under the tag chosen above.
        view.showFragmentInContainer(fragment, tag, false);
        view.refresh();
    }

    public void showMessage(String message) {

    }

    public void close() {
        view.finish();
    }

    public ApiInspectionStatus getInspectionStatus() {
        return status;
    }

    public Checklist getChecklistData() {
        return checklistData;
    }

    /**
     * Saves the request for later calls, then loads its status. On success handleStatus gets null
     * as the previous code, which marks this as the first load.
     */
    public void startInspection(PairHolder request) {
        view.hideError();

        this.request = request;

        getInspectionService().loadInspectionStatus(view.getContext(), request.getFirst(), request.getSecond(), getQuery(), new ApiCallback<ApiInspectionStatus>() {
            @Override
            public void onError(ApiError error) {
                // A failed load leaves the status as it was, which is null on the first attempt.
                view.showToast(view.getFormattedString(R.string.health_security_check_get_error));
                view.refresh();
            }
            
            @Override
            public void onSuccess(ApiInspectionStatus data) {
                setInspectionStatus(data);
                handleStatus(null);
            }
        });

    }

    public ChecklistSection getCurrentChecklist() {
        return this.currentChecklist;
    }

    /**
     * Unlike getCurrentChecklist, which returns only what setCurrentChecklist stored, this reads
     * the section at currentIndex from the loaded status.
     */
    public ChecklistSection getSelectedChecklist() {
        return getInspectionStatus().getChecklist().get(currentIndex);
    }


    public int getChecklistPosition() {
        return this.checklistPosition;
    }

    public List<Question> getReviewItems() {
        return reviewItems;
    }

    public InspectionRepository getInspectionService() {
        // Created on first use and then reused for every call.
        if (repository == null) {
            repository = new InspectionRepository();
        }
        return repository;
    }

    public TraceEntry getQuery() {

        if (query == null) {
            // Built once, on first use, from the tech registration in the session preferences;
            // later changes to that preference are not picked up here.
            query = new TraceEntry("INSPECTION", TraceId.TRACEIDENUM_INSPECTION, null, SessionPrefs.getTechRegistration(view.getContext()));
        }

        return query;
    }

    /**
     * Clears the stored preferences tied to the trace entry, then continues by the session's role.
     * The three SST technician roles choose a profile first; every other role goes straight to the
     * technician list.
     */
    public void proceedAfterReview() {
        new TokenStore().clearPreferences(view.getContext(), getQuery());
        UserRole type = SessionPrefs.getUserProfileType(view.getContext());

        if (type.equals(UserRole.TECNICO_SST) || type.equals(UserRole.TECNICO_SST_OI) || type.equals(UserRole.TECNICO_SST_VTAL)) {
            this.loadProfiles();
        } else {
            this.loadTechnicians();
        }
    }

    public void loadTechnicians() {
        view.hideError();
        
        getInspectionService().loadAllTechnicians(view.getContext(), getQuery(), new ApiCallback<ArrayList<ApiTechnicianBas>>() {

            @Override
            public void onError(ApiError error) {
                // On failure the dialog's button finishes the whole screen through close.
                final Context ctx = view.getContext();

                view.refresh();
                view.showDialog(ctx.getString(R.string.attention), ctx.getString(R.string.tec_get_error), ctx.getString(R.string.ok), ctx, new View.OnClickListener() {
                    public void onClick(View view) {
                        close();
                    }
                }, false);
            }
            
            @Override
            public void onSuccess(ArrayList<ApiTechnicianBas> data) {
                technicians = data;
                
                navigateTo(InspectionScreen.LIST_TEC_BA, false);
                view.refresh();
            }
        });
    }

    public void loadProfiles() {
        // Profiles fetched earlier are reused; only a null or empty list triggers a request.
        if (profiles != null && !profiles.isEmpty()) {
            navigateTo(InspectionScreen.SELECT_TEC, false);
            return;
        }

        view.hideError();

        getInspectionService().loadInspectionNames(view.getContext(), getQuery(), new ApiCallback<ArrayList<String>>() {

            @Override
            public void onError(ApiError error) {
                final Context ctx = view.getContext();
                view.refresh();
                view.showDialog(ctx.getString(R.string.attention), ctx.getString(R.string.perfil_get_error), ctx.getString(R.string.ok), ctx, new View.OnClickListener() {
                    public void onClick(View view) {
                        close();
                    }
                }, false);
            }

            @Override
            public void onSuccess(ArrayList<String> data) {
                profiles = data;
                navigateTo(InspectionScreen.SELECT_TEC, false);
                view.refresh();
            }
        });
    }

    public void showInfo() {
        navigateTo(InspectionScreen.INFO_SCREEN, false);
    }

    /**
     * Stores the edited section at its position and points currentIndex at the following section
     * before submitting; a reply with status 1 resets it to 0.
     */
    public void saveChecklist(ChecklistSection checklist, int position ) {
        view.hideError();

        // Replaces the section in the loaded status list, which submitChecklist copies into the
        // payload.
        getInspectionStatus().getChecklist().set(position, checklist);
        currentIndex = position;
        // For a save at position 2, currentIndex becomes 3, the section shown if the reply has
        // status 2.
        currentIndex = position + 1;

        submitChecklist();
    }

    /**
     * Same flow as loadTechnicians, but the request passes name. On failure only a toast is shown
     * and the current screen stays.
     */
    public void loadTechniciansByName(String name) {
        view.hideError();

        getInspectionService().loadTechniciansFor(view.getContext(), name, getQuery(), new ApiCallback<ArrayList<ApiTechnicianBas>>() {
            @Override
            public void onError(ApiError error) {
                view.showToast("Erro ao buscar BAs do Técnico");
                view.refresh();
            }

            @Override
            public void onSuccess(ArrayList<ApiTechnicianBas> data) {
                technicians = data;

                navigateTo(InspectionScreen.LIST_TEC_BA, false);
                view.refresh();
            }
        });
    }

    public void setInspectionStatus(ApiInspectionStatus status) {
        this.status = status;
    }

    public void setChecklistData(Checklist checklistData) {
        this.checklistData = checklistData;
    }

    public void setCurrentChecklist(ChecklistSection currentChecklist) {
        this.currentChecklist = currentChecklist;
    }
}
