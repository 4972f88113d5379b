/*
 * Click handler for the cancel button that closes the activity's managed dialog with id 168.
 * RenamePlanClickListener dismisses the same id when it finishes.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;

/**
 * 当用户点击取消按钮时，关闭当前Dialog<br>
 * 
 * @see WorkoutSummaryFCustomActivity
 */
final class DismissPlanDialogListener implements View.OnClickListener {
	final WorkoutSummaryFCustomActivity activity;

	/**
	 * DismissPlanDialogListener的构造函数
	 * 
	 * @param activity
	 *            WorkoutSummaryFCustomActivity引用
	 */
	DismissPlanDialogListener(WorkoutSummaryFCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialog(168);
	}
}
