/*
 * Holds the views of one product row, found once when the holder is created so that a RecyclerView
 * adapter can reuse them through the getters.
 */
package com.oi.codigital.products.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vtal.codigital.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    final CheckBox checkBox;
    final TextView productText;
    final TextView descriptionText;
    final ConstraintLayout selectableLayout;

    public ProductViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.checkBox);
        productText = itemView.findViewById(R.id.textProduct);
        descriptionText = itemView.findViewById(R.id.textDescription);
        selectableLayout = itemView.findViewById(R.id.selectableLayout);

        // The layout may have no checkbox; when it has one, the checkbox is made non-clickable so
        // a tap does not toggle it, and its state is left to whoever calls getCheckBox.
        if (checkBox != null) {
            checkBox.setClickable(false);
        }
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ConstraintLayout getSelectableLayout() {
        return selectableLayout;
    }

    public TextView getDescriptionView() {
        return descriptionText;
    }

    public TextView getProductView() {
        return productText;
    }
}
