/*
 * Holds integer identifiers for drawable resources as static final int fields in a class that
 * cannot be instantiated. All but one are initialized with literals, which makes them compile-time
 * constants inlined into every class that reads them. The exception, logo_play_prism_24dp, is a
 * blank final assigned in the static initializer at the end, so its value is read from this class
 * at run time and reading it triggers class initialization. Values ascend in declaration order
 * with several gaps, so identifiers must be used by name rather than computed from neighbours.
 */
package com.google.android.play.core.hsdp;

public final class R$drawable {

  /**
   * The private, sole constructor prevents instantiation, so the fields are only ever accessed
   * statically.
   */
  private R$drawable() {}

  /**
   * The first value, 2131230792, lies 196680 above the first bool value 2131034112 and above the
   * highest bool value 2131034120, so drawable identifiers do not overlap the bool range.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230792;

  public static final int abc_action_bar_item_background_material = 2131230793;

  public static final int abc_btn_borderless_material = 2131230794;

  public static final int abc_btn_check_material = 2131230795;

  public static final int abc_btn_check_material_anim = 2131230796;

  /**
   * Numeric suffixes such as _000 and _015 belong to the names only, and the values still step by
   * one, here 2131230797 followed by 2131230798.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230797;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230798;

  public static final int abc_btn_colored_material = 2131230799;

  public static final int abc_btn_default_mtrl_shape = 2131230800;

  public static final int abc_btn_radio_material = 2131230801;

  public static final int abc_btn_radio_material_anim = 2131230802;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230803;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230804;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230805;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230806;

  public static final int abc_cab_background_internal_bg = 2131230807;

  public static final int abc_cab_background_top_material = 2131230808;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230809;

  public static final int abc_control_background_material = 2131230810;

  public static final int abc_dialog_material_background = 2131230811;

  public static final int abc_edit_text_material = 2131230812;

  public static final int abc_ic_ab_back_material = 2131230813;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230814;

  public static final int abc_ic_clear_material = 2131230815;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230816;

  public static final int abc_ic_go_search_api_material = 2131230817;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230818;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230819;

  public static final int abc_ic_menu_overflow_material = 2131230820;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230821;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230822;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230823;

  public static final int abc_ic_search_api_material = 2131230824;

  public static final int abc_ic_voice_search_api_material = 2131230825;

  public static final int abc_item_background_holo_dark = 2131230826;

  public static final int abc_item_background_holo_light = 2131230827;

  public static final int abc_list_divider_material = 2131230828;

  public static final int abc_list_divider_mtrl_alpha = 2131230829;

  public static final int abc_list_focused_holo = 2131230830;

  public static final int abc_list_longpressed_holo = 2131230831;

  public static final int abc_list_pressed_holo_dark = 2131230832;

  public static final int abc_list_pressed_holo_light = 2131230833;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230834;

  public static final int abc_list_selector_background_transition_holo_light = 2131230835;

  public static final int abc_list_selector_disabled_holo_dark = 2131230836;

  public static final int abc_list_selector_disabled_holo_light = 2131230837;

  public static final int abc_list_selector_holo_dark = 2131230838;

  public static final int abc_list_selector_holo_light = 2131230839;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230840;

  public static final int abc_popup_background_mtrl_mult = 2131230841;

  public static final int abc_ratingbar_indicator_material = 2131230842;

  public static final int abc_ratingbar_material = 2131230843;

  public static final int abc_ratingbar_small_material = 2131230844;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230845;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230846;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230847;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230848;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230849;

  public static final int abc_seekbar_thumb_material = 2131230850;

  public static final int abc_seekbar_tick_mark_material = 2131230851;

  public static final int abc_seekbar_track_material = 2131230852;

  public static final int abc_spinner_mtrl_am_alpha = 2131230853;

  public static final int abc_spinner_textfield_background_material = 2131230854;

  public static final int abc_star_black_48dp = 2131230855;

  public static final int abc_star_half_black_48dp = 2131230856;

  public static final int abc_switch_thumb_material = 2131230857;

  public static final int abc_switch_track_mtrl_alpha = 2131230858;

  public static final int abc_tab_indicator_material = 2131230859;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230860;

  public static final int abc_text_cursor_material = 2131230861;

  public static final int abc_text_select_handle_left_mtrl = 2131230862;

  public static final int abc_text_select_handle_middle_mtrl = 2131230863;

  public static final int abc_text_select_handle_right_mtrl = 2131230864;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230865;

  public static final int abc_textfield_default_mtrl_alpha = 2131230866;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230867;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230868;

  public static final int abc_textfield_search_material = 2131230869;

  /**
   * This value, 2131230870, ends a run of 79 consecutive values that began at 2131230792, since
   * 2131230870 - 2131230792 + 1 = 79.
   */
  public static final int abc_vector_test = 2131230870;

