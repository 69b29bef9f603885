package android.support.v7.mediarouter;

/**
 * The media router library's resource ids: strings and drawables. Every field is a compile-time
 * constant except the four blank finals that static initializers assign. javac copies constant
 * values into each class that reads them, so a changed number here reaches only callers that are
 * recompiled.
 */
public final class R {

	/**
	 * Values here run from 2131296256 (0x7F090000) to 2131296478 (0x7F0900DE), so every field
	 * shares the upper half 0x7F09. No two fields in this class share a value. Declaration order
	 * does not follow value order, and the lines are grouped by name.
	 */
	public static final class string {
		
		static {
			// This block assigns mr_controller_collapse_group and mr_controller_expand_group,
			// which are declared further down without an initializer. Java allows the forward
			// reference because each name is only the target of a simple assignment. Being blank
			// finals, these two are not constant expressions. They cannot appear in a switch case
			// label or an annotation, and reading them runs this class's static initializer. Each
			// must be assigned exactly once here or the class fails to compile.
			mr_controller_collapse_group = 2131296292;
			// 2131296294 sits between mr_controller_disconnect (2131296293) and
			// mr_controller_no_info_available (2131296295), so this value fills that slot in the
			// sequence.
			mr_controller_expand_group = 2131296294;
		}
	
		
		/**
		 * These three values (2131296476 to 2131296478) lie far above the rest of the class, which
		 * otherwise ends at 2131296317. The range is not contiguous, so a value cannot be found by
		 * counting up from the first field.
		 */
		public static final int mr_dialog_route_header = 2131296478;
		public static final int mr_dialog_device_header = 2131296477;
		public static final int mr_cast_dialog_title_view_placeholder = 2131296476;

		public static final int mr_button_content_description = 2131296283;

		public static final int mr_controller_no_media_selected = 2131296296;

		public static final int mr_controller_stop = 2131296299;
		public static final int mr_controller_play = 2131296298;
		public static final int mr_controller_pause = 2131296297;

		public static final int mr_controller_stop_casting = 2131296300;

		public static final int mr_controller_casting_screen = 2131296290;

		public static final int mr_controller_album_art = 2131296289;
		public static final int mr_controller_no_info_available = 2131296295;
		public static final int mr_controller_close_description = 2131296291;

		public static final int mr_cast_button_disconnected = 2131296286;
		public static final int mr_cast_button_connecting = 2131296285;
		public static final int mr_cast_button_connected = 2131296284;

		public static final int mr_controller_volume_slider = 2131296301;
		/**
		 * Declared without a value, so the static block at the top of this class supplies
		 * 2131296294. Adding an initializer here as well would assign the final twice and fail to
		 * compile.
		 */
		public static final int mr_controller_expand_group;
		public static final int mr_controller_disconnect = 2131296293;
		/**
		 * Declared without a value, so the static block at the top of this class supplies
		 * 2131296292. It cannot be used where a constant expression is required.
		 */
		public static final int mr_controller_collapse_group;

		public static final int mr_chooser_title = 2131296288;
		public static final int mr_chooser_searching = 2131296287;
		

		/**
		 * This is the lowest value in the class, 2131296256. From here to
		 * abc_toolbar_collapse_description (2131296282) the values are consecutive, and
		 * mr_button_content_description continues the run at 2131296283.
		 */
		public static final int abc_action_bar_home_description = 2131296256;

		public static final int abc_action_bar_up_description = 2131296257;

		public static final int abc_action_menu_overflow_description = 2131296258;

		public static final int abc_action_mode_done = 2131296259;

		public static final int abc_activity_chooser_view_see_all = 2131296260;

		public static final int abc_activitychooserview_choose_application = 2131296261;

		public static final int abc_capital_off = 2131296262;

		public static final int abc_capital_on = 2131296263;

		/**
		 * The twelve font family entries form a contiguous run from 2131296306 to 2131296317. The
		 * run starts one above status_bar_notification_info_overflow (2131296305).
		 */
		public static final int abc_font_family_body_1_material = 2131296306;

