package com.bs.doostino.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Paying for store packages and the rewarded-ad gift. A market purchase is verified once per token
 * (store/payment/verify) and then gives the package to the buyer or the user it is bought for: coins
 * for a shop package, the subscription for a subscription, the lifted block for an unblock fine. A
 * gateway payment (store/payment/zarin) is held as pending, with the page that pays it. The
 * rewarded-ad gift (gift/ads) gives the "ads" gift's credit (State.gifts) for a token signed with
 * the app's gift key, once per token.
 */
final class PurchaseEndpoints {
    /** The key the app signs gift claims with (its gift_key string). */
    static final String GIFT_KEY = "app-gift-key";

    private PurchaseEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "store/payment/verify", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String token = call.param("purchaseToken");
            Map<String, Object> pkg = pack(s, call.param("packageId"));
            if (pkg == null || !String.valueOf(pkg.get("skuId")).equals(call.param("productId")))
                return s.ok(StandInServer.error("package not found"));
            if (token == null || token.isEmpty()) return s.ok(StandInServer.error("purchase not valid"));
            Map<String, Object> user = call.param("userId") == null || call.param("userId").isEmpty()
                    ? me : s.state.users.get(call.param("userId"));
            if (user == null) return s.ok(StandInServer.error("user not found"));
            synchronized (s.state.payments) {
                for (Map<String, Object> held : s.state.payments) {
                    if (token.equals(((Map<?, ?>) held.get("payment")).get("purchaseToken")))
                        return s.ok(StandInServer.error("purchase already used"));
                }
                Map<String, Object> payment = payment(s, user, pkg, true, "myket");
                ((Map<String, Object>) payment.get("payment")).put("purchaseToken", token);
                s.state.payments.add(payment);
            }
            give(user, pkg);
            return s.ok(Endpoints.success());
        });

        s.route("POST", "store/payment/zarin", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> pkg = pack(s, call.param("packageId"));
            if (pkg == null) return s.ok(StandInServer.error("package not found"));
            Map<String, Object> payment = payment(s, me, pkg, false, "zarin");
            String authority = UUID.randomUUID().toString().replace("-", "");
            ((Map<String, Object>) payment.get("payment")).put("authority", authority);
            synchronized (s.state.payments) {
                s.state.payments.add(payment);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("url", s.url() + "store/payment/zarin/pay/" + authority);
            return s.ok(body);
        });

        s.route("POST", "gift/ads", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String g = call.param("g");
            Map<String, Object> body = Endpoints.success();
            List<String> had = s.state.giftsGiven.computeIfAbsent((String) me.get("id"), k -> new ArrayList<>());
            int gift = 0;
            synchronized (had) {
                if (g != null && md5(g + GIFT_KEY).equals(call.param("c")) && !had.contains(g)) {
                    had.add(g);
                    gift = s.state.gifts.getOrDefault("ads", 0);
                    me.put("credit", ((Number) me.get("credit")).intValue() + gift);
                    AdminTransferEndpoints.gave(s.state, me, "ads", gift, null);
                }
            }
            body.put("gift", gift);
            return s.ok(body);
        });
    }

    private static Map<String, Object> pack(StandInServer s, String id) {
        for (Map<String, Object> pkg : s.state.packages) {
            if (String.valueOf(pkg.get("_id")).equals(id)) return pkg;
        }
        return null;
    }

    private static Map<String, Object> payment(StandInServer s, Map<String, Object> user, Map<String, Object> pkg, boolean status, String gateway) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("userId", user.get("id"));
        payment.put("type", pkg.get("type"));
        payment.put("price", pkg.get("price"));
        payment.put("count", pkg.get("count"));
        // In the shape an admin's payments list reads (AdminUserPaymentResponse.Payment): a
        // subscription runs its package's count of days, anything else ends when it is paid.
        String id = UUID.randomUUID().toString();
        payment.put("id", id);
        payment.put("applyed", 1);
        payment.put("regDate", State.messageDate());
        int days = "subscription".equals(pkg.get("type")) && pkg.get("count") instanceof Number ? ((Number) pkg.get("count")).intValue() : 0;
        payment.put("expireDate", State.messageDate(LocalDateTime.now().plusDays(days)));
        payment.put("package", new LinkedHashMap<>(Map.of("id", String.valueOf(pkg.get("_id")), "title", String.valueOf(pkg.get("title")), "description", "")));
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("id", id);
        state.put("status", status);
        state.put("type", gateway);
        state.put("payDate", payment.get("regDate"));
        state.put("purchaseToken", "");
        payment.put("payment", state);
        return payment;
    }

    /** What a paid package gives its user. */
    @SuppressWarnings("unchecked")
    private static void give(Map<String, Object> user, Map<String, Object> pkg) {
        String type = String.valueOf(pkg.get("type"));
        if (type.equals("subscription")) {
            ((List<String>) user.get("subscribes")).add(String.valueOf(pkg.get("subscribeType")));
        } else if (type.equals("unblock")) {
            user.put("isRestrict", false);
            user.put("isActive", true);
            user.remove("blockedUp");
        } else {
            int count = pkg.get("count") instanceof Number ? ((Number) pkg.get("count")).intValue() : 0;
            user.put("credit", ((Number) user.get("credit")).intValue() + count);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