  /**
   * The sequence jumps by 27 here, from 2131230870 to 2131230897.
   */
  public static final int avd_hide_password = 2131230897;

  public static final int avd_show_password = 2131230898;

  /**
   * A gap of 123 separates 2131230898 from this 2131231021, after which four values run
   * consecutively up to 2131231024.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231021;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231022;

  public static final int btn_checkbox_unchecked_mtrl = 2131231023;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231024;

  /**
   * A gap follows from 2131231024 to 2131231034 before the next four consecutive values.
   */
  public static final int btn_radio_off_mtrl = 2131231034;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231035;

  public static final int btn_radio_on_mtrl = 2131231036;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231037;

  /**
   * A gap of 85 lies between 2131231037 and this 2131231122, and the next five values then run
   * consecutively to 2131231126.
   */
  public static final int design_fab_background = 2131231122;

  public static final int design_ic_visibility = 2131231123;

  public static final int design_ic_visibility_off = 2131231124;

  public static final int design_password_eye = 2131231125;

  public static final int design_snackbar_background = 2131231126;

  /**
   * Values from here on are scattered: 2131231178 stands alone, then six consecutive values follow
   * from 2131231190 to 2131231195.
   */
  public static final int ic_arrow_back_black_24 = 2131231178;

  public static final int ic_call_answer = 2131231190;

  public static final int ic_call_answer_low = 2131231191;

  public static final int ic_call_answer_video = 2131231192;

  public static final int ic_call_answer_video_low = 2131231193;

  public static final int ic_call_decline = 2131231194;

  public static final int ic_call_decline_low = 2131231195;

  public static final int ic_clear_black_24 = 2131231200;

  public static final int ic_clock_black_24dp = 2131231201;

  public static final int ic_keyboard_black_24dp = 2131231207;

  public static final int ic_m3_chip_check = 2131231211;

  public static final int ic_m3_chip_checked_circle = 2131231212;

  public static final int ic_m3_chip_close = 2131231213;

  /**
   * A gap from 2131231213 to 2131231220 precedes four consecutive values ending at 2131231223.
   */
  public static final int ic_mtrl_checked_circle = 2131231220;

  public static final int ic_mtrl_chip_checked_black = 2131231221;

  public static final int ic_mtrl_chip_checked_circle = 2131231222;

  public static final int ic_mtrl_chip_close_circle = 2131231223;

  /**
   * At 2131231233 this is the last literal before the blank final field; the next value in numeric
   * order is that field's 2131231275, which is 42 higher.
   */
  public static final int ic_search_black_24 = 2131231233;

  // Assigned in the static initializer so callers do not inline the value.
  public static final int logo_play_prism_24dp;

  /**
   * This value, 2131231276, is exactly one above the value the static block assigns to
   * logo_play_prism_24dp, so that field keeps the ascending order even though it is declared
   * without an initializer.
   */
  public static final int m3_avd_hide_password = 2131231276;

  public static final int m3_avd_show_password = 2131231277;

  public static final int m3_bottom_sheet_drag_handle = 2131231278;

  public static final int m3_password_eye = 2131231279;

  public static final int m3_popupmenu_background_overlay = 2131231280;

  public static final int m3_radiobutton_ripple = 2131231281;

  public static final int m3_selection_control_ripple = 2131231282;

  public static final int m3_tabs_background = 2131231283;

