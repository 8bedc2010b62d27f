package com.bs.doostino.server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's statistics (the chart screen): for each of the last days, newest first, the users
 * active that day and the users who joined that day by the market they came from; and how many
 * requests to one endpoint this server answered in each hour of the last day, or each day of the
 * last week or month, newest first (State.served). Anyone but an admin is refused.
 */
final class AdminStatsEndpoints {
    private static final List<String> MARKETS = List.of("cafe", "google", "googleichat", "myket");

    private AdminStatsEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "admin/user/stats/days/{day}", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            List<Map<String, Object>> result = new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(call.segment(4)); i++) {
                // The dates a user carries (joined, last seen) start with the day, yyyy-MM-dd.
                String day = today.minusDays(i).toString();
                Map<String, Integer> value = new LinkedHashMap<>();
                value.put("activeUser", 0);
                for (String market : MARKETS) value.put(market, 0);
                for (Map<String, Object> user : s.state.users.values()) {
                    Map<?, ?> online = (Map<?, ?>) user.get("online");
                    boolean onlineNow = i == 0 && online != null && Boolean.TRUE.equals(online.get("status"));
                    if (onlineNow || online != null && String.valueOf(online.get("lastSeen")).startsWith(day)) value.merge("activeUser", 1, Integer::sum);
                    String market = String.valueOf(user.get("market"));
                    if (String.valueOf(user.get("regDate")).startsWith(day) && MARKETS.contains(market)) value.merge(market, 1, Integer::sum);
                }
                result.add(Map.of("day", day, "value", value));
            }
            Map<String, Object> body = Endpoints.success();
            body.put("result", result);
            return s.ok(body);
        });

        s.route("GET", "admin/service/stats", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            String endpoint = String.valueOf(call.param("endpoint")).replaceAll("^/+", "");
            int count;
            long span;
            switch (String.valueOf(call.param("duration"))) {
                case "Day": count = 24; span = 3_600_000L; break;
                case "Week": count = 7; span = 86_400_000L; break;
                case "Month": count = 30; span = 86_400_000L; break;
                default: return s.json(400, StandInServer.error("duration is Day, Week or Month"));
            }
            double[] calls = new double[count];
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Long> served : s.state.served) {
                long ago = (now - served.getValue()) / span;
                if (served.getKey().equals(endpoint) && ago >= 0 && ago < count) calls[(int) ago]++;
            }
            List<Map<String, Object>> result = new ArrayList<>();
            for (double value : calls) result.add(Map.of("value", value));
            Map<String, Object> body = Endpoints.success();
            body.put("result", result);
            return s.ok(body);
        });
    }
}
