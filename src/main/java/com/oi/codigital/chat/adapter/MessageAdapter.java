/*
 * Renders chat messages in a RecyclerView, using separate item layouts for messages from the
 * client and from the other side. updateItems replaces the whole list and lets DiffUtil, through
 * MessageDiffCallback, work out which rows changed. Binding adds a smaller top gap between
 * consecutive messages from the same side.
 */
package com.oi.codigital.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.chat.ChatMessage;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private final static int RECEIVED_TYPE = 1;

    private final static int SENT_TYPE = 2;

    /**
     * Owned by the adapter and changed only in place, by updateItems.
     */
    private final List<ChatMessage> items;


    public MessageAdapter() {
        items = new ArrayList<>();

    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;

        if (viewType == RECEIVED_TYPE) {
            view = inflater.inflate(R.layout.item_message_sent, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_message_received, parent, false);
        }

        return new MessageViewHolder(view);
    }

    /**
     * calculateDiff must run before clear, because the callback holds this very list and not a
     * copy; clearing first would make every old item vanish from the diff. The new items are
     * copied in before the updates are dispatched, so the RecyclerView reads the new contents.
     */
    public void updateItems(final List<ChatMessage> newItems) {
        MessageDiffCallback indexesDiff
                = new MessageDiffCallback(this.items, newItems);
        DiffUtil.DiffResult indexesResult;

        indexesResult = DiffUtil.calculateDiff(indexesDiff);
        this.items.clear();
        this.items.addAll(newItems);
        indexesResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // fromClient true gives SENT_TYPE (2); anything else gives RECEIVED_TYPE (1).
        final ChatMessage item = items.get(position);

        final boolean isSent = item.isFromClient();

        return isSent ? SENT_TYPE : RECEIVED_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // Top margin in pixels is 4 when this message is on the same side as the one before it and
        // 24 otherwise, and it is always 24 for position 0. For example, messages from client,
        // client, agent get 24, 4, 24.
        boolean isSame = false;

        if (position > 0) {
            final int lastViewType = getItemViewType(position - 1);
            final int currentViewType = getItemViewType(position);
            isSame = lastViewType == currentViewType;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        if (isSame) {
            marginLayoutParams.topMargin = 4;
        } else {
            marginLayoutParams.topMargin = 24;
        }

        holder.itemView.setLayoutParams(marginLayoutParams);

        holder.bind(items.get(position));
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        private final TextView messageText;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.message_text);
        }

        public void bind(final ChatMessage model) {
            messageText.setText(model.getText());
        }

    }
}
