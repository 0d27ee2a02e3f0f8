/*
 * Holds that state with no logic of its own. The title stack stays null until onDismiss creates
 * it, and getTitleStack hands out the same list that callers then change.
 */
package com.oi.codigital.pendencyTechnical;

import com.oi.codigital.model.LocationResponse2;

import java.util.ArrayList;

public class PendencyTechnicalPresenterImpl implements PendencyTechnicalPresenter {

    private boolean processing;

    PendencyTechnicalView view;
    LocationResponse2 pendency;
    private ArrayList<String> titleStack;

    public PendencyTechnicalPresenterImpl(PendencyTechnicalView view){
        this.view = view;
    }

    @Override
    public boolean isProcessing() {
        return processing;
    }

    @Override
    public void setTitleStack(ArrayList<String> titleStack) {
        this.titleStack = titleStack;
    }

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier no longer tracks the
     * stack.
     */
    @Override
    public void onDismiss() {
        titleStack = new ArrayList<>();
    }

    @Override
    public ArrayList<String> getTitleStack(){
        return titleStack;
    }

    @Override
    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    @Override
    public PendencyTechnicalView getView() {
        return view;
    }

    @Override
    public LocationResponse2 getPendency() {
        return pendency;
    }

    @Override
    public void setPendency(LocationResponse2 pendency) {
        this.pendency = pendency;
    }
}
