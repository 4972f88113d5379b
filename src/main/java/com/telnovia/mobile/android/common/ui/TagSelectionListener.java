package com.telnovia.mobile.android.common.ui;

/**
 * Called when a tag selection changes.
 */
public interface TagSelectionListener {

	/**
	 * Called when a tag selection changes.
	 */
	public void onSelectionChanged();

}
