/*
 * Shows a confirmation screen after products were added for a customer. newInstance packs the
 * customer and the chosen products into the fragment's argument bundle. onCreateView binds the
 * views, then showData reads both values back to fill in the name, email, phone and a product
 * summary. A button goes back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The host context must
 * implement FillClientDataListener, or attaching fails.
 */
package com.oi.codigital.fragments.onlinebilling.successaddproducts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.model.OnlineBillingProduct;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SuccessAddProductsFragment extends Fragment {

    @BindView(R.id.desc1_below)
    TextView customerName;

    @BindView(R.id.desc2_below)
    TextView customerEmail;

    @BindView(R.id.desc3_below)
    TextView customerPhoneNumber;

    /**
     * Filled by showData from the "customer" argument.
     */
    private OnlineBillingCustomer customer;

    @BindView(R.id.productsList)
    TextView productsList;


    /**
     * Filled by showData; a missing list is replaced with an empty one.
     */
    private List<OnlineBillingProduct> selectedProducts;

    public SuccessAddProductsFragment() {

    }

    /**
     * A null bundle gives null, and so does a bundle with no "customer" entry, because
     * getSerializable returns null for a missing key.
     */
    private OnlineBillingCustomer readCustomer(Bundle bundle){

        if (bundle != null) {
            return (OnlineBillingCustomer) bundle.getSerializable("customer");
        } else {
            return null;
        }
    }


    /**
     * The unchecked cast matches newInstance, which stores the list as an ArrayList under
     * "selectedProducts".
     */
    @SuppressWarnings("unchecked")
    private List<OnlineBillingProduct> readSelectedProducts(Bundle bundle){
        if (bundle != null) {
            return (ArrayList<OnlineBillingProduct>) bundle.getSerializable("selectedProducts");
        } else {
            return null;
        }
    }

    /**
     * The keys written here must match the ones readCustomer and readSelectedProducts read. The
     * list is cast to ArrayList, so passing any other List type throws ClassCastException.
     */
    public static SuccessAddProductsFragment newInstance(OnlineBillingCustomer customer, List<OnlineBillingProduct> selectedProducts) {

        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        args.putSerializable("selectedProducts", (ArrayList<OnlineBillingProduct>)selectedProducts);

        SuccessAddProductsFragment fragment = new SuccessAddProductsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds one line per product in the form "name - description", so products A (desc x) and B
     * (desc y) give "A - x\nB - y\n", ending with a newline.
     */
    private void showData(Bundle b) {
        customer = readCustomer(b);
        selectedProducts = readSelectedProducts(b);
        // A null product list is treated as empty, which leaves the product text blank.
        if (selectedProducts == null) selectedProducts = new ArrayList<>();
        customerName.setText(customer.getName());
        customerEmail.setText(customer.getEmail());
        customerPhoneNumber.setText(customer.getPhoneNumber());

        // The buffer goes straight to setText, which accepts any CharSequence.
        StringBuffer productsNames = new StringBuffer();
        for (OnlineBillingProduct product : selectedProducts) {
            productsNames.append(product.getName());
            productsNames.append(" - ");
            productsNames.append(product.getDescription());
            productsNames.append("\n");
        }
        productsList.setText(productsNames);
    }

    @Override
    public void onDetach() {

        super.onDetach();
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
     * With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing MainActivity in the task are
     * closed.
     */
    @OnClick(R.id.btnGoToInitialScreen)
    public void goToInitialScreen() {
        final Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Attaching to a context that does not implement FillClientDataListener throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FillClientDataListener) {
            FillClientDataListener listener = (FillClientDataListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement FillClientDataFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before showData, because showData writes to the bound TextViews.
        View v = inflater.inflate(R.layout.fragment_online_billing_success_add_products, container, false);
        ButterKnife.bind(this, v);

        showData(getArguments());

        return v;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
