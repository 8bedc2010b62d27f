package com.bs.doostino.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's reports screen: the reported messages (a page at a time, newest first; one deleted,
 * or all of them), and the reported profiles, one row a reported user with the reasons and who
 * reported them (a page at a time, newest first; deleted together). Anyone but an admin is
 * refused. Also the restriction an admin gives (admin/user/restrict): until its days pass the
 * user's sign-in is refused with it.
 */
final class AdminReportEndpoints {
    private AdminReportEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        State state = s.state;
        // The reported messages (type "message"), or the reports of profiles (any other type).
        s.route("GET", "admin/reports", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            boolean messages = "message".equals(call.param("type"));
            List<Map<String, Object>> reports = new ArrayList<>();
            for (Map<String, Object> report : newestFirst(state, r -> r.containsKey("messageId") == messages)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("_id", report.get("_id"));
                row.put("regDate", report.get("regDate"));
                row.put("reportedUserId", report.get("reportedUserId"));
                Map<String, Object> reporter = state.users.get(String.valueOf(report.get("reporterId")));
                if (reporter != null) row.put("reporter", State.senderOf(reporter));
                Map<String, Object> chat = report.get("chatId") == null ? null : state.chat((String) report.get("chatId"));
                if (chat != null) row.put("chat", Map.of("type", chat.get("type")));
                for (Map<String, Object> message : state.messages.getOrDefault(String.valueOf(report.get("chatId")), List.of())) {
                    if (!message.get("_id").equals(report.get("messageId"))) continue;
                    Map<String, Object> reported = new LinkedHashMap<>();
                    reported.put("message", message.get("message"));
                    reported.put("user", message.get("sender"));
                    row.put("message", reported);
                }
                reports.add(row);
            }
            Map<String, Object> body = Endpoints.success();
            body.put("reports", Endpoints.page(reports, call.param("page"), null, 20));
            return s.ok(body);
        });
        // Every reported message's report.
        s.route("DELETE", "admin/reports", call -> delete(s, call, report -> report.containsKey("messageId")));
        s.route("DELETE", "admin/report/delete/{reportId}", call -> delete(s, call, report -> call.segment(3).equals(report.get("_id"))));

        // The reported profiles, a row a reported user: every reason given, how many reported the
        // user, who they were and when the last report came.
        s.route("GET", "admin/reports/user", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Map<String, Object> report : newestFirst(state, report -> !report.containsKey("messageId"))) {
                Map<String, Object> reported = state.users.get(String.valueOf(report.get("reportedUserId")));
                Map<String, Object> reporter = state.users.get(String.valueOf(report.get("reporterId")));
                if (reported == null) continue;
                Map<String, Object> row = rows.computeIfAbsent((String) reported.get("id"), id -> {
                    Map<String, Object> added = new LinkedHashMap<>();
                    added.put("_id", id);
                    added.put("reason", new ArrayList<String>());
                    added.put("regDate", report.get("regDate"));
                    added.put("reportedUser", State.senderOf(reported));
                    added.put("reportedUserId", id);
                    added.put("reporters", new ArrayList<Map<String, Object>>());
                    return added;
                });
                ((List<Object>) row.get("reason")).add(report.get("reason"));
                List<Map<String, Object>> reporters = (List<Map<String, Object>>) row.get("reporters");
                if (reporter != null && reporters.stream().noneMatch(r -> r.get("_id").equals(reporter.get("id")))) reporters.add(State.senderOf(reporter));
                row.put("reportCount", String.valueOf(reporters.size()));
            }
            Map<String, Object> body = Endpoints.success();
            body.put("reports", Endpoints.page(new ArrayList<>(rows.values()), call.param("page"), null, 20));
            body.put("totalCount", rows.size());
            return s.ok(body);
        });
        // A reported user's row: the reports of the profile.
        s.route("DELETE", "admin/report/user/{reportId}", call -> delete(s, call,
                report -> !report.containsKey("messageId") && call.segment(3).equals(report.get("reportedUserId"))));
    }

    /** The reports that the filter takes, the latest first. */
    private static List<Map<String, Object>> newestFirst(State state, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (state.reports) {
            for (Map<String, Object> report : state.reports) if (filter.test(report)) out.add(0, report);
        }
        return out;
    }

    private static MockResponse delete(StandInServer s, StandInServer.Call call, Predicate<Map<String, Object>> which) {
        if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
        boolean removed;
        synchronized (s.state.reports) {
            removed = s.state.reports.removeIf(which);
        }
        return removed ? s.ok(Endpoints.success()) : s.json(404, StandInServer.error("report not found"));
    }

    /**
     * The refusal of a restricted user's sign-in, while the restriction's days last: the reason
     * and the days left, and the fine that lifts it ("temporary"). Null once the days have passed,
     * which lifts the restriction.
     */
    static Map<String, Object> restriction(Map<String, Object> user) {
        if (!Boolean.TRUE.equals(user.get("isRestrict")) || user.get("blockedUp") == null) return null;
        // blockedUp is "year/month/day hour:minute" as State.messageDate writes it, which sorts as text.
        String until = (String) user.get("blockedUp");
        if (until.compareTo(State.messageDate()) <= 0) {
            user.put("isRestrict", false);
            user.remove("blockedUp");
            return null;
        }
        Map<String, Object> body = StandInServer.error("حساب شما موقتاً مسدود شده است");
        body.put("blockType", "temporary");
        body.put("blockReason", user.get("blockReason"));
        int days = 1;
        while (State.messageDate(LocalDateTime.now().plusDays(days)).compareTo(until) < 0) days++;
        body.put("blockUserMsg", days + " روز");
        return body;
    }
}
