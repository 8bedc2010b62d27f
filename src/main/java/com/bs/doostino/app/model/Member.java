/*
 * Serializable model of one chat room member, with profile fields, online and block state, and a
 * list of subscription names. The subscription checks read that list, and each of them returns
 * false when the list is null.
 */
package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.List;

public class Member implements Serializable {
    private String _id;
    private String name;
    private String picture;
    private String gender;
    /**
     * Boxed Booleans with defaults, so a member built here starts as not restricted, active, not
     * verified and not an admin.
     */
    private Boolean isRestrict = false;
    private Boolean isActive = true;
    private Boolean isVerify = false;
    private Boolean isAdmin = false;
    private Online online;
    private List<String> subscribes;
    private Boolean hasSubscription;
    private Block blocked;

    public Member() {
    }

    public Block getBlocked() {
        return blocked;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public Online getOnline() {
        return online;
    }

    public String getPicture() {
        return picture;
    }

    public String get_id() {
        return _id;
    }

    public Boolean isActive() {
        return isActive;
    }

    /**
     * Returns the boxed isAdmin as a primitive boolean, and no setter is provided for it.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isGoldenStar() {
        return subscribes != null && subscribes.contains("golden");
    }

    public boolean isPriority() {
        return subscribes != null && subscribes.contains("subscription_list_priority");
    }

    public Boolean isRestrict() {
        return isRestrict;
    }

    /**
     * Counts either "remove_ads" or "unlimit_chat"; ChatHistory.Sender.isVip instead checks a vip
     * flag or "remove_ads" only.
     */
    public boolean isVIP() {
        return subscribes != null && (subscribes.contains("remove_ads") || subscribes.contains("unlimit_chat"));
    }

    public Boolean isVerified() {
        return isVerify;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setBlocked(Block blocked) {
        this.blocked = blocked;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(Online online) {
        this.online = online;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRestrict(Boolean restrict) {
        isRestrict = restrict;
    }

    public void setVerify(Boolean verify) {
        isVerify = verify;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
