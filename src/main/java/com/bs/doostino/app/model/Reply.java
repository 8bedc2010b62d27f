package com.bs.doostino.app.model;

/**
 * The message a chat message answers. message is plain text as a String or a structured value,
 * as in ChatHistory; sender may be missing, and senderId then names the sender.
 */
public class Reply {
    private String messageId;
    private String senderId;
    private Users.User sender;
    private Object message;

    public Reply() {
    }

    /** The quote of a message, as a reply shows it before the server's copy comes. */
    public Reply(String messageId, String senderId, Object message) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public Users.User getSender() {
        return sender;
    }

    public String getSenderId() {
        return senderId;
    }
}
