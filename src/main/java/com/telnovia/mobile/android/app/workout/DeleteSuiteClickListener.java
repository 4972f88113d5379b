/*
 * Dialog click handler that starts a DeleteSuiteTask for the activity's current plan, whichever
 * button fires it. The task shows its progress dialog in its constructor, so this must run on the
 * main thread.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;

/**
 * 删除套餐的监听器<br>
 * 
 * 确认后在子线程中删除训练套餐<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 * @see DeleteSuiteTask
 */
final class DeleteSuiteClickListener implements DialogInterface.OnClickListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * DeleteSuiteClickListener的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	DeleteSuiteClickListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new DeleteSuiteTask(activity).execute(activity.plan);
	}
}
