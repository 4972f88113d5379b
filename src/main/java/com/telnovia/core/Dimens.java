/*
 * Maps the core library's single dimension name to the app's resource id, so core code reads this
 * constant instead of the app's R class.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * Dimension ids of the core library, pointing at the app's resources.
 */
public final class Dimens {

	public static final int ptr_loading_edge_value = R.dimen.ptr_loading_edge_value;

	private Dimens() {
	}
}
