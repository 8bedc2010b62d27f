/*
 * A no-op Kotlin Function0 that returns Unit.INSTANCE, for places that need a callback but have
 * nothing to do.
 */
package com.bs.doostino.app.activity.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileEditDefaultAction implements Function0 {

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
