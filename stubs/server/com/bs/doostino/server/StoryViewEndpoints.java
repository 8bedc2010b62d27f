package com.bs.doostino.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Another user's stories as the story viewer plays them: a user's stories (others see only the
 * approved ones), a story's view (each viewer counted once, in the story's "visitors") and its
 * like (each liker once, in the story's "likes").
 */
final class StoryViewEndpoints {
    private StoryViewEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        // The user's stories that are not deleted, oldest first; viewSetted tells those the
        // signed-in user has seen.
        s.route("GET", "story/{userId}", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> shown = new ArrayList<>();
            synchronized (state.stories) {
                for (Map<String, Object> story : state.stories) {
                    if (!call.segment(1).equals(((Map<?, ?>) story.get("user")).get("id")) || !visible(story, me)) continue;
                    Map<String, Object> copy = new LinkedHashMap<>(story);
                    copy.put("viewSetted", by(story, "visitors", me) != null);
                    shown.add(copy);
                }
            }
            Map<String, Object> body = Endpoints.success();
            body.put("stories", shown);
            body.put("storiesCount", shown.size());
            return s.ok(body);
        });

        s.route("POST", "story/{storyId}/view", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            synchronized (state.stories) {
                Map<String, Object> story = find(state, call.segment(1), me);
                if (story == null) return s.json(404, StandInServer.error("story not found"));
                if (by(story, "visitors", me) == null) {
                    add(story, "visitors", me);
                    story.merge("views", 1, (count, one) -> ((Number) count).intValue() + 1);
                }
            }
            return s.ok(Endpoints.success());
        });

        // The body is the app's StoryLikeParam: {"action":"like","storyId":...}.
        s.route("POST", "story/like", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            JsonObject param = s.gson.fromJson(call.request.getBody().clone().readUtf8(), JsonObject.class);
            String storyId = param.has("storyId") && !param.get("storyId").isJsonNull() ? param.get("storyId").getAsString() : "";
            synchronized (state.stories) {
                Map<String, Object> story = find(state, storyId, me);
                if (story == null) return s.json(404, StandInServer.error("story not found"));
                if (!"like".equals(param.get("action").getAsString())) return s.json(400, StandInServer.error("unknown action"));
                if (by(story, "likes", me) == null) add(story, "likes", me);
            }
            return s.ok(Endpoints.success());
        });
    }

    /** An undeleted story shows to its owner, and to others once approved. */
    private static boolean visible(Map<String, Object> story, Map<String, Object> user) {
        return !Boolean.TRUE.equals(story.get("isDeleted")) && (Boolean.TRUE.equals(story.get("isApproved"))
                || user.get("id").equals(((Map<?, ?>) story.get("user")).get("id")));
    }

    /** The story by its id, if the user may see it. */
    private static Map<String, Object> find(State state, String id, Map<String, Object> user) {
        for (Map<String, Object> story : state.stories) {
            if (id.equals(story.get("_id")) && visible(story, user)) return story;
        }
        return null;
    }

    /** The user's entry in the story's list ("visitors" or "likes"), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> by(Map<String, Object> story, String list, Map<String, Object> user) {
        for (Map<String, Object> entry : (List<Map<String, Object>>) story.getOrDefault(list, List.of())) {
            if (user.get("id").equals(entry.get("userId"))) return entry;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> story, String list, Map<String, Object> user) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("_id", UUID.randomUUID().toString());
        entry.put("userId", user.get("id"));
        entry.put("regDate", State.messageDate());
        ((List<Map<String, Object>>) story.computeIfAbsent(list, key -> new ArrayList<Map<String, Object>>())).add(entry);
    }
}
