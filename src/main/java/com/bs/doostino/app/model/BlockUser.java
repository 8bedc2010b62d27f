package com.bs.doostino.app.model;

/**
 * One entry of a block list: the other user and when the block was made.
 */
public class BlockUser {
    private String regDate;
    private User user;

    public BlockUser() {
    }

    public String getRegDate() {
        return regDate;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private String _id;
        private String name;
        private String gender;
        private String picture;
        /**
         * Not sent by the server; the list marks its users blocked after loading.
         */
        private Boolean blocked = false;

        public User() {
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String get_id() {
            return _id;
        }

        public Boolean isBlocked() {
            return blocked;
        }

        public void setBlocked(Boolean blocked) {
            this.blocked = blocked;
        }
    }
}
