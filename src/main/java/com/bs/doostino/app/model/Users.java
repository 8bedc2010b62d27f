package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of users, as the user lists and searches return it.
 */
public class Users extends StatusResponse {
    private List<User> users;

    public Users() {
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Which stored size of an avatar to read.
     */
    public enum AvatarSize {
        Default,
        Avatar64,
        Avatar256
    }

    /**
     * One key and value of a user's config, such as "gateway" or "selected_avatar_effect".
     */
    public static class Config implements Serializable {
        private String key;
        private String value;

        public Config() {
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A user, as the profile endpoints and the lists send it, and as the signed-in user's profile
     * is kept in preferences. Serializable, so it travels in intents as the "Profile" extra.
     */
    public static class User implements Serializable {
        private String id;
        private String name;
        private String gender;
        private Double age;
        private String city;
        private String country;
        private String about;
        private String mobile;
        private String timezone;
        /**
         * Server paths of the avatar in full size and in 64 and 256 pixels; null without an
         * avatar.
         */
        private String avatar;
        private String avatar64;
        private String avatar256;
        private String uploadedAvatar;
        /**
         * "pending", "success" or "failed" for the last avatar sent for review; the reason is set
         * when it failed.
         */
        private String lastAvatarStatus;
        private String avatarFailedReason;
        private boolean hasPendingAvatar;
        /** Names of the avatar effects this user has bought. */
        private List<String> buyedAvatar;
        private Boolean avatarAiChecked;
        private String avatarAiApprovedAt;
        private Boolean nameAiChecked;
        private String nameAiApprovedAt;
        private Boolean isVerified = false;
        private Boolean isMobileVerified;
        private Boolean isActive = true;
        private Boolean isRestrict = false;
        private Boolean isAdmin = false;
        private boolean isPrivate;
        private boolean isCallAvailable;
        private boolean isGameavailable;
        private boolean isGhostMode;
        private boolean incompleteProfile;
        private boolean hasBuy;
        private boolean isLiked;
        private Boolean blocked = false;
        private boolean isBlockedByMe;
        /**
         * "y/m/d h:m:s" until which the account is blocked, or null.
         */
        private String blockedUp;
        private String blockReason;
        private String blockUserMsg;
        private String deletedAt;
        private int numberOfBlock;
        private int numberOfDelete;
        private long likedCount;
        private long visitedCount;
        private int storiesCount;
        private int credit;
        private int profileVer;
        private String distance;
        private String market;
        private String appVersion;
        private Online online;
        private Location location;
        private LastOpenChat lastOpenChat;
        /**
         * The subscription types the user holds, such as "golden", "view" or "remove_ads".
         */
        private List<String> subscribes;
        private List<Subscription> subscriptions;
        private List<Gallery> gallery;
        /**
         * Ids of the user's uploaded documents.
         */
        private List<String> docs;
        private List<Config> config = new ArrayList<>();

        public User() {
        }

        /**
         * The server path of the avatar in the given size, or null when the user has none. A
         * size that was not stored falls back to the full avatar.
         */
        public String getAvatar(AvatarSize size) {
            switch (size) {
                case Avatar64:
                    return avatar64 != null ? avatar64 : avatar;
                case Avatar256:
                    return avatar256 != null ? avatar256 : avatar;
                default:
                    return avatar;
            }
        }

        /**
         * The value stored under key in config, or null when there is none.
         */
        public String getConfig(String key) {
            if (config == null) return null;
            for (Config c : config) {
                if (key.equals(c.getKey())) return c.getValue();
            }
            return null;
        }

        /**
         * The value under key read as a number; 0 when missing or not a number.
         */
        public int getConfigAsInt(String key) {
            String value = getConfig(key);
            if (value == null) return 0;
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * The value under key read as a long, such as epoch millis; 0 when missing or not a number.
         */
        public long getConfigAsLong(String key) {
            String value = getConfig(key);
            if (value == null) return 0;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Replaces the value under key, or adds the key when it is missing.
         */
        public void setConfig(String key, String value) {
            if (config == null) config = new ArrayList<>();
            for (Config c : config) {
                if (key.equals(c.getKey())) {
                    c.setValue(value);
                    return;
                }
            }
            Config c = new Config();
            c.setKey(key);
            c.setValue(value);
            config.add(c);
        }

        public boolean isGoldenStar() {
            return subscribes != null && subscribes.contains("golden");
        }

        public boolean isPriority() {
            return subscribes != null && subscribes.contains("subscription_list_priority");
        }

        /**
         * VIP with either "remove_ads" or "unlimit_chat", as for Member.
         */
        public boolean isVIP() {
            return subscribes != null && (subscribes.contains("remove_ads") || subscribes.contains("unlimit_chat"));
        }

        /**
         * Whether the user holds the "view" subscription, which shows who visited.
         */
        public boolean hasViewSub() {
            return subscribes != null && subscribes.contains("view");
        }

        public String getAbout() {
            return about;
        }

        public Double getAge() {
            return age;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar256() {
            return avatar256;
        }

        public String getAvatar64() {
            return avatar64;
        }

        public String getAvatarAiApprovedAt() {
            return avatarAiApprovedAt;
        }

        public Boolean getAvatarAiChecked() {
            return avatarAiChecked;
        }

        public String getAvatarFailedReason() {
            return avatarFailedReason;
        }

        public Boolean getBlocked() {
            return blocked;
        }

        public String getBlockReason() {
            return blockReason;
        }

        public String getBlockUserMsg() {
            return blockUserMsg;
        }

        public String getBlockedUp() {
            return blockedUp;
        }

        public String getCity() {
            return city;
        }

        public List<Config> getConfig() {
            return config;
        }

        public String getCountry() {
            return country;
        }

        public int getCredit() {
            return credit;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public String getDistance() {
            return distance;
        }

        public List<String> getDocs() {
            return docs;
        }

        /** Never null: a profile sent without the list has bought no effect. */
        public List<String> getBuyedAvatar() {
            return buyedAvatar != null ? buyedAvatar : new ArrayList<String>();
        }

        public List<Gallery> getGallery() {
            return gallery;
        }

        public String getGender() {
            return gender;
        }

        public boolean getHasBuy() {
            return hasBuy;
        }

        public boolean getHasPendingAvatar() {
            return hasPendingAvatar;
        }

        public String getId() {
            return id;
        }

        public boolean getIncompleteProfile() {
            return incompleteProfile;
        }

        public String getLastAvatarStatus() {
            return lastAvatarStatus;
        }

        public LastOpenChat getLastOpenChat() {
            return lastOpenChat;
        }

        public Location getLocation() {
            return location;
        }

        public long getLikedCount() {
            return likedCount;
        }

        public String getMarket() {
            return market;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNameAiApprovedAt() {
            return nameAiApprovedAt;
        }

        public Boolean getNameAiChecked() {
            return nameAiChecked;
        }

        public int getNumberOfBlock() {
            return numberOfBlock;
        }

        public int getNumberOfDelete() {
            return numberOfDelete;
        }

        public Online getOnline() {
            return online;
        }

        public int getProfileVer() {
            return profileVer;
        }

        public int getStoriesCount() {
            return storiesCount;
        }

        public List<String> getSubscribes() {
            return subscribes;
        }

        public List<Subscription> getSubscriptions() {
            return subscriptions;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getUploadedAvatar() {
            return uploadedAvatar;
        }

        /**
         * Same flag as isVerified.
         */
        public Boolean getVerify() {
            return isVerified;
        }

        public long getVisitedCount() {
            return visitedCount;
        }

        public Boolean isActive() {
            return isActive;
        }

        public Boolean isAdmin() {
            return isAdmin;
        }

        public boolean isBlockedByMe() {
            return isBlockedByMe;
        }

        public boolean isCallAvailable() {
            return isCallAvailable;
        }

        public boolean isGameavailable() {
            return isGameavailable;
        }

        public boolean isGhostMode() {
            return isGhostMode;
        }

        public boolean isLiked() {
            return isLiked;
        }

        public Boolean isMobileVerified() {
            return isMobileVerified;
        }

        public boolean isPrivate() {
            return isPrivate;
        }

        public Boolean isRestrict() {
            return isRestrict;
        }

        public Boolean isVerified() {
            return isVerified;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatar256(String avatar256) {
            this.avatar256 = avatar256;
        }

        public void setAvatar64(String avatar64) {
            this.avatar64 = avatar64;
        }

        public void setBlocked(Boolean blocked) {
            this.blocked = blocked;
        }

        public void setBlockedByMe(boolean blockedByMe) {
            isBlockedByMe = blockedByMe;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHasPendingAvatar(boolean hasPendingAvatar) {
            this.hasPendingAvatar = hasPendingAvatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiked(boolean liked) {
            isLiked = liked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(Online online) {
            this.online = online;
        }

        public void setStoriesCount(int storiesCount) {
            this.storiesCount = storiesCount;
        }

        public void setVerify(Boolean verify) {
            isVerified = verify;
        }

        /**
         * One picture of the gallery (or of the documents), with its 64 and 256 pixel copies. A
         * picture value starting with "android" is a local resource URI, not a server path.
         */
        public static class Gallery implements Serializable {
            private String _id;
            private String picture;
            private String picture64;
            private String picture256;

            public Gallery() {
            }

            public Gallery(String picture, String picture64, String picture256, String _id) {
                this.picture = picture;
                this.picture64 = picture64;
                this.picture256 = picture256;
                this._id = _id;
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

            public String get_id() {
                return _id;
            }
        }

        /**
         * A subscription the user bought; expireDate is "date time".
         */
        public static class Subscription implements Serializable {
            private String subscribeType;
            private String expireDate;
            @com.google.gson.annotations.SerializedName("package")
            private Package pkg;

            public String getExpireDate() {
                return expireDate;
            }

            public Package getPackage() {
                return pkg;
            }

            public String getSubscribeType() {
                return subscribeType;
            }

            public static class Package implements Serializable {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * Where the user set their location: x is the latitude and y the longitude.
         */
        public static class Location implements Serializable {
            private double x;
            private double y;

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        }

        /**
         * The chat the viewer last had open with this user.
         */
        public static class LastOpenChat implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
