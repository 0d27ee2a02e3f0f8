/*
 * Bank-account step of a sale order form. It binds four text fields and an action button, fills
 * them from the host's order when the view is created, and turns them back into a BankAccount for
 * the host. The host activity is the listener: it is taken in onAttach and dropped in onDetach, so
 * every callback checks it for null first. onResume registers the fragment as the host's current
 * form, so the host can pull an unvalidated snapshot through onFormChanged, while the button
 * validates before handing the data over. The bank field is filled from a separate selection
 * activity, whose result arrives in onActivityResult.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.BankAccount;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class SaleOrderBankFormFragment extends Fragment implements OrderFormCallback {
    @BindView(R.id.txtBanco)
    EditText txtBanco;
    @BindView(R.id.txtAgencia)
    EditText txtAgencia;
    @BindView(R.id.txtConta)
    EditText txtConta;
    @BindView(R.id.txtDigito)
    EditText txtDigito;
    @BindView(R.id.btnAction)
    Button btnAction;
    /**
     * Host activity cast in onAttach. It is null before attach and after detach, and every use
     * checks for that.
     */
    private SaleOrderBankFormFragmentInterface listener;
    /**
     * Kept from onCreateView so salvar can pass it when hiding the keyboard.
     */
    private View rootView;

    public SaleOrderBankFormFragment() {
    }

    /**
     * Maps each error's field name onto the enum and puts the message on the matching EditText;
     * errors for any other field show nothing. valueOf throws IllegalArgumentException when the
     * name matches no constant.
     */
    private void showValidationErrors(ArrayList<ValidationError> validationErrors) {
        for (ValidationError validationError : validationErrors) {
            String message = validationError.getMessage();
            BankAccount.BankAccountField field =  BankAccount.BankAccountField.valueOf(validationError.getField());

            if (field == BankAccount.BankAccountField.AGENCIA) {
                txtAgencia.setError(message);
                continue;
            }
            if (field == BankAccount.BankAccountField.CONTA) {
                txtConta.setError(message);
                continue;
            }
            if (field == BankAccount.BankAccountField.BANCO) {
                txtBanco.setError(message);
                continue;
            }
            if (field == BankAccount.BankAccountField.DIGITO) {
                txtDigito.setError(message);
                continue;
            }

        }

    }

    /**
     * Builds a fresh BankAccount from the trimmed text of each field; an empty field gives an
     * empty string, not null.
     */
    private BankAccount readForm() {
        BankAccount payment = new BankAccount();
        payment.setBranch(txtAgencia.getText().toString().trim());
        payment.setBank(txtBanco.getText().toString().trim());
        payment.setAccount(txtConta.getText().toString().trim());
        payment.setDigit(txtDigito.getText().toString().trim());
        return payment;
    }

    public static SaleOrderBankFormFragment newInstance() {
        SaleOrderBankFormFragment fragment = new SaleOrderBankFormFragment();
        return fragment;
    }

    /**
     * Runs once per view creation, after binding, and does nothing without a listener. Each field
     * gets the stored value and is enabled only when the host says the order is editable.
     */
    private void populateFields()
    {
        if (listener != null)
        {
            BankAccount aPayment = listener.getSaleOrder().getPayment().getBankData();
            boolean isEditable = listener.isEditable();

            txtBanco.setText(aPayment.getBank());
            txtBanco.setEnabled(isEditable);
            txtAgencia.setText(aPayment.getBranch());
            txtAgencia.setEnabled(isEditable);
            txtConta.setText(aPayment.getAccount());
            txtConta.setEnabled(isEditable);
            txtDigito.setText(aPayment.getDigit());
            txtDigito.setEnabled(isEditable);
            // The list handler is attached only on editable forms, so a read-only form can't
            // change the bank.
            if (isEditable) {
                // Tapping the bank field opens a selection list. The chosen label comes back to
                // onActivityResult.
                i_2.v(txtBanco, (new View.OnClickListener() {
                    public void onClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add("Banco do Brasil");
                        list.add("Bradesco");
                        list.add("Caixa Econômica Federal");
                        list.add("Santander");
                        list.add("Itaú");
                        list.add("HSBC");
                        list.add("Real");
                        list.add("Banrisul");
                        list.add("BMB");
                        list.add("BanSICREDI");
                        // Request code 2 is the one onActivityResult checks for.
                        Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                        intent.putExtra("TITLE_HEADER_VOICER", getResources().getString(R.string.salles_area_bank_banco_hint));
                        intent.putStringArrayListExtra("LIST_STRING_SPINNER", list);
                        startActivityForResult(intent, 2);
                    }
                }));
            }
        }
    }


    /**
     * Clearing the listener makes later calls do nothing instead of reaching a detached host.
     */
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Reports checklist step 3 to the host and registers this fragment as the current form, so the
     * host's later onFormChanged call reaches it.
     */
    public void onResume() {
        super.onResume();
        if (this.listener != null) {
            this.listener.onChecklistStep(3);
            this.listener.setCurrentForm(this);
        }

    }

    /**
     * Sends the current field values with the flag set to true; salvar sends false.
     */
    @Override
    public void onFormChanged() {
        if (this.listener != null) {
            this.listener.saveBankOrder(this.readForm(), true);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen label returns under the same extra key that carried
        // the list.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String label = data.getStringExtra("LIST_STRING_SPINNER");
            this.txtBanco.setText(label);
            // Clears any validation error that showValidationErrors left on the bank field.
            this.txtBanco.setError((CharSequence)null);
        }

    }

    /**
     * The host must implement the interface; any other context fails at once with a
     * RuntimeException.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SaleOrderBankFormFragmentInterface) {
            this.listener = (SaleOrderBankFormFragmentInterface)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SaleOrderBankFormFragmentInterface");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The button is disabled first so repeated taps can't submit twice; only a failed validation
     * enables it again.
     */
    @OnClick({R.id.btnAction})
    public void salvar() {
        this.btnAction.setEnabled(false);
        (new AppUtils()).hideKeyboard(this.getActivity(), this.rootView);
        if (this.listener != null) {
            BankAccount payment = this.readForm();
            // Validation runs only when the order is editable; a read-only order is forwarded
            // exactly as read.
            if (this.listener.isEditable()) {
                ArrayList<ValidationError> validationErrors = payment.validate(this.getContext());
                if (validationErrors.size() == 0) {
                    this.listener.saveBankOrder(payment, false);
                } else {
                    this.showValidationErrors(validationErrors);
                    this.listener.showAlert(this.getString(R.string.sales_area_form_validation_error));
                    this.btnAction.setEnabled(true);
                }
            } else {
                this.listener.saveBankOrder(payment, false);
            }
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before populateFields, which writes to the bound fields.
        this.rootView = inflater.inflate(R.layout.fragment_sale_order_bank_form, container, false);
        ButterKnife.bind(this,  rootView);
        this.populateFields();
        return rootView;
    }


}