  public static final int m3_tabs_line_indicator = 2131231284;

  public static final int m3_tabs_rounded_line_indicator = 2131231285;

  public static final int m3_tabs_transparent_background = 2131231286;

  /**
   * A gap from 2131231286 to 2131231294 comes before ten consecutive values ending at 2131231303.
   */
  public static final int material_cursor_drawable = 2131231294;

  public static final int material_ic_calendar_black_24dp = 2131231295;

  public static final int material_ic_clear_black_24dp = 2131231296;

  public static final int material_ic_edit_black_24dp = 2131231297;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231298;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231299;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231300;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231301;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231302;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231303;

  /**
   * From here 37 consecutive values run from 2131231325 to 2131231361, since 2131231361 -
   * 2131231325 + 1 = 37.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231325;

  public static final int mtrl_checkbox_button = 2131231326;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231327;

  public static final int mtrl_checkbox_button_icon = 2131231328;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231329;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231330;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231331;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231332;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231333;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231334;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231335;

  public static final int mtrl_dialog_background = 2131231336;

  public static final int mtrl_dropdown_arrow = 2131231337;

  public static final int mtrl_ic_arrow_drop_down = 2131231338;

  public static final int mtrl_ic_arrow_drop_up = 2131231339;

  public static final int mtrl_ic_cancel = 2131231340;

  public static final int mtrl_ic_check_mark = 2131231341;

  public static final int mtrl_ic_checkbox_checked = 2131231342;

  public static final int mtrl_ic_checkbox_unchecked = 2131231343;

  public static final int mtrl_ic_error = 2131231344;

  public static final int mtrl_ic_indeterminate = 2131231345;

  public static final int mtrl_navigation_bar_item_background = 2131231346;

  public static final int mtrl_popupmenu_background = 2131231347;

  public static final int mtrl_popupmenu_background_overlay = 2131231348;

  public static final int mtrl_switch_thumb = 2131231349;

  public static final int mtrl_switch_thumb_checked = 2131231350;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231351;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231352;

  public static final int mtrl_switch_thumb_pressed = 2131231353;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231354;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231355;

  public static final int mtrl_switch_thumb_unchecked = 2131231356;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231357;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231358;

  public static final int mtrl_switch_track = 2131231359;

  public static final int mtrl_switch_track_decoration = 2131231360;

  public static final int mtrl_tabs_default_indicator = 2131231361;

  /**
   * The value 2131231363 skips 2131231362, and the next field skips five more values to reach
   * 2131231369.
   */
  public static final int navigation_empty_icon = 2131231363;

  public static final int notification_action_background = 2131231369;

  public static final int notification_bg = 2131231370;

  public static final int notification_bg_low = 2131231371;

  public static final int notification_bg_low_normal = 2131231372;

  public static final int notification_bg_low_pressed = 2131231373;

  public static final int notification_bg_normal = 2131231374;

  public static final int notification_bg_normal_pressed = 2131231375;

  public static final int notification_icon_background = 2131231376;

  public static final int notification_oversize_large_icon_bg = 2131231377;

  public static final int notification_template_icon_bg = 2131231378;

  public static final int notification_template_icon_low_bg = 2131231379;

  public static final int notification_tile_bg = 2131231380;

  /**
   * With this value the consecutive run that began at 2131231369 reaches 2131231381, thirteen
   * values in all.
   */
  public static final int notify_panel_notification_icon_bg = 2131231381;

  /**
   * The sequence jumps by 69 here, from 2131231381 to 2131231450.
   */
  public static final int test_level_drawable = 2131231450;

  public static final int tooltip_frame_dark = 2131231455;

  /**
   * At 2131231456 this is the highest value in the class, and only the static block follows it in
   * the source.
   */
  public static final int tooltip_frame_light = 2131231456;

  static {
    // This is the only assignment of the blank final field declared above, and Java requires
    // exactly one, so removing or duplicating this line breaks compilation. Because the field is
    // not a constant expression, it cannot serve as a switch case label the way the literal fields
    // can.
    logo_play_prism_24dp = 2131231275;
  }
}