		public static final int abc_font_family_body_2_material = 2131296307;

		public static final int abc_font_family_button_material = 2131296308;

		public static final int abc_font_family_caption_material = 2131296309;

		public static final int abc_font_family_display_1_material = 2131296310;

		public static final int abc_font_family_display_2_material = 2131296311;

		public static final int abc_font_family_display_3_material = 2131296312;

		public static final int abc_font_family_display_4_material = 2131296313;

		public static final int abc_font_family_headline_material = 2131296314;

		public static final int abc_font_family_menu_material = 2131296315;

		public static final int abc_font_family_subhead_material = 2131296316;

		public static final int abc_font_family_title_material = 2131296317;

		public static final int abc_menu_alt_shortcut_label = 2131296264;

		public static final int abc_menu_ctrl_shortcut_label = 2131296265;

		public static final int abc_menu_delete_shortcut_label = 2131296266;

		public static final int abc_menu_enter_shortcut_label = 2131296267;

		public static final int abc_menu_function_shortcut_label = 2131296268;

		public static final int abc_menu_meta_shortcut_label = 2131296269;

		public static final int abc_menu_shift_shortcut_label = 2131296270;

		public static final int abc_menu_space_shortcut_label = 2131296271;

		public static final int abc_menu_sym_shortcut_label = 2131296272;

		public static final int abc_prepend_shortcut_label = 2131296273;

		public static final int abc_search_hint = 2131296274;


		public static final int abc_searchview_description_clear = 2131296275;

		public static final int abc_searchview_description_query = 2131296276;

		public static final int abc_searchview_description_search = 2131296277;

		public static final int abc_searchview_description_submit = 2131296278;

		public static final int abc_searchview_description_voice = 2131296279;

		public static final int abc_shareactionprovider_share_with = 2131296280;

		public static final int abc_shareactionprovider_share_with_application = 2131296281;


		public static final int abc_toolbar_collapse_description = 2131296282;


		public static final int search_menu_title = 2131296304;

		public static final int status_bar_notification_info_overflow = 2131296305;

		public static final int mr_system_route_name = 2131296302;

		public static final int mr_user_route_category_name = 2131296303;

	}

	/**
	 * Values here start at 2130837504 (0x7F020000) and reach 2130837968, so they share the upper
	 * half 0x7F02 and never overlap those in string. Within the class no two fields share a value.
	 * 2130837524 and 2130837527 are skipped near the start, so neighbouring names do not always
	 * differ by one.
	 */
	public static final class drawable {


		static {
			// Same pattern as in string. mr_group_collapse and mr_group_expand are declared below
			// without a value and get their values only here, so they are not compile-time
			// constants. Reading either one runs this initializer. Their values, 2130837857 and
			// 2130837858, fill the gap between mr_dialog_material_background_light (2130837856)
			// and mr_media_pause_dark (2130837859).
			mr_group_collapse = 2130837857;
			mr_group_expand = 2130837858;

		}

		public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
		public static final int abc_action_bar_item_background_material = 2130837505;
		public static final int abc_btn_borderless_material = 2130837506;
		public static final int abc_btn_check_material = 2130837507;
		public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;
		public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;

		public static final int abc_btn_colored_material = 2130837510;
		public static final int abc_btn_default_mtrl_shape = 2130837511;
		public static final int abc_btn_radio_material = 2130837512;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2130837513;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2130837514;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;

		public static final int abc_cab_background_internal_bg = 2130837517;
		public static final int abc_cab_background_top_material = 2130837518;
		public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
		public static final int abc_control_background_material = 2130837520;
		public static final int abc_dialog_material_background = 2130837521;
		public static final int abc_edit_text_material = 2130837522;

		public static final int abc_ic_ab_back_material = 2130837523;

