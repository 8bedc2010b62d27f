/*
 * Holds integer identifiers for drawable resources used by the wizard pages and controls.
 */
package com.tech.freak.wizardpager;

public final class R$drawable {
    public static final int accent_button = 2131230871;
    public static final int arrow_down = 2131230890;
    public static final int baseline_search_gray_24dp;
    public static final int editbox = 2131231141;
    public static final int hint = 2131231174;
    public static final int ic_close_grey_500_24dp;
    public static final int ic_person = 2131231225;
    public static final int shield_lock = 2131231431;

    static {
        // These two are set at class initialization, so unlike the inline ids they are not copied
        // into calling code.
        baseline_search_gray_24dp = 2131230982;
        ic_close_grey_500_24dp = 2131231203;
    }

    private R$drawable() {
    }
}
