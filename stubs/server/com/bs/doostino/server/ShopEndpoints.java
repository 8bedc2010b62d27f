package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The shop's own routes beside its packages (store/packages, in Endpoints): the recent purchases
 * that its ticker shows, taken from the paid entries of State.payments, and the billing log lines
 * that the app sends while the "log_server" setting is on, kept in State.serviceLogs.
 */
final class ShopEndpoints {
    private ShopEndpoints() {
    }

    static void register(StandInServer s) {
        // The latest paid purchases, newest first, at most count, each with its buyer and package.
        s.route("GET", "store/recent-purchases", call -> {
            if (Endpoints.signedIn(s, call) == null) return s.json(403, StandInServer.error("token is not valid"));
            int count = call.param("count") == null ? 30 : Integer.parseInt(call.param("count"));
            List<Map<String, Object>> purchases = new ArrayList<>();
            synchronized (s.state.payments) {
                for (Map<String, Object> payment : s.state.payments) {
                    Map<String, Object> user = s.state.users.get(payment.get("userId"));
                    if (user == null || !Boolean.TRUE.equals(((Map<?, ?>) payment.get("payment")).get("status"))) continue;
                    Map<String, Object> pack = new LinkedHashMap<>();
                    pack.put("title", ((Map<?, ?>) payment.get("package")).get("title"));
                    pack.put("type", payment.get("type"));
                    Map<String, Object> purchase = new LinkedHashMap<>();
                    purchase.put("id", ((Map<?, ?>) payment.get("payment")).get("id"));
                    purchase.put("package", pack);
                    purchase.put("purchasedAt", payment.get("regDate"));
                    purchase.put("user", user);
                    purchases.add(0, purchase);
                }
            }
            Map<String, Object> body = Endpoints.success();
            body.put("purchases", purchases.subList(0, Math.min(count, purchases.size())));
            body.put("count", Math.min(count, purchases.size()));
            return s.ok(body);
        });
        // A log line from the app (a json of userId, userName and data), kept as it came.
        s.route("POST", "service/log", call -> {
            if (call.param("data") == null) return s.json(400, StandInServer.error("data is missing"));
            s.state.serviceLogs.add(call.param("data"));
            return s.ok(Endpoints.success());
        });
    }
}
