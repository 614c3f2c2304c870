package com.google.firebase.messaging.reporting;

/**
 * Stand-in for Firebase Messaging's client event report (not served here): the message that an
 * event is about and what happened to it.
 */
public final class MessagingClientEventExtension {
    private final String messageId;
    private final String event;

    public MessagingClientEventExtension(String messageId, String event) {
        this.messageId = messageId;
        this.event = event;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getEvent() {
        return event;
    }
}
