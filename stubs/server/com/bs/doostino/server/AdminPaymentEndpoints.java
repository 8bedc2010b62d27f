package com.bs.doostino.server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's action on one of a user's payments (the list is admin/user/payments in
 * AdminUserEndpoints): a package deactivated ends now and no longer counts for its user, who loses
 * the subscription it gave or the coins it added, and its price leaves the user's total. Anyone but
 * an admin is refused.
 */
final class AdminPaymentEndpoints {
    private AdminPaymentEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        // The app's part "userId" carries the payment's id; "action" is what to do with it.
        s.route("POST", "admin/user/payment/approve", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            if (!"deactive".equals(call.param("action"))) return s.ok(StandInServer.error("unknown action"));
            synchronized (s.state.payments) {
                for (Map<String, Object> payment : s.state.payments) {
                    if (!String.valueOf(payment.get("id")).equals(call.param("userId"))) continue;
                    if (Integer.valueOf(0).equals(payment.get("applyed"))) return s.ok(StandInServer.error("package is not active"));
                    payment.put("applyed", 0);
                    payment.put("expireDate", State.messageDate());
                    Map<String, Object> user = s.state.users.get(payment.get("userId"));
                    if (user == null) return s.ok(Endpoints.success());
                    if ("subscription".equals(payment.get("type"))) {
                        Object packageId = ((Map<?, ?>) payment.get("package")).get("id");
                        for (Map<String, Object> pkg : s.state.packages) {
                            if (String.valueOf(pkg.get("_id")).equals(packageId))
                                ((List<String>) user.get("subscribes")).remove(String.valueOf(pkg.get("subscribeType")));
                        }
                    } else {
                        int count = ((Number) payment.get("count")).intValue();
                        user.put("credit", Math.max(0, ((Number) user.get("credit")).intValue() - count));
                    }
                    return s.ok(Endpoints.success());
                }
            }
            return s.ok(StandInServer.error("payment not found"));
        });
    }
}
