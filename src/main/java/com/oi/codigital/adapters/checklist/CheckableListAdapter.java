/*
 * Backs an AdapterView with one checkbox row per label string. Each box starts checked when its
 * label is in the caller's checkedItems list. Toggling a box reports that row's label and its new
 * state to the OnItemCheckListener. The adapter only reads checkedItems, so keeping that list in
 * step with the callbacks is up to the caller.
 */
package com.oi.codigital.adapters.checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.oi.codigital.logging.RemoteLogger;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class CheckableListAdapter extends BaseAdapter {

    private final ArrayList<String> labels;
    private final OnItemCheckListener listener;
    Context context;
    LayoutInflater inflater;

    /**
     * Labels whose boxes are shown checked, matched against each row's label with contains, that
     * is by equals.
     */
    private final ArrayList<String> checkedItems;

    public CheckableListAdapter(ArrayList<String> labels, ArrayList<String> checkedItems, OnItemCheckListener listener, Context context) {
        this.labels = labels;
        this.listener = listener;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checkedItems = checkedItems;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int index) {
        // An index out of range is logged and returns null instead of throwing.
        Object ret = null;
        try {
            if (labels != null) {
                ret = labels.get(index);
            }
        } catch (IndexOutOfBoundsException e) {
            RemoteLogger.logError(context, "SpinerItemAdapter", "Erroao retornar item: " + e.getMessage(), null, e);
        }
        return ret;
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String label = labels.get(position);
        // A row handed back in convertView is reused as it is, and only a missing one is inflated,
        // so every per-row value below must be set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_spinner_check, null);
        }

        CheckBox rowtextView = convertView.findViewById(R.id.spinner_text_center);
        rowtextView.setText(label);
        rowtextView.setChecked(checkedItems.contains(label));

        rowtextView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label is read back from the box's current text, so the callback gets
                // whatever label the row shows when the box changes, not one captured when the
                // listener was made.
                listener.onItemChecked(buttonView.getText().toString(), isChecked);
            }
        });

        return convertView;
    }

}
