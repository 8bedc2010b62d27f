package app.chat.ui;

import android.animation.AnimatorSet;

import com.google.android.material.textfield.TextInputLayout;

import org.webrtc.ScreenCapturerAndroid;

/**
 * Runs one of several unrelated actions on target, chosen by action. Target must be the type that
 * case casts to, or run throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((ChatListFragment) this.target).refreshChatList();
                return;
            case 1:
                {
                    com.google.android.material.search.e_2 helper = (com.google.android.material.search.e_2) this.target;
                    AnimatorSet set = helper.d(true);
                    set.addListener(new com.google.android.material.search.a_2(helper));
                    set.start();
                    return;
                }
            case 2:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
            // Every action other than 0, 1 and 2 lands here, so target must then be a
            // ScreenCapturerAndroid.
            default:
                ScreenCapturerAndroid.a((ScreenCapturerAndroid) this.target);
                return;
        }
    }
}
