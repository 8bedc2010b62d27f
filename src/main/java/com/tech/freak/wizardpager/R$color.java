/*
 * Gives color resources used by the wizard pages integer identifiers; the class holds only
 * constants.
 */
package com.tech.freak.wizardpager;

public final class R$color {
    public static final int colorAccent = 2131099790;
    public static final int review_green;
    public static final int step_pager_next_tab_color;
    public static final int step_pager_previous_tab_color;
    public static final int step_pager_selected_last_tab_color;
    public static final int step_pager_selected_tab_color;
    public static final int text_light = 2131100790;

    static {
        // Fields set here are not compile-time constants, so callers read them at run time rather
        // than inlining them.
        review_green = 2131100754;
        step_pager_next_tab_color = 2131100764;
        step_pager_previous_tab_color = 2131100765;
        step_pager_selected_last_tab_color = 2131100766;
        step_pager_selected_tab_color = 2131100767;
    }

    private R$color() {
    }
}
