/*
 * Response model for a list of Liker entries, each with an id, the liking user, the like date and
 * a nullable liked flag. Unlike ProfileLikesResponse, it does not extend StatusResponse.
 */
package com.bs.doostino.app.model;

import java.util.List;

public class ProfileLikerResponse {
    private List<Liker> likes;

    public List<Liker> getLikes() {
        return likes;
    }

    public void setLikes(List<Liker> likes) {
        this.likes = likes;
    }

    /**
     * ___________________________Class for liker
     * */
    public static class Liker {
        private String id;
        private Users.User liker;
        private String likeDate;
        /**
         * A boxed Boolean, so isLiked() can return null when the field is missing from the parsed
         * data; callers that unbox it must allow for that.
         */
        private Boolean isLiked;

        public String getId() {
            return id;
        }

        public String getLikeDate() {
            return likeDate;
        }

        public Users.User getLiker() {
            return liker;
        }

        public Boolean isLiked() {
            return isLiked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikeDate(String likeDate) {
            this.likeDate = likeDate;
        }

        public void setLiked(Boolean liked) {
            isLiked = liked;
        }

        public void setLiker(Users.User liker) {
            this.liker = liker;
        }
    }
}
