/*
 * Maps each drawable resource name to the integer id that Android resource APIs such as
 * Resources.getDrawable or ImageView.setImageResource expect, so code can name a drawable instead
 * of writing a raw number. The class holds only constants, with no methods, no shared mutable
 * state and no required call order. Each field is a static final int compile-time constant, so
 * javac copies its value into every class that reads it, and a changed value reaches only callers
 * that are recompiled. Every value has to match the packaged resource table, otherwise a lookup
 * returns a different drawable or throws Resources.NotFoundException.
 */
package ir.raldero.mobile.android.sdk;

/**
 * Final and made only of static fields, so callers read the constants directly and never need an
 * instance.
 */
public final class R$drawable {

    /**
     * Within a run the ids rise by one in name order: this entry is 2131230766 and
     * abc_action_bar_item_background_material below is 2131230767.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230766;

    public static final int abc_action_bar_item_background_material = 2131230767;

    public static final int abc_btn_borderless_material = 2131230768;

    public static final int abc_btn_check_material = 2131230769;

    public static final int abc_btn_check_material_anim = 2131230770;

    /**
     * Digits inside a name belong to the name alone: the _000 entry is 2131230771 and the _015
     * entry is 2131230772, one apart rather than fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230771;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230772;

    public static final int abc_btn_colored_material = 2131230773;

    public static final int abc_btn_default_mtrl_shape = 2131230774;

    public static final int abc_btn_radio_material = 2131230775;

    public static final int abc_btn_radio_material_anim = 2131230776;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230777;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230778;

    /**
     * Likewise _00001 maps to 2131230779 and _00012 to 2131230780, so no id can be computed from a
     * name's suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230779;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230780;

    public static final int abc_cab_background_internal_bg = 2131230781;

    public static final int abc_cab_background_top_material = 2131230782;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230783;

    public static final int abc_control_background_material = 2131230784;

    public static final int abc_dialog_material_background = 2131230785;

    public static final int abc_edit_text_material = 2131230786;

    public static final int abc_ic_ab_back_material = 2131230787;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230788;

    public static final int abc_ic_clear_material = 2131230789;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230790;

    public static final int abc_ic_go_search_api_material = 2131230791;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230793;

    public static final int abc_ic_menu_overflow_material = 2131230794;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230796;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230797;

    public static final int abc_ic_search_api_material = 2131230798;

    public static final int abc_ic_star_black_16dp = 2131230799;

    public static final int abc_ic_star_black_36dp = 2131230800;

    public static final int abc_ic_star_black_48dp = 2131230801;

    public static final int abc_ic_star_half_black_16dp = 2131230802;

    public static final int abc_ic_star_half_black_36dp = 2131230803;

    public static final int abc_ic_star_half_black_48dp = 2131230804;

    public static final int abc_ic_voice_search_api_material = 2131230805;

    /**
     * Dark and light variants get adjacent ids, 2131230806 and 2131230807, and because the list is
     * in name order the dark one comes first.
     */
    public static final int abc_item_background_holo_dark = 2131230806;

    public static final int abc_item_background_holo_light = 2131230807;

    public static final int abc_list_divider_material = 2131230808;

    public static final int abc_list_divider_mtrl_alpha = 2131230809;

    public static final int abc_list_focused_holo = 2131230810;

    public static final int abc_list_longpressed_holo = 2131230811;

    public static final int abc_list_pressed_holo_dark = 2131230812;

    public static final int abc_list_pressed_holo_light = 2131230813;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230814;

    public static final int abc_list_selector_background_transition_holo_light = 2131230815;

    public static final int abc_list_selector_disabled_holo_dark = 2131230816;

    public static final int abc_list_selector_disabled_holo_light = 2131230817;

    public static final int abc_list_selector_holo_dark = 2131230818;

    public static final int abc_list_selector_holo_light = 2131230819;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230820;

    public static final int abc_popup_background_mtrl_mult = 2131230821;

