package com.bs.doostino.server;

import java.time.LocalDateTime;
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
                    payment.put("expireDate", persianNow());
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

    /** Now as the app reads a payment's dates: "year/month/day hour:minute:second", Solar Hijri. */
    private static String persianNow() {
        return persianDate(0);
    }

    /** The date that many days from now, as persianNow writes it. */
    static String persianDate(int daysAhead) {
        LocalDateTime now = LocalDateTime.now().plusDays(daysAhead);
        int gy = now.getYear(), gm = now.getMonthValue();
        int gy2 = gm > 2 ? gy + 1 : gy;
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + now.getDayOfMonth() + before[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format("%04d/%02d/%02d %02d:%02d:%02d", jy, jm, jd, now.getHour(), now.getMinute(), now.getSecond());
    }
}
