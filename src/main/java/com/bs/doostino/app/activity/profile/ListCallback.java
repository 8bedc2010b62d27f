package com.bs.doostino.app.activity.profile;

import kotlin.jvm.functions.Function1;

/**
 * Passed to NameList in onCreate; invoke ignores its argument and returns null.
 */
public final class ListCallback implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