		public static final int abc_ic_arrow_drop_right_black_24dp = 2130837525;
		public static final int abc_ic_clear_material = 2130837526;

		public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837528;
		public static final int abc_ic_go_search_api_material = 2130837529;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837530;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2130837531;
		public static final int abc_ic_menu_overflow_material = 2130837532;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837533;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837534;
		public static final int abc_ic_menu_share_mtrl_alpha = 2130837535;
		public static final int abc_ic_search_api_material = 2130837536;
		public static final int abc_ic_star_black_16dp = 2130837537;
		public static final int abc_ic_star_black_36dp = 2130837538;
		public static final int abc_ic_star_black_48dp = 2130837539;
		public static final int abc_ic_star_half_black_16dp = 2130837540;
		public static final int abc_ic_star_half_black_36dp = 2130837541;
		public static final int abc_ic_star_half_black_48dp = 2130837542;
		public static final int abc_ic_voice_search_api_material = 2130837543;
		public static final int abc_item_background_holo_dark = 2130837544;
		public static final int abc_item_background_holo_light = 2130837545;
		public static final int abc_list_divider_material = 2130837546;
		public static final int abc_list_divider_mtrl_alpha = 2130837547;
		public static final int abc_list_focused_holo = 2130837548;
		public static final int abc_list_longpressed_holo = 2130837549;
		public static final int abc_list_pressed_holo_dark = 2130837550;
		public static final int abc_list_pressed_holo_light = 2130837551;
		public static final int abc_list_selector_background_transition_holo_dark = 2130837552;
		public static final int abc_list_selector_background_transition_holo_light = 2130837553;
		public static final int abc_list_selector_disabled_holo_dark = 2130837554;
		public static final int abc_list_selector_disabled_holo_light = 2130837555;
		public static final int abc_list_selector_holo_dark = 2130837556;
		public static final int abc_list_selector_holo_light = 2130837557;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837558;
		public static final int abc_popup_background_mtrl_mult = 2130837559;
		public static final int abc_ratingbar_indicator_material = 2130837560;
		public static final int abc_ratingbar_material = 2130837561;
		public static final int abc_ratingbar_small_material = 2130837562;

		public static final int abc_scrubber_control_off_mtrl_alpha = 2130837563;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837564;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837565;
		public static final int abc_scrubber_primary_mtrl_alpha = 2130837566;
		public static final int abc_scrubber_track_mtrl_alpha = 2130837567;

		public static final int abc_seekbar_thumb_material = 2130837568;
		public static final int abc_seekbar_tick_mark_material = 2130837569;
		public static final int abc_seekbar_track_material = 2130837570;
		public static final int abc_spinner_mtrl_am_alpha = 2130837571;

		public static final int abc_spinner_textfield_background_material = 2130837572;
		public static final int abc_switch_thumb_material = 2130837573;
		public static final int abc_switch_track_mtrl_alpha = 2130837574;
		public static final int abc_tab_indicator_material = 2130837575;
		public static final int abc_tab_indicator_mtrl_alpha = 2130837576;

		public static final int abc_text_cursor_material = 2130837577;
		public static final int abc_text_select_handle_left_mtrl_dark = 2130837578;
		public static final int abc_text_select_handle_left_mtrl_light = 2130837579;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2130837580;
		public static final int abc_text_select_handle_middle_mtrl_light = 2130837581;
		public static final int abc_text_select_handle_right_mtrl_dark = 2130837582;
		public static final int abc_text_select_handle_right_mtrl_light = 2130837583;
		public static final int abc_textfield_activated_mtrl_alpha = 2130837584;
		public static final int abc_textfield_default_mtrl_alpha = 2130837585;

		public static final int abc_textfield_search_activated_mtrl_alpha = 2130837586;
		public static final int abc_textfield_search_default_mtrl_alpha = 2130837587;
		public static final int abc_textfield_search_material = 2130837588;

