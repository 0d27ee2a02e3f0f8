/*
 * Host callbacks the message list uses to read its data and to report taps, deletions and viewed
 * messages.
 */
package com.oi.codigital.message.listener;

import com.oi.codigital.model.TechMessage;

import java.util.List;

public interface MessageListener {
    List<TechMessage> getMessages();
    void onItemClick(TechMessage message);
    void onMessageViewed(TechMessage message);
    void onDeleteClick(TechMessage message);
}
