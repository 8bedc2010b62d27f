/*
 * Carries a notice's server id and text; the id has no setter, so only the text can change after
 * loading.
 */
package com.bs.doostino.app.model;

/**
 * One notice of the notices page.
 */
public class Notice {
    private String _id;
    private String message;

    public Notice() {
    }

    public String getMessage() {
        return message;
    }

    public String get_id() {
        return _id;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
