/*
 * Gives the view ids of the core library's own layouts the app's id values. The pull-to-refresh
 * ids appear twice under two sets of names, and both sets hold identical values, so code may look
 * a view up through either set. The class holds only constants and cannot be instantiated.
 */
package com.telnovia.core;

import com.telnovia.mobile.android.R;

/**
 * View ids of the core library's own layouts (pull-to-refresh header/footer, list header),
 * pointing at the app's resources.
 */
public final class Ids {

	// pull-to-refresh header (PullToRefreshListView) and footer (PullUpToRefreshListView):
	// both inflate the same layout
	public static final int refreshStatus = R.id.pull_to_refresh_text;
	public static final int refreshArrow = R.id.pull_to_refresh_image;
	public static final int refreshProgress = R.id.pull_to_refresh_progress;
	public static final int refreshTime = R.id.pull_to_refresh_updated_at;

	/**
	 * These four resolve to exactly the ids of refreshStatus, refreshArrow, refreshProgress and
	 * refreshTime above.
	 */
	public static final int tipText = R.id.pull_to_refresh_text;
	public static final int arrowImage = R.id.pull_to_refresh_image;
	public static final int progressBar = R.id.pull_to_refresh_progress;
	public static final int labelText = R.id.pull_to_refresh_updated_at;

	// MyListView header
	public static final int listArrow = R.id.head_arrowImageView;
	public static final int listProgress = R.id.head_progressBar;
	public static final int listTitle = R.id.head_tipsTextView;
	public static final int listHint = R.id.head_lastUpdatedTextView;

	private Ids() {
	}
}
