/*
 * Collects the data for a technical pendency: a terminal, an emission type, a reason, a server
 * and, for some reasons, a technical code. setupScreen parses an emission and server catalog from
 * JSON kept in SharedPreferences. Each pick-list field opens SpinnerSelecionDialogActivity, and
 * onActivityResult writes the choice back and rebuilds the lists that depend on it. The emission
 * decides the reasons, the reason decides the tech code and the button label, and the first two
 * characters of the unformatted terminal decide the servers. updateProceedButton runs after each
 * change, and proceed maps display names back to catalog values, saves them on the listener's
 * TechnicalPendency and moves on.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.dataform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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

import c.a.a.a.i_2;
import com.google.gson.Gson;

import com.oi.codigital.model.PendencyData;
import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.serverstatus.Emission;
import com.oi.codigital.model.serverstatus.EmissionCode;
import com.oi.codigital.model.serverstatus.EmissionList;
import com.oi.codigital.model.serverstatus.NameValue;
import com.oi.codigital.model.serverstatus.Reason;
import com.oi.codigital.model.serverstatus.Server;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.PhoneValidator;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class DataFormFragment extends Fragment {
    /**
     * Parsed in setupScreen; every option list, and the name-to-value lookups in fillSavedData and
     * proceed, read from it.
     */
    EmissionList technicalStructure;
    /**
     * Set in onAttach and cleared in onDetach; setupScreen and proceed skip their work while it is
     * null.
     */
    private DataFormListener listener;

    MaskUtils terminalMaskFactory;
    private PhoneValidator terminalValidator;

    @BindView(R.id.textTitle)
    TextView title;

    @BindView(R.id.firstTextView)
    TextView textTerminal;
    @BindView(R.id.secondTextView)
    TextView textEmission;
    @BindView(R.id.thirdTextView)
    TextView textReason;
    @BindView(R.id.fourthTextView)
    TextView textServer;
    @BindView(R.id.fifthTextView)
    TextView textTechCode;

    @BindView(R.id.firstEditText)
    EditText editTerminal;
    @BindView(R.id.secondEditText)
    EditText editEmission;
    @BindView(R.id.thirdEditText)
    EditText editReason;
    @BindView(R.id.fourthEditText)
    EditText editServer;
    @BindView(R.id.fifthEditText)
    EditText editTechCode;

    @BindView(R.id.btnAction)
    Button btnAction;

    /**
     * Emission display names for the chooser, rebuilt from technicalStructure on each click.
     */
    private ArrayList<String> emissionOptions = new ArrayList<>();

    /**
     * Reason names for the chosen emission, rebuilt by loadReasonOptions; stays empty until an
     * emission is chosen or restored.
     */
    private ArrayList<String> reasonOptions = new ArrayList<>();

    /**
     * Server names for the current terminal prefix, rebuilt by loadServerOptions.
     */
    private ArrayList<String> serverOptions = new ArrayList<>();

    /**
     * First two characters of the unformatted terminal; changeTerminal sets it before calling
     * loadServerOptions.
     */
    private String terminalPrefix;

    /**
     * Works out the button state from scratch on each call; it runs after every terminal or
     * tech-code change and after every chooser result.
     */
    private void updateProceedButton() {
        boolean validData = true;
        if(editServer.getText().toString().equals("")) {
            validData = false;
        }
        if(editReason.getText().toString().equals("")) {
            validData = false;
        }
        if(editEmission.getText().toString().equals("")) {
            validData = false;
        }
        if(editTerminal.getText().toString().equals("")) {
            validData = false;
        }
        // The trimmed text shown in the field must be exactly 13 characters long, so a shorter
        // entry keeps the button disabled; stand-alone mode also caps input at 13.
        if(editTerminal.getText().toString().trim().length() != 13) {
            validData = false;
        }
        // the tech code must be filled while shown, or hidden altogether
        if(!((editTechCode.getVisibility() == View.VISIBLE
                && !editTechCode.getText().toString().equals("")
                && editTechCode.getText().toString().trim().length() > 0)
                || editTechCode.getVisibility() == View.GONE)) {
            validData = false;
        }
        if(validData) {
            btnAction.setEnabled(true);
        } else {
            btnAction.setEnabled(false);
        }
    }

    public static DataFormFragment newInstance() {

        DataFormFragment fragment = new DataFormFragment();

        return fragment;
    }

    /**
     * Collects display names; proceed later maps the chosen name back to that emission's value.
     */
    private void loadEmissionOptions() {
        emissionOptions.clear();
        for(Emission emission : technicalStructure.getEmissions()) {
            emissionOptions.add(emission.getName());
        }
    }

    /**
     * Starts by resetting: the tech code is hidden, the label becomes "Pendenciar" and the button
     * is disabled. It then finds the emission and reason by their displayed names in
     * listener.getCatalog(). A COD_TEC field shows the tech code, and a MARCA field passes its
     * values to listener.setOptions and changes the label to "Avançar", which proceed checks
     * later. Callers run updateProceedButton afterwards to re-enable the button.
     */
    private void loadTechCodeRules() {
        setTechCodeVisible(false);
        btnAction.setText("Pendenciar");
        btnAction.setEnabled(false);
        for(Emission emission : listener.getCatalog().getEmissions()) {
            if(emission.getName().equals(editEmission.getText().toString())) {
                for(Reason reason : emission.getReasons()) {
                    if(reason.getName().equals(editReason.getText().toString())) {
                        List<EmissionCode> fields = reason.getFields();
                        if(fields.size() > 0) {
                            for(EmissionCode field : fields) {
                                if(field.getCode().equals("COD_TEC")) {
                                    setTechCodeVisible(true);
                                }
                                if(field.getCode().equals("MARCA")) {
                                    listener.setOptions(field.getValues());
                                    btnAction.setText("Avançar");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears and unlocks the reason field, then rebuilds reasonOptions from every emission named
     * emissionType, so emissions sharing a name merge their reasons. It also hides the tech code
     * and disables the button until a reason is picked.
     */
    private void loadReasonOptions(String emissionType) {
        editReason.setText("");
        editReason.setClickable(true);
        editReason.setEnabled(true);
        reasonOptions.clear();
        List<Emission> emissions = technicalStructure.getEmissions();

        for (int emissionIndex = 0; emissionIndex < emissions.size(); emissionIndex++) {
            if(emissions.get(emissionIndex).getName().equals(emissionType)) {
                for (Reason reason : emissions.get(emissionIndex).getReasons()) {
                    reasonOptions.add(reason.getName());
                }
            }
        }

        setTechCodeVisible(false);
        btnAction.setEnabled(false);
    }

    /**
     * Every server group whose getDdds list contains terminalPrefix adds all of its server names.
     * The break only leaves the inner loop, so a prefix listed in several groups collects options
     * from each of them. For example, prefix "21" in one group with servers A and B gives [A, B]
     * and enables the field; no match leaves the list empty and the field disabled.
     */
    private void loadServerOptions() {
        boolean validPrefix = false;
        serverOptions.clear();
        for (Server server : technicalStructure.getServerList()) {
            for (String code : server.getDdds()) {
                if (terminalPrefix.equals(code)) {
                    for (NameValue serverOption : server.getServers()) {
                        serverOptions.add(serverOption.getName());
                    }
                    validPrefix = true;
                    break;
                }
            }
        }

        if (validPrefix) {
            editServer.setEnabled(true);
        } else {
            editServer.setEnabled(false);
        }
        // A server chosen earlier that the new prefix does not offer is cleared, so editing the
        // terminal cannot leave behind a server from another group.
        if (!serverOptions.contains(editServer.getText().toString())) {
            editServer.setText("");
        }
    }

    /**
     * Runs from onCreateView after binding. The binding class has already attached the terminal
     * and tech-code watchers, so each setText below on those two fields calls changeTerminal or
     * changeTechCode, and through them updateProceedButton.
     */
    private void setupScreen() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        String response = sharedPref.getString("TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON", "");

        // parse technical structure
        Gson jsonParser = new Gson();
        // Parsed again each time the view is created, so the choices follow whatever JSON is
        // stored under this key at that moment.
        technicalStructure = jsonParser.fromJson(response, EmissionList.class);

        // create mask objects
        terminalMaskFactory = new MaskUtils();

        // create formatters and validators
        terminalValidator = new PhoneValidator();

        // All field setup runs only while a listener is attached. onAttach sets it and onDetach
        // clears it.
        if (listener != null) {
            listener.setBackButtonVisible(true);
            listener.setHeaderVisible(true);
            // Shares the parsed catalog with the host; loadTechCodeRules reads it back through
            // getCatalog.
            listener.setCatalog(technicalStructure);

            listener.setupActionBar();
            listener.setScreenName("TECHNICAL_PENDENCY_TUP_DATA_SCREEN");

            title.setText(R.string.data_form_technical_pend_tup_title);
            textTerminal.setText(R.string.ddd_terminal);
            textEmission.setText(R.string.emission_type);
            textReason.setText(R.string.reason);
            textServer.setText(R.string.server);
            textTechCode.setText(R.string.tech_code);

            editServer.setText("");
            // Clearing the terminal calls changeTerminal, which empties and disables the server
            // field because there are fewer than two characters; this runs before the phone
            // watcher is added.
            editTerminal.setText("");
            editReason.setText("");
            editEmission.setText("");
            editTechCode.setText("");

            editTerminal.setHint(R.string.terminal_placeholder);
            editTerminal.addTextChangedListener(terminalMaskFactory.createPhoneWatcher(editTerminal));

            editEmission.setHint(R.string.emission_type_placeholder);
            editReason.setHint(R.string.reason_placeholder);
            editServer.setHint(R.string.server_placeholder);
            editTechCode.setHint(R.string.tech_code_placeholder);

            // Only the terminal and tech code accept typing; emission, reason and server are not
            // focusable, so a tap goes to their click listeners and opens the chooser.
            editTerminal.setFocusable(true);
            editEmission.setFocusable(false);
            editReason.setFocusable(false);
            editServer.setFocusable(false);
            editTechCode.setFocusable(true);

            editEmission.setClickable(true);
            i_2.v(editEmission, emissionClickListener);

            // Reason stays locked until an emission is chosen; loadReasonOptions or fillSavedData
            // unlocks it.
            editReason.setClickable(false);
            editReason.setEnabled(false);
            i_2.v(editReason, reasonClickListener);

            editServer.setClickable(true);
            i_2.v(editServer, serverClickListener);
            // Server stays disabled until the terminal prefix matches a server group in
            // loadServerOptions.
            editServer.setEnabled(false);

            editTechCode.setCompoundDrawables(null, null, null, null);

            editTechCode.setClickable(true);
            editTechCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Only the digits 0 to 9 are accepted.
            editTechCode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            setTechCodeVisible(false);

            editTerminal.setCompoundDrawables(null, null, null, null);

            // In stand-alone mode the user types the terminal, capped at the 13 characters that
            // updateProceedButton requires. Otherwise the terminal comes from getBaTerminal and is
            // locked; setting it calls changeTerminal, which loads the server options before
            // fillSavedData restores a saved server name.
            if (listener.isStandAlone()) {
                editTerminal.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(13)});
                editTerminal.setEnabled(true);
            } else {
                editTerminal.setText(listener.getBaTerminal());
                editTerminal.setEnabled(false);
                editTerminal.setFocusable(false);

                // Saved pendency data is restored only in non-stand-alone mode, once the terminal
                // and server options are in place.
                if(listener.getDevice().getPendencyData() != null) {
                    listener.clearPopupMessage();
                    fillSavedData();
                }
            }
            textTerminal.setVisibility(View.VISIBLE);
            textEmission.setVisibility(View.VISIBLE);
            textReason.setVisibility(View.VISIBLE);
            textServer.setVisibility(View.VISIBLE);
            editTerminal.setVisibility(View.VISIBLE);
            editEmission.setVisibility(View.VISIBLE);
            editReason.setVisibility(View.VISIBLE);
            editServer.setVisibility(View.VISIBLE);
            // Final check after all the field changes above, so the button matches the restored or
            // empty form.
            updateProceedButton();
        }
    }

    /**
     * Reverses the mapping that proceed applies. The saved emission value is looked up to get its
     * display name, which also loads its reasons, and the saved server value is looked up to get
     * its server name; the reason is stored as a name and used unchanged. A value missing from the
     * catalog leaves that field empty.
     */
    private void fillSavedData() {
        String reasonData = "";
        String nameServer = "";
        for(Emission emission : technicalStructure.getEmissions()) {
            if(emission.getValue().equals(listener.getDevice().getPendencyData().getEmissionType())) {
                reasonData = emission.getName();

                // loadReasonOptions clears the reason text, so the saved reason is written only
                // after this loop.
                loadReasonOptions(reasonData);
            }
        }
        String selectedReason = listener.getDevice().getPendencyData().getReason();

        for (Server server : technicalStructure.getServerList()) {
            for (NameValue serverOption : server.getServers()) {
                if(serverOption.getValue().equals(listener.getDevice().getPendencyData().getServerName())) {
                    nameServer = serverOption.getName();
                    break;
                }
            }
        }
        editEmission.setText(reasonData);
        editReason.setText(selectedReason);
        editReason.setClickable(true);
        editReason.setEnabled(true);
        editServer.setText(nameServer);
        // This sets the visibility only for the moment: loadTechCodeRules at the end decides it
        // again from the reason's fields, and the restored text stays.
        if(listener.getDevice().getTechCode() != null
                && !listener.getDevice().getTechCode().equals("")) {
            editTechCode.setText(listener.getDevice().getTechCode());
            setTechCodeVisible(true);
        } else {
            setTechCodeVisible(false);
        }
        // Applies the restored reason's rules again, which brings back the "Avançar" label and the
        // MARCA options when that reason has them.
        loadTechCodeRules();
    }

    /**
     * Showing the field caps input at 10 characters. Hiding it keeps any typed text, but proceed
     * ignores that text because it saves the tech code only while the field is visible.
     */
    private void setTechCodeVisible(boolean visible) {
        if (visible) {
            editTechCode.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10)});
            textTechCode.setVisibility(View.VISIBLE);
            editTechCode.setVisibility(View.VISIBLE);
        } else {
            textTechCode.setVisibility(View.GONE);
            editTechCode.setVisibility(View.GONE);
        }
    }

    /**
     * Request codes are 2 for emission, 1 for reason and 3 for server. onActivityResult dispatches
     * on these codes. The dialog returns the chosen string under the same "LIST_STRING_SPINNER"
     * key.
     */
    private View.OnClickListener emissionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadEmissionOptions();
            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.emission_type_placeholder));
            intent.putStringArrayListExtra("LIST_STRING_SPINNER", emissionOptions);
            startActivityForResult(intent, 2);
        }
    };
    /**
     * Offers reasonOptions as loadReasonOptions last built it, which is for the most recently
     * chosen emission.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.reason_placeholder));
            intent.putStringArrayListExtra("LIST_STRING_SPINNER", reasonOptions);
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Offers serverOptions as loadServerOptions last built it for the current terminal prefix.
     */
    private View.OnClickListener serverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.server_placeholder));
            intent.putStringArrayListExtra("LIST_STRING_SPINNER", serverOptions);
            startActivityForResult(intent, 3);
        }
    };

    /**
     * Once the listener is cleared, setupScreen and proceed skip their listener work if they run
     * while detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by the binding class's text watcher on every tech-code edit.
     */
    @OnTextChanged(R.id.fifthEditText)
    public void changeTechCode() {
        updateProceedButton();
    }

    /**
     * Runs on every terminal text change, including the ones setupScreen makes in code. Formatting
     * is stripped before the prefix is taken, so an unformatted terminal starting with "21" gives
     * prefix "21". With fewer than two characters the server field is emptied and disabled
     * instead.
     */
    @OnTextChanged(R.id.firstEditText)
    public void changeTerminal() {
        String terminal = editTerminal.getText().toString().trim();
        terminal = terminalMaskFactory.stripFormatting(terminal);

        if (terminal.length() >= 2) {
            terminalPrefix = terminal.substring(0, 2);
            loadServerOptions();
        } else {
            editServer.setText("");
            editServer.setEnabled(false);
        }
        updateProceedButton();
    }

    /**
     * Switches on the request codes the click listeners use. A result other than RESULT_OK changes
     * no field, but the button state is still worked out again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    String serverSelected = data.getStringExtra("LIST_STRING_SPINNER");
                    editServer.setText(serverSelected);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK){
                    String emissionSelected = data.getStringExtra("LIST_STRING_SPINNER");
                    editEmission.setText(emissionSelected);
                    // Picking an emission resets the host's pendency state and reloads the
                    // reasons, which clears the current reason and hides the tech code.
                    listener.resetPendency();
                    loadReasonOptions(emissionSelected);
                }
                break;
            case 1:
                if(resultCode == Activity.RESULT_OK) {
                    String reasonSelected = data.getStringExtra("LIST_STRING_SPINNER");
                    // The host's clearFormFields gets the new reason before the reason text is set
                    // and its COD_TEC and MARCA rules are applied.
                    listener.clearFormFields(reasonSelected);
                    editReason.setText(reasonSelected);
                    loadTechCodeRules();
                }
                break;
        }
        updateProceedButton();
    }

    /**
     * Attaching to a context that does not implement DataFormListener throws a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DataFormListener) {
            listener = (DataFormListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement GenericDataFormInterface");
        }
    }

    @OnClick(R.id.btnAction)
    public void proceed() {

        // Returns early while the form is incomplete.
        if (!btnAction.isEnabled()) {
            return;
        }

        if (listener != null) {
            // Disabled straight away to block a second submission. It stays disabled, even after
            // an invalid-terminal error, until a text change or chooser result runs
            // updateProceedButton again.
            btnAction.setEnabled(false);
            String emissionType = editEmission.getText().toString();
            String server = editServer.getText().toString();
            // Maps the chosen display name back to the catalog value; if no emission matches, the
            // display text itself is kept. The server lookup below works the same way, and its
            // break leaves only the inner loop.
            for (Emission emissionItem : technicalStructure.getEmissions()) {
                if (emissionItem.getName().equals(editEmission.getText().toString())) {
                    emissionType = emissionItem.getValue();
                }
            }
            String reason = editReason.getText().toString();
            for (Server serverOption : technicalStructure.getServerList()) {
                for (NameValue item : serverOption.getServers()) {
                    if (item.getName().equals(editServer.getText().toString())) {
                        server = item.getValue();
                        break;
                    }
                }
            }

            // Stores the unformatted terminal. saveDevice runs before the terminal is validated,
            // so an invalid terminal is still saved.
            TechnicalPendency technicalPendency = listener.getDevice();
            String terminal = terminalMaskFactory.stripFormatting(editTerminal.getText().toString());
            technicalPendency.setTerminal(terminal);
            if(editTechCode.getVisibility() == View.VISIBLE) {
                technicalPendency.setTechCode(editTechCode.getText().toString());
            } else {
                // A hidden tech code is saved as null, even if text remains in the field.
                technicalPendency.setTechCode(null);
            }
            PendencyData data = new PendencyData(emissionType, reason, server);
            technicalPendency.setPendencyData(data);

            listener.saveDevice(technicalPendency);

            if (terminalValidator.isValid(terminal)) {
                // loadTechCodeRules sets the "Avançar" label when the reason has a MARCA field,
                // and that label sends the flow to the device form; otherwise it goes straight to
                // the next screen.
                if(btnAction.getText().toString().equals("Avançar")) {
                    listener.openFragment(listener.createDeviceFormFragment());
                } else {
                    listener.goToNextScreen();
                }
            } else {
                listener.showErrorMessage(getString(R.string.invalid_terminal));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupScreen uses the bound views and relies on the binding's watchers, so binding must
        // come first.
        View v = inflater.inflate(R.layout.fragment_pendency_technical_tup_form, container, false);
        ButterKnife.bind(this, v);
        setupScreen();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
