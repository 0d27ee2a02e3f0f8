package com.oi.codigital.chat;

/**
 * One chat line as the chat screen shows it: text, whether the client sent it, and its timestamp.
 */
public class ChatMessage {

    private final String text;
    private final boolean fromClient;
    private final String timestamp;

    public ChatMessage(String text, boolean fromClient, String timestamp) {
        this.text = text;
        this.fromClient = fromClient;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public boolean isFromClient() {
        return fromClient;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
