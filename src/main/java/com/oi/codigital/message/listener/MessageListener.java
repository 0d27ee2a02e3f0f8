package com.oi.codigital.message.listener;

import com.oi.codigital.model.Message;

import java.util.List;

/**
 * Implemented by the hosting activity; getMessages supplies the list the adapter and fragment
 * show.
 */
public interface MessageListener {
    List<Message> getMessages();
    void onItemClick(Message message);
    void onMessageViewed(Message message);
    void onDeleteClick(Message message);
}
