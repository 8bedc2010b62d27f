package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The actions on one message: reactions (one per user, as a code point's number), edits and
 * deletions by the message's sender, or by an admin through the admin routes; a reply's quote of
 * the message it answers.
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        s.route("POST", "chat/reaction/set", call -> react(s, call, call.param("reaction")));
        s.route("POST", "chat/reaction/remove", call -> react(s, call, null));

        s.route("POST", "chat/message/edit", call -> edit(s, call, Endpoints.signedIn(s, call), false));
        s.route("POST", "admin/message/edit", call -> edit(s, call, Endpoints.admin(s, call), true));

        s.route("DELETE", "chat/message", call -> delete(s, call.param("messageId"), Endpoints.signedIn(s, call), false));
        s.route("DELETE", "admin/chat/message/{messageId}", call -> delete(s, call.segment(3), Endpoints.admin(s, call), true));
    }

    /** Sets (or, with a null reaction, removes) the user's reaction; answers the message's reactions. */
    @SuppressWarnings("unchecked")
    private static okhttp3.mockwebserver.MockResponse react(StandInServer s, StandInServer.Call call, String reaction) {
        Map<String, Object> me = Endpoints.signedIn(s, call);
        if (me == null) return s.json(403, StandInServer.error("token is not valid"));
        Map<String, Object> message = find(s.state, call.param("messageId"));
        if (message == null || !State.isMember(s.state.chat((String) message.get("roomId")), (String) me.get("id"))) {
            return s.json(404, StandInServer.error("message not found"));
        }
        List<Map<String, Object>> users = (List<Map<String, Object>>) message.computeIfAbsent("reactionUsers", k -> new ArrayList<>());
        users.removeIf(r -> me.get("id").equals(((Map<?, ?>) r.get("user")).get("id")));
        Map<String, Object> mine = null;
        if (reaction != null) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", me.get("id"));
            user.put("name", me.get("name"));
            user.put("avatar64", me.get("avatar64"));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("reaction", reaction);
            entry.put("user", user);
            users.add(entry);
            mine = new LinkedHashMap<>();
            mine.put("reaction", reaction);
            mine.put("regDate", State.messageDate());
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> r : users) counts.merge((String) r.get("reaction"), 1, Integer::sum);
        message.put("reactions", counts);
        Map<String, Object> body = Endpoints.success();
        body.put("myReaction", mine);
        body.put("reactionUsers", users);
        body.put("reactions", counts);
        return s.ok(body);
    }

    /** A text message's new text, kept with its earlier one; only its sender edits, or an admin. */
    @SuppressWarnings("unchecked")
    private static okhttp3.mockwebserver.MockResponse edit(StandInServer s, StandInServer.Call call, Map<String, Object> user, boolean admin) {
        Map<String, Object> message = find(s.state, call.param("messageId"));
        String refused = refusal(message, user, admin);
        if (refused != null) return s.json(403, StandInServer.error(refused));
        if (!(message.get("message") instanceof String)) return s.json(400, StandInServer.error("only a text is edited"));
        Map<String, Object> edit = new LinkedHashMap<>();
        edit.put("_id", UUID.randomUUID().toString());
        edit.put("userId", user.get("id"));
        edit.put("oldMessage", message.get("message"));
        edit.put("newMessage", call.param("message"));
        edit.put("editDate", State.messageDate());
        ((List<Object>) message.computeIfAbsent("edits", k -> new ArrayList<>())).add(edit);
        message.put("message", call.param("message"));
        return s.ok(Endpoints.success());
    }

    private static okhttp3.mockwebserver.MockResponse delete(StandInServer s, String messageId, Map<String, Object> user, boolean admin) {
        Map<String, Object> message = find(s.state, messageId);
        String refused = refusal(message, user, admin);
        if (refused != null) return s.json(403, StandInServer.error(refused));
        s.state.messages.get((String) message.get("roomId")).remove(message);
        return s.ok(Endpoints.success());
    }

    /** Why the user may not change the message, or null: only its sender may, or an admin by the admin routes. */
    private static String refusal(Map<String, Object> message, Map<String, Object> user, boolean admin) {
        if (user == null) return admin ? "admin only" : "token is not valid";
        if (message == null) return "message not found";
        if (!admin && !user.get("id").equals(ConversationEndpoints.senderId(message))) return "not your message";
        return null;
    }

    /** The quote a reply carries of the message it answers (its id, sender and content). */
    static void quote(State state, Map<String, Object> reply, String replyId) {
        Map<String, Object> quoted = replyId == null ? null : find(state, replyId);
        if (quoted == null) return;
        Map<String, Object> sender = state.users.get(ConversationEndpoints.senderId(quoted));
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("messageId", replyId);
        quote.put("senderId", sender.get("id"));
        quote.put("sender", Map.of("id", sender.get("id"), "name", sender.get("name")));
        quote.put("message", quoted.get("message"));
        reply.put("reply", quote);
    }

    static Map<String, Object> find(State state, String messageId) {
        List<Map<String, Object>> chat = messageId == null ? null : ConversationEndpoints.chatOf(state, messageId);
        if (chat == null) return null;
        for (Map<String, Object> message : chat) if (messageId.equals(message.get("_id"))) return message;
        return null;
    }
}
