package com.telnovia.core.widget.pulltorefresh;

/**
 * The listener a PullToRefreshAdapterViewBase holds for when its list nears its end.
 */
public interface LoadMoreListener {
}
