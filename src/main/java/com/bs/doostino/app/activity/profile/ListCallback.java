package com.bs.doostino.app.activity.profile;

/**
 * Passed to Jm in onCreate; invoke ignores its argument and returns null.
 */
public final class ListCallback implements Ca.l_2 {
    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
