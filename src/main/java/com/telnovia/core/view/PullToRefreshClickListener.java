/*
 * Click handler for a PullToRefreshListView. Unless the view's refreshState equals 4, it shows the
 * refreshing state and then triggers a refresh.
 */
package com.telnovia.core.view;

import android.view.View;

/**
 * 箭头监听
 * 
 */
final class PullToRefreshClickListener implements View.OnClickListener {
	/**
	 * 被监听的刷新列表视图
	 */
	final PullToRefreshListView listView;

	/**
	 * 创建一个新的箭头监听
	 * 
	 * @param v
	 *            被监听的刷新列表视图
	 */
	private PullToRefreshClickListener(PullToRefreshListView v) {
		this.listView = v;
	}

	PullToRefreshClickListener(PullToRefreshListView v, byte ignored) {
		this(v);
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		if (listView.refreshState != 4) {
			listView.showRefreshing();
			listView.triggerRefresh();
		}
	}
}
