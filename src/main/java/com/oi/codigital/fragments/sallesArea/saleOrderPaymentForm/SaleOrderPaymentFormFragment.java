/*
 * Shows and edits the payment part of a sale order: a debit or boleto choice, a loyalty choice, a
 * due-day field and an online-account checkbox. On view creation it fills these widgets from the
 * host's stored order. Only when the host reports the order editable does it attach listeners that
 * clear red error colors and toggle the loyalty panel. The save button and onFormChanged both turn
 * the current widget state into a new PaymentMethod through buildPaymentInfo and hand it to the
 * host; only the button path validates first, and only when editable. The host is required at
 * attach time and dropped on detach, so every host call checks for null.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderPaymentForm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.PaymentMethod;
import com.oi.codigital.model.form.PaymentType;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class SaleOrderPaymentFormFragment extends Fragment implements OrderFormCallback {

    /**
     * Set in onAttach and nulled in onDetach.
     */
    private PaymentFormListener listener;
    /**
     * Kept so salvar can pass it to hideKeyboard.
     */
    private View rootView;

    @BindView(R.id.radioGroupOptions) RadioGroup radioGroupOptions;
    @BindView(R.id.radioButtonDebito) RadioButton radioButtonDebito;
    @BindView(R.id.radioButtonBoleto) RadioButton radioButtonBoleto;
    @BindView(R.id.txtVencimento) EditText txtVencimento;
    @BindView(R.id.radioGroupFidelizacao) RadioGroup radioGroupFidelizacao;
    @BindView(R.id.radioButtonComFidelizacao) RadioButton radioButtonComFidelizacao;
    @BindView(R.id.radioButtonSemFidelizacao) RadioButton radioButtonSemFidelizacao;
    @BindView(R.id.addContaOnline) CheckBox addContaOnline;
    @BindView(R.id.linearInformaFidelizacao) LinearLayout linearInformaFidelizacao;
    @BindView(R.id.btnAction)Button btnAction;

    /**
     * Each error's field name is mapped with PaymentField.valueOf, which throws
     * IllegalArgumentException for a name that is not an enum constant. Radio choices have no
     * error slot, so a TIPO or FIDELIZA error paints both options red; only VENCIMENTO shows the
     * message text. The group listeners set in updateViews turn the red back to gray.
     */
    private void showValidationErrors(ArrayList<ValidationError> validationErrors){
        for (ValidationError validationError: validationErrors) {
            String message = validationError.getMessage();
            PaymentMethod.PaymentField paymentField = PaymentMethod.PaymentField.valueOf(validationError.getField());
            if (PaymentMethod.PaymentField.TIPO == paymentField){
                radioButtonDebito.setTextColor(getResources().getColor(R.color.colorRedFail));
                radioButtonBoleto.setTextColor(getResources().getColor(R.color.colorRedFail));
            } else if(PaymentMethod.PaymentField.FIDELIZA == paymentField){
                radioButtonComFidelizacao.setTextColor(getResources().getColor(R.color.colorRedFail));
                radioButtonSemFidelizacao.setTextColor(getResources().getColor(R.color.colorRedFail));
            } else if(PaymentMethod.PaymentField.VENCIMENTO == paymentField) {
                txtVencimento.setError(message);
            }
        }
    }

    /**
     * Builds a fresh PaymentMethod from the widgets on every call, so it never reads the host's
     * stored payment.
     */
    private PaymentMethod buildPaymentInfo() {
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.setOnlineAccount(addContaOnline.isChecked());

        // -1 means no loyalty option is chosen; loyalty is then not set at all, so an unanswered
        // choice is not recorded as false.
        if(radioGroupFidelizacao.getCheckedRadioButtonId() != -1) {
            paymentMethod.setLoyalty(radioButtonComFidelizacao.isChecked());
        }

        // Stays null when neither type radio is checked.
        PaymentType paymentType = null;
        if(radioButtonDebito.isChecked()) {
            paymentType = PaymentType.DEBITO;
        } else if(radioButtonBoleto.isChecked()) {
            paymentType = PaymentType.BOLETO;
        }
        paymentMethod.setType(paymentType);

        // Blank text leaves dueDay unset; otherwise the trimmed text is parsed, so " 15 " gives
        // 15. Integer.parseInt throws NumberFormatException for text that is not a whole number.
        String vencimento = txtVencimento.getText().toString().trim();
        if (!vencimento.isEmpty()) {
            paymentMethod.setDueDay(Integer.parseInt(vencimento));
        }
        return paymentMethod;
    }

    /**
     * Takes no arguments; the fragment reads everything from its host.
     */
    public static SaleOrderPaymentFormFragment newInstance() {
        SaleOrderPaymentFormFragment fragment = new SaleOrderPaymentFormFragment();
        return fragment;
    }

    /**
     * Copies the host's stored payment into the widgets. Runs from onCreateView after binding and
     * does nothing when no host is attached.
     */
    private void updateViews(){
        if (listener != null) {
            boolean editable = listener.isEditable();

            PaymentMethod paymentMethod = listener.getSaleOrder().getPayment();

            // A null type leaves both radios unchecked; any type other than BOLETO checks debit.
            if(paymentMethod.getType() != null) {
                if(paymentMethod.getType() == PaymentType.BOLETO) {
                    radioButtonBoleto.setChecked(true);
                } else {
                    radioButtonDebito.setChecked(true);
                }
            }
            radioButtonBoleto.setEnabled(editable);
            radioButtonDebito.setEnabled(editable);

            // 0 counts as no due day, so the field stays empty; a stored 10 shows as "10".
            if(paymentMethod.getDueDay() != 0) {
                txtVencimento.setText(String.valueOf(paymentMethod.getDueDay()));
            }
            txtVencimento.setEnabled(editable);

            // null means no loyalty choice was stored, so both loyalty radios stay unchecked.
            if(paymentMethod.getLoyalty() != null) {
                if(paymentMethod.getLoyalty()) {
                    radioButtonComFidelizacao.setChecked(true);
                    // Shown directly because the check listener that normally toggles this panel
                    // is attached later in this method.
                    linearInformaFidelizacao.setVisibility(View.VISIBLE);
                } else {
                    radioButtonSemFidelizacao.setChecked(true);
                }
            }
            radioButtonSemFidelizacao.setEnabled(editable);
            radioButtonComFidelizacao.setEnabled(editable);

            addContaOnline.setChecked(paymentMethod.isOnlineAccount());
            addContaOnline.setEnabled(editable);

            // Listeners are attached after the restore above, so the restored checks do not fire
            // them. They are attached only in edit mode, since the widgets are disabled otherwise.
            if (editable) {
                // Any change of type clears the red set by showValidationErrors.
                radioGroupOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        radioButtonDebito.setTextColor(getResources().getColor(R.color.colorGray));
                        radioButtonBoleto.setTextColor(getResources().getColor(R.color.colorGray));
                    }
                });

                radioGroupFidelizacao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        radioButtonComFidelizacao.setTextColor(getResources().getColor(R.color.colorGray));
                        radioButtonSemFidelizacao.setTextColor(getResources().getColor(R.color.colorGray));
                    }
                });

                // Keeps the loyalty details panel visible exactly while the with-loyalty option is
                // checked.
                radioButtonComFidelizacao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            linearInformaFidelizacao.setVisibility(View.VISIBLE);
                        } else {
                            linearInformaFidelizacao.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Once the host is dropped, salvar, onFormChanged and onResume do nothing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * On each resume, reports checklist step 3 and registers this fragment as the host's current
     * form, so the host's onFormChanged calls reach it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onChecklistStep(3);
            listener.setCurrentForm(this);
        }
    }

    /**
     * Sends the current state without validation and with layoutErrors true, unlike salvar, which
     * passes false.
     */
    @Override
    public void onFormChanged() {
        if (listener != null) {
            listener.savePayment(buildPaymentInfo(), true);
        }
    }

    /**
     * Throws a RuntimeException when the context is not a PaymentFormListener, so the fragment
     * cannot run without such a host.
     */
    @Override
    public void onAttach(Context context) {
        PaymentFormListener fragmentListener = null;
        super.onAttach(context);
        if (context instanceof PaymentFormListener)
            fragmentListener = (PaymentFormListener) context;
        if(null != fragmentListener) this.listener = fragmentListener;
        else throw new RuntimeException(context.toString()
                + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Save handler, called from the debouncing listener in the generated view binding.
     */
    @OnClick(R.id.btnAction)
    public void salvar(){
        // Disabled first so repeated taps cannot submit twice. It is re-enabled only when
        // validation fails and stays disabled once a save is handed to the host.
        btnAction.setEnabled(false);
        AppUtils appUtils = new AppUtils();
        appUtils.hideKeyboard(getActivity(), rootView);

        if (listener != null) {
            PaymentMethod paymentMethod = buildPaymentInfo();
            // In read-only mode the built payment goes to the host without validation.
            if (listener.isEditable()) {
                ArrayList<ValidationError> list = paymentMethod.validate(getContext());
                // An empty list means the payment passed validation.
                if (list.size() == 0) {
                    listener.savePayment(paymentMethod, false);
                } else {
                    showValidationErrors(list);
                    listener.showAlert(getString(R.string.sales_area_form_validation_error));
                    btnAction.setEnabled(true);
                }
            } else {
                listener.savePayment(paymentMethod, false);
            }
        }
    }


    /**
     * Binding must come before updateViews, which reads the bound widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sale_order_payment_form, container, false);
        ButterKnife.bind(this, rootView);
        updateViews();
        return rootView;
    }

}
