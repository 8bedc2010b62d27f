/*
 * Holds integer identifiers for the wizard page layouts and the list-item and spinner-item rows
 * they use.
 */
package com.tech.freak.wizardpager;

public final class R$layout {
    /**
     * Most layout ids here are assigned in the static block; the geo, image and multiple-choice
     * layouts are inline constants.
     */
    public static final int fragment_city_page;
    public static final int fragment_page;
    public static final int fragment_page_geo = 2131558552;
    public static final int fragment_page_image = 2131558553;
    public static final int fragment_page_number;
    public static final int fragment_page_otp;
    public static final int fragment_page_text;
    public static final int list_item_multiple_choice = 2131558575;
    public static final int list_item_review;
    public static final int list_item_single_choice;
    public static final int view_spinner_item;

    static {
        fragment_city_page = 2131558545;
        fragment_page = 2131558551;
        // fragment_page_number, fragment_page_otp and fragment_page_text take consecutive values,
        // directly after fragment_page_image.
        fragment_page_number = 2131558554;
        fragment_page_otp = 2131558555;
        fragment_page_text = 2131558556;
        list_item_review = 2131558576;
        list_item_single_choice = 2131558577;
        view_spinner_item = 2131558789;
    }

    private R$layout() {
    }
}
