/*
 * Gives three core layout names the app's layout ids, for code that inflates those layouts without
 * reaching into the app's R class.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * Three layout ids. As compile-time constants they are inlined wherever they are used.
 */
public final class LayoutIds {

	public static final int exerciseVideo = R.layout.exercise_video;

	public static final int listHead = R.layout.core_list_head;

	public static final int pullToRefreshHead = R.layout.core_pull_to_refresh;
}
