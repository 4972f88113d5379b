/*
 * Forwards each page selection in the day pager to the detail activity, so the activity's title
 * follows the page being shown.
 */
package com.telnovia.mobile.android.app.workout.suite;

// 页面改变时执行点亮图标操作。
final class DetailPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	final SuiteDetailLoadTask task;

	DetailPageListener(SuiteDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		task.detailActivity.updateTitle(position);
	}
}
