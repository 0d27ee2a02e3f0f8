/*
 * Hosts the pair-update dialog as a sequence of fragments in R.id.layoutView: intent extras choose
 * the first one, and showStep swaps in each later one. onCreate creates the UpdatePairModelImpl
 * that every fragment receives and copies three change flags from the extras into it. It then
 * opens UPDATEFROMFACILITY when the primary or secondary pair changed, and PAIRSTATUS otherwise.
 * Every replacement after the first goes on the back stack, and finishWithResult ends the activity
 * with RESULT_OK.
 */
package com.oi.codigital.updatePair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.oi.codigital.updatePair.checkSetDefect.CheckSetDefectFragment;
import com.oi.codigital.updatePair.defectList.DefectListFragment;
import com.oi.codigital.updatePair.setOccupied.SetOccupiedFragment;
import com.oi.codigital.updatePair.statusPair.StatusPairFragment;
import com.oi.codigital.updatePair.updatePairFacility.UpdatePairFacilityFragment;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class UpdatePairActivity extends BaseDialogActivity implements UpdatePairView {

    /**
     * Set through setBackBlocked; it is checked only when the back stack is empty.
     */
    boolean backBlocked;
    /**
     * True only until the first showStep runs, so the opening screen is not put on the back stack.
     */
    boolean isFirstFragment;
    UpdatePairModel pairModel;

    /**
     * Stores the description on the model, which then moves this activity to CONFIRMINSERT through
     * showStep.
     */
    public void submitDefect(String defectDescription){
        pairModel.confirmDefect(defectDescription);
    }

    public void setPairModel(UpdatePairModel pairModel) {
        this.pairModel = new UpdatePairModelImpl(this);

    }

    @Override
    public void finishWithResult() {
        // The result intent carries no extras, so the caller learns only RESULT_OK.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showStep(UpdatePairStep nextStep) {
        // The progress shown here is dismissed at the end of this method, once the commit has been
        // requested.
        showLoadingIndicator();
        FragmentTransaction ft =  getSupportFragmentManager().beginTransaction();
        // Each case hands the shared pairModel to its new fragment before the replace, so every
        // step works on the same model.
        switch (nextStep) {
            case PAIRSTATUS:
                StatusPairFragment statusFragment = new StatusPairFragment();
                statusFragment.setController(pairModel);
                ft.replace(R.id.layoutView, statusFragment);
                break;
            case INSERTDEFECT:
                DefectListFragment listFragment = new DefectListFragment();
                listFragment.setUpdatePairPresenter(pairModel);
                ft.replace(R.id.layoutView, listFragment);
                break;
            case CONFIRMINSERT:
                CheckSetDefectFragment checkDefectFragment = new CheckSetDefectFragment();
                checkDefectFragment.setPairModel(pairModel);
                ft.replace(R.id.layoutView, checkDefectFragment);
                break;
            case UPDATEFROMFACILITY:
                UpdatePairFacilityFragment updatePairFragment = new UpdatePairFacilityFragment();
                updatePairFragment.setController(pairModel);
                ft.replace(R.id.layoutView, updatePairFragment);
                break;
            case SETOCCUPIED:
                SetOccupiedFragment setOccupiedFragment = new SetOccupiedFragment();
                setOccupiedFragment.setUpdatePairPresenter(pairModel);
                ft.replace(R.id.layoutView, setOccupiedFragment);
                break;
            default:
                showError(getString(R.string.NoFragmentFoud));
                break;
        }
        // The first call only clears the flag; each later call adds the transaction to the back
        // stack so that back returns to the previous step.
        if (isFirstFragment) {
            isFirstFragment = false;
        } else {
            ft.addToBackStack(null);
        }
        ft.commit();
        hideLoadingIndicator();
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @Override
    public void setBackBlocked(boolean isBlocked) {
        backBlocked = isBlocked;
    }

    @Override
    public void onBackPressed() {
        // When nothing is on the back stack and backBlocked is true, the press is consumed with no
        // effect.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (!backBlocked){
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pair);
        // This must be set before the first showStep below, so the opening screen skips the back
        // stack.
        isFirstFragment =  true;

        // The model has to exist before any showStep, because each fragment receives it there.
        setPairModel(new UpdatePairModelImpl(this) );
        ButterKnife.bind(this);
        backBlocked = false;
        pairModel.onDismiss();

        // Without extras all flags stay false and PAIRSTATUS opens; a missing key also reads as
        // false.
        Bundle startupBundle = getIntent().getExtras();
        if (startupBundle != null) {
            pairModel.setPrimaryPairChanged(startupBundle.getBoolean("didPrimaryPairChange"));
            pairModel.setSecondaryPairChanged(startupBundle.getBoolean("didSecondaryPairChange"));
            pairModel.setBoxChanged(startupBundle.getBoolean("didBoxChange"));

            // Primary takes precedence over secondary: when both flags are true, only
            // primaryPairNumber is stored and UPDATEFROMFACILITY opens. A box change alone stores
            // boxNumber and still falls through to PAIRSTATUS.
            if(pairModel.isPrimaryPairChanged()) {
                pairModel.setPrimaryPairNumber(startupBundle.getString("primaryPairNumber"));
                showStep(UpdatePairStep.UPDATEFROMFACILITY);
                // Returning here keeps the final PAIRSTATUS call from pushing a second screen.
                return;
            } else if (pairModel.isSecondaryPairChanged()) {
                pairModel.setSecondaryPairNumber(startupBundle.getString("secondaryPairNumber"));
                showStep(UpdatePairStep.UPDATEFROMFACILITY);
                return;
            } else if (pairModel.isBoxChanged()) {
                pairModel.setBoxNumber(startupBundle.getString("boxNumber"));
            }
        }
        showStep(UpdatePairStep.PAIRSTATUS);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @Override
    public void showError(String error) {
        // Shows a dialog titled with the attention string and the error text, then dismisses any
        // full-screen progress so the dialog is not left under it.
        String title = getString(R.string.attention);
        getContext();
        showSimpleDialog(title, error, null, this);
        hideLoadingIndicator();
    }

}
