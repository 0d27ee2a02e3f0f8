/*
 * Binds a list of TechMessage entries to notification cards that show the BA number, reason,
 * sub-reason, status, BA type, technician name and send time. Each entry carries its data in
 * getTechNotification(). Every section is shown or hidden explicitly on each bind, so a recycled
 * card does not keep the values of an earlier entry. An optional NotificationListener, set after
 * construction through setListener, is told about each bound card and about taps on its detail
 * button. The listener field is read at bind time and at click time, so setting it later still
 * affects cards bound afterwards and clicks on cards that are already shown.
 */
package com.oi.codigital.adapters.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;
import c.a.a.a.i_2;

import com.oi.codigital.model.TechMessage;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    /**
     * May be null, and getItemCount then reports 0.
     */
    private List<TechMessage> notifications;
    private NotificationListener listener;
    /**
     * Used only to build the send-time text from the string resources.
     */
    private Context context;

    public NotificationAdapter(Context context, List<TechMessage> notifications) {
        this.notifications = notifications;
        this.context = context;
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {
        public final TextView baTypeText;
        public final TextView reasonText;
        public final TextView baNumberText;
        public final TextView subReasonText;
        public final TextView statusText;
        public final TextView hourSentText;
        public final TextView techNameText;
        public final Button detailButton;
        public final View baContainer;
        public final View reasonContainer;
        public final View subReasonContainer;
        public final View statusContainer;
        public final TextView baHeader;
        public final TextView reasonHeader;
        public final TextView subReasonHeader;
        public final TextView statusHeader;

        public NotificationHolder(View view) {
            super(view);
            baTypeText = view.findViewById(R.id.baType);
            reasonText = view.findViewById(R.id. reason);
            baNumberText = view.findViewById(R.id.baNumber);
            subReasonText = view.findViewById(R.id.subReason);
            statusText = view.findViewById(R.id.status);
            hourSentText = view.findViewById(R.id.hourSent);
            techNameText = view.findViewById(R.id.techName);
            detailButton = view.findViewById(R.id.btnViewBaDetail);
            baContainer = view.findViewById(R.id.baContainer);
            reasonContainer = view.findViewById(R.id.reasonContainer);
            subReasonContainer = view.findViewById(R.id.subreasonContainer);
            statusContainer = view.findViewById(R.id.statusContainer);
            baHeader = view.findViewById(R.id.baHeader);
            reasonHeader = view.findViewById(R.id.reasonHeader);
            subReasonHeader = view.findViewById(R.id.subReasonHeader);
            statusHeader = view.findViewById(R.id.statusHeader);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        final TechMessage notification = notifications.get(adapterPosition);

        // Rows without a tech notification are shown empty, with no listener call and no click
        // handler.
        if (notification == null || notification.getTechNotification() == null) {
            holder.baContainer.setVisibility(View.GONE);
            holder.reasonContainer.setVisibility(View.GONE);
            holder.subReasonContainer.setVisibility(View.GONE);
            holder.statusContainer.setVisibility(View.GONE);
            holder.baTypeText.setVisibility(View.INVISIBLE);
            holder.techNameText.setText("");
            holder.hourSentText.setText("");
            holder.detailButton.setOnClickListener(null);
            return;
        }

        TechMessage techNotification = notification.getTechNotification();
        ArrayList<String> baNumbers = techNotification.getBaNumbers();

        // The header labels are made bold on every bind, whatever the layout declares.
        holder.baHeader.setTypeface(null, Typeface.BOLD);
        holder.reasonHeader.setTypeface(null, Typeface.BOLD);
        holder.subReasonHeader.setTypeface(null, Typeface.BOLD);
        holder.statusHeader.setTypeface(null, Typeface.BOLD);

        // Only the first BA number is shown, so ["A1", "A2"] shows A1. A null list, an empty list
        // or a null first entry collapses the section.
        if (baNumbers == null || baNumbers.isEmpty() || baNumbers.get(0) == null) {
            holder.baContainer.setVisibility(View.GONE);
        } else {
            holder.baNumberText.setText(baNumbers.get(0));
            holder.baContainer.setVisibility(View.VISIBLE);
        }

        // getAnswerMotive and getAnswerSubMotive must not return null, since isEmpty is called on
        // them directly.
        if (!techNotification.getAnswerMotive().isEmpty()) {
            holder.reasonText.setText(techNotification.getAnswerMotive());
            holder.reasonContainer.setVisibility(View.VISIBLE);
        } else {
            holder.reasonContainer.setVisibility(View.GONE);
        }

        if (!techNotification.getAnswerSubMotive().isEmpty()) {
            holder.subReasonText.setText(techNotification.getAnswerSubMotive());
            holder.subReasonContainer.setVisibility(View.VISIBLE);
        } else {
            holder.subReasonContainer.setVisibility(View.GONE);
        }

        // Whether the section shows depends on getStatusStep, but the text shown is the payload's
        // "status" value, so the two can differ.
        if (techNotification.getStatusStep() != null && !techNotification.getStatusStep().isEmpty()) {
            holder.statusText.setText(techNotification.getPayloadValue("status"));
            holder.statusContainer.setVisibility(View.VISIBLE);
        } else {
            holder.statusContainer.setVisibility(View.GONE);
        }

        String techName = techNotification.getTechName();
        // The technician name is set even when it is null or empty, which replaces any name left
        // from a previous binding.
        holder.techNameText.setText(techName);

        // The BA type appears only for exactly one BA number with a non-empty activity. With a null
        // list, 0 or 2+ numbers it is INVISIBLE, which keeps its space.
        if (baNumbers == null || baNumbers.size() != 1) {
            holder.baTypeText.setVisibility(View.INVISIBLE);
        } else {
            if (techNotification.getBaActivity().isEmpty()) {
                holder.baTypeText.setVisibility(View.INVISIBLE);
            } else {
                holder.baTypeText.setVisibility(View.VISIBLE);
                holder.baTypeText.setText(techNotification.getBaActivity());
            }
        }
        try {
            // With no send time, or one that fails to parse (the error is logged), the hour text
            // is cleared.
            if (techNotification.getSentDateTime() != null) {
                holder.hourSentText.setText(this.context.getString(R.string.send_at, RaHelper.toTime(techNotification.getSentDateTime())));
            } else {
                holder.hourSentText.setText("");
            }
        } catch (ParseException ex) {
            holder.hourSentText.setText("");
            Timber.e(ex);
        }

        // Each bind of a non-empty card reports the entry as not selected, so scrolling a card
        // back into view repeats this call.
        if (listener != null) {
            listener.onSelectionChanged(notification, false);
        }

        // The handler looks up the listener when the button is tapped and passes the outer list
        // entry, not the inner tech notification.
        i_2.v(holder.detailButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetailClick(notification);
                }
            }
        });
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
        return new NotificationAdapter.NotificationHolder(rowView);
    }

    /**
     * Both callbacks receive the list entry itself, the wrapper whose getTechNotification holds
     * the displayed data.
     */
    public interface NotificationListener {
        void onSelectionChanged(TechMessage tech, boolean selected);
        void onDetailClick(TechMessage tech);
    }

    // Setter
    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

}
