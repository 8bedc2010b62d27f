/*
 * Holds integer identifiers for animator resources as literal static final int fields in a class
 * that cannot be instantiated. Unlike the anim fields, these 32 values run without a gap from
 * 2130837504 to 2130837535, one per declaration in order. As compile-time constants they are
 * inlined into callers, so changing one requires those callers to be rebuilt.
 */
package com.google.android.play.core.hsdp;

public final class R$animator {

  /**
   * The sole constructor is private, so the class is never instantiated and only its static fields
   * are used.
   */
  private R$animator() {}

  /**
   * This first value, 2130837504, is exactly 65536 above the first anim value 2130771968 and well
   * above the highest anim value 2130772045, so the two sets of identifiers do not overlap.
   */
  public static final int design_appbar_state_list_animator = 2130837504;

  public static final int design_fab_hide_motion_spec = 2130837505;

  public static final int design_fab_show_motion_spec = 2130837506;

  public static final int fragment_close_enter = 2130837507;

  public static final int fragment_close_exit = 2130837508;

  public static final int fragment_fade_enter = 2130837509;

  public static final int fragment_fade_exit = 2130837510;

  public static final int fragment_open_enter = 2130837511;

  public static final int fragment_open_exit = 2130837512;

  public static final int m3_appbar_state_list_animator = 2130837513;

  public static final int m3_btn_elevated_btn_state_list_anim = 2130837514;

  public static final int m3_btn_state_list_anim = 2130837515;

  public static final int m3_card_elevated_state_list_anim = 2130837516;

  public static final int m3_card_state_list_anim = 2130837517;

  public static final int m3_chip_state_list_anim = 2130837518;

  public static final int m3_elevated_chip_state_list_anim = 2130837519;

  /**
   * The count still steps by one from the start of the block: this is the seventeenth field, so
   * its value is 2130837504 + 16 = 2130837520.
   */
  public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837520;

  public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837521;

  public static final int m3_extended_fab_hide_motion_spec = 2130837522;

  public static final int m3_extended_fab_show_motion_spec = 2130837523;

  public static final int m3_extended_fab_state_list_animator = 2130837524;

  public static final int mtrl_btn_state_list_anim = 2130837525;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837526;

  public static final int mtrl_card_state_list_anim = 2130837527;

  public static final int mtrl_chip_state_list_anim = 2130837528;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837529;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837530;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837531;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837532;

  public static final int mtrl_extended_fab_state_list_animator = 2130837533;

  public static final int mtrl_fab_hide_motion_spec = 2130837534;

  public static final int mtrl_fab_show_motion_spec = 2130837535;
}
