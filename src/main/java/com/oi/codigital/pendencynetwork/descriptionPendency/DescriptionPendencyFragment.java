/*
 * Collects a free-text description for a network pendency and submits it. Each edit is sanitised
 * and the remaining count out of 150 is shown. The action button checks the text is non-blank and
 * the network is up, then builds an ApiPARequest from the shared PaRequestHolder session and
 * request plus the user's BA. PendencyService registers it as NETWORK or DIRECT, chosen by
 * comparing the button label set in onCreateView. Results and errors return over EventBus and
 * re-enable the button; a direct success opens the success dialog activity and finishes the
 * screen. On resume, the hosting activity's checklist is filled when empty.
 */
package com.oi.codigital.pendencynetwork.descriptionPendency;

import android.app.Dialog;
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

import com.google.gson.GsonBuilder;

import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencynetwork.PendencyAction;
import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;
import com.oi.codigital.pendencynetwork.dialogs.PendencySuccessDialogActivity;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.PairState;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DescriptionPendencyFragment extends Fragment implements DescriptionPendencyView {

    @BindView(R.id.btnDescriptionFragmentAction)
    Button btnAction;
    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;
    /***
     * Componentes de tela
     */
    @BindView(R.id.txtDescription)
    EditText txtDescription;
    /**
     * Always a DescriptionPendencyPresenterImpl made in setPresenter.
     */
    DescriptionPendencyPresenter presenter;
    PendencyNetworkView pendencyNetworkPresenter;
    BADetails userSession;
    View rootView;
    BARepository sessionLoader;
    /**
     * Filled lazily by getPendencyActivity from getActivity().
     */
    PendencyNetworkActivity pendencyActivity;
    /**
     * The most recent confirm dialog; the dismiss listener cancels it.
     */
    Dialog dialog;
    private EventBus eventBus = EventBus.getDefault();

    @Override
    public void onResume() {
        super.onResume();
        // initSession has already registered when the first onResume follows onCreateView, hence
        // the guard.
        if (!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);
        loadLocationOptions();
    }

    public void closeScreen() {
        getActivity().finish();
    }

    @OnTextChanged(R.id.txtDescription)
    void onTxtDescriptionChanged(CharSequence s, int start, int before, int count) {
        // The count comes from the text before sanitising: 10 typed characters show "140
        // caracteres restantes".
        int qtdCharacters = 150 - txtDescription.getText().toString().length();
        String sanitized = sanitizeDescription(txtDescription.getText().toString());

        if(!sanitized.equals(txtDescription.getText().toString()))
        {
            // setText re-enters this method through the text watcher, and passes repeat until
            // sanitising changes nothing.
            txtDescription.setText(sanitized);
            // setText resets the cursor, so it is moved back to the end of the cleaned text.
            txtDescription.setSelection(sanitized.length());
        }

        viewQtdCharacters.setText(qtdCharacters + " caracteres restantes");
    }

    /**
     * Strips every run of characters outside the allowed letters, accented letters, digits, listed
     * symbols and whitespace. The trim check runs on the input before stripping: "  abc" becomes
     * "abc", "abc  " keeps its trailing spaces, "€ ab" becomes " ab" and is trimmed on the next
     * pass. Empty input stays empty.
     */
    public String sanitizeDescription(String description)
    {
        Pattern invalidPattern = Pattern.compile("(?i)[^a-z0-9áàâãäéèêíïóôõöúüçñÁÀÂÃÄÉÈÍÏÓÔÕÖÚÜÇÑ\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+");
        // This matches only text of two or more characters that does not start with whitespace, so
        // a single "a" fails and is trimmed, which leaves it unchanged.
        Pattern spacePattern = Pattern.compile("^[^\\s].+$", Pattern.DOTALL);

        Matcher invalid = invalidPattern.matcher(description);
        Matcher space = spacePattern.matcher(description);

        if(invalid.find())
        {
            description = description.replaceAll("(?i)[^a-z0-9áàâãäéèêíïóôõöúüçñÁÀÂÃÄÉÈÍÏÓÔÕÖÚÜÇÑ\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+", "");
        }

        if(!space.find())
        {
            description = description.trim();
        }

        return description;
    }

    public void submitDescription(String description) {
        PendencyService request = new PendencyService(rootView.getContext());
        // The button stays disabled until onNoNetwork, a matching error event or a dialog
        // dismissal enables it again.
        btnAction.setEnabled(false);

        /***
         * Caso a validação de GPS esteja ativa e os dados de GPS estejam disponíveis.
         */

        if (  PaRequestHolder.getSession().isValidateGps() && ((PendencyNetworkActivity)getActivity()).getFailReason() != null &&
                !((PendencyNetworkActivity)getActivity()).getFailReason().isEmpty())
        {
            // The GPS fail reason goes in as a TypeGeoPA item only when validation is on and the
            // reason is non-empty.
            PaRequestHolder.addItem("TypeGeoPA", "TypeGeoPA", ((PendencyNetworkActivity)getActivity()).getFailReason());
        }

        ApiPARequest pendencyInfo = PaRequestHolder.getPaRequest().fillWithRequestInformation(
                userSession, PaRequestHolder.getSession(), getActivity());

        showLoadingIndicator();

        if (PaRequestHolder.getSession().isConsultPairs())
            pendencyInfo.setBypass(PairState.isValidated());

        PaRequestHolder.addItemWithValue("description", "Descrição", description, "DESC");

        // The label chosen in getActionText decides the type. When it matches neither string, for
        // example the empty text returned without a session, no request is sent.
        if (getActionText().equals(rootView.getContext().getString(R.string.pendency_request))) {
            pendencyInfo.setType(ApiPARequest.PAType.NETWORK);
            PaRequestHolder.setPaRequest(pendencyInfo);
            request.requestPaRegister(pendencyInfo, RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER);
        } else if (getActionText().equals(rootView.getContext().getString(R.string.ToPendency))) {
            pendencyInfo.setType(ApiPARequest.PAType.DIRECT);
            PaRequestHolder.setPaRequest(pendencyInfo);
            request.requestPaRegister(pendencyInfo, RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER);
        }
    }

    View.OnClickListener createDismissListener(){
        // Shared by both confirm dialogs so that closing either one enables the button again.
        View.OnClickListener btn = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.cancel();
                btnAction.setEnabled(true);
            }
        };
        return btn;
    }

    public PendencyNetworkActivity getPendencyActivity() {
        // Caches the cast activity on first use; later calls return the cached instance.
        if (pendencyActivity == null) {
            setPendencyActivity(((PendencyNetworkActivity) getActivity()));
        }
        return pendencyActivity;
    }

    public void initSession() {
        // Registers without a guard; onCreateView calls this before the guarded registration in
        // onResume.
        eventBus.register(this);
        sessionLoader = new BARepository(rootView.getContext());
        userSession = sessionLoader.getCurrentBA();
    }

    public void updateButtonText() {
        btnAction.setText(getActionText());
    }

    // O presenter recebido é ignorado; sempre é criado um novo.
    public void setPresenter(DescriptionPendencyPresenter presenter) {
        this.presenter = new DescriptionPendencyPresenterImpl(this);
        // Attaches pendencyNetworkPresenter as it is at this point, which is null unless
        // setPendencyNetworkPresenter ran before onCreateView.
        this.presenter.attachNetworkPresenter(pendencyNetworkPresenter);

    }


    public void setPendencyNetworkPresenter(PendencyNetworkView pendencyNetworkPresenter) {
        this.pendencyNetworkPresenter = pendencyNetworkPresenter;
    }

    public void setPendencyActivity(PendencyNetworkActivity pendencyActivity) {
        this.pendencyActivity = pendencyActivity;
    }

    public void loadLocationOptions() {

        // The checklist is filled only when it is null or empty, so it is not rebuilt on later
        // resumes.
        if ((getPendencyActivity().getChecklistFragment().getCheckList() == null || getPendencyActivity().getChecklistFragment().getCheckList().size() == 0)) {
            FlowItem flow = getPendencyActivity().getClientInfo();
            // Client info comes first; the session in PaRequestHolder is used when the activity
            // has none.
            if (flow == null)
                flow = PaRequestHolder.getSession();

            ArrayList<String> items = new ChecklistProvider().getItemsForType(getContext(), "Rede", flow);
            int index = items.indexOf(getActivity().getResources().getString(R.string.validate_location));
            // The start index is the one after the validate_location entry: items [A,
            // validate_location, C] give 2, and no such entry gives 1.
            if (index != -1)
                index += 1;
            else
                index = 1;

            getPendencyActivity().getChecklistFragment().setChecklist(items, index);
        }
    }

    @Override
    public void showLoadingIndicator() {
        ((PendencyNetworkActivity) getActivity()).showLoadingIndicator();
    }

    public void refreshActionButton() {
        updateButtonText();
    }


    /***
     * Retorna o texto do botão de ação conforme a sessão atual.
     * Sem sessão, volta para a tela principal e retorna texto vazio.
     */
    public String getActionText() {
        String actionText = "";
        try {
            FlowItem session = PaRequestHolder.getSession();
            if (session == null) {
                // The flags clear the task so MainActivity starts fresh, away from this flow.
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                // Supervisor sessions get the request label and the others get the direct label;
                // submitDescription compares against these same strings.
                actionText = session.isConsultSupervisor() ?
                        getContext().getString(R.string.pendency_request) :
                        getContext().getString(R.string.ToPendency);
            }

        } catch (NullPointerException ex) {
            // Any NullPointerException in the block takes the same route back to MainActivity and
            // leaves the text empty.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }

        return actionText;
    }

    @OnClick(R.id.btnDescriptionFragmentAction)
    void decideNextAction() {
        // Disabled before any check so repeated taps cannot submit twice; every branch below
        // enables it again on failure.
        btnAction.setEnabled(false);

        // Text that is only spaces counts as empty and opens the information dialog.
        if (!txtDescription.getText().toString().trim().equals("")) {
            if (com.oi.codigital.util.RepositoryHelper.hasNetworkConnection(getContext())) {
                submitDescription(txtDescription.getText().toString());
            } else {
                dialog = getPendencyActivity().showConfirmDialog(getString(R.string.attention),
                        getString(R.string.no_network),
                        null,
                        getPendencyActivity(), Boolean.FALSE, createDismissListener());
            }
        } else {
            dialog = getPendencyActivity().showConfirmDialog(getString(R.string.attention),
                    getString(R.string.can_act_information),
                    null,
                    getPendencyActivity(), Boolean.FALSE, createDismissListener());
        }
    }


    /***
     * Pendência direta: abre o diálogo de sucesso e fecha a tela.
     * Solicitação de pendência: registra o pedido e acompanha o registro.
     */
    @Subscribe
    public void onPendencySuccess(RegisterActionHolder registerActionHolder) {

        // Direct pendency: the register reply goes to the success dialog activity as JSON, then
        // the screen closes.
        if (registerActionHolder.getTarget() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
            Intent pendencySuccessDialog = new Intent(rootView.getContext(),
                    PendencySuccessDialogActivity.class);
            GsonBuilder jsonBuilder = new GsonBuilder();
            jsonBuilder.excludeFieldsWithoutExposeAnnotation();
            // Only fields carrying @Expose go into the JSON extra.
            String answerJson = jsonBuilder.create().toJson(registerActionHolder.getRegister());
            pendencySuccessDialog.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            pendencySuccessDialog.putExtra("REQUEST_DIRECT_PENDCY_ANSWER", answerJson);
            rootView.getContext().startActivity(pendencySuccessDialog);

            hideLoadingIndicator();
            closeScreen();

        } else if (registerActionHolder.getTarget() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER) {

            // Request pendency: the flow advances on the network presenter, and the request,
            // session and register id are stored for follow-up.
            pendencyNetworkPresenter.getPresenter().dispatchAction(PendencyAction.PENDECYREQUESTED, 0);
            PendencyService pendencyService = new PendencyService(rootView.getContext());
            pendencyService.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());
            RaHelper.setCurrentKey(registerActionHolder.getRegister().getRegisterId());
            pendencyService.saveRegisterId(registerActionHolder.getRegister().getRegisterId());
        }
    }


    @Subscribe
    public void onNoNetwork(StringHolder text) {
        // Events can arrive after detachment, when getActivity() is null; they are then ignored.
        if (getActivity() != null) {
            RemoteLogger.logError(
                    getActivity(),
                    "DescriçãoPendenciamento",
                    "Erro de conexão: " + text.getValue(),
                    userSession,
                    null);
            showError(text.getValue());
            btnAction.setEnabled(true);
        }
    }

    @Subscribe
    public void error(StringActionHolder stringHolder) {

        // Only errors tagged with one of the two register targets are handled here; errors for
        // other actions are left alone.
        if (getActivity() != null && (
                stringHolder.getAction() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER ||
                        stringHolder.getAction() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER)) {

            RemoteLogger.logError(
                    getActivity(),
                    "DescriçãoPendenciamento",
                    "Erro: " + stringHolder.getText(),
                    userSession,
                    null);
            showError(stringHolder.getText());
            // Enabling the button again lets the user retry after the error is shown.
            btnAction.setEnabled(true);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        ((PendencyNetworkActivity) getActivity()).dismissFullScreenProgress();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound first, the presenter is built, initSession needs
        // rootView, and refreshActionButton sets the label that submitDescription later compares.
        rootView = inflater.inflate(R.layout.fragment_description_pendency, container, false);
        ButterKnife.bind(this, rootView);
        setPresenter(new DescriptionPendencyPresenterImpl(this));
        presenter.onDismiss();

        initSession();
        refreshActionButton();
        return rootView;
    }

    public void showError(String message) {
        ((PendencyNetworkActivity) getActivity()).showError(message);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initSession or onResume.
        eventBus.unregister(this);
    }

}
