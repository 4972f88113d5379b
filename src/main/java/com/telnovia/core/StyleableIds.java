/*
 * Groups attribute resource ids into int arrays for styled-attribute lookups. An attribute's index
 * in its array is the index used to read its value back from the lookup result.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

public final class StyleableIds {

	/**
	 * Order matters: ptrMode is at index 4, ptrShowIndicator at 5 and ptrDrawable at 6.
	 */
	public static final int[] styleableItemStyle = { R.attr.ptrAdapterViewBackground, R.attr.ptrHeaderBackground,
			R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator, R.attr.ptrDrawable };

	public static final int[] styleableTabBar = { R.attr.centered, R.attr.selectedColor,
			R.attr.strokeWidth, R.attr.unselectedColor, R.attr.lineWidth, R.attr.gapWidth };

	/**
	 * selectedColor is at index 2 here but at index 0 in styleableSwitch, so each array needs its
	 * own index for it.
	 */
	public static final int[] styleableListView = { R.attr.titlePadding, R.attr.clipPadding,
			R.attr.selectedColor, R.attr.selectedBold, R.attr.selectedSize, R.attr.textColor, R.attr.textSize,
			R.attr.footerLineHeight, R.attr.footerColor, R.attr.footerTriangleHeight, R.attr.customTypeface };

	public static final int[] styleableRating = { R.attr.cornerRadius };

	/**
	 * centered is at index 3 here and at index 0 in styleableTabBar.
	 */
	public static final int[] styleableProgress = { R.attr.activeColor, R.attr.inactiveColor,
			R.attr.radius, R.attr.centered, R.attr.fadeOut, R.attr.inactiveType, R.attr.activeType };

	public static final int[] styleableDivider = { R.attr.sidebuffer };

	public static final int[] styleableSwitch = { R.attr.selectedColor, R.attr.fades,
			R.attr.fadeDelay, R.attr.fadeLength };

	public static final int[] styleableSlider = { R.attr.handle, R.attr.content,
			R.attr.collapsedHeight, R.attr.animationDuration, R.attr.contentClick };

	public static final int[] styleableButton = { R.attr.vpiCirclePageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle,
			R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle, R.attr.vpiUnderlinePageIndicatorStyle };

	public static final int[] styleableCheckBox = { R.attr.normal_color, R.attr.sel_color,
			R.attr.radius2, R.attr.indicator_number, R.attr.draw_bg };

	public static final int[] styleableBadge = { R.attr.dash_pic };

	/**
	 * A literal framework attribute id takes index 0, so the R.attr entries start at index 1.
	 */
	public static final int[] styleableTextField = { 0x010100c4, R.attr.centered,
			R.attr.strokeWidth, R.attr.fillColor, R.attr.pageColor, R.attr.vpi_radius, R.attr.snap,
			R.attr.strokeColor };

	/**
	 * Two literal ids take indexes 0 and 1, and selectedColor follows at index 2.
	 */
	public static final int[] styleableFrame = { 0x01010095, 0x01010098,
			R.attr.selectedColor, R.attr.vpi_clipPadding, R.attr.vpi_footerColor, R.attr.vpi_footerLineHeight, R.attr.footerIndicatorStyle,
			R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding, R.attr.footerPadding, R.attr.vpi_selectedBold, R.attr.vpi_titlePadding,
			R.attr.topPadding };

	public static final int[] styleableIcon = { R.attr.tag_textSize, R.attr.tag_margin,
			R.attr.tag_padding, R.attr.tag_bgcolor };
}
