package com.bs.doostino.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's edits of another user, from that user's edit screen: a block for some days or a
 * deactivation, each with its reason, lifted again (permit, active); the credit set; the identity
 * verified or not; every photo of the user deleted. From the user's profile sheet: a gallery
 * picture deleted, the payment gateway set, the user's payments, chats and same-device accounts.
 * Anyone but an admin is refused.
 */
final class AdminUserEndpoints {
    private AdminUserEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        // A block for "value" days ("period" d), or with "deactivate" true the account turned off;
        // the user's block count and reason show on their profile.
        s.route("POST", "admin/user/restrict", call -> edit(s, call, call.param("userId"), user -> {
            if (Boolean.parseBoolean(call.param("deactivate"))) {
                user.put("isActive", false);
            } else {
                user.put("isRestrict", true);
                int days = "d".equals(call.param("period")) ? Integer.parseInt(call.param("value")) : 0;
                user.put("blockedUp", State.messageDate(LocalDateTime.now().plusDays(days)).substring(0, 16));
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

        // From the user's profile sheet: one gallery picture deleted, a config entry set (such as
        // the payment gateway), the user's payments with their totals, the user's chats (those the
        // user deleted too) and the other accounts made on the user's device.
        s.route("DELETE", "admin/user/gallery/{galleryId}/{userId}", call -> edit(s, call, call.segment(4),
                user -> ((List<Map<String, Object>>) user.get("gallery")).removeIf(picture -> call.segment(3).equals(picture.get("_id")))));
        s.route("POST", "admin/user/config", call -> edit(s, call, call.param("userId"),
                user -> ProfileEndpoints.config(user, call.param("key"), call.param("value"))));
        s.route("GET", "admin/user/payments", call -> list(s, call, user -> {
            List<Map<String, Object>> payments = new ArrayList<>();
            int amount = 0;
            for (Map<String, Object> payment : s.state.payments) {
                if (!user.get("id").equals(payment.get("userId"))) continue;
                payments.add(payment);
                // A package an admin deactivated (applyed 0) no longer counts.
                if (Boolean.TRUE.equals(((Map<?, ?>) payment.get("payment")).get("status")) && !Integer.valueOf(0).equals(payment.get("applyed")))
                    amount += ((Number) payment.get("price")).intValue();
            }
            Map<String, Object> body = Endpoints.success();
            body.put("payments", Endpoints.page(payments, call.param("page"), null, 20));
            body.put("stats", Map.of("totalCount", payments.size(), "totalAmount", amount));
            return body;
        }));
        s.route("GET", "admin/user/chats", call -> list(s, call, user -> {
            List<Map<String, Object>> chats = new ArrayList<>();
            for (Map<String, Object> chat : ChatEndpoints.latestFirst(s.state)) {
                if (State.isMember(chat, (String) user.get("id"))) chats.add(ChatEndpoints.roomFor(s.state, chat, (String) user.get("id")));
            }
            Map<String, Object> body = Endpoints.success();
            body.put("chats", Endpoints.page(chats, call.param("page"), null, 20));
            return body;
        }));
        s.route("GET", "admin/user/imei", call -> list(s, call, user -> {
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> other : s.state.users.values()) {
                if (other != user && user.get("imei") != null && user.get("imei").equals(other.get("imei"))) others.add(other);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("result", Endpoints.page(others, call.param("page"), null, 20));
            return body;
        }));
    }

    /** An admin's look at one user (the "userId" query): the answer computed from that user. */
    static MockResponse list(StandInServer s, StandInServer.Call call, Function<Map<String, Object>, Map<String, Object>> answer) {
        if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
        Map<String, Object> user = s.state.users.get(call.param("userId"));
        if (user == null) return s.ok(StandInServer.error("user not found"));
        return s.ok(answer.apply(user));
    }

    private static MockResponse edit(StandInServer s, StandInServer.Call call, String userId, Consumer<Map<String, Object>> change) {
        if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
        Map<String, Object> user = s.state.users.get(userId);
        if (user == null) return s.ok(StandInServer.error("user not found"));
        change.accept(user);
        return s.ok(Endpoints.success());
    }
}
