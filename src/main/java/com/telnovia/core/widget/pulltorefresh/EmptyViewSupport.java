/*
 * Lets a refreshable list receive its empty view directly instead of through
 * AbsListView.setEmptyView.
 */
package com.telnovia.core.widget.pulltorefresh;

import android.view.View;

/**
 * A refreshable list that takes its empty view itself instead of through AbsListView.setEmptyView.
 */
public interface EmptyViewSupport {

	void setEmptyViewInternal(View emptyView);
}
