/*
 * Gives the string names the core library shows the app's string ids. The pull-down and pull-up
 * lists each get their own set of four labels. The class holds only constants and cannot be
 * instantiated.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * String ids the core library shows, pointing at the app's resources.
 */
public final class Strings {

	public static final int positiveButtonText = R.string.gzit_dialog_alert_ok;
	public static final int progressMessage = R.string.gzit_loading_dialog_content;

	// PullToRefreshListView (pull down from the top)
	public static final int tapToRefresh = R.string.pull_to_refresh_tap_label;
	public static final int pullToRefresh = R.string.pull_to_refresh_pull_label;
	public static final int releaseToRefresh = R.string.pull_to_refresh_release_label;
	public static final int refreshing = R.string.pull_to_refresh_refreshing_label;

	// PullUpToRefreshListView (pull up from the bottom)
	public static final int idleTip = R.string.pull_up_tap_label;
	public static final int pullTip = R.string.pull_to_refresh_from_bottom_pull_label;
	public static final int releaseTip = R.string.pull_to_refresh_from_bottom_release_label;
	public static final int loadingTip = R.string.pull_to_refresh_from_bottom_refreshing_label;

	private Strings() {
	}
}
