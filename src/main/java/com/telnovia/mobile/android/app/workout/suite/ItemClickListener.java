/*
 * Opens WorkoutSuiteSummaryActivity for a tapped row of the suite list. It first stops any speech
 * playback, so audio does not continue behind the new screen.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.utils.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * OnItemClickListener 套件列表选项事件响应
 *
 * 
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final WorkoutSuiteAllListActivity activity;

	private ItemClickListener(WorkoutSuiteAllListActivity workoutAllListActivity) {
		activity = workoutAllListActivity;
	}

	ItemClickListener(WorkoutSuiteAllListActivity workoutAllListActivity, byte unused) {
		this(workoutAllListActivity);
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 中断
		activity.stopPlay();

		// 显示套件详情
		final Map<String, Serializable> extras = new HashMap<String, Serializable>();
		// The position indexes suiteAdapter's current items. The suite object is passed as a
		// Serializable extra under the key "suite".
		extras.put("suite", (Serializable) activity.suiteAdapter.getItems().get(position));

		ActivityUtils.startActivityWithExtras(activity, WorkoutSuiteSummaryActivity.class, false, extras);
	}

}
