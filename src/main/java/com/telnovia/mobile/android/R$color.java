/*
 * Gives each color resource an ID in the 0x7f0b range, entries 0x00 through 0x44, with one ID per
 * field. These ints are IDs, not ARGB colors, and must be resolved through the platform Resources
 * to obtain the actual color.
 */
package com.telnovia.mobile.android;

public final class R$color {
	/**
	 * ListBack sorts first only because uppercase letters order before lowercase. Its ID,
	 * 0x7f0b001a, is entry 26, so a field's position in the list says nothing about its ID.
	 */
	public static final int ListBack = 0x7f0b001a;
	public static final int background = 0x7f0b0018;
	public static final int bgWellcom = 0x7f0b0019;
	public static final int black = 0x7f0b0014;
	public static final int bottom_font_selector = 0x7f0b003c;
	public static final int button = 0x7f0b001c;
	public static final int cal_sel_text = 0x7f0b003d;
	public static final int calendar_divide_color = 0x7f0b0034;
	public static final int calendar_header_normal_color = 0x7f0b0033;
	public static final int calendar_text_dark_color = 0x7f0b0036;
	public static final int calendar_text_light_color = 0x7f0b0035;
	public static final int calendar_unselect_color = 0x7f0b0037;
	public static final int ck_font_color = 0x7f0b0038;
	/**
	 * The hex-looking suffix in names such as color_33 is only part of the name. color_33 holds
	 * the ID 0x7f0b0024; if code used that int directly as an ARGB color, it would get alpha 0x7f,
	 * about half transparent, instead of the resource's color.
	 */
	public static final int color_13 = 0x7f0b0028;
	public static final int color_33 = 0x7f0b0024;
	public static final int color_40 = 0x7f0b0026;
	public static final int color_46 = 0x7f0b0029;
	public static final int color_4E = 0x7f0b002a;
	public static final int color_66 = 0x7f0b0025;
	public static final int color_99 = 0x7f0b0027;
	public static final int common_bg_color = 0x7f0b002e;
	public static final int default_circle_indicator_fill_color = 0x7f0b0008;
	public static final int default_circle_indicator_page_color = 0x7f0b0009;
	public static final int default_circle_indicator_stroke_color = 0x7f0b000a;
	public static final int default_line_indicator_selected_color = 0x7f0b000b;
	public static final int default_line_indicator_unselected_color = 0x7f0b000c;
	public static final int default_title_indicator_footer_color = 0x7f0b000d;
	public static final int default_title_indicator_selected_color = 0x7f0b000e;
	public static final int default_title_indicator_text_color = 0x7f0b000f;
	public static final int default_underline_indicator_selected_color = 0x7f0b0010;
	public static final int dialog_title_blue = 0x7f0b0013;
	public static final int focused = 0x7f0b001f;
	public static final int font_dark_green = 0x7f0b0039;
	public static final int green = 0x7f0b0021;
	public static final int home_page_bg = 0x7f0b0022;
	public static final int list_item_gradient_color = 0x7f0b0031;
	public static final int list_item_hover = 0x7f0b002b;
	public static final int list_item_select_color = 0x7f0b0030;
	public static final int noSelected = 0x7f0b0017;
	public static final int panel_click_bg = 0x7f0b002f;
	public static final int plan_track_dark_color = 0x7f0b003a;
	public static final int plan_track_light_color = 0x7f0b003b;
	public static final int pressed = 0x7f0b001e;
	public static final int red = 0x7f0b0020;
	public static final int selected = 0x7f0b0016;
	public static final int setting_meta_lv_item_text = 0x7f0b003e;
	public static final int superset_divide_color = 0x7f0b0032;
	public static final int sync_weibo_selector = 0x7f0b003f;
	public static final int tab_indicator_text_sel_color = 0x7f0b0040;
	public static final int tag_label_text = 0x7f0b002c;
	public static final int tag_text = 0x7f0b002d;
	public static final int text = 0x7f0b001b;
	public static final int text_num_gray = 0x7f0b0012;
	public static final int track_gray = 0x7f0b0023;
	public static final int transparent = 0x7f0b0011;
	public static final int unfocused = 0x7f0b001d;
	public static final int url_selector = 0x7f0b0041;
	public static final int voiceplay_selector = 0x7f0b0042;
	/**
	 * The vpi__ colors take the lowest entries, 0x00 through 0x07. vpi__dark_theme and
	 * vpi__light_theme sit at the top, 0x43 and 0x44.
	 */
	public static final int vpi__background_holo_dark = 0x7f0b0000;
	public static final int vpi__background_holo_light = 0x7f0b0001;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0b0004;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0b0005;
	public static final int vpi__bright_foreground_holo_dark = 0x7f0b0002;
	public static final int vpi__bright_foreground_holo_light = 0x7f0b0003;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0b0006;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0b0007;
	public static final int vpi__dark_theme = 0x7f0b0043;
	public static final int vpi__light_theme = 0x7f0b0044;
	/**
	 * These fields are static final compile-time constants, so the compiler copies their values
	 * into every class that references them. Any class using them must be recompiled whenever the
	 * IDs are regenerated, or it will keep stale values.
	 */
	public static final int white = 0x7f0b0015;
}
