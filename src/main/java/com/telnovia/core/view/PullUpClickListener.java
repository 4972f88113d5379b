/*
 * Footer click handler for PullUpToRefreshListView. Unless the view's state is 4, which that view
 * names REFRESHING, it shows the loading footer and calls refresh.
 */
package com.telnovia.core.view;

import android.view.View;

/**
 * 底部视图监听
 * 
 */
final class PullUpClickListener implements View.OnClickListener {
	/**
	 * 被监听的刷新列表视图
	 */
	final PullUpToRefreshListView listView;

	/**
	 * 创建一个新的底部视图监听
	 * 
	 * @param v
	 *            被监听的刷新列表视图
	 */
	private PullUpClickListener(PullUpToRefreshListView v) {
		this.listView = v;
	}

	PullUpClickListener(PullUpToRefreshListView v, byte ignored) {
		this(v);
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		// Skipping state 4 keeps a second click from restarting a load that is already running.
		if (listView.state != 4) {
			listView.showLoading();
			listView.refresh();
		}
	}
}
