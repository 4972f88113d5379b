/*
 * Gives each custom attribute an ID in the 0x7f01 range, entries 0x00 through 0x46, with one ID
 * per field. These IDs identify attributes that come from layout XML or styles.
 */
package com.telnovia.mobile.android;

public final class R$attr {
	public static final int activeColor = 0x7f010001;
	public static final int activeType = 0x7f010007;
	public static final int animationDuration = 0x7f010018;
	/**
	 * centered (0x7f010004) and vpi_centered (0x7f01002f) are separate IDs, and neither is an
	 * alias of the other. The same holds for the other pairs that differ only by the vpi_ prefix,
	 * such as radius and vpi_radius or clipPadding and vpi_clipPadding.
	 */
	public static final int centered = 0x7f010004;
	public static final int clipPadding = 0x7f010009;
	public static final int collapsedHeight = 0x7f010017;
	public static final int content = 0x7f010016;
	public static final int contentClick = 0x7f010019;
	public static final int cornerRadius = 0x7f010013;
	public static final int customTypeface = 0x7f010012;
	public static final int dash_pic = 0x7f010014;
	public static final int draw_bg = 0x7f010022;
	public static final int fadeDelay = 0x7f010045;
	/**
	 * fadeLength holds 0x7f010046, entry 70 and the highest here. Entries 0 through 70 give the 71
	 * fields in this class.
	 */
	public static final int fadeLength = 0x7f010046;
	public static final int fadeOut = 0x7f010005;
	public static final int fades = 0x7f010044;
	public static final int fillColor = 0x7f010033;
	public static final int footerColor = 0x7f010010;
	public static final int footerIndicatorHeight = 0x7f01003e;
	public static final int footerIndicatorStyle = 0x7f01003d;
	public static final int footerIndicatorUnderlinePadding = 0x7f01003f;
	public static final int footerLineHeight = 0x7f01000f;
	public static final int footerPadding = 0x7f010040;
	public static final int footerTriangleHeight = 0x7f010011;
	public static final int gapWidth = 0x7f010039;
	public static final int handle = 0x7f010015;
	public static final int inactiveColor = 0x7f010002;
	public static final int inactiveType = 0x7f010006;
	public static final int indicator_number = 0x7f010021;
	public static final int lineWidth = 0x7f010038;
	public static final int normal_color = 0x7f01001e;
	public static final int pageColor = 0x7f010034;
	/**
	 * The ptr-prefixed attributes take consecutive entries 0x23 through 0x29, but their order by
	 * ID differs from their order by name. For example, ptrDrawable is listed second but takes the
	 * last slot, 0x29.
	 */
	public static final int ptrAdapterViewBackground = 0x7f010023;
	public static final int ptrDrawable = 0x7f010029;
	public static final int ptrHeaderBackground = 0x7f010024;
	public static final int ptrHeaderSubTextColor = 0x7f010026;
	public static final int ptrHeaderTextColor = 0x7f010025;
	public static final int ptrMode = 0x7f010027;
	public static final int ptrShowIndicator = 0x7f010028;
	public static final int radius = 0x7f010003;
	public static final int radius2 = 0x7f010020;
	public static final int sel_color = 0x7f01001f;
	public static final int selectedBold = 0x7f01000b;
	public static final int selectedColor = 0x7f01000a;
	public static final int selectedSize = 0x7f01000c;
	/**
	 * Fields are sorted by name, not by value. sidebuffer holds 0x7f010000, entry 0, even though
	 * it appears near the end of the list.
	 */
	public static final int sidebuffer = 0x7f010000;
	public static final int snap = 0x7f010036;
	public static final int strokeColor = 0x7f010037;
	public static final int strokeWidth = 0x7f010031;
	public static final int tag_bgcolor = 0x7f01001d;
	public static final int tag_margin = 0x7f01001b;
	public static final int tag_padding = 0x7f01001c;
	public static final int tag_textSize = 0x7f01001a;
	public static final int textColor = 0x7f01000d;
	public static final int textSize = 0x7f01000e;
	public static final int titlePadding = 0x7f010008;
	public static final int topPadding = 0x7f010043;
	public static final int unselectedColor = 0x7f010032;
	/**
	 * The five vpi…IndicatorStyle attributes fill entries 0x2a through 0x2e. The Tab entry (0x2d)
	 * is listed before the Title entry (0x2c), so the order by name does not follow the order by
	 * ID.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f01002a;
	public static final int vpiLinePageIndicatorStyle = 0x7f01002b;
	public static final int vpiTabPageIndicatorStyle = 0x7f01002d;
	public static final int vpiTitlePageIndicatorStyle = 0x7f01002c;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f01002e;
	public static final int vpi_centered = 0x7f01002f;
	public static final int vpi_clipPadding = 0x7f01003a;
	public static final int vpi_footerColor = 0x7f01003b;
	public static final int vpi_footerLineHeight = 0x7f01003c;
	public static final int vpi_radius = 0x7f010035;
	public static final int vpi_selectedBold = 0x7f010041;
	public static final int vpi_selectedColor = 0x7f010030;
	public static final int vpi_titlePadding = 0x7f010042;
}
