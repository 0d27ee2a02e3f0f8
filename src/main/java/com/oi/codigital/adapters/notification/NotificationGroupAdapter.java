/*
 * Lists notification groups, where each ValueRecord supplies its label as the title, its number as
 * the technician count and its text as the last send timestamp. onBindViewHolder fills those three
 * lines and connects the row button to the optional GroupClickListener set through setListener. A
 * null entry gives an empty row with no click handler.
 */
package com.oi.codigital.adapters.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;
import c.a.a.a.i_2;

import com.oi.codigital.model.ValueRecord;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.List;

public class NotificationGroupAdapter extends RecyclerView.Adapter<NotificationGroupAdapter.GroupHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<ValueRecord> groups;
    private GroupClickListener listener;

    public NotificationGroupAdapter(List<ValueRecord> groups) {
        this.groups = groups;
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView lastSentText;
        public final TextView techCountText;
        public final Button button;

        public GroupHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            lastSentText = view.findViewById(R.id.last);
            techCountText = view.findViewById(R.id.tech_count);
            button = view.findViewById(R.id.btn);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        final ValueRecord group = groups.get(adapterPosition);

        // A null entry clears the row and its button listener.
        if (group == null) {
            holder.titleText.setText("");
            holder.techCountText.setText("");
            holder.lastSentText.setText("");
            holder.button.setOnClickListener(null);
            return;
        }

        int count = group.getNumber();
        // The singular is used only for exactly one, so 1 gives "1 Técnico" while 0 and 3 give "0
        // Técnicos" and "3 Técnicos".
        String techLabel = count == 1 ? "Técnico" : "Técnicos";
        holder.techCountText.setText(count + " " + techLabel);
        // The title is set after the count, and both are set before the timestamp parse, so a
        // parse failure still leaves them filled.
        holder.titleText.setText(group.getLabel());

        // getText() holds the last send timestamp. If it fails to parse, the error is logged and
        // the text is cleared.
        try {
            // The text is the fixed prefix followed by the time that RaHelper.toTime derives from
            // the stored timestamp.
            holder.lastSentText.setText("Último envio às " + RaHelper.toTime(group.getText()));
        } catch (ParseException e) {
            holder.lastSentText.setText("");
            Timber.e(e);
        }

        // Set click listener
        i_2.v(holder.button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up when the button is tapped, so one set after binding
                // still gets the click. The group passed is the one captured for this row at bind
                // time.
                if (listener != null) {
                    listener.onGroupClick(group);
                }
            }
        });
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_group, parent, false);
        // All rows share one layout, so viewType is ignored.
        return new NotificationGroupAdapter.GroupHolder(rowView);
    }

    public interface GroupClickListener {
        void onGroupClick(ValueRecord group);
    }

    // Setter
    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }
}
