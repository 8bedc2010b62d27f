package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's look at where a user's coins came from and went: the user's coin transfers, sent and
 * received (admin/user/transfers, each with the other user), the gifts the user was given
 * (admin/user/gifts, by label if one is asked), and the shop's buyers (admin/shops: each buyer's
 * paid market purchases in total, the latest buyer first). Anyone but an admin is refused.
 */
final class AdminTransferEndpoints {
    private AdminTransferEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "admin/user/transfers", call -> AdminUserEndpoints.list(s, call, user -> {
            List<Map<String, Object>> submits = new ArrayList<>();
            List<Map<String, Object>> receives = new ArrayList<>();
            for (Map<String, Object> transfer : s.state.transfers) {
                if (user.get("id").equals(transfer.get("fromId"))) submits.add(row(s.state, transfer, "toId"));
                if (user.get("id").equals(transfer.get("toId"))) receives.add(row(s.state, transfer, "fromId"));
            }
            Map<String, Object> results = new LinkedHashMap<>();
            results.put("submits", Endpoints.page(submits, call.param("page"), null, 20));
            results.put("receives", Endpoints.page(receives, call.param("page"), null, 20));
            Map<String, Object> body = Endpoints.success();
            body.put("results", results);
            return body;
        }));
        s.route("GET", "admin/user/gifts", call -> AdminUserEndpoints.list(s, call, user -> {
            List<Map<String, Object>> gifts = new ArrayList<>();
            String label = call.param("label");
            for (Map<String, Object> gift : s.state.giftLog) {
                if (user.get("id").equals(gift.get("userId")) && (label == null || label.equals(gift.get("label")))) gifts.add(0, gift);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("results", Endpoints.page(gifts, call.param("page"), null, 20));
            return body;
        }));
        s.route("GET", "admin/shops", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Map<String, Object>> buyers = new LinkedHashMap<>();
            synchronized (s.state.payments) {
                for (Map<String, Object> payment : s.state.payments) {
                    if (!Boolean.TRUE.equals(((Map<?, ?>) payment.get("payment")).get("status"))) continue;
                    Map<String, Object> buyer = buyers.remove((String) payment.get("userId"));
                    if (buyer == null) buyer = buyer(s.state, (String) payment.get("userId"));
                    int price = payment.get("price") instanceof Number ? ((Number) payment.get("price")).intValue() : 0;
                    buyer.merge("totalAmount", price, (a, b) -> ((Number) a).intValue() + price);
                    buyer.merge("totalPurchases", 1, (a, b) -> ((Number) a).intValue() + 1);
                    buyer.put("lastPurchaseDate", payment.get("regDate"));
                    buyer.put("appMarket", ((Map<?, ?>) payment.get("payment")).get("type"));
                    buyers.put((String) payment.get("userId"), buyer);
                }
            }
            List<Map<String, Object>> purchases = new ArrayList<>(buyers.values());
            java.util.Collections.reverse(purchases);
            Map<String, Object> body = Endpoints.success();
            body.put("purchases", Endpoints.page(purchases, call.param("page"), null, 20));
            return s.ok(body);
        });
    }

    /** Keeps a transfer of coins from one user to another (store/transfer). */
    static void transferred(State state, Map<String, Object> from, Map<String, Object> to, int amount) {
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("id", UUID.randomUUID().toString().replace("-", ""));
        transfer.put("fromId", from.get("id"));
        transfer.put("toId", to.get("id"));
        transfer.put("amount", amount);
        transfer.put("regDate", State.messageDate());
        state.transfers.add(transfer);
    }

    /** Keeps a gift of credit given to the user under the label. */
    static void gave(State state, Map<String, Object> user, String label, int prize, String description) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("_id", UUID.randomUUID().toString().replace("-", ""));
        gift.put("userId", user.get("id"));
        gift.put("label", label);
        gift.put("prize", prize);
        gift.put("description", description);
        gift.put("regDate", State.messageDate());
        state.giftLog.add(gift);
    }

    /** A transfer as the list shows it: the amount, its date and the user on its other side. */
    private static Map<String, Object> row(State state, Map<String, Object> transfer, String other) {
        Map<String, Object> user = state.users.getOrDefault((String) transfer.get(other), Map.of("id", transfer.get(other)));
        Map<String, Object> party = State.senderOf(user);
        party.put("id", user.get("id"));
        party.put("online", user.get("online"));
        party.put("picture64", user.getOrDefault("avatar64", user.get("avatar")));
        party.put("picture256", user.getOrDefault("avatar256", user.get("avatar")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", transfer.get("id"));
        row.put("amount", transfer.get("amount"));
        row.put("regDate", transfer.get("regDate"));
        row.put("user", party);
        return row;
    }

    /** A buyer's row before the purchases are counted; one whose account is gone shows as deleted. */
    private static Map<String, Object> buyer(State state, String userId) {
        Map<String, Object> user = state.users.get(userId);
        Map<String, Object> buyer = new LinkedHashMap<>();
        buyer.put("_id", userId);
        buyer.put("name", user == null ? null : user.get("name"));
        buyer.put("avatar", user == null ? null : user.get("avatar"));
        buyer.put("isDeleted", user == null || user.get("deleteDate") != null);
        buyer.put("totalAmount", 0);
        buyer.put("totalPurchases", 0);
        return buyer;
    }
}
