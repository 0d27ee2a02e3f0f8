/*
 * Shows a list of text labels as single-choice radio rows in a RecyclerView and reports the chosen
 * label to an optional listener. The constructor wraps each string in a SpinnerItem with its
 * checked flag off. Binding copies that flag and the label into the row's RadioButton and TextView
 * and attaches listeners built by createClickListener. A click moves the checked flag from the old
 * selectedPosition to the tapped row, asks both rows to rebind, then calls notifySelection, so
 * selectedPosition and the items' flags must stay in step.
 */
package com.oi.codigital.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class GenericSpinnerAdapter extends RecyclerView.Adapter<GenericSpinnerAdapter.SpinnerViewHolder> {

    private List<SpinnerItem> items;
    private Context context;
    private OnSelectionListener listener;
    /**
     * -1 means nothing is selected yet; any other value is the index of the one item whose
     * selected flag is true.
     */
    private int selectedPosition = -1;

    public GenericSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = toItems(items);
    }

    private void notifySelection(String item, int position) {
        if (listener != null) {
            listener.onSelected(item, position);
        }
    }

    private View.OnClickListener createClickListener(final int position, final SpinnerItem item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already selected changes nothing and does not notify the
                // listener again.
                if (selectedPosition == position) {
                    return;
                }
                // The old row's flag is cleared before it is rebound, so moving from 2 to 5
                // redraws row 2 unchecked and row 5 checked.
                if (selectedPosition != -1) {
                    setItemChecked(selectedPosition, false);
                    notifyItemChanged(selectedPosition);
                }
                setItemChecked(position, true);
                notifyItemChanged(position);
                selectedPosition = position;

                // The listener is told only after the flags, the redraws and selectedPosition are
                // updated.
                notifySelection(item.label, position);
            }
        };
    }

    /**
     * The list passed in must not be null, since the for-each loop would throw on it; an empty
     * list gives an adapter with no rows.
     */
    private List<SpinnerItem> toItems(List<String> items) {
        List<SpinnerItem> newItems = new ArrayList<>();
        for (String label : items) {
            newItems.add(new SpinnerItem(label, false));
        }
        return newItems;
    }

    private void setItemChecked(int position, boolean isChecked) {
        items.get(position).selected = isChecked;
    }

    @Override
    public void onBindViewHolder(SpinnerViewHolder holder, int position) {

        // The holder's adapter position replaces the one passed in, and the click listeners
        // capture this index, so a click acts on the item bound here.
        position = holder.getAdapterPosition();

        SpinnerItem item = items.get(position);
        if (item == null) return;

        RadioButton radioButton = holder.radioButton;
        TextView textView = holder.nameText;

        radioButton.setChecked(item.selected);

        textView.setText(item.label);

        // The whole row and the RadioButton each get their own listener, so tapping either takes
        // the same selection path.
        i_2.v(holder.itemView, createClickListener(position, item));
        i_2.v(holder.radioButton, createClickListener(position, item));
    }

    @Override
    public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpinnerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_generic_spinner, parent, false));
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static interface OnSelectionListener {
        void onSelected(String item, int position);
    }

    private class SpinnerItem {
        String label;
        boolean selected;

        SpinnerItem(String text, boolean selection) {
            label = text;
            selected = selection;
        }
    }

    static class SpinnerViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView nameText;

        SpinnerViewHolder(View itemView) {
            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

}
