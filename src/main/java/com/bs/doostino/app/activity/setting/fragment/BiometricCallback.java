package com.bs.doostino.app.activity.setting.fragment;

import s.k_2;

public final class BiometricCallback extends k_2.a_2 {

    public final SettingsFragment.AuthCallback callback;

    public BiometricCallback(SettingsFragment.AuthCallback consumer) {
        this.callback = consumer;
    }

    @Override
    public final void a(int i2, CharSequence charSequence) {}
    @Override
    public final void b() { }

    /**
     * Only c forwards its result to the callback; a and b ignore theirs.
     */
    @Override
    public final void c(k_2.b_2 result) {
        callback.accept(result);
    }

}
