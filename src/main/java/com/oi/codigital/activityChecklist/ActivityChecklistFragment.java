/*
 * Fragment that draws a row of checklist steps from a list of titles and a current-step index.
 * Each render clears the content layout and adds one ChecklistStepView per title, in list order.
 * Steps before the index are marked done, the one at the index current, and later ones pending.
 * The step-changing methods all follow this pattern: clear, update the index, re-render.
 */
package com.oi.codigital.activityChecklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.vtal.codigital.R;

import java.util.ArrayList;

public class ActivityChecklistFragment extends Fragment {

    View rootView;
    LinearLayout contentLayout;
    private ArrayList<String> checkList;
    /**
     * Zero-based index into checkList. No bounds are enforced: a value past the end marks every
     * step done, and a negative value marks every step pending.
     */
    private int currentStep;
    private boolean stepsEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls and returned again. The arguments
        // are still re-applied and re-rendered each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activity_checklist, container, false);
            contentLayout = ((LinearLayout) rootView.findViewById(R.id.linearLayoutContent));
        }

        Bundle b = getArguments();
        if (b != null) {
            setChecklist(
                    b.getStringArrayList("checkList"),
                    b.getInt("currentStep")
            );
        }

        return rootView;
    }

    public ArrayList<String> getCheckList() {
        return checkList;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void goToNextStep() {
        // Uses contentLayout unguarded, so it needs onCreateView to have run. Views are removed
        // first because renderSteps only appends.
        contentLayout.removeAllViews();
        this.currentStep++;
        renderSteps();
    }

    public void previousStep() {
        contentLayout.removeAllViews();
        this.currentStep--;
        renderSteps();
    }

    public void setCurrentStep(int currentStep) {
        // Silently ignored while the fragment is not attached.
        if (isAdded()) {
            contentLayout.removeAllViews();
            this.currentStep = currentStep;
            renderSteps();
        }
    }

    public void hideRoot() {
        rootView.setVisibility(View.GONE);
    }

    public boolean getStepsEnabled() {
        return stepsEnabled;
    }

    public void showChecklist(ArrayList<String> checkList) {
        // Index 1 is the second title. With three titles, the first shows done, the second current
        // and the third pending.
        setChecklist(checkList, 1);
    }

    public void setChecklist(ArrayList<String> checkList, int currentStep) {
        this.checkList = checkList;
        this.currentStep = currentStep;
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        renderSteps();
    }

    public void setStepsEnabled(boolean stepsEnabled) {
        // Read only when steps are rendered, so a change shows on the next render.
        this.stepsEnabled = stepsEnabled;
    }

    public void showRoot() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void clearSteps() {
        contentLayout.removeAllViews();
    }

    private void renderSteps() {
        if (this.checkList != null) {
            for (int i = 0; i < this.checkList.size(); i++) {
                // Titles and connector lines are created per render; nothing from a previous
                // render is reused.
                ChecklistStepView step = new ChecklistStepView(getContext(), getStepsEnabled());
                step.setTitle(checkList.get(i));

                // The first step has no left connector and the last has no right one. A one-item
                // list hides both.
                if (i == 0) {
                    step.hideLeftLine();
                }
                if (i == this.checkList.size() - 1) {
                    step.hideRightLine();
                }
                if (this.currentStep == i) {
                    step.markCurrent();
                } else if (this.currentStep > i) {
                    step.markDone();
                } else {
                    step.markPending();
                }

                // A weight of 1 gives every step an equal share of the layout's space along its
                // orientation.
                contentLayout.addView(step, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1f
                ));
            }
        }
    }
}
