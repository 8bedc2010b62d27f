package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the server stand-in holds: users, tokens, the codes sent by SMS, settings, versions and
 * store packages. Users are kept as JSON-ready maps under the app's model field names.
 */
public class State {
    public String baseUrl;
    /** Users by id. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Access token to user id; a token removed from here is stale. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Refresh token to user id. */
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** The last code sent by SMS, by mobile number: what the user would read on the phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** When the last code went to each number, in milliseconds. */
    final Map<String, Long> codeSentAt = new ConcurrentHashMap<>();
    /** Seconds a user waits before another code is sent. */
    public int codeWait = 120;
    /** The names a profile may take, by the time (in seconds) they were added. */
    public final Map<Long, List<String>> allowedNames = new LinkedHashMap<>();
    /** Notices by user id, oldest first, as JSON-ready maps (_id, message, seen). */
    public final Map<String, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();
    /** Credit given for a gift label, and the labels each user has had. */
    public final Map<String, Integer> gifts = new ConcurrentHashMap<>();
    final Map<String, List<String>> giftsGiven = new ConcurrentHashMap<>();
    /** Each gift given, as admin/user/gifts lists it: _id, userId, label, prize, description, regDate. */
    final List<Map<String, Object>> giftLog = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Coin transfers between users (store/transfer): id, fromId, toId, amount, regDate. */
    public final List<Map<String, Object>> transfers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The password that turns admin mode on. */
    public String adminPassword = "";
    /** The remote app settings, in order. */
    public final Map<String, String> settings = new LinkedHashMap<>();
    /** Known app versions by their verKey; the newest is latestVersion. */
    public final Map<String, String> versions = new LinkedHashMap<>();
    public String latestVersion = "10.22";

    {
        // The app's own key (the api_key string) names version 10.22.
        versions.put("app-10.22", "10.22");
    }
    /** Versions older than this must update. */
    public String minimumVersion = "0";
    /** Chats as maps (addChat; what the chat lists add, see ChatEndpoints). */
    public final List<Map<String, Object>> chats = new ArrayList<>();
    /** The messages of each chat by its id, oldest first, as ChatHistory reads them. */
    public final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();
    /** The messages a user without "unlimit_chat" may send on the socket each day. */
    public int dailyMessageLimit = 100;
    /** Files sent to chats, by the url they are served from. */
    public final Map<String, String> uploads = new ConcurrentHashMap<>();
    /** Likes: likerId liked likedId on likeDate. */
    public final List<Map<String, Object>> likes = new ArrayList<>();
    /** Visits: visitorId viewed visitedId's profile on visitDate; a visitor's latest visit only. */
    public final List<Map<String, Object>> visits = new ArrayList<>();
    /** Reports of users: reporterId, reportedUserId, reason, regDate; a reported message adds _id, chatId and messageId. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** Stories as JSON-ready maps (_id, user, isApproved, isDeleted). */
    public final List<Map<String, Object>> stories = new ArrayList<>();
    /** Messages to support by the sender's id, oldest first (_id, sender, message, replyId, regDate). */
    public final Map<String, List<Map<String, Object>>> support = new ConcurrentHashMap<>();
    /** Store packages as JSON-ready maps. */
    public final List<Map<String, Object>> packages = new ArrayList<>();

    {
        // The catalogue a running server starts with: two coin packs, the VIP subscription and
        // the remove-ads subscription (a subscription runs its count of days).
        packages.add(storePackage("coins_100", "shop", null, "۱۰۰ سکه", 100, 30000));
        packages.add(storePackage("coins_300", "shop", null, "۳۰۰ سکه", 300, 80000));
        packages.add(storePackage("vip_30", "subscription", "unlimit_chat", "چت نامحدود", 30, 50000));
        packages.add(storePackage("remove_ads_30", "subscription", "remove_ads", "حذف تبلیغات", 30, 20000));
    }