		public static final int abc_vector_test = 2130837589;
		/**
		 * The values jump here from 2130837589 to 2130837629, so this class does not name every
		 * value inside its range.
		 */
		public static final int ic_audiotrack_dark = 2130837629;
		public static final int ic_audiotrack_light = 2130837630;
		public static final int ic_dialog_close_dark = 2130837633;
		public static final int ic_dialog_close_light = 2130837634;

		/**
		 * Collapse frames 00 to 15 are contiguous, and frame n is 2130837636 + n. Frame 15 is
		 * therefore 2130837651, and the expand run follows immediately at 2130837652.
		 */
		public static final int ic_group_collapse_00 = 2130837636;
		public static final int ic_group_collapse_01 = 2130837637;
		public static final int ic_group_collapse_02 = 2130837638;
		public static final int ic_group_collapse_03 = 2130837639;
		public static final int ic_group_collapse_04 = 2130837640;
		public static final int ic_group_collapse_05 = 2130837641;
		public static final int ic_group_collapse_06 = 2130837642;
		public static final int ic_group_collapse_07 = 2130837643;
		public static final int ic_group_collapse_08 = 2130837644;
		public static final int ic_group_collapse_09 = 2130837645;
		public static final int ic_group_collapse_10 = 2130837646;
		public static final int ic_group_collapse_11 = 2130837647;
		public static final int ic_group_collapse_12 = 2130837648;
		public static final int ic_group_collapse_13 = 2130837649;
		public static final int ic_group_collapse_14 = 2130837650;
		public static final int ic_group_collapse_15 = 2130837651;

		/**
		 * Expand frame n is 2130837652 + n, so frame 15 gives 2130837667. Both runs have sixteen
		 * frames each.
		 */
		public static final int ic_group_expand_00 = 2130837652;
		public static final int ic_group_expand_01 = 2130837653;
		public static final int ic_group_expand_02 = 2130837654;
		public static final int ic_group_expand_03 = 2130837655;
		public static final int ic_group_expand_04 = 2130837656;
		public static final int ic_group_expand_05 = 2130837657;
		public static final int ic_group_expand_06 = 2130837658;
		public static final int ic_group_expand_07 = 2130837659;
		public static final int ic_group_expand_08 = 2130837660;
		public static final int ic_group_expand_09 = 2130837661;
		public static final int ic_group_expand_10 = 2130837662;
		public static final int ic_group_expand_11 = 2130837663;
		public static final int ic_group_expand_12 = 2130837664;
		public static final int ic_group_expand_13 = 2130837665;
		public static final int ic_group_expand_14 = 2130837666;
		public static final int ic_group_expand_15 = 2130837667;

		public static final int ic_media_pause_dark = 2130837671;
		public static final int ic_media_pause_light = 2130837672;
		public static final int ic_media_play_dark = 2130837673;
		public static final int ic_media_play_light = 2130837674;
		public static final int ic_media_stop_dark = 2130837675;
		public static final int ic_media_stop_light = 2130837676;
		/**
		 * Connected frames alternate dark and light. Frame n dark is 2130837677 + 2n, and its
		 * light twin is one higher. For n = 30 that gives 2130837737 and 2130837738, which match
		 * the last connected pair below.
		 */
		public static final int ic_mr_button_connected_00_dark = 2130837677;
		public static final int ic_mr_button_connected_00_light = 2130837678;
		public static final int ic_mr_button_connected_01_dark = 2130837679;
		public static final int ic_mr_button_connected_01_light = 2130837680;
		public static final int ic_mr_button_connected_02_dark = 2130837681;
		public static final int ic_mr_button_connected_02_light = 2130837682;

