/*
 * Collects a free-text description for a pendency, filters and counts it as the user types, and on
 * the action tap adds it to the shared PaRequestHolder request and either registers that request
 * through PendencyService or opens a client or voicer confirmation screen. Which of these happens
 * depends on the button label: getButtonText computes it from the session FlowItem and the
 * fragment arguments, and sendPendency compares it with string resources, so the two must stay in
 * step. Results come back as EventBus events or through onActivityResult. The host is assumed to
 * be PendencyTechnicalActivity, and getActivity() is cast to it throughout.
 */
package com.oi.codigital.pendencyTechnical.descriptionPendency;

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

import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.SuspendApprovedHolder;
import com.oi.codigital.util.PairState;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalPresenter;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalScreen;
import com.oi.codigital.pendencyTechnical.dialogs.PendencyDialogTechnicalActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DescriptionPendencyFragment extends Fragment implements DescriptionPendencyView {

    /**
     * Same instance that onResume checks through EventBus.getDefault(). It is registered in loadBa
     * and onResume and unregistered in onPause and onDestroy.
     */
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Set from outside through setParentPresenter. onPendencySuccess dereferences it for a
     * REQUEST_PENDENCY_CONTROLLER success, so it must be set before such an event arrives.
     */
    PendencyTechnicalPresenter parentPresenter;
    DescriptionPendencyPresenter descriptionPresenter;
    /**
     * Filled lazily by getPendencyActivity from getActivity().
     */
    PendencyTechnicalActivity pendencyActivity;
    BARepository baRepository;
    /**
     * Current BA, read once in loadBa. It is used to fill the request and is attached to remote
     * error logs.
     */
    BADetails baRecord;
    View rootView;

    @BindView(R.id.txtDescription)
    EditText txtDescription;

    @BindView(R.id.btnDescriptionFragmentAction)
    Button btnAction;

    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;

    /**
     * These three values come from the fragment arguments in onCreateView. The two flags choose
     * the button label and the checklist step, and needSupervisor also adds the MSGSUP item when
     * sending.
     */
    private boolean isTechnicalPendency = false;
    private boolean needSupervisor = false;
    /**
     * Bundle.getString returns null when the key is absent, so this can become null.
     */
    private String messageToSupervisor = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding come first, because loadBa needs rootView and setupViews needs
        // btnAction.
        rootView = inflater.inflate(R.layout.fragment_description_pendency, container, false);
        ButterKnife.bind(this, rootView);
        setPresenter(new DescriptionPendencyPresenterImpl(this));
        descriptionPresenter.onDismiss();
        // This needs a non-null arguments Bundle. Missing boolean keys read as false.
        isTechnicalPendency = getArguments().getBoolean("pendency_pa_technical");
        getArguments().getInt("pendency_pa_ba_number_relapse");
        needSupervisor = getArguments().getBoolean("pendency_pa_ba_need_sup");
        messageToSupervisor = getArguments().getString("message_to_sup");
        loadBa();
        ((PendencyTechnicalActivity) getActivity()).getChecklistFragment().showRoot();
        // Runs last, because getButtonText reads the flags assigned above.
        setupViews();
        return rootView;
    }

    public void sendPendency(String description) {
        PendencyService pendencyService = new PendencyService(rootView.getContext());
        // Stays disabled for the whole send; the error and NoTechnical handlers, a return from the
        // confirmation screen or an unmatched label enable it again.
        btnAction.setEnabled(false);

        // Location data is attached only when GPS validation is on and the activity reports a
        // non-empty failure message, which is stored as the TypeGeoPA item.
        if (PaRequestHolder.getSession().isValidateGps() && ((PendencyTechnicalActivity) getActivity()).getLocationFailMessage() != null && !((PendencyTechnicalActivity) getActivity()).getLocationFailMessage().isEmpty()) {
            ((PendencyTechnicalActivity) getActivity()).sendLocationParams();
            PaRequestHolder.addItem("TypeGeoPA", "TypeGeoPA", ((PendencyTechnicalActivity) getActivity()).getLocationFailMessage());
        }

        ApiPARequest request = PaRequestHolder.getPaRequest().fillWithRequestInformation(baRecord, PaRequestHolder.getSession(), getActivity());
        showLoadingIndicator();

        request.setSource(ApiPARequest.Source.TECHNICAL);
        // The bypass is set only when pair consultation is enabled, and it then follows PairState.
        if (PaRequestHolder.getSession().isConsultPairs()) {
            request.setBypass(PairState.isValidated());
        }

        PaRequestHolder.addItemWithValue("description", "Descrição", description, "DESC");
        // The supervisor message is added as an MSGSUP item only when the arguments asked for a
        // supervisor.
        if (needSupervisor) {
            PaRequestHolder.addItemWithValue("ba_message_to_sup_field", "ba_message_to_sup_description", messageToSupervisor, "MSGSUP");
        }

        // The request is stored in PaRequestHolder before sending, because a
        // REQUEST_PENDENCY_CONTROLLER success later saves PaRequestHolder.getPaRequest(). The
        // RegisterNext value passed here is the target or action that onPendencySuccess and error
        // match on.
        if (getButtonText().equals(rootView.getContext().getString(R.string.pendency_request))) {
            request.setType(ApiPARequest.PAType.TECHNICAL);
            PaRequestHolder.setPaRequest(request);
            pendencyService.requestPaRegister(request, RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER);
        } else if (getButtonText().equals(rootView.getContext().getString(R.string.ToPendency))) {
            request.setType(ApiPARequest.PAType.DIRECT);
            PaRequestHolder.setPaRequest(request);
            pendencyService.requestPaRegister(request, RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER);
        } else if (getButtonText().equals(rootView.getContext().getString(R.string.request_contact_client))) {
            // No network call on this path. resetFlowFields removes the "description" item added a
            // few lines above, so the confirmation screen starts without it.
            clearFollowData();
            resetFlowFields();
            openConfirmationScreen();
        } else {
            btnAction.setEnabled(true);
        }
    }

    /**
     * Returns null while the fragment is not attached, and updateNumberSteps checks for that.
     */
    public PendencyTechnicalActivity getPendencyActivity() {
        if (pendencyActivity == null) {
            setPendencyActivity((PendencyTechnicalActivity) getActivity());
        }
        return pendencyActivity;
    }

    public void setPendencyActivity(PendencyTechnicalActivity activity) {
        pendencyActivity = activity;
    }

    public void setPresenter(DescriptionPendencyPresenter presenter) {
        descriptionPresenter = new DescriptionPendencyPresenterImpl(this);
        descriptionPresenter.bindParentPresenter(parentPresenter);
    }

    public void setParentPresenter(PendencyTechnicalPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    /**
     * Registers unconditionally, and onResume then skips its own registration. greenrobot EventBus
     * throws when the same subscriber is registered twice.
     */
    public void loadBa() {
        eventBus.register(this);
        baRepository = new BARepository(rootView.getContext());
        baRecord = baRepository.getCurrentBA();
    }

    public void setupViews() {
        updateButtonText();
    }

    public void showMessage(String message) {
        ((PendencyTechnicalActivity) getActivity()).showAlert(message);
    }

    public void updateButtonText() {
        btnAction.setText(getButtonText());
    }

    @Override
    public void showLoadingIndicator() {
        ((PendencyTechnicalActivity) getActivity()).showLoadingIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needed because loadBa has already registered during onCreateView on the first resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        setupSteps();
    }

    public void setupSteps() {
        // The step is 2 by default and 4 when supervisor consultation is on for a technical
        // pendency. That case also reloads the checklist steps.
        int numberStep = 2;

        if (PaRequestHolder.getSession().isValidateGps() && isTechnicalPendency) {
        }

        if (PaRequestHolder.getSession().isConsultSupervisor() && isTechnicalPendency) {
            numberStep = 4;
            ((PendencyTechnicalActivity) getActivity()).loadChecklistSteps();
        }

        updateNumberSteps(numberStep);
    }

    private void updateNumberSteps(int numberStep) {
        if (getPendencyActivity() != null) {
            getPendencyActivity().goToChecklistStep(numberStep);
        }
    }

    @Subscribe
    public void onPendencySuccess(RegisterActionHolder event) {
        // Returns when getActivity() is null, since every branch below casts or finishes through
        // getActivity().
        if (getActivity() == null) {
            return;
        }

        // Direct pendency: passes the checklist texts and the register, serialized by Gson, to the
        // dialog activity, then finishes the host.
        if (event.getTarget() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
            ArrayList<String> descriptions = ((PendencyTechnicalActivity) getActivity()).getChecklistFragment().getCheckList();

            Intent it = new Intent(rootView.getContext(), PendencyDialogTechnicalActivity.class);
            Bundle b = new Bundle();
            b.putStringArrayList("technical_description_btn_value", descriptions);
            it.putExtras(b);
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            // Only fields annotated with @Expose end up in the JSON extra.
            builder.excludeFieldsWithoutExposeAnnotation();
            String response = builder.create().toJson(event.getRegister());
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("REQUEST_DIRECT_PENDCY_ANSWER", response);
            rootView.getContext().startActivity(it);
            hideLoadingIndicator();
            closeActivity();

        } else if (event.getTarget() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER) {
            // Requested pendency: switches the parent to the requested screen, persists the
            // request and session, and stores the register id both as the RaHelper current key and
            // through the service.
            parentPresenter.getView().showScreen(PendencyTechnicalScreen.PENDECYREQUESTED);
            PendencyService serviceCenter = new PendencyService(rootView.getContext());
            serviceCenter.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());
            RaHelper.setCurrentKey(event.getRegister().getRegisterId());
            serviceCenter.saveRegisterId(event.getRegister().getRegisterId());
        }
    }

    @Subscribe
    public void error(StringActionHolder event) {
        if (getActivity() == null) {
            return;
        }

        // Errors carrying any other RegisterNext action are ignored here and leave the button
        // disabled.
        if (event.getAction() == RegisterActionHolder.RegisterNext.REQUEST_PENDENCY_CONTROLLER || event.getAction() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
            RemoteLogger.logError(getActivity(), "DescriçãoPendenciamento",
                    "Erro: " + event.getText(), baRecord, null);
            showMessage(event.getText());
            btnAction.setEnabled(true);
        }
    }

    @Subscribe
    public void onNoTechnical(StringHolder noTechnical) {
        if (getActivity() == null) {
            return;
        }

        // Any StringHolder posted on the bus reaches this handler, whatever its origin.
        RemoteLogger.logError(getActivity(), "DescriçãoPendenciamento",
                "Erro de conexão: " + noTechnical.getValue(), baRecord, null);
        showMessage(noTechnical.getValue());
        btnAction.setEnabled(true);
    }

    @OnClick(R.id.btnDescriptionFragmentAction)
    void decideNextAction() {
        // Disabled first so repeated taps cannot send twice. It is enabled again on the blank
        // path, by the event handlers or by sendPendency when nothing is sent.
        btnAction.setEnabled(false);

        // Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
        if (!txtDescription.getText().toString().trim().equals("")) {
            sendPendency(txtDescription.getText().toString());
        } else {
            btnAction.setEnabled(true);
            showMessage("A ação só pode ser feita com todos os campos preenchidos");
        }
    }

    /**
     * Drops the description, geolocation and techName items, then re-adds the technician
     * registration from SessionPrefs as MAT.
     */
    private void resetFlowFields() {
        PaRequestHolder.removeItem("description");
        PaRequestHolder.removeItem("lat");
        PaRequestHolder.removeItem("long");
        PaRequestHolder.removeItem("TypeGeoPA");
        PaRequestHolder.removeItem("geoclientlat");
        PaRequestHolder.removeItem("geoclientlong");
        PaRequestHolder.removeItem("techName");

        PaRequestHolder.addItemWithValue("matricula", "Matrícula",
                SessionPrefs.getTechRegistration(getActivity()), "MAT");
    }

    private void openConfirmationScreen() {

        // "Cliente" opens the client screen and finishes the host. Every other type opens the
        // voicer screen for a result, after storing a header title under TITLE_HEADER_VOICER.
        if ("Cliente".equals(PendencyHelper.getPendencyType(getContext()))) {
            Intent clientIntent = new Intent(getContext(), PendencyClientActivity.class);
            clientIntent.putExtra("CONFIRMATION_CLIENT", true);
            getContext().startActivity(clientIntent);
            closeActivity();

        } else {
            Intent voicerIntent;
            String typePendency = PendencyHelper.getPendencyType(getContext());

            // "Rede" is matched ignoring case here, while onActivityResult matches it exactly.
            if ("Rede".equalsIgnoreCase(typePendency)) {
                RaHelper.putPrefString(getContext(), getString(R.string.PendencyNet), "TITLE_HEADER_VOICER");
                voicerIntent = PendencyVoicerActivity.newIntent(getContext());

            } else if ("Fatores Ext.".equals(typePendency)) {
                RaHelper.putPrefString(getContext(), getString(R.string.pendency_external_fact), "TITLE_HEADER_VOICER");
                ArrayList<String> listRoots = new ArrayList<>();
                // "Fatores Ext." and the default branch build the same intent, with an empty root
                // list and step 3; they differ only in the stored title.
                voicerIntent = PendencyVoicerActivity.newIntentWithSteps(getContext(), listRoots, 3);

            } else {
                RaHelper.putPrefString(getContext(), getString(R.string.pendency_technical), "TITLE_HEADER_VOICER");
                ArrayList<String> listRoots = new ArrayList<>();
                voicerIntent = PendencyVoicerActivity.newIntentWithSteps(getContext(), listRoots, 3);
            }

            FlowItem flowItem = PaRequestHolder.getSession();
            // A null session falls to the else branch and gets isVoicerGroup2.
            if (flowItem != null && flowItem.isVoicerGroup3()) {
                voicerIntent.putExtra("isVoicerGroup3", true);
            } else {
                voicerIntent.putExtra("isVoicerGroup2", true);
            }
            voicerIntent.putExtra("CONFIRMATION_CLIENT", true);
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult with request code 0.
            startActivityForResult(voicerIntent, 0);
        }
    }

    private void handleNetResult(String statusRequestResponse) {
        if (statusRequestResponse != null) {
            // Case-insensitive, unlike handleTechnicalResult: "approved" passes here. The string
            // passed always satisfies the check in finalizePendency.
            if (statusRequestResponse.equalsIgnoreCase("APPROVED")) {
                finalizePendency(getContext().getString(R.string.finalize_pendency));
            }
        }
    }

    // Button label depends on the flow flags, the geo validation result and the pendency arguments
    public String getButtonText() {
        // This line is outside the try, so a host that is not PendencyTechnicalActivity throws
        // here. The checks run in order, and the first match wins.
        String techMsg = ((PendencyTechnicalActivity) getActivity()).getLocationFailMessage();
        String textoBotao = "";
        // techMsg is checked only when the flow does not require a pendency request, and a null
        // message does not match the wrong-radius rule.
        try {
            FlowItem flowItem = PaRequestHolder.getSession();
            // With no session this returns "" after starting MainActivity. "" matches no branch in
            // sendPendency, so a later tap only re-enables the button.
            if (flowItem == null) {
                Intent i = new Intent(getContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            } else {
                if (!flowItem.isConsultSupervisor() && "LOCATION_WRONG_RADIUS".equals(techMsg)) {
                    textoBotao = getContext().getString(R.string.pendency_request);
                } else if ((flowItem.isConsultSupervisor() || needSupervisor) && !isTechnicalPendency) {
                    textoBotao = getContext().getString(R.string.pendency_request);
                } else {
                    if (flowItem.isVoicerGroup3() && !isTechnicalPendency) {
                        textoBotao = getContext().getString(R.string.request_contact_client);
                    } else {
                        textoBotao = getContext().getString(R.string.ToPendency);
                    }
                }
            }
        } catch (NullPointerException e) {
            Intent i = new Intent(getContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        return textoBotao;
    }

    @OnTextChanged(R.id.txtDescription)
    void onTxtDescriptionChanged(CharSequence sequence, int start, int before, int count) {
        // Counts down from 150 using the text before filtering: 12 characters shows "138
        // caracteres restantes".
        int numberChars = 150 - txtDescription.getText().toString().length();
        String description = filterDescription(txtDescription.getText().toString());
        if (!description.equals(txtDescription.getText().toString())) {
            // setText fires this listener again. On that second pass the text is already filtered,
            // so the branch is skipped and the recursion stops.
            txtDescription.setText(description);
            // setText moves the cursor to the start, so it is put back at the end.
            txtDescription.setSelection(description.length());
        }

        viewQtdCharacters.setText(numberChars + " " + "caracteres restantes");
    }

    // Removes characters outside the allowed set and trims input that starts with whitespace
    public String filterDescription(String input) {
        // Matches any run of characters outside the allowed class, which holds ASCII letters
        // (case-insensitive), digits, the escaped characters listed, the punctuation shown and
        // whitespace.
        Pattern regex = Pattern.compile("(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+");
        // Input shorter than two characters or starting with whitespace fails this check and is
        // trimmed. For example "  abc" becomes "abc".
        Pattern regexToSpace = Pattern.compile("^[^\\s].+$", Pattern.DOTALL);

        boolean hasError = regex.matcher(input).find();
        boolean hasNonWhitespace = regexToSpace.matcher(input).find();

        if (hasError) {
            // Removes every disallowed run. For example, "ab~c" becomes "abc", since "~" is not in
            // the class.
            input = input.replaceAll("(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+",
                    "");
        }

        // The whitespace test uses the input as it was before filtering.
        if (!hasNonWhitespace) {
            input = input.trim();
        }

        return input;
    }

    @Override
    public void onPause() {
        // greenrobot EventBus only logs when asked to unregister a subscriber that is not
        // registered, so unregistering both here and in onDestroy does not throw.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unregister after onPause only logs and does not throw.
        eventBus.unregister(this);
    }

    private void handleTechnicalResult(String statusRequestResponse) {
        if (statusRequestResponse != null) {
            // Exact match only. On approval it clears the follow data, restarts
            // PendencyTechnicalActivity with shouldShowDescription, and finishes this host.
            if (statusRequestResponse.equals("APPROVED")) {
                clearFollowData();
                Intent i = new Intent(getContext(), PendencyTechnicalActivity.class);
                i.putExtra("shouldShowDescription", true);
                getContext().startActivity(i);
                closeActivity();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The button is enabled again on any return. Otherwise a null result intent is ignored,
        // and so is any type other than exactly "Técnica" or "Rede".
        btnAction.setEnabled(true);
        if (data != null) {
            String statusRequestResponse = data.getStringExtra("statusRequestResponse");

            // PendencyHelper.getPendencyType is read again here, after the voicer screen has
            // returned.
            if ("Técnica".equals(PendencyHelper.getPendencyType(getContext()))) {
                handleTechnicalResult(statusRequestResponse);
            } else if ("Rede".equals(PendencyHelper.getPendencyType(getContext()))) {
                handleNetResult(statusRequestResponse);
            }
        }
    }

    @Override
    public void hideLoadingIndicator() {
        ((PendencyTechnicalActivity) getActivity()).hideLoadingIndicator();
    }

    public void closeActivity() {
        // Throws if the fragment is detached, since getActivity() is then null.
        getActivity().finish();
    }

    public void clearFollowData() {
        // Clears BA_STATUS through the presenter and blanks the follow and title preferences.
        // TITLE_HEADER_VOICER gets null while the others get "".
        descriptionPresenter.clearBaStatus();
        RaHelper.putPrefString(getContext(), "", "FOLLOW_VOICER");
        RaHelper.putPrefString(getContext(), "", "FOLLOW_REQUEST");
        RaHelper.putPrefString(getContext(), null, "TITLE_HEADER_VOICER");
        RaHelper.setCurrentKey("");
        String[] listKeysToRemove = {
                "FOLLOW_VOICER_CONTACTTHESELLER",
                "FOLLOW_VOICER_SELLERNAME",
                "FOLLOW_VOICER_SELLERPSR"
        };
        RaHelper.removePrefs(getContext(), listKeysToRemove);
    }

    public void finalizePendency(String statusPendency) {
        // Acts only when given the finalize_pendency string, and handleNetResult always passes
        // exactly that.
        if (statusPendency.equals(getContext().getString(R.string.finalize_pendency))) {
            clearFollowData();
            showLoadingIndicator();
            // clearFollowData has just emptied the RaHelper current key, so the token comes from
            // PendencyService's stored register id instead.
            String token = new PendencyService(getContext()).getRegisterId();
            PendencyService pendencyService = new PendencyService(rootView.getContext());
            pendencyService.suspendApproved(token, SuspendApprovedHolder.ApprovalTarget.STATUS_AUTHORIZATION_CONTROLLER_APPROVAL);
        }
    }
}
