/*
 * Shows a list of strings as radio-button rows and reports a tapped row to the SpinnerCallback.
 * The full list and the displayed list are kept separately: filter rebuilds the displayed one, and
 * every row count and binding reads from it. Each row holds its string in the view holder, and
 * both click targets report whatever string that holder holds when it is tapped.
 */
package com.oi.codigital.spinnerSelecionDialogRecycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.spinnerSelecionDialogRecycle.view.SpinnerCallback;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.SpinnerViewHolder> {


    /**
     * items is the full list and filteredItems is what is shown; they start as the same list, and
     * an empty filter makes them the same again.
     */
    List<String> items;
    List<String> filteredItems;
    private Context context;
    private SpinnerCallback callback;

    public SpinnerAdapter(SpinnerCallback callback, List<String> items) {
        this.items = items;
        this.filteredItems = items;
        this.context = callback.getContext();
        this.callback = callback;
    }


    @Override
    public void onBindViewHolder(SpinnerViewHolder viewHolder, int position) {
        // Uses the holder's adapter position instead of the position argument to index the
        // displayed list.
        int adapterPosition = viewHolder.getAdapterPosition();
        viewHolder.setSelectedItem(filteredItems.get(adapterPosition));
        // A null entry shows empty text and has its click handlers removed.
        if (viewHolder.getSelectedItem() == null) {
            viewHolder.radioButton.setOnClickListener(null);
            viewHolder.container.setOnClickListener(null);
            return;
        }
        // The radio button and the whole row send the same selection; reading getSelectedItem when
        // the click happens gives the row's current item even after the holder is reused.
        i_2.v(viewHolder.radioButton, view -> {
            callback.onItemSelected(viewHolder.getSelectedItem());
        });
        i_2.v(viewHolder.container, view -> {
            callback.onItemSelected(viewHolder.getSelectedItem());
        });
    }

    @Override
    public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_spinner, parent, false);
        return new SpinnerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (filteredItems != null) {
            return filteredItems.size();
        }
        return 0;
    }


    public void filter(String textToFilter) {

        // Matching ignores case and null entries: items ["Alpha","beta",null] with text "A" become
        // ["Alpha","beta"]. Empty or null text restores the full list.
        if (textToFilter == null || textToFilter.equals("")) {
            this.filteredItems = this.items;
        } else {
            List<String> filteredItems = new ArrayList<>();
            for (String item : items) {
                if (item != null && item.toLowerCase().contains(textToFilter.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
            this.filteredItems = filteredItems;
        }
        // The whole list is redrawn, since a filter can add and remove rows anywhere.
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row views and the string bound to them.
     */
    static class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView textView;
        public final RadioButton radioButton;
        private String selectedItem;

        SpinnerViewHolder(View view) {
            super(view);
            container = view;
            textView = (TextView) view.findViewById(R.id.spinner_text_center);
            radioButton = (RadioButton) container.findViewById(R.id.radioButton);
        }

        public String getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(String selectedItem) {
            // Sets the tag, the label and the field together so all three describe the same item.
            this.radioButton.setTag(selectedItem);
            textView.setText(selectedItem);
            this.selectedItem = selectedItem;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
