package com.bs.doostino.server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The signed-in user's own profile media: the profile photo, with its daily allowance, its admin
 * verdict and its lock after approval, and the photo gallery, up to the gallery_max_count setting;
 * the coin shop, paid from the user's credit; the user's config entries, such as the avatar
 * effect; the account's deletion and an admin's deletion of a document.
 */
final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(StandInServer s) {
        creditShop(s);
        // One picture, the multipart "file", added to the user's gallery.
        s.route("POST", "profile/upload/gallery", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String file = call.parts.get("file");
            if (file == null || file.isEmpty()) return s.json(400, StandInServer.error("no picture"));
            List<Map<String, Object>> gallery = gallery(me);
            String max = s.state.settings.get("gallery_max_count");
            if (max != null && gallery.size() >= Integer.parseInt(max)) {
                return s.json(400, StandInServer.error("gallery is full"));
            }
            Map<String, Object> picture = new LinkedHashMap<>();
            String id = newId();
            picture.put("_id", id);
            picture.put("picture", "uploads/gallery/" + id + ".jpg");
            picture.put("size", file.length());
            gallery.add(picture);
            return s.ok(Endpoints.success());
        });

        // One of the user's own gallery pictures, by its id.
        s.route("DELETE", "profile/gallery/{galleryId}", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String id = call.segment(2);
            if (!gallery(me).removeIf(picture -> id.equals(picture.get("_id")))) {
                return s.json(404, StandInServer.error("picture not found"));
            }
            return s.ok(Endpoints.success());
        });

        // A new profile photo, the multipart "image". While the last approved one is inside the
        // avatar_lock_time_min setting it is refused; each day allows avatar_daily_uploads (3 when
        // unset). It waits for an admin's verdict, unless the avatar_admin_check setting is "0".
        s.route("POST", "profile/upload/v2", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String image = call.parts.get("image");
            if (image == null || image.isEmpty()) return s.json(400, StandInServer.error("no picture"));
            if (locked(s, me)) return s.ok(StandInServer.error("عکس پروفایل فعلاً قابل تغییر نیست"));
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            if (!today.equals(me.get("avatarUploadDay"))) {
                me.put("avatarUploadDay", today);
                me.put("avatarUploads", 0);
            }
            int allowed = setting(s, "avatar_daily_uploads", 3);
            int used = (Integer) me.get("avatarUploads");
            if (used >= allowed) return s.ok(StandInServer.error("امروز دیگه نمی‌تونی عکس پروفایل بفرستی"));
            me.put("avatarUploads", used + 1);
            String picture = "uploads/avatar/" + newId() + ".jpg";
            boolean adminCheck = setting(s, "avatar_admin_check", 1) != 0;
            if (adminCheck) {
                me.put("pendingAvatar", picture);
                me.put("avatarQueuedAt", s.state.joinDate());
                me.put("lastAvatarStatus", "pending");
            } else {
                approve(me, picture);
            }
            // A photo from the identity check (isVerify "true") verifies the account.
            if ("true".equals(call.param("isVerify"))) me.put("isVerified", true);
            Map<String, Object> body = Endpoints.success();
            body.put("adminAvatarCheck", adminCheck);
            body.put("remainingUploads", allowed - used - 1);
            return s.ok(body);
        });

        // An admin's verdict on a user's photo waiting for review: "approve" makes it the avatar,
        // anything else fails it with the reason. The user's app hears the verdict at once.
        s.route("POST", "admin/user/check/avatar", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            Map<String, Object> user = s.state.users.get(call.param("userId"));
            if (user == null || user.get("pendingAvatar") == null) return s.ok(StandInServer.error("no photo waiting"));
            boolean approved = "approve".equals(call.param("action"));
            if (approved) {
                approve(user, (String) user.get("pendingAvatar"));
            } else {
                user.remove("pendingAvatar");
                user.put("lastAvatarStatus", "failed");
                user.put("avatarFailedReason", call.param("rejectionReason"));
            }
            Map<String, Object> verdict = new LinkedHashMap<>();
            verdict.put("type", "avatarVerification");
            verdict.put("message", approved ? "عکس پروفایل شما تایید شد" : "عکس پروفایل شما تایید نشد");
            verdict.put("isApproved", approved);
            s.sendTo((String) user.get("id"), null, s.gson.toJson(verdict));
            return s.ok(Endpoints.success());
        });

        // The profile photo, removed; refused inside the same lock as a change.
        s.route("DELETE", "profile/avatar", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            if (me.get("avatar") == null) return s.json(404, StandInServer.error("no avatar"));
            if (locked(s, me)) return s.json(400, StandInServer.error("عکس پروفایل فعلاً قابل حذف نیست"));
            me.remove("avatar");
            return s.ok(Endpoints.success());
        });
        // The signed-in user's account: gone at once, or after wait_for_delete_account days, when
        // it is only marked with the day it goes; either way the session ends.
        s.route("DELETE", "user/remove", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            int wait = setting(s, "wait_for_delete_account", 0);
            if (wait > 0) me.put("deleteDate", LocalDate.now(ZoneOffset.UTC).plusDays(wait).toString());
            else s.state.users.remove((String) me.get("id"));
            s.state.revokeTokens((String) me.get("id"));
            return s.ok(Endpoints.success());
        });

        // An admin deletes a user's document, by its url, from whoever holds it.
        s.route("POST", "admin/user/verify/avatar", call -> {
            if (Endpoints.admin(s, call) == null) return s.json(403, StandInServer.error("access denied"));
            String url = call.param("url");
            for (Map<String, Object> user : s.state.users.values()) {
                Object docs = user.get("docs");
                if (docs instanceof List && ((List<?>) docs).remove(url)) return s.ok(Endpoints.success());
            }
            return s.json(404, StandInServer.error("document not found"));
        });
    }

    @SuppressWarnings("unchecked")
    private static void creditShop(StandInServer s) {
        // The coin shop's packages, in their sort order.
        s.route("GET", "credit-shop/packages", call -> {
            if (Endpoints.signedIn(s, call) == null) return s.json(403, StandInServer.error("token is not valid"));
            List<Map<String, Object>> packages = new ArrayList<>(s.state.creditShopPackages);
            packages.sort(java.util.Comparator.comparingInt(p -> ((Number) p.getOrDefault("sortOrder", 0)).intValue()));
            Map<String, Object> body = Endpoints.success();
            body.put("packages", packages);
            return s.ok(body);
        });

        // A package bought with the user's coins, refused past the credit: its coin price is taken
        // and the user holds its slot for its duration.
        s.route("POST", "credit-shop/purchase", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            Map<String, Object> bought = null;
            for (Map<String, Object> p : s.state.creditShopPackages) {
                if (p.get("_id").equals(call.param("packageId"))) bought = p;
            }
            if (bought == null) return s.json(404, StandInServer.error("package not found"));
            int credit = ((Number) me.get("credit")).intValue();
            int price = ((Number) bought.get("coinPrice")).intValue();
            if (credit < price) return s.ok(StandInServer.error("سکه کافی نداری"));
            me.put("credit", credit - price);
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("packageId", bought.get("_id"));
            slot.put("activeUntil", java.time.Instant.now().plusSeconds(60L * ((Number) bought.get("durationMinutes")).intValue()).toString());
            me.put("creditShopSlot", slot);
            Map<String, Object> body = Endpoints.success();
            body.put("credit", me.get("credit"));
            body.put("creditShopSlot", slot);
            body.put("activeUntil", slot.get("activeUntil"));
            body.put("effectKey", bought.get("effectKey"));
            return s.ok(body);
        });

        // One key of the user's config. An avatar effect must be one the user bought, or "none".
        s.route("POST", "profile/set/config", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            String key = call.param("key"), value = call.param("value");
            List<String> buyed = (List<String>) me.getOrDefault("buyedAvatar", List.of());
            if ("selected_avatar_effect".equals(key) && !"none".equals(value) && !buyed.contains(value)) {
                return s.ok(StandInServer.error("این افکت رو نخریدی"));
            }
            config(me, key, value);
            return s.ok(Endpoints.success());
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> gallery(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.get("gallery");
    }

    /** A picture becomes the user's avatar, approved now. */
    static void approve(Map<String, Object> user, String picture) {
        user.put("avatar", picture);
        user.remove("pendingAvatar");
        user.put("lastAvatarStatus", "success");
        config(user, "avatar_last_approve", String.valueOf(System.currentTimeMillis()));
    }

    /** Whether the user's approved avatar is still inside the avatar_lock_time_min setting. */
    private static boolean locked(StandInServer s, Map<String, Object> user) {
        if (user.get("avatar") == null || Boolean.TRUE.equals(user.get("isAdmin"))) return false;
        String approved = config(user, "avatar_last_approve", null);
        if (approved == null) return false;
        long lock = setting(s, "avatar_lock_time_min", 0) * 60_000L;
        return Long.parseLong(approved) + lock > System.currentTimeMillis();
    }

    /**
     * The value under key in the user's config (a list of key and value), set to value first
     * unless that is null.
     */
    @SuppressWarnings("unchecked")
    static String config(Map<String, Object> user, String key, String value) {
        List<Map<String, Object>> config = (List<Map<String, Object>>) user.computeIfAbsent("config", k -> new ArrayList<>());
        for (Map<String, Object> entry : config) {
            if (!key.equals(entry.get("key"))) continue;
            if (value != null) entry.put("value", value);
            return (String) entry.get("value");
        }
        if (value == null) return null;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("key", key);
        entry.put("value", value);
        config.add(entry);
        return value;
    }

    private static int setting(StandInServer s, String name, int unset) {
        String value = s.state.settings.get(name);
        return value == null ? unset : Integer.parseInt(value.trim());
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
