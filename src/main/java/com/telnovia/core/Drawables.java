/*
 * Gives the drawable names the core library uses the app's drawable ids; LoadingLayout, for one,
 * takes its arrow and edge backgrounds from here. The class holds only constants and cannot be
 * instantiated.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * Drawable ids the core library draws, pointing at the app's resources.
 */
public final class Drawables {

	public static final int refreshArrow = R.drawable.ic_pulltorefresh_arrow;
	public static final int arrow = R.drawable.arrow_up;
	public static final int listDoneArrow = R.drawable.arrow_down;
	public static final int defaultDashLine = R.drawable.dash_line;
	public static final int tagBackground = R.drawable.btn_tag_normal;
	public static final int tagBackgroundHighlighted = R.drawable.btn_tag_checked;
	public static final int tagIcon = R.drawable.gzit_del_icon;
	/**
	 * LoadingLayout's background for the top edge; indicatorBackgroundBottom serves the pull-up
	 * edge instead.
	 */
	public static final int indicatorBackgroundTop = R.drawable.indicator_bg_top;
	public static final int indicatorBackgroundBottom = R.drawable.indicator_bg_bottom;

	private Drawables() {
	}
}
