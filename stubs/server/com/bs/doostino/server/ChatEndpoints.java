package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The chat lists: a user's private chats and the public groups, the chat requests waiting for the
 * user's answer, the chats the user deleted, and what the list lets a user do to them (join a group,
 * delete or restore a chat, block its member, answer a request, and an admin's rename and avatar).
 * A chat is one of State.chats (State.addChat: _id, type, topic, regDate, members; its messages in
 * State.messages), with what the lists add: avatar, read (user id to the messages read), deletedBy,
 * and requestTo while a private chat waits for its receiver's answer.
 */
public final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;

        // The user's chats, the latest message first, and the requests the user has to answer.
        s.route("GET", "chat/list", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String id = (String) me.get("id");
            List<Map<String, Object>> chats = new ArrayList<>(), requests = new ArrayList<>();
            for (Map<String, Object> chat : latestFirst(state)) {
                if (ids(chat, "deletedBy").contains(id)) continue;
                boolean group = "group".equals(chat.get("type"));
                if (!group && !State.isMember(chat, id)) continue;
                if (!group && blocks(me, chat)) continue;
                if (id.equals(chat.get("requestTo"))) requests.add(roomFor(state, chat, id));
                else if (!Boolean.TRUE.equals(chat.get("refused"))) chats.add(roomFor(state, chat, id));
            }
            Map<String, Object> body = Endpoints.success();
            body.put("chats", Endpoints.page(chats, call.param("page"), null, 20));
            body.put("requests", Endpoints.page(requests, call.param("page"), null, 20));
            body.put("requestCount", requests.size());
            return s.ok(body);
        });

        // The chats the user deleted, until restored.
        s.route("GET", "user/chat/deleted", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> deleted = new ArrayList<>();
            for (Map<String, Object> chat : latestFirst(state)) {
                if (ids(chat, "deletedBy").contains(me.get("id"))) deleted.add(roomFor(state, chat, (String) me.get("id")));
            }
            Map<String, Object> body = Endpoints.success();
            body.put("result", Endpoints.page(deleted, call.param("page"), null, 20));
            return s.ok(body);
        });

        // The user leaves the chat: it goes from the user's lists to the deleted ones.
        s.route("DELETE", "chat", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !State.isMember(chat, (String) me.get("id"))) return s.ok(StandInServer.error("چت یافت نشد"));
            if (!ids(chat, "deletedBy").contains(me.get("id"))) ids(chat, "deletedBy").add((String) me.get("id"));
            return s.ok(Endpoints.success());
        });

        // A deleted chat comes back for the restore's cost in credit.
        s.route("POST", "chat/undelete", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !ids(chat, "deletedBy").contains(me.get("id"))) return s.ok(StandInServer.error("چت یافت نشد"));
            int cost = Integer.parseInt(state.settings.getOrDefault("undelete_chat_cost", "0"));
            int credit = ((Number) me.get("credit")).intValue();
            if (credit < cost) return s.ok(StandInServer.error("سکه کافی نداری"));
            me.put("credit", credit - cost);
            ids(chat, "deletedBy").remove(me.get("id"));
            return s.ok(Endpoints.success());
        });

        // The receiver's answer to a chat request: accepted, it is a chat for both; refused, it goes.
        s.route("POST", "chat/set/status", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !me.get("id").equals(chat.get("requestTo")) && Endpoints.admin(s, call) == null) return s.ok(StandInServer.error("درخواستی یافت نشد"));
            if (Endpoints.admin(s, call) != null && !me.get("id").equals(chat.get("requestTo"))) {
                // An admin opens or closes the support request of the chat.
                chat.put("supportOpen", Boolean.parseBoolean(call.param("status")));
                return s.ok(Endpoints.success());
            }
            chat.remove("requestTo");
            if (!Boolean.parseBoolean(call.param("status"))) chat.put("refused", true);
            return s.ok(Endpoints.success());
        });

        // The user joins a public group.
        s.route("POST", "chat/group/join", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !"group".equals(chat.get("type"))) return s.ok(StandInServer.error("گروه یافت نشد"));
            if (!State.isMember(chat, (String) me.get("id"))) members(chat).add(State.senderOf(me));
            return s.ok(Endpoints.success());
        });

        // The user blocks another: their private chats leave the user's list.
        s.route("POST", "user/block", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            if (!state.users.containsKey(call.param("userId"))) return s.ok(StandInServer.error("user not found"));
            List<String> blocked = ids(me, "blockedUsers");
            if (!blocked.contains(call.param("userId"))) blocked.add(call.param("userId"));
            ((Map<String, Object>) me.computeIfAbsent("blockDates", k -> new LinkedHashMap<>())).put(call.param("userId"), State.messageDate());
            return s.ok(Endpoints.success());
        });

        // The user takes the block back.
        s.route("POST", "user/unblock", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            if (!ids(me, "blockedUsers").remove(call.param("userId"))) return s.ok(StandInServer.error("user is not blocked"));
            return s.ok(Endpoints.success());
        });

        // A member clears the chat's history: its messages go.
        s.route("DELETE", "chat/messages", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !State.isMember(chat, (String) me.get("id"))) return s.ok(StandInServer.error("چت یافت نشد"));
            state.messages.remove((String) chat.get("_id"));
            return s.ok(Endpoints.success());
        });

        // The user gives another some of the user's coins, no more than the user's credit.
        s.route("POST", "store/transfer", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> to = state.users.get(call.param("userId"));
            int amount = Integer.parseInt(call.param("amount"));
            int credit = ((Number) me.get("credit")).intValue();
            if (to == null || to == me || amount <= 0) return s.ok(StandInServer.error("انتقال ممکن نیست"));
            if (amount > credit) return s.ok(StandInServer.error("سکه کافی نداری"));
            me.put("credit", credit - amount);
            to.put("credit", ((Number) to.get("credit")).intValue() + amount);
            AdminTransferEndpoints.transferred(state, me, to, amount);
            return s.ok(Endpoints.success());
        });

        // An admin renames a group.
        s.route("POST", "admin/group/rename", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || !"group".equals(chat.get("type"))) return s.ok(StandInServer.error("گروه یافت نشد"));
            chat.put("topic", call.param("name"));
            return s.ok(Endpoints.success());
        });

        // An admin's new avatar for a group, or for a user: kept under a path named after the file.
        s.route("POST", "admin/group/avatar", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> chat = chat(state, call.param("chatId"));
            if (chat == null || call.param("image") == null) return s.ok(StandInServer.error("گروه یافت نشد"));
            chat.put("avatar", "uploads/" + chat.get("_id") + "-" + call.param("image").length() + ".jpg");
            return s.ok(Endpoints.success());
        });
        s.route("POST", "admin/user/avatar", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> user = state.users.get(call.param("userId"));
            if (user == null || call.param("image") == null) return s.ok(StandInServer.error("user not found"));
            user.put("avatar", "uploads/" + user.get("id") + "-" + call.param("image").length() + ".jpg");
            return s.ok(Endpoints.success());
        });
    }

    /** A private chat between two users, the first of whom asks the second: a request until answered. */
    public static Map<String, Object> request(State state, String from, String to, String text) {
        Map<String, Object> chat = chat(state, "private", null, from, to);
        chat.put("requestTo", to);
        message(state, chat, from, text);
        return chat;
    }

    /** A new chat of the type (private or group) with these members. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> chat(State state, String type, String topic, String... memberIds) {
        Map<String, Object>[] members = new Map[memberIds.length];
        for (int i = 0; i < memberIds.length; i++) members[i] = state.users.get(memberIds[i]);
        return state.addChat(type, topic, members);
    }

    /** A message from the user in the chat. */
    public static void message(State state, Map<String, Object> chat, String from, String text) {
        state.addMessage(chat, state.users.get(from), text, null);
    }

    static Map<String, Object> chat(State state, String id) {
        return id == null ? null : state.chat(id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Map<String, Object> chat) {
        return (List<Map<String, Object>>) chat.get("members");
    }

    /** The chats, the one with the latest message (or the newest, without one) first. */
    static List<Map<String, Object>> latestFirst(State state) {
        List<Map<String, Object>> chats;
        synchronized (state.chats) {
            chats = new ArrayList<>(state.chats);
        }
        chats.sort(Comparator.comparing((Map<String, Object> chat) -> (String) chat.get("lastActivity")).reversed());
        return chats;
    }

    private static String lastDate(State state, Map<String, Object> chat) {
        List<Map<String, Object>> messages = state.messages.getOrDefault((String) chat.get("_id"), List.of());
        return messages.isEmpty() ? (String) chat.get("regDate") : (String) messages.get(messages.size() - 1).get("regDate");
    }

    /** Whether the user blocked another member of the chat. */
    private static boolean blocks(Map<String, Object> me, Map<String, Object> chat) {
        for (Map<String, Object> member : members(chat)) if (ids(me, "blockedUsers").contains(member.get("_id"))) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    public static List<String> ids(Map<String, Object> map, String key) {
        return (List<String>) map.computeIfAbsent(key, k -> new ArrayList<String>());
    }

    /**
     * The chat as the user sees it: the other members, the last message and its time, the messages
     * from others the user has not read, and whether the user deleted it.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> roomFor(State state, Map<String, Object> chat, String userId) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("_id", chat.get("_id"));
        room.put("type", chat.get("type"));
        room.put("topic", chat.get("topic"));
        room.put("avatar", chat.get("avatar"));
        room.put("regDate", lastDate(state, chat));
        room.put("countMember", members(chat).size());
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> held : members(chat)) {
            String id = (String) held.get("_id");
            Map<String, Object> user = state.users.get(id);
            if (id.equals(userId) || user == null) continue;
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("_id", id);
            member.put("name", user.get("name"));
            member.put("picture", user.get("avatar"));
            member.put("gender", user.get("gender"));
            member.put("online", user.get("online"));
            member.put("isVerify", Boolean.TRUE.equals(user.get("isVerify")));
            member.put("subscribes", user.get("subscribes"));
            member.put("blocked", Map.of("status", Boolean.TRUE.equals(user.get("blocked"))));
            members.add(member);
        }
        room.put("members", members);
        List<Map<String, Object>> messages = state.messages.getOrDefault((String) chat.get("_id"), List.of());
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("message", messages.isEmpty() ? "" : messages.get(messages.size() - 1).get("message"));
        room.put("message", last);
        int read = ((Map<String, Integer>) chat.computeIfAbsent("read", k -> new LinkedHashMap<String, Integer>())).getOrDefault(userId, 0);
        int unread = 0;
        for (int i = read; i < messages.size(); i++) {
            // Another's message, not yet marked read (chat/markAsRead).
            if (!userId.equals(((Map<?, ?>) messages.get(i).get("sender")).get("_id")) && !Boolean.TRUE.equals(messages.get(i).get("isSeen"))) unread++;
        }
        room.put("unreadCount", unread);
        room.put("isDeleted", ids(chat, "deletedBy").contains(userId));
        return room;
    }
}
