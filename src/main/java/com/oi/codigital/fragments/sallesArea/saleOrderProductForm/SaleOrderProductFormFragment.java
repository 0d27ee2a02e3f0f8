/*
 * Handles the product part of a sale order: a list of product checkboxes, a portfolio field filled
 * from a selection dialog, and a save button. updateViews copies the portfolio and the TV,
 * fixed-line and broadband flags from the host's order into a private Order, productInfo. The
 * checkbox callback and buildProductInfo then update that Order in place. Save validates it in
 * edit mode before handing it to the host, while onFormChanged hands it over unvalidated. The host
 * is required on attach and dropped on detach, so host calls are guarded by null checks.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderProductForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.sales.product.ProductAvailableAdapter;
import com.oi.codigital.sales.product.ProductSelectionListener;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class SaleOrderProductFormFragment extends Fragment implements OrderFormCallback {

    private ProductFormListener listener;
    private ProductAvailableAdapter productAdapter;
    private View rootView;
    /**
     * Working copy of the product choices. It is null until updateViews runs with a host attached,
     * and every buildProductInfo call returns this same instance.
     */
    private Order productInfo;

    @BindView(R.id.recyclerViewProduct) RecyclerView recyclerViewProduct;
    @BindView(R.id.txtPortifolio) EditText txtPortifolio;
    @BindView(R.id.recyclerViewProductError) TextView recyclerViewProductError;
    @BindView(R.id.btnAction)Button btnAction;

    /**
     * Field names are mapped with OrderField.valueOf, which throws IllegalArgumentException for an
     * unknown name. PRODUTOS errors go to a separate text view because the list has no setError;
     * the next checkbox change hides that text again.
     */
    private void showValidationErrors(ArrayList<ValidationError> validationErrors){
        for (ValidationError validationError: validationErrors) {
            String message = validationError.getMessage();
            Order.OrderField orderField = Order.OrderField.valueOf(validationError.getField());
            if (Order.OrderField.PROTIFOLIO == orderField) {
                txtPortifolio.setError(message);
            } else if(Order.OrderField.PRODUTOS == orderField) {
                recyclerViewProductError.setText(message);
                recyclerViewProductError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the portfolio is read from the screen here; the checkbox callback has already stored
     * the product flags in productInfo.
     */
    private Order buildProductInfo() {
        productInfo.setPortfolio(txtPortifolio.getText().toString().trim());
        return productInfo;
    }

    public static SaleOrderProductFormFragment newInstance() {
        SaleOrderProductFormFragment fragment = new SaleOrderProductFormFragment();
        return fragment;
    }

    private void updateViews(){
        if (listener != null) {
            boolean editable = listener.isEditable();

            // A new Order instead of the host's own, so edits stay local until saveProduct is
            // called.
            productInfo = new Order();
            productInfo.setPortfolio(listener.getSaleOrder().getPortfolio());
            productInfo.setHasTv(listener.getSaleOrder().hasTv());
            productInfo.setHasFixedLine(listener.getSaleOrder().hasFixedLine());
            productInfo.setHasBroadband(listener.getSaleOrder().hasBroadband());

            recyclerViewProduct.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(rootView.getContext());
            recyclerViewProduct.setLayoutManager(linearLayoutManager);

            // Matches the adapter's product names case-insensitively, so "TV" or "tv" sets hasTv;
            // any other name is ignored. Every change also hides the products error text.
            ProductSelectionListener productSelectionListener = new ProductSelectionListener() {
                @Override
                public void onProductChecked(String productName, boolean value) {
                    recyclerViewProductError.setVisibility(View.GONE);
                    if (productName.equalsIgnoreCase("tv")) {
                        productInfo.setHasTv(value);
                    } else if (productName.equalsIgnoreCase("banda larga")) {
                        productInfo.setHasBroadband(value);
                    } else if (productName.equalsIgnoreCase("fixo")) {
                        productInfo.setHasFixedLine(value);
                    }
                }
            };

            productAdapter = new ProductAvailableAdapter(listener.getCatalogNames(),
                    productSelectionListener, listener.getSaleOrder(), recyclerViewProduct, editable);
            recyclerViewProduct.setAdapter(productAdapter);
            // The list, the portfolio field and the adapter all receive the same editable flag.
            recyclerViewProduct.setEnabled(editable);

            txtPortifolio.setText(productInfo.getPortfolio());
            txtPortifolio.setEnabled(editable);
            // Only in edit mode is a portfolio click handler built. It opens the selection dialog
            // with request code 2, the portfolio hint as the title and the catalog's portfolio
            // names as the list.
            if (editable) {
                i_2.v(txtPortifolio, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                        it.putExtra("TITLE_HEADER_VOICER",
                                getResources().getString(R.string.salles_area_produtos_protifolio_hint));
                        it.putStringArrayListExtra("LIST_STRING_SPINNER",
                                listener.getCatalog().getPortfolioNames());
                        startActivityForResult(it, 2);
                    }
                });
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * On each resume, reports checklist step 4 and registers this fragment as the host's current
     * form.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onChecklistStep(4);
            listener.setCurrentForm(this);
        }
    }

    /**
     * Sends the working Order without validation and with layoutErrors true.
     */
    @Override
    public void onFormChanged() {
        if (listener != null) {
            listener.saveProduct(buildProductInfo(), true);
        }
    }

    /**
     * Only request code 2 with RESULT_OK is handled. The pick comes back under the same
     * LIST_STRING_SPINNER key used to send the list, and any earlier portfolio error is cleared. A
     * cancelled dialog leaves the field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 2) {
            if(resultCode == Activity.RESULT_OK){
                String result = data.getStringExtra("LIST_STRING_SPINNER");
                txtPortifolio.setText(result);
                txtPortifolio.setError(null);
            }
        }
    }

    /**
     * Throws a RuntimeException when the context does not implement ProductFormListener.
     */
    @Override
    public void onAttach(Context context) {
        ProductFormListener fragmentListener = null;
        super.onAttach(context);
        if (context instanceof ProductFormListener)
            fragmentListener = (ProductFormListener) context;
        if(null != fragmentListener) this.listener = fragmentListener;
        else throw new RuntimeException(context.toString()
                + " must implement SaleOrderProductFormFragmentInterface");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnAction)
    public void salvar(){
        // Disabled at once to block a second submit; it is re-enabled only after failed
        // validation.
        btnAction.setEnabled(false);
        AppUtils appUtils = new AppUtils();
        appUtils.hideKeyboard(getActivity(), rootView);

        if (listener != null) {
            Order order = buildProductInfo();
            // Read-only mode skips validation and passes the order straight to the host.
            if (listener.isEditable()) {
                ArrayList<ValidationError> list = order.validate(getContext());
                if (list.size() == 0) {
                    listener.saveProduct(order, false);
                } else {
                    showValidationErrors(list);
                    listener.showAlert(getString(R.string.sales_area_form_validation_error));
                    btnAction.setEnabled(true);
                }
            } else {
                listener.saveProduct(order, false);
            }
        }
    }

    /**
     * Binding must happen before updateViews, which uses the bound views and rootView's context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sale_order_product_form, container, false);
        ButterKnife.bind(this, rootView);
        updateViews();
        return rootView;
    }

}
