/*
 * Status response after a profile upload, carrying the number of uploads left and whether the
 * avatar waits for an admin check, which defaults to false.
 */
package com.bs.doostino.app.model;

public class ProfileUploadResponse extends StatusResponse {
    private int remainingUploads;
    private boolean adminAvatarCheck = false;

    public int getRemainingUploads() {
        return remainingUploads;
    }

    public boolean isAdminAvatarCheck() {
        return adminAvatarCheck;
    }

    public void setAdminAvatarCheck(boolean adminAvatarCheck) {
        this.adminAvatarCheck = adminAvatarCheck;
    }

    public void setRemainingUploads(int remainingUploads) {
        this.remainingUploads = remainingUploads;
    }
}
