package com.bs.doostino.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Likes: one user likes another's profile (action "like", a second "like" takes it back, as the
 * profile sheet's button toggles) or takes a like back ("dislike", or the like's id deleted from
 * the list of the user's likes). The liked user's likedCount follows, and a new like reaches the
 * liked user's open socket as a "profileLike" frame.
 */
final class LikeEndpoints {
    private LikeEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        s.route("POST", "profile/like", call -> {
            Map<String, Object> user = Endpoints.signedIn(s, call), liked = state.users.get(call.param("userId"));
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            if (liked == null || liked == user) return s.ok(StandInServer.error("user not found"));
            Map<String, Object> like = find(state, user.get("id"), liked.get("id"));
            if (like != null) {
                unlike(state, like);
            } else if ("like".equals(call.param("action"))) {
                like = new LinkedHashMap<>();
                like.put("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
                like.put("likerId", user.get("id"));
                like.put("likedId", liked.get("id"));
                like.put("likeDate", state.joinDate());
                synchronized (state) {
                    state.likes.add(like);
                }
                liked.merge("likedCount", 1, (count, one) -> ((Number) count).intValue() + 1);
                s.sendTo((String) liked.get("id"), null, "{\"type\":\"profileLike\",\"from\":\"" + user.get("id") + "\"}");
            }
            return s.ok(Endpoints.success());
        });
        s.route("DELETE", "profile/like/{likeId}", call -> {
            Map<String, Object> user = Endpoints.signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            synchronized (state) {
                for (Map<String, Object> like : state.likes) {
                    if (!like.get("_id").equals(call.segment(2)) || !like.get("likerId").equals(user.get("id"))) continue;
                    unlike(state, like);
                    return s.ok(Endpoints.success());
                }
            }
            return s.ok(StandInServer.error("like not found"));
        });
    }

    /** The like of likerId for likedId, or null. */
    static Map<String, Object> find(State state, Object likerId, Object likedId) {
        synchronized (state) {
            for (Map<String, Object> like : state.likes) {
                if (likerId.equals(like.get("likerId")) && likedId.equals(like.get("likedId"))) return like;
            }
        }
        return null;
    }

    private static void unlike(State state, Map<String, Object> like) {
        synchronized (state) {
            state.likes.remove(like);
        }
        Map<String, Object> liked = state.users.get(like.get("likedId"));
        if (liked != null) liked.merge("likedCount", 0, (count, zero) -> Math.max(0, ((Number) count).intValue() - 1));
    }
}
