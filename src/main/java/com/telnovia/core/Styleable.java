package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * Styleable arrays of the core library's views, pointing at the app's resources.
 */
public final class Styleable {

	/** Indices: 0 orientation, 1 centered, 2 strokeWidth, 3 fillColor, 4 pageColor, 5 radius, 6 snap, 7 strokeColor. */
	public static final int[] pageIndicator = R.styleable.CirclePageIndicator;

	private Styleable() {
	}
}
