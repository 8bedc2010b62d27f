/*
 * Holds integer identifiers for animation resources as static final int fields in a class that
 * cannot be instantiated, so code reads them only as R$anim.name. Every initializer is a literal,
 * so each field is a compile-time constant that javac copies into any class reading it, and a
 * changed value reaches a caller only once that caller is recompiled. The values rise in
 * declaration order but are not contiguous.
 */
package com.google.android.play.core.hsdp;

public final class R$anim {

  /**
   * The only constructor is private, so no instance can exist and the class serves purely as a
   * namespace for its static fields.
   */
  private R$anim() {}

  public static final int abc_fade_in = 2130771968;

  /**
   * Within a run the values step by one: abc_fade_in is 2130771968 and abc_fade_out is 2130771969,
   * so the first twelve fields cover 2130771968 through 2130771979.
   */
  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * The sequence jumps here from 2130771979 to 2130772003, a gap of 24, so no identifier may be
   * computed by adding an offset to a neighbour.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772003;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772004;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130772005;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772006;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772007;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772008;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772009;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772010;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772011;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772012;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772013;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772014;

  public static final int design_bottom_sheet_slide_in = 2130772017;

  public static final int design_bottom_sheet_slide_out = 2130772018;

  public static final int design_snackbar_in = 2130772019;

  public static final int design_snackbar_out = 2130772020;

  /**
   * More gaps sit on both sides of this value, from 2130772020 up to 2130772023 and from here up
   * to 2130772030, so each field has to be referenced by its own name.
   */
  public static final int fragment_fast_out_extra_slow_in = 2130772023;

  public static final int linear_indeterminate_line1_head_interpolator = 2130772030;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130772031;

  public static final int linear_indeterminate_line2_head_interpolator = 2130772032;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130772033;

  public static final int m3_bottom_sheet_slide_in = 2130772034;

  public static final int m3_bottom_sheet_slide_out = 2130772035;

  public static final int m3_motion_fade_enter = 2130772036;

  public static final int m3_motion_fade_exit = 2130772037;

  public static final int m3_side_sheet_enter_from_left = 2130772038;

  public static final int m3_side_sheet_enter_from_right = 2130772039;

  public static final int m3_side_sheet_exit_to_left = 2130772040;

  public static final int m3_side_sheet_exit_to_right = 2130772041;

  public static final int mtrl_bottom_sheet_slide_in = 2130772043;

  public static final int mtrl_bottom_sheet_slide_out = 2130772044;

  public static final int mtrl_card_lowers_interpolator = 2130772045;
}
