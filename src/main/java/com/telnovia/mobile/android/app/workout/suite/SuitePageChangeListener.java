/*
 * Keeps the activity's title in step with the pager by passing each newly selected page index to
 * updateTitle.
 */
package com.telnovia.mobile.android.app.workout.suite;

final class SuitePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	
	final SuiteDetailLoadTask2 owner;

	SuitePageChangeListener(SuiteDetailLoadTask2 owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		owner.activity.updateTitle(position);
	}
	
}
