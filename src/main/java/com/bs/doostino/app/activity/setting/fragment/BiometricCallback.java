package com.bs.doostino.app.activity.setting.fragment;

import androidx.biometric.BiometricPrompt;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

    public final SettingsFragment.AuthCallback callback;

    public BiometricCallback(SettingsFragment.AuthCallback consumer) {
        this.callback = consumer;
    }

    @Override
    public final void onAuthenticationError(int i2, CharSequence charSequence) {}
    @Override
    public final void onAuthenticationFailed() { }

    /**
     * Only onAuthenticationSucceeded forwards its result to the callback; the error and failure
     * callbacks ignore theirs.
     */
    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        callback.accept(result);
    }

}