    public static final int abc_ratingbar_indicator_material = 2131230822;

    public static final int abc_ratingbar_material = 2131230823;

    public static final int abc_ratingbar_small_material = 2131230824;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230825;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230826;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230827;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230828;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230829;

    public static final int abc_seekbar_thumb_material = 2131230830;

    public static final int abc_seekbar_tick_mark_material = 2131230831;

    public static final int abc_seekbar_track_material = 2131230832;

    public static final int abc_spinner_mtrl_am_alpha = 2131230833;

    public static final int abc_spinner_textfield_background_material = 2131230834;

    public static final int abc_switch_thumb_material = 2131230835;

    public static final int abc_switch_track_mtrl_alpha = 2131230836;

    public static final int abc_tab_indicator_material = 2131230837;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230838;

    public static final int abc_text_cursor_material = 2131230839;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230840;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230841;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230842;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230843;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230844;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230845;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230846;

    public static final int abc_textfield_default_mtrl_alpha = 2131230847;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230848;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230849;

    public static final int abc_textfield_search_material = 2131230850;

    /**
     * This run ends at 2131230851 and the next value, avd_hide_password, is 2131230856, so code
     * must look ids up by name and never step from one id to the next by adding one.
     */
    public static final int abc_vector_test = 2131230851;

    
    public static final int avd_hide_password = 2131230856;

    public static final int avd_show_password = 2131230857;

   
    /**
     * The sequence jumps here from 2131230857 to 2131231223, so names listed next to each other
     * are not guaranteed to have adjacent ids.
     */
    public static final int bg_circle_stroke_green = 2131231223;
    public static final int bg_circle_stroke_red = 2131231224;

    public static final int bg_outline_red = 2131231225;
    public static final int bg_overlay_face = 2131231226;
    public static final int bg_overlay_face_1 = 2131231227;
    public static final int bg_overlay_face_2 = 2131231228;
    public static final int bg_overlay_face_dashes = 2131231229;
    public static final int bg_record = 2131231230;

    public static final int bg_rounded_black_transparent = 2131231231;
    public static final int bg_tutorial_liveness_content = 2131231232;
    public static final int bg_voice_gradient_black_transparent_bottom = 2131231233;
    public static final int bg_voice_gradient_black_transparent_top = 2131231234;
    public static final int bg_voice_tutorial_popup = 2131231235;
    /**
     * Ids skip from 2131231235 to 2131231237 at this entry, so adding one to a neighbour's id
     * would give a value that no field here holds.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231237;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231238;
    public static final int btn_checkbox_unchecked_mtrl = 2131231239;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231240;



    /**
     * Another jump, from 2131231240 to 2131231243.
     */
    public static final int btn_radio_off_mtrl = 2131231243;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231244;

    public static final int btn_radio_on_mtrl = 2131231245;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231246;

    public static final int button_ok_background1 = 2131231247;

    /**
     * The design_ run starts at 2131231272, well after button_ok_background1 at 2131231247.
     */
    public static final int design_bottom_navigation_item_background = 2131231272;

    public static final int design_fab_background = 2131231273;

    public static final int design_ic_visibility = 2131231274;

    public static final int design_ic_visibility_off = 2131231275;

    public static final int design_password_eye = 2131231276;

    public static final int design_snackbar_background = 2131231277;

    /**
     * dialog_bg at 2131231280 and dmax_spots_spot at 2131231281 happen to be adjacent, which
     * callers should not rely on.
     */
    public static final int dialog_bg = 2131231280;

    public static final int dmax_spots_spot = 2131231281;


    public static final int ic_alert = 2131231299;

    public static final int ic_arrow_left = 2131231301;

    public static final int ic_arrow_left_white = 2131231302;

    public static final int ic_bg_capture_normal = 2131231307;

    public static final int ic_bg_capture_pressed = 2131231308;

