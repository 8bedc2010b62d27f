package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's approval of a story, and a message to support (the report of a story): the message
 * is held in the user's support thread, whose id is the user's.
 */
final class StoryAdminEndpoints {
    private StoryAdminEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        // An admin approves a story (approved "true") or takes the approval back.
        s.route("POST", "admin/user/story/approve", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            synchronized (state.stories) {
                for (Map<String, Object> story : state.stories) {
                    if (!story.get("_id").equals(call.param("storyId")) || Boolean.TRUE.equals(story.get("isDeleted"))) continue;
                    story.put("isApproved", Boolean.parseBoolean(call.param("approved")));
                    return s.ok(Endpoints.success());
                }
            }
            return s.json(404, StandInServer.error("story not found"));
        });

        // The user's message to support; an empty one is refused.
        s.route("POST", "service/support", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String text = call.param("message");
            if (text == null || text.trim().isEmpty()) return s.json(400, StandInServer.error("empty message"));
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            message.put("sender", State.senderOf(me));
            message.put("message", text);
            message.put("replyId", call.param("replyId"));
            message.put("regDate", State.messageDate());
            String thread = (String) me.get("id");
            List<Map<String, Object>> held = state.support.computeIfAbsent(thread, id -> new ArrayList<>());
            synchronized (held) {
                held.add(message);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("chatId", thread);
            body.put("messageId", message.get("_id"));
            return s.ok(body);
        });
    }
}
