package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * Three literal int constants. As compile-time constants they are inlined wherever they are used.
 */
public final class DrawableIds {

	public static final int stringLabel = R.layout.exercise_video;

	public static final int stringHint = R.layout.core_list_head;

	public static final int stringError = R.layout.core_pull_to_refresh;
}
