package com.bs.doostino.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Another user's profile as the profile sheet shows it to the viewer: whether the viewer blocked
 * the user (a chat with them waits for the unblock) and, when both shared a location, how far
 * away the user is, and their private chat (lastOpenChat) when they have one. The sheet's other
 * actions use the block, store and profile routes as they are.
 */
final class ProfileSheetEndpoints {
    private ProfileSheetEndpoints() {
    }

    static Map<String, Object> seenBy(State state, Map<String, Object> viewer, Map<String, Object> user) {
        Map<String, Object> seen = new LinkedHashMap<>(user);
        seen.remove("distance");
        if (viewer == null) return seen;
        seen.put("isBlockedByMe", ChatEndpoints.ids(viewer, "blockedUsers").contains(user.get("id")));
        Map<String, Object> chat = ConversationEndpoints.privateChat(state, viewer, user);
        if (chat != null) seen.put("lastOpenChat", Map.of("id", chat.get("_id")));
        double[] here = UserLists.location(viewer), there = UserLists.location(user);
        if (here != null && there != null) seen.put("distance", String.format("%.1f", UserLists.kilometres(here, there)));
        return seen;
    }
}
