package com.bs.doostino.app.model;

/**
 * The access token and the refresh token that renews it. Stored as JSON in preferences, and
 * also the reply of auth/refresh, where operation tells whether token holds a new one.
 */
public class Token extends StatusResponse {
    private String token;
    private String refToken;

    public Token() {
    }

    public String getRefToken() {
        return refToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
