/*
 * Serializable data holder for a chat room as the client receives it: topic, avatar, type,
 * counters, block state, the latest message and its members. It has no behaviour beyond accessors.
 * visible and isVerify are the only fields given non-default starting values.
 */
package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a room be passed whole, for example in a Bundle, as long as the objects it
 * refers to can also be serialized.
 */
public class ChatRoom implements Serializable {
    private String _id;
    private String avatar;
    private String topic;
    /**
     * socketReply and socketUnreadCount are separate fields from replies and unreadCount, and no
     * accessor here ties one pair to the other.
     */
    private int socketReply;
    private int socketUnreadCount;
    private String regDate;
    private int countMember;
    private String type;
    private Block blocked;
    private Message message;
    private boolean isDeleted;
    /**
     * A plain stored int; nothing in this class computes or checks it.
     */
    private int position;
    private List<Member> members;
    private int replies;
    private int unreadCount;
    private boolean isVerify = false;

    /**
     * Public and true by default, so a room counts as visible until setVisible(false) is called.
     */
    public boolean visible = true;

    public ChatRoom() {
    }

    public String getAvatar() {
        return avatar;
    }

    public Block getBlocked() {
        return blocked;
    }

    public int getCountMember() {
        return countMember;
    }

    public List<Member> getMembers() {
        return members;
    }

    public Message getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public String getRegDate() {
        return regDate;
    }

    public int getReplies() {
        return replies;
    }

    public int getSocketReply() {
        return socketReply;
    }

    public int getSocketUnreadCount() {
        return socketUnreadCount;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String get_id() {
        return _id;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlocked(Block blocked) {
        this.blocked = blocked;
    }

    public void setCountMember(int countMember) {
        this.countMember = countMember;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSocketReply(int socketReply) {
        this.socketReply = socketReply;
    }

    public void setSocketUnreadCount(int socketUnreadCount) {
        this.socketUnreadCount = socketUnreadCount;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
    public void setVerify(boolean verify) {
        isVerify = verify;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
