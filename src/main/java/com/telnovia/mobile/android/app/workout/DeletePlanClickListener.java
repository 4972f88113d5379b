/*
 * Dialog click handler that starts a DeletePlanTask for the activity's current plan, whichever
 * button fires it. The task shows its progress dialog in its constructor, so this must run on the
 * main thread.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;

/**
 * 删除训练计划的监听器<br>
 * 
 * 确认后在子线程中删除训练计划<br>
 * 
 * @see WorkoutSummaryFCustomActivity
 * @see DeletePlanTask
 */
final class DeletePlanClickListener implements DialogInterface.OnClickListener {
	final WorkoutSummaryFCustomActivity activity;

	/**
	 * DeletePlanClickListener的构造函数
	 * 
	 * @param workoutSummaryFCustomActivity
	 *            WorkoutSummaryFCustomActivity引用
	 */
	DeletePlanClickListener(WorkoutSummaryFCustomActivity workoutSummaryFCustomActivity) {
		this.activity = workoutSummaryFCustomActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new DeletePlanTask(activity).execute(activity.plan);
	}
}