		public static final int ic_mr_button_connected_03_dark = 2130837683;
		public static final int ic_mr_button_connected_03_light = 2130837684;
		public static final int ic_mr_button_connected_04_dark = 2130837685;
		public static final int ic_mr_button_connected_04_light = 2130837686;
		public static final int ic_mr_button_connected_05_dark = 2130837687;
		public static final int ic_mr_button_connected_05_light = 2130837688;
		public static final int ic_mr_button_connected_06_dark = 2130837689;
		public static final int ic_mr_button_connected_06_light = 2130837690;
		public static final int ic_mr_button_connected_07_dark = 2130837691;
		public static final int ic_mr_button_connected_07_light = 2130837692;
		public static final int ic_mr_button_connected_08_dark = 2130837693;
		public static final int ic_mr_button_connected_08_light = 2130837694;

		public static final int ic_mr_button_connected_09_dark = 2130837695;
		public static final int ic_mr_button_connected_09_light = 2130837696;
		public static final int ic_mr_button_connected_10_dark = 2130837697;
		public static final int ic_mr_button_connected_10_light = 2130837698;
		public static final int ic_mr_button_connected_11_dark = 2130837699;
		public static final int ic_mr_button_connected_11_light = 2130837700;
		public static final int ic_mr_button_connected_12_dark = 2130837701;
		public static final int ic_mr_button_connected_12_light = 2130837702;
		public static final int ic_mr_button_connected_13_dark = 2130837703;
		public static final int ic_mr_button_connected_13_light = 2130837704;
		public static final int ic_mr_button_connected_14_dark = 2130837705;
		public static final int ic_mr_button_connected_14_light = 2130837706;

		public static final int ic_mr_button_connected_15_dark = 2130837707;
		public static final int ic_mr_button_connected_15_light = 2130837708;
		public static final int ic_mr_button_connected_16_dark = 2130837709;
		public static final int ic_mr_button_connected_16_light = 2130837710;
		public static final int ic_mr_button_connected_17_dark = 2130837711;
		public static final int ic_mr_button_connected_17_light = 2130837712;
		public static final int ic_mr_button_connected_18_dark = 2130837713;
		public static final int ic_mr_button_connected_18_light = 2130837714;
		public static final int ic_mr_button_connected_19_dark = 2130837715;
		public static final int ic_mr_button_connected_19_light = 2130837716;
		public static final int ic_mr_button_connected_20_dark = 2130837717;
		public static final int ic_mr_button_connected_20_light = 2130837718;

		public static final int ic_mr_button_connected_21_dark = 2130837719;
		public static final int ic_mr_button_connected_21_light = 2130837720;
		public static final int ic_mr_button_connected_22_dark = 2130837721;
		public static final int ic_mr_button_connected_22_light = 2130837722;
		public static final int ic_mr_button_connected_23_dark = 2130837723;
		public static final int ic_mr_button_connected_23_light = 2130837724;
		public static final int ic_mr_button_connected_24_dark = 2130837725;
		public static final int ic_mr_button_connected_24_light = 2130837726;
		public static final int ic_mr_button_connected_25_dark = 2130837727;
		public static final int ic_mr_button_connected_25_light = 2130837728;
		public static final int ic_mr_button_connected_26_dark = 2130837729;
		public static final int ic_mr_button_connected_26_light = 2130837730;

		public static final int ic_mr_button_connected_27_dark = 2130837731;
		public static final int ic_mr_button_connected_27_light = 2130837732;
		public static final int ic_mr_button_connected_28_dark = 2130837733;
		public static final int ic_mr_button_connected_28_light = 2130837734;
		public static final int ic_mr_button_connected_29_dark = 2130837735;
		public static final int ic_mr_button_connected_29_light = 2130837736;
		public static final int ic_mr_button_connected_30_dark = 2130837737;
		public static final int ic_mr_button_connected_30_light = 2130837738;
		/**
		 * Connecting frames follow straight after the connected ones, with the same layout. Frame
		 * n dark is 2130837739 + 2n, so frame 30 dark is 2130837799 and light is 2130837800.
		 */
		public static final int ic_mr_button_connecting_00_dark = 2130837739;
		public static final int ic_mr_button_connecting_00_light = 2130837740;
		public static final int ic_mr_button_connecting_01_dark = 2130837741;

