/*
 * Shows the step that ends a delegation, acting as its own FinishDelegationPresenter with a
 * FinishDelegationViewImpl that holds the delegation presenter. setDelegateFlow must run before
 * onCreateView, because attachView copies the current delegateFlow into the view and updateMessage
 * and confirm read it back from there. Confirm asks AssociatesLoader to cancel the delegate, and
 * the EventBus replies decide the AppState changes: a null delegate clears all delegations, a
 * non-null one removes only that delegate.
 */
package com.oi.codigital.delegateassociates.finishdelegation;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.delegateassociates.DelegateActivity;
import com.oi.codigital.delegateassociates.DelegatePresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.util.AppState;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FinishDelegationFragment extends Fragment implements FinishDelegationPresenter {

    @BindView(R.id.txtDelegate)
    TextView txtDelegate;

    AssociatesLoader delegationService;

    View rootView;
    /**
     * Holds the presenter copied in attachView; a later setDelegateFlow call on the fragment does
     * not reach it.
     */
    FinishDelegationView view;
    private EventBus eventBus = EventBus.getDefault();

    DelegatePresenter delegateFlow;

    private void updateMessage() {
        showLoadingIndicator();

        // The default text names AppState's selected item, or an empty name when none; a non-null
        // delegate replaces it with the text about returning to that supervisor.
        String txt = "Seus técnicos foram designados a solicitar autorização ao supervisor <b>"+ (AppState.getSelected()!=null? AppState.getSelected().getName():"")+"</b>.";
        if(view.getDelegateFlow().getDelegateModel() != null)
            txt = "Os técnicos voltarão a solicitar autorização ao supervisor <b>"+view.getDelegateFlow().getDelegateModel().getName()+"</b>.";

        // safely handle with Html
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            txtDelegate.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));
        else
            txtDelegate.setText(Html.fromHtml(txt));

        hideLoadingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                         ViewGroup container,
                                         Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_finish_delegate, container, false);

        ButterKnife.bind(this, rootView);

        // Must come before updateMessage, which reads the delegate through view.
        this.attachView(new FinishDelegationViewImpl(this));

        delegationService = new AssociatesLoader(getActivity());

        // Unregistered in onPause and re-registered in onResume only when missing, so replies
        // posted while paused are not delivered.
        eventBus.register(this);

        updateMessage();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    public void attachView(FinishDelegationView screen) {
        this.view = screen;
        view.setDelegateFlow(delegateFlow);
    }

    public void setDelegateFlow(DelegatePresenter delegateFlow) {
        this.delegateFlow = delegateFlow;
    }

    public void goBack() {
        delegateFlow.finishActivity();
    }

    @Override
    public void showLoadingIndicator() {
        ((DelegateActivity)getActivity()).showLoadingIndicator();
    }

    @OnClick(R.id.btnCancel)
    void close() {
        // Cancel finishes the activity without calling the loader.
        delegateFlow.finishActivity();
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        showLoadingIndicator();

        // The model may be null; onReturn treats that case as ending all delegations.
        delegationService.cancelDelegate(view.getDelegateFlow().getDelegateModel());
    }

    public void showError(String err) {
        ((DelegateActivity)getActivity()).showErrorDialog(err);
    }

    @Override
    public void hideLoadingIndicator() {
        ((DelegateActivity)getActivity()).hideLoadingIndicator();
    }

    // event handlers
    @Subscribe
    public void onNoNetwork(StringHolder dob) {

        // Returns early because the indicator and the error dialog cast getActivity().
        if (getActivity() == null)
            return;

        hideLoadingIndicator();

        RemoteLogger.logError(getActivity(), "FinishDelegationFragment", "Erro de conexão: " + dob.getValue(), null, null);
        showError(dob.getValue());
    }

    @Subscribe
    public void onNotSuccess(NameCountHolder holder) {

        if (getActivity() == null)
            return;

        RemoteLogger.logError(getActivity(), "FinishDelegationFragment", "onNotSuccessFinish: " + holder.getName(), null, null);

        // A fixed message is stored instead of the event's name, which only goes to the remote
        // log.
        AppState.setMessage("Não foi possível encerrar a delegação. Tente novamente.");
        hideLoadingIndicator();
        goBack();
    }

    @Subscribe
    public void onReturn(BooleanActionHolder action) {

        // Ignores events for other targets and those arriving when getActivity() is null.
        if ((getActivity() == null) || (!action.getTarget().equals(BooleanActionHolder.UpdateTarget.FINISH_DELEGATION_FRAGMENT)))
            return;

        // Example: a null delegate disables, sets visible and clears every delegation; a non-null
        // one locks and removes just that delegate. Both paths then hide loading and finish.
        if(delegateFlow.getDelegateModel() == null){
            AppState.setEnabled(false);
            AppState.setVisible(true);
            delegationService.clearDelegations();
        } else {
            AppState.setLocked(true);

            delegationService.removeDelegate(delegateFlow.getDelegateModel());
        }

        hideLoadingIndicator();
        goBack();
    }
}
