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
