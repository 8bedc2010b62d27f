package com.bs.doostino.server;

import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The invite code (GiftActivity's form, profile/set with an inviteCode): a code is another user's
 * id, taken once per user. The inviter gets the "invite" gift of State.gifts; an unknown code, the
 * user's own, or a second code is refused and nothing is kept. Other profile/set requests (an
 * inviteCode empty or the one already kept) go on to Endpoints' profile/set.
 */
final class GiftEndpoints {
    private GiftEndpoints() {
    }

    static void register(StandInServer s) {
        Function<StandInServer.Call, MockResponse> profileSet = s.routes.get("POST profile/set");
        s.route("POST", "profile/set", call -> {
            Map<String, Object> me = Endpoints.signedIn(s, call);
            String code = call.param("inviteCode");
            if (me == null || code == null || code.isEmpty() || code.equals(me.get("inviteCode"))) return profileSet.apply(call);
            Object kept = me.get("inviteCode");
            if (kept != null && !kept.toString().isEmpty()) return s.ok(StandInServer.error("کد دعوت قبلاً ثبت شده است"));
            Map<String, Object> inviter = s.state.users.get(code);
            if (inviter == null || inviter == me) return s.ok(StandInServer.error("کد دعوت معتبر نیست"));
            inviter.put("credit", ((Number) inviter.get("credit")).intValue() + s.state.gifts.getOrDefault("invite", 0));
            AdminTransferEndpoints.gave(s.state, inviter, "invite", s.state.gifts.getOrDefault("invite", 0), (String) me.get("name"));
            return profileSet.apply(call);
        });
    }
}
