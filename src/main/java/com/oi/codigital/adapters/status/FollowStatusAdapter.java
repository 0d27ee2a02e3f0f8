/*
 * Shows a list of ServiceStatus steps, each with a reason title, an optional detail line, and an
 * icon, message and time label chosen by the step's authorization stage. Every branch of the stage
 * switch sets the visibility of the message and time views, because RecyclerView reuses holders
 * between rows at different stages.
 */
package com.oi.codigital.adapters.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.model.ServiceStatus;
import com.vtal.codigital.R;

import java.util.List;

public class FollowStatusAdapter extends RecyclerView.Adapter<FollowStatusAdapter.FollowStatusHolder> {

    /**
     * Must be non-null, since getItemCount and onBindViewHolder use it directly.
     */
    private List<ServiceStatus> statuses;

    public FollowStatusAdapter(List<ServiceStatus> statuses) {
        this.statuses = statuses;
    }

    public static class FollowStatusHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageButton iconButton;
        public final TextView messageText;
        public final TextView hourText;
        public final TextView supportMessageText;

        public FollowStatusHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.viewStatusSolicitacao);
            iconButton = view.findViewById(R.id.imageFragment);
            messageText = view.findViewById(R.id.viewMsgStatusSolicitacao);
            hourText = view.findViewById(R.id.textViewHour);
            supportMessageText = view.findViewById(R.id.viewSupMsgStatusSolicitacao);
        }
    }

    @NonNull
    @Override
    public FollowStatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_follow_status_authorization, parent, false);
        return new FollowStatusHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FollowStatusHolder holder, int position) {
        ServiceStatus status = statuses.get(position);
        // The reason title is always set, whatever the stage.
        holder.titleText.setText(status.getReason());

        // Detail is shown only when non-null and non-empty; otherwise it is hidden.
        if (status.getDetail() != null && !status.getDetail().equals("")) {
            holder.supportMessageText.setText(status.getDetail());
            holder.supportMessageText.setVisibility(View.VISIBLE);
        } else {
            holder.supportMessageText.setVisibility(View.GONE);
        }

        // getAuthorization must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (status.getAuthorization()){
            case START:
                // The starting stage uses the platform's presence_invisible drawable and shows no
                // message. The hour is INVISIBLE rather than GONE, so the row keeps the space the
                // time label uses in later stages.
                holder.messageText.setVisibility(View.GONE);
                holder.iconButton.setBackgroundResource(android.R.drawable.presence_invisible);
                holder.hourText.setVisibility(View.INVISIBLE);
                break;
            case DENIED:
                // getMessage() must be non-null for DENIED and RECEIVED. An empty message hides
                // the message view.
                if (!status.getMessage().equalsIgnoreCase("")) {
                    holder.messageText.setText(status.getMessage());
                    holder.messageText.setVisibility(View.VISIBLE);
                } else {
                    holder.messageText.setVisibility(View.GONE);
                }
                // Denied steps use the red error icon and show the step label in the hour field.
                holder.iconButton.setBackgroundResource(R.drawable.error_red);
                holder.hourText.setVisibility(View.VISIBLE);
                holder.hourText.setText(status.getLabel());
                break;
            // Handles the message the same way as DENIED but uses the green check icon.
            case RECEIVED:
                if (!status.getMessage().equalsIgnoreCase("")) {
                    holder.messageText.setText(status.getMessage());
                    holder.messageText.setVisibility(View.VISIBLE);
                } else {
                    holder.messageText.setVisibility(View.GONE);
                }
                holder.iconButton.setBackgroundResource(R.drawable.check_round_green);
                holder.hourText.setVisibility(View.VISIBLE);
                holder.hourText.setText(status.getLabel());
                break;
            case END:
                // The final stage never shows a message, even when one is set, and uses the small
                // green check icon with the step label as its time.
                holder.messageText.setVisibility(View.GONE);
                holder.iconButton.setBackgroundResource(R.drawable.check_round_small_green);
                holder.hourText.setVisibility(View.VISIBLE);
                holder.hourText.setText(status.getLabel());
                break;
        }
    }

}
