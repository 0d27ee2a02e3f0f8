/*
 * Runs a form that files a direct pending request: a description box with a remaining-character
 * counter, a RAT box used in VADA mode, and one input per field entry the presenter keeps active,
 * stacked in a RelativeLayout. onCreateView registers on the EventBus, loads the current BA, binds
 * views and builds the inputs from PaRequestHolder's session or the service default. On click,
 * validateForm clears and refills the shared PaRequestHolder, and only a fully filled form goes to
 * sendRequest, which tags the call by host activity type. Results return through the subscribers:
 * a RegisterActionHolder advances the presenter or navigates the client activity, while error and
 * no-network events log remotely, show the text, hide loading and re-enable the button.
 */
package com.oi.codigital.voicer.voicerpendencyrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyClient.PendencyClientScreen;
import com.oi.codigital.util.IdGenerator;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.custom.CustomPendencyDescriptionText;
import com.oi.codigital.view.custom.CustomPendencyEditText;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.VoicerStatus;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoicerPendencyRequestFragment extends Fragment {

    @BindView(R.id.txtDescription)
    EditText txtDescription;

    @BindView(R.id.txtRatRequest)
    TextView txtRatRequest;

    @BindView(R.id.ratDescription)
    EditText ratDescription;

    @BindView(R.id.btnPendencyVoicer)
    Button btnPendencyVoicer;

    @BindView(R.id.txtDescriptionRequest)
    TextView txtDescriptionRequest;

    @BindView(R.id.voicer_pendency_dinamic)
    RelativeLayout voicer_pendency_dinamic;

    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;

    /**
     * Ids of the dynamic inputs in insertion order; layout anchors each new view to the last id,
     * and validateDynamicFields looks the views up by these ids.
     */
    ArrayList<Integer> dynamicViewIds = new ArrayList<>();

    View rootView;
    /**
     * Current BA loaded in onCreateView; its isVada flag decides whether the RAT box is shown,
     * whether an RAT item is added, and whether the voicer host is advanced at creation.
     */
    BADetails configuration;

    BARepository preferencesModel;

    PendencyService pendencyModel;

    /**
     * Supplied through setVoicerService; used to filter fields in populateDynamicFields and to
     * receive the register when a VOICER_CONTROLLER_ENDED result arrives.
     */
    PendencyVoicerPresenter voicerService;

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Removes these keys from the shared PaRequestHolder so validateForm starts without them, then
     * stores the user's enrollment from SessionPrefs under "matricula".
     */
    private void prepareRequestData() {

        PaRequestHolder.removeItem("description");
        PaRequestHolder.removeItem("lat");
        PaRequestHolder.removeItem("long");
        PaRequestHolder.removeItem("TypeGeoPA");
        PaRequestHolder.removeItem("geoclientlat");
        PaRequestHolder.removeItem("geoclientlong");
        PaRequestHolder.removeItem("techName");

        PaRequestHolder.addItemWithValue("matricula", "Matrícula", SessionPrefs.getUserEnrollment(getActivity()), "MAT");
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so callers append an id before calling
     * it.
     */
    private int lastDynamicViewId() {
        return dynamicViewIds.get(dynamicViewIds.size() - 1);
    }

    /**
     * Walks the inputs in layout order and copies each non-empty value into PaRequestHolder by
     * name and label. The first empty input sets the result false and stops the loop, and items
     * from inputs before it stay added. Views of any other type are skipped, and with no inputs
     * the passed flag is returned unchanged.
     */
    private boolean validateDynamicFields(boolean fieldsFilled) {
        for (int i = 0; i < dynamicViewIds.size(); i++) {
            if (voicer_pendency_dinamic.findViewById(dynamicViewIds.get(i)) instanceof CustomPendencyDescriptionText) {
                CustomPendencyDescriptionText currentCustumAreaText = (CustomPendencyDescriptionText) voicer_pendency_dinamic.findViewById(dynamicViewIds.get(i));
                if (!currentCustumAreaText.getText().equals("")) {
                    PaRequestHolder.addItem(currentCustumAreaText.getName(), currentCustumAreaText.getLabel(), currentCustumAreaText.getText());
                } else {
                    fieldsFilled = false;
                    break;
                }
            } else if (voicer_pendency_dinamic.findViewById(dynamicViewIds.get(i)) instanceof CustomPendencyEditText) {
                CustomPendencyEditText currentCustumAreaText = (CustomPendencyEditText) voicer_pendency_dinamic.findViewById(dynamicViewIds.get(i));
                if (!currentCustumAreaText.getText().equals("")) {
                    PaRequestHolder.addItem(currentCustumAreaText.getName(), currentCustumAreaText.getLabel(), currentCustumAreaText.getText());
                } else {
                    fieldsFilled = false;
                    break;
                }
            }
        }
        return fieldsFilled;
    }

    /**
     * Used in VADA mode; the dynamic inputs are only hidden, so validateForm still checks them.
     */
    private void showRatFields() {
        voicer_pendency_dinamic.setVisibility(View.GONE);
        txtRatRequest.setVisibility(View.VISIBLE);
        ratDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Handles VOICER_CONTROLLER_ENDED and NO_VOICER_PENDENCY_VADA errors, and does nothing when
     * getActivity() is null.
     */
    @Subscribe
    public void Error(StringActionHolder errorHolder) {

        if (getActivity() != null) {
            // Only the two tags that sendRequest uses are handled; events with any other action
            // are ignored.
            if (errorHolder.getAction() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER_ENDED
                    || errorHolder.getAction() == RegisterActionHolder.RegisterNext.NO_VOICER_PENDENCY_VADA) {
                RemoteLogger.logError(getActivity(), "PendenciamentoVoicerSolicitacao", "Erro: " + errorHolder.getText(), configuration, null);
                showMessage(errorHolder.getText());
                hideLoading();
                btnPendencyVoicer.setEnabled(true);
            }
        }

    }

    /**
     * Removes every run of characters outside the allowed set. For example, "a€b" becomes "ab".
     * trim() runs only when the text fails ^[^\s].+$. For example, " olá " becomes "olá".
     * Single-character text also fails that pattern.
     */
    public String sanitizeText(String text) {
        Pattern invalidCharacters = Pattern.compile("(?i)[^a-z0-9áàâãäéèêíïóôõöúüçñÁÀÂÃÄÉÈÍÏÓÔÕÖÚÜÇÑ\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+"); // caracteres fora do conjunto permitido
        // DOTALL lets .+ span newlines, so text passes when its first character is not whitespace
        // and at least one more character follows.
        Pattern validInicialCharacters = Pattern.compile("^[^\\s].+$", Pattern.DOTALL); // não permite espaço no início

        Matcher textChecker = invalidCharacters.matcher(text);
        Matcher initialTextChecker = validInicialCharacters.matcher(text);

        boolean validationResult = textChecker.find();
        // Both checks run on the text before removal, so the trim decision ignores it: "€ a"
        // passes here, then becomes " a" and is not trimmed.
        boolean initialValidationResult = initialTextChecker.find();

        if (validationResult) {
            text = text.replaceAll("(?i)[^a-z0-9áàâãäéèêíïóôõöúüçñÁÀÂÃÄÉÈÍÏÓÔÕÖÚÜÇÑ\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+", "");
        }

        if (!initialValidationResult) {
            text = text.trim(); // remove os espaços no início sem permitir que o usuário digite espaço no inicio.
        }

        return text;
    }

    @OnTextChanged(R.id.txtDescription)
    void onTxtDescriptionChanged(CharSequence s, int start, int before, int count) {
        // Counted before sanitizing; with 40 characters typed this shows "110 caracteres
        // restantes". The limit is not enforced here, so text longer than 150 shows a negative
        // count.
        int viewLimit = 150;
        int charactersLeft = viewLimit - txtDescription.getText().toString().length();

        String sanitizedText = sanitizeText(txtDescription.getText().toString());

        // setText fires this handler again for the cleaned text; rewriting only on a difference
        // ends that second call, and the cursor is moved to the end.
        if (!sanitizedText.equals(txtDescription.getText().toString())) {
            txtDescription.setText(sanitizedText);
            txtDescription.setSelection(sanitizedText.length());
        }

        viewQtdCharacters.setText(charactersLeft + " caracteres restantes");
    }

    /**
     * The button stays disabled until an error or no-network event re-enables it. The tag tells
     * the subscribers which branch to take: NO_VOICER_PENDENCY_VADA under PendencyClientActivity,
     * VOICER_CONTROLLER_ENDED under any other host.
     */
    public void sendRequest(ApiPARequest request) {
        btnPendencyVoicer.setEnabled(false);

        showLoading();

        if (getContext() instanceof PendencyClientActivity) {
            pendencyModel.requestPaRegister(request, RegisterActionHolder.RegisterNext.NO_VOICER_PENDENCY_VADA);
        } else {
            pendencyModel.requestPaRegister(request, RegisterActionHolder.RegisterNext.VOICER_CONTROLLER_ENDED);
        }
    }

    /**
     * Fallback field definition used by onCreateView when PaRequestHolder holds no session.
     */
    public FlowItem loadDefaultPendency() {
        return pendencyModel.getRequestItem();
    }

    public void setVoicerService(PendencyVoicerPresenter voicerService) {
        this.voicerService = voicerService;
    }

    /**
     * Needs a non-empty description and, when the RAT box is visible, a non-empty RAT; only then
     * are the description, the RAT (in VADA mode) and the dynamic inputs added. Example:
     * description "abc" with a visible empty RAT returns false and adds no description.
     */
    public boolean validateForm() {
        PaRequestHolder.setType(ApiPARequest.PAType.DIRECT);
        prepareRequestData();

        boolean fieldsFilled = txtDescription.getText().toString().equals("") ? false : true;

        // && binds tighter than ||, so the RAT box is checked only while it is visible.
        if (!fieldsFilled || ratDescription.getVisibility() == View.VISIBLE && ratDescription.getText().toString().equals("")) {
            fieldsFilled = false;
        } else {
            PaRequestHolder.addItemWithValue("description", "Descrição", txtDescription.getText().toString(), "DESC");
            if (configuration.isVada()) {
                PaRequestHolder.addItemWithValue("rat", "RAT", ratDescription.getText().toString(), "RAT");
            }
            // Passing true leaves the result to the dynamic inputs alone.
            fieldsFilled = validateDynamicFields(true);
        }

        return fieldsFilled;
    }

    /**
     * Adds no fields when the FlowItem or voicerService is null, so setVoicerService must run
     * before onCreateView for any fields to appear. Display labels are compared exactly.
     */
    public void populateDynamicFields(FlowItem sessionPendencyFieldsResponse) {
        if (sessionPendencyFieldsResponse != null && voicerService != null) {
            // A null list from the presenter adds no inputs.
            ArrayList<FieldTechEntry> filterFields = voicerService.filterActiveContacts(sessionPendencyFieldsResponse);
            if (filterFields != null) {

                for (FieldTechEntry fieldsEntry : filterFields) {

                    CustomPendencyEditText customText = new CustomPendencyEditText(getActivity());

                    // Labels other than these two keep the input's default type and length.
                    if (fieldsEntry.getDisplay().equals("Observação")) {
                        customText.setTextInputType();
                    } else if (fieldsEntry.getDisplay().equals("RSR")) {
                        customText.setMaxLength(15);
                    }

                    customText.setLabel(fieldsEntry.getDisplay());
                    customText.setName(fieldsEntry.getName());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The first input aligns to the parent top; each later one is placed BELOW the
                    // previous id, read before the new id is appended. Example: ids [a], then
                    // adding b gives b BELOW a.
                    if (dynamicViewIds.size() == 0) {
                        dynamicViewIds.add(IdGenerator.nextId());
                        customText.setId(lastDynamicViewId());
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        params.addRule(RelativeLayout.BELOW, lastDynamicViewId());
                        dynamicViewIds.add(IdGenerator.nextId());
                        customText.setId(lastDynamicViewId());
                    }

                    voicer_pendency_dinamic.addView(customText, params);
                }
            }
        }
    }

    /**
     * Does nothing when the host is neither of the two activity types; hideLoading and showMessage
     * follow the same rule.
     */
    public void showLoading() {

        if (getContext() instanceof PendencyClientActivity) {
            ((PendencyClientActivity) getActivity()).resetProgress();
        } else if (getContext() instanceof PendencyVoicerActivity) {
            ((PendencyVoicerActivity) getActivity()).showLoadingIndicator();
        }
    }

    /**
     * Receives any StringHolder posted on the default bus while the view exists, and handles it
     * the same way as a failed request.
     */
    @Subscribe
    public void onNoNetwork(StringHolder errorHolder) {

        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "PendenciamentoVoicerSolicitacao", "Erro de conexão: " + errorHolder.getValue(), configuration, null);
            showMessage(errorHolder.getValue());
            hideLoading();
            btnPendencyVoicer.setEnabled(true);
        }
    }

    public void hideLoading() {
        if (getContext() instanceof PendencyClientActivity) {
            ((PendencyClientActivity) getActivity()).dismissLoading();
        } else if (getContext() instanceof PendencyVoicerActivity) {
            ((PendencyVoicerActivity) getActivity()).dismissFullScreenProgress();
        }
    }


    /**
     * When validation fails nothing is sent and the same required-fields message is shown through
     * the host's own dialog or message.
     */
    @OnClick(R.id.btnPendencyVoicer)
    void pendencyVoicer() {
        if (validateForm()) {
            sendRequest(PaRequestHolder.getPaRequest());
        } else {
            if (getContext() instanceof PendencyClientActivity) {
                ((PendencyClientActivity) getActivity()).showErrorDialog("A ação só pode ser feita com todos os campos preenchidos");
            } else if (getContext() instanceof PendencyVoicerActivity) {
                ((PendencyVoicerActivity) getActivity()).showMessage("A ação só pode ser feita com todos os campos preenchidos");
            }
        }
    }

    /**
     * Registers without a registerId are ignored. VOICER_CONTROLLER_ENDED hands the register to
     * the presenter and sets PENDENCY_CLOSED; NO_VOICER_PENDENCY_VADA casts the host to
     * PendencyClientActivity, stores the register there and navigates to the VADA success screen.
     */
    @Subscribe
    public void voicerRegistered(RegisterActionHolder data) {
        if (data.getTarget() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER_ENDED) {
            if (data.getRegister().getRegisterId() != null) {
                voicerService.setRegisterData(data.getRegister());
                voicerService.getView().setStatus(VoicerStatus.PENDENCY_CLOSED);
            }
        } else if (data.getTarget() == RegisterActionHolder.RegisterNext.NO_VOICER_PENDENCY_VADA) {
            if (data.getRegister().getRegisterId() != null) {
                ((PendencyClientActivity) getActivity()).setVoicerController(data.getRegister(), data.getTarget());
                ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.PENDENCYINFRASUCCESSVADA);
            }
        }
    }

    public void showMessage(String error) {
        if (getContext() instanceof PendencyClientActivity) {
            ((PendencyClientActivity) getActivity()).showErrorDialog(error);
        } else if (getContext() instanceof PendencyVoicerActivity) {
            ((PendencyVoicerActivity) getActivity()).showMessage(error);
        }
    }

    /**
     * ButterKnife.bind must run before showRatFields and populateDynamicFields, which use the
     * bound views, and the BA must be loaded before isVada is read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voice_pendency_request, container, false);

        eventBus.register(this);

        preferencesModel = new BARepository(rootView.getContext());
        pendencyModel = new PendencyService(rootView.getContext());
        configuration = preferencesModel.getCurrentBA();


        ButterKnife.bind(this, rootView);

        // A session stored in PaRequestHolder takes precedence over the service default.
        FlowItem sessionPendencyFieldsResponse = PaRequestHolder.getSession();

        if (sessionPendencyFieldsResponse == null) {
            sessionPendencyFieldsResponse = loadDefaultPendency();
        }

        if (configuration.isVada()) {
            showRatFields();
        }

        populateDynamicFields(sessionPendencyFieldsResponse);

        // Only a PendencyVoicerActivity host in non-VADA mode is advanced to its next check step
        // as soon as the view is created.
        if (getContext() instanceof PendencyVoicerActivity && !configuration.isVada()) {
            ((PendencyVoicerActivity) getActivity()).goToNextCheckStep();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView, so no events are delivered once the view is
        // gone.
        eventBus.unregister(this);
        super.onDestroyView();
    }
}
