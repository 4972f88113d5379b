package com.telnovia.mobile.android.app.workout.suite;

// 页面改变时执行点亮图标操作。
final class DetailPageListener extends android.support.v4.view.af {
	final SuiteDetailLoadTask task;

	DetailPageListener(SuiteDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public void a(int position) {
		// Forwards the new position to the detail screen after the superclass handling.
		super.a(position);
		WorkoutSuiteDetailActivity2.notifyPageSelected(task.detailActivity, position);
	}
}
