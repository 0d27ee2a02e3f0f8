/*
 * Shows a customer's name, e-mail, phone number and chosen products for review, then reports the
 * user's choice to the hosting activity. newInstance packs the customer and product list into the
 * fragment arguments, and onCreateView binds the views before populateViews reads those arguments
 * back under the same keys. The host must implement ReviewCustomerDataListener, which onAttach
 * checks and onDetach clears. The action button's label decides whether a click asks the host to
 * pick a contact or to confirm registration with the code stored by setRegistrationCode.
 */
package com.oi.codigital.fragments.onlinebilling.reviewcustomerdata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.model.OnlineBillingProduct;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewCustomerDataFragment extends Fragment {

    private OnlineBillingCustomer customer;
    private List<OnlineBillingProduct> selectedProducts;
    private ReviewCustomerDataListener listener;
    private String registrationCode;

    @BindView(R.id.btnAction)
    Button buttonAction;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.customerEmail)
    TextView customerEmail;
    @BindView(R.id.customerPhoneNumber)
    TextView customerPhoneNumber;
    @BindView(R.id.productsList)
    TextView productsList;

    public ReviewCustomerDataFragment() {
    }

    /**
     * Reads the customer from whatever bundle is passed, which here is the fragment arguments; a
     * null bundle yields null.
     */
    private OnlineBillingCustomer getCustomer(Bundle savedInstanceState) {
        OnlineBillingCustomer customer = null;
        if (savedInstanceState != null) {
            customer = (OnlineBillingCustomer) savedInstanceState.getSerializable("customer");
        }
        return customer;
    }

    private List<OnlineBillingProduct> getSelectedProducts(Bundle savedInstanceState) {
        List<OnlineBillingProduct> products = null;
        if (savedInstanceState != null) {
            products = (ArrayList<OnlineBillingProduct>) savedInstanceState.getSerializable("selectedProducts");
        }
        return products;
    }

    /**
     * The list is cast to ArrayList so it can be stored as Serializable, so callers must pass an
     * ArrayList. The keys must match those read by getCustomer and getSelectedProducts.
     */
    public static ReviewCustomerDataFragment newInstance(OnlineBillingCustomer customer, List<OnlineBillingProduct> selectedProducts) {
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        args.putSerializable("selectedProducts", (ArrayList<OnlineBillingProduct>) selectedProducts);
        ReviewCustomerDataFragment fragment = new ReviewCustomerDataFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void populateViews(Bundle savedInstanceState) {
        customer = getCustomer(savedInstanceState);
        selectedProducts = getSelectedProducts(savedInstanceState);
        this.customerName.setText(customer.getName());
        this.customerEmail.setText(customer.getEmail());
        this.customerPhoneNumber.setText(customer.getPhoneNumber());
        // Each product becomes one line "name - description" ending in a newline. For products A/x
        // and B/y the text is "A - x\nB - y\n", and an empty list leaves the view blank.
        StringBuffer formattedSelectedProductsList = new StringBuffer();
        for (OnlineBillingProduct product : selectedProducts) {
            formattedSelectedProductsList.append(product.getName());
            formattedSelectedProductsList.append(" - ");
            formattedSelectedProductsList.append(product.getDescription());
            formattedSelectedProductsList.append("\n");
        }
        this.productsList.setText(formattedSelectedProductsList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Writes to buttonAction, so it must be called after onCreateView has bound the views. The new
     * label is what makes goAfterReviewClientData take the confirm branch.
     */
    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
        this.buttonAction.setText(R.string.btn_confirm_registration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host cannot receive the callbacks, so every later listener call can rely
        // on the cast.
        if (context instanceof ReviewCustomerDataListener) {
            this.listener = (ReviewCustomerDataListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ReviewCustomerDataFragment");
        }
    }

    @OnClick(R.id.btnGoBack)
    public void goToOnlineBillingInitialScreen() {
        this.listener.onBackToInitialScreen();
    }

    // The button's label tells which step comes next.
    @OnClick(R.id.btnAction)
    public void goAfterReviewClientData() {
        // The match ignores case, and a label equal to neither string makes the click do nothing.
        if (this.buttonAction.getText().toString().equalsIgnoreCase(getString(R.string.btn_select_contact))) {
            this.listener.onSelectContact();
        } else if (this.buttonAction.getText().toString().equalsIgnoreCase(getString(R.string.btn_confirm_registration))) {
            this.listener.onConfirmRegistration(this.registrationCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_online_billing_review_customer_data,
                container, false);
        ButterKnife.bind(this, v);
        // Must run after ButterKnife.bind, since populateViews writes into the bound text views.
        populateViews(getArguments());

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
