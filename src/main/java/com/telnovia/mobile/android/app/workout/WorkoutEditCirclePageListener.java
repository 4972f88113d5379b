/*
 * Forwards the index of each newly selected page of the edit circle pager to
 * WorkoutEditCircleActivity.showDayTitle, after the base listener's own handling.
 */
package com.telnovia.mobile.android.app.workout;

/**
 * Workout edit circle page change listener class.
 * 
 * 
 */
final class WorkoutEditCirclePageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

	/**
	 * Activity save.
	 */
	final WorkoutEditCircleActivity activity;

	WorkoutEditCirclePageListener(final WorkoutEditCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int arg0) {
		super.onPageSelected(arg0);
		activity.showDayTitle(arg0);
	}
}
