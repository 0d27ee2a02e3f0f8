/*
 * Lists EQN numbers as radio rows and keeps one of them selected. A tap on a row or its button
 * goes to selectButton, which unchecks the previous button and checks the new one. It then passes
 * the chosen number to the hosting EqnActivity and enables the fragment's choose button. The list
 * starts empty and is filled by setItems, which copies into the adapter's own list and redraws.
 * Because row views are recycled, getView sets each button from selectedPosition instead of
 * relying on a stored view.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.listavailableeqns.EqnListAvailableFragment;
import com.oi.codigital.logging.RemoteLogger;
import com.vtal.codigital.R;
import c.a.a.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of EQN numbers with a radio button per row. Selection is tracked by
 * remembering the last checked row position and its RadioButton.
 */
public class SpinnerItemAdapter extends BaseAdapter {

    List<String> items;
    Context context;
    LayoutInflater inflater;
    EqnListAvailableFragment fragment;
    /**
     * Reassigned in getView whenever the selected position is bound, so it follows the view that
     * now shows that row.
     */
    RadioButton selectedButton = null;
    /**
     * -1 means nothing is chosen yet; no position matches it, so every row binds unchecked.
     */
    int selectedPosition = -1;

    public SpinnerItemAdapter(Context context, EqnListAvailableFragment fragment) {
        super();
        this.items = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }

    @Override
    public String getItem(int position) {
        if (items != null) {
            try {
                return items.get(position);
            } catch (IndexOutOfBoundsException ex) {
                RemoteLogger.logError(context, "SpinerItemAdapter", "Erro" + "ao retornar item: " + ex.getMessage(), null, ex);
            }
        }
        return null;
    }

    public void selectButton(RadioButton button) {
        if (selectedButton != null) {
            selectedButton.setChecked(false);
        }
        button.setChecked(true);
        ((EqnActivity) context).setEqnNumber(getItem((Integer) button.getTag()));
        selectedButton = button;
        selectedPosition = (Integer) button.getTag();
        fragment.enableChooseButton();
    }

    public void setItems(List<String> items) {

        // Copies instead of keeping the caller's list. selectedPosition is not reset, so after a
        // refill the same index still shows as selected.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item_spinner, null);

        final TextView textCenter = (TextView) convertView.findViewById(R.id.spinner_text_center);
        final RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);

        // Set on every bind, so selectButton reads the position of the row this recycled view
        // shows now.
        radioButton.setTag(position);
        radioButton.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            selectedButton = radioButton;
        }

        textCenter.setText(item);

        i_2.v(radioButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectButton(radioButton);
            }
        });

        i_2.v(convertView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectButton(radioButton);
            }
        });

        return convertView;
    }

}
