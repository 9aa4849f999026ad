/*
 * Exposes drawable names as int resource id constants for this package, using the same value for
 * each name as the other R$drawable classes shown. It carries the call, load, visibility and
 * notification drawables but no camera or review icons.
 */
package com.selvevan.grizzly.common.ui;

public final class R$drawable {
  /**
   * The six call entries run consecutively from 2131231090 to 2131231095; ic_daddyhunt jumps to
   * 2131231120.
   */
  public static final int ic_call_answer = 2131231090;

  public static final int ic_call_answer_low = 2131231091;

  public static final int ic_call_answer_video = 2131231092;

  public static final int ic_call_answer_video_low = 2131231093;

  public static final int ic_call_decline = 2131231094;

  public static final int ic_call_decline_low = 2131231095;

  public static final int ic_daddyhunt = 2131231120;

  public static final int ic_load = 2131231189;

  public static final int ic_visibility = 2131231341;

  public static final int ic_visibility_off = 2131231342;

  public static final int notification_action_background = 2131231425;

  public static final int notification_bg = 2131231426;

  public static final int notification_bg_low = 2131231427;

  public static final int notification_bg_low_normal = 2131231428;

  public static final int notification_bg_low_pressed = 2131231429;

  public static final int notification_bg_normal = 2131231430;

  public static final int notification_bg_normal_pressed = 2131231431;

  public static final int notification_icon_background = 2131231432;

  public static final int notification_oversize_large_icon_bg = 2131231433;

  public static final int notification_template_icon_bg = 2131231434;

  public static final int notification_template_icon_low_bg = 2131231435;

  public static final int notification_tile_bg = 2131231436;

  /**
   * Closes the notification run, which starts at 2131231425 and has no gaps.
   */
  public static final int notify_panel_notification_icon_bg = 2131231437;

  /**
   * The private constructor blocks instantiation.
   */
  private R$drawable() {}
}
