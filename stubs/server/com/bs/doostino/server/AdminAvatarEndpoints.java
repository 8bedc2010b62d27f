package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * An admin's queue of profile photos waiting for review (the verdict is admin/user/check/avatar in
 * ProfileEndpoints), the blocked users with a search by name, and the re-check of the reports whose
 * AI check ended in an error. Anyone but an admin is refused.
 */
final class AdminAvatarEndpoints {
    private AdminAvatarEndpoints() {
    }

    static void register(StandInServer s) {
        // The users whose new photo waits (its path as uploadedAvatar), in the order they sent it
        // (sortDirection asc, else newest first), or the one user asked for; 20 a page, with the
        // whole queue's size.
        s.route("GET", "admin/user/avatars", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            List<Map<String, Object>> queue = new ArrayList<>();
            for (Map<String, Object> user : s.state.users.values()) {
                if (user.get("pendingAvatar") == null) continue;
                if (call.param("userId") != null && !call.param("userId").equals(user.get("id"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(user);
                row.put("uploadedAvatar", user.get("pendingAvatar"));
                queue.add(row);
            }
            Comparator<Map<String, Object>> sent = Comparator.comparing(user -> String.valueOf(user.get("avatarQueuedAt")));
            queue.sort("asc".equals(call.param("sortDirection")) ? sent : sent.reversed());
            Map<String, Object> body = Endpoints.success();
            body.put("result", Endpoints.page(queue, call.param("page"), null, 20));
            body.put("totalCount", queue.size());
            return s.ok(body);
        });

        // The users blocked for some days or deactivated, whose name holds the "name" query,
        // newest member first, 20 a page.
        s.route("GET", "admin/users/block", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            String name = call.param("name") == null ? "" : call.param("name").trim();
            List<Map<String, Object>> blocked = new ArrayList<>();
            for (Map<String, Object> user : s.state.users.values()) {
                if (user.get("blockedUp") == null && !Boolean.FALSE.equals(user.get("isActive"))) continue;
                if (String.valueOf(user.get("name")).contains(name)) blocked.add(user);
            }
            blocked.sort(Comparator.comparing((Map<String, Object> user) -> String.valueOf(user.get("regDate"))).reversed());
            Map<String, Object> body = Endpoints.success();
            body.put("users", Endpoints.page(blocked, call.param("page"), null, 20));
            return s.ok(body);
        });

        // The reports whose AI check ended in an error (aiStatus "error") wait for it again.
        s.route("POST", "admin/reports/recheck-ai-error", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            int count = 0;
            synchronized (s.state.reports) {
                for (int i = 0; i < s.state.reports.size(); i++) {
                    if (!"error".equals(s.state.reports.get(i).get("aiStatus"))) continue;
                    Map<String, Object> report = new LinkedHashMap<>(s.state.reports.get(i));
                    report.put("aiStatus", "pending");
                    s.state.reports.set(i, report);
                    count++;
                }
            }
            Map<String, Object> body = Endpoints.success();
            body.put("count", count);
            return s.ok(body);
        });
    }
}
