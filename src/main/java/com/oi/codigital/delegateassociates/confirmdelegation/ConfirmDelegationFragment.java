/*
 * Shows the confirmation step of a delegation, builds its message from AppState and the
 * presenter's delegate, and on confirm calls AssociatesLoader, whose outcome arrives later as
 * EventBus events. The message and the confirm action branch the same way: online delegation to a
 * supervisor, or offline individual delegation that is made or undone depending on
 * AppState.isReady(). setPresenter must run before the view is created, since updateMessage reads
 * the presenter on most paths. The @Subscribe methods handle the replies, hiding the loading
 * indicator and then either showing an error or finishing through the presenter.
 */
package com.oi.codigital.delegateassociates.confirmdelegation;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.util.AppState;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmDelegationFragment extends Fragment {
    @BindView(R.id.txtDelegate)
    TextView txtDelegate;

    /**
     * Created in onCreateView with the host activity, so it is null before the view exists.
     */
    AssociatesLoader delegationService;
    private EventBus eventBus = EventBus.getDefault();
    DelegatePresenter delegateFlow;

    /**
     * Set only by updateMessage when the online item list is non-empty; confirm reads it to decide
     * whether to pass the first item's registration.
     */
    boolean hasActiveDelegations = false;
    View rootView;

    private void updateMessage() {
        showLoading();

        String txt;
        if(!AppState.isOffline()){

            String name = delegateFlow.getDelegateModel().getName();
            txt = "Seus técnicos serão designados a solicitar autorização ao supervisor <b>"+name+"</b>.";
            List<Delegate> list = AppState.getItems();
            // Example: with one item in AppState.getItems() the flag becomes true and the text
            // adds that active delegations to you will be undone; with null or an empty list it
            // stays false.
            if(list != null && list.size()>0) {
                hasActiveDelegations = true;
                txt = "Seus técnicos serão designados a solicitar autorização ao supervisor <b>"+name+"</b>.<br><br>As delegações ativas para você serão desfeitas.";
            }
        } else {

            if(AppState.isReady()){

                FieldWorker session = AppState.getSession();
                String techName = session.getName();

                // The undo text names the supervisor when the session was delegated to this user,
                // otherwise the person the session was delegated to.
                if(session.isDelegatedToMe()){
                    txt = getString(R.string.undo_individual_delegation_delegated_to_me, techName, session.getSupervisor().getName());
                } else {
                    txt = getString(R.string.undo_individual_delegation_made_by_me, techName, session.getDelegatedTo().getName());
                }
            } else {
                txt = getString(R.string.confirm_individual_delegation, AppState.getSession().getName(), delegateFlow.getDelegateModel().getName());
            }
        }

        // safely handle with Html
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            txtDelegate.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));
        else
            txtDelegate.setText(Html.fromHtml(txt));

        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_confirm_delegate, container, false);

        ButterKnife.bind(this, rootView);

        // onPause unregisters, so events posted while paused are not delivered; onResume
        // re-registers only when the fragment is not already registered.
        eventBus.register(this);

        delegationService = new AssociatesLoader(getActivity());
        // Runs after binding, because it writes txtDelegate.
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

    public void goBack() {
        delegateFlow.finishActivity();
    }

    public void setPresenter(DelegatePresenter delegatePanel) {
        this.delegateFlow = delegatePanel;
    }

    public void showLoading() {
        ((DelegateActivity)getActivity()).showLoadingIndicator();
    }

    @OnClick(R.id.btnCancel)
    void close() {
        // Cancel goes through the presenter's goBack, while the result handlers use this class's
        // goBack, which calls finishActivity.
        delegateFlow.goBack();
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        showLoading();

        if(!AppState.isOffline()){

            // Uses the flag computed when the view was created, not a fresh read of the list.
            if(hasActiveDelegations){
                Delegate associated = AppState.getItems().get(0);
                String registration = associated.getRegistration();
                delegationService.delegateToSuper(delegateFlow.getDelegateModel().getRegistration(), registration);
            } else {
                delegationService.delegateToSuper(delegateFlow.getDelegateModel().getRegistration(), null);
            }

        } else {

            // Matches updateMessage: when not ready the confirm text was shown and a delegation is
            // made to the chosen delegate; when ready the undo text was shown and the session's
            // delegation is cancelled.
            if(!AppState.isReady()){
                String registration = AppState.getSession().getRegistration();
                delegationService.delegateTech(registration,delegateFlow.getDelegateModel().getRegistration());
            } else {
                String registration = AppState.getSession().getRegistration();
                delegationService.cancelTechDelegate(registration);
            }
        }
    }

    // event handlers
    @Subscribe
    public void onNoNetwork(StringHolder dob) {

        // Handlers cast the result of getActivity(), so they return early when it is null.
        if (getActivity() == null)
            return;

        // A connection error keeps this screen open and shows a dialog, while onNotSuccess stores
        // the message and closes.
        hideLoading();

        RemoteLogger.logError(getActivity(), "ConfirmDelegationFragment", "Erro de conexão: " + dob.getValue(), null, null);
        showError(dob.getValue());
    }

    @Subscribe
    public void onNotSuccess(NameCountHolder holder) {

        if (getActivity() == null)
            return;

        RemoteLogger.logError(getActivity(), "ConfirmDelegationFragment", "onNotSuccessDelegate: " + holder.getName(), null, null);

        // Keeps the failure text in AppState before the activity is finished.
        AppState.setMessage(holder.getName());
        hideLoading();
        goBack();
    }

    @Subscribe
    public void onReturn(BooleanActionHolder action) {
        // Only replies aimed at this fragment are handled; FinishDelegationFragment receives the
        // same event type.
        if(action.getTarget().equals(BooleanActionHolder.UpdateTarget.CONFIRM_DELEGATION_FRAGMENT)){

            if(!AppState.isOffline()){
                AppState.setEnabled(true);

                // Clears the saved delegated-from value before saving the chosen delegate as
                // delegated-to.
                delegationService.saveDelegatedFrom(null);  // reset

                delegationService.saveDelegatedTo(delegateFlow.getDelegateModel());

                AppState.setSelected(delegateFlow.getDelegateModel());

                hideLoading();
                goBack();

            } else {
                // Only the make-delegation case updates the session locally, and only when both
                // session and delegate exist; the undo case just reports RESULT_OK.
                if(!AppState.isReady() && AppState.getSession()!=null && delegateFlow.getDelegateModel()!=null){

                    FieldWorker session = AppState.getSession();
                    Log.d("INDDELEGATION", "ATUALIZANDO ASSOCIATE");
                    session.setDelegatedTo(delegateFlow.getDelegateModel());
                }
                hideLoading();
                delegateFlow.setResultCode(Activity.RESULT_OK);
                goBack();
            }
        }

    }

    public void showError(String err) {
        ((DelegateActivity)getActivity()).showErrorDialog(err);
    }

    public void hideLoading() {
        ((DelegateActivity)getActivity()).hideLoadingIndicator();
    }
}
