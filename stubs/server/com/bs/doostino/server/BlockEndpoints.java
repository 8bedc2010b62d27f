package com.bs.doostino.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The block list's route beside user/block and user/unblock (in ChatEndpoints): the users the
 * signed-in user blocked, newest block first, a page of 20 at a time, each with the date of its
 * block (BlockUser: regDate, user).
 */
final class BlockEndpoints {
    private BlockEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "user/block", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            if (me == null) return s.json(403, StandInServer.error("token is not valid"));
            List<String> blocked = new ArrayList<>(ChatEndpoints.ids(me, "blockedUsers"));
            java.util.Collections.reverse(blocked);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : Endpoints.page(blocked, call.param("page"), null, 20)) {
                Map<String, Object> entry = new java.util.LinkedHashMap<>();
                entry.put("regDate", ((Map<?, ?>) me.getOrDefault("blockDates", Map.of())).get(id));
                entry.put("user", s.state.users.containsKey(id) ? State.senderOf(s.state.users.get(id)) : null);
                list.add(entry);
            }
            return s.ok(list);
        });
    }
}
