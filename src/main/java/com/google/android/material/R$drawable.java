/*
 * Holds one public static final int per drawable name, giving code a fixed number to refer to each
 * by name. Most fields are initialized in their declarations, so they are compile-time constants
 * that the compiler copies into any class reading them. Thirteen are blank finals assigned once in
 * the static block, so reads of those go through this class and trigger its initialization. Across
 * the file the values rise strictly in declaration order, so no two names share a value.
 */
package com.google.android.material;

/**
 * Final and with no instance state; every member is static, so callers read fields directly as
 * R$drawable.name rather than through an object.
 */
public final class R$drawable {
    /**
     * Opens a run through abc_vector_test in which each field is one greater than the one before,
     * from 2131230763 to 2131230841: 79 fields span 78 steps, so adding or removing a field inside
     * the run would break that one-step pattern.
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
    /**
     * Check of the run: 2131230763 plus 36 steps gives 2131230799, which matches this field as the
     * thirty-seventh in the run.
     */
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
    public static final int abc_star_black_48dp = 2131230826;
    public static final int abc_star_half_black_48dp = 2131230827;
    public static final int abc_switch_thumb_material = 2131230828;
    public static final int abc_switch_track_mtrl_alpha = 2131230829;
    public static final int abc_tab_indicator_material = 2131230830;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static final int abc_text_cursor_material = 2131230832;
    public static final int abc_text_select_handle_left_mtrl = 2131230833;
    public static final int abc_text_select_handle_middle_mtrl = 2131230834;
    public static final int abc_text_select_handle_right_mtrl = 2131230835;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_material = 2131230840;
    public static final int abc_vector_test = 2131230841;
    /**
     * Resumes at 2131230843, two above abc_vector_test's 2131230841, so the order still ascends
     * even though the values are no longer consecutive.
     */
    public static final int avd_hide_password = 2131230843;
    public static final int avd_show_password = 2131230844;
    /**
     * Jumps to 2131230916; the four checkbox fields here run from 2131230916 to 2131230919 in
     * steps of one.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230916;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230917;
    public static final int btn_checkbox_unchecked_mtrl = 2131230918;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230919;
    /**
     * The radio fields restart at 2131230923 and climb to 2131230926, so each group is consecutive
     * inside itself while larger steps separate the groups.
     */
    public static final int btn_radio_off_mtrl = 2131230923;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230924;
    public static final int btn_radio_on_mtrl = 2131230925;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230926;
    /**
     * Once the static block has run, this group holds 2131230986 to 2131230990 with no skipped
     * value, and design_password_eye supplies 2131230989 between its neighbours.
     */
    public static final int design_fab_background = 2131230986;
    public static final int design_ic_visibility = 2131230987;
    public static final int design_ic_visibility_off = 2131230988;
    /**
     * Blank final: with no initializer this is not a constant expression, so it cannot serve as a
     * switch case label or an annotation value, and each read compiles to a field access that
     * first initializes this class.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131230990;
    /**
     * Blank final whose value, 2131231084, is set in the static block and sits below
     * ic_call_answer's 2131231090, which keeps the ascending order.
     */
    public static final int ic_arrow_back_black_24;
    /**
     * The six call fields run from 2131231090 to 2131231095 with no skipped value.
     */
    public static final int ic_call_answer = 2131231090;
    public static final int ic_call_answer_low = 2131231091;
    public static final int ic_call_answer_video = 2131231092;
    public static final int ic_call_answer_video_low = 2131231093;
    public static final int ic_call_decline = 2131231094;
    public static final int ic_call_decline_low = 2131231095;
    public static final int ic_clear_black_24 = 2131231113;
    public static final int ic_clock_black_24dp = 2131231114;
    public static final int ic_keyboard_black_24dp = 2131231173;
    /**
     * The three ic_m3 fields hold 2131231197 to 2131231199, and the four ic_mtrl fields below
     * continue from 2131231206 to 2131231209.
     */
    public static final int ic_m3_chip_check = 2131231197;
    public static final int ic_m3_chip_checked_circle = 2131231198;
    public static final int ic_m3_chip_close = 2131231199;
    public static final int ic_mtrl_checked_circle = 2131231206;
    public static final int ic_mtrl_chip_checked_black = 2131231207;
    public static final int ic_mtrl_chip_checked_circle = 2131231208;
    public static final int ic_mtrl_chip_close_circle = 2131231209;
    /**
     * Blank final set to 2131231270 in the static block, which lies between 2131231209 above and
     * indeterminate_static's 2131231354 below.
     */
    public static final int ic_search_black_24;
    public static final int indeterminate_static = 2131231354;
    /**
     * The eleven fields from here to m3_tabs_transparent_background take 2131231357 through
     * 2131231367 one step apart, and material_cursor_drawable continues at 2131231368.
     */
    public static final int m3_avd_hide_password = 2131231357;
    public static final int m3_avd_show_password = 2131231358;
    public static final int m3_bottom_sheet_drag_handle = 2131231359;
    public static final int m3_password_eye = 2131231360;
    public static final int m3_popupmenu_background_overlay = 2131231361;
    public static final int m3_radiobutton_ripple = 2131231362;
    public static final int m3_selection_control_ripple = 2131231363;
    public static final int m3_tabs_background = 2131231364;
    public static final int m3_tabs_line_indicator = 2131231365;
    public static final int m3_tabs_rounded_line_indicator = 2131231366;
    public static final int m3_tabs_transparent_background = 2131231367;
    public static final int material_cursor_drawable = 2131231368;
    /**
     * Blank final given 2131231369 in the static block, which fills the step between 2131231368
     * and 2131231370; material_ic_edit_black_24dp fills 2131231371 the same way.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231370;
    public static final int material_ic_edit_black_24dp;
    /**
     * The six arrow fields take 2131231372 to 2131231377.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231372;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231373;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231374;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231375;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231376;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231377;
    /**
     * From here to navigation_empty_icon, every value from 2131231387 to 2131231424 appears
     * exactly once across 38 fields, shared between initialized fields and blank finals.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231387;
    /**
     * This field and the next two are blank finals that receive 2131231388, 2131231389 and
     * 2131231390, and the initialized fields from 2131231391 onward follow them.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231391;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231392;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231393;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231394;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231395;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231396;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231397;
    public static final int mtrl_dialog_background = 2131231398;
    /**
     * mtrl_dropdown_arrow and mtrl_ic_arrow_drop_down are blank finals for 2131231399 and
     * 2131231400, with 2131231398 above them and 2131231401 below.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 2131231401;
    /**
     * Blank final for 2131231402, between 2131231401 and 2131231403.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131231403;
    public static final int mtrl_ic_checkbox_checked = 2131231404;
    public static final int mtrl_ic_checkbox_unchecked = 2131231405;
    public static final int mtrl_ic_error = 2131231406;
    public static final int mtrl_ic_indeterminate = 2131231407;
    /**
     * Blank final for 2131231408, between 2131231407 and 2131231409.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231409;
    public static final int mtrl_popupmenu_background_overlay = 2131231410;
    /**
     * The twelve switch fields through mtrl_switch_track_decoration run from 2131231411 to
     * 2131231422.
     */
    public static final int mtrl_switch_thumb = 2131231411;
    public static final int mtrl_switch_thumb_checked = 2131231412;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231413;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231414;
    public static final int mtrl_switch_thumb_pressed = 2131231415;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231416;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231417;
    public static final int mtrl_switch_thumb_unchecked = 2131231418;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231419;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231420;
    public static final int mtrl_switch_track = 2131231421;
    public static final int mtrl_switch_track_decoration = 2131231422;
    public static final int mtrl_tabs_default_indicator = 2131231423;
    /**
     * Blank final for 2131231424, the last value of the unbroken run that began at 2131231387.
     */
    public static final int navigation_empty_icon;
    /**
     * The thirteen notification fields take 2131231425 to 2131231437 consecutively.
     */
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
    public static final int notify_panel_notification_icon_bg = 2131231437;
    /**
     * Jumps to 2131231575; this field and the two tooltip fields hold the three highest values in
     * the class, ending at 2131231577.
     */
    public static final int test_level_drawable = 2131231575;
    public static final int tooltip_frame_dark = 2131231576;
    public static final int tooltip_frame_light = 2131231577;

    static {
        // The assignments follow declaration order and so also ascend, from 2131230989 here to
        // 2131231424 at the end.
        design_password_eye = 2131230989;
        ic_arrow_back_black_24 = 2131231084;
        ic_search_black_24 = 2131231270;
        material_ic_calendar_black_24dp = 2131231369;
        material_ic_edit_black_24dp = 2131231371;
        mtrl_checkbox_button = 2131231388;
        mtrl_checkbox_button_checked_unchecked = 2131231389;
        mtrl_checkbox_button_icon = 2131231390;
        mtrl_dropdown_arrow = 2131231399;
        mtrl_ic_arrow_drop_down = 2131231400;
        mtrl_ic_cancel = 2131231402;
        mtrl_navigation_bar_item_background = 2131231408;
        navigation_empty_icon = 2131231424;
    }

    /**
     * Private and empty, so no code outside this class can create an instance, and use stays
     * limited to the static fields.
     */
    private R$drawable() {
    }
}
