package com.bs.doostino.app.model;

/**
 * A user's profile, the signed-in one or another.
 */
public class ProfileResponse extends StatusResponse {
    private Users.User user;

    public ProfileResponse() {
    }

    public Users.User getUser() {
        return user;
    }
}
