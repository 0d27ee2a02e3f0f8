/*
 * Last step of the flow: takes a free-text description and sends the pendency request held in
 * PaRequestHolder as a DIRECT request through PendencyService. Results come back on the default
 * EventBus. A RegisterActionHolder for the direct target replaces this fragment with
 * PendencyResultFragment through the listener, and a StringActionHolder for a pendency target
 * shows an error dialog. A StringHolder re-enables the button. The fragment stays registered on
 * the bus from view creation until onDestroy, and it also adds the reasons list to the host's
 * checklist.
 */
package com.oi.codigital.PendFieldTransfer.descriptionPendency;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.PendFieldTransfer.PendFieldTransferActivity;
import com.oi.codigital.PendFieldTransfer.pendResult.PendencyResultFragment;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DescriptionPendencyFieldTransferFragment extends Fragment {
    /**
     * Created on first use by getPendencyHelper, because getContext() is only available once the
     * fragment is attached.
     */
    private BARepository pendencyHelper;
    /**
     * Set only through newInstance/setListener and not saved in arguments, so the code null-checks
     * it before use.
     */
    private PendFieldTransferActivity.FragmentCallbacks listener;
    @BindView(R.id.txtDescription)
    EditText txtDescription;
    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;
    @BindView(R.id.btnAction)
    Button btnAction;
    private EventBus eventBus = EventBus.getDefault();

    private BARepository getPendencyHelper() {
        if (pendencyHelper == null)
            pendencyHelper = new BARepository(getContext());
        return pendencyHelper;
    }

    public static DescriptionPendencyFieldTransferFragment newInstance(PendFieldTransferActivity.FragmentCallbacks listener){
        DescriptionPendencyFieldTransferFragment fragment = new DescriptionPendencyFieldTransferFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_description_pendency_field_transfer, container, false);
        ButterKnife.bind(this, rootView);
        // The guard matters because a retained instance gets a new view after a configuration
        // change while still registered, and EventBus throws when the same subscriber registers
        // twice.
        if(!eventBus.isRegistered(this)) eventBus.register(this);
        notifySelectedReason();
        // Retaining keeps this instance and its listener across configuration changes; onDestroy
        // then runs only on final removal.
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onResume() {
        // Registers again when resuming if the subscription is gone.
        if(!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);
        super.onResume();
    }

    public String getReasonText() {
        if(PaRequestHolder.getPaRequest() == null){
            PendencyService service = new PendencyService(getActivity());
            service.getRequest();
        }
        // Joins the two request items: motivo "A" and acao "B" give "A - B". An empty or equal
        // acao leaves just "A", and a missing motivo returns null.
        String motivo = PaRequestHolder.getItemValue("motivo");
        String acao = PaRequestHolder.getItemValue("acao");
        if (motivo != null && acao != null && !acao.isEmpty()  && !motivo.equals(acao))
            motivo += " - " + acao;
        return motivo;
    }



    public void setListener(PendFieldTransferActivity.FragmentCallbacks listener) {
        this.listener = listener;
    }

    public void updateActivity() {
        // Shows the full-screen progress only when the host is PendFieldTransferActivity; any
        // other host shows nothing.
        if (getActivity() instanceof PendFieldTransferActivity) {
            PendFieldTransferActivity pendencyActivity = (PendFieldTransferActivity) getActivity();
            pendencyActivity.showFullScreenProgress(getContext());
        }
    }

    /**
     * Handles only errors for the request or direct pendency targets. It is ignored when
     * getActivity() is null.
     */
    @org.greenrobot.eventbus.Subscribe
    public void error(StringActionHolder holder) {
        if (getActivity()!=null) {
            // Errors from other controllers are ignored, so only the two pendency request types
            // log and show a dialog.
            if (holder.getAction() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER ||
                    holder.getAction() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
                RemoteLogger.logError(getActivity(), "DescriçãoPendenciamento", "Erro: " + holder.getText(), getPendencyHelper().getCurrentBA(), null);
                showError(holder.getText());
            }
        }
    }

    @OnClick(R.id.btnAction)
    public void onClick() {
        PendencyService service = new PendencyService(getContext());
        // Disabled at once to block repeated sends. Only onNoNetwork or a text change enables it
        // again.
        btnAction.setEnabled(false);
        if(PaRequestHolder.getPaRequest() != null){
            // Fills the held request with the current BA and the session before the description is
            // added and the type is set.
            ApiPARequest request = PaRequestHolder.getPaRequest()
                    .fillWithRequestInformation(getPendencyHelper().getCurrentBA(),
                            PaRequestHolder.getSession(), getActivity());

            updateActivity();
            PaRequestHolder.addItemWithValue("description", "Descrição",
                    txtDescription.getText().toString(), "DESC");
            request.setType(ApiPARequest.PAType.DIRECT);
            PaRequestHolder.setPaRequest(request);

            // The outcome arrives later as events tagged DIRECT_PENDENCY_CONTROLLER, which
            // onPendencySuccess and error filter on.
            service.requestPaRegister(request, RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER);
        }else{
            // sem requisição em andamento: volta para a tela principal
            Intent intent = new Intent(getContext(), MainActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the whole task before MainActivity starts,
            // so this activity goes too without finish().
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onNoNetwork(StringHolder holder) {
        // Any StringHolder posted on the bus re-enables the button, whatever its source.
        btnAction.setEnabled(true);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onPendencySuccess(RegisterActionHolder event) {
        // The send counts as successful unless the register id is the ERROR_ON_CLICK_PROCESS
        // marker; a null id throws here.
        boolean success = !event.getRegister().getRegisterId().equals("ERROR_ON_CLICK_PROCESS");
        // Events for other targets are ignored, including hiding the progress.
        if (event.getTarget() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
            if (listener != null) {
                listener.replaceFragment(this,
                        PendencyResultFragment.newInstance(buildResultMessage(success, PendencyHelper.getCurrentBA(getContext()), getReasonText()), success, listener));
            }
            // Runs even when no listener is set, so the progress overlay never stays up after a
            // direct response.
            hideProgress();
        }
    }

    @OnTextChanged(R.id.txtDescription)
    void onTextChange(CharSequence sequence, int start, int before, int count) {
        // The counter is 150 minus the length: 40 characters show "110 caracteres restantes".
        // Nothing here clamps it, so longer text would show a negative number.
        viewQtdCharacters.setText((150 - sequence.length()) + " caracteres restantes");
        // The button is enabled only for non-empty text.
        btnAction.setEnabled(sequence.length() == 0 ? false : true);
    }

    private String buildResultMessage(boolean success, String operation, String reason) {
        // Both templates are HTML with bold placeholders. The failure one takes a third argument,
        // the contact text from please_call_to_co_pendency.
        String message = success ? "O BA de número <b>%s</b> foi pendenciado como <b>%s</b>."
                : "Não foi possível pendenciar o BA de número <b>%s</b> como <b>%s</b>.<br><br>%s";
        // With success, operation "123" and reason "A - B", the result is "O BA de número
        // <b>123</b> foi pendenciado como <b>A - B</b>.".
        message = success ? String.format(message, operation, reason) : String.format(message, operation, reason, getResources().getString(R.string.please_call_to_co_pendency));
        return message;
    }

    private void notifySelectedReason() {
        // Sends the activity's reason list back to its checklist with index 1 selected. It does
        // nothing when no listener is set.
        if(listener != null){
            ArrayList<String> pendenciaList = listener.getReasonList();
            listener.updateChecklist(pendenciaList, 1);
        }
    }

    public void hideProgress(){
        // Acts only when hosted by PendFieldTransferActivity, as do showError and updateActivity.
        if(getActivity() instanceof PendFieldTransferActivity){
            PendFieldTransferActivity pendFieldRepassActivity = (PendFieldTransferActivity)getActivity();
            pendFieldRepassActivity.hideProgressOverlay();
        }
    }
    public void showError(String message) {
        if(getActivity() instanceof PendFieldTransferActivity){
            PendFieldTransferActivity pendFieldRepassActivity = (PendFieldTransferActivity)getActivity();
            pendFieldRepassActivity.showError(message);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registrations in onCreateView and onResume. Because
        // the instance is retained, that happens only when the fragment is finally destroyed.
        eventBus.unregister(this);
    }
}
