/*
 * Collects an e-mail, typed twice, and a masked phone number, and enables the action button only
 * while both pass validation. Every text change reruns onCompareString, and leaving an e-mail
 * field trims it. The action builds an OnlineBillingCustomer from the fields and hands it to the
 * host activity, which must implement CustomerDataHost; without a host, or from the back button,
 * it returns to MainActivity.
 */
package com.oi.codigital.fragments.onlinebilling.fillclientdata;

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
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.util2.MaskUtils;
import com.oi.codigital.util2.validation.EmailValidator;
import com.oi.codigital.util2.validation.PhoneValidator;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class FillCustomerDataFragment extends Fragment {
    public FillCustomerDataFragment() {
    }

    private MaskUtils phoneMaskHelper;

    /**
     * Created on first use, so the mask watcher and onCompareString share one instance.
     */
    private MaskUtils getPhoneMaskHelper() {
        if (phoneMaskHelper == null) {
            phoneMaskHelper = new MaskUtils();
        }
        return phoneMaskHelper;
    }

    public static FillCustomerDataFragment newInstance() {
        return new FillCustomerDataFragment();
    }

    @BindView(R.id.phoneInput)
    EditText phoneInput;
    @BindView(R.id.btnAction)
    Button buttonAction;

    private void setupPhoneMask() {
        // The same pattern string sets the full length that onCompareString requires.
        phoneInput.addTextChangedListener(getPhoneMaskHelper().createMaskWatcher("(##)#####-####", phoneInput));
    }

    @BindView(R.id.emailConfirmInput)
    EditText emailInput, emailConfirmInput;

    private CustomerDataHost host;

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnAction)
    public void goReviewCustomerData() {
        // host is null after onDetach; the user is then sent to the main screen instead.
        if (host == null) {
            goToInitialScreen();
            return;
        }
        // Trims first so no edge spaces reach the customer object; a trim that changes a field
        // also reruns onCompareString through its watcher.
        trimText();
        OnlineBillingCustomer onlineBillingCustomer = new OnlineBillingCustomer();
        onlineBillingCustomer.setEmail(emailInput.getText().toString());
        onlineBillingCustomer.setPhoneNumber(phoneInput.getText().toString());
        host.openReview(onlineBillingCustomer);
    }

    @OnClick(R.id.btnGoBack)
    public void goToInitialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above MainActivity when it is already in
        // the task, instead of stacking a new one on top.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the activity implements CustomerDataHost.
        if (context instanceof CustomerDataHost) {
            host = (CustomerDataHost) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                "FillCustomerDataFragment");
        }
    }

    @OnTextChanged({R.id.emailInput, R.id.emailConfirmInput, R.id.phoneInput})
    public void onCompareString() {
        String email = emailInput.getText().toString();
        String confirmEmail = emailConfirmInput.getText().toString();
        String phone = phoneInput.getText().toString();

        // Only the e-mails are trimmed for the check; the phone is checked as typed.
        email = email.trim();
        confirmEmail = confirmEmail.trim();

        // Each of the two checks adds one; the button is enabled only when counter reaches 2.
        int counter = 0;
        if (!email.isEmpty() && !confirmEmail.isEmpty() && EmailValidator.isValidEmail(email) && email.equalsIgnoreCase(confirmEmail)) {
            counter++;
        }

        // The pattern "(##)#####-####" is 14 characters, so the raw text must be fully filled,
        // e.g. "(11)12345-6789", and its stripped form must also pass PhoneValidator.
        if (new PhoneValidator().isValid(getPhoneMaskHelper().stripFormatting(phone)) && phone.length() == "(##)#####-####".length()) {
            counter++;
        }

        buttonAction.setEnabled((counter == 2));
    }

    /**
     * setText fires the text watchers again, so the button state is recomputed after trimming. A
     * field is set only when trimming changes it, since setText moves the cursor to the start.
     */
    @OnFocusChange({R.id.emailInput, R.id.emailConfirmInput})
    public void trimText() {
        String email = emailInput.getText().toString();
        String confirmEmail = emailConfirmInput.getText().toString();
        if (!email.equals(email.trim())) emailInput.setText(email.trim());
        if (!confirmEmail.equals(confirmEmail.trim())) emailConfirmInput.setText(confirmEmail.trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_billing_fill_customer_data, container, false);

        ButterKnife.bind(this, rootView);
        setupPhoneMask();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
