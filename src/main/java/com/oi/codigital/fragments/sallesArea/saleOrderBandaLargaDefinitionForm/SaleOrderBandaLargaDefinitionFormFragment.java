/*
 * Collects a broadband plan, a terminal type and a fixed phone number into an InstallationData and
 * hands it to the host activity through saveOrder. onFormChanged sends it with partial set to
 * true, and the action button sends it with partial set to false. onAttach stores the host as
 * listener, onCreateView binds views and fills them from the host's saved order, and onResume
 * reports checklist step 5 and registers this fragment as the current form. Every call to the host
 * is skipped while listener is null, which holds before attach and after detach.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderBandaLargaDefinitionForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.installation.InstallationData;
import com.oi.codigital.model.installation.InstallationData.InstallationField;
import com.oi.codigital.model.installation.TerminalType;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

/**
 * Sales step for choosing the broadband plan and the terminal type, with a phone number for an
 * existing terminal. Its host must implement SaleOrderBandaLargaDefinitionFormFragmentInterface;
 * onAttach enforces this.
 */
public class SaleOrderBandaLargaDefinitionFormFragment extends Fragment implements OrderFormCallback {
    /**
     * Key passed to the host's getOptionNames to obtain the plan choices offered in the plan
     * picker.
     */
    String tipoPlano = "banda larga";
    private SaleOrderBandaLargaDefinitionFormFragmentInterface listener;
    /**
     * Kept after inflation for hiding the keyboard in salvar and for resource lookups inside the
     * listeners set up in setupForm.
     */
    View rootView;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.radioGroupTerminal)
    RadioGroup radioGroupTerminal;
    @BindView(R.id.radioGroupTerminalExistente)
    RadioButton radioGroupTerminalExistente;
    @BindView(R.id.radioGroupTerminalNovo)
    RadioButton radioGroupTerminalNovo;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.txtPlano)
    EditText txtPlano;
    @BindView(R.id.txtTelefone)
    EditText txtTelefone;

    public static SaleOrderBandaLargaDefinitionFormFragment newInstance() {
        return new SaleOrderBandaLargaDefinitionFormFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once cleared, onResume, onFormChanged, salvar and setupForm all skip their host calls
        // instead of reaching a detached activity.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.listener != null) {
            this.listener.onChecklistStep(5);
            // Registering this fragment as an OrderFormCallback lets the host reach its
            // onFormChanged while this step is visible.
            this.listener.setCurrentForm(this);
            this.listener.setupInfoHeader();
        }
    }

    /**
     * Reads the widgets' current values into a fresh InstallationData, so nothing from the host's
     * stored broadband data carries over unless it is still shown on screen.
     */
    private InstallationData buildSaleOrder() {
        InstallationData installationData = new InstallationData();
        // The phone text is trimmed and passed through MaskUtils.stripFormatting, so the mask
        // characters the phone watcher adds are not stored.
        installationData.setFixedNumber(new MaskUtils().stripFormatting(this.txtTelefone.getText().toString().trim()));
        // If neither radio button is checked, setTerminal is not called and the terminal keeps
        // whatever value a new InstallationData starts with.
        if (this.radioGroupTerminalExistente.isChecked()) {
            installationData.setTerminal(TerminalType.EXISTENTE);
        } else if (this.radioGroupTerminalNovo.isChecked()) {
            installationData.setTerminal(TerminalType.NOVO);
        }
        installationData.setPlano(this.txtPlano.getText().toString().trim());
        return installationData;
    }

    @Override
    public void onFormChanged() {
        if (this.listener != null) {
            // No validation runs on this path; unlike salvar, the data is passed with partial set
            // to true.
            this.listener.saveOrder(buildSaleOrder(), true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the plan picker started from the plan field
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen plan under the same key that
            // carried the options. Setting it also clears any earlier validation error.
            String listStringSpinner = data.getStringExtra("LIST_STRING_SPINNER");
            this.txtPlano.setText(listStringSpinner);
            this.txtPlano.setError(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface; any other context fails fast here rather
        // than later with a null listener.
        if (context instanceof SaleOrderBandaLargaDefinitionFormFragmentInterface) {
            this.listener = (SaleOrderBandaLargaDefinitionFormFragmentInterface) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement SaleOrderBandaLargaDefinitionFormFragmentInterface");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnAction)
    public void salvar() {
        // The button is disabled before anything else so repeated taps cannot submit twice; it is
        // re-enabled only when validation fails and otherwise stays disabled after saveOrder.
        this.btnAction.setEnabled(false);
        new AppUtils().hideKeyboard(getActivity(), this.rootView);
        if (this.listener != null) {
            InstallationData installationData = buildSaleOrder();
            // Validation applies only when the host reports the order as editable; a read-only
            // order is passed to saveOrder as built.
            if (this.listener.isEditable()) {
                ArrayList<ValidationError> validationErrors = installationData.validate(getContext());
                // An empty error list means the data is valid and is saved as final.
                if (validationErrors.size() == 0) {
                    this.listener.saveOrder(installationData, false);
                    return;
                }
                // Field-level markers are set first, then a general alert, and finally the button
                // is re-enabled so the user can correct the fields and retry.
                showValidationErrors(validationErrors);
                this.listener.showAlert(getString(R.string.sales_area_form_validation_error));
                this.btnAction.setEnabled(true);
                return;
            }
            this.listener.saveOrder(installationData, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_sale_order_banda_larga_definition_form, container, false);
        // setupForm writes to the bound views and reads the listener, so it must follow binding;
        // onAttach has already set the listener by this point in the fragment lifecycle.
        ButterKnife.bind(this, this.rootView);
        setupForm();
        return this.rootView;
    }

    private void showValidationErrors(ArrayList<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getMessage();
            // valueOf throws IllegalArgumentException if an error names a field that is not an
            // InstallationField constant; known fields other than the three below are ignored.
            InstallationField field = InstallationField.valueOf(error.getField());
            if (InstallationField.PLANO == field) {
                this.txtPlano.setError(message);
            } else if (InstallationField.TIPOTERMINAL == field) {
                this.radioGroupTerminalExistente.setTextColor(getResources().getColor(R.color.colorRedFail));
                this.radioGroupTerminalNovo.setTextColor(getResources().getColor(R.color.colorRedFail));
            } else if (InstallationField.NUMEROFIXO == field) {
                this.txtTelefone.setError(message);
            }
        }
    }

    /**
     * Fills the form from the host's stored broadband data and then attaches listeners. The
     * terminal radio is restored before its change listener is registered, so the restore does not
     * trigger the reset that clears and disables the phone field.
     */
    private void setupForm() {
        if (this.listener != null) {
            // The subtitle is a format string filled with the broadband title.
            this.subtitle.setText(this.rootView.getContext().getResources().getString(R.string.salles_area_planos_subtitle, new Object[]{this.rootView.getContext().getResources().getString(R.string.salles_area_banda_larga_title)}));
            boolean editable = this.listener.isEditable();
            MaskUtils maskUtils = new MaskUtils();
            InstallationData installationData = this.listener.getSaleOrder().getBroadband();
            // Without stored broadband data an empty InstallationData is used, so the checks below
            // find no terminal, number or plan and the fields stay blank.
            if (installationData == null) {
                installationData = new InstallationData();
            }
            if (installationData.getTerminal() != null) {
                if (installationData.getTerminal() == TerminalType.EXISTENTE) {
                    this.radioGroupTerminalExistente.setChecked(true);
                    this.txtTelefone.setEnabled(true);
                } else {
                    this.radioGroupTerminalNovo.setChecked(true);
                }
            }
            if (!(installationData.getFixedNumber() == null || installationData.getFixedNumber().isEmpty())) {
                // A stored number is stripped and then re-masked with the pattern (##)####-####,
                // which has two digits in parentheses, then four digits, a hyphen and four digits.
                this.txtTelefone.setText(maskUtils.applyMask(maskUtils.stripFormatting(installationData.getFixedNumber()), "", "(##)####-####"));
                this.txtTelefone.setEnabled(editable);
            }
            // Any switch of terminal type clears the error colors, the phone text and its error,
            // and enables the phone field only when an existing terminal is chosen.
            this.radioGroupTerminal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    SaleOrderBandaLargaDefinitionFormFragment.this.radioGroupTerminalExistente.setTextColor(SaleOrderBandaLargaDefinitionFormFragment.this.getResources().getColor(R.color.colorGray));
                    SaleOrderBandaLargaDefinitionFormFragment.this.radioGroupTerminalNovo.setTextColor(SaleOrderBandaLargaDefinitionFormFragment.this.getResources().getColor(R.color.colorGray));
                    SaleOrderBandaLargaDefinitionFormFragment.this.txtTelefone.setText("");
                    SaleOrderBandaLargaDefinitionFormFragment.this.txtTelefone.setError(null);
                    if (SaleOrderBandaLargaDefinitionFormFragment.this.radioGroupTerminalExistente.getId() == checkedId) {
                        SaleOrderBandaLargaDefinitionFormFragment.this.txtTelefone.setEnabled(true);
                    } else {
                        SaleOrderBandaLargaDefinitionFormFragment.this.txtTelefone.setEnabled(false);
                    }
                }
            });
            // Declared final so that the picker's click listener below can pass the same list in
            // its intent.
            final ArrayList<String> planoOptions = this.listener.getOptionNames(this.tipoPlano);
            // With exactly one plan available, that plan fills the field directly and no picker
            // listener is attached.
            if (planoOptions.size() == 1) {
                this.txtPlano.setText((CharSequence) planoOptions.get(0));
                this.txtPlano.setEnabled(false);
            } else {
                // With zero or several options, the field shows the stored plan, which is null or
                // empty when nothing was saved.
                this.txtPlano.setText(installationData.getPlano());
                if (editable) {
                    // The picker opens only when editable. Request code 2 is matched in
                    // onActivityResult.
                    i_2.v(this.txtPlano, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SaleOrderBandaLargaDefinitionFormFragment.this.getActivity(), SpinnerSelecionDialogActivity.class);
                            intent.putExtra("TITLE_HEADER_VOICER", SaleOrderBandaLargaDefinitionFormFragment.this.rootView.getContext().getResources().getString(R.string.salles_area_banda_larga_velocidade_hint));
                            intent.putStringArrayListExtra("LIST_STRING_SPINNER", planoOptions);
                            SaleOrderBandaLargaDefinitionFormFragment.this.startActivityForResult(intent, 2);
                        }
                    });
                }
            }
            // The phone watcher is added after the stored number has been written, so it reacts
            // only to later edits.
            this.txtTelefone.addTextChangedListener(maskUtils.createPhoneWatcher(this.txtTelefone));
            // Editability is applied last for the radio buttons and the plan field; the phone
            // field keeps the state set above.
            this.radioGroupTerminalNovo.setEnabled(editable);
            this.radioGroupTerminalExistente.setEnabled(editable);
            this.txtPlano.setEnabled(editable);
        }
    }
}
