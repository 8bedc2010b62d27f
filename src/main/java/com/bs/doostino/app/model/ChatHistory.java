/*
 * Models one chat message as parsed from JSON and shown in a chat list, together with nested types
 * for its sender, reactions, edits and media payload. The body is stored as a plain Object, so it
 * can be either a text String or a media object, and getImageUrl, getText and setText branch on
 * which one it holds. Reactions are also stored loosely typed and are converted into an integer
 * map only when read. A few mutable fields (progress, duration, playing, currentTime, downloadid)
 * are set by no constructor and change only through setters. The nested Sender is also a Room
 * entity, so one class serves both JSON parsing and the Senders table.
 */
package com.bs.doostino.app.model;

import app.ui3.DateTime;

import app.message.ChatMessage2;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ChatHistory implements ChatMessage2, MessageContentType, MessageContentType.Image {
    private Sender sender;
    private String _id;
    private String regDate;
    /**
     * When Gson fills this Object field, a JSON string becomes a String and a JSON object becomes
     * a generic map, not a MessageType, which is why getImageUrl converts it again.
     */
    private Object message;
    private String tempId;
    private String roomId;
    /**
     * Written through setScaleData, whose name differs from the field's.
     */
    private byte[] scaledData;
    /**
     * Kept separately from sender.getId(), and neither constructor sets it.
     */
    private String senderId;
    private boolean isSeen;
    private boolean hideAvatar;
    private boolean isDeliver;
    private int senderVer;
    private boolean reportIcon;
    private MyReaction myReaction;
    private Reply reply;
    /**
     * Holds whatever Gson parsed or whatever either setReactions overload stored; only
     * getReactions turns it into a typed map.
     */
    private Object reactions;
    private int downloadid;
    private int duration;
    private int progress;
    private String currentTime;
    /**
     * Public, and also reachable through isPlaying and setPlaying; both paths touch the same
     * field.
     */
    public boolean playing;
    private List<Edit> edits;
    private List<ReactionUsers> reactionUsers;

    /**
     * Builds a text message with an optional reply; senderId, roomId and every flag keep their
     * Java defaults.
     */
    public ChatHistory(String id, Sender sender, String regDate, String message, String tempId, Reply reply) {
        this._id = id;
        this.sender = sender;
        this.regDate = regDate;
        this.message = message;
        this.tempId = tempId;
        this.reply = reply;
    }


    /**
     * Builds a media message with no tempId or reply, so getReplySenderId returns null for it.
     */
    public ChatHistory(String _id, Sender sender, String regDate, MessageType message) {
        this._id = _id;
        this.sender = sender;
        this.regDate = regDate;
        this.message = message;
    }

    public ChatHistory() {
    }

    /**
     * regDate must be non-null and hold a date part and a time part split by one space, each with
     * three numeric fields. Otherwise split or parseInt throws, because nothing here catches the
     * error.
     */
    @Override
    public Date getCreatedAt() {
        // regDate is "year/month/day hour:minute:second"
        String[] it = regDate.split(" ");
        String[] date = it[0].split("/");
        String[] time = it[1].split(":");

        DateTime dateTime = new DateTime(
                Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]),
                Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2])
        );
        // DateTime's calendar is turned into a java.util.Date, the type this method must return.
        return dateTime.toCalendar().getTime();
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getDownloadid() {
        return downloadid;
    }

    public int getDuration() {
        return duration;
    }

    public List<Edit> getEdits() {
        return edits;
    }

    @Override
    public String getId() {
        return _id;
    }

    /**
     * Returns null for a text message and for any media type outside the five image types listed,
     * so callers can treat null as meaning there is no image.
     */
    @Override
    public String getImageUrl() {
        String url = null;
        if (!(message instanceof String)) {
            Gson gson = new Gson();
            // Serializing and then deserializing into MessageType turns either a real MessageType
            // or a generic map parsed by Gson into one typed object.
            MessageType messages = gson.fromJson(gson.toJson(message), MessageType.class);
            switch (messages.getType()) {
                case "image/jpeg":
                case "image/gif":
                case "image/png":
                case "image":
                case "image/*":
                    url = MessageType.getUrl2(messages);
                    break;
            }
        }
        return url;
    }

    public Object getMessage() {
        return message;
    }

    @Override
    public String getMyReaction() {
        return myReaction == null ? null : MyReaction.getReaction2(myReaction);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Joins each entry as reaction, a comma, then the user's getAvatar64 value; for example,
     * reaction "r" with avatar "a" gives "r,a". reactionUsers must be set first, because the loop
     * reads it directly.
     */
    @Override
    public List<String> getReactionUsers() {
        List<String> ret = new ArrayList<>();
        for (ReactionUsers reactionUser : reactionUsers) {
            ret.add(ReactionUsers.getReaction3(reactionUser) +
                    "," + ReactionUsers.getUser2(reactionUser).getAvatar64());
        }
        return ret;
    }

    /**
     * Serializes reactions with Gson and re-reads it with org.json. A stored value such as
     * {"1":3,"4":1} becomes the map 1→3, 4→1. A null field serializes to "null", which JSONObject
     * rejects, so the result is an empty map.
     */
    @Override
    public HashMap<Integer, Integer> getReactions() {
        HashMap<Integer, Integer> r = new HashMap<>();
        try {
            JSONObject map = new JSONObject(new Gson().toJson(reactions));
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int value = map.getInt(key);
                // Every key must be a decimal integer. A non-numeric key throws
                // NumberFormatException, which the catch below does not cover.
                r.put(Integer.valueOf(key), value);
            }
        } catch (JSONException e) {
        }
        return r;
    }

    public String getRegDate() {
        return regDate;
    }

    public Reply getReply() {
        return reply;
    }

    @Override
    public String getReplySenderId() {
        return reply != null ? reply.getSenderId() : null;
    }

    public String getRoomId() {
        return roomId;
    }

    public byte[] getScaledData() {
        return scaledData;
    }

    public Sender getSender() {
        return sender;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSenderVer() {
        return senderVer;
    }

    public String getTempId() {
        return tempId;
    }

    /**
     * For a media message this returns the object's toString(), not any text.
     */
    @Override
    public String getText() {
        return message.toString();
    }

    @Override
    public SenderInfo getUser() {
        return sender;
    }

    /**
     * Returns the raw list, while getReactionUsers returns the joined strings.
     */
    public List<ReactionUsers> getUserFromReactions() {
        return reactionUsers;
    }

    public boolean isDeliver() {
        return isDeliver;
    }

    /**
     * True only when the list exists and has at least one entry.
     */
    public boolean isEdited() {
        return edits != null && !edits.isEmpty();
    }

    @Override
    public boolean isHiddenAvatar() {
        return hideAvatar;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isReportIcon() {
        return reportIcon;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeliver(boolean deliver) {
        isDeliver = deliver;
    }

    public void setDownloadid(int downloadid) {
        this.downloadid = downloadid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEdits(List<Edit> edits) {
        this.edits = edits;
    }

    public void setHideAvatar(boolean hideAvatar) {
        this.hideAvatar = hideAvatar;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setMyReaction(MyReaction myReaction) {
        this.myReaction = myReaction;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReactionUsers(List<ReactionUsers> reactionUsers) {
        this.reactionUsers = reactionUsers;
    }

    /**
     * Both overloads write the same field. Gson writes a HashMap's Integer keys as strings, and
     * getReactions parses those strings back into integers.
     */
    @Override
    public void setReactions(HashMap<Integer, Integer> reactions) {
        this.reactions = reactions;
    }

    public void setReactions(Object reactions) {
        this.reactions = reactions;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public void setReportIcon(boolean reportIcon) {
        this.reportIcon = reportIcon;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScaleData(byte[] scaleData) {
        this.scaledData = scaleData;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderVer(int senderVer) {
        this.senderVer = senderVer;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    /**
     * Changes only text messages; a media body stays as it is.
     */
    @Override
    public void setText(String text) {
        if (message instanceof String)
            message = text;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Serves as the JSON model for a message's sender and as a row of the Room table "Senders".
     */
    @Keep
    @Entity(tableName = "Senders")
    public static class Sender implements SenderInfo {
        /**
         * The primary key is named senderId in Java but read from the JSON key "_id"; get_id,
         * getId and getSenderId all return it.
         */
        @PrimaryKey
        @NonNull
        @SerializedName("_id")
        private String senderId;
        private String name;
        private String gender;
        private String picture;
        private String picture64;
        /**
         * Stored as an int so Room can persist it; isGolden counts only the value 1.
         */
        private int golden = 0;
        private Long addedDate;
        private String picture256;
        private boolean admin;
        private String effect;
        private boolean isActive = true;
        private boolean isVerify = false;
        private boolean isRestrict;
        private Integer version;
        /**
         * Room does not store this list, so a Sender loaded from the table has null subscribes,
         * and isGoldenStar, isPriority and the subscription part of isVip are then false.
         */
        @Ignore
        private List<String> subscribes;
        private boolean vip;

        public Long getAddedDate() {
            return addedDate;
        }

        @Override
        public String getAvatar() {
            // Prefers picture64 and falls back to picture when picture64 is null.
            return picture64 == null ? picture : picture64;
        }

        public String getEffect() {
            return effect;
        }

        public String getGender() {
            return gender;
        }

        public int getGolden() {
            return golden;
        }

        @Override
        public String getId() {
            return senderId;
        }

        @Override
        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getPicture256() {
            return picture256;
        }

        public String getPicture64() {
            return picture64;
        }

        public String getSenderId() {
            return senderId;
        }

        public List<String> getSubscribes() {
            return subscribes;
        }

        public Integer getVersion() {
            return version;
        }

        public String get_id() {
            return senderId;
        }

        @Override
        public boolean isActive() {
            return isActive;
        }

        public boolean isAdmin() {
            return admin;
        }

        public boolean isGolden() {
            return golden == 1;
        }

        /**
         * Uses the "golden" subscription, not the golden field, so isGolden and isGoldenStar can
         * differ.
         */
        @Override
        public boolean isGoldenStar() {
            Log.i("golden","name: "+name+", golden: "+golden+", subs: "+new Gson().toJson(subscribes));
            return subscribes != null && subscribes.contains("golden");
        }


        public boolean isPriority() {
            return subscribes != null && subscribes.contains("subscription_list_priority");
        }

        @Override
        public boolean isRestrict() {
            return isRestrict;
        }

        @Override
        public boolean isVerify() {
            return isVerify;
        }

        /**
         * True when the stored vip flag is set or when the "remove_ads" subscription is present.
         */
        @Override
        public boolean isVip() {
            return vip || ((subscribes != null && subscribes.contains("remove_ads")));
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setAddedDate(Long addedDate) {
            this.addedDate = addedDate;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Maps true to 1 and false to 0, matching the check in isGolden.
         */
        public void setGolden(boolean golden) {
            this.golden = golden?1:0;
        }

        public void setGolden(int golden) {
            this.golden = golden;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPicture256(String picture256) {
            this.picture256 = picture256;
        }

        public void setPicture64(String picture64) {
            this.picture64 = picture64;
        }

        public void setRestrict(boolean restrict) {
            isRestrict = restrict;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setSubscribes(List<String> subscribes) {
            this.subscribes = subscribes;
        }

        public void setVerify(boolean verify) {
            isVerify = verify;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public void set_id(String _id) {
            this.senderId = _id;
        }
    }

    public static class MyReaction {
        private String reaction;
        private String regDate;

        /**
         * Static accessor that getMyReaction calls only after a null check.
         */
        public static String getReaction2(MyReaction myReaction) {
            return myReaction.reaction;
        }

        public String getReaction() {
            return reaction;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }
    }

    /**
     * Pairs one reaction with the user who gave it; getReactionUsers reads both through the static
     * accessors.
     */
    public static class ReactionUsers {
        private String reaction;
        private Users.User user;

        public static String getReaction3(ReactionUsers reactionUsers) {
            return reactionUsers.reaction;
        }

        public static Users.User getUser2(ReactionUsers reactionUsers) {
            return reactionUsers.user;
        }

        public String getReaction() {
            return reaction;
        }

        public Users.User getUser() {
            return user;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }

        public void setUser(Users.User user) {
            this.user = user;
        }
    }

    /**
     * One edit of a message, with its old and new text; isEdited on the outer class only checks
     * that the list is not empty.
     */
    public static class Edit {
        private String userId;
        private String oldMessage;
        private String newMessage;
        private String _id;
        private String editDate;

        public String getEditDate() {
            return editDate;
        }

        public String getNewMessage() {
            return newMessage;
        }

        public String getOldMessage() {
            return oldMessage;
        }

        public String getUserId() {
            return userId;
        }

        public String get_id() {
            return _id;
        }

        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }

        public void setNewMessage(String newMessage) {
            this.newMessage = newMessage;
        }

        public void setOldMessage(String oldMessage) {
            this.oldMessage = oldMessage;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Media payload of a message; getImageUrl switches on type and returns url through getUrl2.
     */
    public static class MessageType {
        private String type;
        private String url;

        public static String getUrl2(MessageType messageType) {
            return messageType.url;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
