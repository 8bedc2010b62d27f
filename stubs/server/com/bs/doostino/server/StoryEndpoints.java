package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The signed-in user's own stories, held in State.stories: one is added with its picture and
 * caption and waits for an admin's approval; the user lists them and deletes one not yet approved.
 */
final class StoryEndpoints {
    private StoryEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        // A new story: the multipart "file" with the caption ("context") and its "textColor".
        s.route("POST", "story", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String file = call.parts.get("file");
            if (file == null || file.isEmpty()) return s.json(400, StandInServer.error("no picture"));
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            String path = "uploads/" + id + ".jpg";
            state.uploads.put(path, file);
            Map<String, Object> files = new LinkedHashMap<>();
            files.put("_id", id);
            files.put("encoding", "7bit");
            files.put("filename", id + ".jpg");
            files.put("mime", "image/jpeg");
            files.put("originalFilename", id + ".jpg");
            files.put("path", path);
            files.put("size", String.valueOf(file.length()));
            files.put("type", "image");
            Map<String, Object> story = new LinkedHashMap<>();
            story.put("_id", id);
            story.put("context", call.param("context"));
            story.put("textColor", call.param("textColor"));
            story.put("files", files);
            story.put("regDate", State.messageDate());
            story.put("isApproved", false);
            story.put("isDeleted", false);
            story.put("views", 0);
            story.put("user", me);
            synchronized (state.stories) {
                state.stories.add(story);
            }
            return s.ok(Endpoints.success());
        });

        // The user's own stories that are not deleted, oldest first, with their count.
        s.route("GET", "story", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (state.stories) {
                for (Map<String, Object> story : state.stories) {
                    if (own(story, me) && !Boolean.TRUE.equals(story.get("isDeleted"))) mine.add(story);
                }
            }
            Map<String, Object> body = Endpoints.success();
            body.put("stories", mine);
            body.put("storiesCount", mine.size());
            return s.ok(body);
        });

        // One of the user's own stories, by its id; once approved (published) it stays.
        s.route("DELETE", "story", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            synchronized (state.stories) {
                for (Map<String, Object> story : state.stories) {
                    if (!own(story, me) || !story.get("_id").equals(call.param("storyId"))
                            || Boolean.TRUE.equals(story.get("isDeleted"))) continue;
                    if (Boolean.TRUE.equals(story.get("isApproved"))) return s.json(400, StandInServer.error("a published story is not deleted"));
                    story.put("isDeleted", true);
                    return s.ok(Endpoints.success());
                }
            }
            return s.json(404, StandInServer.error("story not found"));
        });
    }

    /** Whether the story is the user's. */
    private static boolean own(Map<String, Object> story, Map<String, Object> user) {
        return user.get("id").equals(((Map<?, ?>) story.get("user")).get("id"));
    }
}
