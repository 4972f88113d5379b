/*
 * Holds the suite summary activity that this listener's page callbacks can reach; the
 * SimpleOnPageChangeListener base supplies empty handlers for every event not overridden here.
 */
package com.telnovia.mobile.android.app.workout;

import android.support.v4.view.ViewPager;

/**
 * Page change listener of the suite plan summary's two tabs (summary, comments).
 */
final class SuitePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final WorkoutSummaryFSuiteActivity activity;

	SuitePageChangeListener(WorkoutSummaryFSuiteActivity activity) {
		this.activity = activity;
	}
}
