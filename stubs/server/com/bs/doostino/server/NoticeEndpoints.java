package com.bs.doostino.server;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The user's own notifications (the notices screen's second tab, user/notifs): who liked the user
 * and who viewed the user's profile, newest first, a page of 20 at a time (UserNotifsResponse:
 * title, regDate, body {type, message, user}).
 */
final class NoticeEndpoints {
    private NoticeEndpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;
        s.route("GET", "user/notifs", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> notifs = new ArrayList<>();
            synchronized (state) {
                for (Map<String, Object> like : state.likes) {
                    if (me.get("id").equals(like.get("likedId"))) {
                        notifs.add(notif(state, "لایک پروفایل", "profileLike", like.get("likerId"), like.get("likeDate")));
                    }
                }
                for (Map<String, Object> visit : state.visits) {
                    if (me.get("id").equals(visit.get("visitedId"))) {
                        notifs.add(notif(state, "بازدید پروفایل", "profileView", visit.get("visitorId"), visit.get("visitDate")));
                    }
                }
            }
            notifs.sort((a, b) -> ((String) b.get("date")).compareTo((String) a.get("date")));
            Map<String, Object> body = Endpoints.success();
            body.put("notifs", new ArrayList<>(Endpoints.page(notifs, call.param("page"), null, 20)));
            return s.ok(body);
        });
    }

    /** One notification by the user with the id (null body user once that account is gone). */
    private static Map<String, Object> notif(State state, String title, String type, Object userId, Object date) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("user", state.users.get(userId));
        Map<String, Object> notif = new LinkedHashMap<>();
        notif.put("title", title);
        // The app shows the time of the server's date (State.messageDate).
        String iso = (String) date;
        notif.put("regDate", State.messageDate(LocalDateTime.ofInstant(Instant.parse(iso), ZoneId.systemDefault())));
        notif.put("date", iso);
        notif.put("body", body);
        return notif;
    }
}
