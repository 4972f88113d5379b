/*
 * Re-filters the suite list whenever the tag scroll's selection changes. It passes the full
 * current selection to applyFilter, not just the tag that changed.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.app.workout.suite.vo.Tag;
import com.telnovia.mobile.android.common.ui.TagSelectionListener;

import java.util.List;

final class RefreshListener implements TagSelectionListener {

	final WorkoutSuiteAllListActivity activity;

	RefreshListener(WorkoutSuiteAllListActivity workoutAllListActivity) {
		activity = workoutAllListActivity;
	}

	@Override
	public final void onSelectionChanged() {
		// 应用筛选
		final List<Tag> selectedTags = activity.tagScroll.getSelectedTags();
		activity.applyFilter(selectedTags);
	}
}
