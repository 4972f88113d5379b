package com.telnovia.mobile.android.shell.weight_track;

/**
 * scroll event listener interface
 * 
 */
public interface ScrollEndListener {
	/**
	 * scroll end
	 */
	void onScrollEnd();
}
