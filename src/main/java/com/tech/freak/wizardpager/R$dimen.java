/*
 * Holds integer identifiers for dimension resources, three of them assigned in the static block
 * below.
 */
package com.tech.freak.wizardpager;

public final class R$dimen {
    public static final int list_item_height_small = 2131165393;
    public static final int list_item_padding_left = 2131165394;
    public static final int list_item_padding_right = 2131165395;
    public static final int step_pager_tab_height;
    public static final int step_pager_tab_spacing;
    public static final int step_pager_tab_width;

    static {
        // The step pager tab height, spacing and width ids are consecutive, each one above the
        // last.
        step_pager_tab_height = 2131166102;
        step_pager_tab_spacing = 2131166103;
        step_pager_tab_width = 2131166104;
    }

    private R$dimen() {
    }
}
