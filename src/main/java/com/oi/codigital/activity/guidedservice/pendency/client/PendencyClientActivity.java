/*
 * Adapts the base pendency client screen to a guided-service flow. Setup reads an optional JSON
 * status from the intent extras and loads any saved guided state for the client number. If state
 * exists it passes both to a GuidedServiceAuthPresenter; otherwise it goes straight to the initial
 * screen. "Back to initial" actions are intercepted so the user is asked or told before leaving,
 * and the confirming paths call presenter.confirmPendency. initController must create the
 * presenter before any callback, dialog listener or onStop runs, because they all use it directly.
 */
package com.oi.codigital.activity.guidedservice.pendency.client;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.pendency.guidedservice.GuidedServiceAuthPresenter;
import com.oi.codigital.presenter.session.SessionView;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PendencyHelper;
import com.vtal.codigital.R;

import java.lang.reflect.Type;

public class PendencyClientActivity extends com.oi.codigital.activity.pendency.client.PendencyClientActivity implements SessionView {

    /**
     * Created in initController and also handed to the base class as its pendency controller, so
     * both sides drive the same presenter instance.
     */
    private GuidedServiceAuthPresenter presenter;
    /**
     * Holds the dialog shown last so its button listeners can dismiss it; each newly shown dialog
     * overwrites it.
     */
    private Dialog dialog;
    /**
     * Only assigned in setupInitialStep, so setLayoutState needs that step to have run first.
     */
    private ActivityChecklistFragment checklistFragment;

    /**
     * Only the back-to-initial action, matched case-insensitively against the string resource, is
     * intercepted here; every other action goes to the base implementation.
     */
    @Override
    public void onBypassAction(String action) {
        if(action.equalsIgnoreCase(getString(R.string.back_initial))) {
            askToExitGuidedService();
        } else super.onBypassAction(action);
    }

    @Override
    public void askToExitGuidedService() {
        // The dialog is built inside runOnUiThread, so this method can be called from presenter
        // callbacks that are not on the main thread.
        runOnUiThread(new Runnable() {
            public void run() {

                // "No" calls presenter.handleClose and "yes" calls presenter.confirmPendency; both
                // then dismiss the dialog stored in the field at click time.
                View.OnClickListener noBtnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.handleClose();
                        dialog.dismiss();
                    }
                };

                View.OnClickListener yesBtnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmPendency();
                        dialog.dismiss();
                    }
                };

                // The listeners read the dialog field only when clicked, so it must hold this
                // dialog by then; showing another dialog first would make them dismiss that one
                // instead.
                dialog = showTwoButtonDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit_ask), getString(R.string.no), noBtnClickListener,  getString(R.string.yes), yesBtnClickListener, PendencyClientActivity.this);

            }
        });
    }

    /**
     * Same interception as onBypassAction, applied to the regular action-selected path.
     */
    @Override
    public void onActionSelected(String action) {
        if(action.equalsIgnoreCase(getString(R.string.back_initial))) {
            askToExitGuidedService();
        } else super.onActionSelected(action);
    }

    @Override
    public void showExitGuidedServiceNotice() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Offers a single OK button, which confirms the pendency; the user is not given a
                // choice to stay.
                dialog = showConfirmDialog(getString(R.string.attention), getString(R.string.guided_service_will_exit), getString(R.string.ok),PendencyClientActivity.this, false, new View.OnClickListener() {
                    public void onClick(View v) {
                        presenter.confirmPendency();
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * The pendency is confirmed before the base class handles the cancel.
     */
    @Override
    public void onCancelRequested(String incidentId) {
        presenter.confirmPendency();
        super.onCancelRequested(incidentId);
    }

    /**
     * The title bar and details area follow the two flags. The checklist root is hidden on every
     * call, which needs checklistFragment to be set already.
     */
    @Override
    public void setLayoutState(boolean showTitle, boolean showCheckSteps, boolean showContainer) {
        appBarLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        baMajorDetails.setVisibility(showCheckSteps ? View.VISIBLE : View.GONE);
        checklistFragment.hideRoot();
    }

    /**
     * Unlike the other back-to-initial paths, this one confirms and navigates at once without
     * showing a dialog.
     */
    @Override
    public void onIncompleteActionSelected(String action) {
        if (action.equalsIgnoreCase(getString(R.string.back_initial))) {
            presenter.confirmPendency();
            goToInitialScreen();
        } else super.onIncompleteActionSelected(action);
    }

    @Override
    public void showIncompleteFragment(AuthorizationStatus status) {
        // DENIED, NOANSWER and BYPASSUSED are passed to the presenter to decide the next screen;
        // any other status shows the base incomplete fragment.
        if(status == AuthorizationStatus.DENIED|status == AuthorizationStatus.NOANSWER | status == AuthorizationStatus.BYPASSUSED) {
            presenter.handleAuthorizationStatus(status);
        } else super.showIncompleteFragment(status);
    }

    /**
     * Fills the screen, then either resumes the guided flow from saved state or leaves for the
     * initial screen.
     */
    @Override
    public void setupInitialStep() {
        headerRightArea.setVisibility(View.GONE);
        checklistFragment = (ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps);
        Bundle extras = getIntent().getExtras();
        ApiPAStatus status = null;
        // A "voicerStatus" extra carries an ApiPAStatus as JSON. Without it, status stays null and
        // the recall counters are reset.
        if(extras != null && (extras.get("voicerStatus") != null)) {
            // The anonymous TypeToken subclass captures the target type for Gson's fromJson.
            Type spocApiStatusType = new com.google.gson.reflect.TypeToken<ApiPAStatus>() {
            }.getType();
            status = getHelper().createGson().fromJson(extras.getString("voicerStatus"), spocApiStatusType);
        } else {
            resetRecallCounters();
        }

        populateFields();

        // Saved guided state is looked up by the client number taken from the BA details.
        GuidedService data = getContactHelper().loadGuidedState(this, PendencyHelper.getClientNumber(this.getBADetails()));

        // With saved state, the screen enters authorizing mode and takes the guided-service colour
        // and title before the presenter navigates. With null state it goes to the initial screen
        // instead.
        if(data != null) {
            setAuthorizing(true);

            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryReset));
            getHeaderTitle().setText(getString(R.string.guided_service));

            presenter.navigateAfterResult(data, status);

        } else goToInitialScreen();
    }

    @Override
    public void initController() {
        presenter = new GuidedServiceAuthPresenter(this);
        setPendencyController(presenter);
    }

    @Override
    public void onButtonClick(String tag) {
        presenter.onFollowAction(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter resumes the pendency before the superclass stops the activity.
     */
    @Override
    protected void onStop() {
        presenter.resumePendency();
        super.onStop();
    }
}
