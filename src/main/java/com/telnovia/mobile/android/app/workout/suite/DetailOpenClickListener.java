package com.telnovia.mobile.android.app.workout.suite;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class DetailOpenClickListener implements View.OnClickListener {
	final WorkoutSuiteSummaryActivity activity;
	private Integer initialPage;

	public DetailOpenClickListener(WorkoutSuiteSummaryActivity activity, Integer initialPage) {
		this.activity = activity;
		this.initialPage = initialPage;
	}

	/**
	 * Opens the suite detail screen, with initialPage and the suite passed as extras. Both values must be
	 * Serializable.
	 */
	public final void onClick(View v) {
		Map<String, Serializable> map = new HashMap<String, Serializable>();
		map.put("initSelectPage", initialPage);
		map.put("suite", activity.suite);
		ActivityUtils.startActivityWithExtras(activity, WorkoutSuiteDetailActivity.class, false, map);
	}
}
