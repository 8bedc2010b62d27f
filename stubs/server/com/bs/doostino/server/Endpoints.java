package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The endpoints of the app's ApiCalls that its jobs call, each computed from the request and the
 * server's state. Field names are the app's model names.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void register(StandInServer s) {
        State state = s.state;

        // The server list the app's bootstrap starts from: this server.
        s.route("GET", "servers.json", call -> {
            Map<String, Object> body = new LinkedHashMap<>();
            List<String> servers = new ArrayList<>();
            servers.add(state.baseUrl);
            body.put("servers", servers);
            return s.ok(body);
        });

        // The version check: the verKey names the installed version.
        s.route("POST", "auth/version/check", call -> {
            String installed = state.versions.getOrDefault(call.param("verKey"), state.latestVersion);
            Map<String, Object> body = success();
            body.put("hasUpdate", State.compareVersions(installed, state.latestVersion) < 0);
            body.put("force", State.compareVersions(installed, state.minimumVersion) < 0);
            body.put("version", state.latestVersion);
            return s.ok(body);
        });

        s.route("GET", "service/app/settings", call -> {
            List<Map<String, String>> result = new ArrayList<>();
            state.settings.forEach((key, value) -> {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("key", key);
                entry.put("value", value);
                result.add(entry);
            });
            Map<String, Object> body = success();
            body.put("result", result);
            return s.ok(body);
        });

        // Login by mobile number: a registered number gets a token; a blocked one gets 403 with
        // the block; a new or unfinished one gets its user id and a code by SMS.
        s.route("POST", "auth/social/token/mobile", call -> {
            String mobile = call.param("mobile");
            if (mobile == null || mobile.isEmpty()) return s.json(400, StandInServer.error("mobile is required"));
            Map<String, Object> user = state.userByMobile(mobile);
            if (user != null && Boolean.TRUE.equals(user.get("blocked"))) {
                Map<String, Object> body = StandInServer.error("حساب شما مسدود شده است");
                body.put("blockType", user.get("blockType"));
                body.put("blockReason", user.get("blockReason"));
                body.put("blockUserMsg", user.get("blockUserMsg"));
                return s.json(403, body);
            }
            // A restricted one gets 403 with the restriction, until its days pass.
            Map<String, Object> restriction = user == null ? null : AdminReportEndpoints.restriction(user);
            if (restriction != null) return s.json(403, restriction);
            // A number with no confirmed account isn't known: the app signs it up.
            if (user == null || Boolean.TRUE.equals(user.get("pending"))) return s.ok(StandInServer.error("کاربر یافت نشد"));
            Map<String, Object> body = success();
            body.put("token", state.issueToken((String) user.get("id")));
            body.put("userId", user.get("id"));
            return s.ok(body);
        });

        // Sign-up by mobile number: a new number gets an account that waits for the code sent by
        // SMS; once the code was confirmed, the profile sent completes the account and signs in.
        s.route("POST", "auth/signup/social/mobile", call -> {
            String mobile = call.param("mobile");
            if (mobile == null || mobile.isEmpty()) return s.json(400, StandInServer.error("mobile is required"));
            Map<String, Object> user = state.userByMobile(mobile);
            if (user == null) {
                user = state.addUser(mobile, "", null, 0);
                user.put("pending", true);
            }
            if (Boolean.TRUE.equals(user.get("pending"))) {
                int remain = state.codeRemain(mobile);
                if (remain > 0) {
                    Map<String, Object> body = StandInServer.error("کد فعال‌سازی قبلاً ارسال شده است");
                    body.put("remain", remain);
                    return s.ok(body);
                }
                Map<String, Object> body = success();
                body.put("isNewAccount", true);
                body.put("userId", user.get("id"));
                body.put("remain", state.sendCode(mobile));
                return s.ok(body);
            }
            user.put("name", call.param("name"));
            user.put("gender", call.param("gender"));
            user.put("age", Integer.parseInt(call.param("age")));
            user.put("city", call.param("city"));
            user.put("country", call.param("country"));
            user.put("incompleteProfile", false);
            Map<String, Object> body = success();
            body.put("isNewAccount", false);
            body.put("userId", user.get("id"));
            body.put("token", state.issueToken((String) user.get("id")));
            return s.ok(body);
        });

        // The code the user read in the SMS: right, it confirms the number and signs in.
        s.route("POST", "auth/social/checkCode", call -> {
            Map<String, Object> user = state.users.get(call.param("userId"));
            String mobile = user == null ? null : (String) user.get("mobile");
            if (mobile == null || !call.param("code").equals(state.smsCodes.get(mobile))) {
                return s.ok(StandInServer.error("کد فعال‌سازی صحیح نیست"));
            }
            state.smsCodes.remove(mobile);
            user.remove("pending");
            Map<String, Object> body = success();
            body.put("token", state.issueToken((String) user.get("id")));
            return s.ok(body);
        });

        // Another code by SMS, once the wait since the last one is over.
        s.route("POST", "auth/social/resendCode", call -> {
            Map<String, Object> user = state.users.get(call.param("userId"));
            if (user == null) return s.json(404, StandInServer.error("user not found"));
            String mobile = (String) user.get("mobile");
            int remain = state.codeRemain(mobile);
            Map<String, Object> body = remain > 0 ? StandInServer.error("کد فعال‌سازی قبلاً ارسال شده است") : success();
            body.put("remain", remain > 0 ? remain : state.sendCode(mobile));
            return s.ok(body);
        });

        // The signed-in user's profile fields that the request carries.
        s.route("POST", "profile/set", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            for (String field : new String[]{"name", "gender", "city", "country", "inviteCode", "about"}) {
                if (call.param(field) != null) user.put(field, call.param(field));
            }
            // The location comes as {"x":latitude,"y":longitude}.
            java.util.regex.Matcher at = java.util.regex.Pattern.compile("\"x\":([-0-9.E]+),\"y\":([-0-9.E]+)")
                    .matcher(String.valueOf(call.param("location")));
            if (at.find()) user.put("location", Map.of("x", Double.parseDouble(at.group(1)), "y", Double.parseDouble(at.group(2))));
            if (call.param("age") != null) user.put("age", Integer.parseInt(call.param("age")));
            // The switches; the model reads the game's as isGameavailable.
            for (String flag : new String[]{"isPrivate", "isCallAvailable", "isGhostMode", "isGameAvailable"}) {
                if (call.param(flag) != null) user.put(flag.replace("GameA", "Gamea"), Boolean.parseBoolean(call.param(flag)));
            }
            if (call.param("name") != null) user.put("incompleteProfile", call.param("name").isEmpty());
            return s.ok(success());
        });

        // The signed-in user's notices, newest first; noseen=true keeps the unseen ones. A page
        // that was read marks its notices seen.
        s.route("GET", "chat/notice", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map<String, Object> notice : state.noticesOf((String) user.get("id"))) {
                if (!"true".equals(call.param("noseen")) || !Boolean.TRUE.equals(notice.get("seen"))) notices.add(0, notice);
            }
            notices = new ArrayList<>(page(notices, call.param("page"), null, 20));
            Map<String, Object> body = success();
            body.put("notices", new ArrayList<>(notices));
            if (!"true".equals(call.param("noseen"))) notices.forEach(notice -> notice.put("seen", true));
            return s.ok(body);
        });

        // The users who hold a subscription of the type, paged, whose name holds the text asked.
        s.route("GET", "user/subscription/list", call -> {
            if (signedIn(s, call) == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> users = new ArrayList<>();
            String name = call.param("name");
            for (Map<String, Object> user : state.users.values()) {
                Object subscribes = user.get("subscribes");
                if (!(subscribes instanceof List) || !((List<?>) subscribes).contains(call.param("subscribeType"))) continue;
                if (name != null && !name.isEmpty() && !String.valueOf(user.get("name")).contains(name)) continue;
                users.add(user);
            }
            Map<String, Object> body = success();
            body.put("users", page(users, call.param("page"), call.param("count"), 20));
            return s.ok(body);
        });

        // A gift of credit for the label (such as registering), given to each user once.
        s.route("GET", "gift", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            String label = call.param("label");
            int gift = state.gifts.getOrDefault(label, 0);
            List<String> given = state.giftsGiven.computeIfAbsent((String) user.get("id"), id -> new ArrayList<>());
            if (given.contains(label)) gift = 0;
            else if (gift > 0) {
                given.add(label);
                user.put("credit", ((Number) user.get("credit")).intValue() + gift);
                AdminTransferEndpoints.gave(state, user, label, gift, null);
            }
            Map<String, Object> body = success();
            body.put("gift", gift);
            return s.ok(body);
        });

        // Admin mode: turned on with the admin password, turned off by the admin.
        s.route("POST", "user/set-access", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            boolean on = Boolean.parseBoolean(call.param("state"));
            if (on && !state.adminPassword.equals(call.param("pas"))) return s.ok(StandInServer.error("رمز اشتباه است"));
            user.put("isAdmin", on);
            return s.ok(success());
        });

        // The names a profile may take, under the time (in seconds) each was added.
        s.route("GET", "service/app/names", call -> {
            Map<String, Object> body = new LinkedHashMap<>();
            state.allowedNames.forEach((time, names) -> body.put(String.valueOf(time), names));
            return s.ok(body);
        });

        s.route("GET", "profile/get", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> body = success();
            body.put("user", user);
            return s.ok(body);
        });

        // Another user's profile, also as the profile sheet opens it (.../view).
        java.util.function.Function<StandInServer.Call, okhttp3.mockwebserver.MockResponse> otherProfile = call -> {
            if (signedIn(s, call) == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> user = state.users.get(call.segment(2));
            if (user == null) return s.json(404, StandInServer.error("user not found"));
            Map<String, Object> body = success();
            // With whether the signed-in user likes this one, for the sheet's like button.
            Map<String, Object> shown = ProfileSheetEndpoints.seenBy(state, signedIn(s, call), user);
            shown.put("isLiked", LikeEndpoints.find(state, call.userId(), user.get("id")) != null);
            body.put("user", shown);
            return s.ok(body);
        };
        s.route("GET", "profile/get/{userId}", otherProfile);
        // The sheet's view is a visit to the profile.
        s.route("GET", "profile/get/{userId}/view", call -> {
            Map<String, Object> visitor = signedIn(s, call), user = state.users.get(call.segment(2));
            if (visitor != null && user != null) state.visit((String) visitor.get("id"), user);
            return otherProfile.apply(call);
        });

        // A new access token for a valid refresh token; the refresh token itself stays.
        s.route("POST", "auth/refresh", call -> {
            String token = state.refresh(call.param("refToken"));
            if (token == null) return s.json(401, StandInServer.error("refresh token is not valid"));
            Map<String, Object> body = success();
            body.put("token", token);
            return s.ok(body);
        });

        // Store packages of the type the request names (the coin packs, "shop", when it names
        // none), and of one subscription type when the request names one.
        s.route("GET", "store/packages", call -> {
            String subscribeType = call.param("subscribeType"), type = call.param("type") == null ? "shop" : call.param("type");
            List<Map<String, Object>> regular = new ArrayList<>(), special = new ArrayList<>();
            for (Map<String, Object> pkg : state.packages) {
                if (subscribeType != null && !subscribeType.equals(pkg.get("subscribeType"))) continue;
                if (!type.equals(pkg.get("type"))) continue;
                (Boolean.TRUE.equals(pkg.get("isSpecial")) ? special : regular).add(pkg);
            }
            Map<String, Object> body = success();
            body.put("regular", regular);
            body.put("special", special);
            return s.ok(body);
        });
        // Whether the user already had the gift with the label.
        s.route("GET", "gift/check", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> body = success();
            body.put("isResult", state.giftsGiven.getOrDefault((String) user.get("id"), new ArrayList<>()).contains(call.param("label")));
            return s.ok(body);
        });

        // The device's push token, where the user's notifications go.
        s.route("POST", "user/fcm", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            user.put("fcm", call.param("fcm"));
            return s.ok(success());
        });

        // An installed update: the user is on the key's version and gets a new token.
        s.route("POST", "auth/version/update", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            String version = state.versions.get(call.param("verKey"));
            if (version == null) return s.ok(StandInServer.error("unknown version"));
            user.put("version", version);
            Map<String, Object> body = success();
            body.put("token", state.issueToken((String) user.get("id")).get("token"));
            return s.ok(body);
        });

        // An admin's notice to every user.
        s.route("POST", "admin/send-notif", call -> {
            if (admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            for (String id : state.users.keySet()) state.notify(id, call.param("message"));
            return s.ok(success());
        });

        // An admin sets a user's flag.
        s.route("POST", "admin/user/flag", call -> {
            if (admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> user = state.users.get(call.param("userId"));
            if (user == null) return s.ok(StandInServer.error("user not found"));
            user.put("flag", Integer.parseInt(call.param("flag")));
            return s.ok(success());
        });

        // The stories an admin reviews: approved or waiting, deleted or not, with their count.
        s.route("GET", "admin/user/stories", call -> {
            if (admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            List<Map<String, Object>> stories = new ArrayList<>();
            for (Map<String, Object> story : state.stories) {
                if (String.valueOf(Boolean.TRUE.equals(story.get("isApproved"))).equals(call.param("approved"))
                        && String.valueOf(Boolean.TRUE.equals(story.get("isDeleted"))).equals(call.param("deleted"))) stories.add(story);
            }
            Map<String, Object> body = success();
            body.put("stories", page(stories, call.param("page"), null, 20));
            body.put("storiesCount", stories.size());
            return s.ok(body);
        });

        // The users who liked the signed-in user, newest first.
        s.route("GET", "profile/get/likes/v2", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> likes = new ArrayList<>();
            for (Map<String, Object> like : state.likes) {
                if (!user.get("id").equals(like.get("likedId"))) continue;
                Map<String, Object> liker = new LinkedHashMap<>(like);
                liker.put("liker", state.users.get(like.get("likerId")));
                liker.put("isLiked", LikeEndpoints.find(state, user.get("id"), like.get("likerId")) != null);
                likes.add(0, liker);
            }
            Map<String, Object> body = success();
            body.put("likes", page(likes, call.param("page"), null, 20));
            return s.ok(body);
        });

        // The signed-in user's visitors, the latest first, each with whether the user liked them.
        s.route("GET", "profile/get/visit/v2", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> visits = new ArrayList<>();
            synchronized (state) {
                for (Map<String, Object> visit : state.visits) {
                    if (!user.get("id").equals(visit.get("visitedId")) || !state.users.containsKey(visit.get("visitorId"))) continue;
                    Map<String, Object> visitor = new LinkedHashMap<>(visit);
                    visitor.put("visitor", state.users.get(visit.get("visitorId")));
                    visitor.put("isLiked", state.likes.stream().anyMatch(like -> user.get("id").equals(like.get("likerId"))
                            && visit.get("visitorId").equals(like.get("likedId"))));
                    visits.add(0, visitor);
                }
            }
            Map<String, Object> body = success();
            body.put("visits", page(visits, call.param("page"), null, 20));
            return s.ok(body);
        });

        // The profiles the signed-in user liked, newest first.
        s.route("GET", "profile/get/mylikes", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> likes = new ArrayList<>();
            for (Map<String, Object> like : state.likes) {
                if (!user.get("id").equals(like.get("likerId")) || !state.users.containsKey(like.get("likedId"))) continue;
                Map<String, Object> liked = new LinkedHashMap<>();
                liked.put("id", like.get("_id"));
                liked.put("liked", state.users.get(like.get("likedId")));
                liked.put("likeDate", like.get("likeDate"));
                liked.put("isLiked", true);
                likes.add(0, liked);
            }
            Map<String, Object> body = success();
            body.put("likes", page(likes, call.param("page"), null, 20));
            return s.ok(body);
        });

        // A chat's messages, newest first, a page of 20; only its members read them.
        s.route("GET", "chat/history", call -> {
            Map<String, Object> user = signedIn(s, call);
            if (user == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> chat = call.param("chatId") == null ? null : state.chat(call.param("chatId"));
            // Members read their chats; an admin (support) reads any.
            if (chat == null || !State.isMember(chat, (String) user.get("id")) && !Boolean.TRUE.equals(user.get("isAdmin"))) return s.json(404, StandInServer.error("chat not found"));
            List<Map<String, Object>> newestFirst = new ArrayList<>(state.messages.getOrDefault(call.param("chatId"), new ArrayList<>()));
            java.util.Collections.reverse(newestFirst);
            return s.ok(page(newestFirst, call.param("page"), null, 20));
        });
    }

    /** The signed-in user when an admin, else null. */
    static Map<String, Object> admin(StandInServer s, StandInServer.Call call) {
        Map<String, Object> user = signedIn(s, call);
        return user != null && Boolean.TRUE.equals(user.get("isAdmin")) ? user : null;
    }

    /** The page-th slice (from 1) of count items. */
    static <T> List<T> page(List<T> items, String page, String count, int defaultCount) {
        int size = count == null ? defaultCount : Integer.parseInt(count);
        int from = Math.max(0, (page == null ? 0 : Integer.parseInt(page) - 1) * size);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** The signed-in user, or null for a missing or stale token. */
    static Map<String, Object> signedIn(StandInServer s, StandInServer.Call call) {
        String id = call.userId();
        return id == null ? null : s.state.users.get(id);
    }

    static Map<String, Object> success() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("operation", "success");
        return body;
    }
}
