/*
 * Keeps the defect text and the three change flags in plain fields, tied to the single
 * UpdatePairView given at construction. The flags start false and change only through their
 * setters. confirmDefect stores the defect and then asks the view for CONFIRMINSERT, so
 * CheckSetDefectFragment finds the defect already set when it calls getDefect.
 */
package com.oi.codigital.updatePair;

public class UpdatePairModelImpl implements UpdatePairModel {
    /**
     * Fixed for the model's lifetime. getView returns it to fragments, which cast it to
     * UpdatePairActivity.
     */
    private UpdatePairView view;
    private String defect;

    private boolean secondaryPairChanged;

    private boolean primaryPairChanged;

    private boolean boxChanged;



    @Override
    public void setSecondaryPairChanged(boolean secondaryPairChanged) {
        this.secondaryPairChanged = secondaryPairChanged;
    }


    @Override
    public void setPrimaryPairChanged(boolean primaryPairChanged) {
        this.primaryPairChanged = primaryPairChanged;
    }


    @Override
    public void setBoxChanged(boolean boxChanged) {
        this.boxChanged = boxChanged;
    }

    @Override
    public void setPrimaryPairNumber(String primaryPairNumber) {

    }

    @Override
    public void setSecondaryPairNumber(String secondaryPairNumber) {

    }

    @Override
    public void setBoxNumber(String boxNumber) {

    }


    @Override
    public boolean isSecondaryPairChanged() {
        return secondaryPairChanged;
    }

    @Override
    public boolean isPrimaryPairChanged() {
        return primaryPairChanged;
    }

    @Override
    public boolean isBoxChanged() {
        return boxChanged;
    }

    public UpdatePairModelImpl(UpdatePairView view) {
        this.view = view;
    }

    @Override
    public String getDefect() {
        // Null until confirmDefect has been called.
        return defect;
    }

    @Override
    public UpdatePairView getView() {
        return view;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void confirmDefect(String defect) {
        // This assignment has to come before showStep, because the next screen reads the defect
        // while its view is created.
        this.defect = defect;
        view.showStep(UpdatePairStep.CONFIRMINSERT);
    }



}
