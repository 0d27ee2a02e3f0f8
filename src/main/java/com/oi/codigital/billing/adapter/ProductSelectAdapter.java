/*
 * Lists OnlineBillingProduct rows, each with a checkbox, and tracks which positions are checked in
 * the SparseBooleanArray returned by the listener's getCheckedItems(). The map is read when a row
 * is bound, flipped when the row's selectable layout is tapped, and read again by
 * getSelectedProducts, so the listener owns the selection state and it outlives view recycling.
 * Rows are keyed by adapter position, so the product list must keep its order while a selection is
 * in use.
 */
package com.oi.codigital.billing.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.fragments.onlinebilling.selectproducts.SelectProductsListener;
import com.oi.codigital.model.OnlineBillingProduct;
import com.oi.codigital.products.viewholder.ProductViewHolder;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * A null list gives zero items in getItemCount, but binding and getSelectedProducts index it
     * without a null check.
     */
    private List<OnlineBillingProduct> products = null;

    private Context context;
    /**
     * Overwritten on every bind; the click handler uses the holder it captured, not this field.
     */
    private ProductViewHolder productHolder;

    private final RecyclerView recyclerView;

    private SparseBooleanArray checkedItems = new SparseBooleanArray();

    private SelectProductsListener listener;

    public ProductSelectAdapter(List<OnlineBillingProduct> items, Context context, RecyclerView recyclerView, SelectProductsListener listener)
    {
        this.products = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Walks every index of products and keeps each one the listener's map marks true.
     * SparseBooleanArray.get returns false for absent keys, so rows never touched count as
     * unchecked. Example: three products with only key 1 set to true returns a list holding
     * products.get(1) alone, in list order.
     */
    public List<OnlineBillingProduct> getSelectedProducts() {

        List<OnlineBillingProduct> selectedProducts = new ArrayList<OnlineBillingProduct>();

        OnlineBillingProduct product;

        for (int i = 0; i < products.size(); ++i) {

            product = products.get(i);

            boolean checked = listener.getCheckedItems().get(i);

            if (checked) {
                selectedProducts.add(product);
            }

        }

        return selectedProducts;
    }

    @Override
    public int getItemCount()
    {
        return products != null ? products.size() : 0;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder instances.
        this.productHolder = (ProductViewHolder) holder;

        OnlineBillingProduct productItem = this.products.get(position);

        this.productHolder.getProductView().setText(productItem.getName());
        this.productHolder.getDescriptionView().setText(productItem.getDescription());

        // The checkbox is set from the listener's map on each bind, so a recycled row shows the
        // state of its new position, not its old one.
        this.productHolder.getCheckBox().setChecked(listener.getCheckedItems().get(position));

        i_2.v(this.productHolder.getSelectableLayout(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; NO_POSITION, reported while the item is being
                // removed, skips the toggle.
                int currentPosition = holder.getAdapterPosition();

                if (currentPosition != RecyclerView.NO_POSITION) {

                    ConstraintLayout view = (ConstraintLayout) recyclerView.getChildAt(currentPosition);

                    SparseBooleanArray checkedItems = listener.getCheckedItems();

                    // Stores the inverse of what the checkbox currently shows and then sets the
                    // checkbox from the map, so both agree. Example: an unchecked box at position
                    // 2 puts 2 → true and the box becomes checked.
                    checkedItems.put(currentPosition, !((ProductViewHolder) holder).getCheckBox().isChecked());

                    ((ProductViewHolder) holder).getCheckBox().setChecked(checkedItems.get(currentPosition));

                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the constructor's Context rather than the parent's, with attachToRoot
        // false.
        View itemLayoutView = LayoutInflater.from(this.context)
                .inflate(R.layout.list_product_online_billing, parent, false);

        ProductViewHolder productViewHolder = new ProductViewHolder(itemLayoutView);

        return productViewHolder;
    }
}