		public static final int ic_mr_button_connecting_01_light = 2130837742;
		public static final int ic_mr_button_connecting_02_dark = 2130837743;
		public static final int ic_mr_button_connecting_02_light = 2130837744;
		public static final int ic_mr_button_connecting_03_dark = 2130837745;
		public static final int ic_mr_button_connecting_03_light = 2130837746;
		public static final int ic_mr_button_connecting_04_dark = 2130837747;
		public static final int ic_mr_button_connecting_04_light = 2130837748;
		public static final int ic_mr_button_connecting_05_dark = 2130837749;
		public static final int ic_mr_button_connecting_05_light = 2130837750;
		public static final int ic_mr_button_connecting_06_dark = 2130837751;
		public static final int ic_mr_button_connecting_06_light = 2130837752;
		public static final int ic_mr_button_connecting_07_dark = 2130837753;

		public static final int ic_mr_button_connecting_07_light = 2130837754;
		public static final int ic_mr_button_connecting_08_dark = 2130837755;
		public static final int ic_mr_button_connecting_08_light = 2130837756;
		public static final int ic_mr_button_connecting_09_dark = 2130837757;
		public static final int ic_mr_button_connecting_09_light = 2130837758;
		public static final int ic_mr_button_connecting_10_dark = 2130837759;
		public static final int ic_mr_button_connecting_10_light = 2130837760;
		public static final int ic_mr_button_connecting_11_dark = 2130837761;
		public static final int ic_mr_button_connecting_11_light = 2130837762;
		public static final int ic_mr_button_connecting_12_dark = 2130837763;
		public static final int ic_mr_button_connecting_12_light = 2130837764;
		public static final int ic_mr_button_connecting_13_dark = 2130837765;

		public static final int ic_mr_button_connecting_13_light = 2130837766;
		public static final int ic_mr_button_connecting_14_dark = 2130837767;
		public static final int ic_mr_button_connecting_14_light = 2130837768;
		public static final int ic_mr_button_connecting_15_dark = 2130837769;
		public static final int ic_mr_button_connecting_15_light = 2130837770;
		public static final int ic_mr_button_connecting_16_dark = 2130837771;
		public static final int ic_mr_button_connecting_16_light = 2130837772;
		public static final int ic_mr_button_connecting_17_dark = 2130837773;
		public static final int ic_mr_button_connecting_17_light = 2130837774;
		public static final int ic_mr_button_connecting_18_dark = 2130837775;
		public static final int ic_mr_button_connecting_18_light = 2130837776;

		public static final int ic_mr_button_connecting_19_dark = 2130837777;
		public static final int ic_mr_button_connecting_19_light = 2130837778;
		public static final int ic_mr_button_connecting_20_dark = 2130837779;
		public static final int ic_mr_button_connecting_20_light = 2130837780;
		public static final int ic_mr_button_connecting_21_dark = 2130837781;
		public static final int ic_mr_button_connecting_21_light = 2130837782;
		public static final int ic_mr_button_connecting_22_dark = 2130837783;
		public static final int ic_mr_button_connecting_22_light = 2130837784;
		public static final int ic_mr_button_connecting_23_dark = 2130837785;
		public static final int ic_mr_button_connecting_23_light = 2130837786;
		public static final int ic_mr_button_connecting_24_dark = 2130837787;
		public static final int ic_mr_button_connecting_24_light = 2130837788;
		public static final int ic_mr_button_connecting_25_dark = 2130837789;

