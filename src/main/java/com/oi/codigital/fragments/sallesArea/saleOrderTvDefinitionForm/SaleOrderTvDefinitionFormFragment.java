/*
 * Collects the TV part of a sale order (plan, additional package, number of additional points and
 * a la carte channels) and hands it to the host as ExtraServices. populateForm loads the offer for
 * serviceType, builds one radio button per allowed point count and wires the pickers. Each picker
 * answers through onActivityResult under its own request code. Choosing a plan clears the package
 * and reloads that plan's package options. onFormChanged autosaves without validation, and the
 * save button validates only editable orders.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderTvDefinitionForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.activity.spinnerMultiSelecionDialog.SpinnerMultiSelecionDialogActivity;
import com.oi.codigital.model.form.Portfolio;
import com.oi.codigital.model.installation.ExtraServices;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class SaleOrderTvDefinitionFormFragment extends Fragment implements OrderFormCallback {

    /**
     * Request codes for the three pickers; onActivityResult tells their results apart by these
     * values.
     */
    private static final int REQUEST_ID_PLANO = 18;
    private static final int REQUEST_ID_PACOTE = 19;
    private static final int REQUEST_ID_CANAIS_A_LA_CARTE = 20;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private SaleOrderTvDefinitionFormFragmentInterface listener;
    View rootView;
    /**
     * The order's TV data, or a new ExtraServices when the order has none. Chosen channels live
     * only here between picker results and readPlanForm. It stays null when populateForm returns
     * early.
     */
    ExtraServices tvDefinition;
    /**
     * Offer for serviceType; it supplies the maximum number of additional points and the a la
     * carte channel list.
     */
    Portfolio planInfo;
    /**
     * Key passed to every listener lookup: findOffer, getOptionNames and getOptionValues.
     */
    String serviceType = "tv";

    @BindView(R.id.txtPlano)
    EditText txtPlano;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.txtPacotes)
    EditText txtPacotes;

    @BindView(R.id.txtCanaisALaCarte)
    EditText txtCanaisALaCarte;

    @BindView(R.id.radioGroupPonto)
    RadioGroup radioGroupPonto;

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.txtCanaisALaCarteBox)
    LinearLayout txtCanaisALaCarteBox;

    @BindView(R.id.txtPacotesBox)
    LinearLayout txtPacotesBox;

    /**
     * Null until a plan name is known, either in populateForm or from the plan picker.
     */
    public ArrayList<String> getPackageOptions() {
        return packageOptions;
    }

    /**
     * Fetches plan names once and caches them. Without a listener it caches an empty list, so
     * later calls never query the host.
     */
    public ArrayList<String> getPlanOptions() {
        if (this.planOptions == null) {


            if (this.listener != null) {
                this.planOptions = listener.getOptionNames(serviceType);
            } else {
                this.planOptions = new ArrayList<>();
            }
        }

        return planOptions;
    }

    private ArrayList<String> planOptions;
    private ArrayList<String> packageOptions;

    /**
     * The points group has no error slot, so a PONTOSADICIONAIS error turns every radio label red
     * instead. valueOf throws when a field name matches no ExtraField constant.
     */
    private void showValidationErrors(ArrayList<ValidationError> errors) {
        for (ValidationError error : errors) {

            String message = error.getMessage();
            ExtraServices.ExtraField field = ExtraServices.ExtraField.valueOf(error.getField());

            if (ExtraServices.ExtraField.PLANO == field) {
                txtPlano.setError(message);
            } else if (ExtraServices.ExtraField.PONTOSADICIONAIS == field) {
                this.setRadioTextColor(getResources().getColor(R.color.colorRedFail));
            } else if (ExtraServices.ExtraField.PACOTEADICIONAIS == field) {
                txtPacotes.setError(message);
            } else if (ExtraServices.ExtraField.ALACARTE == field) {
                this.txtCanaisALaCarte.setError(message);
            }
        }
    }

    /**
     * One channel is shown by name, and several as a count inserted into a format string; for
     * example, three channels pass "3". A null or empty list leaves the text unchanged.
     */
    private void showCanaisALaCarte(ArrayList<String> canais) {
        if (canais != null && canais.size() > 0) {
            int size = canais.size();

            if (size == 1) {
                this.txtCanaisALaCarte.setText(canais.get(0));
            } else {
                this.txtCanaisALaCarte.setText(rootView.getContext().getResources().getString(R.string.salles_area_tv_a_la_carte_selection, String.valueOf(size)));
            }
        }
    }

    /**
     * Builds a new ExtraServices from the inputs. Points stay unset when no radio button is
     * checked. Channels are taken from tvDefinition rather than from a view, so tvDefinition must
     * already be set.
     */
    private ExtraServices readPlanForm() {
        ExtraServices extraServices = new ExtraServices();

        extraServices.setPlano(txtPlano.getText().toString().trim());
        extraServices.setAdditionalPackage(txtPacotes.getText().toString().trim());

        // the radio button label holds the number of additional points
        if (radioGroupPonto.getCheckedRadioButtonId() != -1) {
            // A checked button labeled "2" gives 2 additional points.
            extraServices.setAdditionalPoints(Integer.parseInt((((RadioButton) rootView.findViewById(radioGroupPonto.getCheckedRadioButtonId())))
                    .getText().toString().trim()));
        }

        extraServices.setExtraChannels(this.tvDefinition.getExtraChannels());

        return extraServices;
    }

    /**
     * Public no-argument constructor that the fragment framework needs when it re-creates the
     * fragment.
     */
    public SaleOrderTvDefinitionFormFragment() {
    }

    public static SaleOrderTvDefinitionFormFragment newInstance() {
        SaleOrderTvDefinitionFormFragment fragment = new SaleOrderTvDefinitionFormFragment();
        return fragment;
    }

    /**
     * Casts every child to RadioButton, so the group must contain only radio buttons.
     */
    private void setRadioTextColor(int color) {
        for (int index = 0; index < radioGroupPonto.getChildCount(); index++) {
            ((RadioButton) radioGroupPonto.getChildAt(index)).setTextColor(color);
        }
    }

    /**
     * When findOffer returns null, the host is asked to finishToMain and the method returns before
     * the points, plan, package or channel views are filled.
     */
    private void populateForm() {
        if (this.listener != null) {
            String label = rootView.getContext().getResources().getString(R.string.salles_area_tv_title);
            String subtitle = rootView.getContext().getResources().getString(R.string.salles_area_planos_subtitle, label);
            this.subtitle.setText(subtitle);

            boolean isEditable = this.listener.isEditable();
            planInfo = this.listener.findOffer(serviceType);
            if (planInfo == null) {
                this.listener.finishToMain();
                return;
            }
            tvDefinition = this.listener.getSaleOrder().getTv();

            if (tvDefinition == null) {
                tvDefinition = new ExtraServices();
            }

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
            // The null check guards the unboxing in the comparison below.
            Integer selectedPonto = tvDefinition.getAdditionalPoints();

            // one radio button per possible number of additional points, from 0 up to the plan's maximum
            for (int index = 0; index <= planInfo.getAdditionalPoints(); index++) {
                RadioButton newRadio = (RadioButton) View.inflate(rootView.getContext(), R.layout.template_radiobutton, null);

                newRadio.setText(String.valueOf(index));
                // Starting from an empty group, the ids run 0, 1, 2… and match the labels; a plan
                // maximum of 2 gives three buttons labeled 0, 1 and 2.
                newRadio.setId(radioGroupPonto.getChildCount());
                newRadio.setEnabled(isEditable);
                newRadio.setLayoutParams(layoutParams);

                if (selectedPonto != null && index == selectedPonto) {
                    newRadio.setChecked(true);
                }

                radioGroupPonto.addView(newRadio);
            }

            // Any selection turns the labels back to gray, undoing the red set by
            // showValidationErrors.
            radioGroupPonto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    setRadioTextColor(getResources().getColor(R.color.colorGray));
                }
            });

            String planName;

            // With exactly one plan option, that option becomes the plan name; otherwise the
            // order's saved plan is shown and, for editable orders, a picker is attached.
            if (this.getPlanOptions().size() == 1) {
                planName = planOptions.get(0);
                txtPlano.setEnabled(false);
            } else {
                planName = tvDefinition.getPlano();

                if (isEditable) {
                    i_2.v(txtPlano, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                            intent.putExtra("TITLE_HEADER_VOICER", rootView.getContext().getResources().getString(R.string.salles_area_planos_label_hint));
                            intent.putStringArrayListExtra("LIST_STRING_SPINNER", getPlanOptions());
                            startActivityForResult(intent, REQUEST_ID_PLANO);
                        }
                    });
                }
            }

            this.txtPlano.setText(planName);

            // Package options are fetched only for a non-empty plan name; otherwise they keep
            // their earlier value, which is null the first time, and the package box is hidden.
            if (!(planName == null || planName.isEmpty())) {
                this.packageOptions = this.listener.getOptionValues(serviceType, planName);
            }

            this.txtPacotes.setText(tvDefinition.getAdditionalPackage());

            if (this.packageOptions != null && !this.packageOptions.isEmpty()) {
                txtPacotesBox.setVisibility(View.VISIBLE);
                txtPacotes.setEnabled(true);
            } else {
                txtPacotesBox.setVisibility(View.GONE);
                txtPacotes.setEnabled(false);
            }

            if (isEditable) {
                i_2.v(this.txtPacotes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                        intent.putExtra("TITLE_HEADER_VOICER", rootView.getContext().getResources().getString(R.string.salles_area_tv_pacote_hint));
                        intent.putStringArrayListExtra("LIST_STRING_SPINNER", getPackageOptions());
                        startActivityForResult(intent, REQUEST_ID_PACOTE);
                    }
                });
            }

            ArrayList<String> canaisALaCarte = this.planInfo.getChannelsAlaCarte();

            // The channel box appears only when the offer lists channels. The picker receives
            // every offer channel plus the current selection under a second key.
            if (canaisALaCarte != null && !canaisALaCarte.isEmpty()) {
                this.txtCanaisALaCarteBox.setVisibility(View.VISIBLE);
                this.showCanaisALaCarte(tvDefinition.getExtraChannels());

                if (isEditable) {
                    i_2.v(this.txtCanaisALaCarte, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                Intent intent = new Intent(getActivity(), SpinnerMultiSelecionDialogActivity.class);
                                intent.putExtra("TITLE_HEADER_VOICER", rootView.getContext().getResources().getString(R.string.salles_area_tv_a_la_carte_hint));
                                intent.putStringArrayListExtra("LIST_STRING_SPINNER", planInfo.getChannelsAlaCarte());
                                intent.putStringArrayListExtra("LIST_STRING_SPINNER_RESULT", tvDefinition.getExtraChannels());
                                startActivityForResult(intent, REQUEST_ID_CANAIS_A_LA_CARTE);
                            }
                        }
                    });
                }
            } else {
                this.txtCanaisALaCarteBox.setVisibility(View.GONE);
            }

            // These run last, so they override the plan and package enabled states set above.
            this.txtPlano.setEnabled(isEditable);
            this.txtPacotes.setEnabled(isEditable);
            this.txtCanaisALaCarte.setEnabled(isEditable);
        }
    }

    /**
     * Runs on every resume: reports step 5, registers this fragment as the current form and asks
     * the host to set up its close header.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (this.listener != null) {
            this.listener.onChecklistStep(5);
            this.listener.setCurrentForm(this);
            this.listener.setupCloseHeader();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Saves the current inputs with autoSave true and without validation.
     */
    @Override
    public void onFormChanged() {
        if (this.listener != null) {
            this.listener.savePlan(readPlanForm(), true);
        }
    }

    /**
     * Only RESULT_OK results are handled, and the request code picks the field. The channel result
     * is read as a serializable list under the same key and stored in tvDefinition, where
     * readPlanForm looks for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ID_PLANO) {
                String result = data.getStringExtra("LIST_STRING_SPINNER");

                this.txtPlano.setText(result);
                this.txtPlano.setError(null);

                // The previous package may not belong to the new plan, so it is cleared before the
                // options reload.
                this.txtPacotes.setText(null);

                if (this.listener != null) {
                    this.packageOptions = this.listener.getOptionValues(serviceType, result);
                } else {
                    this.planOptions = new ArrayList<>();
                }

                // The package box and field follow whether the new plan has any package options.
                if (this.getPackageOptions() != null && !this.getPackageOptions().isEmpty()) {
                    this.txtPacotes.setEnabled(true);
                    this.txtPacotesBox.setVisibility(View.VISIBLE);
                } else {
                    this.txtPacotes.setEnabled(false);
                    this.txtPacotesBox.setVisibility(View.GONE);
                }

            } else if (requestCode == REQUEST_ID_PACOTE) {
                String result = data.getStringExtra("LIST_STRING_SPINNER");

                this.txtPacotes.setText(result);
                this.txtPacotes.setError(null);
            } else if (requestCode == REQUEST_ID_CANAIS_A_LA_CARTE) {
                ArrayList<String> alaCarteResult = (ArrayList<String>) data.getSerializableExtra("LIST_STRING_SPINNER");

                this.showCanaisALaCarte(alaCarteResult);
                this.txtCanaisALaCarte.setError(null);
                this.tvDefinition.setExtraChannels(alaCarteResult);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SaleOrderTvDefinitionFormFragmentInterface) {
            this.listener = (SaleOrderTvDefinitionFormFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SaleOrderTvDefinitionFormFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Validation also receives the current package options and the offer's channel list, which is
     * fetched again through findOffer. The button stays disabled after a successful save and is
     * re-enabled only when validation fails.
     */
    @OnClick(R.id.btnAction)
    public void salvar() {
        this.btnAction.setEnabled(false);
        new AppUtils().hideKeyboard(getActivity(), rootView);
        if (this.listener != null) {
            ExtraServices plan = readPlanForm();

            if (this.listener.isEditable()) {
                ArrayList<ValidationError> errors = plan.validate(
                        getContext(),
                        this.getPackageOptions(),
                        this.listener.findOffer(serviceType).getChannelsAlaCarte()
                );

                if (errors.size() == 0) {
                    this.listener.savePlan(plan, false);
                } else {
                    showValidationErrors(errors);
                    this.listener.showAlert(getString(R.string.sales_area_form_validation_error));
                    this.btnAction.setEnabled(true);
                }
            } else {
                this.listener.savePlan(plan, false);
            }
        }
    }

    /**
     * Binding must come before populateForm, because populateForm writes to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_sale_order_tv_definition_form, container, false);
        ButterKnife.bind(this, this.rootView);

        populateForm();

        return this.rootView;
    }
}
