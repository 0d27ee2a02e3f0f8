/*
 * Drives the technical-pendency form: the technician picks a reason, then an item when the reason
 * has any, and fills generated fields before pressing one action button whose label decides the
 * next step. A reason is chosen through a dialog (request 1). The result either loads item names
 * for a second dialog (request 2) or resolves the flow item at once; either way the dynamic fields
 * are then built under the item field, and the button is moved below them. On click,
 * validateInputs writes the reason, item and field values into the shared PaRequestHolder, and an
 * NFC criteria request may run first. performAction then branches on the button's current label to
 * a pair check, location validation or the description step. Labels come from getActionButtonText
 * and setActionButtonState, which depend on LocationHelper's count for the BA number and on
 * firstAction.
 */
package com.oi.codigital.pendencyTechnical.pendingtechnical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import c.a.a.a.i_2;

import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PendencyActionHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.RelapseStatus;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyClient.locationFailDescDialog.LocationFailDescDialogActivity;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalPresenter;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalScreen;
import com.oi.codigital.util.IdGenerator;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.oi.codigital.view.custom.CustomPendencyDescriptionText;
import com.oi.codigital.view.custom.CustomPendencyEditText;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PendingTechnicalFragment extends Fragment implements PendingTechnicalView {
    @BindView(R.id.btnAction)
    Button btnAction;
    /**
     * Reloaded on every click of the reason field; onActivityResult resolves the chosen name
     * against this list, so it must be filled before request 1 returns.
     */
    ArrayList<Reason> reasonOptions;
    /**
     * Item names of the selected reason, offered by the item dialog opened in setupItemField.
     */
    ArrayList<String> itemOptions;
    PendencyTechnicalPresenter pendencyController;
    PendingTechnicalPresenter technicalPresenter;
    @BindView(R.id.editTextReason)
    EditText editTextItem, editTextReason;
    BARepository pendencyDataSource;
    /**
     * Loaded in initDataSource; its general number keys LocationHelper's count and is copied into
     * PaRequestHolder.
     */
    BADetails currentPendency;
    private Reason selectedReason;
    /**
     * Set from a dialog result in onActivityResult; used for the NFCRITERIA checks and as the flow
     * item when the NFC callback reruns performAction.
     */
    private FlowItem selectedPa;
    PendencyTechnicalActivity pendencyActivity;
    /**
     * When true, onResume leaves the button label alone. onActivityResult and the
     * validate_location branch set it; onCreateView and the describePendency branch clear it.
     */
    boolean skipTextUpdate;
    @BindView(R.id.pendNet_main_layout) RelativeLayout mainLayout;
    @BindView(R.id.textView4)
    TextView textViewItem;
    View rootView;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Ids of the generated fields in insertion order; each field sits below the previous one, so
     * the last id anchors the action button.
     */
    ArrayList<Integer> dynamicViewIds = new ArrayList<Integer>();
    /**
     * True when the selected reason has items, which makes the item field mandatory in
     * validateInputs and updateButtonState.
     */
    private Boolean hasItems = false;
    /**
     * Set by the NFC callback; once true, later clicks skip the NFC request and go straight to
     * performAction.
     */
    private boolean nfcPassed = false;
    /**
     * Reset on every onResume; while true, GPS flows show validate_location whatever the location
     * count is.
     */
    boolean firstAction = true;
    /**
     * Listener para abrir uma caixa de seleção
     * de Motivos ao clicar no campo Motivo
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reasons are filtered by the localized technical group name, so the list is rebuilt
            // for the current BA each time.
            reasonOptions = loadReasonOptions(getActivity().getString(R.string.Tecnica));
            if (reasonOptions.isEmpty()) {
                showMessage("Não há pendências do tipo técnica para este produto.");
            } else {
                Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                // A new reason starts a fresh request; storeLocationParams rebuilds one from
                // scratch when the holder is null.
                PaRequestHolder.setPaRequest(null); //Reseta holder ao alterar motivo
                intent.putStringArrayListExtra("LIST_STRING_SPINNER", PendencyHelper.getPendencyNames(reasonOptions));
                // Request code 1 is handled by the reason branch of onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    };

    /**
     * Margins are 8dp on the sides and bottom and 10dp on top, matching clearDynamicViews.
     */
    private void positionActionButton() {
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // With no generated fields the button sits directly below the item field.
        if (dynamicViewIds.size() == 0) {
            buttonParams.addRule(RelativeLayout.BELOW, editTextItem.getId());
        } else {
            buttonParams.addRule(RelativeLayout.BELOW, lastDynamicViewId());
        }

        int margin = IdGenerator.dpToPx(getContext(), 8);

        buttonParams.setMargins(margin, IdGenerator.dpToPx(getContext(), 10), margin, margin);
        btnAction.setLayoutParams(buttonParams);

    }

    /**
     * Locks or unlocks every generated field of either custom type, plus the button and both fixed
     * fields; performAction locks the form, and setActionButtonState unlocks it.
     */
    private void setFieldsEnabled(boolean enabled) {
        Log.d("changeButtonsStatus", String.valueOf(enabled));
        for (int i = 0; i < dynamicViewIds.size(); i++) {
            if(mainLayout.findViewById(dynamicViewIds.get(i)) instanceof CustomPendencyDescriptionText){
                ((CustomPendencyDescriptionText)mainLayout.findViewById(dynamicViewIds.get(i))).getEditText().setEnabled(enabled);
            } else if (mainLayout.findViewById(dynamicViewIds.get(i)) instanceof CustomPendencyEditText){
                ((CustomPendencyEditText)mainLayout.findViewById(dynamicViewIds.get(i))).getEditText().setEnabled(enabled);
            }
        }
        btnAction.setEnabled(enabled);
        editTextReason.setEnabled(enabled);
        editTextItem.setEnabled(enabled);
    }

    /**
     * Requires at least one id in the list; callers either check the size first or have just added
     * one.
     */
    private int lastDynamicViewId() {
        return dynamicViewIds.get(dynamicViewIds.size() - 1);
    }

    /**
     * Walks the fields in layout order and adds each non-empty value to PaRequestHolder. It stops
     * at the first empty one and returns false. For example, with three fields and the second
     * empty, only the first is added. With no fields, the incoming value is returned unchanged.
     */
    private boolean validateDynamicFields(boolean retorno) {
        for (int i = 0; i < dynamicViewIds.size(); i++) {
            if (mainLayout.findViewById(dynamicViewIds.get(i)) instanceof CustomPendencyDescriptionText) {
                CustomPendencyDescriptionText field = ((CustomPendencyDescriptionText) mainLayout.findViewById(dynamicViewIds.get(i)));
                if (!field.getText().equals("")) {
                    PaRequestHolder.addItem(field.getName(), field.getLabel(), field.getText());
                } else {
                    retorno = false;
                    break;
                }
            } else if (mainLayout.findViewById(dynamicViewIds.get(i)) instanceof CustomPendencyEditText) {
                CustomPendencyEditText field = ((CustomPendencyEditText) mainLayout.findViewById(dynamicViewIds.get(i)));
                if (!field.getText().equals("")) {
                    PaRequestHolder.addItem(field.getName(), field.getLabel(), field.getText());
                } else {
                    retorno = false;
                    break;
                }
            }
        }
        return retorno;
    }

    /**
     * If any of the four network values (station, cabinet, cable, primary pair) is empty, the BA
     * event is fetched again for PENDING_NETWORK_FRAGMENT. The answer arrives through the EventBus
     * subscribers below, which open CHECKPAIR. Otherwise CHECKPAIR opens at once.
     */
    private void requestPairCheck() {
        if (currentPendency.getNetworkInfo().getStationId().equals("") ||
                currentPendency.getNetworkInfo().getInitialsCabinet().equals("") ||
                currentPendency.getNetworkInfo().getCable().equals("") ||
                currentPendency.getNetworkInfo().getPrimaryPair().equals("")) {
            showLoadingIndicator();
            pendencyDataSource.fetchCurrentBAEvent(PendencyActionHolder.PendencyTarget.PENDING_NETWORK_FRAGMENT, false);
        } else {
            pendencyController.getView().showScreen(PendencyTechnicalScreen.CHECKPAIR);
        }
    }

    @Override
    public void onPause() {
        // Unregisters on pause to match the registration done in onCreateView or onResume.
        eventBus.unregister(this);
        onDestroy();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment counts as a first action again, so GPS flows show
        // validate_location.
        firstAction = true;
        // onCreateView may already have registered this fragment, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);
        if (getPendencyActivity() != null && getPendencyActivity().getClientInfo() != null) {
            getPendencyActivity().getChecklistFragment().hideRoot();
            // Keeps a label written by a dialog result or by the location step instead of
            // recomputing it from the client info.
            if (!skipTextUpdate) {
                btnAction.setText(getActionButtonText(getPendencyActivity().getClientInfo()));
            }
        }
    }

    /**
     * Removes every generated field and forgets its id, optionally clears the item text, and
     * anchors the button to the parent bottom with the same margins used by positionActionButton.
     */
    public void clearDynamicViews(boolean clearItem) {
        if (clearItem) {
            editTextItem.setText("");
        }
        for (int i = 0; i < dynamicViewIds.size(); i++) {
            mainLayout.removeView(mainLayout.findViewById(dynamicViewIds.get(i)));
        }
        dynamicViewIds.clear();
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int margin = IdGenerator.dpToPx(getContext(), 8);
        buttonParams.setMargins(margin, IdGenerator.dpToPx(getContext(), 10), margin, margin);
        btnAction.setLayoutParams(buttonParams);
    }

    /**
     * Stores the flow item and the payload, tagged as TECHNICAL, in PaRequestHolder, then picks
     * the step by comparing the button text with string resources. A label that matches none of
     * them does nothing.
     */
    public void performAction(FlowItem pa, ApiPARequest payload) {
        PaRequestHolder.setSession(pa);
        payload.setSource(ApiPARequest.Source.TECHNICAL);
        PaRequestHolder.setPaRequest(payload);

        if (btnAction.getText().equals(rootView.getContext().getString(R.string.validateVaguePairs))) {
            requestPairCheck();
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.describePendency))) {
            // For geo-photo flow items the location-failure dialog opens; otherwise the
            // SETDESCRIPTION screen is shown.
            skipTextUpdate = false;
            Intent intent = buildLocationFailIntent(pa);
            if (intent != null) {
                getContext().startActivity(intent);
            } else {
                getPendencyActivity().showScreen(PendencyTechnicalScreen.SETDESCRIPTION);
            }
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.validate_location))) {
            // Locks the form while the location is sent; skipTextUpdate stops onResume from
            // overwriting the label meanwhile.
            setFieldsEnabled(false);
            firstAction = false;
            skipTextUpdate = true;
            getPendencyActivity().sendCurrentLocation();
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.pendency_request))) {
            setFieldsEnabled(false);
            firstAction = false;
            Intent intent = buildLocationFailIntent(pa);
            if (intent != null) {
                getContext().startActivity(intent);
            } else {
                getPendencyActivity().showScreen(PendencyTechnicalScreen.SETDESCRIPTION);
            }
        }

    }

    /**
     * Only geo-photo flow items yield an intent; for others it returns null, and callers fall back
     * to SETDESCRIPTION. The client coordinates from the controller's location response and the
     * BA's max radius (argument 1) are stored as not approved. Supervisor and relapse extras are
     * read from the activity, where the NFC callback stores them.
     */
    public Intent buildLocationFailIntent(FlowItem pa) {
        Intent intent = null;
        if (pa.isGeoPhoto()) {
            LocationResponse2 responseLocation = pendencyController.getPendency();
            storeLocationParams(responseLocation.getAdditionalInfo().getAnalytics().getLatitude(), responseLocation.getAdditionalInfo().getAnalytics().getLongitude(), false, currentPendency.getMaxRadius(1), pa);
            intent = LocationFailDescDialogActivity.newIntent(getContext(), "", pa.isGeoPhoto());
            intent.putExtra("LOCATION_FAIL", "LOCATION_WRONG_RADIUS");

            intent.putExtra("pendency_pa_ba_number_relapse", ((PendencyTechnicalActivity) this.getActivity()).getRelapseNumber());
            intent.putExtra("pendency_pa_ba_need_sup", ((PendencyTechnicalActivity) this.getActivity()).needsSupervisor());
            intent.putExtra("message_to_sup", ((PendencyTechnicalActivity) this.getActivity()).getMessageToSupervisor());

        }
        return intent;
    }

    /**
     * Determina quando habilitar botão baseado no preenchimento
     * dos campos obrigatórios (Motivo e, quando houver, Item).
     */
    public void updateButtonState() {
        // When a required field is empty, the button is disabled and its label reset to
        // ToPendency. When all are filled, it is enabled but its label is left as it is.
        if (hasItems) {
            if (!editTextReason.getText().toString().equals("") && !editTextItem.getText().toString().equals("")) {
                btnAction.setEnabled(true);
            } else {
                btnAction.setEnabled(false);
                btnAction.setText(R.string.ToPendency);
            }
        } else {
            if (!editTextReason.getText().toString().equals("")) {
                btnAction.setEnabled(true);
            } else {
                btnAction.setEnabled(false);
                btnAction.setText(R.string.ToPendency);
            }
        }
    }

    /**
     * If no request is held, it starts the session, adds the reason and builds the request from
     * the current BA. It then appends device and client coordinates and the max radius, a
     * GEOAPPROVED marker only when approved, and PENDING_WAITING when RaHelper reports a client
     * count. Finally it sets type TECHNICAL, replacing the DIRECT type set by validateInputs, and
     * the BA number.
     */
    public void storeLocationParams(double latitude, double longitude, boolean geoApproved, int maxRadius, FlowItem pa) {
        if (PaRequestHolder.getPaRequest() == null) {
            PaRequestHolder.setSession(pa);
            PaRequestHolder.addItemWithValue("motivo", "Motivo", editTextReason.getText().toString(), "MOT");
            ApiPARequest p = PaRequestHolder.getPaRequest().fillWithRequestInformation(currentPendency, PaRequestHolder.getSession(), rootView.getContext());
            p.setSource(ApiPARequest.Source.TECHNICAL);
            PaRequestHolder.setPaRequest(p);
        }
        if (geoApproved) PaRequestHolder.addItemWithValue("GEOAPPROVED", "GEOAPPROVED", "GEOAPPROVED", "");
        PaRequestHolder.addItem("lat", "Latitude", String.valueOf(getLocationHelper().getLatitude()));
        PaRequestHolder.addItem("long", "Longitude", String.valueOf(getLocationHelper().getLongitude()));
        PaRequestHolder.addItem("geoclientlat", "LatitudeCliente", String.valueOf(latitude));
        PaRequestHolder.addItem("geoclientlong", "LongitudeCliente", String.valueOf(longitude));
        PaRequestHolder.addItem("maxradius", "MaxRadius", String.valueOf(maxRadius));

        if (RaHelper.hasClientCount(getContext()))
            PaRequestHolder.addItem("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");

        PaRequestHolder.setType(ApiPARequest.PAType.TECHNICAL);
        PaRequestHolder.setNumber(currentPendency.getGeneral().getNumber());
    }

    /**
     * Caches the host activity cast on first use.
     */
    public PendencyTechnicalActivity getPendencyActivity() {
        if (pendencyActivity == null) {
            setPendencyActivity((PendencyTechnicalActivity) getActivity());
        }
        return pendencyActivity;
    }


    @Override
    public void showLoadingIndicator() {
        ((PendencyTechnicalActivity) getActivity()).showLoadingIndicator();
    }

    public LocationHelper getLocationHelper() {
        return LocationHelper.getInstance(getActivity());
    }

    /**
     * Delegates to the repository's group list for the current BA and the given group name.
     */
    public ArrayList<Reason> loadReasonOptions(String stringMotivo) {
        return pendencyDataSource.getGroupList(currentPendency, stringMotivo);
    }


    /**
     * Both outcomes call hideLoadingIndicator on PendencyTechnicalActivity. On success, the supervisor and
     * relapse data are stored on it before performAction reruns the step, so
     * buildLocationFailIntent reads the new values.
     */
    public ApiCallback<RelapseStatus> createNfcCallback() {
        return new ApiCallback<RelapseStatus>() {
            @Override
            public void onError(ApiError error) {
                // Leaves the flag false so the next click sends the NFC request again.
                nfcPassed = false;
                ((PendencyTechnicalActivity) getActivity()).hideLoadingIndicator();
                ((PendencyTechnicalActivity) getActivity()).showAlert(error.getMessage());
            }

            @Override
            public void onSuccess(RelapseStatus response) {
                nfcPassed = true;
                ((PendencyTechnicalActivity) getActivity()).hideLoadingIndicator();

                ((PendencyTechnicalActivity) getActivity()).setNeedsSupervisor(response.isNeedsSupport());
                ((PendencyTechnicalActivity) getActivity()).setRelapseNumber(response.getRelapseCount());
                ((PendencyTechnicalActivity) getActivity()).setMessageToSupervisor(response.getMessage());
                // Reruns the step with selectedPa and whatever request the holder now holds; the
                // button label still selects the branch.
                performAction(selectedPa, PaRequestHolder.getPaRequest());
            }
        };
    }

    /**
     * Priority: consult-pairs gives validateVaguePairs. GPS validation gives validate_location
     * while the count is at most 1 or firstAction is true, else pendency_request. Anything else
     * gives pendency_request. For example, a count of 2 with firstAction false gives
     * pendency_request. A null flow item restarts MainActivity in a cleared task and returns an
     * empty label.
     */
    public String getActionButtonText(FlowItem pa) {
        int resource;
        if (pa != null) {
            if (pa.isConsultPairs())
                resource = R.string.validateVaguePairs;
            else if (pa.isValidateGps()) {
                if (LocationHelper.getCount(currentPendency.getGeneral().getNumber()) <= 1 || firstAction)
                    resource = R.string.validate_location;
                else
                    resource = R.string.pendency_request;
            } else
                resource = R.string.pendency_request;
            return rootView.getContext().getString(resource);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivityForResult(intent, 4);
            return "";
        }
    }

    @OnClick(R.id.btnAction)
    void decideNextAction() {
        // validateInputs also fills PaRequestHolder, so the request is built before either the NFC
        // request or performAction runs.
        if (validateInputs()) {
            if (!nfcPassed) {
                // The NFC request runs only while nfcPassed is false and at least one of the three
                // criteria attributes is enabled; its callback then calls performAction.
                if (PendencyHelper.hasEnabledAttribute(selectedPa, "NFCRITERIA1")
                        || PendencyHelper.hasEnabledAttribute(selectedPa, "NFCRITERIA2")
                        || PendencyHelper.hasEnabledAttribute(selectedPa, "NFCRITERIA3")) {
                    ((PendencyTechnicalActivity) getActivity()).showLoadingIndicator();

                    pendencyDataSource.sendNfCriteria(selectedPa, currentPendency.getGeneral().getNumber(), createNfcCallback());
                } else {
                    performAction(getPendencyActivity().getClientInfo(), PaRequestHolder.getPaRequest());
                }
            } else
                performAction(getPendencyActivity().getClientInfo(), PaRequestHolder.getPaRequest());
        } else {
            showMessage(getString(R.string.can_act_information));
        }
    }

    /**
     * Needs rootView for the context, so onCreateView calls it only after inflating.
     */
    public void initDataSource() {
        pendencyDataSource = new BARepository(rootView.getContext());
        currentPendency = pendencyDataSource.getCurrentBA();
    }

    /**
     * Without approval, it shows validate_location while the count is at most 1, the action is the
     * first, or the position is out of bounds; otherwise it shows describePendency. The count is
     * incremented only in that case, after the label is chosen. For example, a count of 1 gives
     * validate_location, while a count of 3 with firstAction false and in bounds gives
     * describePendency. Approval always gives describePendency. Fields locked by performAction are
     * re-enabled.
     */
    public void setActionButtonState(boolean geoApproved, boolean geoOutOfBounds) {
        int resource;

        if (!geoApproved) {
            if (LocationHelper.getCount(currentPendency.getGeneral().getNumber()) <= 1 || firstAction || geoOutOfBounds)
                resource = R.string.validate_location;
            else
                resource = R.string.describePendency;

            LocationHelper.incrementCount(currentPendency.getGeneral().getNumber());
        } else {
            resource = R.string.describePendency;
        }
        btnAction.setText(rootView.getContext().getString(resource));
        setFieldsEnabled(true);
    }

    public void setPendencyActivity(PendencyTechnicalActivity pendencyActivity) {
        this.pendencyActivity = pendencyActivity;
    }

    /**
     * Cria um listener para abrir uma caixa de seleção de Ação/Item ao clicar no campo menu
     */
    public void setupItemField() {
        i_2.v(editTextItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls PaRequestHolder.replaceMotivo before the item dialog opens; its result
                // comes back as request 2.
                PaRequestHolder.replaceMotivo();
                Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                intent.putStringArrayListExtra("LIST_STRING_SPINNER", itemOptions);
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * Determina o texto a ser atualizado no campo pesquisa após o usuário selecionar
     * um Motivo/Ação.
     * Seta lista de Ações/Item correspondente ao Motivo selecionado
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Set before the request codes are checked, so even a cancelled dialog keeps onResume from
        // rewriting the label.
        skipTextUpdate = true;

        if (requestCode == 1) {
            // Only RESULT_OK is handled; any other code leaves the fields untouched.
            if (resultCode == Activity.RESULT_OK) {
                String value = intent.getStringExtra("LIST_STRING_SPINNER");
                editTextReason.setText(value);
                // A new reason drops the old item text and its generated fields.
                clearDynamicViews(true);
                selectedReason = PendencyHelper.findPendencyByCode(reasonOptions, value);
                getPendencyActivity().setMotivo(selectedReason.getName());
                ArrayList<String> actions = selectedReason.getItemNames();
                // A non-empty list whose first name is not "" means the reason has items;
                // otherwise the reason maps straight to the flow item with an empty name.
                if (actions.size() > 0 && !actions.get(0).equals("")) {
                    hasItems = true;
                    itemOptions = actions;
                    editTextItem.setVisibility(View.VISIBLE);
                    textViewItem.setVisibility(View.VISIBLE);
                    updateButtonState();
                    // The generated fields are built only after an item is chosen in request 2.
                    setupItemField();
                } else {
                    // Without items, the flow item found by the empty name becomes both selectedPa
                    // and the activity's client info, and the fields are built at once.
                    selectedPa = PendencyHelper.findPendencyByName(selectedReason, "");
                    hasItems = false;
                    editTextItem.setVisibility(View.GONE);
                    textViewItem.setVisibility(View.GONE);
                    getPendencyActivity().setClientInfo(PendencyHelper.findPendencyByName(selectedReason, ""));
                    clearDynamicViews(false);
                    updateButtonState();
                    buildDynamicFields();
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String value = intent.getStringExtra("LIST_STRING_SPINNER");
            // selectedPa and the client info are looked up by the same name in the selected
            // reason.
            selectedPa = PendencyHelper.findPendencyByName(selectedReason, value);
            editTextItem.setText(value);
            hasItems = true;
            FlowItem clientInfo = PendencyHelper.findPendencyByName(selectedReason, value);
            if (clientInfo.isIgnoreTerminal())
                showWarning(getString(R.string.warn_clickCode_7020));
            getPendencyActivity().setClientInfo(clientInfo);
            clearDynamicViews(false);
            updateButtonState();
            buildDynamicFields();

        }
    }

    /**
     * Creates a PendingTechnicalPresenterImpl for this fragment and binds the current
     * pendencyController to it.
     */
    public void attachPresenter(PendingTechnicalPresenter selectorPresenter) {
        technicalPresenter = new PendingTechnicalPresenterImpl(this);
        technicalPresenter.bindController(pendencyController);
    }

    public void setPendencyController(PendencyTechnicalPresenter pendencyController) {
        this.pendencyController = pendencyController;

    }

    /**
     * Cria um listener para abrir uma caixa de seleção de Motivos ao clicar no campo menu
     */
    public void setupReasonField() {
        i_2.v(editTextReason, reasonClickListener);
    }

    public void showWarning(String message) {
        ((PendencyTechnicalActivity) getActivity()).showAttentionDialog(message);
    }

    @Subscribe
    public void onNotFoundBAs(NavigationHolder navigationHolder) {
        // Answers the BA fetch made in requestPairCheck; events for other targets are ignored.
        if (navigationHolder.getTarget().equals(PendencyActionHolder.PendencyTarget.PENDING_NETWORK_FRAGMENT))
            pendencyController.getView().showScreen(PendencyTechnicalScreen.CHECKPAIR);
    }

    @Subscribe
    public void onReturnBA(PendencyActionHolder pendencyActionHolder) {
        if (pendencyActionHolder.getTarget().equals(PendencyActionHolder.PendencyTarget.PENDING_NETWORK_FRAGMENT))
            pendencyController.getView().showScreen(PendencyTechnicalScreen.CHECKPAIR);
    }

    @Override
    public void hideLoadingIndicator() {
        ((PendencyTechnicalActivity) getActivity()).hideLoadingIndicator();
    }

    /**
     * Sets the holder type to DIRECT, then adds the reason (MOT), the item (ACAO) when required,
     * and the generated fields, stopping at the first empty value. Values added before a failure
     * stay in the holder.
     */
    public boolean validateInputs() {
        PaRequestHolder.setType(ApiPARequest.PAType.DIRECT);
        boolean retorno = true;
        if (editTextReason.getText().toString().equals("")) {
            retorno = false;
        } else {
            PaRequestHolder.addItemWithValue("motivo", "Motivo", editTextReason.getText().toString(), "MOT");
        }

        if (retorno && hasItems) {
            if (!editTextItem.getText().toString().equals("")) {
                PaRequestHolder.addItemWithValue("acao", "Item", editTextItem.getText().toString(), "ACAO");
            } else {
                retorno = false;
            }
        }

        if (retorno)
            retorno = validateDynamicFields(retorno);
        return retorno;

    }

    /**
     * Sets the label from the client info first. Each user-entry field from the presenter becomes
     * a CustomPendencyEditText with a generated id. "Observação" gets text input, and "RSR" a
     * maximum length of 15.
     */
    public void buildDynamicFields() {
        btnAction.setText(getActionButtonText(getPendencyActivity().getClientInfo()));

        ArrayList<FieldTechEntry> dynamicFields = technicalPresenter.filterAvailableOptions(getPendencyActivity().getClientInfo());

        for (FieldTechEntry dynamicField : dynamicFields) {
            CustomPendencyEditText customPendencyEditText = new CustomPendencyEditText(getActivity());
            if (dynamicField.getDisplay().equals("Observação"))
                customPendencyEditText.setTextInputType();
            else if (dynamicField.getDisplay().equals("RSR"))
                customPendencyEditText.setMaxLength(15);

            customPendencyEditText.setLabel(dynamicField.getDisplay());
            customPendencyEditText.setName(dynamicField.getName());

            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The first field goes below the item field; each later field is anchored to the
            // previous id before its own id is appended.
            if (dynamicViewIds.size() == 0) {
                dynamicViewIds.add(IdGenerator.nextId());
                customPendencyEditText.setId(lastDynamicViewId());
                buttonParams.addRule(RelativeLayout.BELOW, editTextItem.getId());
            } else {
                buttonParams.addRule(RelativeLayout.BELOW, lastDynamicViewId());
                dynamicViewIds.add(IdGenerator.nextId());
                customPendencyEditText.setId(lastDynamicViewId());
            }
            mainLayout.addView(customPendencyEditText, buttonParams);

        }
        // Moves the button below the last generated field, or below the item field when none were
        // built.
        positionActionButton();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers on every call, while onResume registers only when not already registered.
        eventBus.register(this);
        // rootView survives view recreation, so inflating, presenter setup, data loading and
        // binding happen only once; attachPresenter runs before initDataSource, and binding
        // precedes any view access.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pendency_techinical, container, false);

            this.attachPresenter(new PendingTechnicalPresenterImpl(this));
            technicalPresenter.onDismiss();
            this.initDataSource();

            setPendencyActivity((PendencyTechnicalActivity) getActivity());

            ButterKnife.bind(this, rootView);

            editTextItem.setVisibility(View.GONE);
            editTextItem.setText("");
            textViewItem.setVisibility(View.GONE);

            setupReasonField();
        }
        // Reset on every view creation so the next onResume updates the button label.
        skipTextUpdate = false;
        return rootView;
    }

    public void showMessage(String atencao) {
        ((PendencyTechnicalActivity) getActivity()).showAlert(atencao);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
