package com.bs.doostino.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The conversation screen's endpoints: a chat's history, newest first and paged; a new chat with a
 * user; read marks; files uploaded to a chat. Messages are kept in State.messages as the app's
 * ChatHistory (_id, chatId, sender, regDate, message, isSeen); a file's message holds its type
 * and the url it is served from. A user who blocked the sender gets none of the sender's messages.
 */
final class ConversationEndpoints {
    /** Messages a history page holds. */
    static final int PAGE = 20;

    private ConversationEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        s.route("GET", "chat/history", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !member(chat, me)) return s.json(404, StandInServer.error("chat not found"));
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map<String, Object> message : state.messages) {
                if (chat.get("_id").equals(message.get("chatId")) && !blocked(me, message)) history.add(0, message);
            }
            return s.ok(Endpoints.page(history, call.param("page"), null, PAGE));
        });

        // The chat of the two users, made when they have none.
        s.route("POST", "chat/new", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> other = state.users.get(call.param("userId"));
            if (other == null || other == me) return s.ok(StandInServer.error("user not found"));
            Map<String, Object> chat = null;
            for (Map<String, Object> c : state.chats) {
                if ("private".equals(c.get("type")) && member(c, me) && member(c, other)) chat = c;
            }
            if (chat == null) chat = state.addChat(me, other);
            Map<String, Object> body = Endpoints.success();
            body.put("chatId", chat.get("_id"));
            return s.ok(body);
        });

        // The message and every earlier one sent to the reader in its chat are seen.
        s.route("POST", "chat/markAsRead", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> read = message(state, call.param("messageId"));
            if (read == null) return s.ok(StandInServer.error("message not found"));
            for (Map<String, Object> message : state.messages) {
                if (message.get("chatId").equals(read.get("chatId")) && !me.get("id").equals(senderId(message))) {
                    message.put("isSeen", true);
                }
                if (message == read) break;
            }
            return s.ok(Endpoints.success());
        });

        // A file sent to a chat: kept with its message, which names its type and url.
        s.route("POST", "chat/upload", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !member(chat, me)) return s.ok(StandInServer.error("chat not found"));
            String file = call.param("file");
            if (file == null || file.isEmpty()) return s.json(400, StandInServer.error("no file"));
            String url = "uploads/" + UUID.randomUUID() + "." + extension(call.param("type"));
            state.uploads.put(url, file);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("type", call.param("type"));
            content.put("url", url);
            state.send((String) chat.get("_id"), me, content);
            return s.ok(Endpoints.success());
        });
        s.route("GET", "uploads/{name}", call -> {
            String file = state.uploads.get("uploads/" + call.segment(1));
            return file == null ? s.json(404, StandInServer.error("not found")) : s.ok(file);
        });
    }

    static Map<String, Object> chat(State state, String id) {
        for (Map<String, Object> chat : state.chats) if (chat.get("_id").equals(id)) return chat;
        return null;
    }

    static Map<String, Object> message(State state, String id) {
        for (Map<String, Object> message : state.messages) if (message.get("_id").equals(id)) return message;
        return null;
    }

    static boolean member(Map<String, Object> chat, Map<String, Object> user) {
        for (Object m : (List<?>) chat.get("members")) if (user.get("id").equals(((Map<?, ?>) m).get("_id"))) return true;
        return false;
    }

    static String senderId(Map<String, Object> message) {
        return (String) ((Map<?, ?>) message.get("sender")).get("_id");
    }

    /** Whether the reader blocked the message's sender. */
    static boolean blocked(Map<String, Object> reader, Map<String, Object> message) {
        Object list = reader.get("blockedUsers");
        return list instanceof List && ((List<?>) list).contains(senderId(message));
    }

    static String extension(String type) {
        if (type == null) return "bin";
        if (type.contains("gif")) return "gif";
        if (type.contains("image")) return "jpg";
        if (type.contains("audio")) return "m4a";
        return "bin";
    }

    /** The server's time as the app's regDate reads it. */
    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
