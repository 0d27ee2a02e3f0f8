/*
 * Compares two lists of chat messages for DiffUtil. A row counts as the same item when the
 * timestamps are equal, and as unchanged when its text is also equal. Both lists are held by
 * reference, so neither may change while the diff is calculated.
 */
package com.oi.codigital.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.oi.codigital.chat.ChatMessage;

import java.util.List;

public class MessageDiffCallback extends DiffUtil.Callback {

    private final List<ChatMessage> oldItems;
    private final List<ChatMessage> newItems;

    public MessageDiffCallback(List<ChatMessage> oldItems, List<ChatMessage> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getTimestamp().equals(newItems.get(newItemPosition).getTimestamp());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getText().equals(newItems.get(newItemPosition).getText());
    }
}
