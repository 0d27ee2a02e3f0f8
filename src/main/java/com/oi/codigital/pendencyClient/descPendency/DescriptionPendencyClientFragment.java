/*
 * Runs the form where the user describes a client pendency and sends it as a direct request. The
 * form has an RSR field that shows only for one client type. The fragment cleans the description
 * as it is typed and enables the send button only when the text is not empty. Sending adds the
 * form values to the shared PaRequestHolder and fills the rest of the request from the current BA,
 * session and activity. It then registers the request through PendencyService. The outcome arrives
 * as EventBus events, which are received only between onResume and onPause. They close the loading
 * state and move the activity to a success or error screen.
 */
package com.oi.codigital.pendencyClient.descPendency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyClient.PendencyClientScreen;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.logging.RemoteLogger;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DescriptionPendencyClientFragment extends Fragment {

    /**
     * The argument key newInstance writes and onCreate reads back as origin.
     */
    public static final String BUNDLE_ORIGIN = "BUNDLE_ORIGIN";
    @BindView(R.id.btnRequest)
    Button btnRequest;
    @BindView(R.id.txtDescription)
    EditText txtDescription;
    @BindView(R.id.viewQtdCharacters)
    TextView viewQtdCharacters;
    @BindView(R.id.rsrEditText)
    EditText rsrEditText;
    @BindView(R.id.rsrLayout)
    LinearLayout rsrLinearLayout;
    /**
     * Filled on first use by getPendencyActivity. It assumes the host activity is a
     * PendencyClientActivity.
     */
    PendencyClientActivity pendencyActivity;
    /**
     * Kept from onCreateView so sendRequest can take a Context from it.
     */
    View rootView;
    private BARepository modelHolder;
    private BADetails clientPendency;
    private EventBus eventBus = EventBus.getDefault();
    private String origin;

    public static DescriptionPendencyClientFragment newInstance(String origin) {
        DescriptionPendencyClientFragment fragment = new DescriptionPendencyClientFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_ORIGIN, origin);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows the RSR row only when the client type is "Empresa CP". The method never hides the row,
     * so the layout's default applies otherwise.
     */
    private void updateRsrVisibility() {
        BADetails backAlign = getClientPendency();

        if (backAlign.getGeneral() != null && backAlign.getGeneral().getClientType().equals("Empresa CP")) {
            rsrLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The RSR field counts only while its row is visible. Both fields must then be non-empty.
     * Whitespace-only text still counts as non-empty.
     */
    private boolean isFormValid() {
        if (rsrLinearLayout.getVisibility() == View.VISIBLE) {
            return !rsrEditText.getText().toString().isEmpty() && !txtDescription.getText().toString().isEmpty();
        }

        return !txtDescription.getText().toString().isEmpty();
    }

    /**
     * Unregistering here means events sent while the fragment is paused are not delivered to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateReasons();
        // EventBus does not allow registering the same subscriber twice, so the check avoids a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Removes every run of characters outside the allowed set. The trim runs only when the text
     * does not match "^[^\s].+$": it starts with whitespace or is shorter than two characters.
     * " ab " becomes "ab", "ab " keeps its space, and "   " becomes "".
     */
    public String sanitizeText(String inputText) {
        // Matches runs of characters outside the allowed set: letters, digits, the listed accented
        // letters, common punctuation and whitespace.
        Pattern pattern = Pattern.compile("(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+");
        // Needs a non-whitespace first character followed by at least one more character. DOTALL
        // lets newlines count toward that.
        Pattern patternWhiteSpace = Pattern.compile("^[^\\s].+$", Pattern.DOTALL);
        boolean matcher = pattern.matcher(inputText).find();
        boolean matcherWhithSpace = patternWhiteSpace.matcher(inputText).find();

        if (matcher) {
            inputText = inputText.replaceAll("(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+", "");
        }

        if (!matcherWhithSpace) {
            inputText = inputText.trim();
        }

        return inputText;
    }

    /**
     * Removes the lat, long, TypeGeoPA, geoclientlat, geoclientlong and techName items from the
     * shared request, so they are not sent with this one. It then fills the request from the BA,
     * session and activity, and marks it CLIENT, DIRECT and with this fragment's origin.
     */
    public ApiPARequest buildRequest() {
        PaRequestHolder.removeItem("lat");
        PaRequestHolder.removeItem("long");
        PaRequestHolder.removeItem("TypeGeoPA");
        PaRequestHolder.removeItem("geoclientlat");
        PaRequestHolder.removeItem("geoclientlong");
        PaRequestHolder.removeItem("techName");

        ApiPARequest backRef = PaRequestHolder.getPaRequest();
        BADetails selectedProperty = this.getClientPendency();
        FlowItem category = PaRequestHolder.getSession();
        PendencyClientActivity context = this.getPendencyActivity();
        context.getContext();
        backRef = backRef.fillWithRequestInformation(selectedProperty, category, context);
        backRef.setSource(ApiPARequest.Source.CLIENT);
        backRef.setType(ApiPARequest.PAType.DIRECT);
        backRef.setOrigin(this.origin);
        // Reads the number from the BA's general section. updateRsrVisibility allows that section
        // to be null.
        backRef.setNumber(this.getClientPendency().getGeneral().getNumber());

        // When RaHelper reports a client count, adds an item whose four fields are all
        // "PENDING_WAITING".
        if(RaHelper.hasClientCount(getContext())) {
            String pending = "PENDING_WAITING";
            backRef.add(pending, pending, pending, pending);
        }

        return backRef;
    }

    /**
     * Loads the current BA from the repository on first use and reuses it afterward. A null result
     * is looked up again on the next call.
     */
    public BADetails getClientPendency() {
        if (this.clientPendency == null) {
            this.setClientPendency(this.getModelHolder().getCurrentBA());
        }

        return this.clientPendency;
    }

    public BARepository getModelHolder() {
        if (this.modelHolder == null) {
            this.setModelHolder(new BARepository(getContext()));
        }

        return this.modelHolder;
    }

    public PendencyClientActivity getPendencyActivity() {
        if (this.pendencyActivity == null) {
            this.setPendencyActivity((PendencyClientActivity) this.getActivity());
        }

        return this.pendencyActivity;
    }

    public void setClientPendency(BADetails clientPendency) {
        this.clientPendency = clientPendency;
    }

    public void setModelHolder(BARepository modelHolder) {
        this.modelHolder = modelHolder;
    }

    public void setPendencyActivity(PendencyClientActivity pendencyActivity) {
        this.pendencyActivity = pendencyActivity;
    }

    /**
     * Builds the checklist only when the activity's checklist is missing or empty. The optional
     * steps follow the session's flags. For example, with both flags set the list is find reason,
     * validate location, contact tenant, request pendency, and the index passed is 3. With neither
     * flag set, the index is 1.
     */
    public void updateReasons() {
        if (this.getPendencyActivity().getChecklistFragment().getCheckList() == null || this.getPendencyActivity().getChecklistFragment().getCheckList().isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            list.add(this.getActivity().getResources().getString(R.string.find_reason));
            if (PaRequestHolder.getSession().isValidateGps()) {
                list.add(this.getActivity().getResources().getString(R.string.validate_location));
            }

            if (PaRequestHolder.getSession().isContactTenant()) {
                list.add(this.getActivity().getResources().getString(R.string.client_pendency_contact_tenant));
            }

            list.add(this.getActivity().getResources().getString(R.string.request_pendency));
            this.getPendencyActivity().getChecklistFragment().setChecklist(list, list.size() - 1);
            this.getPendencyActivity().getChecklistFragment().showRoot();
        }
    }

    /**
     * Fires the register call without waiting for it. The answer comes back as a
     * RegisterActionHolder tagged DIRECT_PENDENCY_CONTROLLER, or as a StringActionHolder on
     * failure.
     */
    public void sendRequest() {
        this.getPendencyActivity().resetProgress();
        PendencyService sessionModel = new PendencyService(this.rootView.getContext());
        ApiPARequest paRequest = this.buildRequest();
        PaRequestHolder.setType(paRequest.getType());
        sessionModel.requestPaRegister(paRequest, RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER);
    }

    /**
     * Adds the description, and the RSR value when its row is visible, to the shared holder before
     * sendRequest builds the request. The button stays disabled until an error event enables it
     * again.
     */
    @OnClick(R.id.btnRequest)
    public void btnPARequest() {
        if (!isFormValid()) {
            getPendencyActivity().showErrorDialog(getString(R.string.can_act_information));
            return;
        }

        btnRequest.setEnabled(false);
        PaRequestHolder.addItemWithValue("description", "Descri\u00e7\u00e3o", txtDescription.getText().toString(), "DESC");

        if (rsrLinearLayout.getVisibility() == View.VISIBLE) {
            PaRequestHolder.addItemWithValue("RSR", "RSR", rsrEditText.getText().toString(), "RSR");
        }

        sendRequest();
    }

    /**
     * Logs the failure remotely, closes loading, shows the message and enables the button again,
     * so the user can resend.
     */
    @Subscribe
    public void onErrorSetPA(StringActionHolder holder) {
        RemoteLogger.logError(this.getPendencyActivity(), "DescricaoPendenciaCliente", "onErrorSetPA: " + holder.getText(), null, null);
        this.getPendencyActivity().dismissLoading();
        this.getPendencyActivity().showErrorDialog(holder.getText());
        this.btnRequest.setEnabled(true);
    }

    @Subscribe
    public void onRequested(RegisterActionHolder registerActionHolder) {
        // Ignores register results meant for other targets. The register id
        // "ERROR_ON_CLICK_PROCESS" leads to the error screen. Any other result, including a null
        // register, leads to the success screen. Either way, "FOLLOW_TENANT" is set to an empty
        // string.
        if (registerActionHolder.getTarget() == RegisterActionHolder.RegisterNext.DIRECT_PENDENCY_CONTROLLER) {
            boolean isError = registerActionHolder.getRegister() != null && registerActionHolder.getRegister().getRegisterId() != null && registerActionHolder.getRegister().getRegisterId().equals("ERROR_ON_CLICK_PROCESS");
            RaHelper.putPrefString(getContext(), "", "FOLLOW_TENANT");
            this.getPendencyActivity().dismissLoading();
            this.getPendencyActivity().navigateTo(isError ? PendencyClientScreen.PENDENCYCLIENTERROR : PendencyClientScreen.PENDENCYCLIENTSUCCESS);
        }
    }

    /**
     * Updates the send button and the counter on each change, then puts back the cleaned text when
     * sanitizeText changed it.
     */
    @OnTextChanged({R.id.txtDescription})
    void onTxtDescriptionChanged(CharSequence text, int start, int before, int count) {
        int qtdChar = this.txtDescription.getText().toString().length();

        if (qtdChar > 0) {
            this.btnRequest.setEnabled(true);
        } else {
            this.btnRequest.setEnabled(false);
        }
        // The counter is 150 minus the current length. For example, 40 characters show "110
        // caracteres restantes". A length above 150 gives a negative count.
        int limitCharacter = 150 - qtdChar;
        this.viewQtdCharacters.setText(limitCharacter + " caracteres restantes");

        String inputText = this.txtDescription.getText().toString();
        String newText = sanitizeText(inputText);
        if (!newText.equals(inputText)) {
            // setText fires this method again. The nested call changes nothing further once
            // sanitizeText returns its input unchanged. setSelection moves the cursor to the end,
            // because setText resets it.
            this.txtDescription.setText(newText);
            this.txtDescription.setSelection(newText.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            this.origin = arguments.getString("BUNDLE_ORIGIN");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before updateRsrVisibility reads the RSR layout field.
        View view = inflater.inflate(R.layout.fragment_pendency_description_client, container, false);
        this.rootView = view;
        ButterKnife.bind(this, view);

        updateRsrVisibility();

        return this.rootView;
    }
}
