/*
 * Lists product names, each with a checkbox whose state comes from the order's TV, broadband or
 * fixed-line flag. When checking is enabled, tapping a row toggles its checkbox and reports the
 * product name and new state to the ProductSelectionListener; the adapter itself never changes the
 * order. With checking disabled, the checkboxes are disabled and the rows get no click handler.
 */
package com.oi.codigital.sales.product;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.model.form.Order;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class ProductAvailableAdapter extends RecyclerView.Adapter<ProductAvailableAdapter.ProductViewHolder> {

    private final ArrayList<String> products;
    private final ProductSelectionListener listener;
    private Order order;
    /**
     * Most recently inflated row view; used only to reach a Context for drawables in
     * onBindViewHolder.
     */
    private View view;
    /**
     * Decides both whether checkboxes are enabled and whether rows get a click handler.
     */
    boolean checkEnabled;

    public ProductAvailableAdapter(ArrayList<String> items, ProductSelectionListener listener, Order order, RecyclerView view, boolean checkEnabled) {
        products = items;
        this.listener = listener; this.order = order; this.checkEnabled = checkEnabled;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sale_order_product_avalible_adapter, parent, false);
        final ProductAvailableAdapter.ProductViewHolder itemViewHolder = new ProductAvailableAdapter.ProductViewHolder(view);

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        // The name is kept in the holder so the click handler reports the name bound at tap time.
        holder.setName(products.get(position));
        holder.nameView.setText(holder.getName());

        // Habilita o desabilita el componente CheckBox
        holder.checkBox.setEnabled(checkEnabled);

        // Se establece el color del icono y el estado del CheckBox
        if (holder.getName().equalsIgnoreCase("tv")) {
            // setBackground(Drawable) exists only from API 16; below that the icon is left unset.
            if (Build.VERSION.SDK_INT >= 16) {
                holder.iconView.setBackground(view.getContext().getResources().getDrawable(R.drawable.icon_tv_cinza));
            }

            holder.checkBox.setChecked(order.hasTv());
        } else if (holder.getName().equalsIgnoreCase("banda larga")) {
            if (Build.VERSION.SDK_INT >= 16) {
                holder.iconView.setBackground(view.getContext().getResources().getDrawable(R.drawable.icon_banda_larga_cinza));
            }

            holder.checkBox.setChecked(order.hasBroadband());
        } else if (holder.getName().equalsIgnoreCase("fixo")) {
            if (Build.VERSION.SDK_INT >= 16) {
                holder.iconView.setBackground(view.getContext().getResources().getDrawable(R.drawable.icon_fixo_cinza));
            }

            holder.checkBox.setChecked(order.hasFixedLine());
        }

        // The whole row is the tap target, not just the checkbox, and only when checking is
        // enabled.
        if (checkEnabled) {
            i_2.v(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is toggled first so the listener receives the new state; tapping an
                    // unchecked row reports true.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    listener.onProductChecked(holder.getName(), holder.checkBox.isChecked());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the icon, name and checkbox views once per inflated row and keeps the bound product
     * name.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox checkBox;
        private String name;


        public ProductViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.iconView = (ImageView) view.findViewById(R.id.orderProductAvalibleIcon);
            this.nameView = (TextView) this.itemView.findViewById(R.id.orderProductAvalibleName);
            this.checkBox = (CheckBox) this.itemView.findViewById(R.id.orderProductAvalibleCheck);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameView.getText() + "'";
        }
    }
}