		public static final int ic_mr_button_connecting_25_light = 2130837790;
		public static final int ic_mr_button_connecting_26_dark = 2130837791;
		public static final int ic_mr_button_connecting_26_light = 2130837792;
		public static final int ic_mr_button_connecting_27_dark = 2130837793;
		public static final int ic_mr_button_connecting_27_light = 2130837794;
		public static final int ic_mr_button_connecting_28_dark = 2130837795;
		public static final int ic_mr_button_connecting_28_light = 2130837796;
		public static final int ic_mr_button_connecting_29_dark = 2130837797;
		public static final int ic_mr_button_connecting_29_light = 2130837798;
		public static final int ic_mr_button_connecting_30_dark = 2130837799;
		public static final int ic_mr_button_connecting_30_light = 2130837800;
		/**
		 * The disabled and disconnected pairs continue the same run from 2130837801 to 2130837804,
		 * but the next ic_ values jump to 2130837809.
		 */
		public static final int ic_mr_button_disabled_dark = 2130837801;

		public static final int ic_mr_button_disabled_light = 2130837802;
		public static final int ic_mr_button_disconnected_dark = 2130837803;
		public static final int ic_mr_button_disconnected_light = 2130837804;
		public static final int ic_mr_button_grey = 2130837805;
		public static final int ic_vol_type_speaker_dark = 2130837809;
		public static final int ic_vol_type_speaker_group_dark = 2130837810;
		public static final int ic_vol_type_speaker_group_light = 2130837811;
		public static final int ic_vol_type_speaker_light = 2130837812;
		public static final int ic_vol_type_tv_dark = 2130837813;
		public static final int ic_vol_type_tv_light = 2130837814;

		/**
		 * The mr_button and mr_dialog entries run contiguously from 2130837847 to 2130837856. The
		 * two blank finals below continue the run at 2130837857 and 2130837858.
		 */
		public static final int mr_button_connected_dark = 2130837847;
		public static final int mr_button_connected_light = 2130837848;
		public static final int mr_button_connecting_dark = 2130837849;
		public static final int mr_button_connecting_light = 2130837850;
		public static final int mr_button_dark = 2130837851;
		public static final int mr_button_light = 2130837852;
		public static final int mr_dialog_close_dark = 2130837853;
		public static final int mr_dialog_close_light = 2130837854;
		public static final int mr_dialog_material_background_dark = 2130837855;
		public static final int mr_dialog_material_background_light = 2130837856;
		
		
	
		
		
		/**
		 * Blank final. Its value, 2130837857, comes only from the static block at the top of this
		 * class.
		 */
		public static final int mr_group_collapse;
		/**
		 * Blank final. Its value, 2130837858, comes only from the static block at the top of this
		 * class, so it cannot serve as a case label.
		 */
		public static final int mr_group_expand;
		public static final int mr_media_pause_dark = 2130837859;
		public static final int mr_media_pause_light = 2130837860;

		public static final int mr_media_play_dark = 2130837861;
		public static final int mr_media_play_light = 2130837862;
		public static final int mr_media_stop_dark = 2130837863;
		public static final int mr_media_stop_light = 2130837864;
		public static final int mr_vol_type_audiotrack_dark = 2130837865;
		public static final int mr_vol_type_audiotrack_light = 2130837866;

		public static final int notification_action_background = 2130837871;

		public static final int notification_bg = 2130837872;
		public static final int notification_bg_low = 2130837873;
		public static final int notification_bg_low_normal = 2130837874;
		public static final int notification_bg_low_pressed = 2130837875;
		public static final int notification_bg_normal = 2130837876;

		public static final int notification_bg_normal_pressed = 2130837877;
		public static final int notification_icon_background = 2130837878;
		/**
		 * These two values (2130837967 and 2130837968) lie well past their neighbours, which run
		 * from 2130837871 to 2130837880. File order here is not value order.
		 */
		public static final int notification_template_icon_bg = 2130837967;
		public static final int notification_template_icon_low_bg = 2130837968;

		public static final int notification_tile_bg = 2130837879;
		public static final int notify_panel_notification_icon_bg = 2130837880;

		/**
		 * The tooltip frames jump to 2130837917 and 2130837918, so nothing in this class takes the
		 * values between 2130837880 and these.
		 */
		public static final int tooltip_frame_dark = 2130837917;
		public static final int tooltip_frame_light = 2130837918;


	}
}
