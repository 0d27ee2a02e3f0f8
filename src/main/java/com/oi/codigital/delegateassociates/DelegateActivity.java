/*
 * Hosts a three-step delegation flow in a dialog-style activity, swapping one fragment per
 * DelegateStep into R.id.layoutView. A DelegatePresenterImpl built in onCreate is handed to each
 * step fragment, and it forwards goBack, setResultCode and finishActivity back to this activity as
 * its DelegateView. The starting step depends on the launch intent's extras and on AppState's
 * selection. showConfirmDelegation and showFinishDelegation store the chosen Delegate on the
 * presenter before switching step. Back handling pops the fragment back stack first and only then
 * leaves the activity.
 */
package com.oi.codigital.delegateassociates;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.oi.codigital.delegateassociates.confirmdelegation.ConfirmDelegationFragment;
import com.oi.codigital.delegateassociates.finishdelegation.FinishDelegationFragment;
import com.oi.codigital.delegateassociates.initialdelegate.ChooseSupervisorFragment;
import com.oi.codigital.delegateassociates.initialdelegate.ChooseSupervisorTotalFragment;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.util.AppState;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class DelegateActivity extends BaseDialogActivity implements DelegateView {
    /**
     * Created in initPresenter from onCreate and handed to every step fragment, so all steps share
     * one presenter and its Delegate.
     */
    DelegatePresenter presenter;

    /**
     * Set to true in onCreate and cleared by the first showStep call.
     */
    boolean skipNextBackStack;

    /**
     * Stores the delegate on the shared presenter before switching, so it is already there when
     * the confirm fragment is attached.
     */
    public void showConfirmDelegation(Delegate delegateModel) {
        this.presenter.setDelegateModel(delegateModel);
        showStep(DelegateStep.CONFIRMDELEGATION, false);
    }

    /**
     * Must run before any showStep call, because showStep hands this presenter to each new
     * fragment.
     */
    public void initPresenter(DelegatePresenter delegatePresenter) {
        this.presenter = new DelegatePresenterImpl(this);
    }

    /**
     * Replaces the fragment in R.id.layoutView with a new one for the step. isTotal only chooses
     * between the two supervisor-choice fragments and has no effect on the other steps.
     */
    public void showStep(DelegateStep delegateStep, boolean isTotal) {
        showLoadingIndicator();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (delegateStep) {
            case CHOOSESUPERVISOR:
                if (isTotal) {
                    ChooseSupervisorTotalFragment chooseSupervisorTotalFragment = new ChooseSupervisorTotalFragment();
                    chooseSupervisorTotalFragment.setNavigator(presenter);
                    transaction.replace(R.id.layoutView, chooseSupervisorTotalFragment);
                } else {
                    ChooseSupervisorFragment chooseSupervisorFragment = new ChooseSupervisorFragment();
                    chooseSupervisorFragment.setNavigator(presenter);
                    transaction.replace(R.id.layoutView, chooseSupervisorFragment);
                }
                break;
            case CONFIRMDELEGATION:
                ConfirmDelegationFragment confirmDelegationFragment = new ConfirmDelegationFragment();
                confirmDelegationFragment.setPresenter(presenter);
                transaction.replace(R.id.layoutView, confirmDelegationFragment);
                break;
            case FINISHDELEGATION:
                FinishDelegationFragment finishDelegationFragment = new FinishDelegationFragment();
                finishDelegationFragment.setDelegateFlow(presenter);
                transaction.replace(R.id.layoutView, finishDelegationFragment);
                break;
            // Reached only if DelegateStep gains a value not handled above. An error dialog is
            // shown, and the empty transaction is still committed below.
            default:
                showErrorDialog(getString(R.string.NoFragmentFoud));
        }
        // The first fragment shown is not added to the back stack.
        if (skipNextBackStack) {
            skipNextBackStack = false;
        } else {
            transaction.addToBackStack(null);
        }
        // commit schedules the transaction instead of running it at once, so the indicator may be
        // hidden before the new fragment is on screen.
        transaction.commit();
        hideLoadingIndicator();
    }

    public void showMustUndelegateMessage() {
        showErrorDialog(getString(R.string.must_undelegate_message));
    }

    public void showFinishDelegation(Delegate delegateModel) {
        this.presenter.setDelegateModel(delegateModel);
        showStep(DelegateStep.FINISHDELEGATION, false);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    /**
     * Pops one step; at the first step, which is kept off the back stack, it falls through to the
     * base class back handling.
     */
    @Override
    public void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stays false after onCreate. With an empty back stack, a back press leaves the activity only
     * while this is false.
     */
    boolean allowBackPress;
    @Override
    public void onBackPressed() {
        // Unlike goBack, a back press at the first step is ignored when allowBackPress is true.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        else if(!allowBackPress){
            super.onBackPressed();
        }
    }

    /**
     * The start step depends on the launch intent. Any extras mark AppState offline; the
     * isIndDelegationCancelFlow flag then opens the confirm step with ready set to true, and
     * otherwise supervisor choice opens with ready set to false. Without extras, a selected
     * AppState entry with a name opens the finish step, and otherwise the total supervisor choice
     * opens.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_update_pair);
        // Must be set before the first showStep below so that the opening fragment stays off the
        // back stack and back from it reaches the activity.
        this.skipNextBackStack = true;
        initPresenter(new DelegatePresenterImpl(this));
        ButterKnife.bind(this);
        allowBackPress = false;
        this.presenter.onDismiss();
        if (getIntent() != null && getIntent().getExtras() != null) {
            AppState.setOffline(true);
            if (getIntent().getBooleanExtra("isIndDelegationCancelFlow", false)) {
                AppState.setReady(true);
                showStep(DelegateStep.CONFIRMDELEGATION, false);
            } else {
                AppState.setReady(false);
                showStep(DelegateStep.CHOOSESUPERVISOR, false);
            }
        } else if (AppState.getSelected() == null || AppState.getSelected().getName() == null) {
            showStep(DelegateStep.CHOOSESUPERVISOR, true);
        } else {
            showStep(DelegateStep.FINISHDELEGATION, true);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    /**
     * Also hides the loading indicator, because this can be called from inside showStep while the
     * indicator is showing.
     */
    public void showErrorDialog(String message) {
        String title = getString(R.string.attention);
        getContext();
        showSimpleDialog(title, message, null, this);
        hideLoadingIndicator();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
