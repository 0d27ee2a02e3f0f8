/*
 * Shows TechMessage rows in a RecyclerView, reading the list from MessageListener.getMessages()
 * and reporting row taps, delete taps and viewed messages back to that listener. onBindViewHolder
 * classifies each message by its origin string. PORTAL and APP rows show the sender and may hide
 * the delete icon, while other origins show the technician and customer names. The origin also
 * decides whether the row is clickable. removeMessage and setMessages change the list and then
 * redraw every row.
 */
package com.oi.codigital.message.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.message.listener.MessageListener;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * May be null after setMessages(null); getItemCount then reports 0, and binding returns early.
     */
    private List<TechMessage> messages;
    MessageListener listener;

    public MessageAdapter(Context context, MessageListener listener){
        this.listener = listener;
        // The returned list is held by reference, and removeMessage later edits it in place.
        this.messages = listener.getMessages();
    }

    @NonNull
    @Override
    public MessageAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_item, parent, false);
        return new MessageAdapter.MessageViewHolder(v);
    }

    /**
     * Removes the first element equal to message; if none matches, the list is unchanged, but
     * notifyDataSetChanged still rebinds all rows.
     */
    public void removeMessage(TechMessage message){
        this.messages.remove(message);
        notifyDataSetChanged();
    }

    public void setMessages(List<TechMessage> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.MessageViewHolder holder, int position) {

        // Reads the holder's current adapter position instead of the position argument.
        int p = holder.getAdapterPosition();

        TechMessage message = messages != null ? messages.get(p) : null;

        if(message == null) return;

        // Origins are compared exactly and case-sensitively. A null origin, or one such as
        // "portal", counts as none of the three and takes the technician branch below.
        boolean isPortal = message.getOrigin() != null && message.getOrigin().equals("PORTAL");
        boolean isApp = message.getOrigin() != null && message.getOrigin().equals("APP");
        boolean isMessageStream = message.getOrigin() != null && message.getOrigin().equals("MESSAGE_STREAM");

        holder.text.setText(message.getMessage());
        // The title is wrapped in bold tags and parsed as HTML, so markup inside the title is
        // rendered too. API 24 and above use the overload with the legacy flag; older releases use
        // the one-argument form.
        String html = "<b>" + message.getTitulo() + "</b>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.title.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.title.setText(Html.fromHtml(html));
        }

        String dateString = "";

        // An empty sentDateTime, or a ParseException from formatting it, leaves the date text
        // empty.
        try {
            dateString = message.getSentDateTime().isEmpty() ? dateString : RaHelper.toDateTime(message.getSentDateTime());
        } catch (ParseException e) {
        }
        holder.date.setText(dateString);

        String ownerText = "";

        // Portal and app messages hide the customer name and show "Enviado por " plus the sender
        // when one exists; sender "X" gives "Enviado por X". Other origins show the technician
        // name as owner and keep the customer name visible.
        if(isPortal || isApp){
            holder.customerName.setVisibility(View.GONE);

            if(message.getSender() != null && !message.getSender().equals("")) {
                holder.owner.setVisibility(View.VISIBLE);
                ownerText = "Enviado por " + message.getSender();
            }else{
                holder.owner.setVisibility(View.GONE);
            }
        }else {
            if(message.getTechName() != null && !message.getTechName().equals("")) {
                holder.owner.setVisibility(View.VISIBLE);
                ownerText = message.getTechName();
            }
            else {
                holder.owner.setVisibility(View.GONE);
            }
            holder.customerName.setVisibility(View.VISIBLE);

        }

        holder.owner.setText(ownerText);
        holder.customerName.setText(message.getCustomerName());

        // The delete icon is hidden only for portal or app messages that are read-only with
        // statusStep exactly "2"; every other case shows it.
        if(isPortal || isApp) {
            holder.deleteIcon.setVisibility(message.getReadOnly() && message.getStatusStep().equals("2") ? View.GONE : View.VISIBLE);
        }else{
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }

        // With no listener, no click handling is set up for the row or the delete icon.
        if(listener != null) {
            // Portal, app and stream rows open the message through onItemClick. Other origins have
            // their row click cleared. When their statusStep is "2" in any case, they are reported
            // as viewed during binding, which repeats each time the row is rebound.
            if(isPortal || isApp || isMessageStream) {
                i_2.v(holder.itemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(message);
                    }
                });
            }
            else{
                holder.itemView.setOnClickListener(null);
                if(message.getStatusStep().equalsIgnoreCase("2")) {
                    listener.onMessageViewed(message);
                }
            }
            i_2.v(holder.deleteIcon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(message);
                }
            });
        }

    }

    /**
     * Holds the six views of one row. They are looked up once when the row is inflated, so binding
     * only sets their content.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView text;
        TextView date;
        TextView customerName;
        ImageView deleteIcon;
        TextView owner;

        public MessageViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.messageTitle);
            text = itemView.findViewById(R.id.messageText);
            date = itemView.findViewById(R.id.messageDate);
            customerName = itemView.findViewById(R.id.customerName);
            deleteIcon = itemView.findViewById(R.id.deleteMessage);
            owner = itemView.findViewById(R.id.messageOwner);

        }
    }

}