    private static Map<String, Object> storePackage(String id, String type, String subscribeType, String title, int count, int price) {
        Map<String, Object> pkg = new LinkedHashMap<>();
        pkg.put("_id", id);
        pkg.put("type", type);
        if (subscribeType != null) pkg.put("subscribeType", subscribeType);
        pkg.put("title", title);
        pkg.put("description", "subscription".equals(type) ? "یک ماه" : title);
        pkg.put("count", count);
        pkg.put("price", price);
        pkg.put("skuId", "sku_" + id);
        return pkg;
    }
    /** The coin shop's packages (_id, title, coinPrice, durationMinutes, sortOrder, effectKey), as JSON-ready maps. */
    public final List<Map<String, Object>> creditShopPackages = new ArrayList<>();
    /**
     * Payments of store packages as JSON-ready maps: id, userId, type, price, count, applyed, regDate,
     * expireDate, package (id, title, description), payment (id, status, type, payDate, purchaseToken).
     */
    public final List<Map<String, Object>> payments = new ArrayList<>();
    /** The log lines the app sent (service/log), oldest first, each the json it wrote. */
    public final List<String> serviceLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The requests answered, oldest first: each path with when it came, in milliseconds (admin/service/stats counts them). */
    public final List<Map.Entry<String, Long>> served = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a user with a complete profile and returns it. */
    public Map<String, Object> addUser(String mobile, String name, String gender, int age) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        user.put("mobile", mobile);
        user.put("name", name);
        user.put("gender", gender);
        user.put("age", age);
        user.put("credit", 0);
        user.put("isActive", true);
        user.put("isAdmin", false);
        user.put("incompleteProfile", name == null || name.isEmpty());
        user.put("subscribes", new ArrayList<String>());
        user.put("gallery", new ArrayList<Map<String, Object>>());
        user.put("regDate", joinDate());
        Map<String, Object> online = new LinkedHashMap<>();
        online.put("status", false);
        online.put("lastSeen", user.get("regDate"));
        user.put("online", online);
        users.put((String) user.get("id"), user);
        return user;
    }

    private java.time.Instant lastJoined = java.time.Instant.EPOCH;

    /** Now, as a join date that sorts as text, later than every earlier one. */
    synchronized String joinDate() {
        java.time.Instant now = java.time.Instant.now();
        lastJoined = now.isAfter(lastJoined) ? now : lastJoined.plusNanos(1000);
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(lastJoined);
    }

    /** Records a view of the user's profile by another user; visitedCount counts every view. */
    public synchronized void visit(String visitorId, Map<String, Object> visited) {
        if (visitorId.equals(visited.get("id"))) return;
        visits.removeIf(v -> visitorId.equals(v.get("visitorId")) && visited.get("id").equals(v.get("visitedId")));
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("visitorId", visitorId);
        visit.put("visitedId", visited.get("id"));
        visit.put("visitDate", joinDate());
        visits.add(visit);
        visited.merge("visitedCount", 1, (count, one) -> ((Number) count).intValue() + 1);
    }

    public Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> user : users.values()) {
            if (mobile != null && mobile.equals(user.get("mobile"))) return user;
        }
        return null;
    }

    /** Sends a new code by SMS to the number and returns the seconds until another can be sent. */
    int sendCode(String mobile) {
        smsCodes.put(mobile, String.format("%05d", new java.util.Random().nextInt(100000)));
        codeSentAt.put(mobile, System.currentTimeMillis());
        return codeWait;
    }

    /** Seconds left before another code may go to the number; 0 when one may. */
    int codeRemain(String mobile) {
        Long sentAt = codeSentAt.get(mobile);
        if (sentAt == null) return 0;
        return (int) Math.max(0, codeWait - (System.currentTimeMillis() - sentAt) / 1000);
    }

    List<Map<String, Object>> noticesOf(String userId) {
        return notices.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Sends the user a notice. */
    public void notify(String userId, String message) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("_id", UUID.randomUUID().toString());
        notice.put("message", message);
        notice.put("seen", false);
        noticesOf(userId).add(notice);
    }

    /** Blocks a user for some days with a reason; the block type names the fine to pay. */
    public void block(Map<String, Object> user, String blockType, String reason, int days) {
        user.put("blocked", true);
        user.put("blockType", blockType);
        user.put("blockReason", reason);
        user.put("blockUserMsg", days + " روز");
    }

    /** A new access token and refresh token for the user: {token, refToken}. */
    public Map<String, Object> issueToken(String userId) {
        Map<String, Object> token = new LinkedHashMap<>();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        token.put("token", access);
        token.put("refToken", refresh);
        return token;
    }

    /** Makes every access token of the user stale, as when it expires; refresh tokens stay. */
    public void expireTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** Ends the user's session: refresh tokens stop working too. */
    public void revokeTokens(String userId) {
        expireTokens(userId);
        refreshTokens.values().removeIf(userId::equals);
    }

    String userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    String refresh(String refreshToken) {
        String userId = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (userId == null) return null;
        String access = UUID.randomUUID().toString();
        tokens.put(access, userId);
        return access;
    }

    /** A new chat of this type ("private" or "group") between the users, with no message yet. */
    @SafeVarargs
    public final Map<String, Object> addChat(String type, String topic, Map<String, Object>... members) {
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        chat.put("type", type);
        chat.put("topic", topic);
        chat.put("regDate", messageDate());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> user : members) list.add(senderOf(user));
        chat.put("members", list);
        chat.put("countMember", list.size());
        chat.put("lastActivity", joinDate());
        chat.put("isDeleted", false);
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("message", "");
        chat.put("message", last);
        synchronized (chats) {
            chats.add(chat);
        }
        return chat;
    }

    public Map<String, Object> chat(String id) {
        synchronized (chats) {
            for (Map<String, Object> chat : chats) if (id.equals(chat.get("_id"))) return chat;
        }
        return null;
    }

    public static boolean isMember(Map<String, Object> chat, String userId) {
        for (Object member : (List<?>) chat.get("members")) if (((Map<?, ?>) member).get("_id").equals(userId)) return true;
        return false;
    }

    /** Stores a message the user sent to the chat; it becomes the chat's last message. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> addMessage(Map<String, Object> chat, Map<String, Object> sender, Object message, String tempId) {
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        stored.put("roomId", chat.get("_id"));
        stored.put("sender", senderOf(sender));
        stored.put("message", message);
        stored.put("tempId", tempId);
        stored.put("regDate", messageDate());
        List<Map<String, Object>> held = messages.computeIfAbsent((String) chat.get("_id"), id -> new java.util.concurrent.CopyOnWriteArrayList<>());
        held.add(stored);
        // The sender has read the chat up to the message, which makes the chat the latest.
        ((Map<String, Integer>) chat.computeIfAbsent("read", k -> new LinkedHashMap<String, Integer>())).put((String) sender.get("id"), held.size());
        chat.put("lastActivity", joinDate());
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("message", message);
        chat.put("message", last);
        return stored;
    }

    /** Now, as the app reads the server's dates: "year/month/day hour:minute:second", Solar Hijri. */
    static String messageDate() {
        return messageDate(java.time.LocalDateTime.now());
    }

    /** The time, as messageDate writes now. */
    static String messageDate(java.time.LocalDateTime time) {
        int gy = time.getYear(), gm = time.getMonthValue();
        int gy2 = gm > 2 ? gy + 1 : gy;
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + time.getDayOfMonth() + before[gm - 1];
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
        return String.format("%04d/%02d/%02d %02d:%02d:%02d", jy, jm, jd, time.getHour(), time.getMinute(), time.getSecond());
    }

    /** A user as chats show their members and senders (ChatHistory.Sender's fields). */
    static Map<String, Object> senderOf(Map<String, Object> user) {
        Map<String, Object> sender = new LinkedHashMap<>();
        sender.put("_id", user.get("id"));
        sender.put("name", user.get("name"));
        sender.put("gender", user.get("gender"));
        sender.put("picture", user.get("avatar"));
        sender.put("picture64", user.get("avatar64"));
        sender.put("picture256", user.get("avatar256"));
        sender.put("isActive", !Boolean.FALSE.equals(user.get("isActive")));
        sender.put("admin", Boolean.TRUE.equals(user.get("isAdmin")));
        sender.put("subscribes", user.get("subscribes"));
        sender.put("version", user.get("profileVer"));
        return sender;
    }

    /** Compares dotted version numbers: negative when a is older than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
