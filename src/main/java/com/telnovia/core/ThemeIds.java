/*
 * Gives four slide-in and slide-out animation resource ids other names; each constant holds an
 * R.anim id, not a color value.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

public final class ThemeIds {

	public static final int themeColorPrimary = R.anim.slide_out_to_bottom;

	public static final int themeColorAccent = R.anim.slide_out_to_top;

	public static final int themeColorDark = R.anim.slide_in_from_bottom;

	public static final int themeColorLight = R.anim.slide_in_from_top;

}
