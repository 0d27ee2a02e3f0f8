/*
 * Lists the products supplied by the host in a vertical RecyclerView and passes the user's
 * selection back. onAttach requires a SelectProductsListener host. onCreateView caches the
 * context, then setupProductList fetches the products from that listener and builds a
 * ProductSelectAdapter that also receives the listener. The action button reads the selection from
 * the adapter and reports either the chosen products or that none were chosen. The back button and
 * a missing listener both lead to MainActivity.
 */
package com.oi.codigital.fragments.onlinebilling.selectproducts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.billing.adapter.ProductSelectAdapter;
import com.oi.codigital.model.OnlineBillingProduct;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectProductsFragment extends Fragment {

    @BindView(R.id.productsList)
    RecyclerView productListView;

    private SelectProductsListener listener;
    private List<OnlineBillingProduct> products = null;
    /**
     * Cached in onCreateView before setupProductList runs, which passes it to the adapter and to
     * the layout manager.
     */
    private Context context;

    public SelectProductsFragment() {
    }

    public static SelectProductsFragment newInstance() {
        SelectProductsFragment fragment = new SelectProductsFragment();

        return fragment;
    }

    private void setupProductList() {
        // With no listener the list gets no adapter, and products stays null.
        if (listener != null) {
            products = listener.getProducts();
            this.productListView.setAdapter(new ProductSelectAdapter((ArrayList<OnlineBillingProduct>) products,
                    context,
                    productListView,
                    listener));
            LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            this.productListView.setLayoutManager(llm);
        }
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectProductsListener) {
            this.listener = (SelectProductsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InitialScreenListener");
        }
    }

    @OnClick(R.id.btnGoToInitialScreen)
    public void goToInitialScreen() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the
        // task, so that activity comes to the front.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.btnGoToInitialScreen)
    public void goToOnlineBillingInitialScreen() {
        this.goToInitialScreen();
    }

    @OnClick(R.id.btnAction)
    public void goFillCustomerData() {
        // Relies on setupProductList having installed a ProductSelectAdapter, whose selection is
        // read back here.
        ProductSelectAdapter adapter = (ProductSelectAdapter) this.productListView.getAdapter();
        List<OnlineBillingProduct> selectedProducts = adapter.getSelectedProducts();
        if (this.listener != null) {
            // A null or empty selection is reported as no products instead of being passed on.
            if (selectedProducts != null && selectedProducts.size() > 0) {
                this.listener.onProductsSelected(selectedProducts);
            } else {
                this.listener.onNoProductsSelected();
            }
        } else {
            // With no host to report to, the user is sent back to MainActivity.
            goToInitialScreen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_online_billing_select_products,
                container, false);
        ButterKnife.bind(this, v);
        context = getContext();
        setupProductList();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
