package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * A story's statistics, for its owner only: who liked it and who viewed it, newest first, a page of
 * 20. Each story in State.stories keeps its likes ({@code likes}) and its views ({@code visitors}),
 * each entry an _id, the userId and its regDate (StoryViewEndpoints writes them).
 */
final class StoryStatsEndpoints {
    private StoryStatsEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "story/likes", call -> stats(s, call, "likes", "liker", "likeDate"));
        s.route("GET", "story/visitors", call -> stats(s, call, "visitors", "visitor", "visitDate"));
    }

    /** The page of the story's entries under key, each with its date (dateKey) and the user (userKey). */
    private static MockResponse stats(StandInServer s, StandInServer.Call call, String key, String userKey, String dateKey) {
        Map<String, Object> me = Endpoints.signedIn(s, call);
        if (me == null) return s.json(403, StandInServer.error("token is not valid"));
        Map<String, Object> story = null;
        synchronized (s.state.stories) {
            for (Map<String, Object> held : s.state.stories) {
                if (held.get("_id").equals(call.param("storyId"))) story = held;
            }
        }
        if (story == null) return s.json(404, StandInServer.error("story not found"));
        if (!me.get("id").equals(((Map<?, ?>) story.get("user")).get("id"))) return s.json(403, StandInServer.error("not your story"));
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Object o : (List<?>) story.getOrDefault(key, new ArrayList<>())) {
            Map<?, ?> entry = (Map<?, ?>) o;
            Map<String, Object> user = s.state.users.get(entry.get("userId"));
            if (user == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", entry.get("_id"));
            row.put(dateKey, entry.get("regDate"));
            row.put(userKey, user);
            entries.add(0, row);
        }
        Map<String, Object> body = Endpoints.success();
        body.put(key, Endpoints.page(entries, call.param("page"), null, 20));
        body.put("limit", 20);
        body.put("page", call.param("page") == null ? 1 : Integer.parseInt(call.param("page")));
        body.put("totalCount", entries.size());
        return s.ok(body);
    }
}
