package com.bs.doostino.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The conversation screen's endpoints beside the chat history: a new chat with a user; read
 * marks; files uploaded to a chat, kept in State.uploads and stored as the chat's message with
 * their type and the url they are served from; reports of a chat's message (kept in State.reports);
 * the day's message limit, which a VIP passes with a force-sent text.
 */
final class ConversationEndpoints {
    private ConversationEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        // The chat of the two users, made when they have none.
        s.route("POST", "chat/new", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> other = state.users.get(call.param("userId"));
            if (other == null || other == me) return s.ok(StandInServer.error("user not found"));
            Map<String, Object> chat = privateChat(state, me, other);
            if (chat == null) chat = state.addChat("private", null, me, other);
            Map<String, Object> body = Endpoints.success();
            body.put("chatId", chat.get("_id"));
            return s.ok(body);
        });

        // The message and every earlier one sent to the reader in its chat are seen.
        s.route("POST", "chat/markAsRead", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> chat = chatOf(state, call.param("messageId"));
            if (chat == null) return s.ok(StandInServer.error("message not found"));
            for (Map<String, Object> message : chat) {
                if (!me.get("id").equals(senderId(message))) message.put("isSeen", true);
                if (message.get("_id").equals(call.param("messageId"))) break;
            }
            return s.ok(Endpoints.success());
        });

        // A file sent to a chat: kept with its message, which names its type and url.
        s.route("POST", "chat/upload", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = call.param("chatId") == null ? null : state.chat(call.param("chatId"));
            if (chat == null || !member(chat, me)) return s.ok(StandInServer.error("chat not found"));
            String file = call.param("file");
            if (file == null || file.isEmpty()) return s.json(400, StandInServer.error("no file"));
            String url = "uploads/" + UUID.randomUUID() + "." + extension(call.param("type"));
            state.uploads.put(url, file);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("type", call.param("type"));
            content.put("url", url);
            state.addMessage(chat, me, content, null);
            return s.ok(Endpoints.success());
        });
        // A member reports another member's message, with or without a reason.
        s.route("POST", "chat/report", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> chat = chatOf(state, call.param("messageId"));
            if (chat == null || !chat.get(0).get("roomId").equals(call.param("chatId")) || !member(state.chat(call.param("chatId")), me)) {
                return s.json(404, StandInServer.error("message not found"));
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            report.put("regDate", State.messageDate());
            report.put("reporterId", me.get("id"));
            for (Map<String, Object> message : chat) {
                if (message.get("_id").equals(call.param("messageId"))) report.put("reportedUserId", senderId(message));
            }
            report.put("chatId", call.param("chatId"));
            report.put("messageId", call.param("messageId"));
            report.put("reason", call.param("reason"));
            state.reports.add(report);
            return s.ok(Endpoints.success());
        });

        // A VIP's text past the day's limit: stored, and sent to the chat's other members.
        s.route("POST", "chat/message/force", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = call.param("chatId") == null ? null : state.chat(call.param("chatId"));
            if (chat == null || !member(chat, me)) return s.json(404, StandInServer.error("chat not found"));
            List<?> subscribes = (List<?>) me.get("subscribes");
            if (!subscribes.contains("remove_ads") && !subscribes.contains("unlimit_chat")) return s.json(402, StandInServer.error("vip only"));
            String text = call.param("message");
            if (text == null || text.trim().isEmpty()) return s.json(400, StandInServer.error("empty message"));
            Map<String, Object> stored = state.addMessage(chat, me, text, null);
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("type", "message");
            frame.put("chatId", chat.get("_id"));
            frame.put("messageId", stored.get("_id"));
            frame.put("message", text);
            frame.put("from", me.get("id"));
            for (Object member : (List<?>) chat.get("members")) s.sendTo(String.valueOf(((Map<?, ?>) member).get("_id")), (String) me.get("id"), s.gson.toJson(frame));
            return s.ok(Endpoints.success());
        });
        s.route("GET", "uploads/{name}", call -> {
            String file = state.uploads.get("uploads/" + call.segment(1));
            return file == null ? s.json(404, StandInServer.error("not found")) : s.ok(file);
        });
    }

    /**
     * A text sent on the socket by a user without "unlimit_chat" (and no admin) who has sent
     * State.dailyMessageLimit messages today: it is not stored, and comes back to the sender as a
     * "limit" frame with its chatId, tempId and message.
     */
    static boolean pastDailyLimit(StandInServer s, String from, com.google.gson.JsonObject frame) {
        Map<String, Object> user = s.state.users.get(from);
        if (Boolean.TRUE.equals(user.get("isAdmin")) || ((List<?>) user.get("subscribes")).contains("unlimit_chat")) return false;
        String today = State.messageDate().substring(0, 10);
        int sent = 0;
        for (List<Map<String, Object>> chat : s.state.messages.values()) {
            for (Map<String, Object> message : chat) {
                if (from.equals(senderId(message)) && ((String) message.get("regDate")).startsWith(today)) sent++;
            }
        }
        if (sent < s.state.dailyMessageLimit) return false;
        frame.addProperty("type", "limit");
        s.sendTo(from, null, s.gson.toJson(frame));
        return true;
    }

    /** The messages of the chat that holds the message, or null. */
    static List<Map<String, Object>> chatOf(State state, String messageId) {
        for (List<Map<String, Object>> chat : state.messages.values()) {
            for (Map<String, Object> message : chat) if (message.get("_id").equals(messageId)) return chat;
        }
        return null;
    }

    /** The private chat of the two users, or null when they have none. */
    static Map<String, Object> privateChat(State state, Map<String, Object> me, Map<String, Object> other) {
        Map<String, Object> chat = null;
        synchronized (state.chats) {
            for (Map<String, Object> c : state.chats) {
                if ("private".equals(c.get("type")) && member(c, me) && member(c, other)) chat = c;
            }
        }
        return chat;
    }

    static boolean member(Map<String, Object> chat, Map<String, Object> user) {
        return State.isMember(chat, (String) user.get("id"));
    }

    static String senderId(Map<String, Object> message) {
        return (String) ((Map<?, ?>) message.get("sender")).get("_id");
    }

    static String extension(String type) {
        if (type == null) return "bin";
        if (type.contains("gif")) return "gif";
        if (type.contains("image")) return "jpg";
        if (type.contains("audio")) return "m4a";
        return "bin";
    }
}
