package com.bs.doostino.app.model;

/**
 * Reply to the phone number: a token when the number already has an account, otherwise the
 * userId that the code check and the resend use.
 */
public class SocialSignupResponse extends StatusResponse {
    private Token token;
    private String userId;

    public SocialSignupResponse() {
    }

    public Token getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
