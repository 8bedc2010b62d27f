package com.bs.doostino.server;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The user lists and searches of the app's home menu: the users the server holds, other than the
 * one asking, with a complete profile and not blocked, narrowed by the request's filters, newest
 * first, and paged.
 */
final class UserLists {
    private static final Random RANDOM = new Random();

    private UserLists() {
    }

    static void register(StandInServer s) {
        registerRowActions(s);
        // Every user, sorted by join date (sort=asc or desc), count to a page.
        s.route("GET", "user/list", call -> answer(s, call, "alluser", false));
        // A list by its type (all_new, city, province, custom, region, …) with the filters sent.
        s.route("GET", "user/search/{searchtype}", call -> answer(s, call, call.segment(2), true));
        s.route("POST", "user/search/today", call -> answer(s, call, "today", true));
        s.route("POST", "user/search/vip", call -> answer(s, call, "vip", true));
        s.route("POST", "user/online/v2", call -> answer(s, call, "online", true));

        // The users who shared a location, nearest first, in one answer.
        s.route("GET", "user/search/near", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            double[] here = location(me);
            if (here == null) return s.json(400, StandInServer.error("موقعیت شما ثبت نشده است"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> user : candidates(s.state, me)) {
                double[] there = location(user);
                if (there == null) continue;
                user.put("distance", String.format("%.1f", kilometres(here, there)));
                users.add(user);
            }
            users.sort(Comparator.comparingDouble(user -> kilometres(here, location(user))));
            Map<String, Object> body = Endpoints.success();
            body.put("users", users);
            return s.ok(body);
        });

        // One user picked at random to chat with; none when nobody is there.
        s.route("GET", "user/search/random", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> users = candidates(s.state, me);
            Map<String, Object> body = Endpoints.success();
            body.put("user", users.isEmpty() ? null : users.get(RANDOM.nextInt(users.size())));
            return s.ok(body);
        });
    }

    /** What a row of a list lets a user do to another: report them, and an admin's fixes. */
    private static void registerRowActions(StandInServer s) {
        s.route("POST", "user/report", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            if (!s.state.users.containsKey(call.param("reportedUserId"))) return s.ok(StandInServer.error("user not found"));
            s.state.reports.add(Map.of("reporterId", me.get("id"), "reportedUserId", call.param("reportedUserId"),
                    "reason", String.valueOf(call.param("reason")), "regDate", State.messageDate()));
            return s.ok(Endpoints.success());
        });
        s.route("DELETE", "admin/user/avatar/{userId}", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> user = s.state.users.get(call.segment(3));
            if (user == null) return s.ok(StandInServer.error("user not found"));
            user.remove("avatar");
            // The user's app hears the verdict at once, if it is connected.
            Map<String, Object> verdict = new java.util.LinkedHashMap<>();
            verdict.put("type", "avatarVerification");
            verdict.put("message", "عکس پروفایل شما حذف شد");
            verdict.put("isApproved", false);
            s.sendTo(call.segment(3), null, s.gson.toJson(verdict));
            return s.ok(Endpoints.success());
        });
        // An admin gives a user a store package's subscription.
        s.route("POST", "admin/user/setvip", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> user = s.state.users.get(call.param("userId"));
            if (user == null) return s.ok(StandInServer.error("user not found"));
            for (Map<String, Object> pkg : s.state.packages) {
                if (!String.valueOf(pkg.get("_id")).equals(call.param("packageId"))) continue;
                @SuppressWarnings("unchecked")
                List<String> subscribes = (List<String>) user.get("subscribes");
                subscribes.add(String.valueOf(pkg.get("subscribeType")));
                return s.ok(Endpoints.success());
            }
            return s.ok(StandInServer.error("package not found"));
        });
        s.route("POST", "admin/user/name", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> user = s.state.users.get(call.param("userId"));
            if (user == null) return s.ok(StandInServer.error("user not found"));
            user.put("name", call.param("name"));
            // The edit screen's form sends the about text, gender and age too.
            if (call.param("bio") != null) user.put("about", call.param("bio"));
            if (call.param("gender") != null) user.put("gender", call.param("gender"));
            if (call.param("age") != null) user.put("age", Integer.parseInt(call.param("age")));
            return s.ok(Endpoints.success());
        });
    }

    private static okhttp3.mockwebserver.MockResponse answer(StandInServer s, StandInServer.Call call, String type, boolean filtered) {
        Map<String, Object> me = Endpoints.signedIn(s, call);
        if (me == null) return s.json(403, StandInServer.error("token is not valid"));
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> user : candidates(s.state, me)) {
            if (matches(call, type, me, user, filtered)) users.add(user);
        }
        Comparator<Map<String, Object>> joined = Comparator.comparing(user -> String.valueOf(user.get("regDate")));
        users.sort("asc".equals(call.param("sort")) ? joined : joined.reversed());
        Map<String, Object> body = Endpoints.success();
        if (type.equals("online")) {
            // The cursor is the last user sent; the next page starts after it.
            String lastId = cursorId(call.param("cursor"));
            if (lastId != null) {
                int at = indexOf(users, lastId);
                users = at < 0 ? new ArrayList<>() : users.subList(at + 1, users.size());
            }
            List<Map<String, Object>> page = new ArrayList<>(users.subList(0, Math.min(20, users.size())));
            body.put("users", page);
            if (page.size() < users.size()) {
                Map<String, Object> last = page.get(page.size() - 1);
                body.put("cursor", Map.of("lastId", last.get("id"), "lastSeen", String.valueOf(last.get("regDate"))));
            }
            return s.ok(body);
        }
        body.put("users", Endpoints.page(users, call.param("page"), call.param("count"), 20));
        return s.ok(body);
    }

    /**
     * Whether the user belongs in the list of the type, with the name asked and, when filtered,
     * the request's filters.
     */
    private static boolean matches(StandInServer.Call call, String type, Map<String, Object> me, Map<String, Object> user, boolean filtered) {
        String[] mine = region(me), theirs = region(user);
        switch (type) {
            case "city":
                if (!theirs[1].equals(mine[1])) return false;
                break;
            case "province":
                if (!theirs[0].equals(mine[0])) return false;
                break;
            case "today":
                if (!String.valueOf(user.get("regDate")).startsWith(Instant.now().atOffset(ZoneOffset.UTC).toLocalDate().toString())) return false;
                break;
            case "vip":
                if (!vip(user)) return false;
                break;
            case "online":
                if (!online(user)) return false;
                break;
            default:
        }
        String name = call.param("name");
        if (name != null && !name.isEmpty() && !String.valueOf(user.get("name")).contains(name)) return false;
        if (!filtered) return true;
        String gender = call.param("gender");
        if (gender != null && !gender.isEmpty() && !gender.equals(user.get("gender"))) return false;
        int age = ((Number) user.getOrDefault("age", 0)).intValue();
        if (number(call.param("minAge")) > 0 && age < number(call.param("minAge"))) return false;
        if (number(call.param("maxAge")) > 0 && age > number(call.param("maxAge"))) return false;
        if (yes(call.param("sameCity")) && !theirs[1].equals(mine[1])) return false;
        if (yes(call.param("sameProvince")) && !theirs[0].equals(mine[0])) return false;
        // The region dialog names a city alone or after its province.
        String city = call.param("city");
        if (city != null && !city.equals(theirs[1]) && !city.equals(theirs[0] + " " + theirs[1])) return false;
        if (call.param("province") != null && !call.param("province").equals(theirs[0])) return false;
        if (yes(call.param("isGallery")) && user.get("avatar") == null) return false;
        if ((yes(call.param("online")) || yes(call.param("isOnline"))) && !online(user)) return false;
        return !yes(call.param("isVIP")) || vip(user);
    }

    /** Everyone but the user asking, with a complete profile and not blocked. */
    private static List<Map<String, Object>> candidates(State state, Map<String, Object> me) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> user : state.users.values()) {
            if (user == me || Boolean.TRUE.equals(user.get("incompleteProfile")) || Boolean.TRUE.equals(user.get("blocked"))) continue;
            users.add(user);
        }
        return users;
    }

    /** {province, city} of the profile's "province\tcity". */
    private static String[] region(Map<String, Object> user) {
        String[] parts = String.valueOf(user.getOrDefault("city", "")).split("\t", 2);
        return new String[]{parts[0], parts.length > 1 ? parts[1] : parts[0]};
    }

    @SuppressWarnings("unchecked")
    private static boolean vip(Map<String, Object> user) {
        List<String> subscribes = (List<String>) user.getOrDefault("subscribes", List.of());
        return subscribes.contains("remove_ads") || subscribes.contains("unlimit_chat");
    }

    private static boolean online(Map<String, Object> user) {
        Object online = user.get("online");
        return online instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) online).get("status"));
    }

    static double[] location(Map<String, Object> user) {
        Object location = user.get("location");
        if (!(location instanceof Map)) return null;
        Map<?, ?> at = (Map<?, ?>) location;
        return new double[]{((Number) at.get("x")).doubleValue(), ((Number) at.get("y")).doubleValue()};
    }

    /** The great-circle distance between two {latitude, longitude} points. */
    static double kilometres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String cursorId(String cursor) {
        if (cursor == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"lastId\"\\s*:\\s*\"([^\"]*)\"").matcher(cursor);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(List<Map<String, Object>> users, String id) {
        for (int i = 0; i < users.size(); i++) if (id.equals(users.get(i).get("id"))) return i;
        return -1;
    }

    private static int number(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static boolean yes(String value) {
        return "true".equals(value);
    }
}
