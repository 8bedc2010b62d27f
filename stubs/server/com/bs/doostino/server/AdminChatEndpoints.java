package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's look at the chats: the support inbox (the private chats with the support user the
 * settings name, and those of them still waiting for an answer), a deleted chat restored for its
 * members, one user's messages in private chats or in groups, the members of a room, and a setting
 * of the app set (what service/app/settings then answers). Anyone but an admin is refused.
 */
final class AdminChatEndpoints {
    private AdminChatEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        State state = s.state;
        s.route("GET", "admin/chat/support/v2", call -> {
            if (Endpoints.admin(s, call) == null) return refused(s);
            String support = state.settings.get("support_chat_user_id");
            List<Map<String, Object>> held = ChatEndpoints.latestFirst(state);
            if ("asc".equals(call.param("sort"))) Collections.reverse(held);
            List<Map<String, Object>> chats = new ArrayList<>(), waiting = new ArrayList<>();
            for (Map<String, Object> chat : held) {
                if (support == null || !"private".equals(chat.get("type")) || !State.isMember(chat, support)) continue;
                Map<String, Object> room = ChatEndpoints.roomFor(state, chat, support);
                chats.add(room);
                // Waiting: not closed by an admin, and the last word is the user's.
                List<Map<String, Object>> messages = state.messages.getOrDefault((String) chat.get("_id"), List.of());
                if (Boolean.FALSE.equals(chat.get("supportOpen")) || messages.isEmpty()) continue;
                String from = (String) ((Map<String, Object>) messages.get(messages.size() - 1).get("sender")).get("_id");
                Map<String, Object> sender = state.users.getOrDefault(from, Map.of());
                if (!from.equals(support) && !Boolean.TRUE.equals(sender.get("isAdmin"))) waiting.add(room);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("chats", Endpoints.page(chats, call.param("page"), null, 20));
            body.put("newSupports", Endpoints.page(waiting, call.param("page"), null, 20));
            return s.ok(body);
        });

        s.route("POST", "admin/chat/undelete", call -> {
            if (Endpoints.admin(s, call) == null) return refused(s);
            Map<String, Object> chat = ChatEndpoints.chat(state, call.param("chatId"));
            if (chat == null) return s.ok(StandInServer.error("چت یافت نشد"));
            ChatEndpoints.ids(chat, "deletedBy").clear();
            return s.ok(Endpoints.success());
        });

        // The user's messages, newest first, in private chats (type "private") or in the others.
        s.route("GET", "admin/user/messages", call -> {
            if (Endpoints.admin(s, call) == null) return refused(s);
            String userId = call.param("userId");
            boolean privateChats = "private".equals(call.param("type"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> chat : ChatEndpoints.latestFirst(state)) {
                if (privateChats != "private".equals(chat.get("type"))) continue;
                for (Map<String, Object> message : state.messages.getOrDefault((String) chat.get("_id"), List.of())) {
                    if (!userId.equals(((Map<String, Object>) message.get("sender")).get("_id"))) continue;
                    Map<String, Object> row = new java.util.LinkedHashMap<>(message);
                    row.put("chat", Map.of("type", chat.get("type")));
                    found.add(row);
                }
            }
            found.sort((a, b) -> ((String) b.get("regDate")).compareTo((String) a.get("regDate")));
            Map<String, Object> body = Endpoints.success();
            body.put("messages", Endpoints.page(found, call.param("page"), null, 20));
            return s.ok(body);
        });

        s.route("GET", "admin/chat-room/users", call -> {
            if (Endpoints.admin(s, call) == null) return refused(s);
            Map<String, Object> chat = ChatEndpoints.chat(state, call.param("chatId"));
            if (chat == null) return s.ok(StandInServer.error("چت یافت نشد"));
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> member : (List<Map<String, Object>>) chat.get("members")) {
                Map<String, Object> user = state.users.get(member.get("_id"));
                if (user != null) members.add(user);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("result", Map.of("members", Endpoints.page(members, call.param("page"), null, 20)));
            return s.ok(body);
        });

        s.route("POST", "admin/set/setting", call -> {
            if (Endpoints.admin(s, call) == null) return refused(s);
            String key = call.param("key");
            if (key == null || key.isEmpty()) return s.json(400, StandInServer.error("key is required"));
            state.settings.put(key, call.param("value") == null ? "" : call.param("value"));
            return s.ok(Endpoints.success());
        });
    }

    private static MockResponse refused(StandInServer s) {
        return s.json(403, StandInServer.error("access denied"));
    }
}
