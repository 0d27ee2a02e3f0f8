/*
 * Edits the fixed-line part of the sale order held by the host. onCreateView binds the views, and
 * setupForm restores the order's saved LineRequest into them, attaches the masks, radio listeners
 * and plan picker, and enables inputs only when the host reports the order editable. buildLine
 * reads the views back into a new LineRequest. onFormChanged passes that object to the host with
 * the flag true, and salvar passes it with false after validating editable orders. A plan chosen
 * in SpinnerSelecionDialogActivity comes back through onActivityResult under request code 2.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderFixoDefinitionForm;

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
import com.oi.codigital.model.installation.LineRequest;
import com.oi.codigital.model.installation.LineRequest.LineField;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

/**
 * Sales step for the fixed line: plan, number of lines, directory listing and portability (with
 * the number to port and its current operator). Its host must implement
 * SaleOrderFixoDefinitionFormFragmentInterface.
 */
public class SaleOrderFixoDefinitionFormFragment extends Fragment implements OrderFormCallback {
    /**
     * Key passed to getOptionNames to fetch the plan names for the picker.
     */
    String tipoPlano = "fixo";
    private SaleOrderFixoDefinitionFormFragmentInterface listener;
    View rootView;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.txtPlano)
    EditText txtPlano;
    @BindView(R.id.txtLinhas)
    EditText txtLinhas;
    @BindView(R.id.radioGroupFigurar)
    RadioGroup radioGroupFigurar;
    @BindView(R.id.radioFigurarSim)
    RadioButton radioFigurarSim;
    @BindView(R.id.radioFigurarNao)
    RadioButton radioFigurarNao;
    @BindView(R.id.radioGroupPortabilidade)
    RadioGroup radioGroupPortabilidade;
    @BindView(R.id.radioPortabilidadeSim)
    RadioButton radioPortabilidadeSim;
    @BindView(R.id.radioPortabilidadeNao)
    RadioButton radioPortabilidadeNao;
    @BindView(R.id.txtTelefone)
    EditText txtTelefone;
    @BindView(R.id.txtOperadora)
    EditText txtOperadora;

    /**
     * Takes no arguments: all state comes from the host's order in setupForm.
     */
    public static SaleOrderFixoDefinitionFormFragment newInstance() {
        return new SaleOrderFixoDefinitionFormFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks that arrive after detach skip the host; every use checks it for
        // null.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.listener != null) {
            // The fixed line is the first product definition, reported as step 5 like the others.
            this.listener.onChecklistStep(5);
            this.listener.setCurrentForm(this);
            this.listener.setupInfoHeader();
        }
    }

    /**
     * Snapshot of the current field values with the phone mask stripped. Unanswered radio groups
     * leave listed or portability null, and an empty line count stays 0.
     */
    private LineRequest buildLine() {
        LineRequest line = new LineRequest();
        line.setPlano(this.txtPlano.getText().toString().trim());
        // Text that does not parse as an int is stored as 0; for example, "3000000000" is past
        // Integer.MAX_VALUE. setupForm treats 0 as empty.
        String linhas = this.txtLinhas.getText().toString().trim();
        if (!linhas.isEmpty()) {
            try {
                line.setLine(Integer.parseInt(linhas));
            } catch (NumberFormatException e) {
                line.setLine(0);
            }
        }
        if (this.radioFigurarSim.isChecked()) {
            line.setListed(true);
        } else if (this.radioFigurarNao.isChecked()) {
            line.setListed(false);
        }
        // Phone and operator are read only for a yes answer. For no, or with no answer, they are
        // not set, so stale text in the disabled fields never reaches the order.
        if (this.radioPortabilidadeSim.isChecked()) {
            line.setPortability(true);
            line.setLandlinePhone(new MaskUtils().stripFormatting(this.txtTelefone.getText().toString().trim()));
            line.setOperator(this.txtOperadora.getText().toString().trim());
        } else if (this.radioPortabilidadeNao.isChecked()) {
            line.setPortability(false);
        }
        return line;
    }

    @Override
    public void onFormChanged() {
        if (this.listener != null) {
            // Autosave path: unvalidated data is sent with true, while salvar passes false.
            this.listener.onFixoDefinitionSaved(buildLine(), true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the plan picker started from the plan field.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen name under the same LIST_STRING_SPINNER key used to
            // send the list; a pick also clears any plan error.
            this.txtPlano.setText(data.getStringExtra("LIST_STRING_SPINNER"));
            this.txtPlano.setError(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof SaleOrderFixoDefinitionFormFragmentInterface) {
            this.listener = (SaleOrderFixoDefinitionFormFragmentInterface) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement SaleOrderFixoDefinitionFormFragmentInterface");
    }

    @OnClick(R.id.btnAction)
    public void salvar() {
        // Disabled before any work so repeat taps do nothing; only a validation failure enables it
        // again.
        this.btnAction.setEnabled(false);
        new AppUtils().hideKeyboard(getActivity(), this.rootView);
        if (this.listener != null) {
            LineRequest line = buildLine();
            // Read-only orders skip validation and are saved as they are.
            if (this.listener.isEditable()) {
                ArrayList<ValidationError> validationErrors = line.validate(getContext());
                if (validationErrors.size() == 0) {
                    this.listener.onFixoDefinitionSaved(line, false);
                    return;
                }
                // On failure the fields are marked, an alert is shown and the button is enabled
                // again for another try.
                showValidationErrors(validationErrors);
                this.listener.showAlert(getString(R.string.sales_area_form_validation_error));
                this.btnAction.setEnabled(true);
                return;
            }
            this.listener.onFixoDefinitionSaved(line, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_sale_order_fixo_definition_form, container, false);
        // Binding must come before setupForm, which reads and writes the bound views.
        ButterKnife.bind(this, this.rootView);
        setupForm();
        return this.rootView;
    }

    private void showValidationErrors(ArrayList<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getMessage();
            // LineField.valueOf throws IllegalArgumentException for a field name that is not a
            // constant, so errors must use exact constant names.
            LineField field = LineField.valueOf(error.getField());
            if (LineField.PLANO == field) {
                this.txtPlano.setError(message);
            } else if (LineField.LINHA == field) {
                this.txtLinhas.setError(message);
            } else if (LineField.FIGURAR == field) {
                // Radio buttons have no error slot, so both options are tinted red instead; the
                // group listeners in setupForm turn them gray again on the next selection.
                this.radioFigurarSim.setTextColor(getResources().getColor(R.color.colorRedFail));
                this.radioFigurarNao.setTextColor(getResources().getColor(R.color.colorRedFail));
            } else if (LineField.PORTABILIDADE == field) {
                this.radioPortabilidadeSim.setTextColor(getResources().getColor(R.color.colorRedFail));
                this.radioPortabilidadeNao.setTextColor(getResources().getColor(R.color.colorRedFail));
            } else if (LineField.TELEFONE == field) {
                this.txtTelefone.setError(message);
            } else if (LineField.OPERADORA == field) {
                this.txtOperadora.setError(message);
            }
        }
    }

    /**
     * Portability data is asked only when portability is answered yes.
     */
    private void setPortabilityFieldsEnabled(boolean enabled) {
        this.txtTelefone.setEnabled(enabled);
        this.txtOperadora.setEnabled(enabled);
    }

    private void setupForm() {
        // Without a host there is no order to read, so the views keep their layout defaults.
        if (this.listener == null) {
            return;
        }
        this.subtitle.setText(getResources().getString(R.string.salles_area_planos_subtitle, getResources().getString(R.string.salles_area_fixo_title)));
        boolean editable = this.listener.isEditable();
        MaskUtils maskUtils = new MaskUtils();
        // A missing fixed line becomes an empty LineRequest so the code below needs no null checks
        // on it.
        LineRequest line = this.listener.getSaleOrder().getFixedLine();
        if (line == null) {
            line = new LineRequest();
        }
        if (line.getLine() != 0) {
            this.txtLinhas.setText(String.valueOf(line.getLine()));
        }
        if (line.getListed() != null) {
            if (line.getListed()) {
                this.radioFigurarSim.setChecked(true);
            } else {
                this.radioFigurarNao.setChecked(true);
            }
        }
        // True only for a saved yes; both null and no give false, which keeps phone and operator
        // disabled.
        boolean portability = line.getPortability() != null && line.getPortability();
        if (line.getPortability() != null) {
            if (portability) {
                this.radioPortabilidadeSim.setChecked(true);
            } else {
                this.radioPortabilidadeNao.setChecked(true);
            }
        }
        if (line.getLandlinePhone() != null && !line.getLandlinePhone().isEmpty()) {
            // The saved phone is masked by hand here because the phone watcher is attached only at
            // the end of setupForm; stripping first avoids masking a value that is already masked.
            this.txtTelefone.setText(maskUtils.applyMask(maskUtils.stripFormatting(line.getLandlinePhone()), "", "(##)####-####"));
        }
        // A null operator leaves the field empty, since TextView shows null as empty text.
        this.txtOperadora.setText(line.getOperator());
        setPortabilityFieldsEnabled(editable && portability);

        // Registered after the saved answers are restored, so restoring them triggers nothing.
        this.radioGroupFigurar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioFigurarSim.setTextColor(getResources().getColor(R.color.colorGray));
                radioFigurarNao.setTextColor(getResources().getColor(R.color.colorGray));
            }
        });
        this.radioGroupPortabilidade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioPortabilidadeSim.setTextColor(getResources().getColor(R.color.colorGray));
                radioPortabilidadeNao.setTextColor(getResources().getColor(R.color.colorGray));
                // Switching the answer clears the portability data and its errors.
                txtTelefone.setText("");
                txtTelefone.setError(null);
                txtOperadora.setText("");
                txtOperadora.setError(null);
                // Only selecting yes enables the phone and operator fields.
                setPortabilityFieldsEnabled(radioPortabilidadeSim.getId() == checkedId);
            }
        });

        // The final list is captured by the picker's click listener below.
        final ArrayList<String> planoOptions = this.listener.getOptionNames(this.tipoPlano);
        // With exactly one plan it is filled in and no picker is attached.
        if (planoOptions.size() == 1) {
            this.txtPlano.setText(planoOptions.get(0));
        } else {
            this.txtPlano.setText(line.getPlano());
            // Read-only orders get no picker, and the plan field is also disabled further down.
            if (editable) {
                i_2.v(this.txtPlano, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                        intent.putExtra("TITLE_HEADER_VOICER", getResources().getString(R.string.salles_area_fixo_plano_hint));
                        intent.putStringArrayListExtra("LIST_STRING_SPINNER", planoOptions);
                        // Request code 2 matches the check in onActivityResult.
                        startActivityForResult(intent, 2);
                    }
                });
            }
        }
        // Attached after the saved phone was set, so it sees only later edits.
        this.txtTelefone.addTextChangedListener(maskUtils.createPhoneWatcher(this.txtTelefone));
        // The enabled state is set last for plan, line count and radio buttons; phone and operator
        // follow setPortabilityFieldsEnabled instead.
        this.txtPlano.setEnabled(editable);
        this.txtLinhas.setEnabled(editable);
        this.radioFigurarSim.setEnabled(editable);
        this.radioFigurarNao.setEnabled(editable);
        this.radioPortabilidadeSim.setEnabled(editable);
        this.radioPortabilidadeNao.setEnabled(editable);
    }
}
