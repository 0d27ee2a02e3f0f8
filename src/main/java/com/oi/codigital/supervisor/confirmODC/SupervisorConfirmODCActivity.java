/*
 * Asks the supervisor to confirm the approval of a PA whose BA carries an ODC, then sends that
 * approval and opens the result dialog. onCreate copies the position, justification, reason and
 * final-test flag from the intent extras into the presenter, which resolves the selected PA from
 * the position. The confirm button shows a full-screen loader and sends an approved status change
 * tagged CRM_FORM_CONTROLLER. The call returns nothing, so the screen reacts to RegisterHolder and
 * NameCountHolder events on the default EventBus while it is registered, from onCreate or onResume
 * until onPause.
 */
package com.oi.codigital.supervisor.confirmODC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegisterHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.supervisor.dialogs.SupervisorResultPendencyDialogActivity;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupervisorConfirmODCActivity extends BaseDialogActivity implements SupervisorConfirmODCView {

    private SupervisorConfirmODCPresenter presenter;


    /**
     * ButterKnife. Bindings
     */

    @BindView(R.id.textViewTitle)
    TextView txtViewTitle;


    // BACKBUTTOM BLOQUEADO
    @Override
    public void onBackPressed() {

    }

    /**
     * Shared default bus; the handlers below only receive events between registration in onCreate
     * or onResume and unregistration in onPause.
     */
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Copied from the isFinalTestVlx extra in onCreate; it chooses the title wording and is passed
     * on unchanged to the result dialog.
     */
    private boolean finalTest;
    private void updateTitle() {
        // For example finalTest true gives the subtitle "teste final", which is inserted into the
        // parametrized header string.
        String subTitle = (finalTest)?"teste final":"pendenciamento";
        this.txtViewTitle.setText(getString(R.string.text_view_confirm_odc_header_parametrized, subTitle));
    }
    /**
     * Register eventBus.
     */
    private void registerAndUpdateTitle() {
        // Enregister event bus
        eventBus.register(this);

        updateTitle();
    }

// ================================== EVENT HANDLERS ===========================================

    /**
     * Handle error events.
     *
     * @param errorEvent Event containing error response.
     */
    @Subscribe
    public void Error(NameCountHolder errorEvent) {
        // Log the error and stop loading
        RemoteLogger.logError(this.getHostActivity(), "SupervisorConfirmaODC", "Erro: " + errorEvent.getName(), null, null);
        // Without this the full-screen loader shown by submitConfirmation would stay up after a
        // failure.
        hideLoadingIndicator();
    }


    public void submitConfirmation() {
        showLoadingIndicator();
        PendencyService repository = new PendencyService(this.getContext());
        // The presenter marks the request approved and fills it from the PA resolved in
        // setPosition plus the justification and reason from the extras; the target tag is what
        // lets Success pick out this reply.
        repository.changePaStatus(presenter.buildRequest(presenter.getSelectedPA(), presenter.getJustification(), presenter.getReason()), RegisterHolder.RegisterTarget.CRM_FORM_CONTROLLER);
    }

    public void setPresenter(SupervisorConfirmODCPresenter presenter) {
        this.presenter = new SupervisorConfirmODCPresenterImpl(this);
    }

    /**
     * Handle success events.
     *
     * @param successEvent Event containing success response.
     */
    @Subscribe
    public void Success(RegisterHolder successEvent) {
        // RegisterHolder events for other targets are ignored, so the loader only closes on this
        // screen's own reply.
        if (successEvent.getTarget().equals(RegisterHolder.RegisterTarget.CRM_FORM_CONTROLLER)) {
            // Stop loading and open the result dialog
            hideLoadingIndicator();
            Intent intent = new Intent(this.getContext(), SupervisorResultPendencyDialogActivity.class);
            intent.putExtra("REQUEST_STATUS", true);
            intent.putExtra("isFinalTestVlx", finalTest);
            intent.putExtra("ra_position", presenter.getPosition());
            startActivity(intent);
        }

    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @OnClick(R.id.btnConfirmAuthorization)
    void btnConfirmAuthorizationClicked() {
        this.submitConfirmation();
    }

    @OnClick(R.id.btnGoBack)
    void btnGoBackClicked() {
        // Calls the superclass directly because this class's onBackPressed override does nothing,
        // which makes this button the only way back.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
// ================================== ACTIVITY LIFECYCLE =======================================
        // Saved instance.
        super.onCreate(savedInstanceState);

        // Iniciate Activity
        setContentView(R.layout.activity_supervisor_confirm_odc_activity);

        // Bind activity
        ButterKnife.bind(this);

        // Presenter
        setPresenter(new SupervisorConfirmODCPresenterImpl(this));
        // Must run before any send, since setPosition also resolves the PA used by buildRequest;
        // Bundle.getInt yields 0 when the extra is absent.
        presenter.setPosition(getIntent().getExtras().getInt("ra_position"));
        presenter.setJustification(getIntent().getExtras().getString("SUPERVISOR_JUSTIFICATION"));
        presenter.setReason(getIntent().getExtras().getString("SUPERVISOR_REASON"));
        presenter.onDismiss();

        finalTest = getIntent().getBooleanExtra("isFinalTestVlx", false);
        registerAndUpdateTitle();

        // Bind activity
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        // Unregister event bus.
        eventBus.unregister(this);
        // Super call.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Super call.
        super.onResume();

        // Verify if is already registered on event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Reset identifiers.
            eventBus.register(this);
            // onCreate already registered, so the first resume skips this block; only a resume
            // after onPause re-registers and calls resetSession. The check also avoids a second
            // register, which EventBus rejects.
            resetSession();
        }

    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    public Activity getHostActivity() {
        return this;
    }

    @Override public Context getContext() {
        return this;
    }
}
