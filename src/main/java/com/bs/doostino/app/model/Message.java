package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * The last message of a chat room, shown in the chat list. message is plain text as a String or
 * a structured value (type and url), as in ChatHistory.
 */
public class Message implements Serializable {
    private Object message;

    public Message() {
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
