package com.telnovia.core.widget.pulltorefresh;

/**
 * Asked for more rows when a list nears its end.
 */
public interface LoadMoreListener {

	void onLoadMore();
}
