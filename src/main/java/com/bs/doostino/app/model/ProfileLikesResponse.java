/*
 * Response model, built on StatusResponse, for a list of Likes entries, each with an id, the liked
 * user, the like date and a liked flag.
 */
package com.bs.doostino.app.model;

import java.util.List;

public class ProfileLikesResponse extends StatusResponse {
    private List<Likes> likes;

    public List<Likes> getLikes() {
        return likes;
    }

    public void setLikes(List<Likes> likes) {
        this.likes = likes;
    }

    /**
     * _______________________Class like
     */
    public static class Likes {
        private String id;
        private Users.User liked;
        private String likeDate;
        /**
         * A primitive boolean, so a missing value reads as false, unlike the nullable flag in
         * ProfileLikerResponse.Liker.
         */
        private boolean isLiked;

        public String getId() {
            return id;
        }

        public String getLikeDate() {
            return likeDate;
        }

        public Users.User getLiked() {
            return liked;
        }

        public boolean isLiked() {
            return isLiked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikeDate(String likeDate) {
            this.likeDate = likeDate;
        }

        /**
         * setLiked is overloaded: the boolean version sets the flag and the Users.User version
         * sets the liked user.
         */
        public void setLiked(boolean liked) {
            isLiked = liked;
        }

        public void setLiked(Users.User liked) {
            this.liked = liked;
        }
    }
}
