package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * Whether a user is online now, and when they were last seen.
 */
public class Online implements Serializable {
    private boolean status;
    private String lastSeen;

    public Online() {
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public boolean isStatus() {
        return status;
    }
}
