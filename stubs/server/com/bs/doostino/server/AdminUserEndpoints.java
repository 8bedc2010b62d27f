package com.bs.doostino.server;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;

/**
 * An admin's edits of another user, from that user's edit screen: a block for some days or a
 * deactivation, each with its reason, lifted again (permit, active); the credit set; the identity
 * verified or not; every photo of the user deleted. Anyone but an admin is refused.
 */
final class AdminUserEndpoints {
    private AdminUserEndpoints() {
    }

    static void register(StandInServer s) {
        // A block for "value" days ("period" d), or with "deactivate" true the account turned off;
        // the user's block count and reason show on their profile.
        s.route("POST", "admin/user/restrict", call -> edit(s, call, call.param("userId"), user -> {
            if (Boolean.parseBoolean(call.param("deactivate"))) {
                user.put("isActive", false);
            } else {
                user.put("isRestrict", true);
                int days = "d".equals(call.param("period")) ? Integer.parseInt(call.param("value")) : 0;
                user.put("blockedUp", LocalDateTime.now(ZoneOffset.UTC).plusDays(days)
                        .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")));
            }
            user.put("blockReason", call.param("reason"));
            user.merge("numberOfBlock", 1, (count, one) -> ((Number) count).intValue() + 1);
        }));
        s.route("POST", "admin/user/permit", call -> edit(s, call, call.param("userId"), user -> {
            user.put("isRestrict", false);
            user.remove("blockedUp");
        }));
        s.route("POST", "admin/user/active", call -> edit(s, call, call.param("userId"), user -> user.put("isActive", true)));
        s.route("POST", "admin/user/credit", call -> edit(s, call, call.param("userId"),
                user -> user.put("credit", Integer.parseInt(call.param("credit")))));
        s.route("POST", "admin/user/verify", call -> edit(s, call, call.param("userId"),
                user -> user.put("isVerified", Boolean.parseBoolean(call.param("status")))));
        // The avatar, one waiting for review and the gallery.
        s.route("DELETE", "admin/user/photos/{userId}", call -> edit(s, call, call.segment(3), user -> {
            user.remove("avatar");
            user.remove("pendingAvatar");
            ((List<?>) user.get("gallery")).clear();
        }));
    }

    private static MockResponse edit(StandInServer s, StandInServer.Call call, String userId, Consumer<Map<String, Object>> change) {
        if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
        Map<String, Object> user = s.state.users.get(userId);
        if (user == null) return s.ok(StandInServer.error("user not found"));
        change.accept(user);
        return s.ok(Endpoints.success());
    }
}
