/*
 * Deferred action that, when invoked, reloads the profile screen using the approval flag carried
 * by the avatar verification event, and returns Unit to satisfy the no-argument function type.
 */
package com.bs.doostino.app.activity.profile;

import app.action.Function0;
import com.bs.doostino.app.event.AvatarVerificationEvent;
import kotlin.Unit;

public final class AvatarVerificationHandler implements Function0 {
    public final ProfileActivity activity;
    public final AvatarVerificationEvent event;

    public AvatarVerificationHandler(ProfileActivity activity, AvatarVerificationEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        activity.loadProfile(event.isApproved());
        return Unit.INSTANCE;
    }
}