    public static final int ic_bg_capture_selector = 2131231309;
    /**
     * Follows ic_bg_capture_selector at 2131231309 with 2131231334, so the ic_ entries are sorted
     * but sparse.
     */
    public static final int ic_connection_error = 2131231334;
    public static final int ic_connection_stablished = 2131231335;
    public static final int ic_man = 2131231440;

    public static final int ic_microphone_blue = 2131231445;
    public static final int ic_microphone_red = 2131231446;
    public static final int ic_microphone_white = 2131231447;

    /**
     * The four ic_mtrl_ entries are consecutive, 2131231452 to 2131231455, between the microphone
     * run ending at 2131231447 and ic_record_red at 2131231481.
     */
    public static final int ic_mtrl_checked_circle = 2131231452;

    public static final int ic_mtrl_chip_checked_black = 2131231453;

    public static final int ic_mtrl_chip_checked_circle = 2131231454;

    public static final int ic_mtrl_chip_close_circle = 2131231455;
    public static final int ic_record_red = 2131231481;

    public static final int ic_solid_circle = 2131231507;

    public static final int ic_take_photo = 2131231517;
    /**
     * ic_warning_red is 2131231533 and ic_warning_red1 below is 2131231534; a trailing digit names
     * a separate drawable, so swapping the two constants selects a different drawable.
     */
    public static final int ic_warning_red = 2131231533;


    public static final int ic_warning_red1 = 2131231534;

    /**
     * The liveness and signature tutorial images share a prefix but not an id: 2131231536 and
     * 2131231537.
     */
    public static final int image_tutorial_take_liveness = 2131231536;

    public static final int image_tutorial_take_signature = 2131231537;


    /**
     * The mtrl_ entries run without a break from 2131231650 to 2131231658, and
     * navigation_empty_icon continues at 2131231659.
     */
    public static final int mtrl_dialog_background = 2131231650;

    public static final int mtrl_dropdown_arrow = 2131231651;

    public static final int mtrl_ic_arrow_drop_down = 2131231652;

    public static final int mtrl_ic_arrow_drop_up = 2131231653;

    public static final int mtrl_ic_cancel = 2131231654;

    public static final int mtrl_ic_error = 2131231655;

    public static final int mtrl_popupmenu_background = 2131231656;

    public static final int mtrl_popupmenu_background_dark = 2131231657;

    public static final int mtrl_tabs_default_indicator = 2131231658;

    public static final int navigation_empty_icon = 2131231659;

    /**
     * These twelve entries, through notify_panel_notification_icon_bg, take every id from
     * 2131231663 to 2131231674 with none skipped.
     */
    public static final int notification_action_background = 2131231663;
    public static final int notification_bg = 2131231664;
    public static final int notification_bg_low = 2131231665;
    public static final int notification_bg_low_normal = 2131231666;
    public static final int notification_bg_low_pressed = 2131231667;
    public static final int notification_bg_normal = 2131231668;
    public static final int notification_bg_normal_pressed = 2131231669;
    public static final int notification_icon_background = 2131231670;
    public static final int notification_template_icon_bg = 2131231671;
    public static final int notification_template_icon_low_bg = 2131231672;
    public static final int notification_tile_bg = 2131231673;
    public static final int notify_panel_notification_icon_bg = 2131231674;

    /**
     * Jumps to 2131231709 after the notification run ended at 2131231674.
     */
    public static final int splash_ic_logo = 2131231709;


    /**
     * Sits at 2131231714 between splash_ic_logo at 2131231709 and tooltip_frame_dark at
     * 2131231716, with a jump on each side.
     */
    public static final int test_custom_background = 2131231714;


    /**
     * The dark and light tooltip frames are two separate ids, 2131231716 and 2131231717, so
     * choosing between them means choosing the constant rather than passing one shared id.
     */
    public static final int tooltip_frame_dark = 2131231716;

    public static final int tooltip_frame_light = 2131231717;
}
