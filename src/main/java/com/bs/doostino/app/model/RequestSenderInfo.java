package com.bs.doostino.app.model;

/**
 * A "getSender" request sent on the realtime socket as JSON: asks the server for the profile of
 * userId, on the connection connId.
 */
public class RequestSenderInfo {
    private String connId;
    private String type;
    private String userId;

    public String getConnId() {
        return connId;
    }

    public void setConnId(String connId) {
        this.connId = connId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
