/*
 * Gives each dimension resource an ID in the 0x7f09 range, entries 0x00 through 0x73, with one ID
 * per field and 116 in all. The platform Resources turns an ID into a size for the current screen
 * density, so every size is defined in the resources rather than here.
 */
package com.telnovia.mobile.android;

public final class R$dimen {
	public static final int btn_dimen = 0x7f090021;
	public static final int circle_flow_radius = 0x7f090006;
	public static final int circle_flow_stroke = 0x7f090007;
	public static final int circle_frame_iv_width = 0x7f090045;
	public static final int dateslide_day_text_size = 0x7f090032;
	public static final int dateslide_day_width = 0x7f090031;
	public static final int dateslide_line_length = 0x7f090030;
	/**
	 * The default_ indicator dimensions take consecutive entries 0x0c through 0x18, thirteen IDs
	 * in all. The circle, line and title groups follow one another in that span.
	 */
	public static final int default_circle_indicator_radius = 0x7f09000c;
	public static final int default_circle_indicator_stroke_width = 0x7f09000d;
	public static final int default_line_indicator_gap_width = 0x7f09000f;
	public static final int default_line_indicator_line_width = 0x7f09000e;
	public static final int default_line_indicator_stroke_width = 0x7f090010;
	public static final int default_title_indicator_clip_padding = 0x7f090011;
	public static final int default_title_indicator_footer_indicator_height = 0x7f090013;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090014;
	public static final int default_title_indicator_footer_line_height = 0x7f090012;
	public static final int default_title_indicator_footer_padding = 0x7f090015;
	public static final int default_title_indicator_text_size = 0x7f090016;
	public static final int default_title_indicator_title_padding = 0x7f090017;
	public static final int default_title_indicator_top_padding = 0x7f090018;
	public static final int dialog_bottom_margin = 0x7f09001c;
	public static final int dialog_btn_close_right_margin = 0x7f09001d;
	public static final int dialog_btn_close_top_margin = 0x7f09001e;
	public static final int dialog_left_margin = 0x7f090019;
	public static final int dialog_right_margin = 0x7f09001b;
	public static final int dialog_title_height = 0x7f090020;
	public static final int dialog_title_logo_left_margin = 0x7f09001f;
	public static final int dialog_top_margin = 0x7f09001a;
	/**
	 * The number in names such as dimen_10_dip is only part of the name and is not a size.
	 * dimen_304_dip holds 0x7f09004d, entry 77, and its actual size is whatever the resource
	 * defines, so nothing in this class ties a name to a size.
	 */
	public static final int dimen_10_dip = 0x7f09004b;
	public static final int dimen_13_dip = 0x7f090052;
	public static final int dimen_14_dip = 0x7f090057;
	public static final int dimen_15_dip = 0x7f09004c;
	public static final int dimen_20_dip = 0x7f09005b;
	public static final int dimen_26_dip = 0x7f090063;
	public static final int dimen_28_dip = 0x7f090064;
	public static final int dimen_29_dip = 0x7f090059;
	/**
	 * dimen_2_dip sorts after dimen_29_dip and before dimen_304_dip because names compare as text.
	 * The underscore after the 2 (character 0x5f) sorts after the digit 9, and the digit 2 sorts
	 * before the digit 3.
	 */
	public static final int dimen_2_dip = 0x7f090050;
	public static final int dimen_304_dip = 0x7f09004d;
	public static final int dimen_30_dip = 0x7f090061;
	public static final int dimen_31_dip = 0x7f09005d;
	public static final int dimen_33_dip = 0x7f09005e;
	public static final int dimen_36_dip = 0x7f090065;
	public static final int dimen_37_dip = 0x7f09004f;
	public static final int dimen_38_dip = 0x7f09006b;
	public static final int dimen_42_dip = 0x7f090067;
	public static final int dimen_43_dip = 0x7f09005a;
	public static final int dimen_44_dip = 0x7f090058;
	public static final int dimen_45_dip = 0x7f090056;
	public static final int dimen_48_dip = 0x7f090066;
	public static final int dimen_49_dip = 0x7f090068;
	public static final int dimen_50_dip = 0x7f09004e;
	public static final int dimen_54_dip = 0x7f09005c;
	public static final int dimen_57_dip = 0x7f09005f;
	public static final int dimen_64_dip = 0x7f090054;
	public static final int dimen_65_dip = 0x7f090060;
	public static final int dimen_69_dip = 0x7f090069;
	public static final int dimen_6_dip = 0x7f090055;
	public static final int dimen_71_dip = 0x7f090053;
	public static final int dimen_76_dip = 0x7f090062;
	public static final int dimen_79_dip = 0x7f09006c;
	public static final int dimen_8_dip = 0x7f090051;
	public static final int dimen_90_dip = 0x7f09006a;
	public static final int dimen_corner_radius = 0x7f09002b;
	public static final int divider_line = 0x7f090046;
	public static final int divider_line_half = 0x7f090047;
	/**
	 * expand_click_height holds 0x7f090073, entry 115. It is the highest ID, so entries 0 through
	 * 115 give the 116 fields.
	 */
	public static final int expand_click_height = 0x7f090073;
	public static final int expand_click_width = 0x7f090072;
	public static final int group_list_corner = 0x7f09002a;
	public static final int ic_width = 0x7f090071;
	public static final int indicator_corner_radius = 0x7f09000a;
	public static final int indicator_internal_padding = 0x7f09000b;
	public static final int indicator_right_padding = 0x7f090009;
	public static final int letter_view_textsize = 0x7f09002d;
	public static final int letter_view_width = 0x7f09002c;
	/**
	 * The line_graph_ dimensions take consecutive entries 0x3c through 0x44. line_graph_space
	 * comes first in ID order even though it is listed later by name.
	 */
	public static final int line_graph_base_line_width = 0x7f090040;
	public static final int line_graph_broken_line_width = 0x7f090041;
	public static final int line_graph_circle_inner_rad = 0x7f090043;
	public static final int line_graph_circle_inner_width = 0x7f090044;
	public static final int line_graph_circle_rad = 0x7f090042;
	public static final int line_graph_min_day_width = 0x7f09003e;
	public static final int line_graph_min_value_height = 0x7f09003f;
	public static final int line_graph_space = 0x7f09003c;
	public static final int line_graph_text_size = 0x7f09003d;
	public static final int list_height = 0x7f090025;
	public static final int menu_width = 0x7f090048;
	public static final int mini_btn_size = 0x7f090022;
	public static final int next_btn_textsize = 0x7f090028;
	public static final int normal_size_text = 0x7f09006e;
	public static final int property_bottom = 0x7f09006f;
	public static final int property_drawle_padding = 0x7f090070;
	public static final int property_row_vertical_size = 0x7f09006d;
	public static final int slip_swith_test_dimen = 0x7f090008;
	public static final int switch_height = 0x7f090023;
	public static final int swtich_width = 0x7f090024;
	public static final int tag_container_post_list_height = 0x7f090049;
	public static final int tag_root_post_list_height = 0x7f09004a;
	public static final int topbar_title_text_size = 0x7f090026;
	public static final int weight_view_arrow_height = 0x7f090037;
	public static final int weight_view_arrow_width = 0x7f090036;
	/**
	 * The weight_view_ dimensions span entries 0x2e through 0x3b but are not contiguous. The three
	 * dateslide_ entries, 0x30 through 0x32, sit inside that span.
	 */
	public static final int weight_view_height = 0x7f09002e;
	public static final int weight_view_kg_width = 0x7f09003b;
	public static final int weight_view_line_length = 0x7f090034;
	public static final int weight_view_line_long = 0x7f090038;
	public static final int weight_view_line_mid = 0x7f090039;
	public static final int weight_view_line_short = 0x7f09003a;
	public static final int weight_view_shader_width = 0x7f09002f;
	public static final int weight_view_text_size = 0x7f090035;
	public static final int weight_view_top_space = 0x7f090033;
	/**
	 * Six wheel_ dimensions take the first entries, 0x00 through 0x05. wheel_title_height (0x29)
	 * and wheel_view_height (0x27) lie well outside that block.
	 */
	public static final int wheel_additional_item_space = 0x7f090003;
	public static final int wheel_item_height = 0x7f090002;
	public static final int wheel_label_offset = 0x7f090004;
	public static final int wheel_padding = 0x7f090005;
	public static final int wheel_text_size = 0x7f090000;
	public static final int wheel_title_height = 0x7f090029;
	public static final int wheel_value_text_stroke = 0x7f090001;
	public static final int wheel_view_height = 0x7f090027;
}
