/*
 * Binds an indicator to a ViewPager; the indicator also serves as the pager's page-change listener
 * and passes changes on to a listener of its own.
 */
package com.telnovia.core.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager: it listens to the pager's page changes and passes them on
 * to the listener set here.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
