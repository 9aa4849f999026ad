/*
 * Declares named int constants, one per drawable name, in one holder class that cannot be
 * instantiated, so other code refers to each image or background by field name instead of by raw
 * number. Every field is static, final and set from a literal, so Java treats each one as a
 * compile-time constant and copies its value into the classes that read it. Editing a value here
 * therefore does not affect callers that are already compiled until they are rebuilt.
 */
package com.gu.toolargetool;

/**
 * The class is final and has only a private constructor, so it serves only as a namespace for the
 * constants below and can be neither subclassed nor instantiated from outside.
 */
public final class R$drawable {
   /**
    * Values rise strictly in declaration order from this field to the last, so no two names share
    * a number, and a lookup that maps a number back to a name finds at most one match.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
   public static final int abc_action_bar_item_background_material = 2131230764;
   public static final int abc_btn_borderless_material = 2131230765;
   public static final int abc_btn_check_material = 2131230766;
   public static final int abc_btn_check_material_anim = 2131230767;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
   public static final int abc_btn_colored_material = 2131230770;
   public static final int abc_btn_default_mtrl_shape = 2131230771;
   public static final int abc_btn_radio_material = 2131230772;
   public static final int abc_btn_radio_material_anim = 2131230773;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
   public static final int abc_cab_background_internal_bg = 2131230778;
   public static final int abc_cab_background_top_material = 2131230779;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
   public static final int abc_control_background_material = 2131230781;
   public static final int abc_dialog_material_background = 2131230782;
   public static final int abc_edit_text_material = 2131230783;
   public static final int abc_ic_ab_back_material = 2131230784;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
   public static final int abc_ic_clear_material = 2131230786;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
   public static final int abc_ic_go_search_api_material = 2131230788;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
   public static final int abc_ic_menu_overflow_material = 2131230791;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
   public static final int abc_ic_search_api_material = 2131230795;
   public static final int abc_ic_voice_search_api_material = 2131230796;
   public static final int abc_item_background_holo_dark = 2131230797;
   public static final int abc_item_background_holo_light = 2131230798;
   public static final int abc_list_divider_material = 2131230799;
   public static final int abc_list_divider_mtrl_alpha = 2131230800;
   public static final int abc_list_focused_holo = 2131230801;
   public static final int abc_list_longpressed_holo = 2131230802;
   public static final int abc_list_pressed_holo_dark = 2131230803;
   public static final int abc_list_pressed_holo_light = 2131230804;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
   public static final int abc_list_selector_background_transition_holo_light = 2131230806;
   public static final int abc_list_selector_disabled_holo_dark = 2131230807;
   public static final int abc_list_selector_disabled_holo_light = 2131230808;
   public static final int abc_list_selector_holo_dark = 2131230809;
   public static final int abc_list_selector_holo_light = 2131230810;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
   public static final int abc_popup_background_mtrl_mult = 2131230812;
   public static final int abc_ratingbar_indicator_material = 2131230813;
   public static final int abc_ratingbar_material = 2131230814;
   public static final int abc_ratingbar_small_material = 2131230815;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
   public static final int abc_seekbar_thumb_material = 2131230821;
   public static final int abc_seekbar_tick_mark_material = 2131230822;
   public static final int abc_seekbar_track_material = 2131230823;
   public static final int abc_spinner_mtrl_am_alpha = 2131230824;
   public static final int abc_spinner_textfield_background_material = 2131230825;
   /**
    * The sequence skips two numbers between the previous field and this one, so consecutive names
    * are not always consecutive values, and nothing may assume that a field equals its predecessor
    * plus one.
    */
   public static final int abc_switch_thumb_material = 2131230828;
   public static final int abc_switch_track_mtrl_alpha = 2131230829;
   public static final int abc_tab_indicator_material = 2131230830;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
   public static final int abc_text_cursor_material = 2131230832;
   /**
    * Here the numbering jumps by four after the previous field, another place where arithmetic
    * between neighbouring values would give the wrong name.
    */
   public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
   public static final int abc_textfield_default_mtrl_alpha = 2131230837;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;
   public static final int abc_textfield_search_material = 2131230840;
   public static final int abc_vector_test = 2131230841;
   /**
    * The button, checkbox and radio entries start a later block, seventy-five above the previous
    * field, and the block itself skips three values before the radio entries.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230916;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230917;
   public static final int btn_checkbox_unchecked_mtrl = 2131230918;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230919;
   public static final int btn_radio_off_mtrl = 2131230923;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230924;
   public static final int btn_radio_on_mtrl = 2131230925;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230926;
   /**
    * The notification backgrounds begin a still later block, which skips one value before the
    * template icon entry further down.
    */
   public static final int notification_action_background = 2131231425;
   public static final int notification_bg = 2131231426;
   public static final int notification_bg_low = 2131231427;
   public static final int notification_bg_low_normal = 2131231428;
   public static final int notification_bg_low_pressed = 2131231429;
   public static final int notification_bg_normal = 2131231430;
   public static final int notification_bg_normal_pressed = 2131231431;
   public static final int notification_icon_background = 2131231432;
   public static final int notification_template_icon_bg = 2131231434;
   public static final int notification_template_icon_low_bg = 2131231435;
   public static final int notification_tile_bg = 2131231436;
   public static final int notify_panel_notification_icon_bg = 2131231437;
   /**
    * The two tooltip frames close the list with its largest values, the dark variant one below the
    * light one.
    */
   public static final int tooltip_frame_dark = 2131231576;
   public static final int tooltip_frame_light = 2131231577;

   /**
    * The constructor is private and empty, so other classes cannot construct the holder; every
    * member is static, so no instance is needed.
    */
   private R$drawable() {
   }
}
